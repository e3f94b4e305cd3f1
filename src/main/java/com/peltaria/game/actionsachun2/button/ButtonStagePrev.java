/*
 * Back button drawn from two images: the up image while idle and the down image while a touch
 * rests on it. Releasing inside its area calls GameMgr.goPrevStage.
 */
package com.peltaria.game.actionsachun2.button;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

/**
 * Back버튼. 선택하면 이전 스테이지로 간다.
 */
public class ButtonStagePrev extends ButtonBase {

	private GAImg imgButtonBackUp;
	private GAImg imgButtonBackDown;
	
	public ButtonStagePrev(int posX, int posY) {
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		imgButtonBackUp = imgMgr.makeImage(res, R.drawable.btn_back_01);
		imgButtonBackDown = imgMgr.makeImage(res, R.drawable.btn_back_02);
		
		// The two-image init takes the width and height from the up image only; the down image is
		// drawn at the same corner.
		init(posX, posY, imgButtonBackUp, imgButtonBackDown);
	}

	@Override
	public void draw(Canvas canvas, int basex, int basey) {
		super.draw(canvas, basex, basey);
	}
	
	@Override
	public void execute() {
		// Called from ButtonBase.onTouchUp after the index resets to normal.
		GameMgr.instance().goPrevStage();
	}

	@Override
	public void destroy() {
		imgButtonBackUp.destroy();
		imgButtonBackDown.destroy();
		
		imgButtonBackUp = null;
		imgButtonBackDown = null;
	}
	
}
