/*
 * Abstract base for in-game modes. It owns a StageIngameProc created by init(), passes run, touch,
 * key and pause calls to that process, and counts successful pairs toward a special trigger.
 * Subclasses supply stage setup, tile generation, item slots, music, start animations, drawing and
 * end-of-stage routing. init() must run before initGame() or the touch, key and pause methods,
 * because they use ingameProc without a null check. After end() clears the process, run() returns
 * at once and getIngameProc() yields null until init() runs again.
 */
package com.peltaria.game.actionsachun2.ingame.mode;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMahjong;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;

import java.util.ArrayList;

public abstract class StageIngameModeBase{

	private StageIngameProc ingameProc=null;
	/**
	 * init() resets this to -1, and a subclass may overwrite it while setting up stage data, as
	 * the bonus mode does with 0.
	 */
	public int comboTimeFix;
	private int mahjongSpCount = 0;
	private int mahjongSpMultiplyPhase = 0;
	private int mahjongSpPointPhase = 0;
	
	
	public void init(){
		
		ingameProc = new StageIngameProc();		
		comboTimeFix = -1;
		mahjongSpCount = 0;
		mahjongSpMultiplyPhase = 0;
		mahjongSpPointPhase = 0;
		
	}
	
	public StageIngameProc getIngameProc(){ return ingameProc; }
	
	public int getComboTimeFix(){ return comboTimeFix; }
	
	/**
	 * Counts successful pairs and returns true on every tenth call, then resets the count to 0.
	 * For example, the tenth call raises the count from 9 to 10, which meets the limit, so it
	 * returns true and the next call starts again at 1.
	 */
	public boolean pairSucessMahjongSpCount(){
		boolean _out = false;
		mahjongSpCount++;
		
		if(mahjongSpCount >= 10){
			mahjongSpCount = 0;
			_out = true;
		}
		
		return _out;
	}
	
	public void pairSucessMahjongSp() {}
	
	public int getMahjongSpMultiplyPhase(){ return mahjongSpMultiplyPhase; }
	public void setMahjongSpMultiplyPhase(int mahjongSpMultiplyPhase){ 
		this.mahjongSpMultiplyPhase = mahjongSpMultiplyPhase; }
	public int getMahjongSpPointPhase(){ return mahjongSpPointPhase; }
	public void setMahjongSpPointPhase(int mahjongSpPointPhase){ this.mahjongSpPointPhase = mahjongSpPointPhase; }
	
	public void initGame(){ ingameProc.initGame(); }
	
	/**
	 * Value 3 routes to the main menu instead of a stage. Any other value is passed unchanged to
	 * goNextStage.
	 */
	public void goPreGame(int nextStage){ 
		if(nextStage == 3) {
			GameMgr.instance().goStageMainMenu();
		} else {
			GameMgr.instance().goNextStage(nextStage); 
		}
	} 
	
	public void run()
	{
		// Frames are skipped after end() or while the process reports it is not running.
		if(ingameProc == null || !ingameProc.isRunning()) return;
		
		ingameProc.run();
	}
	
	public void proc(){}
	
	public boolean onTouchDown(int tx, int ty) { return ingameProc.onTouchDown(tx, ty); }
	public boolean onTouchMove(int tx, int ty) { return ingameProc.onTouchMove(tx, ty); }
	public boolean onTouchUp(int tx, int ty) { return ingameProc.onTouchUp(tx, ty); }
	public boolean onTouchDownMulti(int tx, int ty) { return ingameProc.onTouchDownMulti(tx, ty); }
	public boolean onKeyUpMenu(KeyEvent event){ return ingameProc.onKeyUpMenu(event); }
	public void onPaues(){ ingameProc.onPause(); }
	/**
	 * Only drops the process reference; the process itself is not ended here.
	 */
	public void end()
	{
		ingameProc = null;		
	}	
	
    /********************************************************
     * 주어진 캐릭터를 보유하고 있는지 확인
     * @parma myCharic 확인할 캐릭터 종류
     * @return 주어진 캐릭터를 보유중이면 true, 아니면 false
     ********************************************************/
    public boolean isHaveCharic(int myCharic)
    {      
        return StageIngameMgr.instance().getGameDataMgr().getUserData().isHaveCharic(myCharic);
    }
	
	public abstract void initStageData();	
	
	public abstract ArrayList<StageIngameMahjong> generateNewRandomMahjongs(int _addMahCount);	
	
	public abstract void setItemSlot(); 	
	public abstract void startBgm(); 
	public abstract void startAni();
	public abstract void startAniProc();	
	public abstract void drawBGMiddle(Canvas canvas, int basex, int basey); 
	
	public abstract void endNextStage(); 
	public abstract void startGameBeforeChangeMahjong(); 
	public abstract void gameOver(); 
	
	public abstract void drawGameStartAni(Canvas canvas, int basex, int basey);
	
	public abstract void drawPageMap(Canvas canvas, int dstx, int dsty);
}
