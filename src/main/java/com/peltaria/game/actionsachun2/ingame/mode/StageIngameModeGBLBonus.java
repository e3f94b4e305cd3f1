/*
 * Bonus-round mode built on the shared in-game process. Construction prepares the bonus resources
 * and keeps the current score data. initStageData then sets up a fixed map with a time limit of
 * 100 plus title bonuses, sizes the tile counts, resets the bonus cookie score and clear count,
 * and starts the bonus animation. While the round starts, startAniProc fades the blind out and
 * then restarts the title animations. proc() swings the background frame back and forth, and
 * endNextStage waits for the end animation before recording the remaining time and leaving for
 * stage 31.
 */
package com.peltaria.game.actionsachun2.ingame.mode;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameData;
import com.peltaria.game.actionsachun2.ingame.StageIngameMahjong;
import com.peltaria.game.actionsachun2.ingame.StageIngameMahjongMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.ingame.StageIngameRscMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.ArrayList;

public class StageIngameModeGBLBonus extends StageIngameModeBase {
	
    public  static final int    ALPHA_MAX   = 255;

    /**
     * Game-run timer value when the start fade began; 0 means no fade is running, which
     * startAniProc checks.
     */
    private long blindStartTime;

	private GAAni aniBonusGame;
	
	private long bg_StartTime;
	/**
	 * Background image index that proc() moves back and forth; isBonusBG holds the direction, true
	 * while climbing.
	 */
	private int bg_Index;
	private boolean isBonusBG;
	
	private GATimer timer;
	
	StageIngameRscMgr.IngameProcRsc startRscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
	private GameDataMgr.CurrentData.ScoreData scoreData;
	
	public StageIngameModeGBLBonus() {
		
		StageIngameMgr.instance().getIngameRscMgr().getBonusRsc().init();
		scoreData = GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
	}
	
	@Override
	public void end() {
		super.end();
		
		StageIngameMgr.instance().getIngameRscMgr().getBonusRsc().end();
	}
	
	@Override
	public void initStageData() {
		int mapID = 9997;
		StageIngameMgr.instance().getIngameData().setMapID(mapID);
		
		//점수 초기화
		scoreData.setBounusCookieZero();
		
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.MapDataBase mapData = rscMgr.getMapDataBase(mapID);
		// The base limit of 100 plus the title bonus is written into the map data record, so
		// getTimeLimit below returns the sum.
		int timeLimit = 100;
		
		int tempTime = TitleMgr.bonusTimeBonus();
		timeLimit += tempTime;
		
		mapData.setTimeLimit(timeLimit);
		StageIngameMgr.instance().getIngameData().setMapData(mapData);
		
		int mapShapeID = mapData.getMapShapeID();
		GameRscMgr.MapShapeDataBase mapShapeData = rscMgr.getMapShapeDataBase(mapShapeID);
		
		int mapMaxMahjongSituCount = mapShapeData.getSize();
		StageIngameMgr.instance().getIngameData().setMapMaxMahjongSituCount(mapMaxMahjongSituCount);
		
		int time = mapData.getTimeLimit();
		
		int timeBonus = TitleMgr.GBLBonusTimeBonus() * 10;
		
		// With the stored limit of 100 and a bonus-mode title level of 1, this gives (100 + 10) *
		// 100 = 11000.
		long mapTime = (time+timeBonus) * 100;
		StageIngameMgr.instance().getIngameData().setMapTime(mapTime);
		
		//게임 행렬 셋팅
		StageIngameMahjongMgr mahjongMgr = StageIngameMgr.instance().getIngameMahjongMgr();
		mahjongMgr.setGameType(mapID);
		
		StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
		matrix.initGameMatrix(mapShapeID);
		
		//동적으로 마작 계산
		int remainCountMahjong = mapMaxMahjongSituCount * (mapData.getRegenCount()+1);
		int remainCountRegenMahjong = mapMaxMahjongSituCount * mapData.getRegenCount();
		
		StageIngameMgr.instance().getIngameData().setRemainCountMahjong(remainCountMahjong);
		StageIngameMgr.instance().getIngameData().setRemainCountRegenMahjong(remainCountRegenMahjong);
		
		// Reached through the mode manager, so the process created by init() must already exist.
		timer = new GATimer(StageIngameMgr.instance().getGameModeMgr().getIngameProc().getTimer());
		bg_StartTime = timer.getCurrentTime();
		bg_Index = 0;
		
		comboTimeFix = 0;
		isBonusBG = true;
		
		aniBonusGame = StageIngameMgr.instance().getIngameRscMgr().getBonusRsc().aniBonusGame;
		aniBonusGame.start(true);	
		
		GameMgr.instance().getGameDataMgr().getUserData().cleanBonusGameClearCount();
		GameMgr.instance().getGameDataMgr().getUserData().saveBonusGameClearCount();
	}
	
	@Override
	public ArrayList<StageIngameMahjong> generateNewRandomMahjongs(int _addMahCount) {		
		//생성 위치를 해당 게임에 따라 처리해야 함
		return StageIngameMgr.instance().getIngameMahjongMgr().generateNewRandomBonusMahjongs(_addMahCount);
	}

	@Override
	public void setItemSlot() {
		
		StageIngameMgr.instance().getIngameItemMgr().clearItemSlot();
		
		// Slot 1 is not registered in this mode, and initItemSlot is not called.
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(0);
		
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(2);
		
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(3);
		
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(4);

	}
		
