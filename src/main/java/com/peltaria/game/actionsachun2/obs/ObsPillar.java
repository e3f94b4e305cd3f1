/*
 * A boss obstacle that waits, moves to random spots, charges, and attacks by shaking every mahjong
 * tile, using separate left- and right-facing animation sets. onAppear copies the resource
 * animations into the inherited slots before the base setup runs. proc drives the state machine:
 * state 1 waits, state 2 moves with easing, state 3 attacks, and states 4 and 5 hand off to the
 * inherited procCharic and procClear. While caught, only the caught animation advances. A helper
 * character with a hammer animation is drawn beside the pillar during state 4, on the side facing
 * the screen centre.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class ObsPillar extends ObsBossBase{
    /*************************************************************************
     * 객체생성자, 초기화, 삭제
     *************************************************************************/

	public float getGiftBoxFirstAppearRate(){
		return 0.5f;
	}
	public float getGiftBoxSecondRate(){
		return 0.1f;
	}
	public float getGiftBoxIncreaseRate() {
		return 0.1f;
	}
	
	public int getType(){
		// The type code 8 is also the value passed to mgr.isHaveCharic.
		return 8;
	}

	public boolean isHaveCharic() {
		return mgr.isHaveCharic(8);
	}

	public ObsPillar(ObsMgr mgr, int hierarchy) {
		super(mgr, hierarchy);
	}

	public void onAppear(){
		// The animation slots must be filled before super.onAppear(), which may start one of them.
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
		sndObsAttackEffectType = 46;
		setSndAttackTime(50, 1470L); //unit : tick, millisec

		super.onAppear();
	}

	/**
	 * Switches to the removal animation for the current facing (direction 0 is left) and plays it
	 * once, after stopping whatever was running.
	 */
	public void clearAbnormalStatus(){
		super.clearAbnormalStatus();
		if(aniCharicCurrState != null){
			aniCharicCurrState.stop();
		}
		if(direction == 0){
			aniCharicCurrState = aniLeftDead;
		}else{
			aniCharicCurrState = aniRightDead;
		}
		aniCharicCurrState.start(false);
	}

	public void clear(){
		// The base cleanup runs first, and the shared animations are destroyed afterwards.
		super.clear();
		rscMgr.clear();
		rscMgr = null;
	}

    /*************************************************************************
     * 프로세싱, 충돌처리
     *************************************************************************/
	void onAttack(){
		super.onAttack();
		// Re-arms procAttack so the tile shake fires once for each attack.
		isAttack = false;
	}

    public void proc() {
	    long passedTime = timer.getCurrentTime() - timeStateStart;
		/*******************************************************************/
		/** 기존 사운드 타이밍 관련 코드 상속 */
		if(soundTimingStartTime != 0){
			long passedSndTime = timer.getCurrentTime() - soundTimingStartTime;
			if(passedSndTime >= soundTimingLimitTime){
				if(sndObsTimingEffectType > 0){
					GameMgr.instance().getSoundMgr().playEffectSound(sndObsTimingEffectType);
					soundTimingStartTime = 0;
				}
			}
		}
		/*******************************************************************/
        if(catched)
        {
    		aniCatched.proc();
        }
        else
        {
    		aniCharicCurrState.proc(); //애니메이션이 state변화와 무관하게 동작
        	
    		switch(state){
    			case 1:
    				// Each elapsed wait adds one charge. Below maxCharge the pillar moves; the
    				// wait that makes the charge reach maxCharge triggers an attack instead.
    				if(passedTime >= timeWaitDurationTime){
    					charge++;
        				if(charge < maxCharge){
        					startRandomMove();
        				}else{
        					onAttack();
        				}
    				}
    				break;
    				
    			case 2:
    				if(passedTime >= timeMoveDurationTime ){
    					posx = goalx;
    					posy = goaly;
    					onWait();
    				} else {
    					// This is an ease-out movement: the remaining offset is (goal - start) *
    					// (remaining / T)^2. For T = 1000 ms, start 100, goal 300 and 500 ms
    					// passed, 500*500*200/1000/1000 = 50, giving posx = 250. At 0 ms passed
    					// the offset is the full 200, giving the start position.
    					long remainTime = timeMoveDurationTime - passedTime;
    					
    					int movedX = (int)(remainTime * remainTime * (goalx - startx) / timeMoveDurationTime / timeMoveDurationTime);
    					int movedY = (int)(remainTime * remainTime * (goaly - starty) / timeMoveDurationTime / timeMoveDurationTime);
    					

    					posx = goalx - movedX;
    					posy = goaly - movedY;
    				}
    				break;

    			case 3:
    				procAttack();
    				// When the attack animation finishes, the pillar returns to its normal
    				// animation for its facing and begins a new random move.
    				if(aniCharicCurrState.isEnded())
    				{
    					aniCharicCurrState = (direction == 0 ? aniLeftNormal : aniRightNormal);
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

    protected void procAttack(){
		super.procAttack();
		int tick = aniCharicCurrState.getCurrTick();
		// Tick 49 of the attack animation is the impact frame, and the isAttack flag keeps the
		// shake from repeating on later ticks.
		if(isAttack == false && tick >= 49){
			StageIngameMgr.instance().getIngameMatrix().shockAllMahjongs(8);
			isAttack = true;
		}
	}
    
	void startCharic(){
		super.startCharic();

		// A pillar on the right half (x > 240) gets the mirrored character drawn 50 px to its
		// left. Otherwise the plain character is drawn 50 px to its right, so the helper stands
		// between the pillar and the centre.
		if(getX() > 240)
		{
			aniCharic = rscMgr.aniCharicLeft;
			offsetxDrawCharic = -50;
		}
		else
		{
			aniCharic = rscMgr.aniCharicRight;
			offsetxDrawCharic = 50;
		}

		charicExcuteTick = 11; //기본은 다르게 규정 불필요
		sndCharicExctueEffectType = 42;
		// Effect 34 plays immediately, while effect 42 is stored for the moment the character
		// reaches tick 11.
		GameMgr.instance().getSoundMgr().playEffectSound(34);
		offsetyDrawCharic = 0; //<-기본은0,  <- 몬스터, 아이템교환대상 등은 별도의 값 별도 제정(장애물마다 다를 수 있음)
		aniCharic.start(false);
	}

	protected void drawCharic(Canvas canvas, int basex, int basey){
		if( isHaveCharic() && aniCharic != null)
		{
			int dstx = posx + basex + offsetxDrawCharic;
			int dsty = posy + basey + offsetyDrawCharic;
			aniCharic.draw(canvas, dstx, dsty);
		}
	}

	/**
	 * Clamps the grab point to the obstacle area inset by 50 px on each side. With an area of left
	 * 0 and right 480, tx = 20 becomes 50 and tx = 470 becomes 430.
	 */
	protected void setCatchedLoc(int tx, int ty){
		GAField obsArea = null;
		obsArea = mgr.getObsArea();
		
		if(tx < obsArea.getLeft() + 50)
		{
			tx = obsArea.getLeft() + 50;
		}
		else if(tx > obsArea.getRight() - 50)
		{
			tx = obsArea.getRight() - 50;
		}			
		
		if(ty < obsArea.getTop() + 50)
		{
			ty = obsArea.getTop() + 50;
		}
		else if(ty > obsArea.getBottom() - 50)
		{
			ty = obsArea.getBottom() - 50;
		}
       	posx = tx;
       	posy = ty;
	}
	
    /*************************************************************************
     * 멤버 필드
     *************************************************************************/
	private RscMgr rscMgr = new RscMgr();
	private boolean isAttack = false;
	private int offsetxDrawCharic;
	private int offsetyDrawCharic;
	
	public class RscMgr{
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
			
		public RscMgr(){
    		// All twelve animations come from StageIngameMgr's animation manager, so it must exist
    		// when the pillar is constructed. The Right set uses the mirrored resources.
    		GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
    		aniLeftNormal = aniMgr.makeAnimation(R.raw.ani_obs_pillar_move_02);
    		aniLeftWait = aniMgr.makeAnimation(R.raw.ani_obs_pillar_move_01);
    		aniLeftAttack = aniMgr.makeAnimation(R.raw.ani_obs_pillar_hit);
    		aniLeftCatched = aniMgr.makeAnimation(R.raw.ani_obs_pillar_hold);
    		aniLeftDead = aniMgr.makeAnimation(R.raw.ani_obs_pillar_remove);
    		aniRightNormal = aniMgr.makeAnimation(R.raw.ani_mirror_obs_pillar_move_02);
    		aniRightWait = aniMgr.makeAnimation(R.raw.ani_mirror_obs_pillar_move_01);
    		aniRightAttack = aniMgr.makeAnimation(R.raw.ani_mirror_obs_pillar_hit);
    		aniRightCatched = aniMgr.makeAnimation(R.raw.ani_mirror_obs_pillar_hold);
    		aniRightDead = aniMgr.makeAnimation(R.raw.ani_mirror_obs_pillar_remove);
    		
    		aniCharicLeft = aniMgr.makeAnimation(R.raw.ani_mirror_cha_hammermon);
    		aniCharicRight = aniMgr.makeAnimation(R.raw.ani_cha_hammermon);
    	}

    	public void clear(){
    		// Destroys each of the twelve animations and nulls its reference, so this must be
    		// called at most once per pillar.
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
}
