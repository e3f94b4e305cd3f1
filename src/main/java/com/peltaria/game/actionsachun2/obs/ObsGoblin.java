package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

/**
 * Boss obstacle of type 7. During an attack it calls unknownRandomMahjongs with 3 once, and its
 * special ability draws a witch character beside it.
 */
public class ObsGoblin extends ObsBossBase {
	public class RscMgr {
		public GAAni aniLeftNormal; 		///< 왼쪽 정상 이미지 애니메이션
		public GAAni aniLeftAttack; 		///< 왼쪽 공격 이미지 애니메이션
		public GAAni aniLeftCatched; 		///< 왼쪽 잡힘 이미지 애니메이션
		public GAAni aniLeftDead; 			///< 왼쪽 사라지는 이미지 애니메이션
		public GAAni aniRightNormal; 		///< 오른쪽 정상 이미지 애니메이션
		public GAAni aniRightAttack; 		///< 오른쪽 공격 이미지 애니메이션
		public GAAni aniRightCatched; 		///< 오른쪽 잡힘 이미지 애니메이션
		public GAAni aniRightDead; 			///< 오른쪽 사라지는 이미지 애니메이션
		public GAAni aniCharicLeft;			///< 특수능력 캐릭터 애니메이션 왼쪽 방향 
		public GAAni aniCharicRight;		///< 특수능력 캐릭터 애니메이션 오른쪽 방향

		/**
		 * Each instance loads its own animations. Right-facing ones come from the mirror
		 * resources, except the character pair, which is swapped.
		 */
		public RscMgr() {
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			this.aniLeftNormal = aniMgr.makeAnimation(R.raw.ani_obs_goblin_move);
			aniLeftWait = aniMgr.makeAnimation(R.raw.ani_obs_goblin_stop);
			aniLeftAttack = aniMgr.makeAnimation(R.raw.ani_obs_goblin_attack);
			aniLeftCatched = aniMgr.makeAnimation(R.raw.ani_obs_goblin_hold);
			aniLeftDead = aniMgr.makeAnimation(R.raw.ani_obs_goblin_remove);

			aniRightNormal = aniMgr.makeAnimation(R.raw.ani_mirror_obs_goblin_move);
			aniRightWait = aniMgr.makeAnimation(R.raw.ani_mirror_obs_goblin_stop);
			aniRightAttack = aniMgr.makeAnimation(R.raw.ani_mirror_obs_goblin_attack);
			aniRightCatched = aniMgr.makeAnimation(R.raw.ani_mirror_obs_goblin_hold);
			aniRightDead = aniMgr.makeAnimation(R.raw.ani_mirror_obs_goblin_remove);
			
			this.aniCharicLeft = aniMgr.makeAnimation(R.raw.ani_mirror_cha_witch);
			this.aniCharicRight = aniMgr.makeAnimation(R.raw.ani_cha_witch);
		}

		public void clear(){
			aniLeftNormal.destroy(); 		///< 왼쪽 정상 이미지 애니메이션
			aniLeftAttack.destroy(); 		///< 왼쪽 공격 이미지 애니메이션
			aniLeftCatched.destroy(); 		///< 왼쪽 잡힘 이미지 애니메이션
			aniLeftDead.destroy(); 			///< 왼쪽 사라지는 이미지 애니메이션
			aniRightNormal.destroy(); 		///< 오른쪽 정상 이미지 애니메이션
			aniRightAttack.destroy(); 		///< 오른쪽 공격 이미지 애니메이션
			aniRightCatched.destroy(); 		///< 오른쪽 잡힘 이미지 애니메이션
			aniRightDead.destroy(); 			///< 오른쪽 사라지는 이미지 애니메이션
			aniCharicLeft.destroy();			///< 특수능력 캐릭터 애니메이션 왼쪽 방향 
			aniCharicRight.destroy();		///< 특수능력 캐릭터 애니메이션 오른쪽 방향
			
			aniLeftNormal= null; 		///< 왼쪽 정상 이미지 애니메이션
			aniLeftAttack= null; 		///< 왼쪽 공격 이미지 애니메이션
			aniLeftCatched= null; 		///< 왼쪽 잡힘 이미지 애니메이션
			aniLeftDead= null; 			///< 왼쪽 사라지는 이미지 애니메이션
			aniRightNormal= null; 		///< 오른쪽 정상 이미지 애니메이션
			aniRightAttack= null; 		///< 오른쪽 공격 이미지 애니메이션
			aniRightCatched= null; 		///< 오른쪽 잡힘 이미지 애니메이션
			aniRightDead= null; 			///< 오른쪽 사라지는 이미지 애니메이션
			aniCharicLeft= null;			///< 특수능력 캐릭터 애니메이션 왼쪽 방향 
			aniCharicRight= null;		///< 특수능력 캐릭터 애니메이션 오른쪽 방향
		}
	}
	
