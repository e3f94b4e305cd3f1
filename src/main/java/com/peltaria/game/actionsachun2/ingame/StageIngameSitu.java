/*
 * Models one board cell at grid position (x, y) that holds at most one StageIngameMahjong, plus a
 * state code that decides whether the tile is drawn, touched, regenerating or gone. Each frame
 * proc advances the cell: STATE_NORMAL and STATE_BLOCK pass the frame to the tile, and STATE_REGEN
 * waits for regenEndTime and then calls endRegen, which makes the cell STATE_NORMAL and starts the
 * tile. The removal paths (endGame, destroyMahjong, destroyBlock) set STATE_DESTORIED, give the
 * tile to the mahjong manager's deleteMahjong and clear the reference, after which setBlock or
 * setFake can fill the cell again. render draws the tile or the regen image, and renderAfter then
 * draws the effects centred on the cell.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.R;

public class StageIngameSitu {
	public static final short STATE_NONE 		= 0;
	public static final short STATE_NORMAL 		= 1;
	public static final short STATE_DESTORIED 	= 2;
	public static final short STATE_REGEN 		= 3;
	public static final short STATE_BLOCK 		= 4;
		
	public static final short STATE_DRAW_REGEN_NONE		= 0;
	public static final short STATE_DRAW_REGEN_NORMAL		= 1;
	public static final short STATE_DRAW_REGEN_LAST		= 2;
	
	/**
	 * Most queries below gate on this value together with a non-null mahjong; STATE_NONE and
	 * STATE_DESTORIED cells are neither drawn nor touchable.
	 */
	private short state = STATE_NONE;
	/**
	 * Chooses the image renderRegen draws: NORMAL is set by startRegen, and LAST is set by proc
	 * during the final 1000 ms before regenEndTime.
	 */
	private int regenDrawState = STATE_DRAW_REGEN_NONE;
	
	private int x,y;
	/**
	 * Absolute time on the caller's clock at which regeneration finishes; -1 while no regeneration
	 * is pending.
	 */
	private long regenEndTime;
	private boolean commonFlag;	//common로 사용하는 플래그.
	
	private StageIngameMahjong mahjong;
	private GAAni aniDestroyEffect;
	private GAAni aniEreaserEffect;
	
	private GiftBoxGetEffect giftBoxGetEffect;
	
	public StageIngameSitu(int x, int y)
	{
		this.x = x;
		this.y = y;
		regenEndTime = -1;
		
		// The animations are created once per cell and reused; initGame only stops them.
		aniDestroyEffect = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_ef_ingame_check);
		aniEreaserEffect = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_item_eraser);
		giftBoxGetEffect = new GiftBoxGetEffect();
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public short getState()		{ return state; }
	
	public synchronized void setState(short state) { this.state = state; }
	
	public void setMahjong(StageIngameMahjong mahjong)	{ this.mahjong = mahjong; }
	public StageIngameMahjong getMahjong(){ return mahjong; }
	
	public boolean isCommonFlag() {
		return commonFlag;
	}
	
	public void setCommonFlag(boolean commonFlag) {
		this.commonFlag = commonFlag;
	}

	public boolean isDrawable()
	{
		boolean rc = false;
		
		if (mahjong == null)	return false;
		
		// Tiles in REGEN and BLOCK are drawn even though isTouchable rejects them.
		rc = (state == STATE_NORMAL || state == STATE_REGEN || state == STATE_BLOCK);
		return rc;
	}
	//지울수 있을때만 true이다.
	public boolean isSelectable()
	{
		// isTouchable has already checked mahjong for null, so the call below cannot dereference
		// null.
		if (isTouchable()) {
			return mahjong.isSelectable();
		}
		return false;
	}
	//지울수 있을때만 true이다.
	public boolean isEraseable()
	{
		if (isTouchable()) {
			return mahjong.isEraseable();
		}
		return false;
	}
	//열수 있는 상태일때만 true
	public boolean isTouchable()
	{
		return(mahjong != null && state == STATE_NORMAL);
	}
	public boolean isRunngingRegen() {
		return state == STATE_REGEN;
	}
	
	public boolean isOK(StageIngameSitu dst)
	{
		// The destination cell's tile may be null; it is passed to the tile's isOK as is.
		return(state == STATE_NORMAL && mahjong != null ? mahjong.isOK(dst.getMahjong()) : false);
	}
	
	public void initGame()
	{
		// Resets state and effects but leaves the mahjong reference and regenEndTime untouched.
		state = STATE_NONE;
		regenDrawState = STATE_DRAW_REGEN_NONE;
		aniDestroyEffect.stop();
		aniEreaserEffect.stop();
		giftBoxGetEffect.initGame();
	}
	
	public void startGame(long currTime)
	{
		if (mahjong != null)	mahjong.startGame(currTime);
	}
	
	public void endGame()
	{
		// An empty cell keeps its current state; only a cell holding a tile becomes
		// STATE_DESTORIED.
		if (mahjong != null) {
			state = STATE_DESTORIED;
			StageIngameMgr.instance().getIngameMahjongMgr().deleteMahjong(mahjong);
			mahjong = null;
		}
	}
	
	public void startEreaser()
	{
		aniEreaserEffect.start(false);
	}
	
	public void startRegen(StageIngameMahjong mjh, long startTime, long regenTime) {
		// The tile is installed at once but stays untouchable until endRegen; e.g. startTime 5000
		// and regenTime 3000 give regenEndTime 8000.
		state = STATE_REGEN;
		regenDrawState = STATE_DRAW_REGEN_NORMAL;
		mahjong = mjh;
		regenEndTime = (startTime + regenTime);
	}
	
	public void endRegen(long currTime) {
		state = STATE_NORMAL;
		regenDrawState = STATE_DRAW_REGEN_NONE;
		regenEndTime = -1;
		// Dereferences mahjong, so the cell must already hold a tile, as startRegen guarantees.
		mahjong.startGame(currTime);
	}
	
	/**
	 * 패를 생성중일때 강제적으로 끝내고 패를 보여주도록 한다.
	 * 주로 특수한 상황에 패를 보여주고 싶을때 사용.
	 * @param currTime
	 */
	public void forceRegen(long currTime) {
		// Outside STATE_REGEN nothing happens, so a tile already in play is not restarted.
		if (state == STATE_REGEN) {
			endRegen(currTime);
		}
	}
	public void startGiftBoxGetEffect(long currTime) {
		giftBoxGetEffect.start(currTime);
	}
	
	public boolean destroyMahjong() {
		state = STATE_DESTORIED;//소멸 셋팅
		StageIngameMgr.instance().getIngameMahjongMgr().deleteMahjong(mahjong);
		mahjong = null;
		
		// Stopping first makes a repeated destroy replay the effect from its start. The method
		// returns true unconditionally.
		aniDestroyEffect.stop();
		aniDestroyEffect.start(false);
		
		return true;
	}
	
	public void destroyBlock() {
		// The tile is told about the break before it is handed to deleteMahjong; mahjong must be
		// non-null here.
		mahjong.destroyBlock();
		state = STATE_DESTORIED;
		StageIngameMgr.instance().getIngameMahjongMgr().deleteMahjong(mahjong);
		mahjong = null;
	}
	public void setBlock(StageIngameMahjong block) {
		// Fills only a destroyed cell, and the block tile runs in STATE_NORMAL rather than
		// STATE_BLOCK.
		if (state == STATE_DESTORIED) {
			state = STATE_NORMAL;
			setMahjong(block);
			block.startBlock();
		}
	}
	
	public void setFake(StageIngameMahjong fake) {
		// Same condition isFakeSpace reports, so callers can test before placing a fake tile.
		if (state == STATE_NONE || state == STATE_DESTORIED) {
			state = STATE_NORMAL;
			setMahjong(fake);
			fake.startFake();
		}
	}
	
	public boolean isFakeSpace() {
		return (state == STATE_NONE || state == STATE_DESTORIED);
	}
	
	/**
	 * 상황에 있는 패들의 비정상적인 상태를 초기화한다.
	 */
	public void clearAbnormalStatus() {
		if (mahjong != null) {
			mahjong.clearAbnormalStatus();
			
			// After the tile's status is cleared, the listed kinds are removed through
			// destroyMahjong, with its effect; any other kind stays.
			switch(mahjong.getKind()) {
		    case 1500:
		    case 1501:
		    case 1502:
				destroyMahjong();
		      break;
		    default:
		      break;
			}
		}
	}	
	public void proc(long currTime)
	{		
		switch(state) {
		case STATE_NORMAL:
			if (mahjong != null) {
				mahjong.proc(currTime, this);
			}
			break;
			
		case STATE_REGEN:
			// Example with regenEndTime 8000: from 7000 to 7999 the draw state becomes LAST, and
			// at 8000 or later endRegen runs; the end check comes first so it wins.
			if(currTime >= regenEndTime)
			{
				endRegen(currTime);
			}
			else if(currTime >= regenEndTime - 1000)
			{
				regenDrawState = STATE_DRAW_REGEN_LAST;
			}
			break;
		
		case STATE_BLOCK:
			if (mahjong != null) {
				mahjong.proc(currTime, this);
			}
			break;
		}
		
		// The effect animations advance in every state, so they keep playing after the tile has
		// been removed.
		if(aniDestroyEffect != null)
			aniDestroyEffect.proc();
		if(aniEreaserEffect != null)
			aniEreaserEffect.proc();
		
		giftBoxGetEffect.proc(currTime);
	}
	
	private void renderRegen(Canvas canvas, int dstx, int dsty)
	{
		StageIngameRscMgr.MahjongRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
		
		// The (26, 30) offset is the cell centre used throughout: renderCursor, renderAfter and
		// getCenterPixelX/Y add the same numbers.
		int dstsx = dstx + 26;//셀 가운데로 오도록 조절
		int dstsy = dsty + 30;//셀 가운데로 오도록 조절
			
		GAImg imgMj = null;
		if (regenDrawState == STATE_DRAW_REGEN_NORMAL)			imgMj = rscMgr.imgMahjongRegenS;
		else if (regenDrawState == STATE_DRAW_REGEN_LAST)		imgMj = rscMgr.imgMahjongRegenM;
		
		if (imgMj != null) {
			imgMj.draw(canvas, dstsx, dstsy);	
		}
	}
	
	public void renderCursor(Canvas canvas, int dstx, int dsty)
	{
		StageIngameRscMgr.MahjongRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
		
		int dstcx = dstx + 26;//셀 가운데로 오도록 조절
		int dstcy = dsty + 30;//셀 가운데로 오도록 조절
		
		int shockX=0;
		int shockY=0;
		// The cursor follows the tile's shake offset; an empty cell draws it unshifted.
		if (mahjong != null) {
			shockX = mahjong.getShockPosX();
			shockY = mahjong.getShockPosY();
		}
		rscMgr.imgMahjongSelected.draw(canvas, (dstcx+shockX), (dstcy+shockY));
	}
	
	public void drawDown(Canvas canvas, int dstx, int dsty)
	{
		int dstcx = dstx;
		// The coordinates are used as given, not converted from the grid, and the tile is drawn 30
		// px higher.
		int dstcy = dsty - 30;
		
		if (mahjong != null) {
			mahjong.renderDown(canvas, dstcx, dstcy);			
		}
	}
	public void render(Canvas canvas, int basex, int basey)
	{
		// isDrawable also guarantees a non-null mahjong for the cases below.
		if(!isDrawable())	return;
		
		int dstx = basex + StageIngameView.computeSitu2PixelX(x);
		int dsty = basey + StageIngameView.computeSitu2PixelY(y);

		switch(state) {
		case STATE_NORMAL:
			mahjong.render(canvas, dstx, dsty);
			break;
		case STATE_REGEN:
			renderRegen(canvas, dstx, dsty);
			break;
		case STATE_BLOCK:
			mahjong.render(canvas, dstx, dsty);
			break;
		}
	}
	
	public void renderAfter(Canvas canvas, int basex, int basey)
	{
		int dstx = basex + StageIngameView.computeSitu2PixelX(x);
		int dsty = basey + StageIngameView.computeSitu2PixelY(y);

		//둘다 none, desteroied 상태 모두 그려준다
		{
			// The tile's own overlay is drawn only in STATE_NORMAL, but the gift box, eraser and
			// destroy effects are drawn whatever the state.
			if(mahjong != null && state == STATE_NORMAL)	mahjong.renderAfter(canvas, dstx, dsty);
			
			int dstcx = dstx + 26;//셀 가운데로 오도록 조절
			int dstcy = dsty + 30;//셀 가운데로 오도록 조절
			
			giftBoxGetEffect.render(canvas, dstcx, dstcy);
			
			if(aniEreaserEffect != null)
				aniEreaserEffect.draw(canvas, dstcx, dstcy);
			
			if(aniDestroyEffect != null)
				aniDestroyEffect.draw(canvas, dstcx, dstcy);
		}
	}
	
	public int getCenterPixelX() { return StageIngameView.computeSitu2PixelX(x) + 26; }
	public int getCenterPixelY() { return StageIngameView.computeSitu2PixelY(y) + 30; }

	public boolean onTouch()
	{
		return(state == STATE_NORMAL && mahjong != null ? mahjong.onTouch() : false);
	}
	public boolean onTouchSpecial()
	{
		// Special touches reach only tiles in STATE_BLOCK, while onTouch and onSelect accept only
		// STATE_NORMAL.
		return(state == STATE_BLOCK && mahjong != null ? mahjong.onTouchSpecail() : false);
	}
	
	public boolean onSelect(long currTime)
	{
		return(state == STATE_NORMAL && mahjong != null ? mahjong.onSelect(currTime) : false);
	}
	/**
	 * 위에 블럭이 있는 상태일때 지우개로 블럭을 깬다.
	 */
	public boolean onErease() {
		boolean rc = false;
		// Only a NORMAL tile of kind 1600 reacts; the return value reports whether breakBlock was
		// called.
		if (state == STATE_NORMAL && mahjong != null  && mahjong.getKind() == 1600){
			mahjong.breakBlock();
			rc = true;
		}
		return rc;
	}
	
	public boolean checkTouchSmart(int tx, int ty)
	{
		boolean rc = false;
		
		// Cell origin comes from ScreenData rather than computeSitu2Pixel; the hit area starts 15
		// px left of and above it, is 35 px wider and 30 px taller, and its bounds are inclusive.
		int situ_sx = StageIngameView.ScreenData.GameTerritory.left + x * StageIngameView.ScreenData.Situ.width; 
		int situ_sy = StageIngameView.ScreenData.GameTerritory.top + y * StageIngameView.ScreenData.Situ.height;
		
		GAField touchField = new GAField(situ_sx-15, situ_sy-15, StageIngameView.ScreenData.Situ.width + 35,  StageIngameView.ScreenData.Situ.height + 30);
			
		if (tx >= touchField.getLeft() && tx <= touchField.getRight() &&  ty >= touchField.getTop() && ty <= touchField.getBottom())rc = true;
		
		return rc;
	}
	public int checkTouchDistance(int tx, int ty)
	{
		int dstance;
		
		int situ_sx = StageIngameView.ScreenData.GameTerritory.left + x * StageIngameView.ScreenData.Situ.width; 
		int situ_sx_center = situ_sx + (StageIngameView.ScreenData.Situ.width  /2);
		
		int situ_sy = StageIngameView.ScreenData.GameTerritory.top  + y * StageIngameView.ScreenData.Situ.height;
		int situ_sy_center = situ_sy + (StageIngameView.ScreenData.Situ.height /2);
		
		int dist_x = Math.abs(situ_sx_center - tx);
		int dist_y = Math.abs(situ_sy_center - ty );
		
		// Euclidean distance to the cell centre, truncated to int; e.g. offsets 3 and 4 give 5.
		dstance = (int) Math.sqrt((double)(dist_x * dist_x) + (dist_y * dist_y));
		
		return dstance;
	}
	
	/** 보물상자 먹었을 때 그려지는 효과 */
	private class GiftBoxGetEffect
	{
		/**
		 * Set by start and cleared by proc once 600 ms have passed, or by initGame; render draws
		 * nothing while false.
		 */
		private boolean 	running;
		private long   		startTime;	
		
		private float currScale;
		
		public GiftBoxGetEffect(){
		}
		public void initGame(){
			 running  = false;      
			 startTime= 0;
		}
		public void start(long currTime){
			running = true;
			startTime = currTime;
			currScale = 1.0f;
		}
		
		public void proc(long currTime){
			if (running) {
				//애니메이션 타임을 전체 타임으로 나눈 값을 이용하여 scale 을 구처해준다.
				
				long passedTime = (currTime-startTime);//현재 진행 시간
				// Scale shrinks linearly from 1.5 to 1.0 over 600 ms; at 300 ms passed, remainTime
				// is 300 and the scale is 1.25.
				long remainTime = (600 - passedTime);
				if (passedTime >= 600) {
					running = false;
				}else{
					currScale = 1.0f + (((float)remainTime / 600.0f) *0.5f);
				}
			}
		}
		
		public void render(Canvas canvas, int basex, int basey){
			if (running == true) {
				StageIngameRscMgr.MahjongRsc mjRsc = StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc();
				GAImg imgGiftBox = mjRsc.imgMahjongGiftBox;
				// The gift box image comes from the shared resource manager, so its scale is
				// restored after drawing.
				float oldScale = imgGiftBox.getScale();
				imgGiftBox.setScale(currScale);
				imgGiftBox.draw(canvas, basex, basey);
				imgGiftBox.setScale(oldScale);
			}
		}
	}
}
