/*
 * Runs one boss obstacle whose animations come in a left set and a mirrored right set. RscMgr
 * builds every animation once, onAppear copies them into the inherited animation fields, and proc
 * drives a per-frame loop of waiting, easing toward a random goal and attacking. Each finished
 * wait adds one charge, and when charge reaches maxCharge the boss attacks. Partway through the
 * attack animation, procAttack adds two fake tiles to the in-game matrix once. While caught, only
 * the caught animation advances and the state loop is frozen.
 */
package com.peltaria.game.actionsachun2.obs;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class ObsEmperor extends ObsBossBase
{
	
	////////////////////////////////////////////////////////////////
	// variables
	////////////////////////////////////////////////////////////////
	
	// render resources
	public class RscMgr
	{	
		/**
		 * The left and right sets hold the same five poses, and the right ones are built from the
		 * mirror resources; elsewhere in this class direction 0 selects the left set.
		 */
		public GAAni aniLeftNormal;
		public GAAni aniLeftWait;
		public GAAni aniLeftAttack;
		public GAAni aniLeftCatched;
		public GAAni aniLeftDead;
		
		public GAAni aniRightNormal;
		public GAAni aniRightWait;
		public GAAni aniRightAttack;
		public GAAni aniRightCatched;
		public GAAni aniRightDead;
		
		public GAAni aniCharicLeft;
		public GAAni aniCharicRight;
		
		public RscMgr()
		{
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			
			aniLeftNormal = aniMgr.makeAnimation(R.raw.ani_obs_penguin_move_01);
			aniLeftWait = aniMgr.makeAnimation(R.raw.ani_obs_penguin_move_02);
			aniLeftAttack = aniMgr.makeAnimation(R.raw.ani_obs_penguin_attack);
			aniLeftCatched = aniMgr.makeAnimation(R.raw.ani_obs_penguin_hold);
			aniLeftDead = aniMgr.makeAnimation(R.raw.ani_obs_penguin_remove);
			
			aniRightNormal = aniMgr.makeAnimation(R.raw.ani_mirror_obs_penguin_move_01);
			aniRightWait = aniMgr.makeAnimation(R.raw.ani_mirror_obs_penguin_move_02);
			aniRightAttack = aniMgr.makeAnimation(R.raw.ani_mirror_obs_penguin_attack);
			aniRightCatched = aniMgr.makeAnimation(R.raw.ani_mirror_obs_penguin_hold);
			aniRightDead = aniMgr.makeAnimation(R.raw.ani_mirror_obs_penguin_remove);
			
			aniCharicLeft = aniMgr.makeAnimation(R.raw.ani_cha_twister);
			aniCharicRight = aniMgr.makeAnimation(R.raw.ani_mirror_cha_twister);
		}
		
		/**
		 * Destroys all twelve animations and nulls the fields, so the object can't be used again
		 * after this and must be cleared only once.
		 */
		public void clear()
		{
			aniLeftNormal.destroy();
			aniLeftWait.destroy();
			aniLeftAttack.destroy();
			aniLeftCatched.destroy();
			aniLeftDead.destroy();
			
			aniRightNormal.destroy();
			aniRightWait.destroy();
			aniRightAttack.destroy();
			aniRightCatched.destroy();
			aniRightDead.destroy();
			
			aniCharicLeft.destroy();
			aniCharicRight.destroy();
			
			aniLeftNormal = null;
			aniLeftWait = null;
			aniLeftAttack = null;
			aniLeftCatched = null;
			aniLeftDead = null;
			
			aniRightNormal = null;
			aniRightWait = null;
			aniRightAttack = null;
			aniRightCatched = null;
			aniRightDead = null;
			
			aniCharicLeft = null;
			aniCharicRight = null;
		}
	}
	
	// status variables
	private boolean isAttack = false;
	
	/**
	 * Built during construction, so its animations exist before onAppear copies them.
	 */
	private RscMgr rscMgr = new RscMgr();
	
	@Override
	public int getType()
	{
		return 9;
	}
	
	@Override
	public boolean isHaveCharic()
	{
		// Asks the manager with the same id that getType returns.
		return mgr.isHaveCharic(9);
	}
	
	@Override
	public float getGiftBoxFirstAppearRate()
	{
		return 0.5f;
	}

	@Override
	public float getGiftBoxSecondRate()
	{
		return 0.1f;
	}
	
	@Override
	public float getGiftBoxIncreaseRate()
	{
		return 0.1f;
	}
	
	////////////////////////////////////////////////////////////////
	// init
	////////////////////////////////////////////////////////////////
	
	public ObsEmperor(ObsMgr mgr, int hier)
	{
		super(mgr, hier);
	}
	
	@Override
	public void onAppear()
	{
		// Points the inherited per-direction fields at this boss's animations; they are reassigned
		// on every appearance and refer to the same GAAni objects as rscMgr.
		aniLeftNormal = rscMgr.aniLeftNormal;
		aniLeftWait = rscMgr.aniLeftWait;
		aniLeftAttack = rscMgr.aniLeftAttack;
		aniLeftCatched = rscMgr.aniLeftCatched;
		aniLeftDead = rscMgr.aniLeftDead;
		
		aniRightNormal = rscMgr.aniRightNormal;
		aniRightWait = rscMgr.aniRightWait;
		aniRightAttack = rscMgr.aniRightAttack;
		aniRightCatched = rscMgr.aniRightCatched;
		aniRightDead = rscMgr.aniRightDead;
		
		maxCharge = getMaxCharge();
		
		sndObsAttackEffectType = 45;
		setSndAttackTime(49, 500L);
		super.onAppear();
	}
	
	@Override
	public void clear()
	{
		super.clear();
		rscMgr.clear();
		// With rscMgr nulled, startCharic can't run after clear.
		rscMgr = null;
	}
	
	@Override
	void onAttack()
	{
		super.onAttack();
		// Rearms procAttack's one-shot fake-tile spawn for the new attack.
		isAttack = false;
	}
	
	@Override
	public void clearAbnormalStatus()
	{
		super.clearAbnormalStatus();
		
		// Replaces whatever charic-state animation is playing with the one-shot dead animation for
		// the current facing.
		if(aniCharicCurrState != null)
			aniCharicCurrState.stop();	
		if(direction == 0)
			aniCharicCurrState = aniLeftDead;
		else
			aniCharicCurrState = aniRightDead;
		
		aniCharicCurrState.start(false);
	}
	
	@Override
	public void proc()
	{
		// Elapsed time in the current state; the wait and move branches below compare it against
		// their durations.
		long passedTime = timer.getCurrentTime() - timeStateStart;
		
		if (soundTimingStartTime != 0)
		{
			long passedSndTime = timer.getCurrentTime() - soundTimingStartTime;
			
			// Plays the timing sound once and clears the start time; if no positive sound type is
			// set, the start time stays and this check repeats every frame.
			if (passedSndTime >= soundTimingLimitTime)
			{
				if (sndObsTimingEffectType > 0)
				{
					GameMgr.instance().getSoundMgr().playEffectSound(sndObsTimingEffectType);
				
					soundTimingStartTime = 0;
				}
			}
		}
		
		if (catched)
		{
			// the boss does not move up and down while caught
			aniCatched.proc();
		}
		else
		{
			aniCharicCurrState.proc();
			
			switch (state)
			{
			case 1:
				// With maxCharge 3, the first two finished waits lead to random moves and the
				// third leads to onAttack.
				if (passedTime >= timeWaitDurationTime)
				{
					++charge;
					if (charge < maxCharge)
					{
						startRandomMove();
					}
					else
					{
						onAttack();
					}
				}
				break;
				
			case 2:
			{
				if (passedTime >= timeMoveDurationTime)
				{
					// Snaps exactly to the goal so integer rounding in the easing never leaves the
					// boss short.
					posx = goalx;
					posy = goaly;					
					onWait();
				}
				else
				{
					// Ease-out movement: the distance still to cover is the full offset times the
					// square of the remaining time fraction. For a 1000 ms move from x 0 to 100,
					// at 500 ms remainTime is 500, movedX is 500*500*100/1000/1000 = 25, and posx
					// is 75.
					long remainTime = timeMoveDurationTime - passedTime;
					int movedX = (int)(remainTime * remainTime * (goalx - startx) / timeMoveDurationTime/timeMoveDurationTime);
					int movedY = (int)(remainTime * remainTime * (goaly - starty) / timeMoveDurationTime/timeMoveDurationTime);
					posx = goalx - movedX;
					posy = goaly - movedY;
				}
			}
				break;
				
			case 3:
				procAttack();
				// When the one-shot attack animation ends, the looping normal animation for the
				// current facing takes over and a new move starts, which restarts the wait and
				// charge cycle.
				if(aniCharicCurrState.isEnded() == true)
				{
					aniCharicCurrState = direction == 0 ? aniLeftNormal : aniRightNormal;
					aniCharicCurrState.start(true);
					
					startRandomMove();
				}
				break;
				
			case 4:
				procCharic();
				break;
				
			case 5:
				procClear();
				break;
			}
		}
	}
	
	@Override
	protected void procAttack()
	{
		super.procAttack();
		
		int tick = aniCharicCurrState.getCurrTick();
		// Tick 30 of the attack animation is the spawn point; isAttack limits each attack to one
		// spawn of two fake tiles while the tick stays at or past 30.
		if(isAttack == false && tick >= 30)
		{
			StageIngameMgr.instance().getIngameMatrix().makeFakeMahjongs(2);
			isAttack = true;
		}
	}
	
	@Override
	void startCharic()
	{
		super.startCharic();
		// A posx above 240 selects aniCharicLeft, otherwise aniCharicRight; either one runs once.
		if(posx > 240)
			aniCharic = rscMgr.aniCharicLeft;
		else
			aniCharic = rscMgr.aniCharicRight;
		charicExcuteTick = 10;
		
		GameMgr.instance().getSoundMgr().playEffectSound(38);
		
		aniCharic.start(false);
	}
	
	@Override
	protected void setCatchedLoc(int tx, int ty)
	{
		// Clamps the caught position inside the obstacle area with a margin of 50 on the left,
		// right and top and 100 at the bottom. With an area left of 0, tx 20 becomes 50. The lower
		// bound is checked first, so in an area too narrow for both margins the value ends at the
		// lower bound.
		GAField obsArea = mgr.getObsArea();
		
		int obsCenterX = tx;
		if (obsCenterX < obsArea.getLeft() + 50)
		{
			obsCenterX = obsArea.getLeft() + 50;
		}
		else if (obsCenterX > obsArea.getRight() - 50)
		{
			obsCenterX = obsArea.getRight() - 50;
		}
		
		int obsCenterY = ty;
		if (obsCenterY < obsArea.getTop() + 50)
		{
			obsCenterY = obsArea.getTop() + 50;
		}
		else if (obsCenterY > obsArea.getBottom() - 100)
		{
			obsCenterY = obsArea.getBottom() - 100;
		}
		
		posx = obsCenterX;
		posy = obsCenterY;
	}
}