	@Override
	public void startBgm() 
	{
		GameMgr.instance().getSoundMgr().playBGM(4, true);
	}

	@Override
	public void startAni() 	
	{
		startRscMgr.aniStartTitle.start(false);			
		blindStartTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
	}

	@Override
	public void startAniProc() 
	{
		startRscMgr.aniStartTitle.proc();
		startRscMgr.aniBonusStart.proc(); 
		
	    if( 0 != blindStartTime)
        {
            long currTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
            // The fade lasts 500 units, but calculate reaches full value at 300, so the blind
            // stays fully clear for the last 200 units before it is reset.
            if( currTime <= blindStartTime + 500 )
            {
                // Example: 150 units in, calculate gives 127, so alpha is 255 - 127 = 128.
                int alpha = ALPHA_MAX - calculate(ALPHA_MAX,300,currTime);                 
                StageIngameMgr.instance().getIngameView().setBlind(alpha);
            }
            else
            {
                // Zeroing the start time ends the fade, so both animations are restarted here only
                // once.
                blindStartTime = 0;
                
                StageIngameMgr.instance().getIngameView().resetBlind();
                
                startRscMgr.aniStartTitle.start(false);			
                startRscMgr.aniBonusStart.start(false); 
            }
        }
	}
	
	/**
	 * Scales the time elapsed since blindStartTime linearly up to valueMax over limitTime, capped
	 * at valueMax. For example, 255 over 300 at 600 elapsed gives 510, which is capped to 255.
	 */
	public int calculate(int valueMax, long limitTime, long currTime)
    {
        float value =  (((float)valueMax)/limitTime)  * (currTime - blindStartTime);
        return value <= valueMax ? (int)value : valueMax;
    }

	@Override
	public void proc() {
		
		super.proc();
		
		long currTime = timer.getCurrentTime();
		// Every 150 timer units the index steps by one, giving 0,1,2,3,2,1,0,1 and so on. Stepping
		// past 3 snaps straight to 2, so index 4 never reaches drawBGMiddle, and falling below 1
		// at 0 turns the direction back up.
		if(bg_StartTime + 150 <= currTime)
		{			
			if( isBonusBG )
			{
				bg_StartTime = timer.getCurrentTime();
				bg_Index++;				
				if(bg_Index > 3) {
					isBonusBG = false;
					bg_Index = 2;					
				}
			}
			else if(!isBonusBG)
			{
				bg_StartTime = timer.getCurrentTime();
				bg_Index--;
				if(bg_Index < 1) {
					isBonusBG = true;
				}
			}
		
		}
		
		aniBonusGame.proc();
	}
	
	@Override
	public void drawBGMiddle(Canvas canvas, int basex, int basey) {
		// proc() keeps bg_Index within 0..3, so four background images are read.
		GAImg g =  StageIngameMgr.instance().getIngameRscMgr().getBonusRsc().imgBonusGameBG[bg_Index];
		g.draw(canvas,basex+0, basey+160);		
		
		int dstx = 240;
		int dsty = 452;
		aniBonusGame.draw(canvas, dstx, dsty);
	}

	@Override
	public void endNextStage() {

		StageIngameProc   ingameProc = getIngameProc();	
		StageIngameData   ingameData = StageIngameMgr.instance().getIngameData();
		
		//게임 엔딩 처리
		GAAni aniSucessTitle = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniOneMinuteEnd;
		
		// Each call made before the end animation finishes advances it by one step.
		if(aniSucessTitle.isEnded() == true){
			
            // The remaining time is stored before the process is ended and the mode released. Then
            // 31, not being 3, goes through goNextStage.
            ingameData.getScoreData().setRemainTime(ingameProc.getIngameTimer().getRemainTime());
                       
            ingameProc.end();
            
            end();
                        
            goPreGame(31);
			
		} else { 
			aniSucessTitle.proc();
		}
	}

	@Override
	public void startGameBeforeChangeMahjong() {		
		
	}

	@Override
	public void gameOver() {		
		
		this.getIngameProc().setEndBonus();
		
		GameMgr.instance().getSoundMgr().playEffectSound(19);
	}

	@Override
	public void drawGameStartAni(Canvas canvas, int basex, int basey) {
		int procState = StageIngameMgr.instance().getGameModeMgr().getIngameProc().getState();
		
		// State 1 draws the normal start graphic with the bonus start overlay on top, and state 3
		// draws success; other states draw nothing.
		if(procState == 1)
		{
			StageIngameMgr.instance().getIngameView().drawGameStart(canvas,basex, basey);
			StageIngameMgr.instance().getIngameView().drawBonusGameStart(canvas, basex, basey);
		}
		else if(procState == 3)
		{
			StageIngameMgr.instance().getIngameView().drawGameSuccess(canvas,basex, basey);
		}
	}

	@Override
	public void drawPageMap(Canvas canvas, int dstx, int dsty) {
		
		GAImg imgPage = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc().imgGBLBonusPageIcon;
		
		int dx = dstx;
		int dy = dsty;
		
		// The icon is drawn 10 pixels right of the given point, with dy unchanged.
		dx = dstx + 10;
		
		imgPage.draw(canvas, dx, dy);
		
	}
}
