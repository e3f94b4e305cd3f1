/*
 * Single-image equip button. Its one drawable holds both states stacked vertically, with the
 * normal state on top and the pressed state below, each half the image height.
 */
package com.peltaria.game.actionsachun2.button;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

/**
 * Equip버튼
 */
public class ButtonEquip extends ButtonBase {

	private GAImg imgButtonEquip;
	
	public ButtonEquip(int posX, int posY) {
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		// Loaded through the image manager so that destroy can release it there. init reads its
		// bitmap size, so the image must be loaded before init is called.
		imgButtonEquip = imgMgr.makeImage(res, R.drawable.btn_equip);
		
		init(posX, posY, imgButtonEquip);
	}

	@Override
	public void draw(Canvas canvas, int basex, int basey) {
		super.draw(canvas, basex, basey);
	}
	
	@Override
	public void execute() {
	}

	@Override
	public void destroy() {
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		imgMgr.destroy(imgButtonEquip);
		imgButtonEquip = null;
	}

	
	
}
