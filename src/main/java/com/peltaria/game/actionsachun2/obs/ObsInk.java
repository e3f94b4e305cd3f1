/*
 * A rubbable ink blot obstacle, created and tracked by an ObsOctopusMgr. init places it and picks
 * the left or mirrored right animations, so it must run before onAppear, which resets the rub
 * state and starts the ink creation animation. Rubbing in onTouchMove fades the ink and removes it
 * once enough distance builds up. With the special ability owned, rubbing or lifting a finger on
 * the ink calls octopusMgr.charicActive, and actionByCharic plays a fade-out animation whose end
 * calls onDisappear. onDisappear removes the blot from octopusMgr and sets the flag that isInkEnd
 * reports.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

/**
 * 문어발의 먹물 장애물.
 * 사운드를 고려해서 처리해야 함.
 */
public class ObsInk extends ObsBase{
	/**
	 * Each ObsInk builds its own set of one ink image and six animations, so mirroring or fading
	 * the image affects only this blot.
	 */
	public class RscMgr{
		public GAImg imgInk;
		public GAAni aniLeftInkCreate;
		public GAAni aniLeftCharic;
		public GAAni aniLeftHand;
		public GAAni aniRightInkCreate;
		public GAAni aniRightCharic;
		public GAAni aniRightHand;
		
