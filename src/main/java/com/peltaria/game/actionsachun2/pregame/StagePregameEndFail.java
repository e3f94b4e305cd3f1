/*
 * Game-over screen: start() plays a one-shot intro animation, adds menu and replay buttons, clears
 * the bonus mahjong kind and all challenges, and plays music. proc() switches to a second,
 * repeating animation when the intro ends.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

public class StagePregameEndFail extends StageBase {


	@Override
	public int getStageType() {
		return 10;
	}
	
	// 게임오버 애니메이션 설정하고 메뉴, 다시하기 버튼 추가.
	@Override
	public void start() { 
		super.start();
		
		GameMgr.instance().getPregameRscMgr().getOverRsc().start();
		
		PregameRscMgr.OverRsc overRsc = GameMgr.instance().getPregameRscMgr().getOverRsc();
		
		// Stops any animation a previous start() left running before the fields are reassigned.
		if(aniGameOverCurrent != null) {
			aniGameOverCurrent.stop();
			aniGameOverCurrent = null;
		}
		
		aniGameOverDirection = overRsc.aniGameOverDirection;
		aniGameOverRepeat = overRsc.aniGameOverRepeat;
		
		aniGameOverCurrent = aniGameOverDirection;
		// false here, while the repeating animation is later started with true.
		aniGameOverCurrent.start(false);
		
		GAImageButton2State btnMenu = GameMgr.instance().pregameCommonUI.makeMenuButton();
		addControl(275, 700, btnMenu);
		
		GAImageButton2State btnReplay = GameMgr.instance().pregameCommonUI.makeReplayButton();
		addControl( 370, 700, btnReplay);
		
		
		//initialize bonusMahjongKind number;
		
		GameMgr.instance().getGameDataMgr().getCurrentData().setBonusMahjongKind(-1);
		
		// 모든 챌린지 초기화
		GameMgr.instance().getChallengeMgr().init();
		
		GameMgr.instance().getSoundMgr().playBGM(6,false);
		
		TutorialMgr.timeOver();
	}
	
	@Override
	public void end() {
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getOverRsc().end();
		
		aniGameOverCurrent = null;
		aniGameOverDirection = null;
		aniGameOverRepeat = null;
	}
	
	@Override
	public void proc() {
		
		if(aniGameOverCurrent != null) aniGameOverCurrent.proc();
		// When the one-shot intro ends, the repeat animation takes its place and is started with
		// true.
		if(aniGameOverCurrent.isEnded() == true) {
			aniGameOverCurrent = aniGameOverRepeat;
			aniGameOverCurrent.start(true);
		}
		
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// Drawn at a fixed (240, 400); basex and basey are not applied.
		if(aniGameOverCurrent != null) aniGameOverCurrent.draw(canvas, 240, 400);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		return true;
	}
	
	
	////////////////////////////////////////////////////////////////
	// 이 아래부분 변수들
	////////////////////////////////////////////////////////////////
	private GAAni aniGameOverDirection;
	/**
	 * Played after the intro ends.
	 */
	private GAAni aniGameOverRepeat;
	/**
	 * The animation proc() advances and render() draws; set to null in end().
	 */
	private GAAni aniGameOverCurrent;
	
	int nextMapState;
	
}
