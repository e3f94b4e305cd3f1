/*
 * Two-image button that moves the game to stage 20 when a touch is released inside its area. The
 * constructor loads separate up and down images and hands both to the two-image init, which takes
 * the button size from the up image. destroy frees each image directly rather than through the
 * image manager.
 */
package com.peltaria.game.actionsachun2.button;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

/**
 * Mission버튼. 선택하면 다음 스테이지(20)로 간다.
 */
public class ButtonStageMission extends ButtonBase {

	private GAImg imgButtonMissionUp;
	private GAImg imgButtonMissionDown;
	
	public ButtonStageMission(int posX, int posY) {
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		imgButtonMissionUp = imgMgr.makeImage(res, R.drawable.btn_main_mission_01);
		imgButtonMissionDown = imgMgr.makeImage(res, R.drawable.btn_main_mission_02);
		
		init(posX, posY, imgButtonMissionUp, imgButtonMissionDown);
	}

	@Override
	public void draw(Canvas canvas, int basex, int basey) {
		super.draw(canvas, basex, basey);
	}
	
	@Override
	public void execute() {
		// Runs from ButtonBase.onTouchUp before the click sound plays.
		GameMgr.instance().goNextStage(20);
	}

	@Override
	public void destroy() {
		imgButtonMissionUp.destroy();
		imgButtonMissionDown.destroy();
		
		imgButtonMissionUp = null;
		imgButtonMissionDown = null;
	}
	
	
}
