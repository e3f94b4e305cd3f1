/*
 * Keeps a group of obstacles plus a set of ink blobs, and drives a character animation that
 * crosses the screen and then acts on every obstacle. Obstacles sit in three lists. obssAdd and
 * obssDel collect additions and removals, and proc applies them before and after it iterates obss,
 * so obss is never changed while being iterated. charicActive picks a crossing direction and row
 * from the obstacles' positions. charicProc then advances that animation each frame and, once it
 * reaches the trigger point, calls actionByCharic on each obstacle. render draws hierarchy 0, then
 * hierarchy 1, then each renderAfter, then the character on top.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

import java.util.ArrayList;
import java.util.LinkedList;

public class ObsOctopusMgr extends ObsBase{
	
    /*************************************************************************
     * 객체생성자, 초기화, 삭제
     *************************************************************************/
	public ObsOctopusMgr(ObsMgr mgr, int hierarchy) {
		super(mgr, hierarchy);
	}
	
	/**
	 * The type code 6 matches the value passed to mgr.isHaveCharic and the case handled by
	 * makeObstacle.
	 */
	public int getType(){
		return 6;
	}
	
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(6);
	}

	public void onAppear(){
		super.onAppear();
		// The new obstacle goes into obssAdd, so it joins obss and starts receiving proc calls
		// only on the next proc.
		ObsBase obs = makeObstacle(6, 1);
		obs.onAppear();
		obssAdd.add(obs);
		// Resetting the animation here lets charicActive start a fresh crossing after each
		// appearance.
		currCharicAni = null;
	}

	/**
	 * Only type 6 is handled; any other type returns null, and the caller in onAppear would then
	 * fail on obs.onAppear().
	 */
	public ObsBase makeObstacle(int obsObjType, int hierType){
		ObsBase obs = null;
		ObsMgr obsMgr;
		switch(obsObjType){
		case 6:
			obsMgr = StageIngameMgr.instance().getObsMgr();
			obs = new ObsOctopus(obsMgr, hierType, this);
			break;
		}
		return obs;
	}

	public void clearAbnormalStatus(){
		for(ObsBase obs : obss){
			if(obs.isRunnging()){
				obs.clearAbnormalStatus();
			}
		}
	}

	public void onDisappear(){
		super.onDisappear();
	}

	/**
	 * Releases the animations and empties and nulls every list, so proc, render and the touch
	 * handlers must not run afterwards. Ink blobs are first copied into inksDestroy so that inks
	 * is not modified while it is being iterated.
	 */
	public void clear(){
		rscMgr.clear();
		rscMgr = null;
		if(!obss.isEmpty())
		{
			for(ObsBase obs : obss){
				obs.clear();
			}
			obss.clear();
		}
		if(!obssAdd.isEmpty())
		{
			for(ObsBase obs : obssAdd){
				obs.clear();
			}
			obssAdd.clear();
		}
		if(!obssDel.isEmpty())
		{
			for(ObsBase obs : obssDel){
				obs.clear();
			}
			obssDel.clear();
		}
		obss = null;
		obssAdd = null;
		obssDel = null;
		if(inks != null){
			for(ObsInk objInk : inks){
				inksDestroy.add(objInk);
			}
			for(ObsInk objZombie : inksDestroy){
				objZombie.clear();
				inks.remove(objZombie);
			}
			inksDestroy.clear();
		}
	}

	protected void onMakeGiftBox(){

	}
	
	protected void onAddMissionCountCommon(){

	}
	
    /*************************************************************************
     * 프로세싱, 충돌처리
     *************************************************************************/
	public void proc() {
		if(!obssAdd.isEmpty())
		{
			for(ObsBase obs : obssAdd){
				obss.add(obs);
			}
			obssAdd.clear();
		}

		for(ObsBase obs : obss){
			if(obs.isRunnging()){
				obs.proc();
			}
		}

		if(!obssDel.isEmpty())
		{
			for(ObsBase obs : obssDel){
				obs.clear();
				obss.remove(obs);
			}
			obssDel.clear();
		}

		charicProc();
	}

	/**
	 * An animation proc() result of 10 or more is the trigger point: on every frame where that
	 * holds, each obstacle in obss gets actionByCharic, whether or not it is running.
	 */
	private void charicProc(){
		if(isHaveCharic()){
			boolean reached = false;
			if(currCharicAni != null){
				reached = currCharicAni.proc() >= 10;
			}
			if(currCharicAni != null){
				if(reached){
					for(ObsBase obs : obss){
						obs.actionByCharic();
					}
					return;
				}
			}
		}
	}
	
    /*************************************************************************
     * 렌더링
     *************************************************************************/
	public void render(Canvas canvas, int basex, int basey) {
		for(ObsBase obs : obss){
			if(obs.isVisible() && obs.getHeirarchy() == 0){
				obs.render(canvas, basex, basey);
			}
		}
		for(ObsBase obs : obss){
			if(obs.isVisible() && obs.getHeirarchy() == 1){
				obs.render(canvas, basex, basey);
			}
		}
		for(ObsBase obs : obss){
			if(obs.isVisible()){
				obs.renderAfter(canvas, basex, basey);
			}
		}
		
		// chrPosX is set to 0 in charicActive, so the character is drawn from the horizontal
		// screen centre at the row chosen there.
		int dstx = ObsMgr.Screen.width/2 + basex + chrPosX;
		int dsty = basey + chrPosY;
		if(currCharicAni != null){
			currCharicAni.draw(canvas, dstx, dsty);
		}
	}
	
    /*************************************************************************
     * 입력이벤트 처리
     *************************************************************************/
	public boolean onTouchMove(int tx, int ty) {
		boolean finished = true;
		for(ObsBase obs : obss){
			if(obs.isRunnging()){
				if(!obs.onTouchMove(tx, ty)){
					finished = false;
				}
			}
		}
		return finished;
	}

	public boolean onTouchUp(int tx, int ty) {
		boolean finished = true;
		for(ObsBase obs : obss){
			if(obs.isRunnging()){
				if(!obs.onTouchUp(tx, ty)){
					finished = false;
				}
			}
		}
		return finished;
	}

	/** 특정 누적체크 필요한 것은 오버라이드 */
	public boolean isNotValidPixel(int tx, int ty){
		for(ObsBase obs : obss){
			if(obs.isRunnging()){
				if(!obs.isNotValidPixel(tx, ty)){
					return false;
				}
			}
		}
		return true;
	}

	public void generateObs(ObsBase obs){
		obs.onAppear();
		obssAdd.add(obs);
	}

	public void deleteObs(ObsBase obs){
		obssDel.add(obs);
	}
	
	/**
	 * The character is placed on the last visible hierarchy-1 obstacle found. If there is none, it
	 * uses the average of the visible hierarchy-0 ones: obstacles at (100,200) and (300,400) give
	 * (200,300), and since 200 < 240 the left-to-right animation plays.
	 */
	public void charicActive() {
		if(currCharicAni != null){
			return;
		}
		if(isHaveCharic() == false){
			return;
		}
		int obsPosX = -1;
		int obsPosY = -1;
		for(ObsBase obs : obss){
			if(obs.isVisible() && obs.getHeirarchy() == 1){
				obsPosX = obs.getX();
				obsPosY = obs.getY();
			}
		}
		if(obsPosX < 0 && obsPosY < 0){
			int subCenterPosX = 0;
			int subCenterPosY = 0;
			int count = 0;
			for(ObsBase obs : obss){
				if(obs.isVisible() && obs.getHeirarchy() == 0){
					subCenterPosX += obs.getX();
					subCenterPosY += obs.getY();
					count++;
				}
			}
			obsPosX = subCenterPosX / count;
			obsPosY = subCenterPosY / count;
		}
		chrPosX = 0;
		chrPosY = obsPosY;
		if(obsPosX < 240){
			currCharicAni = rscMgr.aniCharicLeftToRight;
		}else{
			currCharicAni = rscMgr.aniCharicRightToLeft;
		}
		currCharicAni.start(false);
		GameMgr.instance().getSoundMgr().playEffectSound(39);

	}
	
	
    /*************************************************************************
     * 잉크관련 메소드
     *************************************************************************/
	public ObsInk makeInk(int dir){
		if(null == inks){
			inks = new ArrayList<ObsInk>(8);
		}
		if(null == inksDestroy){
			inksDestroy = new ArrayList<ObsInk>(8);
		}

		int posx = 0, posy = 0;
		int startX = 80;
		int startY = 75;
		int doubleStartX = startX*2;
		int doubleStartY = startY*2;
		int repeatCount = 0;
		boolean isOverrap = true;
		/***************************************************************/
		for(ObsInk objInk : inks){
			if(objInk.isInkEnd()){
				inksDestroy.add(objInk);
			}
		}
		for(ObsInk objZombie : inksDestroy){	
			objZombie.clear();
			inks.remove(objZombie);
		}
		inksDestroy.clear();
		/***************************************************************/

		if(inks.size() < 8){ //겹치나 안겹치나 확인
	        while(isOverrap){
	        	int escapeCount = 0;
	        	// The random position stays inset 80 px horizontally and 75 px vertically. For a
	        	// 480-wide screen, nextInt(320) + 80 yields x in 80..399.
	        	posx = random.nextInt(ObsMgr.Screen.width - doubleStartX) + startX;
	        	posy = random.nextInt(ObsMgr.Screen.height - doubleStartY) + startY;
	        	// A candidate is accepted only when it overlaps none of the existing blobs.
	        	// Comparisons are counted across all attempts, and reaching 10 abandons placement
	        	// with null.
	        	for(ObsInk ink : inks){
	        		if(!ink.isOverrap(posx, posy)){
	        			escapeCount++;
	        		}
	        		if(escapeCount == inks.size()){
	        			isOverrap = false;
	        		}
	        		repeatCount++;
	        		if(repeatCount >= 10){
	        			return null;
	        		}
	        	}

	        	// With no existing blobs the for loop does not run, so the first random position
	        	// is taken.
	        	if(inks.isEmpty()){
	        		isOverrap = false;
	        	}
	        }
	        ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
	        ObsInk ink = new ObsInk(obsMgr, 0, this);
	        inks.add(ink);
	        ink.init(posx,posy,dir);
	        return ink;
		}
		return null;

	}

    /*************************************************************************
     * 멤버 필드
     *************************************************************************/

	private GAAni currCharicAni;
	private int chrPosX;
	private int chrPosY;

	private ArrayList<ObsInk> inks = null;
	private ArrayList<ObsInk> inksDestroy = null;
	
	/**
	 * The initializer runs during construction, so StageIngameMgr's animation manager must already
	 * exist when this object is created.
	 */
	private RscMgr rscMgr = new RscMgr();
	public class RscMgr{
		public GAAni aniCharicLeftToRight;
		public GAAni aniCharicRightToLeft;
		
		public RscMgr(){
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			// The left-to-right crossing uses the mirrored resource, and right-to-left uses the
			// plain one.
			aniCharicLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_cha_firefighter);
			aniCharicRightToLeft = aniMgr.makeAnimation(R.raw.ani_cha_firefighter);
		}

		public void clear(){
			aniCharicLeftToRight.destroy();
			aniCharicRightToLeft.destroy();
			aniCharicLeftToRight = null;
			aniCharicRightToLeft = null;
		}
	}
	
	/**
	 * obss holds the live obstacles, and obssAdd and obssDel are the pending changes applied by
	 * proc.
	 */
	private LinkedList<ObsBase> obss = new LinkedList<ObsBase>();
	private LinkedList<ObsBase> obssAdd = new LinkedList<ObsBase>();
	private LinkedList<ObsBase> obssDel = new LinkedList<ObsBase>();
}
