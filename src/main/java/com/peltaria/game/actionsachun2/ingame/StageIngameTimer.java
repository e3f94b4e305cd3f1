/*
 * Runs a stage countdown on its own GATimer, deriving remaining time as mapTime plus bonusTime
 * minus elapsed time, where elapsed time excludes itemTime and pauseDurationTime, and draws the
 * time bar, numeric readout and skin icon. initGame puts it in READY, where proc and the drawing
 * code show the full allowance; startGame switches to RUN and restarts the clock. In RUN, proc
 * returns elapsed time and moves time_state among NORMAL, HALF and EMERGENCY using the remaining
 * share against 0.5 and 0.25, and setTimeState switches the background music when EMERGENCY is
 * entered or left, unless fever is active. addItemTime credits time, clamped so the remaining time
 * stays between zero and the allowance.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;

public class StageIngameTimer
{
	public static final int STATE_NONE		= 0;
	public static final int STATE_READY		= 1;
	public static final int STATE_RUN		= 2;
	public static final int STATE_PAUSE		= 3;
	
	public static final int TIME_STATE_READY		= 0;
	public static final int TIME_STATE_NORMAL		= 1;
	public static final int TIME_STATE_HALF			= 2;
	public static final int TIME_STATE_EMERGENCY	= 3;
	
	/**
	 * Both thresholds are compared with remaining time divided by getAllMapTime.
	 */
	public static final float TIME_HALF_MAX = 0.5f;
	public static final float TIME_EMERGENCY_MAX = 0.25f;
	
	private GATimer	timer;
	private int 	state;
	private int     time_state;
	
	private long startTime;
	private long pauseStartTime;
	
	private long mapTime;//맵 데이터의 계산된 시간이다.
	/**
	 * Credited time; adding to it lowers getPssedTime and so raises the remaining time.
	 */
	private long itemTime;
	private long bonusTime;
	private long pauseDurationTime;

	private int skinIdx;
	private GAImg[] imgTimeSkinIcon;
	
	private GANumberDraw mapNumberDraw;
	private GANumberDraw timerNumberDraw;
	
	private GAAni aniFeverFlame;
	
	public StageIngameTimer(final GATimer timer) {
		// Builds its own GATimer from the given one; reset, pause and resume act on this instance.
		this.timer = new GATimer(timer);
		state = STATE_NONE;
		initGame();
	}
	
	public void initGame() {
		
		StageIngameRscMgr.TimeBarRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc();
		
		GANumberDraw.BaseData mapNumberDrawData	= new GANumberDraw.BaseData();
		mapNumberDrawData.allCount					= 11;
		mapNumberDrawData.strExt					= "-";
		mapNumberDrawData.imgNumber					= rscMgr.imgNumberMap;
		
		// The number drawers are built only on the first call that finds an image, and later
		// initGame calls reuse them.
		if (mapNumberDrawData.imgNumber != null && mapNumberDraw == null)	mapNumberDraw = new GANumberDraw(mapNumberDrawData);
		
		GANumberDraw.BaseData timerNumberDrawData	= new GANumberDraw.BaseData();
		timerNumberDrawData.allCount					= 11;
		timerNumberDrawData.strExt						= ".";
		timerNumberDrawData.imgNumber					= rscMgr.imgNumberTimer;
		
		if (timerNumberDrawData.imgNumber != null && timerNumberDraw == null)	timerNumberDraw = new GANumberDraw(timerNumberDrawData);
		
		timer.reset();
		this.state			= STATE_READY;	
		this.time_state			= TIME_STATE_READY;	//시간 상태를 레디상태로 한다.
		// startGame sets startTime again, so time spent in READY is not counted.
		startTime			= getCurrentTime();
		mapTime				= 0;
		bonusTime			= 0;
		itemTime 			= 0;//아직추가된게 하나도 없으니 당연히 0이지...
		pauseStartTime		= 0;
		pauseDurationTime	= 0;
		
		skinIdx								= StageIngameMgr.instance().getGameDataMgr().getUserData().getCurrTimeSkin();
		aniFeverFlame						= StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc().aniFeverFlame;
		imgTimeSkinIcon						= StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc().getTimeSkin(skinIdx);
	}
	
	public void startGame(long mapTime) {
		this.state			= STATE_RUN;
		this.time_state		= TIME_STATE_NORMAL;	//실제 시간 계산을 수행하기 위해서 노말을 셋팅한다.
		this.mapTime		= mapTime;
		this.startTime		= getCurrentTime();
		
		aniFeverFlame.start(true);
	}
	
	public void pauseGame(){
		timer.pause();
	}
	
	public void resumeGame(){
		timer.resume();
	}
	
	private long getAllAddTime() {
		return itemTime + pauseDurationTime;
	}
	
	public long getAllMapTime() {
		return mapTime + bonusTime;
	}
	
	public long getRemainTime() {
		// Example: mapTime 60000, bonusTime 0, startTime 1000, now 21000 and itemTime 5000 give
		// 15000 passed and 45000 remaining.
		return getAllMapTime() - getPssedTime();
	}
	
	public long getPssedTime() {
		return getCurrentTime() - startTime - getAllAddTime();
	}
	
	
	/**
	 * 위험시간인가?
	 * @return
	 */
	public boolean isNotime() {
		if(state == STATE_RUN)
		{
			long remainTime = getRemainTime();
			long allMapTime = getAllMapTime();
			// A zero allowance is replaced by 1 to avoid division by zero.
			if (allMapTime == 0)	allMapTime = 1;
			double timeRate = remainTime / (double)allMapTime;//시간 비율 계산
			if(timeRate <= TIME_EMERGENCY_MAX)
			{
				return true;
			}
		}
		return false;
	}
	
	private void setTimeState(int time_state)
	{
		boolean alarmChange = false;
		// alarmChange is true only when crossing into or out of EMERGENCY; NORMAL to HALF and back
		// leaves the music alone.
		if (this.time_state == this.TIME_STATE_EMERGENCY)
		{
			//비상에서 다른 상태로 물러게 되면 알람을 변경시켜 준다.
			if(time_state != this.TIME_STATE_EMERGENCY)
			{
				alarmChange = true;//변경했다고 체크해준다.
			}
		} else 
		{
			//다른 상태 비상으로 들어가게 되면 비상 소리로 통일한다.
			if(time_state == this.TIME_STATE_EMERGENCY)
			{
				alarmChange = true;
			}
		}
		
		this.time_state = time_state;
		
		// While fever is active a crossing updates time_state but does not change the music.
		if (alarmChange == true && StageIngameMgr.instance().getIngameFever().isFever() == false) {
			//비상상태가 변경됬다면 BGM을 바꿔줘야 한다.
			if(this.time_state == TIME_STATE_EMERGENCY)
				GameMgr.instance().getSoundMgr().playBGM(7, true);
			else
				GameMgr.instance().getSoundMgr().playBGM(2, true);
		}
	}
	
	public long proc() {
		long timerValue = 0;
		if(state == STATE_READY)
			timerValue = getAllMapTime();
		else
		{
			timerValue = getPssedTime();
			
			long remainTime = getRemainTime();
			long allMapTime = getAllMapTime();
			double timeRate = remainTime / (double)allMapTime;//시간 비율 계산
			
			// Each call moves at most one step from NORMAL, so a ratio already under 0.25 reaches
			// EMERGENCY on the following call, while EMERGENCY can return straight to NORMAL.
			switch(time_state) {
			case TIME_STATE_NORMAL:
				if(timeRate <= TIME_HALF_MAX)
				{
					setTimeState(TIME_STATE_HALF);
				}
				break;
			case TIME_STATE_HALF:
				if(timeRate <= TIME_EMERGENCY_MAX)
				{
					setTimeState(TIME_STATE_EMERGENCY);
				}
				else if (timeRate > TIME_HALF_MAX)
				{
					setTimeState(TIME_STATE_NORMAL);
				}
				break;
			case TIME_STATE_EMERGENCY:
				if(timeRate > TIME_HALF_MAX)
				{
					setTimeState(TIME_STATE_NORMAL);
				}
				else if (timeRate > TIME_EMERGENCY_MAX)
				{
					setTimeState(TIME_STATE_HALF);
				}
				break;
			}
			aniFeverFlame.proc();
		}	

		return timerValue;
	}
	
	public void addItemTime(long addTime)
	{
		itemTime += addTime;
		
		long remainTime = getRemainTime();
		// Clamp example with an allowance of 60000: a credit that leaves 70000 remaining takes
		// 10000 back off itemTime, and a result of -2000 adds 2000 so the remaining time is
		// exactly 0.
		if (remainTime < 0) {
			itemTime -= remainTime;
		} else {
			long allMapTime = getAllMapTime();
			if (remainTime > allMapTime) {
				remainTime -= allMapTime;
				itemTime -= remainTime;
			}
		}
		
		GameMgr.instance().getSoundMgr().playEffectSound(20);
	}
	
	public boolean isGameOver() {
		return (getRemainTime() <= 0);
	}
	
	
	private void drawBG(Canvas canvas, int dstx, int dsty) {
		StageIngameRscMgr.TimeBarRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc();
		GAImg imgBG = rscMgr.imgBG;
		imgBG.draw(canvas, dstx, dsty);
	}

	private void drawBar(Canvas canvas, int dstx, int dsty) {
		StageIngameRscMgr.TimeBarRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc();
		GAImg imgBarBG = rscMgr.imgBarBG;
		imgBarBG.draw(canvas, dstx, dsty);

		double rate = 1.0;
		long remainTime = getRemainTime();
		int idx = 0;
		if (state == STATE_READY) {
			rate = 1.0f;
		}
		else {
			// When time is up, only the bar background is drawn.
			if(remainTime <= 0)	return;
			long allMapTime = getAllMapTime();
			if (allMapTime == 0)	allMapTime = 1;
			rate = remainTime / (double)allMapTime;
		}
		
		int dx = dstx + 4;
		int dy = dsty + 4;
		if (rate >= 1.0) {
			GAImg imgTimeBar = rscMgr.imgBarHigh;
			imgTimeBar.draw(canvas, dx, dy);
		} else if (remainTime > 0) {
			int srcx = 0; 
			int srcy = 0;
			GAImg imgTimeBar = null;
			// The remaining share picks the fill image and its cropped width; e.g. rate 0.2 gives
			// idx 0 (low), 0.3 gives 1 (middle) and 0.5 or more gives high, and a 200 px bar at
			// 0.3 is drawn 60 px wide.
			idx = (int) (rate * 4);
			switch (idx) {
				case 0:
					imgTimeBar = rscMgr.imgBarLow;
					break;
					
				case 1:
					imgTimeBar = rscMgr.imgBarMiddle;
					break;
					
				case 2:
				case 3:
				default:
					imgTimeBar = rscMgr.imgBarHigh;
					break;	
			}
			
			if (imgTimeBar != null) {
				int srcw = (int) (imgTimeBar.getBmp().getWidth() * rate);
				int srch = imgTimeBar.getBmp().getHeight();
				imgTimeBar.drawFromSrc(canvas, dx, dy, srcx, srcy, srcw, srch);
			}
		}
	}

	private void drawRemainTime(Canvas canvas, int dstx, int dsty) {
		
		long remainTime = 0;
		if(state == STATE_READY)
			remainTime = getAllMapTime();
		else
			remainTime = getRemainTime();
		
		// Milliseconds become tenths of a second; 45678 becomes 456 and is drawn as "45.6".
		remainTime /= 100;
		int integer = (int) (remainTime / 10);
		int decimalFraction = (int) (remainTime % 10);
		
		int dx = dstx;		
		int dy = dsty;
		timerNumberDraw.draw(canvas, integer + "." + decimalFraction, dx, dy, 2, -2);		
	}
	
	private void drawIcon(Canvas canvas, int dstx, int dsty)
	{
		// The icon rides the end of the bar, moving barImgWidth * rate from the base offset, and
		// its image index runs the other way round: 0 for a high share, 2 for a low one.
		int dx = 54-70;
		int dy = 55-80;
		int idx = 0;
		StageIngameRscMgr.TimeBarRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc();
		int barImgWidth = rscMgr.imgBarHigh.getBmp().getWidth();
		
		if (state == STATE_READY) {
			dx += barImgWidth;
		} else {
			long remainTime = getRemainTime();
			long allMapTime = getAllMapTime();
			if (allMapTime == 0)	allMapTime = 1;
			double rate = remainTime / (double)allMapTime;
			idx = (int) (rate * 4);
			switch (idx) {
				case 0:
					idx = 2;
					break;							
				case 1:
					idx = 1;
					break;							
				case 2:
				case 3:
				default:
					idx = 0;
					break;							
			}
			dx = (int) (dx + barImgWidth * rate);
		}
		
		drawIcon(canvas, dstx + dx, dsty + dy, skinIdx, idx);		
	}
	
	private void drawIcon(Canvas canvas, int dstx, int dsty, int skinIdx, int state)
	{		
		// Here state is the icon index in imgTimeSkinIcon, not the timer state; indices outside 0
		// to 2, or skins outside 0 to 9, draw nothing.
		if (!(skinIdx >= 0 && skinIdx < 10))	return;
		if (!(state >= 0 && state < 3))	return;
		
		
		if (StageIngameMgr.instance().getIngameFever().isFever())
		{
			aniFeverFlame.draw(canvas, dstx+29, dsty+25);
		}
		
		imgTimeSkinIcon[state].draw(canvas, dstx+5, dsty+5);
	}
	
	public void render(Canvas canvas, int basex, int basey) {
		drawBG(canvas, basex, basey);
		// Fixed horizontal offsets place bar, readout, page map and icon along one strip at basey.
		drawBar(canvas, basex + 58, basey);
		drawRemainTime(canvas, basex + 475, basey);
		StageIngameMgr.instance().getGameModeMgr().drawPageMap(canvas, basex+18, basey);
		
		drawIcon(canvas, basex + 54, basey);
	}
	
	public long getCurrentGameTime() {
		return getCurrentTime();
	}

	public long getCurrentTime() {
		return timer.getCurrentTime();
	}
	
	public GANumberDraw getMapNumberDraw() {
		return mapNumberDraw;
	}

	
}
