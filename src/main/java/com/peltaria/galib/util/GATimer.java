package com.peltaria.galib.util;

import android.os.SystemClock;

/**
 * 타이머
 * 
 */
public class GATimer {

	////////////////////////////////////////////
	// 비공개 변수 선언부
	////////////////////////////////////////////
	private GATimer baseTimer;
	
	private long startTime; //절대시간
	private long pauseStartTime;
	private long pauseDurationTime;
	private boolean pause;
	
	////////////////////////////////////////////
	// 메소드 선언부
	////////////////////////////////////////////
	public GATimer() {
		// With no base timer, time comes from the system uptime clock.
		this(null);
	}
	
	public GATimer(GATimer gaTimer) {
		baseTimer = gaTimer; // base 타이머가 있으면 그 시간을 기준으로 동작
		// reset reads the base timer, so that timer must already be running.
		this.reset();
	}
	
	public boolean isPause() {
		return pause;
	}
	
	/**
	 * 시스템이 시작한 후 카운트된 시간을 구한다.
	 */
	public static long getSystemAbsoluteTime() {
		// Uptime stops during deep sleep, so timers do not advance while the device sleeps.
		return SystemClock.uptimeMillis();
	}
	
	/**
	 * 기준타이머의 절대시간을 구한다. 
	 */
	public long getAbsoluteCurrentTime() {
		if (baseTimer == null) {
			return GATimer.getSystemAbsoluteTime();
		} else {
			return baseTimer.getCurrentTime();
		}
	}
	
	/**
	 * 바라보는 시간을 구한다. 랩핑되는 현재 시간과는 다를수 있다. 
	 */
	public long getCurrentTime() {
		return getAbsoluteCurrentTime() - startTime - getCurrentPauseDurationTime();
	}

	/**
	 * 일시정지된 시간을 구한다.
	 */
	public long getCurrentPauseDurationTime() {
		// Example with start 0: pause at 100 sets pauseStartTime to 100. At 150 the paused
		// duration is 50, so the current time stays frozen at 100.
		return pause ? getAbsoluteCurrentTime() - startTime - pauseStartTime : pauseDurationTime;
	}
	
	/**
	 * 시간 일시정지 
	 */
	public void pause() {
		if (!pause) {
			// pauseStartTime is taken in this timer's own time, after earlier pauses are removed.
			// That way a second pause adds to the stored duration.
			pauseStartTime = getCurrentTime();
			pause = true;
		}
	}
	
	/**
	 * 시간 재개
	 */
	public void resume() {
		// This folds the time spent in the current pause into the running total. Calling it while
		// not paused leaves the total unchanged.
		pauseDurationTime = getCurrentPauseDurationTime();
		pauseStartTime = 0;
		pause = false;
	}
	
	/**
	 * 타이머 초기화
	 */
	public void reset() {
		startTime = getAbsoluteCurrentTime();
		pause = false;
		pauseStartTime = 0;
		pauseDurationTime = 0;
	}
}
