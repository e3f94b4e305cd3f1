/*
 * Runs the fever skin shop screen: ten skins sit in a 5 by 2 grid, one cell is selected, and the
 * ownership and equipped flags are copied from user data by refresh. Each frame draws the grid,
 * then an info panel for the selected skin with its name, price, description and mission-score
 * limit, plus a Buy or an Equip button depending on ownership. A touch release first changes the
 * selection, then goes to whichever button is showing. A purchase that succeeds opens the equip
 * dialog, and equipping checks the mission score against the limit before saving. Call start
 * before rendering or touching, since it builds the arrays and paints.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.account.GAStockBase;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.ButtonBuy;
import com.peltaria.game.actionsachun2.button.ButtonEquip;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.DialogYesNoSkinShopEquip;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class StagePregameShopSkinFever extends StageBase{
	/**
	 * One image per grid cell, indexed row * SKIN_FEVER_WIDTH + column; drawSkinBg reads indices 0
	 * to 9.
	 */
	private GAImg[] imgSkinFever;
	private GAImg imgSkinNot;
	private GAImg imgSkinNameBox;
	private GAImg imgInfoBoxBg;
	private GAImg imgTitleShopSkinFever;
	private GAImg imgskinBg;
	//피버 스킨 체크표시
	private GAImg imgCheckPoint;
	
	// 텍스트의 크기 조절
	private Paint paintName;
	private Paint paintExplain;
	private Paint paintLimitGreen;
	private Paint paintLimitRed;
	private Paint paintBlue;
	// 스킨좌표들과 넓이
	private int[] skinFeverTouchPosXs;
	/**
	 * Top-left corners of the cells, filled in start with the same row-major index as the images.
	 */
	private int[] skinFeverTouchPosYs;
	/**
	 * Every cell's hit box takes its size from the bitmap of the not-owned overlay.
	 */
	private int skinFeverTouchWidth;
	private int skinFeverTouchHeight;
	
	// 각 리소스 파일들
	private PregameRscMgr.SkinFeverRsc skinFeverRsc;
	// 스킨 배치 (가로, 세로 개수)
	public static final int SKIN_FEVER_WIDTH = 5;
	/**
	 * Together these give 10 cells, which sets the size of every per-skin array here.
	 */
	public static final int SKIN_FEVER_HEIGHT = 2;
	public static final int ITEM_SKIN_FEVER_START_ID = 31;
	
	// 팝업창에 나타날 글씨들
	private String strSkinName;
	private String strPrice;
	private String strContent;
	private String strLimit;
	
	// 구매 버튼, 장착 버튼
	private ButtonBuy btnBuy;
	private ButtonEquip btnEquip;
	
	// 현재 위치한 Fever스킨Index 
	private int skinFeverIndex;	
 
	// 현재 장착한 Fever스킨Index
	private int equipSkinIndex;
	
	// 갖고 있는 스킨을 저장 배열 
	private boolean[] isHaveSkins;
	
	//팝업을 위한 변수
	int totalMissionScore;
	/**
	 * Set only by executeAllBuy, so its purchase listener can read the bundle's name.
	 */
	private StockBase stock;
	/**
	 * Copied from the selected stock on every drawInfo call; dialogEquip compares
	 * totalMissionScore against it when the player confirms.
	 */
	private int skinLimit;

	@Override
	public void start() {
		// The base stage is started before the buttons are added with addControl.
		super.start();
		paintName = new Paint();
		paintName.setTextSize(23);
		paintName.setAntiAlias(true);
		paintName.setTextAlign(Paint.Align.CENTER);

		paintExplain = new Paint();		
		paintExplain.setTextSize(22);
		paintExplain.setAntiAlias(true);
		
		paintLimitGreen = new Paint();
		// Dark green, used when the player's mission score meets the skin's limit.
		paintLimitGreen.setColor(Color.argb(255, 65, 118, 48));
		paintLimitGreen.setTextSize(20);
		paintLimitGreen.setAntiAlias(true);
		
		paintLimitRed = new Paint();
		paintLimitRed.setColor(Color.RED);
		paintLimitRed.setTextSize(20);
		paintLimitRed.setAntiAlias(true);
		
		paintBlue = new Paint();
		paintBlue.setColor(Color.BLUE);
		paintBlue.setTextSize(20);
		paintBlue.setAntiAlias(true);
		
		// The shared resource set is started before its images are copied into fields, and end
		// stops it again.
		GameMgr.instance().getPregameRscMgr().getSkinFeverRsc().start();
		
		skinFeverRsc = GameMgr.instance().getPregameRscMgr().getSkinFeverRsc() ;
		
		imgTitleShopSkinFever = skinFeverRsc.imgTitleShopSkinFever;
		imgSkinFever = skinFeverRsc.imgSkinFever;
		imgSkinNot = skinFeverRsc.imgSkinNot;
		imgSkinNameBox = skinFeverRsc.imgSkinNameBox ;
		imgInfoBoxBg = skinFeverRsc.imgInfoBoxBg;
		imgCheckPoint = skinFeverRsc.imgCheckPoint;
		imgskinBg = skinFeverRsc.imgskinBg;
		
		
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		// The back button goes at (20, 90), and the all-buy button below is centred at (240, 280).
		addControl(20, 90, btnBack);
		
		GAImageButton2State btnAllBuyFeverSkin = GameMgr.instance().pregameCommonUI.makeAllBuyFeverSkin(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// If every fever skin is owned, holdContent is called; otherwise the bundle
				// purchase starts. The click sound plays either way.
				if(GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinFeverAll() == true)
					GameCommonUtil.holdContent();
				else
					executeAllBuy();//all구매 다일로그 관련은 할 필요없음
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		}); 
		addControlCenterAlign(240, 280, btnAllBuyFeverSkin);
		
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		int cx = 374;
		int cy = 224;
		
		addControlCenterAlign(cx, cy, btnCookieCharge);		
		
		// Buy and Equip share one position; only one is drawn and receives touches, chosen by
		// whether the selected skin is owned.
		btnBuy = new ButtonBuy(20,700);
		
		btnEquip = new ButtonEquip(20,700);
		
		// 스킨들의 좌표설정		
		skinFeverTouchWidth = imgSkinNot.getBmp().getWidth();
		skinFeverTouchHeight = imgSkinNot.getBmp().getHeight();
		skinFeverTouchPosXs = new int [SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH];
		skinFeverTouchPosYs = new int [SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH];
		// Cell positions step 87 across and 120 down; index 7 is row 1, column 2, at (27 + 174,
		// 330 + 120) = (201, 450).
		for (int i = 0; i < SKIN_FEVER_HEIGHT ; i++ ){
			for (int j = 0; j < SKIN_FEVER_WIDTH; j++){
				int index = i * SKIN_FEVER_WIDTH + j;
				skinFeverTouchPosXs[index] = 27 + 87 * j;
				skinFeverTouchPosYs[index] = 330 + 120 * i;
			}
		}
		
		// Allocated before refresh(0), which fills it and selects the first cell.
		isHaveSkins = new boolean[SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH];
		skinFeverIndex = 0;
		refresh(0);
	}
	
	@Override
	public void end() {
		super.end();		
		// Most images are only dropped here, while the title image is also destroyed.
		GameMgr.instance().getPregameRscMgr().getSkinFeverRsc().end();
		//클리어 메모리
			
		imgSkinFever = null;
		imgSkinNot = null;
		imgSkinNameBox = null;
		imgInfoBoxBg = null;
		imgCheckPoint = null;
		imgskinBg = null;
		
		btnBuy.destroy();
		btnEquip.destroy();
		
		imgTitleShopSkinFever.destroy();
		imgTitleShopSkinFever = null;
	}
	
	@Override
	public void proc() {
		// Per-frame logic only advances the shared cookie display.
		GameMgr.instance().pregameCommonUI.procCookie();
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		//스킨상점 타이틀 
		imgTitleShopSkinFever.draw(canvas, basex+ 224, basey + 89 );
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex  + 440, basey +190);
		// The grid is drawn before the info panel, so the panel and its button appear on top.
		drawSkinBg(canvas, basex, basey);
		drawInfo (canvas, basex, basey);
	}
	

	private void drawSkinBg(Canvas canvas, int basex, int basey){
		int handFocusPosX = 0, handFocusPosY = 0;
		
		// 스킨뒷판 그리기
		for (int i = 0; i <SKIN_FEVER_HEIGHT ; i++){
			for (int j = 0; j < SKIN_FEVER_WIDTH; j++){
				int index = i * SKIN_FEVER_WIDTH+ j;
				imgskinBg.draw(canvas, basex + skinFeverTouchPosXs[index], basey + skinFeverTouchPosYs[index]);	
				imgSkinFever[index].draw(canvas, basex + skinFeverTouchPosXs[index], basey + skinFeverTouchPosYs[index]);	
			}
		}
		
		for(int i = 0; i < SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH; i++){
			// Unowned skins are covered by the not-owned overlay.
			if(isHaveSkins[i] == false)
				imgSkinNot.draw(canvas, basex + skinFeverTouchPosXs[i], basey + skinFeverTouchPosYs[i]);
			//손가락 포커스 표시
			if(skinFeverIndex == i) {
				// The hand pointer goes 80 pixels right of and below the selected cell's corner.
				int offset = 80;
				handFocusPosX = basex + skinFeverTouchPosXs[i] + offset ;
				handFocusPosY = basey + skinFeverTouchPosYs[i] + offset ;
			}
		}
		
		GameMgr.instance().pregameCommonUI.drawHandFocus(canvas, handFocusPosX, handFocusPosY);
		
	}
	
	//장착중인 스킨에 체크 표시
	public void renderAfterChildren(android.graphics.Canvas canvas, int basex, int basey) {
		super.renderAfterChildren(canvas, basex, basey);
		// The equipped skin number is used directly as a grid index. If skin 3 is equipped, the
		// check mark is drawn at (27 + 261 + 30 + 10, 330 - 30) = (328, 300) plus the base offset.
		int currFeverSkin = GameMgr.instance().getGameDataMgr().getUserData().getCurrFeverSkin();
		int chrStatePosX = basex + skinFeverTouchPosXs[currFeverSkin] + 30;
		int chrStatePosY = basey + skinFeverTouchPosYs[currFeverSkin] - 30;		
		
		imgCheckPoint.draw(canvas, chrStatePosX + 10, chrStatePosY);
		
	};
		
	private void drawInfo(Canvas canvas, int basex, int basey){
		// Centres the panel in a 480-pixel-wide layout, 560 pixels below the base.
		int bottomBoxX = basex + (480 - imgInfoBoxBg.getBmp().getWidth()) / 2 ;	
		int bottomBoxY = basey + 560;			
		
		imgInfoBoxBg.draw(canvas, bottomBoxX, bottomBoxY);
		imgSkinNameBox.draw(canvas, bottomBoxX + 25, bottomBoxY + 15);
		
		// Text positions are measured from an origin set 40 right and 20 down inside the panel.
		bottomBoxX += 40;
		bottomBoxY += 20;		
		
		// Skin cells 0 to 9 map to purchase stock IDs 16 to 25.
		int stockID = skinFeverIndex + 16;
		StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
		
		strSkinName = stock.getName();
		strContent = stock.getExplain();
		strPrice = String.format("[ %d쿠키 ]", stock.getPrice());
		strLimit = String.format("착용제한 : 미션점수 %d", stock.getLimit());
		// Cached for dialogEquip, which has no stock of its own.
		skinLimit = stock.getLimit();
		int explainOffsetX = 10, explainOffsetY = 55;
		// The description width leaves equal margins on both sides. With an inner origin 60 pixels
		// in and a 10-pixel offset, it is 480 - 2 * 70 = 340.
		int width = 480 - 2 * (bottomBoxX - basex + explainOffsetX);
		GAString.drawMultyLineText(canvas, strContent, bottomBoxX + explainOffsetX, 
				bottomBoxY + explainOffsetY, width, paintExplain);	
		
		int width2 = 200;
		int nameOffsetX = 90;
		GAString.drawMultyLineText(canvas, strSkinName, bottomBoxX + nameOffsetX, bottomBoxY, width2, paintName);	

		int priceOffsetX = 350;
		GAString.drawMultyLineText(canvas, strPrice, basex + priceOffsetX, bottomBoxY, width2, paintBlue);
		
		int limitOffsetX = 140, limitOffsetY = 80;
		// The second mission's value serves as the mission score; it is stored so the equip dialog
		// can check it later.
		totalMissionScore = GameMgr.instance().getGameDataMgr().getMissionData().getMissions().get(1).getValue();
		// The limit line is green when the score meets the limit and red when it does not.
		if (totalMissionScore >= skinLimit){
			GAString.drawMultyLineText(canvas, strLimit, bottomBoxX + explainOffsetX + limitOffsetX, 
					bottomBoxY + explainOffsetY + limitOffsetY, width, paintLimitGreen);

		}
		
		else{
			GAString.drawMultyLineText(canvas, strLimit, bottomBoxX + explainOffsetX + limitOffsetX, 
					bottomBoxY + explainOffsetY + limitOffsetY, width, paintLimitRed);		
		}
		if(isHaveSkins[skinFeverIndex] == false)
			btnBuy.draw(canvas, basex, basey);
		else
			btnEquip.draw(canvas, basex, basey);
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty) {
		// A touch goes only to the visible button, and the stage always reports it as handled.
		if(isHaveSkins[skinFeverIndex] == false)
			btnBuy.onTouchDown(tx, ty);
		else
			btnEquip.onTouchDown(tx, ty);		
			return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty) {
		if(isHaveSkins[skinFeverIndex] == false)
			btnBuy.onTouchMove(tx, ty);
		else
			btnEquip.onTouchMove(tx, ty);		
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		// The selection is updated before the buttons are checked, so the button test uses the
		// ownership of the newly selected cell.
		onTouchUpFever(tx,ty);
		
		if(isHaveSkins[skinFeverIndex] == false){ 
			if(btnBuy.onTouchUp(tx, ty))
				executeBuy();
		}
		else{
			if(btnEquip.onTouchUp(tx, ty))
				dialogEquip(); 
		}
		return true;	
	}
	
	private void onTouchUpFever(int tx, int ty){
		for (int i = 0; i < SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH; i++){
			int touchLeft = skinFeverTouchPosXs[i];
			int touchTop = skinFeverTouchPosYs[i];
			int touchRight = touchLeft + skinFeverTouchWidth;
			int touchBottom = touchTop + skinFeverTouchHeight;
			
			// The hit test is inclusive on all edges and compares raw touch coordinates with the
			// cell positions.
			if (tx < touchLeft || tx > touchRight || ty < touchTop || ty > touchBottom) continue;
			// Tapping the cell that is already selected acts as a shortcut: it buys an unowned
			// skin or asks to equip an owned one, and does nothing when that skin is already
			// equipped. Tapping another cell only selects it.
			if(skinFeverIndex == i) {
				if(equipSkinIndex != i){				
				 	if(isHaveSkins[i] == false)
				 		executeBuy();
				 	else
				 		dialogEquip();
				 	GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			}
			else{
				refresh(i);
			}			
			GameMgr.instance().getSoundMgr().playEffectSound(25);
		} 
	}
	
	@Override
	public int getStageType() {
		// Fixed type code for this stage.
		return 29;
	}
	
	public boolean onTouchUpCenter(int tx, int ty){
		// Inclusive rectangle from x 170 to 310 and y 350 to 530, in touch coordinates.
		int left = 170;
		int top = 350;
		int right = 170 + 140;
		int bottom = 530;
	
		return tx >= left && tx <= right && ty >= top && ty <= bottom;
	}

	void refresh (int idx){
		// The ownership flags and equipped index are read again from user data, so any purchase or
		// equip shows up on the next frame.
		skinFeverIndex = idx;

		for (int i = 0; i < SKIN_FEVER_HEIGHT * SKIN_FEVER_WIDTH; i++)
			isHaveSkins[i] = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinFever(i);
		
		equipSkinIndex = GameMgr.instance().getGameDataMgr().getUserData().getCurrFeverSkin();
	}
	
	//장착으로 바꾸고 그거대로 넘겨주어야한다.
	public void executeEquip(){
		
		// The new equipped skin is saved through StageIngameMgr's data manager, and the flags are
		// refreshed afterwards.
		GameMgr.instance().getGameDataMgr().getUserData().setCurrFeverSkin(skinFeverIndex);		
		
		StageIngameMgr.instance().getGameDataMgr().getUserData().save();
	
		refresh(skinFeverIndex);
	}

	//구매

	public void executeBuy() {
		// Uses the same index + 16 stock mapping as drawInfo; when there is no stock, nothing
		// happens.
		StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(skinFeverIndex + 16);

		if (stock != null) {
			stock.executeBuy(new OnResultListener() {
				@Override
				public void onResult(int resultCode, GAStockBase stock, Object etcData) {
					// Result code 1 means the purchase succeeded, which opens the equip dialog.
					// Either way, the flags are reloaded so the Buy and Equip buttons match what
					// is owned.
					if (resultCode == 1) {
						dialogEquip();
						refresh(skinFeverIndex);
					} else {
						refresh(skinFeverIndex);
					}
				}
			});
		}
	}
	
	//////장착팝업//////
	private void dialogEquip (){
		DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();		
		
		// The text comes from strings cached by the last drawInfo call, so it describes the skin
		// shown in the latest frame.
		dlgBaseData.name = String.format("[%s]을  장착하시겠습니까?", strSkinName);
		dlgBaseData.explain = strContent;
		dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode , Object extData)
			{
				// A Yes answer (code 1) equips only when the stored mission score is at least
				// skinLimit; otherwise a message states the required score.
				if(resultCode == 1)
				{
					if(totalMissionScore >= skinLimit) {
						executeEquip();
							SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
							refresh(skinFeverIndex);
					}
					else{
						SimpleDialogMaker.showSimpleConfirmDialog(String.format("미션점수  %d 점이 되어야 착용할수 있습니다. 미션점수는 [메인메뉴 > 미션] 에서 확인할 수 있습니다.", skinLimit));						
					}
				}
			}
		};
		DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
		dlg.start();
	}
	
	public void executeAllBuy(){
		// Stock 7 is the all-skins bundle; it is kept in a field because the listener's
		// initializer reads its name.
		stock = GameMgr.instance().getPurchaseMgr().getStock(7);
		
		stock.executeBuy(new OnResultListener() {
			// The cancel message is built once, when the listener is created, using the bundle's
			// name.
			String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", stock.getName());
			public void onResult(int resultCode, GAStockBase stock, Object etcData) {
				// Success reloads the ownership flags; any other result shows the cancel notice.
				if(resultCode == 1){
					
					refresh(skinFeverIndex);
				}
				else
				{
					SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
					return;
				}	
			}	
		});
	}
}
