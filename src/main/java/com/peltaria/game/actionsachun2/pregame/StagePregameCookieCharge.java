/*
 * Shows a shop screen of six cookie packs laid out two across and three down, each bought by
 * tapping its image. start() borrows the pack images from the shared cookie resource holder, fills
 * the position arrays, and adds a back button. When the free-cookie day check passes, it also adds
 * a button leading to free cookies. render() and the touch handler both read those arrays, so
 * start() must run before either, and end() releases the resources. A tap inside a pack image is
 * turned into a stock ID and handed to the purchase manager.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class StagePregameCookieCharge extends StageBase
{
	public static final int COOKIE_CHARGE_WIDTH = 2;
	public static final int COOKIE_CHARGE_HEIGHT = 3;
	/**
	 * Six slots: the image array, both position arrays and every grid loop depend on this product.
	 */
	public static final int COOKIE_CHARGE_MAXSIZE = COOKIE_CHARGE_WIDTH * COOKIE_CHARGE_HEIGHT;
	
	private GAImg [] imgCookies;	//Size = COOKIE_CHARGE_MAXSIZE
	private GAImg imgCookieFree;
	private GAImg imgTitleCookieCharge;
	private int [] cookiesBtnPosX;
	private int [] cookiesBtnPosY;
	int cookieIndex;
	
	private Paint PaintBlack;
	@Override
	public int getStageType() { return 15; }
	@Override
	public void start()
	{
		super.start();
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);
		
		PaintBlack = new Paint();
		PaintBlack.setTextSize(20.0f);
		PaintBlack.setAntiAlias(true);
		
		// The holder is started before its images are read, so the fields below receive loaded
		// images; end() ends the same holder.
		GameMgr.instance().getPregameRscMgr().getCookieRsc().start();
		PregameRscMgr.CookieRsc rsc = GameMgr.instance().getPregameRscMgr().getCookieRsc();
		imgCookies = rsc.imgCookies;
		imgCookieFree = rsc.imgCookieFree;
		imgTitleCookieCharge = rsc.imgTitleCookieCharge;
		
		cookiesBtnPosX = new int[COOKIE_CHARGE_MAXSIZE];
		cookiesBtnPosY = new int[COOKIE_CHARGE_MAXSIZE];
		// Slot index is row * 2 + column, the same formula render() and the hit test use; for
		// example, row 1, column 1 gives index 3 at (265, 410).
		for ( int i = 0; i < COOKIE_CHARGE_HEIGHT; i++ ){
			for ( int j = 0; j < COOKIE_CHARGE_WIDTH; j++ ){
				int index = (i * COOKIE_CHARGE_WIDTH) + j;
				cookiesBtnPosX[index] = (j * 215) + 50;
				cookiesBtnPosY[index] = (i * 120) + 290;
			}
		}
		
		// Centers the free-cookie button across a 480-wide layout: an image 200 wide lands at x =
		// 140.
		int posx = (480-imgCookieFree.getBmp().getWidth())/2;
		int posy = 660;
		if (GameCommonUtil.freeCookieDDaycheck()) {
			GAImageButton2State btnGoFreeCookie = GameMgr.instance().pregameCommonUI.makeGoFreeCookie();
			addControl(posx, posy, btnGoFreeCookie);
		}
	}
	@Override
	public void end()
	{
		super.end();
		GameMgr.instance().getPregameRscMgr().getCookieRsc().end();
		// imgCookies is the holder's own array, so these nulls clear the shared slots; only the
		// title image is destroyed here.
		for ( int i = 0; i < COOKIE_CHARGE_MAXSIZE; i++ )
			imgCookies[i] = null;
		imgCookieFree = null;
		imgTitleCookieCharge.destroy();
		imgTitleCookieCharge = null;
	}
	@Override
	public void proc()
	{
		GameMgr.instance().pregameCommonUI.procCookie();
	}
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		imgTitleCookieCharge.draw(canvas, 224+basex, 89+basey);
		
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, 440+basex, 190+basey);
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, 440+basex, 190+basey);
		
		for ( int i = 0; i < COOKIE_CHARGE_HEIGHT; i++ )
		{
			for ( int j = 0; j < COOKIE_CHARGE_WIDTH; j++ )
			{
				int index = (i * COOKIE_CHARGE_WIDTH) + j;
				imgCookies[index].draw(canvas, cookiesBtnPosX[index], cookiesBtnPosY[index]);
			}
		}
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty)
	{
		return true;
	}
	@Override
	public boolean onTouchMove(int tx, int ty)
	{
		return true;
	}
	@Override
	public boolean onTouchUp(int tx, int ty)
	{
		// Only the release of a touch can buy; down and move return true without acting.
		onTouchUpCookieBox(tx, ty);
		return true;
	}
	
	@Override
	public boolean onKeyUpMenu(KeyEvent event)
	{
		// Outside debug builds the menu key does nothing but still returns true. In debug,
		// confirming the dialog (result code 1) adds 10000 cookies and shows a confirmation.
		if (GameDefine.System.isDebug()) {
			DialogYesNo.BaseData data = new DialogYesNo.BaseData();
			data.explain = "쿠키 10000개를 받으시겠습니까?";
			data.resultListener = new DialogYesNo.OnResultListenerYesNo() {
				
				@Override
				public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
					if (resultCode == 1) {
						GameMgr.instance().getGameDataMgr().getUserData().addCookie(10000);
						SimpleDialogMaker.showSimpleConfirmDialog("10000쿠키를 받았습니다.");
					}
				}
			};
			
			DialogYesNo dlg = new DialogYesNo(data);
			dlg.start();
		}
		return true;
	}
	
	private void onTouchUpCookieBox(int tx, int ty)
	{
		for ( int i = 0; i < COOKIE_CHARGE_HEIGHT; i++ ) {
			for ( int j = 0; j < COOKIE_CHARGE_WIDTH; j++ ) {
				int index = (i * COOKIE_CHARGE_WIDTH) + j;
				
				int left = cookiesBtnPosX[index];
				int top = cookiesBtnPosY[index];
				int wRight = imgCookies[index].getBmp().getWidth();
				int hRight = imgCookies[index].getBmp().getHeight();
				int right = left + wRight;
				int bottom = top + hRight;
				
				// Edges count as hits because both bounds are compared inclusively; a hit starts
				// the purchase and then plays effect sound 25.
				if (tx >= left && tx <= right && ty >= top && ty <= bottom) {
					executeCash(getStockID(index));
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			}
		}
	}
	
	private void executeCash(int stockID)
	{
		StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
		// An ID with no registered stock is ignored without any feedback.
		if (stock != null) {
			stock.executeBuy(null);
		}
	}
	
	// Maps a cookie box index to its purchase stock ID
	private int getStockID(int index)
	{
		// IDs descend as the index rises, 61 minus the index for 0 to 5; any other index falls
		// through to 0.
		switch(index) {
		case 0: return 61;
		case 1: return 60;
		case 2: return 59;
		case 3: return 58;
		case 4: return 57;
		case 5: return 56;
		}
		return 0;
	}
}
