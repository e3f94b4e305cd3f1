/*
 * Repeatedly runs a given Runnable on the Handler's thread, aiming for one call every cycleTime
 * units of a private copy of the supplied GATimer. Call start first, because pause and resume use
 * the timer it creates. run reposts itself only while running is true, so pause, stop and destory
 * end the loop at the next callback.
 */
package com.peltaria.galib.framework;

import android.os.Handler;

import com.peltaria.galib.util.GATimer;

public class GACycleCall implements Runnable {
	private Handler handler;
	
	private GATimer timer;
	private Runnable runner;
	
	private long cycleTime;
	
	private boolean running;
	
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so this must be
	 * built on a thread that has one.
	 */
	public GACycleCall() {
		handler = new Handler();
	}
	
	public void start(GATimer timer,Runnable runner,long cycleTime) {
		this.timer		= new GATimer(timer);
		this.runner		= runner;
		this.cycleTime	= cycleTime;
		
		running = true;
		handler.post(this);
	}
	
	public void pause() {
		this.running = false;
		this.timer.pause();
	}
	
	public void resume() {
		this.timer.resume();
		this.running = true;
		// Dropping any queued callback first keeps resume from starting a second loop beside one
		// still pending.
		handler.removeCallbacks(this);
		handler.post(this);
	}
	
	public void stop() {
		this.running = false;
	}
	
	public void destory(){
		this.running = false;
	}
	
	public void run() {
		if(running) {
			long startTime = this.timer.getCurrentTime();
			this.runner.run();
			long currTime = this.timer.getCurrentTime();
			
			long procDurationTime = currTime - startTime;
			// For example, with cycleTime 33 and a run taking 10, it waits 23. An overrun clamps
			// to 0 and the next post follows at once.
			long remainTime = this.cycleTime - procDurationTime;
			
			if(remainTime < 0)	remainTime = 0;
			else if(remainTime > this.cycleTime)	remainTime = this.cycleTime;
			
			if(remainTime > 0) {
				handler.postDelayed(this, remainTime);
			} else {
				handler.post(this);
			}
		}
	}
}
