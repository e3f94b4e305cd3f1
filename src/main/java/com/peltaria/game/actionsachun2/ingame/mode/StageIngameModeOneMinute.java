/*
 * Sets up and runs the one-minute mode on top of StageIngameModeBase, and hands nearly all work to
 * the singleton StageIngameMgr and its resource, data, matrix, item and view managers.
 * initStageData loads a fixed map, adds bonus time from TitleMgr and the current save data, and
 * fills in the tile counts the stage uses. Effect resources are initialised in the constructor and
 * released in end, so the two calls pair up over one mode instance. Special tiles can be placed
 * before the shuffle and are added at random after successful pairs. endNextStage plays the
 * closing animation before calling goPreGame.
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
import java.util.Random;

public class StageIngameModeOneMinute extends StageIngameModeBase {

	/**
	 * Proc resources are cached when the mode is constructed, and startAni and startAniProc drive
	 * their start-title animation.
	 */
	StageIngameRscMgr.IngameProcRsc startRscMgr;

	public StageIngameModeOneMinute() {
		startRscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
		// This init is paired with the release in end, so each constructed mode should be ended
		// once.
		StageIngameMgr.instance().getIngameRscMgr().getEffectRsc().init();
	}

	@Override
	public void end() {
		super.end();
		// The effect release runs after the base class end has finished.
		StageIngameMgr.instance().getIngameRscMgr().getEffectRsc().end();
	}

	@Override
	public void initStageData() {
		GameDataMgr.CurrentData currentData = GameMgr.instance().getGameDataMgr().getCurrentData();
		// This mode always uses this one map, and the same ID is passed to setGameType below.
		int mapID = 9998;
		StageIngameMgr.instance().getIngameData().setMapID(mapID);
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.MapDataBase mapData = rscMgr.getMapDataBase(mapID);
		StageIngameMgr.instance().getIngameData().setMapData(mapData);
		int mapShapeID = mapData.getMapShapeID();
		GameRscMgr.MapShapeDataBase mapShapeData = rscMgr.getMapShapeDataBase(mapShapeID);
		// original game time(sec)
		int time = mapData.getTimeLimit();
		// time bonus
		time += TitleMgr.oneMinuteTimeBonus() * 10;
		// Example: a time limit of 60, a title bonus of 1 and a saved bonus time of 2 give 60 + 10
		// + 20 = 90, which is stored below as 9000. A zero or negative saved bonus adds nothing.
		if (currentData.getOneMinuteModeBonusTime() > 0) {
			time += currentData.getOneMinuteModeBonusTime() * 10;
		}
		
		// time * 100 = runtime
		long mapTime = time * 100;
		StageIngameMgr.instance().getIngameData().setMapTime(mapTime);
		int mapMaxMahjongSituCount = mapShapeData.getSize();
		StageIngameMgr.instance().getIngameData().setMapMaxMahjongSituCount(mapMaxMahjongSituCount);
		StageIngameMahjongMgr mahjongMgr = StageIngameMgr.instance().getIngameMahjongMgr();
		mahjongMgr.setGameType(mapID);
		StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
		matrix.initGameMatrix(mapShapeID);

		// Each tile position is filled once at the start and once per regeneration. With 72
		// positions and a regen count of 2, the totals are 216 overall and 144 left to regenerate.
		int remainCountMahjong = mapMaxMahjongSituCount * (mapData.getRegenCount() + 1);
		int remainCountRegenMahjong = mapMaxMahjongSituCount * mapData.getRegenCount();
		StageIngameMgr.instance().getIngameData().setRemainCountMahjong(remainCountMahjong);
		StageIngameMgr.instance().getIngameData().setRemainCountRegenMahjong(remainCountRegenMahjong);
		// comboTimeFix is a field of the base class. It is 100 only when the saved combo-gauge-max
		// flag is on, and -1 otherwise.
		if (currentData.getComboGageMax()) {
			comboTimeFix = 100;
		} else {
			comboTimeFix = -1;
		}

		StageIngameMgr.instance().getIngameView().resetBlind();
	}

	@Override
	public ArrayList<StageIngameMahjong> generateNewRandomMahjongs(int count) {
		return StageIngameMgr.instance().getIngameMahjongMgr().generateNewRandomNormalMahjongs(count);
	}

	@Override
	public void setItemSlot() {
		// Because the slots are cleared first, only slots 0, 2, 3 and 4 are filled afterwards, and
		// slot 1 stays empty.
		StageIngameMgr.instance().getIngameItemMgr().clearItemSlot();
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(0);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(2);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(3);
		StageIngameMgr.instance().getIngameItemMgr().setItemSlot(4);
	}

	@Override
	public boolean isHaveCharic(int obstacleType) {
		boolean isRent = false;
		GameDataMgr.CurrentData currentData = GameMgr.instance().getGameDataMgr().getCurrentData();
		// When the all-character-rent flag is on, every obstacle type counts as owned and user
		// data is not checked.
		if (currentData.getAllChricRent()) {
			isRent = true;
		} else {
			isRent = StageIngameMgr.instance().getGameDataMgr().getUserData().isHaveCharic(obstacleType);
		}

		return isRent;
	}

	// SP 마항
	@Override
	public void pairSucessMahjongSp() {
		// Nothing happens unless the base class counter check returns true.
		if (pairSucessMahjongSpCount()) {
			// A new Random seeded from the absolute time picks one of the three special kinds with
			// equal odds. These matrix calls pass true, while the placement before the shuffle
			// passes false.
			Random random = new Random(GATimer.getSystemAbsoluteTime());
			int spKind = random.nextInt(3);
			switch (spKind) {
			case 0:
				// 2배 중첩 마항
				StageIngameMgr.instance().getIngameMatrix().makeRandomSpMultiply(true);
				break;
			case 1:
				// 피버 마항
				StageIngameMgr.instance().getIngameMatrix().makeRandomSpFever(true);
				break;
			case 2:
				// 2배 점수 마항
				StageIngameMgr.instance().getIngameMatrix().makeRandomSpPoint(true);
				break;
			}
		}
	}
	
	@Override
	public void startBgm() {
		GameMgr.instance().getSoundMgr().playBGM(2, true);
	}

	@Override
	public void startAni() {
		// startAni starts the title animation once, and startAniProc must then be called again and
		// again to move it forward.
		startRscMgr.aniStartTitle.start(false);
	}

	@Override
	public void startAniProc() {
		startRscMgr.aniStartTitle.proc();
	}

	@Override
	public void drawBGMiddle(Canvas canvas, int basex, int basey) {
		StageIngameMgr.instance().getIngameView().drawBGMiddle(canvas, basex, basey);
	}

	@Override
	public void endNextStage() {
		StageIngameProc ingameProc = getIngameProc();
		StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
		// This is called repeatedly, and each call moves the one-minute end animation forward
		// until it reports that it has ended.
		GAAni aniSucessTitle = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniOneMinuteEnd;
		if (aniSucessTitle.isEnded()) {
			// The timer's remaining time is copied into the score data before the proc and the
			// mode are ended and goPreGame is called with 22.
			ingameData.getScoreData().setRemainTime(ingameProc.getIngameTimer().getRemainTime());
			ingameProc.end();
			end();
			goPreGame(22);
		} else {
			aniSucessTitle.proc();
		}
	}

	// 게임 섞기 전에
	@Override
	public void startGameBeforeChangeMahjong() {
		GameDataMgr.CurrentData currentData = GameMgr.instance().getGameDataMgr().getCurrentData();
		// When the special-mahjong flag is on, one of each of the three special kinds is requested
		// before the board is shuffled.
		if (currentData.getSpecialMahjong()) {
			StageIngameMgr.instance().getIngameMatrix().makeRandomSpMultiply(false);
			StageIngameMgr.instance().getIngameMatrix().makeRandomSpFever(false);
			StageIngameMgr.instance().getIngameMatrix().makeRandomSpPoint(false);
		}
	}
	
	@Override
	public void gameOver() {
		// For this mode, game over only sets the proc's one-minute end state.
		getIngameProc().setEndOneMinute();
	}
	
	@Override
	public void drawGameStartAni(Canvas canvas, int basex, int basey) {
		StageIngameProc proc = StageIngameMgr.instance().getGameModeMgr().getIngameProc();
		int procState = proc.getState();
		// Only proc states 1 and 3 draw anything: state 1 draws the start overlay and state 3
		// draws the success overlay.
		if (procState == 1) {
			StageIngameMgr.instance().getIngameView().drawGameStart(canvas, basex, basey);
		} else if (procState == 3) {
			StageIngameMgr.instance().getIngameView().drawGameSuccess(canvas, basex, basey);
		}
	}
	
	@Override
	public void drawPageMap(Canvas canvas, int dstx, int dsty) {
		// In this mode the page map is just the one-minute page icon, drawn at the given position.
		GAImg imgPage = StageIngameMgr.instance().getIngameRscMgr().getTimeBarRsc().imgOneMinutePageIcon;
		int dx = dstx;
		int dy = dsty;
		imgPage.draw(canvas, dx, dy);
	}

}
