/*
 * Runs an obstacle of two elephants that walk across the screen from opposite sides and can be
 * swiped forward. The outer class forwards each proc, render and touch event to both Elephant
 * instances. Each Elephant is a small state machine (idle, slow move, hit animation, fast move,
 * removal) that builds its direction's animations when it appears and destroys them when it ends.
 * A swipe in the elephant's travel direction either triggers a hit and speed-up or, when the
 * trainer is held, the shared trainer animation, which after a delay sends every elephant into its
 * removal animation. The obstacle disappears once both elephants are idle.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class ObsElephant extends ObsBase {
	/**
	 * Minimum swipe length in pixels, measured along the travel direction, for a touch up to count
	 * as a hit. Shorter swipes are ignored.
	 */
	private static final int DISTANT_MINIMUM_LIMIT = 100;
	/**
	 * Timer value at which the trainer animation started. proc waits until more than 300 has
	 * passed before knocking out both elephants, and 0 means no knockout is pending.
	 */
	private long charicExecuteStartTime = 0;
	
	private static final int OBJ_1ST = 0;
	private static final int OBJ_2ND = 1;
	private static final int OBJ_MAX = 2;
	
	/**
	 * Both slots are created once and reused: onAppear fills an idle slot and end returns it to
	 * idle.
	 */
	private Elephant[] elephants = new Elephant[2];
	/**
	 * Set on the first touch down and cleared on touch up, so repeated down events during one
	 * press reach the elephants only once.
	 */
	private boolean onTouchDownState;
	/**
	 * True while the trainer animation plays; proc advances it until it ends.
	 */
	private boolean charicAppear;
	
	/**
	 * Holds the trainer animation. clear sets it to null, after which nothing that uses
	 * rscMgr.aniCharic may run.
	 */
	private RscMgr rscMgr;
	
	public ObsElephant(ObsMgr mgr, int hier) {
		super(mgr, hier);
		for(int idx= 0; idx<OBJ_MAX; idx++) {
			elephants[idx] = new Elephant();
		}
		
		rscMgr = new RscMgr();
	}
	
	/**
	 * Type id passed to mgr.isHaveCharic to ask whether the trainer is held for this obstacle.
	 */
	@Override
	public int getType() {
		return 4;
	}

	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(getType());
	}
	
	/**
	 * A point is invalid only when it hits neither elephant's body nor its ball; checkValid
	 * already fails for elephants that are not moving.
	 */
	@Override
	public boolean isNotValidPixel(int tx, int ty) {
		return !(elephants[OBJ_1ST].checkValid(tx,ty) || elephants[OBJ_2ND].checkValid(tx,ty));
	}
	
	@Override
	public float getGiftBoxFirstAppearRate() {
		return 0.5f;
	}

	@Override
	public float getGiftBoxSecondRate() {
		return 0.1f;
	}
	
	@Override
	public float getGiftBoxIncreaseRate() {
		return 0.1f;
	}
	
	/**
	 * One elephant and its ball. The usual cycle is onAppear into STATE_MOVE, then a qualifying
	 * swipe into STATE_DRAG_HIT, then STATE_FAST_MOVE for fastSpeedDurationTime, then back to
	 * STATE_MOVE until screenOut calls end. A trainer knockout goes through STATE_CHR_HIT to end
	 * instead.
	 */
	public class Elephant {
		private static final int DIR_LEFT_TO_RIGHT = 0;
		private static final int DIR_RIGHT_TO_LEFT = 1;
		private static final int DIR_MAX = 2;
		
		/**
		 * Elephants spawn 100 pixels beyond the entry edge and count as gone 60 pixels beyond the
		 * exit edge, so they are off screen at both ends.
		 */
		private static final int WIDTH_START = 100;
		private static final int WIDTH_OUT_LIMIT = 60;
		
		private static final int STATE_NONE = 0;
		private static final int STATE_MOVE = 1;
		private static final int STATE_DRAG_HIT = 3;
		private static final int STATE_FAST_MOVE = 4;
		private static final int STATE_CHR_HIT = 5;
		
		private GAAni aniMoveSlowLeftToRight;
		private GAAni aniMoveFastLeftToRight;
		private GAAni aniMoveSlowRightToLeft;
		private GAAni aniMoveFastRightToLeft;
		
		private GAAni aniChrDownRightToLeft;
		private GAAni aniChrDownLeftToRight;
		
		private GAAni aniBallSlowLeftToRight;
		private GAAni aniBallFastLeftToRight;
		private GAAni aniBallSlowRightToLeft;
		private GAAni aniBallFastRightToLeft;
		
		private GAAni aniTouchDownLeftToRight;
		private GAAni aniTouchDownRightToLeft;
		
		private GAAni aniSparkLeftToRight;
		private GAAni aniSparkRightToLeft;
		private GAAni aniEffect;
		
		private GAAni currAni;
		private GAAni currBallAni;
		
		private int posY;
		private int posX;
		private int start_x;
		private int start_y;
		private int speed_x;
		
		private int state;
		private int direction;
		/**
		 * Swipe length along the travel direction, halved and possibly scaled by 1.4. The fast
		 * speed is derived from it, and it is reset to 0 when fast movement ends.
		 */
		private int rangePosX;
		/**
		 * True while the current press is within 300 timer units of its touch down; set and
		 * cleared in proc.
		 */
		private boolean highFastFlag;
		
		/**
		 * Timer value of the touch down that started the current swipe, or 0 when none is being
		 * timed. A new touch down is rejected while it is non-zero.
		 */
		private long startInputTime;
		/**
		 * -1 means no swipe start was recorded, which makes onDragAttack ignore the touch up.
		 */
		private int startInputPosX;
		
		private long fastSpeedStartTime;
		private long fastSpeedDurationTime;
		
		/**
		 * Set after a qualifying swipe and cleared when fast movement ends, so further swipes are
		 * ignored while the elephant is being pushed.
		 */
		private boolean notInputFlag;
		/**
		 * Counts qualifying swipes since onAppear; end reports a mission count only if this is
		 * above zero.
		 */
		private int attackedCount;
		
		public Elephant() {
			stateInit();
		}
		
		public int getDirection() { return direction; }
		public int getState() { return state; }
		
		public void stateInit() {
			this.state = STATE_NONE;
		}
		
		/**
		 * For example, moving left to right on a screen 480 wide, the elephant is out once posX
		 * reaches 540. Moving right to left, it is out once posX drops below -60.
		 */
		public boolean screenOut() {
			boolean ret = false;
			switch(direction)
			{
			case DIR_LEFT_TO_RIGHT:
				if(ObsMgr.Screen.width + WIDTH_OUT_LIMIT <= posX)
					ret = true;
				else
					ret = false;
				break;
				
			case DIR_RIGHT_TO_LEFT:
				if(-WIDTH_OUT_LIMIT > posX)
					ret = true;
				else
					ret = false;
				break;
			}		
			return ret;
		}
		
		/**
		 * Stops the running animations, destroys this direction's animations through clear and
		 * returns the slot to idle so creatElephants can reuse it.
		 */
		public void end() {
			state = STATE_NONE;
			if(currAni != null) currAni.stop();
			if(currBallAni != null) currBallAni.stop();
			
			stateInit();
			clear();
			
			if(attackedCount > 0) {
				addMissionCount();
			}
		}	
		
		/**
		 * Only the current direction's set exists, because onAppear builds just that set. All
		 * fields are nulled so the next onAppear starts fresh. This must only run when onAppear
		 * has run since the last clear, or the destroy calls hit null fields.
		 */
		public void clear() {
			switch(direction)
			{
			case DIR_LEFT_TO_RIGHT:
				aniBallSlowLeftToRight.destroy();
				aniBallFastLeftToRight.destroy();
				aniMoveSlowLeftToRight.destroy();
				aniMoveFastLeftToRight.destroy();
				aniTouchDownLeftToRight.destroy();
				aniChrDownLeftToRight.destroy();
				aniSparkLeftToRight.destroy();
				break;
				
			case DIR_RIGHT_TO_LEFT:
				aniBallSlowRightToLeft.destroy();
				aniBallFastRightToLeft.destroy();
				aniMoveSlowRightToLeft.destroy();
				aniMoveFastRightToLeft.destroy();
				aniTouchDownRightToLeft.destroy();
				aniChrDownRightToLeft.destroy();
				aniSparkRightToLeft.destroy();
				break;
			}
			
			aniBallSlowLeftToRight = null;
			aniBallFastLeftToRight = null;
			aniMoveSlowLeftToRight = null;
			aniMoveFastLeftToRight = null;
			aniTouchDownLeftToRight = null;
			aniChrDownLeftToRight = null;
			aniSparkLeftToRight = null;
			
			aniBallSlowRightToLeft = null;
			aniBallFastRightToLeft = null;
			aniMoveSlowRightToLeft = null;
			aniMoveFastRightToLeft = null;
			aniTouchDownRightToLeft = null;
			aniChrDownRightToLeft = null;
			aniSparkRightToLeft = null;
		}
		
		public boolean isPlay() {
			return state != STATE_NONE;
		}
		
		/**
		 * Stops a leftover spark effect, creates the seven animations for the given direction,
		 * places the elephant off screen on the entry side and starts slow movement with all swipe
		 * state reset.
		 */
		public void onAppear(int direction) {
			this.direction = direction;
			currAni = null;
			currBallAni = null;
			
			if(aniEffect != null) {
				if(!aniEffect.isEnded())
					aniEffect.stop();
			}
			
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			
			switch(direction)
			{
			case DIR_LEFT_TO_RIGHT:
				aniBallSlowLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_ball_move1);
				aniBallFastLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_ball_move2);
				aniMoveSlowLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_move1);
				aniMoveFastLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_move2);
				aniTouchDownLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_move3);
				aniChrDownLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_remove);
				aniSparkLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_elephant_spark);
				
				start_x = - WIDTH_START;
				speed_x = 1;
				
				currAni = aniMoveSlowLeftToRight;
				currBallAni = aniBallSlowLeftToRight;
				aniEffect = aniSparkLeftToRight;
				break;
				
			case DIR_RIGHT_TO_LEFT:
				aniBallSlowRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_ball_move1);
				aniBallFastRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_ball_move2);
				aniMoveSlowRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_move1);
				aniMoveFastRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_move2);
				aniTouchDownRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_move3);
				aniChrDownRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_remove);
				aniSparkRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_elephant_spark);
				
				start_x = ObsMgr.Screen.width + WIDTH_START;
				speed_x = -1;
				
				currAni = aniMoveSlowRightToLeft;
				currBallAni = aniBallSlowRightToLeft;
				aniEffect = aniSparkRightToLeft;
				break;
			}
			
			// Vertical spawn position runs from 80 up to the height minus 171; for a height of 800
			// that is 80 to 629. Random.nextInt throws if the height is 250 or less.
			start_y = random.nextInt(ObsMgr.Screen.height - 250) + 80;
			this.posX = start_x;
			this.posY = start_y;
			
			currAni.start(true);
			currBallAni.start(true);
			
			state = STATE_MOVE;
			startInputTime = 0;
			startInputPosX = -1;
			notInputFlag = false;
			attackedCount = 0;
		}
		
		/**
		 * Forces the touch down animation and STATE_DRAG_HIT like a swipe but leaves rangePosX
		 * unchanged. While rangePosX is still 0, the following fast move uses speed 10 for a
		 * duration of 500000.
		 */
		public void clearAbnormalStatus() {
			if(state > STATE_NONE) {
				if(currAni != null) {
					if(!currAni.isEnded())
						currAni.stop();
				}
				
				if(direction == DIR_LEFT_TO_RIGHT) {
					currAni = aniTouchDownLeftToRight;
				}else {
					currAni = aniTouchDownRightToLeft;
				}
				
				state = STATE_DRAG_HIT;
				currAni.start(false);
				aniEffect.start(false);
				fastSpeedDurationTime = 500000;
			}			
		}
		
		/**
		 * Switches to the removal animation and drops the ball, so only the body and effect are
		 * drawn; proc ends the elephant when the removal animation finishes. An idle elephant is
		 * left untouched.
		 */
		public void onChrAttack() {
			if(state > STATE_NONE) {
				if(currAni != null) {
					if(!currAni.isEnded())
						currAni.stop();
				}
				
				if(direction == DIR_LEFT_TO_RIGHT) {
					currAni = aniChrDownLeftToRight;
				}else {
					currAni = aniChrDownRightToLeft;
				}
				
				state = STATE_CHR_HIT;
				currAni.start(false);
				aniEffect.start(false);
				fastSpeedDurationTime = 500000;
				
				currBallAni = null;
			}			
		}
		
		/**
		 * Called on touch up with the start X from onTouchDown. For example, left to right, down
		 * at 100 and up at 400 gives 300. That passes the limit and is halved to 150, or becomes
		 * 210 on a quick swipe. proc then turns it into a fast speed of 13 pixels per call, or 9
		 * without the bonus. A swipe against the travel direction gives a negative range and is
		 * ignored.
		 */
		private void onDragAttack(int tx, int ty) {
			if(startInputPosX < 0) return;
			switch(direction)
			{
			case DIR_LEFT_TO_RIGHT:
				// The touch need not be on the elephant. Both elephants receive the same swipe,
				// and each measures it along its own direction.
				rangePosX = tx - startInputPosX;
				break;
				
			case DIR_RIGHT_TO_LEFT:
				rangePosX = startInputPosX - tx;
				break;
			}
			
			if(rangePosX > DISTANT_MINIMUM_LIMIT)
			{
				rangePosX = rangePosX / 2;
				notInputFlag = true;
				
				// a quick swipe pushes the elephant further
				if(highFastFlag)
					rangePosX = (int) (rangePosX * 1.4f);
				
				// With the trainer held, the swipe starts the shared trainer animation instead of
				// this elephant's own hit; either way attackedCount grows.
				if(isHaveCharic()) {
					whipByCharic();
				} else {
					if(currAni != null) {
						if(!currAni.isEnded())
							currAni.stop();
					}
					
					if(direction == DIR_LEFT_TO_RIGHT) {
						currAni = aniTouchDownLeftToRight;
					}else {
						currAni = aniTouchDownRightToLeft;
					}
					
					state = STATE_DRAG_HIT;
					GameMgr.instance().getSoundMgr().playEffectSound(55);
					currAni.start(false);
					aniEffect.start(false);
					// Shorter fast-move duration than the 500000 set by clearAbnormalStatus and
					// onChrAttack.
					fastSpeedDurationTime = 500;				
					
					mgr.sucessAction();
				}
				
				attackedCount++; 
			}
		}
		
		/**
		 * Advances the animations, updates the quick-swipe flag and, depending on state, moves the
		 * elephant by speed_x per call.
		 */
		public void proc() {
			if(state == STATE_NONE) return;
			
			if(currAni != null) currAni.proc();
			if(currBallAni != null) currBallAni.proc();
			if(aniEffect != null) aniEffect.proc();
			
			// The quick flag stays true while fewer than 300 timer units have passed since touch
			// down. Once that time expires, startInputTime returns to 0, which also lets
			// onTouchDown accept a new press.
			if(startInputTime != 0) {
				long currTime = timer.getCurrentTime();
				if(currTime < (startInputTime + 300)) {
					highFastFlag = true;
				}else {
					startInputTime = 0;
					highFastFlag = false;
				}
			}

			
			switch(state)
			{
			case STATE_MOVE:
				posX += speed_x;
				if(screenOut())
				{
					end();
				}
				break;
				
			// Waits for the hit animation to end before switching to the fast animations. Speed is
			// the range divided by 16, signed by direction, or 10 when no range was recorded.
			case STATE_DRAG_HIT:
				if(currAni.isEnded())
				{
					state = STATE_FAST_MOVE;
					
					if(direction == DIR_RIGHT_TO_LEFT)
					{
						currAni = aniMoveFastRightToLeft;
						currBallAni = aniBallFastRightToLeft;
						if(rangePosX == 0)
							speed_x = -10;
						else
							speed_x = -(Math.abs(rangePosX) /16);
					}
					else if(direction == DIR_LEFT_TO_RIGHT)
					{
						currAni = aniMoveFastLeftToRight;
						currBallAni = aniBallFastLeftToRight;
						if(rangePosX == 0)
							speed_x = 10;
						else
							speed_x = (Math.abs(rangePosX/16));
					}
					currAni.start(true);
					currBallAni.start(true);
					
					fastSpeedStartTime = timer.getCurrentTime();
				}
				
				
				break;
				
			// Fast movement lasts fastSpeedDurationTime from the end of the hit animation, then
			// returns to speed 1 and re-enables swipes. Leaving the screen first ends the
			// elephant.
			case STATE_FAST_MOVE:
				posX += speed_x;
				if(screenOut())
				{
					end();
				}
				else if(timer.getCurrentTime() >= fastSpeedStartTime + fastSpeedDurationTime)
				{
					currAni.stop();
					
					if(direction == DIR_RIGHT_TO_LEFT)
					{
						currAni = aniMoveSlowRightToLeft;
						currBallAni = aniBallSlowRightToLeft;
						speed_x = -1;
					}
					else
					{
						currAni = aniMoveSlowLeftToRight;
						currBallAni = aniBallSlowLeftToRight;
						speed_x = 1;
					}
					currAni.start(true);
					currBallAni.start(true);
					state = STATE_MOVE;
					rangePosX = 0;
					notInputFlag = false;
				}
				break;
				
			case STATE_CHR_HIT:
				if(currAni.isEnded())
					end();
				break;
			}
		}
		
		/**
		 * Drawn in the order ball, body, effect, so each later one covers the earlier.
		 */
		public void render(Canvas canvas, int basex, int basey)
		{
			if(state == STATE_NONE) return;
			
			if(currBallAni != null)
				currBallAni.draw(canvas,posX + basex, posY + basey);
			
			if(currAni != null)
				currAni.draw(canvas, posX + basex, posY + basey);
			
			if(aniEffect != null)
				aniEffect.draw(canvas, posX + basex, posY + basey);
		}

		/**
		 * Hit test in coordinates relative to the elephant's position. Only moving elephants with
		 * a running body or ball animation can be hit.
		 */
		public boolean checkValid(int tx, int ty) {
			return (state == Elephant.STATE_MOVE || state == Elephant.STATE_FAST_MOVE) &&
					((currAni != null && !currAni.isEnded() && currAni.isValidPixel(tx- posX, ty -posY)) 
							|| (currBallAni != null && !currBallAni.isEnded() && 
								currBallAni.isValidPixel(tx- posX, ty -posY)));
		}
		
		/**
		 * A press on the elephant itself while the trainer is held calls whipByCharic at once and
		 * records no swipe. Otherwise the start time and X are recorded, unless a push is still in
		 * progress.
		 */
		public boolean onTouchDown(int tx, int ty) {
			if(state == STATE_NONE) {
				return false;
			}
			if(startInputTime != 0) return false;
			
			if(checkValid(tx, ty) && isHaveCharic()) {
				whipByCharic();
				return false;
			}
			
			// Cleared first so that a press during a push leaves no stale start X for
			// onDragAttack.
			startInputPosX = -1;
			if( !notInputFlag) {
				startInputTime = timer.getCurrentTime();
				startInputPosX = tx;
			}
			
			return true;
		}
		
		public boolean onTouchMove(int tx, int ty) { 
			if(state == STATE_NONE)
				return false;
			else
				return true;
		}
		
		/**
		 * The return value only says whether the elephant is active; the swipe is judged only
		 * while no push is in progress.
		 */
		public boolean onTouchUP(int tx, int ty) {
			if(state == STATE_NONE) {
				return false;
			}
			else {
				if( !notInputFlag)
					onDragAttack(tx, ty);
			}
			return true;
		}		
	}

	/**
	 * True as soon as either elephant is idle; onDisappear then requires both to be idle.
	 */
	private boolean isEnd() {
		boolean ret = false; 
		for(Elephant ele : elephants) {
			if(!ele.isPlay()) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Disappears only when both slots are idle, so an elephant still on screen keeps the obstacle
	 * alive.
	 */
	@Override
	public void onDisappear() {
		for(Elephant ele : elephants) {
			if(ele.getState() != Elephant.STATE_NONE)
				return;
		}
		super.onDisappear();
	}
	
	@Override
	protected void onAddMissionCountCommon() {
	}

	/**
	 * Allows another appearance while running and at least one slot is free.
	 */
	@Override
	public boolean canReappear() {
		if(running) {
			for(Elephant ele : elephants) {
				if(!ele.isPlay()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fills at most one slot per call. The first slot gets a random direction; the second gets the
	 * opposite of the first's, 1 minus its direction, so 0 becomes 1 and 1 becomes 0.
	 */
	private void creatElephants() {
		if(!elephants[OBJ_1ST].isPlay()) {
			elephants[OBJ_1ST].onAppear(random.nextInt(Elephant.DIR_MAX));
		}else  if(!elephants[OBJ_2ND].isPlay()) {
			// the second elephant comes from the opposite side
			int reverseLoc = (Elephant.DIR_MAX - 1) - 
						elephants[OBJ_1ST].getDirection();
			
			elephants[OBJ_2ND].onAppear(reverseLoc);
		}		
	}
	
	@Override
	public void onAppear() {
		super.onAppear();
		creatElephants();
		onTouchDownState = false;
	}
	
	@Override
	public void onReappear() {
		super.onReappear();
		creatElephants();
	}

	/**
	 * Sends both elephants into their removal animation through onChrAttack.
	 */
	@Override
	public void clearAbnormalStatus() {
		for(Elephant ele : elephants) {
			ele.onChrAttack();
		}
	}
	
	public void onChrAttack() {
		for(Elephant ele : elephants) {
			ele.onChrAttack();
		}
	}
	
	/**
	 * Clears only playing elephants, because idle ones released their animations in end. Nulling
	 * rscMgr makes a second call do nothing.
	 */
	@Override
	public void clear() {
		if(rscMgr != null) {
			for(Elephant ele : elephants) {
				if(ele.isPlay()) ele.clear();
			}
			rscMgr.clear();
			rscMgr= null;
		}
	}
	
	@Override
	public void proc() {
		// The trainer knockout fires on the first proc more than 300 timer units after
		// whipByCharic started it.
		if( charicExecuteStartTime != 0 && timer.getCurrentTime() - charicExecuteStartTime > 300 )
		{
			onChrAttack();
			charicExecuteStartTime = 0;
		}
		for(Elephant ele : elephants) {
			ele.proc();
		}
		
		if(isEnd()) {
			onDisappear();
		}
		
		if(charicAppear) {
			rscMgr.aniCharic.proc();
			if(rscMgr.aniCharic.isEnded()) {
				charicAppear = false;
			}		
		}	
	}
    /**
     * Does nothing while any elephant is already in its removal animation, and starts at most one
     * trainer run at a time. Each run counts one successful action and schedules the knockout that
     * proc performs.
     */
    public void whipByCharic() {
    	
    	for( Elephant ele : elephants )
    		if( ele.getState() == Elephant.STATE_CHR_HIT ) return;
    	
    	if(rscMgr.aniCharic.isRunning() != true && charicAppear == false) {
    		charicAppear = true;
    		rscMgr.aniCharic.start(false);
    		mgr.sucessAction();
    		charicExecuteStartTime = timer.getCurrentTime();
    		
    		GameMgr.instance().getSoundMgr().playEffectSound(33);
    		GameMgr.instance().getSoundMgr().playEffectSound(37);
    	}
    }


	@Override
	public void render(Canvas canvas, int basex, int basey) {
		for(Elephant ele : elephants) {
			ele.render(canvas, basex, basey);
		}
	}
	
	/**
	 * The trainer is drawn after the elephants, 50 pixels right of the screen centre, whenever it
	 * is held.
	 */
	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
		int dstx = basex + (ObsMgr.Screen.width / 2);
		int dsty = basey + (ObsMgr.Screen.height / 2);
		
		if(isHaveCharic()) {
			rscMgr.aniCharic.draw(canvas, dstx + 50, dsty);
		}
	}

	/**
	 * Forwards only the first down of a press. The elephants' return values are ignored, and the
	 * event is always reported as handled.
	 */
	@Override
	public boolean onTouchDown(int tx, int ty) {
		if(!onTouchDownState) {
			if(!onTouchDownState) {
				onTouchDownState = true;
			}
			for(Elephant ele : elephants) {
				ele.onTouchDown(tx, ty);
			}
		}
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		for(Elephant ele : elephants) {
			ele.onTouchMove(tx, ty);
		}
		return true;
	}

	/**
	 * Ends the press and lets each elephant judge its swipe.
	 */
	@Override
	public boolean onTouchUp(int tx, int ty) {
		onTouchDownState = false;
		for(Elephant ele : elephants) {
			ele.onTouchUP(tx, ty);
		}
		return true;
	}

	/**
	 * The trainer animation is created when the obstacle is constructed; clear destroys it and
	 * sets the field to null.
	 */
	public class RscMgr {
		public GAAni aniCharic = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_cha_trainer);
	
		public void clear() {
			aniCharic.destroy();
			aniCharic= null;
		}
	}

}
