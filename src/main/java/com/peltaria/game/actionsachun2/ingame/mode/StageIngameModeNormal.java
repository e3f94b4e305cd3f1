/*
 * Standard stage mode. initStageData loads the map chosen in the options and adds the background,
 * time and fever skin bonuses and the title bonus to its time limit. It also sizes the tile
 * counts, allowing a single regeneration. At game start it may place one bonus tile whose kind is
 * drawn at random once and then kept in the current data. endNextStage sends a failed game to
 * stage 10 at once, and a successful one to stage 9 after the success animation ends. drawPageMap
 * labels the stage as page and position within the page.
 */
package com.peltaria.game.actionsachun2.ingame.mode;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GANumberDraw;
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
import java.util.Random;

public class StageIngameModeNormal extends StageIngameModeBase {
	
	private GANumberDraw mapNumberDraw;
	
	StageIngameRscMgr.IngameProcRsc startRscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
	private Random random;	

	public StageIngameModeNormal() { 
		// Seeded from the system clock, so bonus kind draws differ between runs.
		random = new Random(GATimer.getSystemAbsoluteTime());	
	}
	
	@Override
	public void end() {
		super.end();
	}
	
	@Override
	public void initStageData() {
		GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
		int mapID = optionData.getCurrentMapID();
		StageIngameMgr.instance().getIngameData().setMapID(mapID);
		
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.MapDataBase mapData = rscMgr.getMapDataBase(mapID);			
		StageIngameMgr.instance().getIngameData().setMapData(mapData);
		
		int mapShapeID = mapData.getMapShapeID();
		GameRscMgr.MapShapeDataBase mapShapeData = rscMgr.getMapShapeDataBase(mapShapeID);
		
		
		int time = mapData.getTimeLimit();		
		GameDataMgr.UserData userData = StageIngameMgr.instance().getGameDataMgr().getUserData();		
		int idxBGSkin = userData.getCurrBGSkin();
		// Each skin index is shifted up by one before its bonus entry is looked up, and each
		// entry's time is added to the map limit.
		time += rscMgr.getBGSkinBonus(idxBGSkin+1).getTime();
		int idxTimeSkin = userData.getCurrTimeSkin();
		time += rscMgr.getTimeSkinBonus(idxTimeSkin+1).getTime();
		int idxFeverSkin = userData.getCurrFeverSkin();
		time += rscMgr.getFeverSkinBonus(idxFeverSkin+1).getTime();
				
		int timeBonus = TitleMgr.normalTimeBonus() * 10;
		//시간 증가 보너스 처리
		long mapTime = (time+timeBonus) * 100;
		
		StageIngameMgr.instance().getIngameData().setMapTime(mapTime);
		
		
		int mapBlcokMahjongSituCount = StageIngameMgr.instance().getIngameData().blockCount(mapShapeID);		
		StageIngameMgr.instance().getIngameData().setMapBlockMahjongSituCount(mapBlcokMahjongSituCount);

		int mapMaxMahjongSituCount = mapShapeData.getSize();		
		StageIngameMgr.instance().getIngameData().setMapMaxMahjongSituCount(mapMaxMahjongSituCount);
		
		//게임 행렬 셋팅
		StageIngameMahjongMgr mahjongMgr = StageIngameMgr.instance().getIngameMahjongMgr();
		mahjongMgr.setGameType(mapID);
		
		StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
		matrix.initGameMatrix(mapShapeID);
		

		//동적으로 마작 계산
		int remainCountMahjong;
		int remainCountRegenMahjong;
		
		// Only a regen count of exactly 1 adds a second board, and any other value, 2 or more
		// included, means no regeneration. With 36 slots and one regeneration, the counts are 72
		// in total and 36 regenerated.
		if(mapData.getRegenCount() == 1){//리젠 1개면
			remainCountMahjong = mapMaxMahjongSituCount*2;
			remainCountRegenMahjong = mapMaxMahjongSituCount;
		}else{
			remainCountMahjong = mapMaxMahjongSituCount;
			remainCountRegenMahjong = 0;
		}
		
		StageIngameMgr.instance().getIngameData().setRemainCountMahjong(remainCountMahjong);
		StageIngameMgr.instance().getIngameData().setRemainCountRegenMahjong(remainCountRegenMahjong);		

		// Clears any blind left on the shared view.
		StageIngameMgr.instance().getIngameView().resetBlind();
	}
	
	@Override
	public ArrayList<StageIngameMahjong> generateNewRandomMahjongs(int _addMahCount) {		
		//생성 위치를 해당 게임에 따라 처리해야 함
		return StageIngameMgr.instance().getIngameMahjongMgr().generateNewRandomNormalMahjongs(_addMahCount);
	}

	@Override
	public void setItemSlot() {
		
		StageIngameMgr.instance().getIngameItemMgr().clearItemSlot();
		
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(0);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(1);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(2);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(3);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(4);
		
		// All five slots are registered before initItemSlot runs.
		StageIngameMgr.instance().getIngameItemMgr().initItemSlot();
	}
		
