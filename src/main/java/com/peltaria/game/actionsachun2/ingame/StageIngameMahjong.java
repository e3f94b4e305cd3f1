/*
 * Models a single mahjong tile on the in-game board: its kind code, a swappable state object, a
 * stone block's durability and the animations that belong to it. The inner classes are non-static,
 * so the state classes and MahjongBehaviour read and replace the outer state field and call the
 * outer draw helpers and startAnimation. Each frame the owner calls proc, which advances the
 * tile-level animation, then the behaviour's timed effects (hint pulse, hidden rolling, shock
 * jolts), then the state; render, renderDown and renderAfter then draw from the fields proc left.
 * Touches reach the behaviour and state through onTouch, while block tiles take damage through
 * onTouchSpecail. state is null until init, startBlock, startFreeze or startUnknown sets it.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

import java.util.Random;

public class StageIngameMahjong
{
	/* 기본 동작 관련 값들 */
	public static final int BLOCK_STATE_NORMAL					= 0;	
	public static final int BLOCK_STATE_BREAKING				= 1;	
	
	
	/* {{ 일반 동작 관련 클래스 */
	
	// 일반 동작 클래스
	private class MahjongBehaviour
	{
		/* 일반 동작 관련 값들*/
		public static final long BEHAVIOUR_SHOCK_TERM_TIME		= 100L;
		/**
		 * A shock jolt lasts at least BEHAVIOUR_SHOCK_TERM_TIME ms and offsets the tile by this
		 * many pixels in one of the four directions below; BEHAVIOUR_SHOCK_DIR_MAX is the bound
		 * handed to Random.nextInt, so the pick is 0 to 3.
		 */
		public static final int BEHAVIOUR_SHOCK_TERM_POS		= 14;
		public static final int BEHAVIOUR_SHOCK_DIR_LEFT		= 0;
		public static final int BEHAVIOUR_SHOCK_DIR_TOP		= 1;
		public static final int BEHAVIOUR_SHOCK_DIR_RIGHT		= 2;
		public static final int BEHAVIOUR_SHOCK_DIR_BOTTOM		= 3;
		public static final int BEHAVIOUR_SHOCK_DIR_MAX		= 4;

		/**
		 * Degrees applied to number and bonus-game face pictures while the rotation flag is set;
		 * 180 draws them upside down.
		 */
		public static final float BEHAVIOUR_ROTATION_VALUE		= 180.0f;

		
		
		public MahjongBehaviour()
		{
			rollingPaint = new Paint();
			rollingPaint.setAntiAlias(true);
			rollingPaint.setColor(Color.BLACK);
			rollingPaint.setTextAlign(Paint.Align.CENTER);
			rollingPaint.setTextSize(20.0f);
		}

		/**
		 * Clears every hint, rolling, shock and rotation field and stops the aura and both flip
		 * animations, so a reused tile starts without a leftover effect. The outer runningAni and
		 * aniCurrent are not touched here; init(int, short, short) resets runningAni itself.
		 */
		public void init()
		{
			hintFlag = false;
			hintStartTime = 0;
			hintRunningTime = 0;
			hintScale = 1.0f;
			
			rollingFlag = false;
			rollingStartTime = 0;		
			rollingRunningTime = 0;	
			rollingEndTime = 0;
			rollingDraw = false;
			isRollingRear = false;

			shockCount = 0;
			shockStartTime = 0;
			shockPosX = 0;
			shockPosY = 0;

			rotation = false;
			
			aniUnknownAura.stop();

			aniTurnOffTopUnder.stop();
			aniTurnOffUnderTop.stop();
		}
		
		/**
		 * procRolling is the only step that reaches outside this object: it can put the outer
		 * state back to stateNormal and start a flip animation before the shock offsets for this
		 * frame are updated.
		 */
		public void proc(long currTime)
		{				
			procHint(currTime);
			procRolling(currTime);
			procRotation(currTime);
			procShock(currTime);
		}
		
		/**
		 * Pulses the hint overlay from the time since startHint: three 50 ms steps up (1.05, 1.1,
		 * 1.2), a hold at 1.3, then three 50 ms steps down before the end. Example with
		 * hintRunningTime 1000: at 30 ms the scale is 1.05, at 120 ms 1.2, at 500 ms 1.3, at 880
		 * ms 1.2, at 960 ms 1.05, and at 1000 ms the hint ends and the scale returns to 1.0.
		 */
		public void procHint(long currTime)
		{
			if (hintFlag) {
				long HintViewTime = currTime-hintStartTime;
				if (HintViewTime >= hintRunningTime) {
					hintFlag = false;
					hintScale = 1.0f;
				} else {
					// With a running time under 300 ms the rise and fall windows overlap; any
					// elapsed time below 150 ms takes the rise branch because it is tested first.
					long HintViewScaleTime = 50; 
					if (HintViewTime < HintViewScaleTime*3)
					{
						if (HintViewTime < HintViewScaleTime)
						{
							hintScale = 1.05f;
						}
						else
						{
							if (HintViewTime < HintViewScaleTime*2)
							{
								hintScale = 1.1f;
							}
							else
							{
								hintScale = 1.2f;						
							}
						}
					}
					else
					{
						if (HintViewTime > (hintRunningTime-3*HintViewScaleTime))
						{
							if (HintViewTime > (hintRunningTime-HintViewScaleTime))
							{
								hintScale = 1.05f;
							}
							else
							{
								if (HintViewTime > (hintRunningTime-HintViewScaleTime*2))
								{
									hintScale = 1.1f;
								}
								else
								{
									hintScale = 1.2f;
								}
							}
						}
						else
						{
							hintScale = 1.3f;
						}
					}
				}
			}
		}
		
		/**
		 * A hidden period ends once no tile-level animation is running and rollingStartTime +
		 * rollingRunningTime has passed: the tile goes back to stateNormal, the face-up flip
		 * starts and rollingDraw is set. Before that, a pending face-up view (isRollingRear) flips
		 * the tile face down again when rollingEndTime is reached. Example: startHidden(5000,
		 * 3000) with no touch ends at the first proc at or after 8000 when no animation is
		 * running.
		 */
		public void procRolling(long currTime)
		{
			if (rollingFlag) {		
				if ((runningAni == false) && (currTime >= (rollingStartTime + rollingRunningTime)))
				{
					state = stateNormal;
					rollingStartTime = 0;
					rollingRunningTime = 0;
					rollingEndTime = 0;
					isRollingRear = false;
					if (isRollingRear == false) {
						startAnimation(aniTurnOffUnderTop);
						rollingFlag = false;
						rollingDraw = true;
					}
				} else {
					if ((isRollingRear == true) && (currTime >= rollingEndTime)) {
						startAnimation(aniTurnOffTopUnder);
						rollingEndTime = 0;
						isRollingRear = false;
						rollingDraw = true;
					}
				}
			} else {
				// After rolling ends, rollingDraw stays true until this next proc call, so
				// renderRollingUnder draws the under image between the two calls.
				if (rollingDraw) {
					rollingDraw = false;
				}
			}
		}
		
		/**
		 * Draws an enlarged copy of the tile at hintScale using the same 26/30 shift that render
		 * applies; the background image's scale is saved and restored so later draws of that image
		 * keep their previous size.
		 */
		public void renderHint(Canvas canvas, int dstx, int dsty)
		{
			if(hintFlag)
			{
				int dx = dstx + 26;
				int dy = dsty + 30;
	
				StageIngameRscMgr.MahjongRsc mrsc =	StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
				
				GAImg imgBG = mrsc.imgMahjongBG;
				float oldScale = imgBG.getScale();
				imgBG.setScale(hintScale);
				imgBG.draw(canvas, dx, dy);
				imgBG.setScale(oldScale);
				
				drawMahjongPic(canvas, dx, dy, hintScale);
			}
		}
		
		public void setHintFlag(boolean hintFlag)
		{
			this.hintFlag = hintFlag;
		}

		public boolean getHintFlag()
		{
			return hintFlag;
		}

		public void setHintStartTime(long hintStartTime)
		{
			this.hintStartTime = hintStartTime;
		}

		public long getHintStartTime()
		{
			return hintStartTime;
		}

		public void setHintRunningTime(long hintRunningTime)
		{
			this.hintRunningTime = hintRunningTime;
		}

		public long getHintRunningTime()
		{
			return hintRunningTime;
		}

		public void setHintScale(float hintScale)
		{
			this.hintScale = hintScale;
		}

		public float getHintScale()
		{
			return hintScale;
		}
		
		/**
		 * Starts or restarts the pulse from currTime; hintTime is the total length in ms that
		 * procHint measures against.
		 */
		public void startHint(long currTime, long hintTime)
		{
			hintFlag = true;
			hintStartTime = currTime;
			hintRunningTime = hintTime;
			hintScale = 1.0f;
		}
		
		/**
		 * Only sets the flag; drawMahjongPic reads it for number and bonus-game faces.
		 */
		public void setRotation()
		{
			rotation = true;
		}
		
		/**
		 * Turning rotation off also starts a hidden period of length 0 at the current game time,
		 * so the tile flips face down and procRolling flips it back up on the first proc after
		 * that flip animation ends.
		 */
		public void resetRotation()
		{
			rotation = false;			
			startHidden(StageIngameMgr.instance().getGameModeMgr().getIngameProc().getTimer().getCurrentTime(), 0);
		}
		
		public boolean getRotation()
		{
			return rotation;
		}
		
		/**
		 * Advances the aura animation on every frame whatever the rotation flag; while the tile is
		 * in the unknown state, MahjongStateUnknown.proc advances the same animation as well, so
		 * it gets two proc calls per frame.
		 */
		public void procRotation(long currTime)
		{
			aniUnknownAura.proc();
		}
		
		public void renderRotation(Canvas canvas, int dstx, int dsty)
		{
			aniUnknownAura.draw(canvas, dstx, dsty);
		}
		
		/**
		 * Plays shockCount jolts one after another. Each jolt picks a random direction, holds a 14
		 * px offset for at least 100 ms, then clears the offset and decrements the count;
		 * shockStartTime 0 marks the gap between jolts. Example: setShockCount(2) with procs at
		 * 1000 and every 50 ms offsets at 1000, clears at 1100, starts the second jolt at 1150 and
		 * ends it at 1250.
		 */
		public void procShock(long currTime)
		{
			// 쇼크 처리가 남았을 경우
			if (shockCount > 0) {
				if (shockStartTime != 0) {
					// 현재 쇼크 처리 중일 경우
					if (currTime >= (shockStartTime + BEHAVIOUR_SHOCK_TERM_TIME)) {
						shockStartTime = 0;
						shockPosX = 0;
						shockPosY = 0;
						shockCount--;
					}
				} else {
					shockStartTime = currTime;
					
					// nextInt(4) returns 0 to 3, so one of the four cases always sets the offset.
					int direction = random.nextInt(BEHAVIOUR_SHOCK_DIR_MAX);
					switch (direction)
					{
					case BEHAVIOUR_SHOCK_DIR_LEFT:
						shockPosX = -1 * BEHAVIOUR_SHOCK_TERM_POS;
						shockPosY = 0;
						break;
					case BEHAVIOUR_SHOCK_DIR_TOP:
						shockPosX = 0;
						shockPosY = -1 * BEHAVIOUR_SHOCK_TERM_POS;
						break;						
					case BEHAVIOUR_SHOCK_DIR_RIGHT:
						shockPosX = BEHAVIOUR_SHOCK_TERM_POS;
						shockPosY = 0;						
						break;						
					case BEHAVIOUR_SHOCK_DIR_BOTTOM:
						shockPosX = 0;
						shockPosY = BEHAVIOUR_SHOCK_TERM_POS;												
						break;						
					}					
				}
			}
		}
		
		/**
		 * Only sets the count; a jolt starts on the next procShock when none is active, and a jolt
		 * already in progress keeps its offset until its 100 ms are up.
		 */
		public void setShockCount(int count)
		{
			shockCount = count;
		}

		/**
		 * Stops the shaking at once by zeroing the count and the offset that drawNormal and
		 * drawUnknown add.
		 */
		public void resetShockCount()
		{
			shockCount = 0;		
			shockPosX = 0;
			shockPosY = 0;			
		}
		
		public int getShockPosX()
		{
			return shockPosX;
		}
		
		public int getShockPosY()
		{
			return shockPosY;
		}
		
		public int getShockCount()
		{
			return shockCount;
		}

		
		/**
		 * Draws the overlays that sit above the face: the under image while rollingDraw is set,
		 * then the aura animation.
		 */
		public void render(Canvas canvas, int dstx, int dsty)
		{
			renderRollingUnder(canvas, dstx, dsty);
			renderRotation(canvas, dstx, dsty);
		}
		
		private void renderRollingUnder(Canvas canvas, int dstx, int dsty)
		{
			if (rollingDraw == false) return;
			
			StageIngameRscMgr.MahjongRsc mrsc =
				StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
			mrsc.imgMahjongUnder.draw(canvas, dstx, dsty);
		}
		/**
		 * While rolling, draws the raised face at 1.3 scale; the outer renderDown calls this
		 * before the state's own renderDown.
		 */
		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
			if (rollingFlag) {
				drawNormal(canvas,dstx, dsty, true);
			}
		}
		
		/**
		 * Returns false in every case; a touch on a tile that is not rolling changes nothing here.
		 */
		public boolean onTouch()
		{
			if (rollingFlag) {
				// While hidden, a touch flips the face up and marks it as shown for 1000 ms, as
				// onSelect does. procRolling then uses rollingEndTime to decide when it turns back.
				startAnimation(aniTurnOffTopUnder);
				isRollingRear = true;
				rollingEndTime = StageIngameMgr.instance().getGameModeMgr().getIngameProc().getTimer().getCurrentTime() + 1000L;
			}
			return false;
		}

		/**
		 * 이상 상태를 해제
		 */
		public void clearAbnormalStatus()
		{			
			// Setting the running time to 0 makes the hidden period's end already reached, so
			// procRolling turns the tile face up on its next call once no animation is running.
			if (rollingFlag)
			{
				rollingRunningTime = 0;
			}
			
			if (getRotation())
			{
				resetRotation();
			}
		}

		/**
		 * Starts a hidden period of hiddenTime ms from currTime and flips the tile face down.
		 * hintScale is reset through the outer behaviour field, which refers to this same object
		 * once the outer constructor has finished.
		 */
		public void startHidden(long currTime, long hiddenTime)
		{
			rollingFlag = true;
			rollingStartTime = currTime;		
			rollingRunningTime = hiddenTime;	
			behaviour.setHintScale(1.0f);
			startAnimation(aniTurnOffTopUnder);
		}

		/**
		 * Unlike startHidden it starts no animation and leaves rollingStartTime and
		 * rollingRunningTime as they were; procRolling flips the tile face down once
		 * rollingEndTime passes. Example: viewTime 1000 at time 4000 gives rollingEndTime 5000.
		 */
		public void startHiddenRolling(long currTime, long viewTime)
		{
			rollingFlag = true;
			isRollingRear = true;					
			// 패를 굴릴 경우, 현재 시간 + 패를 보여주는 시간까지가 목표 시간이 됨.
			rollingEndTime = currTime + viewTime;	
		}
		
		// 일반 동작 관련 값들			
		private Paint rollingPaint;
		/**
		 * hintFlag stays true from startHint until the procHint call at which the running time has
		 * elapsed.
		 */
		private boolean hintFlag;
		private long hintStartTime;		
		private long hintRunningTime;	// 지속 시간		
		private float hintScale;		// 확대/축소 비율
		/**
		 * rollingFlag marks a hidden period, rollingDraw asks render to draw the under image, and
		 * isRollingRear is true while a face-up view waits for rollingEndTime.
		 */
		private boolean rollingFlag;
		private boolean rollingDraw;
		private boolean isRollingRear;
		private long rollingStartTime;		
		private long rollingRunningTime;
		private long rollingEndTime;
		/**
		 * shockStartTime 0 means no jolt is active; shockPosX and shockPosY are read directly by
		 * drawNormal and drawUnknown.
		 */
		private int shockCount;
		private long shockStartTime;
		private int shockPosX;
		private int shockPosY;
		private boolean rotation;		
	}
	
	/* 상태 클래스. 각 상태에 따라 처리해야야 함. */
	public abstract class MahjongStateBase
	{
		/**
		 * Codes returned by getState; init maps -1, 0, 1 and 3 to a state object.
		 * MahjongStateUnknown and MahjongStateBonusNormal both report STATE_NORMAL.
		 */
		public static final short STATE_STANDBY			= -1;		
		public static final short STATE_NORMAL			= 0;
		public static final short STATE_FREEZE			= 1;
		public static final short STATE_HIDDEN			= 2;
		public static final short STATE_UNKNOWN			= 3;

		public abstract short getState();
		public abstract void init();
		public abstract void proc(long currTime);
		public abstract void render(Canvas canvas, int dstx, int dsty);
		public abstract void renderDown(Canvas canvas, int dstx, int dsty);
		public abstract void renderAfter(Canvas canvas, int dstx, int dsty);
		public abstract boolean onTouch();

		/**
		 * States override these hooks where they need them; the defaults do nothing or report
		 * false.
		 */
		public void clearAbnormalStatus()
		{			
		}

		/**
		 * Moves a standby tile to stateNormal and plays the face-up flip, unless its kind is
		 * KIND_BLOCK; tiles in any other state are left alone.
		 */
		public void startGame(long currTime)
		{
			if ((state.getState() == STATE_STANDBY)
				&& (kind != KIND_BLOCK))
			{
				startAnimation(aniTurnOffUnderTop);
				state = stateNormal;
			}
		}

		/**
		 * The outer proc switches to stateNormal whenever the current state returns true here.
		 */
		public boolean isNormalize()
		{
			return false;
		}

		public void focusOut()
		{
		}

		public void focusGain()
		{
		}
	}

	// 일반 상태 클래스
	public class MahjongStateNormal extends MahjongStateBase
	{
		public MahjongStateNormal()
		{
		}

		public void init()
		{			
		}

		public void proc(long currTime)
		{
		}

		/**
		 * render draws the tile at rest, and renderDown the raised 1.3-scale picture over the down
		 * background.
		 */
		public void render(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, false);
		}

		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, true);
		}		
		
		public void renderAfter(Canvas canvas, int dstx, int dsty)
		{
		}
		
		public short getState()
		{
			return STATE_NORMAL;
		}
		
		public boolean onTouch()
		{
			return false;
		}
	}

	// 보너스 모드때의 상태 클래스
	public class MahjongStateBonusNormal extends MahjongStateBase
	{
		/**
		 * Draws and reports the same as MahjongStateNormal.
		 */
		public MahjongStateBonusNormal()
		{
		}

		public void init()
		{			
		}

		public void proc(long currTime)
		{
		}

		public void render(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, false);
		}

		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, true);
		}		
		
		public void renderAfter(Canvas canvas, int dstx, int dsty)
		{
		}
		
		public short getState()
		{
			return STATE_NORMAL;
		}
		
		public boolean onTouch()
		{
			return false;
		}		
	}

	// 보드에 Freeze 된 상태 클래스
	public class MahjongStateFreeze extends MahjongStateBase
	{
		/**
		 * Set true by proc once health is 0 and the crack effect has ended; the outer proc then
		 * returns the tile to stateNormal.
		 */
		private boolean normalize;

		/**
		 * freezeHealth counts the touches the ice still takes, out of freezeMaxHealth (3).
		 */
		private int freezeHealth;
		private int freezeMaxHealth;

		private GAAni freezeCurrAni;
		private GAImg freezeCurrImg;

		private GAImg freezeImgBroken01;
		private GAImg freezeImgBroken02;

		private GAAni freezeEffectAni;
		private GAAni freezeEffectAppearAni;

		/**
		 * Keeps references to the outer effect animations and to the broken-ice images from
		 * MahjongRsc; the outer constructor builds those animations before it creates this object,
		 * which this relies on.
		 */
		public MahjongStateFreeze()
		{
			freezeMaxHealth = 3;

			StageIngameRscMgr.MahjongRsc mrsc =
				StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();

			freezeImgBroken01 = mrsc.imgIceBroken01;
			freezeImgBroken02 = mrsc.imgIceBroken02;

			freezeEffectAni = aniFreezeEffect;
			freezeEffectAppearAni = aniFreezeEffectAppear;
		}

		/**
		 * Clears health and the current overlay; normalize is set by startFreeze.
		 */
		public void init()
		{
			freezeHealth = 0;

			freezeCurrImg = null;
			freezeCurrAni = null;
		}

		/**
		 * Advances the overlay and both effect animations, then picks what to show. At health 0 it
		 * waits for the crack effect to end and then sets normalize. While the appear animation
		 * plays it waits for it and then loops the normal ice animation. Once health is below the
		 * maximum and the current break animation has ended, a still cracked image takes over:
		 * health 2 shows the first broken image, health 1 the second.
		 */
		public void proc(long currTime)
		{
			if (freezeCurrAni != null)
			{
				freezeCurrAni.proc();
			}

			freezeEffectAni.proc();
			freezeEffectAppearAni.proc();

			// freezeHealth = 0 이 되면 파괴된 것이므로, Normalize 를 true 로 해줌
			if (freezeHealth == 0)
			{
				if (freezeEffectAni.isEnded())
				{
					freezeCurrImg = null;
					freezeCurrAni = null;

					normalize = true;
				}
			} else {
				// 아직 freezeHealth 가 0 이 아닌 상태에서는 상태에 따라 처리
				if (freezeCurrAni == aniFreezeAppear) {					
					if (freezeCurrAni.isEnded()) {						
						freezeCurrAni = aniFreezeNormal;
						freezeCurrAni.start(true);
					}					
				} else {					
					if (freezeHealth < freezeMaxHealth)
					{
						if (freezeCurrAni == null ||
							freezeCurrAni.isEnded())
						{
							switch (freezeHealth)
							{
							case 2:
								freezeCurrImg = freezeImgBroken01;
								break;

							case 1:
								freezeCurrImg = freezeImgBroken02;
								break;
							}
						}
					}
				}
			}
		}

		/**
		 * Breaks the ice at once: health drops to 0 and the last break animation and crack effect
		 * play, so proc sets normalize when the crack effect ends.
		 */
		public void clearAbnormalStatus()
		{
			freezeHealth = 0;
			aniFreezeEffect.start(false);
			freezeCurrAni = aniFreezeBroken02;
			freezeCurrAni.start(false);
		}

		public boolean isNormalize()
		{
			return normalize;
		}

		public void render(Canvas canvas, int dstx, int dsty)
		{
			drawFreeze(canvas, dstx, dsty);
		}

		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
			drawFreeze(canvas, dstx, dsty);
		}
		
		public void renderAfter(Canvas canvas, int dstx, int dsty)
		{
			int dx = dstx + 26;
			int dy = dsty + 30;
			freezeEffectAppearAni.draw(canvas, dx, dy);
		}		
		
		public short getState()
		{
			return STATE_FREEZE;
		}

		/**
		 * Each touch while health remains takes one point and plays the matching break animation,
		 * sound effect 28 and the crack effect. Example: from 3, the first touch leaves 2 and
		 * plays broken01, the second leaves 1 and plays broken02, the third leaves 0 with no new
		 * break animation, and proc then normalizes once the crack effect ends. Touches at 0 do
		 * nothing.
		 */
		public boolean onTouch()
		{		
			if (freezeHealth > 0)
			{
				--freezeHealth;

				switch (freezeHealth)
				{
				case 1:
					freezeCurrAni = aniFreezeBroken02;
					freezeCurrAni.start(false);
					break;
				case 2:
					freezeCurrAni = aniFreezeBroken01;
					freezeCurrAni.start(false);
					break;
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(28);				

				freezeEffectAni.start(false);
			}

			return false;
		}

		/**
		 * The ice lasts until health reaches 0 through onTouch or clearAbnormalStatus.
		 */
		public void startFreeze(long currTime, long freezeTime)
		{
			freezeHealth = freezeMaxHealth;

			freezeCurrAni = aniFreezeAppear;
			freezeCurrAni.start(false);

			freezeEffectAppearAni.start(false);

			normalize = false;
		}

		/**
		 * Draws the plain face, then either the ice animation still playing or, when none plays,
		 * the last still cracked image, then the crack effect on top.
		 */
		private void drawFreeze(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, false);

			if (freezeCurrAni != null && !freezeCurrAni.isEnded())
			{
				freezeCurrAni.draw(canvas, dstx - 3, dsty - 1); 
			}
			else
			{
				if (freezeCurrImg != null)
				{
					freezeCurrImg.draw(canvas, dstx - 1, dsty);
				}
			}

			freezeEffectAni.draw(canvas, dstx - 1, dsty);
		}
	}

	// 보드에 Standby 된 상태 클래스
	public class MahjongStateStandby extends MahjongStateBase
	{
		public MahjongStateStandby()
		{
		}

		public void init()
		{
		}

		public void proc(long currTime)
		{
		}

		/**
		 * A standby tile shows only the under image, draws nothing when pressed and ignores
		 * touches.
		 */
		public void render(Canvas canvas, int dstx, int dsty)
		{
			drawStanby(canvas, dstx, dsty);
		}
		
		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
		}
		
		public void renderAfter(Canvas canvas, int dstx, int dsty)
		{
		}

		public short getState()
		{
			return STATE_STANDBY;
		}
		
		public boolean onTouch()
		{
			return false;
		}

		private void drawStanby(Canvas canvas, int dstx, int dsty)
		{
			StageIngameRscMgr.MahjongRsc mrsc =
				StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
			mrsc.imgMahjongUnder.draw(canvas, dstx, dsty);
		}
	}

	// 보드에 Unknown 된 상태 클래스
	public class MahjongStateUnknown extends MahjongStateBase
	{
		/**
		 * focus is set by focusGain and cleared by focusOut; while it is set, render shows the
		 * real face instead of the unknown picture. normalize becomes true after
		 * clearAbnormalStatus and sends the tile back to stateNormal on the next proc.
		 */
		private boolean normalize;
		private boolean focus;

		public MahjongStateUnknown()
		{
		}

		/**
		 * Resets only normalize; focus keeps its last value across startUnknown calls.
		 */
		public void init()
		{
			normalize = false;
		}

		public void proc(long currTime)
		{
			aniUnknownAura.proc();
		}

		public void render(Canvas canvas, int dstx, int dsty)
		{
			if (focus)
			{
				drawNormal(canvas, dstx, dsty, false);
			}
			else
			{
				drawUnknown(canvas, dstx, dsty, false);
			}
			
			aniUnknownAura.draw(canvas, dstx, dsty);
		}

		/**
		 * A pressed unknown tile always shows its real face at the raised scale.
		 */
		public void renderDown(Canvas canvas, int dstx, int dsty)
		{
			drawNormal(canvas, dstx, dsty, true);
		}
		
		public void renderAfter(Canvas canvas, int dstx, int dsty)
		{
		}
		
		public void focusGain()
		{
			focus = true;
		}
		
		public void focusOut()
		{
			focus = false;
		}

		public boolean isNormalize()
		{
			return normalize;
		}

		public void clearAbnormalStatus()
		{
			normalize = true;
		}
		
		/**
		 * Reports STATE_NORMAL, so isSelectable, isEraseable and isChangeGiftBox treat an unknown
		 * tile like a normal one, and init(StageIngameMahjong) copies it as stateNormal.
		 */
		public short getState()
		{
			return STATE_NORMAL;
		}

		public boolean onTouch()
		{
			return false;
		}
	}

	/**
	 * Kinds below KIND_SPECIAL_START (1000) are ordinary tiles that index imgMahjongPics. Most
	 * range start constants equal their first member, but KIND_BONUS_GAME is one below
	 * KIND_BONUS_GAME_ERASER, which is why drawMahjongPic subtracts an extra 1 there.
	 */
	public static final int KIND_START								= 0;
	
	public static final int KIND_NONE								= -1;	
	public static final int KIND_GIFT_BOX							= 1001;
	// 게임 시작 관련
	public static final int KIND_MEDAL_START						= 1100;
	public static final int KIND_MEDAL_BRONZE						= 1100;
	public static final int KIND_MEDAL_SILVER						= 1101;
	public static final int KIND_MEDAL_GOLD							= 1102;
	/**
	 * The medal image is one strip cut into this many equal-width frames.
	 */
	public static final int KIND_MEDAL_COUNT						= 3;
	// 보너스 게임 시작 관련
	public static final int KIND_BONUS_START						= 1200;
	public static final int KIND_BONUS_G							= 1200;
	public static final int KIND_BONUS_A							= 1201;
	public static final int KIND_BONUS_M							= 1202;
	public static final int KIND_BONUS_B							= 1203;
	public static final int KIND_BONUS_L							= 1204;
	public static final int KIND_BONUS_I							= 1205;
	public static final int KIND_BONUS_C							= 1206;
	// 일반 게임 아이템 관련
	public static final int KIND_BONUS_GAME							= 1300;
	public static final int KIND_BONUS_GAME_ERASER					= 1301;
	public static final int KIND_BONUS_GAME_HINT					= 1302;	
	public static final int KIND_BONUS_GAME_SHUFFLE					= 1303;	
	public static final int KIND_BONUS_GAME_TIME					= 1304;	
	public static final int KIND_BONUS_GAME_BOMB					= 1305;	
	public static final int KIND_BONUS_GAME_OUT						= 1306;	
	public static final int KIND_BONUS_GAME_COOKIE_BRONZE			= 1307;
	public static final int KIND_BONUS_GAME_COOKIE_SILVER			= 1308;
	public static final int KIND_BONUS_GAME_COOKIE_GOLD				= 1309;
	// 특수 마작 관련
	public static final int KIND_SP_MAHJONG_START					= 1400;
	public static final int KIND_SP_MAHJONG_MULTIPLY_2				= 1400;
	public static final int KIND_SP_MAHJONG_MULTIPLY_3				= 1401;
	public static final int KIND_SP_MAHJONG_MULTIPLY_4				= 1402;
	public static final int KIND_SP_MAHJONG_MULTIPLY_5				= 1403;
	public static final int KIND_SP_MAHJONG_MULTIPLY_6				= 1404;
	public static final int KIND_SP_MAHJONG_MULTIPLY_7				= 1405;
	public static final int KIND_SP_MAHJONG_MULTIPLY_8				= 1406;
	public static final int KIND_SP_MAHJONG_MULTIPLY_9				= 1407;
	public static final int KIND_SP_MAHJONG_FEVER					= 1410;
	public static final int KIND_SP_MAHJONG_POINT_1000				= 1420;
	public static final int KIND_SP_MAHJONG_POINT_2000				= 1421;
	public static final int KIND_SP_MAHJONG_POINT_3000				= 1422;
	public static final int KIND_SP_MAHJONG_POINT_4000				= 1423;
	public static final int KIND_SP_MAHJONG_POINT_5000				= 1424;
	public static final int KIND_SP_MAHJONG_POINT_6000				= 1425;
	public static final int KIND_SP_MAHJONG_POINT_7000				= 1426;
	public static final int KIND_SP_MAHJONG_POINT_8000				= 1427;
	public static final int KIND_SP_MAHJONG_POINT_9000				= 1428;
	// 가짜 마작
	public static final int KIND_FAKE_START							= 1500;
	public static final int KIND_FAKE1								= 1500;
	public static final int KIND_FAKE2								= 1501;
	public static final int KIND_FAKE3								= 1502;
	public static final int KIND_FAKE_COUNT							= 3;

	/**
	 * isKindFake tests the whole 1500 to 1700 range, so KIND_BLOCK (1600) also counts there; only
	 * the three KIND_FAKE values have pictures.
	 */
	public static final int KIND_OBSTRUCT_START						= 1500;
	public static final int KIND_OBSTRUCT_END						= 1700;
	public static final int KIND_SPECIAL_START						= 1000;

	public static final int KIND_BLOCK								= 1600;	// 플레이 에리아 사이에 블럭이 들어가는 것

	
	// 멤버 변수들	
	protected Random random;
	
	// 패의 기본 동작 관련
	private MahjongBehaviour behaviour;	
	
	// 패의 종류
	private int kind;

	// 패의 상태
	private MahjongStateBase state;		// 현재 상태에 대한 Flag
	private MahjongStateStandby stateStandby;	// 대기시의 상태에 따른 클래스
	private MahjongStateNormal stateNormal;	// 일반 상태에 따른 클래스
	private MahjongStateFreeze stateFreeze;	// 멈춤 상태에 따른 클래스
	private MahjongStateUnknown stateUnkown;	// Unknown 상태에 따른 클래스

	/* 애니메이션 관련 */
	private GAAni aniTurnOffTopUnder;
	private GAAni aniTurnOffUnderTop;	
	
	/* 상태에 따른 애니메이션 관련 */
	private GAAni aniUnknownAura;		// Unknown Aura 관련
	
	private GAAni aniFakeStartGold;	// Fake 관련
	private GAAni aniFakeStartSilver;	// Fake 관련
	private GAAni aniFakeStartBronze;	// Fake 관련
	
	private GAAni aniFreezeAppear;		// Freeze 관련
	private GAAni aniFreezeNormal;		// Freeze 관련
	private GAAni aniFreezeBroken01;	// Freeze 관련
	private GAAni aniFreezeBroken02;	// Freeze 관련

	private GAAni aniFreezeEffect;		// Freeze 관련
	private GAAni aniFreezeEffectAppear;	// Freeze 등장 관련

	/**
	 * blockCurrAni is the break animation now playing; blockLife is the number of touches the
	 * block takes before the next touch reports it destroyed.
	 */
	private GAAni blockCurrAni;
	private int blockLife;

	// Block 관련
	private int blockState;		// 현재 Block 의 상태
	private GAImg blockCurrImg;
	private GAImg blockImgNormal;	
	private GAImg blockImgBroken1;	
	private GAImg blockImgBroken2;
	private GAAni blockAniBroken1;
	private GAAni blockAniBroken2;
	private GAAni blockAniDestory;
	
	
	/**
	 * While runningAni is true, render and renderDown draw only aniCurrent instead of the state's
	 * face.
	 */
	private boolean runningAni;	
	private GAAni aniCurrent;
	
	/**
	 * Builds each animation through the animation manager, while images come from MahjongRsc, and
	 * seeds random from the system time. The state objects and behaviour are created last because
	 * MahjongStateFreeze's constructor reads the freeze animations.
	 */
	public StageIngameMahjong()
	{
		GAAniMgr amgr = StageIngameMgr.instance().getAniMgr();		
		StageIngameRscMgr.MahjongRsc mrsc =
			StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();

		aniTurnOffTopUnder = amgr.makeAnimation(R.raw.ani_card_mix01);
		aniTurnOffUnderTop = amgr.makeAnimation(R.raw.ani_card_mix02);
		
		aniUnknownAura = amgr.makeAnimation(R.raw.ani_obs_goblin_card_ef);
		aniFakeStartGold = amgr.makeAnimation(R.raw.ani_obs_penguin_goldcard);
		aniFakeStartSilver = amgr.makeAnimation(R.raw.ani_obs_penguin_silvercard);
		aniFakeStartBronze = amgr.makeAnimation(R.raw.ani_obs_penguin_bronzecard);

		aniFreezeAppear = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_01);
		aniFreezeNormal = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_02);		
		aniFreezeBroken01 = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_03);
		aniFreezeBroken02 = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_04);
		
		aniFreezeEffect = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_ef);
		aniFreezeEffectAppear = amgr.makeAnimation(R.raw.ani_obs_slime_icecard_ef2);

		// Block 관련 초기화
		blockImgNormal = mrsc.imgStoneNormal;
		blockImgBroken1 = mrsc.imgStoneBroken1;
		blockImgBroken2 = mrsc.imgStoneBroken2;
		
		blockAniBroken1 = amgr.makeAnimation(R.raw.ani_card_stone01);
		blockAniBroken2 = amgr.makeAnimation(R.raw.ani_card_stone02);
		blockAniDestory = amgr.makeAnimation(R.raw.ani_card_stone03);
		
		random = new Random(GATimer.getSystemAbsoluteTime());

		stateStandby = new MahjongStateStandby();
		stateNormal = new MahjongStateNormal();	
		stateFreeze = new MahjongStateFreeze();
		stateUnkown = new MahjongStateUnknown();
		behaviour = new MahjongBehaviour();
	}

	/**
	 * Sets kind, picks the state object from stateCode and resets behaviour and runningAni. A
	 * stateCode without a case, such as 2, leaves state as it was. life is read only for
	 * KIND_BLOCK tiles; the block images are set up by startBlock, not here.
	 */
	public void init(int newKind, short stateCode, short life)
	{
		kind = newKind;

		switch (stateCode)
		{
		case -1:
			state = stateStandby;
			break;
			
		case 0:
			state = stateNormal;
			break;
			
		case 1:
			state = stateFreeze;
			break;
			
		case 3:
			state = stateUnkown;
			break;
		}
		
		blockLife = life;
		
		runningAni = false;

		stateNormal.init();		
		behaviour.init();
	}
	
	/**
	 * Copies kind, the state choice, block life and the hint pulse from another tile; rolling,
	 * shock and rotation are reset by behaviour.init instead of copied. An unknown tile reports
	 * STATE_NORMAL, so its copy gets stateNormal, and freeze health is not copied.
	 */
	public void init(StageIngameMahjong rhs)
	{
		kind = rhs.kind;

		switch (rhs.state.getState())
		{
		case -1:
			state = stateStandby;
			break;
			
		case 0:
			state = stateNormal;
			break;
			
		case 1:
			state = stateFreeze;
			break;
			
		case 3:
			state = stateUnkown;
			break;
		}
		
		blockLife = rhs.blockLife;

		behaviour.init();

		behaviour.setHintFlag(rhs.behaviour.getHintFlag());
		behaviour.setHintStartTime(rhs.behaviour.getHintStartTime());
		behaviour.setHintRunningTime(rhs.behaviour.getHintRunningTime());
		behaviour.setHintScale(rhs.behaviour.getHintScale());
	}

	/**
	 * Clears the break animation and image so drawBlock draws nothing; kind and blockLife stay as
	 * they are.
	 */
	public void destroyBlock()
	{
		blockState = BLOCK_STATE_NORMAL;
		blockCurrAni = null;
		blockCurrImg = null;
	}
	
	/**
	 * Releases every animation built in the constructor; the MahjongRsc images are not touched.
	 */
	public void destroy()
	{
		aniTurnOffTopUnder.destroy();
		aniTurnOffUnderTop.destroy();
		
		aniUnknownAura.destroy();
		aniFakeStartGold.destroy();
		aniFakeStartSilver.destroy();
		aniFakeStartBronze.destroy();
		aniFreezeAppear.destroy();
		aniFreezeNormal.destroy();
		aniFreezeBroken01.destroy();
		aniFreezeBroken02.destroy();
		aniFreezeEffect.destroy();
		aniFreezeEffectAppear.destroy();
		blockAniBroken1.destroy();
		blockAniBroken2.destroy();
		blockAniDestory.destroy();
	}
	
	public int getKind()
	{
		return kind;
	}
	
	/**
	 * True for a tile with a state whose kind is 0 or above and lies neither in the 1500 to 1700
	 * range nor equals KIND_BLOCK; KIND_NONE (-1) fails.
	 */
	public boolean isKindNoProblem()
	{	
		if ((state != null) && (kind >= 0) && (isKindFake() == false) && (isKindBlock() == false))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same test without the range check, so fake kinds pass but KIND_BLOCK still fails.
	 */
	public boolean isKindNoProblemExclusionFake()
	{		
		if ((state != null) && (kind >= 0) && (isKindBlock() == false))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isKindFake()
	{
		if ((kind >= KIND_FAKE_START) && (kind <= KIND_OBSTRUCT_END))
		{
			return true;
		}		
		
		return false;
	}

	private boolean isKindBlock()
	{
		if (kind == KIND_BLOCK)
		{
			return true;
		}

		return false;
	}
	
	public short getState()
	{
		return state.getState();
	}

	public void focusOut()
	{
		state.focusOut();
	}
	
	public void focusGain()
	{
		state.focusGain();
	}
		
	public int getShockPosX()
	{
		return behaviour.getShockPosX();
	}
	
	public int getShockPosY()
	{
		return behaviour.getShockPosY();
	}

	/**
	 * One tile-level animation plays at a time: a running one is stopped and replaced, and proc
	 * stops it when it ends.
	 */
	private void startAnimation(GAAni ani)
	{
		if (runningAni)
		{
			stopAnimation();
		}
		
		aniCurrent = ani;
		aniCurrent.start(false);
	
		runningAni = true;
	}
	
	private void stopAnimation()
	{		
		if(aniCurrent != null)
		{
			aniCurrent.stop();
			aniCurrent = null;
		}

		runningAni = false;
	}

	/**
	 * Tiles match only by equal kind; state, freeze or hidden status play no part here.
	 */
	public boolean isOK(StageIngameMahjong dst)
	{
		if (kind == dst.getKind())
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Blocks, standby and frozen tiles cannot be selected; unknown tiles report STATE_NORMAL and
	 * can.
	 */
	public boolean isSelectable()
	{
		if ((kind != KIND_BLOCK) &&
			((state.getState() == MahjongStateBase.STATE_NORMAL) ||
			 (state.getState() == MahjongStateBase.STATE_HIDDEN)))
		{
			return true;
		}

		return false;
	}
	/**
	 * Unlike isSelectable, frozen tiles and blocks (which startBlock puts in stateNormal) pass as
	 * long as kind is 0 or above; standby tiles and KIND_NONE fail.
	 */
	public boolean isEraseable()
	{
		if ((kind >= 0) &&
			((state.getState() == MahjongStateBase.STATE_NORMAL) ||
			 (state.getState() == MahjongStateBase.STATE_HIDDEN) ||
			 (state.getState() == MahjongStateBase.STATE_FREEZE)))
		{
			return true;
		}

		return false;
	}
	
	public boolean isHidden() {
		if (state.getState() == MahjongStateBase.STATE_HIDDEN) {
			return true;
		}

		return false;
	}
	
	public void startGame(long currTime) {
		if (state != null)
		{
			state.startGame(currTime);
		}
	}
	
	/**
	 * True for ordinary tiles (kind 0 to 999) whose state code lies from STATE_NORMAL to
	 * STATE_HIDDEN, which includes frozen tiles; standby tiles and special kinds fail.
	 */
	public boolean isChangeGiftBox()
	{
		if ((state.getState() >= MahjongStateBase.STATE_NORMAL) &&
			(state.getState() <= MahjongStateBase.STATE_HIDDEN) &&
			(kind >= 0) &&
			(kind < 1000))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Plays the start animation for 1500 (gold), 1501 (silver) or 1502 (bronze); any other kind
	 * does nothing.
	 */
	public void startFake()
	{
		switch (kind)
		{
		case 1500:
			startAnimation(aniFakeStartGold);
			break;

		case 1501:
			startAnimation(aniFakeStartSilver);
			break;

		case 1502:
			startAnimation(aniFakeStartBronze);			
			break;

		}
	}
	
	/**
	 * Turns this tile into a full-strength stone showing the normal image; blockLife keeps the
	 * value given to init.
	 */
	public void startBlock()
	{
		kind = KIND_BLOCK;
		blockState = BLOCK_STATE_NORMAL;
		blockCurrImg = blockImgNormal;
		blockCurrAni = null;
		
		state = stateNormal;
	}
	
	public void startHidden(long currTime, long hiddenTime) 
	{
		behaviour.startHidden(currTime, hiddenTime);
	}

	public void startHiddenRolling(long currTime, long viewTime)
	{
		behaviour.startHiddenRolling(currTime, viewTime);
	}

	public void startFreeze(long currTime, long freezeTime)
	{
		state = stateFreeze;
		stateFreeze.startFreeze(currTime, freezeTime);
	}

	/**
	 * Switches to the unknown state with normalize cleared and starts the aura.
	 */
	public void startUnknown()
	{
		state = stateUnkown;
		stateUnkown.init();
		aniUnknownAura.start(false);
	}

	public void changeKind(int newKind)
	{
		kind = newKind;
	}

	/**
	 * The behaviour ends any hiding and rotation, the state breaks ice or marks an unknown tile
	 * for normalizing, and a block is destroyed outright; the state itself returns to stateNormal
	 * on a later proc through isNormalize.
	 */
	public void clearAbnormalStatus()
	{
		behaviour.clearAbnormalStatus();
		state.clearAbnormalStatus();
		
		clearAbnormalStatusKind();		
	}
	
	public void clearAbnormalStatusKind()
	{
		switch (kind)
		{
		case KIND_BLOCK:
			breakBlock();
			break;
		}		
	}
	
	/**
	 * Blocks only run their break animation: when it ends, life 0 asks situ to remove the block
	 * and lives 1 or 2 return to the still cracked image. Other tiles advance the tile-level
	 * animation first, so procRolling sees runningAni cleared in the same frame, then the
	 * behaviour, then the state, and finally switch to stateNormal when the state reports it is
	 * normalized.
	 */
	public void proc(long currTime, StageIngameSitu situ)
	{
		if (kind == KIND_BLOCK)
		{
			if (blockCurrAni != null)
			{
				blockCurrAni.proc();
			}

			if (blockState == BLOCK_STATE_BREAKING)
			{
				if (blockCurrAni == null ||
					blockCurrAni.isEnded())
				{
					switch (blockLife)
					{
					case 0:
						situ.destroyBlock();		// 블럭이 파괴된 것으로 처리
						break;

					case 1:
						blockState = BLOCK_STATE_NORMAL;
						blockCurrAni = null;
						break;

					case 2:
						blockState = BLOCK_STATE_NORMAL;
						blockCurrAni = null;
						break;
					}
				}
			}
		}
		else
		{
			if (runningAni)
			{
				aniCurrent.proc();				
				if (aniCurrent.isEnded())
				{
					stopAnimation();
				}
			}
			
			behaviour.proc(currTime);
			
			if (state != null)
			{
				state.proc(currTime);
			}
			
			if (state.isNormalize())
			{
				state = stateNormal;
			}
		}
	}
	
	/**
	 * Picks the face picture by kind range and draws it at the given scale, restoring the image's
	 * previous scale (and rotation to 0) afterwards. Ranges are tested in order; KIND_BLOCK falls
	 * in none of them and draws nothing. Example: KIND_SP_MAHJONG_MULTIPLY_4 (1402) uses
	 * imgMahjongSp[2], and KIND_SP_MAHJONG_POINT_3000 (1422) uses imgMahjongPoint[2].
	 */
	private void drawMahjongPic(Canvas canvas, int dstx, int dsty, float sclae) {		
		StageIngameRscMgr.MahjongRsc mrsc =
			StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();

		if (kind < KIND_SPECIAL_START)
		{
			GAImg imgMj = mrsc.imgMahjongPics[kind];
			float oldScale = imgMj.getScale();
			if (behaviour.getRotation()) {
				imgMj.setDegrees(MahjongBehaviour.BEHAVIOUR_ROTATION_VALUE);
			} else {
				imgMj.setDegrees(0.0f);
			}
			imgMj.setScale(sclae);			
			imgMj.draw(canvas, dstx - 2, dsty - 3);
			imgMj.setScale(oldScale);
			imgMj.setDegrees(0.0f);
			return;
		}
		
		if (kind == KIND_GIFT_BOX)
		{
			GAImg imgMj = mrsc.imgMahjongGiftBox;
			float oldScale = imgMj.getScale();
			imgMj.setScale(sclae);						
			imgMj.draw(canvas, dstx - 1, dsty - 1);
			imgMj.setScale(oldScale);
			return;
		}

		if ((kind >= KIND_MEDAL_START) && (kind < (KIND_MEDAL_START + KIND_MEDAL_COUNT)))
		{
			int index = kind - KIND_MEDAL_START;
			GAImg imgMj = mrsc.imgMahjongMedal;
			float oldScale = imgMj.getScale();
			// The three medals sit side by side; with a 90 px wide strip, silver (index 1) takes
			// source x 30 to 60.
			int srcw = imgMj.getBmp().getWidth() / KIND_MEDAL_COUNT;
			int srch = imgMj.getBmp().getHeight();
			int srcsx = index * srcw;
			int srcsy = 0;
			imgMj.setScale(sclae);
			imgMj.drawFromSrc(canvas, dstx - 2, dsty, srcsx, srcsy, srcw, srch);
			imgMj.setScale(oldScale);
			return;
		}
		
		if ((kind >= KIND_BONUS_START) && (kind <= KIND_BONUS_C))
		{
			int index = kind - KIND_BONUS_START;
			GAImg imgMj = mrsc.imgMahjongBonusStart[index];
			float oldScale = imgMj.getScale();
			imgMj.setScale(sclae);
			imgMj.draw(canvas, dstx - 2, dsty - 3);
			imgMj.setScale(oldScale);
			return;
		}
		
		if ((kind >= KIND_BONUS_GAME) && (kind <= KIND_BONUS_GAME_COOKIE_GOLD))
		{
			// The extra -1 maps KIND_BONUS_GAME_ERASER (1301) to index 0 and
			// KIND_BONUS_GAME_COOKIE_GOLD (1309) to index 8.
			int index = kind - KIND_BONUS_GAME - 1;
			GAImg imgMj = mrsc.imgBonusMahjong[index];
			float oldScale = imgMj.getScale();
			if (behaviour.getRotation()) {
				imgMj.setDegrees(MahjongBehaviour.BEHAVIOUR_ROTATION_VALUE);
			} else {
				imgMj.setDegrees(0.0f);
			}			
			imgMj.setScale(sclae);
			imgMj.draw(canvas, dstx - 2, dsty - 3);
			imgMj.setScale(oldScale);
			imgMj.setDegrees(0.0f);
			return;
		}

		// Covers only the eight multiplier kinds 1400 to 1407; fever (1410) and the point kinds
		// are handled below.
		if ((kind >= KIND_SP_MAHJONG_START) && (kind < (KIND_SP_MAHJONG_MULTIPLY_9 + 1)))
		{
			int index = kind - KIND_SP_MAHJONG_START;
			GAImg imgMj = mrsc.imgMahjongSp[index];
			float oldScale = imgMj.getScale();
			imgMj.setScale(sclae);
			imgMj.draw(canvas, dstx - 2, dsty - 3);
			imgMj.setScale(oldScale);
			return;
		}
		
		if (kind == KIND_SP_MAHJONG_FEVER)
		{
			GAImg imgMj = mrsc.imgMahjongFever;
			float oldScale = imgMj.getScale();
			imgMj.setScale(sclae);
			imgMj.draw(canvas, dstx - 2, dsty - 3);			
			imgMj.setScale(oldScale);
			return;
		}
		
		if ((kind >= KIND_SP_MAHJONG_POINT_1000) && (kind < (KIND_SP_MAHJONG_POINT_9000 + 1)))
		{
			int index = kind - KIND_SP_MAHJONG_POINT_1000;
			GAImg imgMj = mrsc.imgMahjongPoint[index];
			float oldScale = imgMj.getScale();
			imgMj.setScale(sclae);
			imgMj.draw(canvas, dstx - 2, dsty - 3);
			imgMj.setScale(oldScale);
			return;			
		}

		if ((kind >= KIND_FAKE_START) && (kind < (KIND_FAKE_START + KIND_FAKE_COUNT)))
		{
			GAImg imgMj = null;
			switch (kind)
			{
			case KIND_FAKE1:
				imgMj = mrsc.imgMahjongFake[0];
				break;
			case KIND_FAKE2:
				imgMj = mrsc.imgMahjongFake[1];
				break;
			case KIND_FAKE3:
				imgMj = mrsc.imgMahjongFake[2];
				break;
			}

			if (imgMj != null)
			{
				int posX;
				int posY;
				
				// Fake pictures are centred on the given point; at a raised scale they move a
				// further 12 px up and left.
				if (sclae > 1.0f)
				{
					posX = dstx - (imgMj.getBmp().getWidth() / 2) - 12;
					posY = dsty - (imgMj.getBmp().getHeight() / 2) - 12;
				}
				else
				{
					posX = dstx - (imgMj.getBmp().getWidth() / 2);
					posY = dsty - (imgMj.getBmp().getHeight() / 2);			
				}
				
				float oldScale = imgMj.getScale();
				imgMj.setScale(sclae);
				imgMj.draw(canvas, posX, posY);
				imgMj.setScale(oldScale);
			}

			return;
		}
	}
	
	private void drawMahjongPicUnknown(Canvas canvas, int dstx, int dsty, float sclae) {		
		StageIngameRscMgr.MahjongRsc mrsc =
			StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
		
		GAImg imgMj = mrsc.imgMahjongUnknown;
		float oldScale = imgMj.getScale();
		imgMj.setScale(sclae);
		imgMj.draw(canvas, dstx - 2, dsty - 3);
		imgMj.setScale(oldScale);
	}
	
	/**
	 * Adds the current shock offset so the whole tile jolts, then draws the down or normal
	 * background and the face at 1.3 or 1.0 scale.
	 */
	private void drawNormal(Canvas canvas, int dstx, int dsty, boolean down)
	{
		int posX = behaviour.shockPosX + dstx;
		int posY = behaviour.shockPosY + dsty;

		StageIngameRscMgr.MahjongRsc mrsc =
			StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();				

		if (down)
		{
	        mrsc.imgMahjongBGDown.draw(canvas, posX, posY);
		} else {
	        mrsc.imgMahjongBG.draw(canvas, posX, posY);
		}

		if (down)
		{
			drawMahjongPic(canvas, posX, posY, 1.3f);
		} else {
			drawMahjongPic(canvas, posX, posY, 1.0f);
		}
	}
	
	/**
	 * Same as drawNormal at rest, but with the unknown picture in place of the real face.
	 */
	private void drawUnknown(Canvas canvas, int dstx, int dsty, boolean down)
	{
		int posX = behaviour.shockPosX + dstx;
		int posY = behaviour.shockPosY + dsty;

		StageIngameRscMgr.MahjongRsc mrsc =
			StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();				

        mrsc.imgMahjongBG.draw(canvas, posX, posY);
		drawMahjongPicUnknown(canvas, posX, posY, 1.0f);
	}
	
	/**
	 * A playing break animation hides the still image; after it ends the still image shows, and
	 * once destroyed (image null) nothing is drawn.
	 */
	private void drawBlock(Canvas canvas, int dx, int dy)
	{
		if (blockCurrAni != null && !blockCurrAni.isEnded())
		{
			blockCurrAni.draw(canvas, dx, dy);
		}
		else if (blockCurrImg != null)
		{
			blockCurrImg.draw(canvas, dx, dy);
		}
	}
	
	/**
	 * Every draw here uses the cell position shifted 26 right and 30 down. While a tile-level
	 * animation runs it replaces the state's face, and behaviour overlays are drawn on top either
	 * way.
	 */
	public void render(Canvas canvas, int dstx, int dsty)
	{
		int dx = dstx + 26;
		int dy = dsty + 30;
		
		if (kind == KIND_BLOCK)
		{
			drawBlock(canvas, dx, dy);
		}
		else
		{		
			if (runningAni)
			{
				if (aniCurrent.isDrawing())
				{
					aniCurrent.draw(canvas, dx, dy);
				}
			}
			else
			{
				state.render(canvas, dx, dy);
			}
			
			behaviour.render(canvas, dx, dy);
		}
	}
	
	/**
	 * Passes the unshifted position; renderHint and the freeze state's renderAfter add the 26/30
	 * shift themselves.
	 */
	public void renderAfter(Canvas canvas, int dstx, int dsty)
	{
		behaviour.renderHint(canvas, dstx, dsty);
		state.renderAfter(canvas, dstx, dsty);
	}

	/**
	 * renderDown는 사용자가 패를 터치 시 바깥으로 살짝 튀어나온 곳에 출력한다.
	 */
	public void renderDown(Canvas canvas, int dstx, int dsty)
	{
		// Blocks have no raised look and draw nothing here.
		int dx = dstx + 26;
		int dy = dsty + 30;
	
		if (kind != KIND_BLOCK)
		{		
			if (runningAni)
			{
				if (aniCurrent.isDrawing())
				{
					aniCurrent.draw(canvas, dx, dy);
				}
			}
			else
			{
				behaviour.renderDown(canvas, dx, dy);
				state.renderDown(canvas, dx, dy);
			}
		}
	}
	
	/**
	 * Only a tile reporting STATE_HIDDEN reacts, by showing its face for 1000 ms; the result says
	 * whether that happened.
	 */
	public boolean onSelect(long currTime)
	{
		boolean success = false;
		if (state.getState() == MahjongStateBase.STATE_HIDDEN)
		{
			startHiddenRolling(currTime, 1000L);
			success = true;
		}
		
		return success;
	}
	
	/**
	 * For blocks each touch takes one life and plays the matching break; once life is already 0
	 * the touch only returns true. Example: life 2, a touch gives 1 (blockImgBroken2 and its
	 * animation), the next gives 0 (destroy animation, after which proc removes the block), and a
	 * further touch returns true. Other kinds always return false.
	 */
	public boolean onTouchSpecail()
	{
		boolean destroyed = false;
		if (kind == KIND_BLOCK)
		{
			if (blockLife > 0)
			{				
				--blockLife;
				breakBlock(blockLife);
			}
			else
			{
				destroyed = true;
			}				
		}
		
		return destroyed;
	}
	
	/**
	 * Destroys the block outright whatever life remains; for other kinds it only sets blockLife to
	 * 0.
	 */
	public void breakBlock()
	{
		blockLife = 0;
		breakBlock(blockLife);
	}
	
	/**
	 * For any life value on a block, sound 29 plays and blockState becomes BREAKING; lives above 2
	 * pick no new image or animation.
	 */
	private void breakBlock(int life)
	{
		if (kind == KIND_BLOCK)
		{
			switch (life)
			{
			case 0:
				blockCurrImg = null;
				blockCurrAni = blockAniDestory;
				break;

			case 1:
				blockCurrImg = blockImgBroken2;
				blockCurrAni = blockAniBroken2;
				break;

			case 2:
				blockCurrImg = blockImgBroken1;
				blockCurrAni = blockAniBroken1;
				break;
			}
			
	        GameMgr.instance().getSoundMgr().playEffectSound(29);				

			blockState = BLOCK_STATE_BREAKING;			
			if (blockCurrAni != null)
			{
				blockCurrAni.start(false);
			}
		}
	}

	
	/** 
	 * 터치에 대하여 처리한다.
	 * @return 항상 false
	 */
	public boolean onTouch()
	{		
		// The behaviour and the state both see every touch on a tile that has a state; their
		// results are not used.
		if (state != null)
		{
			behaviour.onTouch();
			state.onTouch();
		}
		
		return false;
	}
	
	public void startHint(long currTime, long hintTime)
	{
		behaviour.startHint(currTime, hintTime);
	}
	
	public void setRotation()
	{
		behaviour.setRotation();
	}
	
	public boolean getRotation()
	{
		return behaviour.getRotation();
	}
	
	public void resetRotation()
	{
		behaviour.resetRotation();
	}
	
	/**
	 * Replaces any pending jolt count.
	 */
	public void setShock(int count)
	{
		behaviour.setShockCount(count);
	}
	
	public int getShock()
	{
		return behaviour.getShockCount();
	}
	
	public void resetShock()
	{
		behaviour.resetShockCount();
	}
}
