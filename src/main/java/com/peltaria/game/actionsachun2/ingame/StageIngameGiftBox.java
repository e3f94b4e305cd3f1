/*
 * Runs the in-game gift box. Each time a gift box pair is matched, onPairGiftBox picks a random
 * reward from a weighted table chosen by game mode and starts that reward's animation. proc must
 * then be called every frame: it advances the animation and applies the reward when the animation
 * reaches a set tick. The bomb item instead runs a second explosion animation before it clears
 * abnormal statuses. The executed flag links these paths, so a reward still pending when the next
 * box is paired is applied at once rather than lost.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.Random;

public class StageIngameGiftBox {
	public static final int STATE_NONE = 0;
	public static final int STATE_RUNNING = 1;
	
	public static final int ITEM_TYPE_NONE = 0;
	public static final int ITEM_TYPE_BONUS_30 = 1;
	public static final int ITEM_TYPE_BONUS_100 = 2;
	public static final int ITEM_TYPE_ERASER = 3;
	public static final int ITEM_TYPE_SHUFFLE = 4;
	public static final int ITEM_TYPE_HINT = 5;
	public static final int ITEM_TYPE_TIMEUP = 6;
	public static final int ITEM_TYPE_BOMB = 7;
	public static final int ITEM_TYPE_COOKIE1 = 8;
	public static final int ITEM_TYPE_COOKIE2 = 9;
	public static final int ITEM_TYPE_COOKIE3 = 10;
	
	public static final short CAT = 1;
	public static final short CHICK = 2;
	public static final short GLASS = 3;
	public static final short CACTUS = 4;
	public static final short TURTLE = 5;
	public static final short PENGUIN = 6;
	public static final short DEVIL = 7;
	public static final short SUCCU = 8;
	public static final short ROCK = 9;
	public static final short SLIME = 10;
	
	private int state;
	private GAAni aniCurr;
	private int currItemType;
	/**
	 * Animation tick at which the reward fires. For the bomb it is first a tick of the gift box
	 * animation (15), then a tick of aniBomb (10) once the explosion starts.
	 */
	private int excuteTick;
	/**
	 * True once the current reward has been applied. init sets it true, so pairing the first box
	 * finds nothing pending.
	 */
	private boolean executed;
	private Random random;
	
	/**
	 * These two are made once here and owned by this object, unlike aniCurr, which points at
	 * shared item resources; initGame stops them.
	 */
	private GAAni aniBomb;
	private GAAni aniCookie;
	
	/**
	 * Whether aniBomb has been started and should be advanced by procBomb.
	 */
	private boolean startBomb;
	
	public StageIngameGiftBox()
	{
		// Seeded with the current time so the item sequence differs between runs.
		random = new Random(GATimer.getSystemAbsoluteTime());
		
		aniBomb = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_item_boom);
		aniCookie = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_giftbox_cookie_winking);
		startBomb = false;
	}
	
	public void init()
	{
		state = STATE_NONE;
		currItemType = ITEM_TYPE_NONE;
		executed = true;
		
		// aniCurr is borrowed from the item resources, so it is only stopped and dropped here.
		if(aniCurr != null) aniCurr.stop();
		aniCurr = null;
		excuteTick = 0;
		startBomb = false;
	}
	
	public void initGame()
	{
		init();
		
		if(aniBomb != null) aniBomb.stop();
		if(aniCookie != null) aniCookie.stop();
	}
	
	// Picks an item by cumulative chance thresholds over a random value in [0, 100)
	private int getRandomItemTypeMode1Min()
	{
		int itemType = ITEM_TYPE_NONE;
		int chance = 100;
		
		int randomValue = random.nextInt(chance);
		// Ranges: 0-19 bonus 30, 20-39 bonus 100, 40-49 eraser, 50-59 shuffle, 60-69 hint, 70-79
		// bomb, 80-89 one cookie, 90-95 two cookies, 96-99 three cookies. For example, 72 passes
		// six checks and returns ITEM_TYPE_BOMB.
		int maxValue = 0;
		
		maxValue += 20;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BONUS_30;
			return itemType;
		}
		
		maxValue += 20;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BONUS_100;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_ERASER;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_SHUFFLE;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_HINT;
			return itemType;
		}
		
		// Zero width: no value can land here, so this table never yields time-up.
		maxValue += 0;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_TIMEUP;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BOMB;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_COOKIE1;
			return itemType;
		}
		
		maxValue += 6;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_COOKIE2;
			return itemType;
		}
		
		return ITEM_TYPE_COOKIE3;
	}
	
	// Picks an item by cumulative chance thresholds over a random value in [0, 100)
	private int getRandomItemTypeModeNormal()
	{
		int itemType = ITEM_TYPE_NONE;
		int chance = 100;
		
		int randomValue = random.nextInt(chance);
		// Ranges: 0-19 bonus 30, 20-29 bonus 100, 30-39 eraser, 40-49 shuffle, 50-59 hint, 60-69
		// time-up, 70-79 bomb, 80-89 one cookie, 90-95 two cookies, 96-99 three cookies.
		int maxValue = 0;
		
		maxValue += 20;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BONUS_30;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BONUS_100;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_ERASER;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_SHUFFLE;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_HINT;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_TIMEUP;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_BOMB;
			return itemType;
		}
		
		maxValue += 10;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_COOKIE1;
			return itemType;
		}
		
		maxValue += 6;
		if(randomValue < maxValue)
		{
			itemType = ITEM_TYPE_COOKIE2;
			return itemType;
		}
		
		return ITEM_TYPE_COOKIE3;
	}
	
	private void startAni()
	{
		// The old animation and any running explosion are stopped first, so a new box replaces
		// whatever the previous one was still showing.
		if(aniCurr != null)
		{
			aniCurr.stop();
			aniCurr = null;
		}
		if(aniBomb != null)
		{
			aniBomb.stop();
			startBomb = false;
		}
		
		// Each case chooses the animation to play and the tick at which execute fires.
		StageIngameRscMgr.ItemRsc itemRsc = StageIngameMgr.instance().getIngameRscMgr().getItemRsc();
		
		switch(currItemType)
		{
			case ITEM_TYPE_BONUS_30:
				aniCurr = itemRsc.aniGiftBoxBouns30;
				excuteTick = 10;
				break;
			case ITEM_TYPE_BONUS_100:
				aniCurr = itemRsc.aniGiftBoxBouns100;
				excuteTick = 10;
				break;
			case ITEM_TYPE_ERASER:
				aniCurr = itemRsc.aniGiftBoxEraser;
				excuteTick = 10;
				break;
			case ITEM_TYPE_SHUFFLE:
				aniCurr = itemRsc.aniGiftBoxShuffle;
				excuteTick = 10;
				break;
			case ITEM_TYPE_HINT:
				aniCurr = itemRsc.aniGiftBoxHint;
				excuteTick = 10;
				break;
			case ITEM_TYPE_TIMEUP:
				aniCurr = itemRsc.aniGiftBoxTime;
				excuteTick = 10;
				break;
			case ITEM_TYPE_BOMB:
				aniCurr = itemRsc.aniGiftBoxBomber;
				// Later firing tick; at this tick procBomb starts the explosion instead of
				// applying an effect.
				excuteTick = 15;
				startBomb = false;
				break;
			case ITEM_TYPE_COOKIE1:
				aniCurr = itemRsc.aniGiftBoxCookiePlsu1;
				excuteTick = 10;
				
				// The cookie items also play the winking cookie overlay, which procCommon advances
				// alongside aniCurr.
				if(aniCookie != null) aniCookie.start(false);
				break;
			case ITEM_TYPE_COOKIE2:
				aniCurr = itemRsc.aniGiftBoxCookiePlsu2;
				excuteTick = 10;
				
				if(aniCookie != null) aniCookie.start(false);
				break;
			case ITEM_TYPE_COOKIE3:
				aniCurr = itemRsc.aniGiftBoxCookiePlsu3;
				excuteTick = 10;
				
				if(aniCookie != null) aniCookie.start(false);
				break;
		}
		
		if(aniCurr != null) aniCurr.start(false);
	}
	
	public void onPairGiftBox(long currTime)
	{
		// A box paired before the previous reward fired still applies that reward now, choosing
		// the bomb path when needed.
		if(!executed) 
		{
			if(currItemType == ITEM_TYPE_BOMB) executeBomb();
			else execute(currTime);
		}
		
		state = STATE_RUNNING;
		// game mode 1 is the one-minute mode
		currItemType = GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode() == 1 ? 
				getRandomItemTypeMode1Min() : getRandomItemTypeModeNormal();
		// Stopped here so the overlay replays only if startAni picks a cookie item.
		if(aniCookie != null) aniCookie.stop();
		
		executed = false;
		startAni();
	}
	
	private void execute(long currTime)
	{
		StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
		
		switch(currItemType)
		{
			case ITEM_TYPE_BONUS_30:
				ingameData.getScoreData().addScore(30);
				GameMgr.instance().getSoundMgr().playEffectSound(30);
				break;
			case ITEM_TYPE_BONUS_100:
				ingameData.getScoreData().addScore(100);
				GameMgr.instance().getSoundMgr().playEffectSound(30);
				break;
			case ITEM_TYPE_ERASER:
				StageIngameMgr.instance().getIngameMatrix().setEraser(false);
				GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(23, 1);
				break;
			case ITEM_TYPE_SHUFFLE:
				StageIngameMgr.instance().getIngameMatrix().shuffleAllMahjongs();
				GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(25, 1);
				break;
			case ITEM_TYPE_HINT:
				long duration = 1000L;
				// Base of 1000 plus the title bonus scaled by 1000; a bonus of 2 gives 3000.
				duration += (long) (TitleMgr.hintTimeBonus() * 1000);
				
				StageIngameMgr.instance().getIngameMatrix().hintRandomPair(3, currTime, duration);
				GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(24, 1);
				break;
			case ITEM_TYPE_TIMEUP:
				// One-minute play adds a flat 5000. Other modes add 30000 plus the title's item
				// time bonus.
				if(ingameData.isOneMinute()) StageIngameMgr.instance().getGameModeMgr().getIngameProc().getIngameTimer().addItemTime(5000L);
				else {
					int addItemTIme = 30000 + TitleMgr.itemTimeBonus();
					StageIngameMgr.instance().getGameModeMgr().getIngameProc().getIngameTimer().addItemTime(addItemTIme);
				}
				GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(26, 1);
				break;
			case ITEM_TYPE_BOMB:
				GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(27, 1);
				break;
			case ITEM_TYPE_COOKIE1:
				StageIngameMgr.instance().getIngameData().getScoreData().addCookie(1);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
			case ITEM_TYPE_COOKIE2:
				StageIngameMgr.instance().getIngameData().getScoreData().addCookie(2);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
			case ITEM_TYPE_COOKIE3:
				StageIngameMgr.instance().getIngameData().getScoreData().addCookie(3);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
		}
		// Marks the reward as applied, so onPairGiftBox will not apply it again.
		executed = true;
	}
	
	private void executeBomb()
	{
		// The bomb's effect clears every abnormal status on the in-game process and counts toward
		// the same mission value as the bomb case in execute.
		StageIngameMgr.instance().getGameModeMgr().getIngameProc().clearAllAbnormalStatus();
		
		GameMgr.instance().getGameDataMgr().getMissionData().addMissionValue(27, 1);
		executed = true;
	}
	
	private void procCommon(long currTime)
	{
		if(aniCurr != null)
		{
			// If the animation ends without ever returning excuteTick, executed stays false and
			// the reward is applied at the next onPairGiftBox.
			int tick = aniCurr.proc();
			if(aniCookie != null) aniCookie.proc();
			
			if(tick == excuteTick) execute(currTime);
			
			// Ending the animation ends the running state, which also stops render from drawing.
			if(aniCurr.isEnded())
			{
				state = STATE_NONE;
				aniCurr = null;
			}
		}
		else state = STATE_NONE;
	}
	
	private void procBomb(long currTime)
	{
		// With neither animation present, the branches below fall through to applying the bomb at
		// once.
		if(aniCurr == null && aniBomb == null) 
			state = STATE_NONE;
		
		if(aniCurr != null)
		{
			int tick = aniCurr.proc();
			
			// The gift box animation reached its firing tick. excuteTick is now reused as the
			// explosion's firing tick, so the effect lands partway through the explosion rather
			// than at its start.
			if(tick == excuteTick) 
			{
				aniBomb.start(false);
				excuteTick = 10;
				startBomb = true;
			}
		}
		else if(aniBomb != null) 
		{
			aniBomb.start(false);
			excuteTick = 10;
			startBomb = true;
		}
		else 
		{
			executeBomb();
			state = STATE_NONE;
			startBomb = false;
		}
		
		// The state returns to none only when the explosion animation finishes, not when the
		// effect fires.
		if(aniBomb != null)
		{
			if(startBomb)
			{
				int tick = aniBomb.proc();
				if(tick == excuteTick) executeBomb();
				if(aniBomb.isEnded())
				{
					state = STATE_NONE;
					startBomb = false;
				}
			}
		}
		else 
		{
			executeBomb();
			state = STATE_NONE;
			startBomb = false;
		}
	}
	
	public void proc(long currTime)
	{
		// Nothing is advanced while idle. The bomb needs its own two-stage handler; every other
		// item uses the common one.
		if(state == STATE_RUNNING)
		{
			switch(currItemType)
			{
				case ITEM_TYPE_BOMB:
					procBomb(currTime);
					break;
				default:
					procCommon(currTime);
					break;
			}
		}
	}
	
	public void render(Canvas canvas, int basex, int basey)
	{
		// Draws in overlay order: gift box animation, then explosion, then cookie wink, all at the
		// same base position.
		if(state == STATE_RUNNING)
		{
			if(aniCurr != null) aniCurr.draw(canvas, basex, basey);
			if(aniBomb != null) aniBomb.draw(canvas, basex, basey);
			
			if(aniCookie != null) aniCookie.draw(canvas, basex, basey);
		}
	}
}
