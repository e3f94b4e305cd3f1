/*
 * Runs the pregame item-shop screen. It shows a 5×3 grid of shop items, a description box for the
 * selected slot, a buy button and counts of six held items. start() takes images from the shared
 * item-shop resource, sets up paints and slot positions, then selects slot 0, and end() releases
 * them. A touch that is released on the buy button buys the selected slot. Tapping a slot selects
 * it through refresh(), and tapping the already selected slot buys it through executeBuy(). The
 * ownership flags filled by checkAllHave() decide both the hold icon drawn over a slot and whether
 * a buy is refused.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.account.GAStockBase;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.ButtonBuy;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class StagePregameShopItem extends StageBase {
	private GAImg imgTieleShopItem;

	//-------------------------------------------------------------------------------------
	private GAImg imgItem[];
	private GAImg imgItemBg;
	private GAImg imgItemStrBox;
	private GAImg imgItemNameBox;
	private GAImg imgItemHoldList;
	private GAImg imgHoldIcon;

	private GAImg imgListBg;

	private GAImageText imgTextItemNumber;
	/**
	 * Ownership flags are filled by checkAllHave(). isHaveAllSkin and isAllHave are derived: they
	 * are set true only when every flag they combine is true.
	 */
	private boolean isAllHave;
	private boolean isHaveAllChr;
	private boolean isHaveAllPage;
	private boolean isHaveAllSkin;
	private boolean isHaveAllSkinBg;
	private boolean isHaveAllSkinTime;
	private boolean isHaveAllSkinFever;
	//=====================================================================================
	//=====================================================================================
	public static final int BUY_CASH_START_ID = 0;
	/**
	 * Gives 4 for the bundle id and 5 for the first cookie id.
	 */
	public static final int BUY_COOKIE_BUNDLE_ID = BUY_CASH_START_ID+4;
	public static final int BUY_COOKIE_START_ID = BUY_COOKIE_BUNDLE_ID+1;
	public static final int ITEM_ITEM_START_ID = 1;
	public static final int ITEM_SLOT_WIDTH = 5;
	public static final int ITEM_SLOT_HEIGHT = 3;
	/**
	 * 5 × 3 = 15 slots, indexed row-major as 5*h + w; for example, row 2, column 4 is slot 14.
	 */
	public static final int ITEM_SLOT_MAXSIZE = ITEM_SLOT_WIDTH*ITEM_SLOT_HEIGHT;
	/**
	 * The selected grid slot. Only refresh() assigns it, and it starts at 0.
	 */
	private int slotIndex;

	private String strName;
	private String strContent;
	private String strPrice;
	/**
	 * Refilled on every render from user item counts for ids 41 to 46.
	 */
	private int holdItemNumbers[];
	public static final int ITEM_HOLD_MAXSIZE = 6;

	//-------------------------------------------------------------------------------------
	private int itemTouchPosXs[];
	private int itemTouchPosYs[];

	private Paint paintName;
	private Paint paintMagenta;
	private Paint paintBlack;
	private Paint paintBlue;

	private ButtonBuy btnBuy;

	@Override
	public void start()
	{
		super.start();

		//-------------------------------------------------------------------------------------
		//-------------------------------------------------------------------------------------
		paintName = new Paint();
		paintName.setTextSize(21);
		paintName.setAntiAlias(true);
		paintName.setTextAlign(Paint.Align.CENTER);

		paintBlack = new Paint();
		paintBlack.setTextSize(20);
		paintBlack.setAntiAlias(true);

		paintBlue = new Paint();
		paintBlue.setColor(0xFF0000FF);
		paintBlue.setTextSize(20);
		paintBlue.setAntiAlias(true);

		paintMagenta = new Paint();
		paintMagenta.setColor(0xFFFF00FF);
		paintMagenta.setTextSize(20);
		paintMagenta.setAntiAlias(true);
		//-------------------------------------------------------------------------------------


		//-------------------------------------------------------------------------------------
		GameMgr.instance().getPregameRscMgr().getItemShopRsc().start();

		PregameRscMgr.ItemShopRsc itemShopRsc = GameMgr.instance().getPregameRscMgr().getItemShopRsc();
		imgTieleShopItem = itemShopRsc.imgTieleShopItem;


		imgItem = itemShopRsc.imgItem;
		imgItemBg = itemShopRsc.imgItemBg;
		imgItemStrBox = itemShopRsc.imgItemStrBox;
		imgItemHoldList = itemShopRsc.imgItemHoldList;
		imgListBg = itemShopRsc.imgListBg;
		imgTextItemNumber = itemShopRsc.imgTextItemNumber;
		imgHoldIcon = itemShopRsc.imgHoldIcon;
		imgItemNameBox = itemShopRsc.imgItemNameBox;


		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		// The cookie-charge button is centred 106 left of x = 480, the layout width the render
		// code centres against, giving (374, 224).
		int cx = 480-106;
		int cy = 224;
		addControlCenterAlign(cx, cy, btnCookieCharge);

		// Created per start() and destroyed in end(). Touch events are forwarded to it.
		btnBuy = new ButtonBuy(20, 610);
		//-------------------------------------------------------------------------------------
		// item list
		slotIndex = 0;
		holdItemNumbers = new int[StagePregameShopItem.ITEM_HOLD_MAXSIZE];
		itemTouchPosXs = new int[StagePregameShopItem.ITEM_SLOT_MAXSIZE];
		itemTouchPosYs = new int[StagePregameShopItem.ITEM_SLOT_MAXSIZE];
		for (int h = 0; h < StagePregameShopItem.ITEM_SLOT_HEIGHT; h++)
		{
			for (int w = 0; w < StagePregameShopItem.ITEM_SLOT_WIDTH; w++)
			{
				// For example, h = 1, w = 2 gives index 7 at (27 + 176, 240 + 83) = (203, 323).
				int index = StagePregameShopItem.ITEM_SLOT_WIDTH*h + w;
				itemTouchPosXs[index] = 27+(88*w);
				itemTouchPosYs[index] = 240+(83*h);
			}
		}
		//-------------------------------------------------------------------------------------
		refresh(0);
		checkAllHave();
	}

	@Override
	public void end() {
		super.end();
		GameMgr.instance().getPregameRscMgr().getItemShopRsc().end();


		// Only the buy button and the title image are destroyed here. The other image fields are
		// just dropped.
		imgItemBg = null;
		imgItemStrBox = null;
		imgItemHoldList = null;
		imgListBg = null;
		imgTextItemNumber = null;
		imgHoldIcon = null;
		imgItemNameBox = null;
		btnBuy.destroy();


		imgTieleShopItem.destroy();
		imgTieleShopItem = null;
	}

	@Override
	public void proc() {
		// Per frame, this only updates the shared pregame UI's cookie display and focus.
		GameMgr.instance().pregameCommonUI.procCookie();
		GameMgr.instance().pregameCommonUI.procFocus();
	}

	@Override
	public void render(Canvas canvas, int basex,int basey)
	{

		int drawPosX = 0;
		int drawPosY = 0;
		int itemDrawIndex = 0;

		imgTieleShopItem.draw(canvas, basex+224, basey+89);

		//cookie
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex+440, basey+190);

		//-------------------------------------------------------------------------------------
		//list
		drawPosX = basex + 0;
		drawPosY = basey + 240;
		int handFocusPosX = 0;
		int handFocusPosY = 0;
		imgListBg.draw(canvas, drawPosX , drawPosY);
		// This pass draws nothing. It finds the hand-focus point, which is the bottom-right corner
		// of the selected slot's background. It uses x offset 23 rather than the 27 used for
		// drawing; for slot 0 that is (basex + 23 + bgWidth, basey + 240 + bgHeight).
		for (int h = 0; h < StagePregameShopItem.ITEM_SLOT_HEIGHT; h++)
		{

			for (int w = 0; w < StagePregameShopItem.ITEM_SLOT_WIDTH; w++)
			{
				itemDrawIndex = StagePregameShopItem.ITEM_SLOT_WIDTH*h + w;
				drawPosX = basex + 23+(88*w);
				drawPosY = basey + 240+(83*h);



				if (slotIndex == itemDrawIndex) {
					handFocusPosX = drawPosX + imgItemBg.getBmp().getWidth();
					handFocusPosY = drawPosY + imgItemBg.getBmp().getHeight();
				}
			}
		}

		for (int h = 0; h < StagePregameShopItem.ITEM_SLOT_HEIGHT; h++)
		{
			for (int w = 0; w < StagePregameShopItem.ITEM_SLOT_WIDTH; w++)
			{
				itemDrawIndex = StagePregameShopItem.ITEM_SLOT_WIDTH*h + w;
				// imgItem must hold at least 15 images, one per slot index.
				imgItem[itemDrawIndex].draw(canvas, itemTouchPosXs[itemDrawIndex] + basex,itemTouchPosYs[itemDrawIndex] + basey);
			}
		}



		// Only slots 0 to 6 can report held content, so only those can get the hold icon, drawn 18
		// left and 23 above the item.
		for (int i = 0; i < StagePregameShopItem.ITEM_SLOT_MAXSIZE; i++) {
			if (isHoldContent(i))
			{
				imgHoldIcon.draw(canvas, basex + itemTouchPosXs[i] -18, basey + itemTouchPosYs[i] -23);
			}
		}


		//-------------------------------------------------------------------------------------
		GameMgr.instance().pregameCommonUI.drawHandFocus(canvas
				, handFocusPosX
				, handFocusPosY);


		//-------------------------------------------------------------------------------------
		// description box


		drawPosX = basex+(480-imgItemStrBox.getBmp().getWidth())/2;
		drawPosY = basey+490;
		imgItemStrBox.draw(canvas, drawPosX, drawPosY);

		drawPosX = basex+(480-imgItemStrBox.getBmp().getWidth())/2 +25;
		drawPosY = basey+490+15;
		imgItemNameBox.draw(canvas, drawPosX, drawPosY);


		// description text
		GAString.drawMultyLineText(canvas, strName, basex+50+61, basey+510+2, 380, paintName);
		GAString.drawMultyLineText(canvas, strContent, basex+50, basey+555, 380, paintBlack);
		GAString.drawMultyLineText(canvas, strPrice, basex+350, basey+510, 200, paintBlue);
		btnBuy.draw(canvas	, basex, basey);


		drawPosX = basex + (480-imgItemHoldList.getBmp().getWidth())/2; 
		drawPosY = basey + 660;
		imgItemHoldList.draw(canvas, drawPosX, drawPosY);


		for (int i = 0; i < StagePregameShopItem.ITEM_HOLD_MAXSIZE; i++) {
			// Count columns are 79 apart from x = basex + 77, e.g. i = 5 gives basex + 472. They sit
			// 105 below the top of the hold list.
			drawPosX = basex + 77 + (i*79);
			int numberPosY = 105 + drawPosY;
			// Counts are read again from user data each frame. For i = 0 to 5 this gives item ids
			// 41 to 46, so purchases show up without a refresh.
			holdItemNumbers[i] = GameMgr.instance().getGameDataMgr().getUserData().getItemCount(41 + i);
			imgTextItemNumber.draw(canvas, Integer.toString(holdItemNumbers[i]), drawPosX, numberPosY, 2, 0);
		}
		//-------------------------------------------------------------------------------------
	}

	@Override
	public boolean onTouchDown(int tx, int ty ) {
		btnBuy.onTouchDown(tx, ty);
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty ) {
		btnBuy.onTouchMove(tx, ty);
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty ) {
		// A release on the buy button buys, and the same point is then still tested against the
		// grid. All three touch handlers return true whatever was hit.
		if (btnBuy.onTouchUp(tx, ty)) {
			executeBuy();
		}
		onTouchUpItem(tx, ty);
		return true;
	}
	@Override
	public int getStageType() {
		return 14;
	}
	void onTouchUpItem(int tx, int ty)
	{
		for (int h = 0; h < StagePregameShopItem.ITEM_SLOT_HEIGHT; h++)
		{
			for (int w = 0; w < StagePregameShopItem.ITEM_SLOT_WIDTH; w++)
			{
				int index = StagePregameShopItem.ITEM_SLOT_WIDTH*h + w;

				// Each hit box is 80×80 at a 90×85 pitch starting from (20, 230), unlike the 88×83
				// draw pitch. For example, w = 4, h = 2 covers x 380–460 and y 400–480. The pitch
				// exceeds 80, so boxes never overlap and at most one slot matches; touches in the
				// gaps hit nothing.
				int left_x = 20 + (w*90);
				int left_y = 230 + (h*85);
				int right_x = left_x+80;
				int right_y = left_y+80;
				if (tx >= left_x && tx <= right_x && ty >= left_y && ty <= right_y) {
					// Tapping the selected slot buys it, and tapping any other slot selects it.
					// Sound effect 25 plays in both cases.
					if (slotIndex == index) {
						executeBuy();
					} else {
						refresh(index);
					}
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			}
		}

	}
	void checkAllHave()
	{
		// All skins needs the background, time and fever skins. isAllHave further needs all pages,
		// all characters and all skins.
		isHaveAllPage = GameMgr.instance().getGameDataMgr().getMapData().getPageAllOpend();
		isHaveAllChr = GameMgr.instance().getGameDataMgr().getUserData().isHaveCharicAll();
		isHaveAllSkinBg = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinBgAll();
		isHaveAllSkinTime = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinTimeAll();
		isHaveAllSkinFever = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinFeverAll();
		if (isHaveAllSkinBg && isHaveAllSkinTime && isHaveAllSkinFever)
		{
			isHaveAllSkin = true;
		}
		if (isHaveAllPage && isHaveAllChr && isHaveAllSkin)
		{
			isAllHave = true;
		}
	}

	void refresh(int idx) {
		// slotIndex is updated first, so later buys and the focus hand use the new slot.
		slotIndex = idx;
		int stockID = this.getStockID(slotIndex);
		StockBase tmpStock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
		strName = tmpStock.getName();
		strContent = tmpStock.getExplain();
		// Currency type 2 picks one price format and any other value picks the second. Both insert
		// the integer price.
		if (tmpStock.getCurrencyType() == 2) {
			strPrice = String.format("[ %d\uc6d0 ]", tmpStock.getPrice());
		} else {
			strPrice = String.format("[ %d\ucfe0\ud0a4 ]", tmpStock.getPrice());
		}

		// Re-reading ownership here means a successful purchase, which calls refresh(), also
		// updates the hold icons.
		checkAllHave();
	}



	/**
	 * Kept as a field so the type-2 listener's initializer can read the stock name. It is
	 * overwritten on each executeBuy().
	 */
	private StockBase tmpStock;




	public void executeBuy() {

		// Slots whose content is already held call GameCommonUtil.holdContent() and stop before
		// any stock lookup.
		if (isHoldContent(slotIndex)) {
			GameCommonUtil.holdContent();
			return;
		}
		int stockID = this.getStockID(slotIndex);
		tmpStock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
		// getStockID() returns -1 for slots outside 0 to 14, so those slots, and any stock the
		// purchase manager does not return, are ignored silently.
		if (stockID <= 0 || tmpStock == null) {
			return ;
		} else {
			if (tmpStock.getCurrencyType() == 2) {
				// The cancel message is built when the listener is created, from the stock's name
				// at that time. Result code 1 refreshes the current slotIndex, which may differ
				// from the bought slot if the user moved; any other code shows the message.
				tmpStock.executeBuy(new OnResultListener() {
					String buy_Cancel = String.format("[%s] \uad6c\ub9e4\uac00 \ucde8\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", tmpStock.getName());

					@Override
					public void onResult(int resultCode, GAStockBase stock, Object etcData) {
						if (resultCode == 1) {
							refresh(slotIndex);
						} else {
							SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
						}
					}						
				});
			} else {
				// For other currency types, only result code 1 is acted on, and other results are
				// ignored.
				tmpStock.executeBuy(new OnResultListener() {		

					@Override
					public void onResult(int resultCode, GAStockBase stock, Object etcData) {
						if (resultCode == 1) {
							refresh(slotIndex);
						}
					}
				});
			}
		}					
	}

	//=====================================================================================
	//=====================================================================================
	//=====================================================================================
	// maps a grid slot to the id of its purchase stock
	private int getStockID(int slotIndex) {
		// Slots 0 to 8 give ids 1 to 9. Slots 9 to 14 give 13, 11, 10, 12, 14 and 15. Slot 15 and
		// anything else keep -1.
		int stockId = -1;
		switch (slotIndex) {
		case 0:
			stockId = 1;
			break;
		case 1:
			stockId = 2;
			break;
		case 2:
			stockId = 3;
			break;
		case 3:
			stockId = 4;
			break;
		case 4:
			stockId = 5;
			break;
		case 5:
			stockId = 6;
			break;
		case 6:
			stockId = 7;
			break;
		case 7:
			stockId = 8;
			break;
		case 8:
			stockId = 9;
			break;
		case 9:
			stockId = 13;
			break;
		case 10:
			stockId = 11;
			break;
		case 11:
			stockId = 10;
			break;
		case 12:
			stockId = 12;
			break;
		case 13:
			stockId = 14;
			break;
		case 14:
			stockId = 15;
			break;
		case 15:
			break;
		default:
			break;
		}
		return stockId;
	}

	private boolean isHoldContent(int slotIndex) {
		// Slots 0 to 6 map to the ownership flags in declaration order of the switch. Every other
		// slot reports false.
		boolean isHold = false;
		switch (slotIndex) {
		case 0:
			isHold = isAllHave;
			break;
		case 1:
			isHold = isHaveAllPage;
			break;
		case 2:
			isHold = isHaveAllChr;
			break;
		case 3:
			isHold = isHaveAllSkin;
			break;
		case 4:
			isHold = isHaveAllSkinBg;
			break;
		case 5:
			isHold = isHaveAllSkinTime;
			break;
		case 6:
			isHold = isHaveAllSkinFever;
			break;
		case 7:
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			break;
		case 12:
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			break;
		default:
			break;
		}
		return isHold;
	}

	int getItemIndexOrder(int slotIndex)
	{
		// Identity for 0 to 15; for example, 7 gives 7. Any other value gives -1.
		int order = -1;
		switch (slotIndex) {
		case 0:
			order = 0;
			break;
		case 1:
			order = 1;
			break;
		case 2:
			order = 2;
			break;
		case 3:
			order = 3;
			break;
		case 4:
			order = 4;
			break;
		case 5:
			order = 5;
			break;
		case 6:
			order = 6;
			break;
		case 7:
			order = 7;
			break;
		case 8:
			order = 8;
			break;
		case 9:
			order = 9;
			break;
		case 10:
			order = 10;
			break;
		case 11:
			order = 11;
			break;
		case 12:
			order = 12;
			break;
		case 13:
			order = 13;
			break;
		case 14:
			order = 14;
			break;
		case 15:
			order = 15;
			break;
		default:
			break;
		}
		return order;
	}
	
	int getItemDrawIndex(int slotIndex)
	{
		// Shifts down by one, so slot 1 gives 0 and slot 15 gives 14. Slot 0 and values outside 0
		// to 15 give -1.
		int order = -1;
		switch (slotIndex) {
		case 0:  
			break;
		case 1:
			order = 0;
			break;
		case 2:
			order = 1;
			break;
		case 3:
			order = 2;
			break;
		case 4:
			order = 3;
			break;
		case 5:
			order = 4;
			break;
		case 6:
			order = 5;
			break;
		case 7:
			order = 6;
			break;
		case 8:
			order = 7;
			break;
		case 9:
			order = 8;
			break;
		case 10:
			order = 9;
			break;
		case 11:
			order = 10;
			break;
		case 12:
			order = 11;
			break;
		case 13:
			order = 12;
			break;
		case 14:
			order = 13;
			break;
		case 15:
			order = 14;
			break;
		default:
			break;
		}
		return order;
	}
}