	private RscMgr rscMgr = new RscMgr();		///< 리소스 관리자
	private boolean isAttack = false;				//< 공격 타이밍 여부
	
	@Override
	public int getType(){
		return 7;
	}
	
	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(7);
	}
	
	@Override
	public float getGiftBoxFirstAppearRate(){
		return 0.5F;
	}
	
	@Override
	public float getGiftBoxSecondRate(){
		return 0.1F;
	}
	
	@Override
	public float getGiftBoxIncreaseRate(){
		return 0.1F;
	}

	public ObsGoblin(ObsMgr mgr, int hier) {
		super(mgr, hier);
	}

	@Override
	public void onAppear(){
		// These shared animations and the attack sound settings are set before super.onAppear, so
		// they are in place when it runs.
		aniLeftNormal = rscMgr.aniLeftNormal;
		aniRightNormal = rscMgr.aniRightNormal;
		aniLeftAttack = rscMgr.aniLeftAttack;
		aniRightAttack = rscMgr.aniRightAttack;
		aniLeftCatched = rscMgr.aniLeftCatched;
		aniRightCatched = rscMgr.aniRightCatched;
		aniLeftDead = rscMgr.aniLeftDead;
		aniRightDead = rscMgr.aniRightDead;
		maxCharge = getMaxCharge();
		sndObsAttackEffectType = 44;
		setSndAttackTime(48, 500L);
		super.onAppear();
	}
	
	@Override
	public void clear() {
		super.clear();
		// This must be the last call on the instance, because rscMgr is null afterwards.
		rscMgr.clear();
		rscMgr = null;
	}

	@Override
	public void clearAbnormalStatus(){
		super.clearAbnormalStatus();
		if(aniCharicCurrState != null)
			aniCharicCurrState.stop();
		// 잡힌 이미지로 변경
		if(direction == 0){
			// Direction 0 uses the left-facing caught animation, and any other value uses the
			// right-facing one.
			aniCharicCurrState = aniLeftCatched;
		}else{
			aniCharicCurrState = aniRightCatched;
		}
		aniCharicCurrState.start(true);
	}
	
	@Override
	void onAttack() {
		super.onAttack();
		// Re-arms the tick-42 effect in procAttack for the new attack.
		isAttack = false;
	}

	@Override
	protected void procAttack() {
		super.procAttack();
		int tick = aniCharicCurrState.getCurrTick();
		// This fires once per attack, on the first frame the animation is at tick 42 or later.
		// isAttack stops later frames from repeating it until onAttack resets the flag.
		if(isAttack == false && tick >= 42){
			StageIngameMgr.instance().getIngameMatrix().unknownRandomMahjongs(3, true);
			isAttack = true;
		}
	}

	@Override
	protected void procClear(){
		aniCharicCurrState.proc();
		long currTime = timer.getCurrentTime();
		// The clear state lasts 500 ms from timeStateStart, and then the goblin disappears.
		if(currTime - timeStateStart > 500L){
			onDisappear();
		}
	}
	
	@Override
	void startCharic() {
		super.startCharic();
		// An x of 240 splits the screen into halves, and the character animation is chosen from
		// the goblin's half.
		if(posx<240){
			aniCharic = rscMgr.aniCharicLeft;
		}else{
			aniCharic = rscMgr.aniCharicRight;
		}
		charicExcuteTick = 10;
		sndCharicExctueEffectType = 41;
		GameMgr.instance().getSoundMgr().playEffectSound(33);
		aniCharic.start(false);
	}
	
	@Override
	protected void setCatchedLoc(int tx, int ty) {
		GAField obsArea = mgr.getObsArea();
		// Keeps the caught position at least 50 px inside every edge of the obstacle area. For
		// example, with a left edge of 0, a tx of 20 becomes 50.
		if(tx < obsArea.getLeft() + 50){
			tx = obsArea.getLeft() + 50;
		}else if(tx > obsArea.getRight() - 50){
			tx = obsArea.getRight() - 50;
		}

		if(ty < obsArea.getTop() + 50){
			ty = obsArea.getTop() + 50;
		}else if(ty > obsArea.getBottom() - 50){
			ty = obsArea.getBottom() - 50;
		}

		posx = tx;
		posy = ty;
	}

	@Override
	protected void drawCharic(Canvas canvas, int basex, int basey){
		if(isHaveCharic()){
			if(aniCharic == null)
				return;
			int chrPosY = posy, chrPosX;
			// 화면 밖으로 넘어가지 않도록 반대편에 그림
			if(posx<240){
				chrPosX = posx + 200;
			}
			else{
				chrPosX = posx - 200;
			}
			aniCharic.draw(canvas, basex + chrPosX, basey + chrPosY);
		}
	}
}
