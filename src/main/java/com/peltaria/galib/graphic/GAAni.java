/*
 * Plays one GAAniData as a tick-driven animation. Each proc call advances currTick by one; when
 * the tick leaves the current frame's range it looks up the frame covering the new tick, and at
 * the end it wraps to tick 0 if repeat is set or stops otherwise. Play state, the show flag and
 * currTick together decide isRunning, isDrawing and isEnded, which gate the draw methods. Several
 * instances may share one GAAniData, and destroy hands it back to the manager for release.
 */
package com.peltaria.galib.graphic;

import android.graphics.Canvas;

public class GAAni {
	public static final int PLAY_STATE_NONE		=0;
	public static final int PLAY_STATE_PLAY		=1;
	public static final int PLAY_STATE_PAUSE	=2;
	
	private int playState;
	private boolean show;
	private boolean repeat;
	
	private int currTick;
	
	private GAAniData aniData;
	
	private GAAniFrame currFrame;
	private int alpha = 0xFF;
	
	public GAAniData getAniData() {
		return aniData;
	}

	public GAAni(GAAniData data){
		aniData = data;
		initProcData();
	}
	
	public int getWidth() {
		return aniData.getWidth();
	}
	
	public int getHeight() {
		return aniData.getHeight();
	}
	
	public int getCurrTick() {
		return currTick;
	}
	
	public int getMaxTick() {
		return aniData.getMaxTick();
	}
	
	public boolean isRepeat() {
		return repeat;
	}
	
	private void initProcData() {
		repeat		= false;
		playState	= PLAY_STATE_NONE;
		show		= true;
		
		currTick	= 0;
		currFrame	= null;
	}
	
	public void setCurrFrame(GAAniFrame currFrame) {
		this.currFrame = currFrame;
	}
	
	public GAAniFrame getCurrFrame() {
		return this.currFrame;
	}
	
	public boolean isRunning() {
		return (playState==PLAY_STATE_PLAY && currTick>=0);
	}
	
	public boolean isDrawing() {
		return (show
				&& ((playState == PLAY_STATE_PLAY) || (playState == PLAY_STATE_PAUSE))
				&& (currTick >= 0)
				&& (currFrame != null));
	}
	
	public boolean isEnded() {
		// True before any start, after stop, or once a playing tick reaches maxTick; a paused
		// animation never counts as ended.
		return ((playState==PLAY_STATE_NONE) || ((playState==PLAY_STATE_PLAY) && (currTick >= aniData.getMaxTick())));
	}
	
	public void start(boolean repeat) {
		start(0,repeat);
	}
	
	/**
	 * A negative startTick delays playback: currFrame stays null, and proc counts up toward 0
	 * before any frame is shown.
	 */
	public void start(int startTick,boolean repeat){
		if(isEnded() == false){
			stop();
		}
		
		currTick		= startTick;
		this.repeat		= repeat;
		show			= true;
		playState		= PLAY_STATE_PLAY;
		this.onChangeFrame();
	}
	
	public void startMilliSeccond(long delayTime, boolean repeat) {
		// Integer division truncates, so 100 ms with a 33 ms frame term starts at tick 3.
		int startTick = (int)(delayTime / GAGrpMgr.instance().getAniMgr().getFrameTerm());
		start(startTick, repeat);
	}

	
	/**
	 * Copies the other animation's play position and flags, but the frame is looked up in this
	 * instance's own data.
	 */
	public void start(GAAni dest){
		if(dest == null){
			start(true);
		}
		else{
			this.currTick	= dest.currTick;
			this.repeat		= dest.repeat;
			this.show		= dest.show;
			this.playState	= dest.playState;
			onChangeFrame();
		}
	}
	
	public void pause(){
		playState = PLAY_STATE_PAUSE;
	}
	
	public void resume(){
		if(playState == PLAY_STATE_PAUSE) {
			playState = PLAY_STATE_PLAY;
		}
	}
	
	public void stop(){
		initProcData();
	}
	
	private void onChangeFrame() {
		if(currTick < 0) {
			this.currFrame = null;
		}
		else {
			this.currFrame = aniData.GetFrame(currTick);
		}
	}
	
	public int proc() {
		// Stays -1 when the animation is not playing.
		int returnVal = -1;
		
		if(playState != PLAY_STATE_PLAY){
			
		}
		else{
			currTick++;
			
			if(currTick < 0) {
				returnVal = currTick;
			}
			else if(currTick >= aniData.getMaxTick()) {
				if(repeat == false) {
					stop();
					// stop has reset currTick, so this returns 0.
					returnVal = currTick;
				}
				else {
					currTick = 0;
					onChangeFrame();
					returnVal = currTick;
				}
			}
			else {
				if(currFrame == null) {
					onChangeFrame();
					returnVal = currTick;
				}
				else {
					// A frame with start tick 4 and max tick 3 covers ticks 4 to 6; at tick 7 the
					// frame covering 7 is looked up, which may be null.
					if(currTick >= (currFrame.getStartTick() + currFrame.getMaxTick())) {
						onChangeFrame();
					}
					returnVal = currTick;
				}
			}
		}
		
		return returnVal;
	}
	
	public void destroy() {
		// Releases this instance's reference through the manager; aniData is null afterwards, so
		// the animation must not be used again.
		GAGrpMgr.instance().getAniMgr().delete(aniData);
		aniData	= null;
	}
	
	public void draw(Canvas canvas, int x, int y) {
		if(isDrawing() == true) {
			currFrame.draw(canvas, x, y,alpha);
		}
	}
	
	public void drawFirst(Canvas canvas, int x,int y) {
		// Shows the first frame only while ended, for example before start; the data needs at
		// least one frame.
		if(isEnded() == true){
			aniData.GetFirstFrame().draw(canvas,x,y,alpha);
		}
	}
	
	public void drawEnded(Canvas canvas, int x,int y) {
		if(isEnded() == true) {
			aniData.GetLastFrame().draw(canvas,x,y,alpha);
		}
	}
	
	public boolean isValidPixel(int x,int y) {
		boolean rtnVal = false;
		
		if(isDrawing() == true && currFrame != null) {
			if(currFrame != null) {
				rtnVal = currFrame.isValidPixel(x,y);
			}
		}
		
		return rtnVal;
	}

	/**
	 * Clamped to 0..255, so 300 becomes 255; draw then scales each image's own alpha by it.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		
		if(this.alpha < 0) {
			this.alpha = 0;
		}
		else if(this.alpha > 255) {
			this.alpha = 255;
		}
	}
}
