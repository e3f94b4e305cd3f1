/*
 * Runs a slime obstacle on top of ObsBossBase, supplying its own left and right animations,
 * sounds, goal range and catch clamping. It overrides the attack, clear and combo steps of the
 * base state flow. During an attack, once the attack animation reaches tick 33, it calls the
 * matrix's freezeRandomMahjong a single time; onAttack resets the flag for the next attack. A
 * forced clear waits 300 timer units, then plays the death animation for the current facing. The
 * obstacle disappears when that animation ends. The combo path starts the death animation at
 * character tick 12 and disappears once both animations have ended.
 */
package com.peltaria.game.actionsachun2.obs;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class ObsSlime extends ObsBossBase {
	/**
	 * Time at which the delayed death starts; set by clearAbnormalStatus and zeroed once it fires.
	 */
	protected long delayBomb;
	protected boolean isBomb;
	private RscMgr rscMgr = new RscMgr();
	
	/**
	 * Set once the freeze has fired during the current attack, and cleared by onAttack.
	 */
	private boolean isAttack = false;
	
	@Override
	public int getType() {
		return 10;
	}

	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(10);
	}

	@Override
	public float getGiftBoxFirstAppearRate(){
		return 0.5f;
	}
	@Override
	public float getGiftBoxSecondRate(){
		return 0.1f;
	}
	@Override
	public float getGiftBoxIncreaseRate(){
		return 0.1f;
	}
		
	public ObsSlime(ObsMgr mgr, int hier) {
		super(mgr, hier);
	}
	
	@Override
	protected void setGoal() {
		goalx = random.nextInt(280)+100; //pos 100~ 379
		goaly = random.nextInt(304)+100; //pos 100~ 403
	}
	
	/**
	 * 등장 이펙트 동작 시작
	 */
	@Override
	public void onAppear() {	
		// Points the base-class animation fields at this slime's set and sets the sounds before
		// super.onAppear() runs at the end.
		aniLeftNormal = rscMgr.aniLeftNormal;
		aniLeftWait = rscMgr.aniLeftWait;
		aniLeftAttack = rscMgr.aniLeftAttack;
		aniLeftCatched = rscMgr.aniLeftCatched;
		aniLeftDead = rscMgr.aniLeftDead;
		
		aniRightNormal = rscMgr.aniRightNormal;
		aniRightWait = rscMgr.aniRightWait;
		aniRightAttack=  rscMgr.aniRightAttack;
		aniRightCatched=  rscMgr.aniRightCatched;
		aniRightDead=  rscMgr.aniRightDead;
		
		maxCharge = getMaxCharge();
		
		isBomb = false;
		delayBomb = 0;
		sndObsAttackEffectType = 47;
		setSndAttackTime(51, 500); //차지 완료된후 사운드 지연 시키기
		super.onAppear();
	}
	
	/**
	 * 메모리 정리 해준다.
	 */
	@Override
	public void clear() {
		super.clear();
		rscMgr.clear();
		rscMgr = null;;
	}
	
	/**
	 * 잠시 뒤에 폭발하고 사라진다. 
	 * 그사이 장애물 동작은 멈춤. 
	 */
	@Override
	public void clearAbnormalStatus() {	
		//OBS_STATE_CLEAR 상태에서 애니매이션 끝나면 onDisappear() 호출됨
		super.clearAbnormalStatus();
		isBomb = true;
		// procClear swaps to the death animation once this time is reached.
		delayBomb = timer.getCurrentTime() + 300;
	}
	
	/**
	 *  공격끝났을때 
	 */
	@Override
	protected void onAttack() {
		super.onAttack();
		isAttack = false;
	}

	/**
	 * 1. 찬이 콤비네이션 명중 or 클리어 등의 이유로 슬라임이 없어져야함.
	 * 2. 슬라임 애니매이션이 끝나면 장애물도 사라진다. 
	 */
	@Override
	protected void procClear() {
		// Two phases. While isBomb is set, it waits until delayBomb, then starts the one-shot
		// death animation for the current direction and clears isBomb. After that, the obstacle
		// disappears when that animation ends.
		aniCharicCurrState.proc();
		
		if(isBomb == false){
			if(aniCharicCurrState.isEnded()){
				onDisappear();
			}	
		}else{
			long currTime = timer.getCurrentTime();
			if(currTime >= delayBomb){
				if(aniCharicCurrState != null){aniCharicCurrState.stop();}
				if(direction == 0){ //left
					aniCharicCurrState = aniLeftDead;	
				}else{
					aniCharicCurrState = aniRightDead;	
				}
				aniCharicCurrState.start(false);
				isBomb= false;
				delayBomb = 0;
			}		
		}
	}

	/**
	 * 모양 바꿔주기 포함
	 */
	@Override
	protected void procAttack(){
		super.procAttack();
		
		int tick = aniCharicCurrState.getCurrTick();
		// The isAttack guard makes the freeze fire only once per attack, even though the tick
		// stays at or above 33 for several frames.
		if(isAttack == false && tick >= 33){
			StageIngameMgr.instance().getIngameMatrix().freezeRandomMahjong(2, 50000);
			isAttack = true;
		}
	}

	/**
	 *  죽을때 보여주기
	 */
	@Override
	protected void procCharic() {
		if(isHaveCharic() == false){
			return ;
		}			
		
		if(aniCharic != null){
			int tick = aniCharic.proc();

			// At combo tick 12 the slime switches to its death animation, facing left (0) when
			// posx > 240 and right otherwise.
			if(tick == 12){

				if(aniCharicCurrState != null){aniCharicCurrState.stop();}

				if(posx > 240){
					direction = 0;//left
				}else {
					direction = 1;
				}
				
				if(direction == 0){ //left
					aniCharicCurrState = aniLeftDead;	
				}else{
					aniCharicCurrState = aniRightDead;	
				}

				if(sndCharicExctueEffectType > 0){
					GameMgr.instance().getSoundMgr().playEffectSound(sndCharicExctueEffectType);
				}

				//죽는 모션
				aniCharicCurrState.start(false);
			}
			
			// Disappears only after both the slime's death animation and the character animation
			// have ended.
			if(aniCharicCurrState.isEnded() && aniCharic.isEnded()){
				onDisappear();
			}
		}
	}

	
	/**
	 * 리소스 설정해야함.
	 * 찬이가 나오도록 함.
	 */
	@Override
	void startCharic() {
		super.startCharic();
		
		// Picks the character art by the same posx > 240 split that procCharic uses for the death
		// direction.
		if(posx > 240){
			aniCharic = rscMgr.aniCharicLeft;
		}else{
			aniCharic = rscMgr.aniCharicRight;
		}
		
		// Set to 12, the same tick procCharic checks to start the death animation.
		charicExcuteTick = 12;
		sndCharicExctueEffectType = 35;
		
		GameMgr.instance().getSoundMgr().playEffectSound(32);
		aniCharic.start(false);
	}
	
	@Override
	protected void setCatchedLoc(int tx, int ty) {
		GAField obsArea = mgr.getObsArea();
		int obsCenterX = tx;
		if(obsCenterX < (obsArea.getLeft() + 50)){
			obsCenterX = (obsArea.getLeft() + 50);
		}else if(obsCenterX > (obsArea.getRight() - 50)){
			obsCenterX = (obsArea.getRight() - 50);
		}
		
		int obsCenterY = ty;
		if(obsCenterY < (obsArea.getTop() + 50)){
			obsCenterY = (obsArea.getTop() + 50);
		}else if(obsCenterY > (obsArea.getBottom() - 50)){
			obsCenterY = (obsArea.getBottom() - 50);
		}					
		
		posx = obsCenterX;
		posy = obsCenterY;
	}
	
	/**
	 * 슬라임 리소스 관리
	 */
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
		
		/**
		 * Normal and wait load the same resource as separate instances, and the right-side set
		 * uses mirrored resources.
		 */
		public RscMgr(){
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			
			aniLeftNormal = aniMgr.makeAnimation(R.raw.ani_obs_slime_move);
			aniLeftWait = aniMgr.makeAnimation(R.raw.ani_obs_slime_move);;
			aniLeftAttack = aniMgr.makeAnimation(R.raw.ani_obs_slime_attack);;
			aniLeftCatched = aniMgr.makeAnimation(R.raw.ani_obs_slime_hold);;
			aniLeftDead = aniMgr.makeAnimation(R.raw.ani_obs_slime_remove);;
			
			aniRightNormal = aniMgr.makeAnimation(R.raw.ani_mirror_obs_slime_move);;
			aniRightWait = aniMgr.makeAnimation(R.raw.ani_mirror_obs_slime_move);;
			aniRightAttack=  aniMgr.makeAnimation(R.raw.ani_mirror_obs_slime_attack);;
			aniRightCatched=  aniMgr.makeAnimation(R.raw.ani_mirror_obs_slime_hold);;
			aniRightDead=  aniMgr.makeAnimation(R.raw.ani_mirror_obs_slime_remove);;
		
			aniCharicLeft = aniMgr.makeAnimation(R.raw.ani_mirror_cha_firemon);
			aniCharicRight = aniMgr.makeAnimation(R.raw.ani_cha_firemon);
		}

		/**
		 * Destroys each animation through its own destroy() and nulls the field.
		 */
		public void clear(){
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
