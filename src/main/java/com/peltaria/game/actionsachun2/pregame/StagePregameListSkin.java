/*
 * Pregame skin shop stage with time, background and fever skin buttons that slide in from the
 * left. start() starts the shared shop-list resources, adds a back button, the three skin buttons
 * and a centered NoneImageButton, then gives each skin button a negative x offset. Each proc()
 * call runs the shared cookie UI update and moves those offsets 30 pixels toward 0. render() draws
 * the skin-shop title and the cookie display, and end() releases the resources and the title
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

public class StagePregameListSkin extends StageBase {
	public static final int BTN_APPEAR_SPPED = 30;
	private GAImg imgTitleShopSkin;
	GAImageButton2State btnTime, btnBG, btnFever;
	private int appearBtnSkinTimeX;
	private int appearBtnSkinBgX;
	private int appearBtnSkinFeverX;

	@Override
	public void start() {
		super.start();

		GameMgr.instance().getPregameRscMgr().getShopListRsc().start();
		PregameRscMgr.ShopListRsc shopListRsc = GameMgr.instance().getPregameRscMgr().getShopListRsc();
		imgTitleShopSkin = shopListRsc.imgTitleShopSkin;

		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);

		this.btnTime = GameMgr.instance().pregameCommonUI.makeTimeSkinButton();
		// Added at the current appearBtnSkinTimeX; the slide-in offsets are assigned only at the
		// end of start().
		addControl(appearBtnSkinTimeX, 335, btnTime);

		this.btnBG = GameMgr.instance().pregameCommonUI.makeBGSkinButton();
		addControl(appearBtnSkinTimeX, 465, btnBG);
		
		this.btnFever = GameMgr.instance().pregameCommonUI.makeFeverSkinButton();
		addControl(appearBtnSkinTimeX, 595, btnFever);
	
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);
		
		// Offsets come from the widths of the shop-list images imgBtnCookieList, imgBtnShopChr and
		// imgBtnShopSkinList, each later button starting half a width further left; with widths
		// 300 and 200, time starts at -300 and background at -400.
		appearBtnSkinTimeX = -shopListRsc.imgBtnCookieList.getBmp().getWidth();
		appearBtnSkinBgX = appearBtnSkinTimeX - shopListRsc.imgBtnShopChr.getBmp().getWidth() / 2;
		appearBtnSkinFeverX = appearBtnSkinBgX - shopListRsc.imgBtnShopSkinList.getBmp().getWidth() / 2;
		
	}

	@Override
	public void end() {
		super.end();

		GameMgr.instance().getPregameRscMgr().getShopListRsc().end();
		imgTitleShopSkin.destroy();
		imgTitleShopSkin = null;
	}

	@Override
	public int getStageType() {
		// Stage-type code for the skin list, beside 24 and 25 used by the shop and cookie list
		// stages.
		return 26;
	}

	@Override
	public void proc() {
		GameMgr.instance().pregameCommonUI.procCookie();

		appearAni();
	}

	private void appearAni() {
		// Steps each offset 30 pixels right and clamps it at 0; for example, -40 becomes -10, then
		// 0.
		if (appearBtnSkinTimeX < 0) {
			if (appearBtnSkinTimeX + BTN_APPEAR_SPPED <= 0)
				appearBtnSkinTimeX += BTN_APPEAR_SPPED;
			else
				appearBtnSkinTimeX = 0;
		} else {
			appearBtnSkinTimeX = 0;
		}
		if (appearBtnSkinBgX < 0) {
			if (appearBtnSkinBgX + BTN_APPEAR_SPPED <= 0)
				appearBtnSkinBgX += BTN_APPEAR_SPPED;
			else
				appearBtnSkinBgX = 0;
		} else {
			appearBtnSkinBgX = 0;
		}
		if (appearBtnSkinFeverX < 0) {
			if (appearBtnSkinFeverX + BTN_APPEAR_SPPED <= 0)
				appearBtnSkinFeverX += BTN_APPEAR_SPPED;
			else
				appearBtnSkinFeverX = 0;
		} else {
			appearBtnSkinFeverX = 0;
		}
		// These y values must stay equal to those given to addControl in start().
		btnTime.setXY(appearBtnSkinTimeX, 335);
		btnBG.setXY(appearBtnSkinBgX, 465);
		btnFever.setXY(appearBtnSkinFeverX, 595);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleShopSkin.draw(canvas, basex + 224, basey + 89);

		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Touches are reported as handled without reading the coordinates.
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
