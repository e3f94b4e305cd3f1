/*
 * Pregame shop menu stage: start() loads the shared shop-list resources, adds a back button, the
 * cookie, character, skin and item shop buttons and a centered NoneImageButton, then gives the
 * four shop buttons negative x offsets. Each proc() call runs the shared cookie UI update and
 * slides the buttons right by 30 pixels until all sit at x = 0, with lower buttons arriving later.
 * render() draws the title and the cookie display, and end() releases the resources and the title
 * image.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public class StagePregameListShop extends StageBase {
	public static final int BTN_APPEAR_SPPED = 30;
	private GAImg imgTitleShop;
	/**
	 * Package-private; appearAni() repositions all four on each proc() call.
	 */
	GAImageButton2State btnCookie, btnCharacter, btnSkin, btnItem;
	private int appearBtnCookieX;
	private int appearBtnChrX;
	private int appearBtnSkinX;
	private int appearBtnItemX;

	@Override
	public void start() {
		super.start();

		GameMgr.instance().getPregameRscMgr().getShopListRsc().start();
		PregameRscMgr.ShopListRsc shopListRsc = GameMgr.instance().getPregameRscMgr().getShopListRsc();
		imgTitleShop = shopListRsc.imgTitleShop;

		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);

		btnCookie = GameMgr.instance().pregameCommonUI.makeCookieShopButton();
		// All four buttons are added at the current appearBtnCookieX; the offsets are set
		// afterwards, and appearAni() moves each button to its own offset.
		addControl(appearBtnCookieX, 270, btnCookie);

		btnCharacter = GameMgr.instance().pregameCommonUI.makeCharacterButton();
		addControl(appearBtnCookieX, 400, btnCharacter);
		
		btnSkin = GameMgr.instance().pregameCommonUI.makeSkinShopButton();
		addControl(appearBtnCookieX, 530, btnSkin);
		
		btnItem = GameMgr.instance().pregameCommonUI.makeItemShopButton();
		addControl(appearBtnCookieX, 660, btnItem);

		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);

		// Each offset is half a button image width further left than the one above it; with a
		// 300-pixel cookie image and a 200-pixel character image, cookie starts at -300 and
		// character at -400.
		appearBtnCookieX = -shopListRsc.imgBtnCookieList.getBmp().getWidth();
		appearBtnChrX = appearBtnCookieX - shopListRsc.imgBtnShopChr.getBmp().getWidth() / 2;
		appearBtnSkinX = appearBtnChrX - shopListRsc.imgBtnShopSkinList.getBmp().getWidth() / 2;
		appearBtnItemX = appearBtnSkinX - shopListRsc.imgBtnShopItem.getBmp().getWidth() / 2;
	}

	@Override
	public void end() {
		super.end();

		GameMgr.instance().getPregameRscMgr().getShopListRsc().end();
		imgTitleShop.destroy();
		imgTitleShop = null;
	}

	@Override
	public int getStageType() {
		// Stage-type code for the shop list; the cookie and skin list stages return 25 and 26.
		return 24;
	}

	@Override
	public void proc() {
		GameMgr.instance().pregameCommonUI.procCookie();

		appearAni();
	}

	private void appearAni() {
		// Each offset steps +30 per call and is clamped at 0, so -40 becomes -10, then 0.
		if (appearBtnCookieX < 0) {
			if (appearBtnCookieX + BTN_APPEAR_SPPED <= 0)
				appearBtnCookieX += BTN_APPEAR_SPPED;
			else
				appearBtnCookieX = 0;
		} else {
			appearBtnCookieX = 0;
		}
		if (appearBtnChrX < 0) {
			if (appearBtnChrX + BTN_APPEAR_SPPED <= 0)
				appearBtnChrX += BTN_APPEAR_SPPED;
			else
				appearBtnChrX = 0;
		} else {
			appearBtnChrX = 0;
		}
		if (appearBtnSkinX < 0) {
			if (appearBtnSkinX + BTN_APPEAR_SPPED <= 0)
				appearBtnSkinX += BTN_APPEAR_SPPED;
			else
				appearBtnSkinX = 0;
		} else {
			appearBtnSkinX = 0;
		}
		if (appearBtnItemX < 0) {
			if (appearBtnItemX + BTN_APPEAR_SPPED <= 0)
				appearBtnItemX += BTN_APPEAR_SPPED;
			else
				appearBtnItemX = 0;
		} else {
			appearBtnItemX = 0;
		}
		// These y values repeat those used in start(), since setXY sets both coordinates.
		btnCookie.setXY(appearBtnCookieX + 0, 270);
		btnCharacter.setXY(appearBtnChrX + 0, 400);
		btnSkin.setXY(appearBtnSkinX + 0, 530);
		btnItem.setXY(appearBtnItemX + 0, 660);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleShop.draw(canvas, basex + 224, basey + 89);

		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// The touch handlers report every event as handled without reading the coordinates.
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

}