	@Override
	public void endNextStage() {

		StageIngameProc   ingameProc = getIngameProc();	
		StageIngameData   ingameData = StageIngameMgr.instance().getIngameData();
		
		//게임 엔딩 처리
		if(ingameProc.getGameEndType() < 0){ //실패
			// end() only clears the mode's reference, and the local ingameProc still refers to the
			// process, so it can be ended afterwards.
			end();
            ingameProc.end();
                        
            goPreGame(10);
            
		} else if(ingameProc.getGameEndType() == 1){ //성공
			
			GAAni aniSucessTitle = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniSuccessTitle;
			if(aniSucessTitle.isEnded() == true){
				
                ingameData.getScoreData().setRemainTime(ingameProc.getIngameTimer().getRemainTime());
                           
                ingameProc.end();
                
                end();
                            
                goPreGame(9);

			} else { 
				aniSucessTitle.proc(); 
			}
		}
		
	}	
	
	@Override
	public void startBgm() 
	{
		GameMgr.instance().getSoundMgr().playBGM(2, true);
	}

	@Override
	public void startAni() 	
	{
		startRscMgr.aniStartTitle.start(false);		
	}

	@Override
	public void startAniProc() 
	{		
		startRscMgr.aniStartTitle.proc();
	}

	@Override
	public void drawBGMiddle(Canvas canvas, int basex, int basey) 
	{
		StageIngameMgr.instance().getIngameView().drawBGMiddle(canvas,basex, basey);
	}

	@Override
	public void startGameBeforeChangeMahjong() {		
		
		GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
		int mapID = optionData.getCurrentMapID();
		
		//챌린지가 아니고, 첫 맵과 9의 배수 맵이 아닌 곳만 처리
		if(GameMgr.instance().getChallengeMgr().isChallenge() == true) { return; }
		// Map 1 and every multiple of 9, such as 9, 18 and 27, get no bonus tile, and neither does
		// challenge play.
		if(mapID % 9 == 0 || mapID == 1) { return; };
		
		//마작중 보너스 하나 무작위로 생산
		makeMahjonBonus();
	}

	private void makeMahjonBonus()
	{
		// A negative stored kind means none has been chosen yet; otherwise the stored kind is
		// reused.
		int fixBonusMahjongKind = GameMgr.instance().getGameDataMgr().getCurrentData().getBonusMahjongKind();
		
		if(fixBonusMahjongKind < 0) 
		{
			// Weighted draw over 14 outcomes: kinds 1 and 2 get 3 each, kinds 4, 5 and 6 get 2
			// each, and kinds 0 and 3 get 1 each. For example, 9 selects kind 4.
			int percentSelect = random.nextInt(14);
			int bonusMahjongKind = 0;
			switch(percentSelect) {
			case 0: bonusMahjongKind = 0; break;
			case 1: case 2: case 3: bonusMahjongKind = 1; break;
			case 4: case 5: case 6: bonusMahjongKind = 2; break;
			case 7: bonusMahjongKind = 3; break;
			case 8: case 9: bonusMahjongKind = 4; break;
			case 10: case 11: bonusMahjongKind = 5; break;
			case 12: case 13: bonusMahjongKind = 6; break;
			}
			StageIngameMgr.instance().getIngameMatrix().makeRandomMahjongBonus(bonusMahjongKind);
			// Storing the kind makes later calls reuse it while the current data keeps it.
			GameMgr.instance().getGameDataMgr().getCurrentData().setBonusMahjongKind(bonusMahjongKind);
		}
		else
		{
			StageIngameMgr.instance().getIngameMatrix().makeRandomMahjongBonus(fixBonusMahjongKind);
		}
		
	}
	
	@Override
	public void gameOver() {				
		
		getIngameProc().setEndFail();
	}


	@Override
	public void drawGameStartAni(Canvas canvas, int basex, int basey) {
		int procState = StageIngameMgr.instance().getGameModeMgr().getIngameProc().getState();
		if(procState == 1)
		{
			StageIngameMgr.instance().getIngameView().drawGameStart(canvas,basex, basey);
		}
		else if(procState == 3)
		{
			StageIngameMgr.instance().getIngameView().drawGameSuccess(canvas,basex, basey);
		}
	}

	
	@Override
	public void drawPageMap(Canvas canvas, int dstx, int dsty) {
		
		
		
		int page = StageIngameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage();
		int mapID = StageIngameMgr.instance().getGameDataMgr().getOptionData().getCurrentMapID();
				
		// Folds the map ID into 1..9 within its page: map 10 gives 1, map 12 gives 3 and map 18
		// gives 9.
		int mapPageID = (mapID - 1) % 9 + 1;
		
		int dx = dstx;
		int dy = dsty;
		
		dx = dstx + 20;
		 
		mapNumberDraw = getIngameProc().getIngameTimer().getMapNumberDraw();
		// Draws text such as 2-3 for page 2, map 12, placed 20 pixels right of dstx.
		mapNumberDraw.draw(canvas, page + "-" + mapPageID, dx, dy, 1, -6);
		
	}
}
