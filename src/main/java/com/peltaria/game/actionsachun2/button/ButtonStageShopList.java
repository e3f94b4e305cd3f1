/*
 * Shop button built like the other two-image stage buttons, with separate up and down images and a
 * hit area sized from the up image. When a touch is released inside that area, the game advances
 * to stage 24.
 */
package com.peltaria.game.actionsachun2.button;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

/**
 * Shop버튼. 선택하면 다음 스테이지(24)로 간다.
 */
public class ButtonStageShopList extends ButtonBase {

	private GAImg imgButtonShopUp;
	private GAImg imgButtonShopDown;
	
	public ButtonStageShopList(int posX, int posY) {
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		imgButtonShopUp = imgMgr.makeImage(res, R.drawable.btn_main_shop_01);
		imgButtonShopDown = imgMgr.makeImage(res, R.drawable.btn_main_shop_02);
		
		init(posX, posY, imgButtonShopUp, imgButtonShopDown);
	}

	@Override
	public void draw(Canvas canvas, int basex, int basey) {
		super.draw(canvas, basex, basey);
	}
	
	@Override
	public void execute() {
		// Runs only when onTouchUp lands within the box from posX to posX plus width, inclusive.
		// For example, posX 10 and width 100 accept x from 10 to 110.
		GameMgr.instance().goNextStage(24);
	}

	@Override
	public void destroy() {
		imgButtonShopUp.destroy();
		imgButtonShopDown.destroy();
		
		imgButtonShopUp = null;
		imgButtonShopDown = null;
	}

	
	
}