		public RscMgr(){
			this.imgInk = StageIngameMgr.instance().getImgMgr().makeImage(R.drawable.ef_octopus_01);
			this.imgInk.setAlign(5);
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			this.aniLeftInkCreate = aniMgr.makeAnimation(R.raw.ani_obs_octopus_footprint);
			this.aniLeftCharic = aniMgr.makeAnimation(R.raw.ani_obs_octopus_footprint_remove);
			this.aniLeftHand = aniMgr.makeAnimation(R.raw.ani_obs_octopus_footprint_hand_remove);
			this.aniRightInkCreate = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_footprint);
			this.aniRightCharic = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_footprint_remove);
			this.aniRightHand = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_footprint_hand_remove);
		}
		
		public void destroy(){
			GAImgMgr imgMgr = StageIngameMgr.instance().getImgMgr();
			imgMgr.destroy(this.imgInk); this.imgInk = null;
			this.aniLeftInkCreate.destroy();
			this.aniLeftCharic.destroy();
			this.aniLeftHand.destroy();
			this.aniRightInkCreate.destroy();
			this.aniRightCharic.destroy();
			this.aniRightHand.destroy();
			this.aniLeftInkCreate=null;
			this.aniLeftCharic=null;
			this.aniLeftHand=null;
			this.aniRightInkCreate=null;
			this.aniRightCharic=null;
			this.aniRightHand=null;
		}
	}
	
	private static final int DIR_LEFT = 0;
	private static final int DIR_RIGHT = 1;
	
	private RscMgr rscMgr = new RscMgr();
	private ObsOctopusMgr octopusMgr;
	
	private int accumDistance;		
	private boolean isCharicPlay;
	private long soundDelayTime;
	private boolean isInkdestroy;
	
	private GAAni aniCharic;
	private GAAni aniHand;
	private GAAni inkCreateAni;
	
	@Override
	public int getType(){
		return 11;
	}

	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(6);
	}
	
	/**
	 * 먹물은 특수능력을 가지고 있음.
	 * 유효 픽셀은 잉크 이미지 범위.
	 */
	@Override
	public boolean isNotValidPixel(int tx, int ty){
		// The point is tested against the ink image's own pixels, offset by the blot position, so
		// touches on transparent areas of the image do not count.
		if(running == false || visible == false)
			return true;
		if(rscMgr.imgInk.isValidPixel(tx - posx, ty - posy) == false)
			return true;
		return false;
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
	
	public ObsInk(ObsMgr mgr, int hier, ObsOctopusMgr octopusMgr) {
		super(mgr, hier);
		this.octopusMgr = octopusMgr;
	}
	
	/**
	 * Any dir other than DIR_LEFT picks the right-facing set and mirrors the ink image.
	 */
	public void init(int x, int y, int dir){
		this.posx = x;
		this.posy = y;
		if(dir == DIR_LEFT){
			this.aniCharic = rscMgr.aniLeftCharic;
			this.aniHand = rscMgr.aniLeftHand;
			rscMgr.imgInk.setMirror(false);
			this.inkCreateAni = rscMgr.aniLeftInkCreate;
		}else{
			this.aniCharic = rscMgr.aniRightCharic;
			this.aniHand = rscMgr.aniRightHand;
			rscMgr.imgInk.setMirror(true);
			this.inkCreateAni = rscMgr.aniRightInkCreate;
		}
	}
	
	@Override
	public void onAppear(){
		super.onAppear();
		this.accumDistance = 0;
		this.isCharicPlay = false;
		rscMgr.imgInk.setAlpha(255);
		// Starting at -1 lets the first rub play the sound at once, since any current time is
		// greater.
		this.soundDelayTime = -1L;
		inkCreateAni.start(false);
		isInkdestroy=false;
	}

	@Override
	public void onDisappear(){
		// Mission count and gift box run before the blot is removed from octopusMgr, and isInkEnd
		// turns true only after that removal.
		onAddMissionCountCommon();
		onMakeGiftBox();
		this.running = false;
		this.visible = false;
		this.octopusMgr.deleteObs(this);	
		this.isInkdestroy=true;
	}
	
	@Override
	public void clearAbnormalStatus(){
		onDisappear();
	}
	
	@Override
	public void clear(){
		if(rscMgr != null){
			rscMgr.destroy();
			rscMgr = null;
		}
	}
	
	public boolean isInkEnd(){
		return isInkdestroy;
	}
	
	public void destroyRsc(){
		this.rscMgr.destroy();
	}
	
	@Override
	protected void onAddMissionCountCommon(){
		if(StageIngameMgr.instance().getIngameData().isOneMinute() == false)
			StageIngameMgr.instance().getIngameData().getScoreData().addObsTerminatedCount(6, 1);		// 제거한 장애물 수
	}
	
	@Override
	public void proc(){
		super.proc();
		if(isHaveCharic() && isCharicPlay){		// 특수 기능이 있으면 연출 하다가 끝내야 함.
			int tick = aniCharic.proc();
			if(aniCharic.isEnded()){		// 일단 투명한 상태로 사라짐.
				onDisappear();
			}else{
				// 여기서 알파값 관리.....
				int tickMiddle = 18;
				int maxTick = 255;
				// Alpha falls linearly over 18 ticks: tick 0 gives 255, tick 9 gives 127 after the
				// cast, and tick 18 gives 0.
				float alpha = maxTick * (1.0f - ((float)tick / tickMiddle));
				rscMgr.imgInk.setAlpha((int)alpha);
			}
		}
		aniHand.proc();
		inkCreateAni.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey){
		if(visible){
			if(inkCreateAni.isEnded()){
				rscMgr.imgInk.draw(canvas, posx + basex, posy + basey);
			}else{
				inkCreateAni.draw(canvas, posx + basex, posy + basey);
			}
		}
	}

	@Override
	public void renderAfter(Canvas canvas, int basex, int basey){
		if(isHaveCharic() && isCharicPlay){		// 특수 기능이 있으면 연출 하다가 끝내야 함.
			aniCharic.draw(canvas, posx + basex, posy + basey);
		}
		aniHand.draw(canvas, posx + basex, posy + basey);
	}
	
	@Override
	public boolean onTouchMove(int x, int y){
		if(mgr.isDraging()){
			if(rscMgr.imgInk.isValidPixel(x - posx, y -posy)){
				if(isHaveCharic() && isCharicPlay)
					return true;
				// 문지른 이동 거리 누적
				int dx = x -  touchPreX;
				dx = Math.abs(dx);
				int dy = y -  touchPreY;
				dy = Math.abs(dy);
				accumDistance += dx + dy;
				if(isHaveCharic()){
					// With the ability owned, only 5 pixels of rubbing are needed to trigger
					// charicActive.
					int maxAccum = 5;
					if(accumDistance >= maxAccum){
						octopusMgr.charicActive();
					}
				}else{
					int maxAccum = 1400;
					if(accumDistance >= maxAccum){
						onDisappear();
					}else{
						// Dividing by 1540 instead of 1400 keeps the ink partly visible until
						// removal: 0 gives 256, clamped to 255; 700 gives 139; 1399 gives 23.
						int alpha = Math.min(255, (int) ((maxAccum * 1.1f - accumDistance) * 256/ (maxAccum * 1.1f)));
						rscMgr.imgInk.setAlpha(alpha);
						aniHand.start(false);
					}
				}
				// The rub sound plays at most once per 1000 ms of timer time.
				long currTime = timer.getCurrentTime();
				if(currTime > soundDelayTime){
					GameMgr.instance().getSoundMgr().playEffectSound(57); // 여기서 사용해야 잉크 이펙트가 사용됨.
					soundDelayTime = currTime + 1000;
				}
			}
			// The previous point is updated even for moves outside the ink, so the next delta
			// starts from the last real finger position.
			touchPreX = x;
			touchPreY = y;
		}
		return true;
	}
	
	@Override
	public void actionByCharic() {
		aniCharic.start(false);
		this.isCharicPlay = true;
	}
	
	@Override
	public boolean onTouchUp(int x, int y){
		// Returns false when the finger lifts on an ink pixel of a visible blot, and true
		// otherwise.
		super.onTouchUp(x, y);
		if(visible){
			if(rscMgr.imgInk.isValidPixel(x - posx, y -posy)){
				if(isHaveCharic()){
					octopusMgr.charicActive();
				}
				return false;
			}
		}
		return true;
	}
	
	public int getImgWidth(){
		return rscMgr.imgInk.getBmp().getWidth();
	}

	public int getImgHeight(){
		return rscMgr.imgInk.getBmp().getHeight();
	}

	/**
	 * Both centers are found with this blot's bitmap size, so only the offsets matter: with posx
	 * 100, a destX of 129 overlaps, but 130 does not, since the test is strict on both axes.
	 */
	public boolean isOverrap(int destX, int destY){
		int distant = 30;
		int width = rscMgr.imgInk.getBmp().getWidth();
		int height = rscMgr.imgInk.getBmp().getHeight();
		int srcCx = posx + width/2;
		int srcCy = posy + height/2;
		int destCx = destX + width/2;
		int destCy = destY + height/2;
		
		return (Math.abs(srcCx - destCx) < distant && Math.abs(srcCy - destCy) < distant);
	}
}
