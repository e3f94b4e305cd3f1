/*
 * Runs the character shop screen: a 5×2 grid of ten character faces, a detail panel for the
 * selected face, a buy button and an all-characters button. start() loads the room resources, lays
 * out the grid and calls refresh(0). refresh() then fills the name, explanation and price from the
 * purchase manager's stock and reloads which characters the user owns. On touch-up, a tap on a
 * face selects it, or buys it if it was already selected and not owned. The buy button only reacts
 * while the selected character is not owned. A successful purchase calls refresh() again so the
 * overlays and texts update.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.peltaria.galib.account.GAStockBase;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.ButtonBuy;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class StagePregameShopCharacter extends StageBase
{
	public static final int STOCK_CHARACTER_START_ID = 48;
	public static final int STOCK_CHARACTER_ALL_ID = 33;	
	public static final int ITEM_CHARACTER_START_ID = 1;
	public static final float CHARACTER_HOLD_BOX_RX = 40.0f;
	public static final float CHARACTER_HOLD_BOX_RY = 40.0f;
	public static final int CHARACTER_HOLD_BOX_WIDTH = 80;
	public static final int CHARACTER_HOLD_BOX_HEIGHT = 80;
	/**
	 * Grid is 5 columns by 2 rows; the fixed size-10 arrays and the loops over 10 below rely on 5
	 * × 2 being 10.
	 */
	public static final int CHARACTOR_WIDTH = 5;
	public static final int CHARACTOR_HEIGHT = 2;
	
	
	/**
	 * Top-left corner of each slot, shared by drawing and hit testing, indexed row *
	 * CHARACTOR_WIDTH + column.
	 */
	private int[] chrTouchPosXs; 
	private int[] chrTouchPosYs;
	
	/**
	 * Hit-box size comes from the not-owned overlay bitmap, so the tappable area matches the
	 * overlay drawn on locked faces.
	 */
	private int chrTouchWidth;
	private int chrTouchHeight;
	
	/**
	 * Selected slot, 0..9; it indexes isHaveChr, the face positions and the stock ID.
	 */
	private int chrIndex;
	/**
	 * Ownership per slot, rewritten in full on every refresh().
	 */
	private boolean[] isHaveChr;
	
	private GAAni aniHandFocus;
	
	private GAImg imgTitleShopCharacter;
	private GAImg[] imgChrFace;
	private GAImg imgInfoBoxBg;
	private GAImg imgChrNot;
	private GAImg imgCharNameBox;
	private String strCharName;
	private String strContent;
	private String strPrice;
	
	private Paint paintBlack;
	private Paint paintName;
	private Paint paintBlue;	

	private ButtonBuy btnBuy;
	
	/**
	 * Kept in a field so the purchase listener in executeCash() can read the bundle stock's name.
	 */
	private StockBase stock;	
	
	@Override
	public void start()
	{
		super.start();
		paintBlack = new Paint();
		paintBlack.setTextSize(25.0f);
		paintBlack.setAntiAlias(true);
		paintName = new Paint();
		paintName.setTextSize(25.0f);
		paintName.setAntiAlias(true);
		paintName.setTextAlign(Paint.Align.CENTER);
		paintBlue = new Paint();
		paintBlue.setColor(Color.BLUE);
		paintBlue.setTextSize(20.0f);
		paintBlue.setAntiAlias(true);

		// The shared hand animation is started in looping mode for the selection marker.
		aniHandFocus = GameMgr.instance().getPregameRscMgr().getCommonRsc().aniHandFocus;
		aniHandFocus.start(true);
		
		//리소스 시작
		GameMgr.instance().getPregameRscMgr().getChrRoomRsc().start();
		{
			PregameRscMgr.ChrRoomRsc chrRoomRsc = GameMgr.instance().getPregameRscMgr().getChrRoomRsc();
			imgTitleShopCharacter = chrRoomRsc.imgTitleShopCharacter;
			imgChrFace = chrRoomRsc.imgChrFace;
			imgInfoBoxBg = chrRoomRsc.imgInfoBoxBg;
			imgChrNot = chrRoomRsc.imgChrNot;
			imgCharNameBox = chrRoomRsc.imgCharNameBox;
		}

		{
			// 전체 구매 버튼
			GAImageButton2State btnAllBuyCharacter = GameMgr.instance().pregameCommonUI.makeAllBuyCharacter(new GAButtonBase.OnClickListner()
			{				
				@Override
				public void onClick(GAButtonBase button)
				{
					if(GameMgr.instance().getGameDataMgr().getUserData().isHaveCharicAll())
					{
						//이미 전부 구매한 상태
						GameCommonUtil.holdContent();
					}
					else
					{
						executeCash();						
					}
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			});
			addControlCenterAlign(240, 280, btnAllBuyCharacter);			
		}
	
		//뒤로 버튼
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();		
		addControl(20, 90, btnBack);
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		int cx = 374;
		int cy = 224;		
		addControlCenterAlign(cx, cy, btnCookieCharge);

		
		btnBuy = new ButtonBuy(20, 700);
		
		//터치위치
		chrTouchPosXs = new int[10]; 
		chrTouchPosYs = new int[10];		
		for(int i=0; i< CHARACTOR_HEIGHT; i++)
		{
			for(int j=0; j< CHARACTOR_WIDTH; j++)
			{
				int index = i* CHARACTOR_WIDTH + j;				
				chrTouchPosXs[index] = 14 + j*93;
				chrTouchPosYs[index] = 330 + i*120;				
			}
		}
		// Needs imgChrNot, which is only available after the room resources have started above.
		chrTouchWidth = imgChrNot.getBmp().getWidth();
		chrTouchHeight = imgChrNot.getBmp().getHeight();		
		
		chrIndex = 0;
		isHaveChr = new boolean[10];
		// Fills the texts and ownership flags for slot 0, so the first render has data to draw.
		refresh(chrIndex);
	}
	
	@Override
	public void end()
	{
		super.end();
		GameMgr.instance().getPregameRscMgr().getChrRoomRsc().end();
		// After end() these references are null, so render() and start() must not be mixed up in
		// order.
		imgChrFace = null;
		imgInfoBoxBg =null;
		imgChrNot = null;
		btnBuy.destroy();
		
		// 게임에 필요한 리소스를 정리해준다.
		imgTitleShopCharacter.destroy();
		imgTitleShopCharacter = null;		
	}
	
	@Override
	public void proc()
	{
		GameMgr.instance().pregameCommonUI.procCookie();
		GameMgr.instance().pregameCommonUI.procFocus();
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		imgTitleShopCharacter.draw(canvas, basex + 224, basey + 89);
		
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
		
		drawChrs(canvas, basex, basey);
		drawInfo(canvas, basex, basey);
		
	}
	
	private void drawChrs(Canvas canvas, int basex, int basey)
	{
		int handFocusPosX = 0, handFocusPosY = 0;
		for(int i=0; i< CHARACTOR_HEIGHT; i++)
		{
			for(int j=0; j< CHARACTOR_WIDTH; j++)
			{
				int index = i* CHARACTOR_WIDTH + j;				
				imgChrFace[index].draw(canvas, basex + chrTouchPosXs[index], basey + chrTouchPosYs[index]);
			}
		}
		// Locked characters get the overlay drawn on top of their face; the hand marker is placed
		// relative to the selected slot.
		for(int i=0; i< 10; i++)
		{
			if(!isHaveChr[i])
			{
				imgChrNot.draw(canvas, basex + chrTouchPosXs[i], basey + chrTouchPosYs[i]);				
			}
			if(chrIndex == i)
			{
				// The marker sits at the slot's corner plus the 80×80 box, e.g. slot 0 gives (94,
				// 410).
				handFocusPosX = chrTouchPosXs[i] + CHARACTER_HOLD_BOX_WIDTH;
				handFocusPosY = chrTouchPosYs[i] + CHARACTER_HOLD_BOX_HEIGHT;
			}
		}		
		GameMgr.instance().pregameCommonUI.drawHandFocus(canvas, handFocusPosX, handFocusPosY);	
		
	}
	
	private void drawInfo(Canvas canvas, int basex, int basey)
	{
		// Centres the info box in a 480-wide layout: a 400-wide bitmap gives an x of basex + 40.
		int bottomBoxX = basex + (480 - imgInfoBoxBg.getBmp().getWidth())/2;
		int bottomBoxY = basey + 560;
		imgInfoBoxBg.draw(canvas, bottomBoxX, bottomBoxY);
		imgCharNameBox.draw(canvas, bottomBoxX + 30, bottomBoxY + 15);
		// 캐릭터 이미지
		int chrPosX = bottomBoxX + 310;
		int chrPosY = bottomBoxY + 30;
		PregameRscMgr.ChrRoomRsc chrRoomRsc = GameMgr.instance().getPregameRscMgr().getChrRoomRsc();
		chrRoomRsc.getChrImg(chrIndex).draw(canvas, chrPosX, chrPosY);

		// 제목, 설명
		int contentBoxLeft = bottomBoxX + 10;
		int contentBoxTop = bottomBoxY + 55;
		int contentBoxWidth = 260;
		
		
		// The name is drawn 35 px above the content top, inside the name box drawn at bottomBoxY +
		// 15.
		GAString.drawMultyLineText(canvas, strCharName, contentBoxLeft+78, contentBoxTop - 35, contentBoxWidth, paintName);
		GAString.drawMultyLineText(canvas, strContent, contentBoxLeft + 35, contentBoxTop + 10, contentBoxWidth, paintBlack);
		int priceBoxLeft = basex +205;
		int priceBoxTop = basey +700;
		int priceBoxWidth = 200;
		GAString.drawMultyLineText(canvas, strPrice, priceBoxLeft, priceBoxTop, priceBoxWidth, paintBlue);
		
		btnBuy.draw(canvas, basex, basey);
	}

	
	@Override
	public boolean onTouchDown(int tx, int ty)
	{
		// Press and move only reach the buy button while the selected character is not owned.
		if(!isHaveChr[chrIndex])
		{
			btnBuy.onTouchDown(tx, ty);
		}
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty)
	{
		if(!isHaveChr[chrIndex])
		{
			btnBuy.onTouchMove(tx, ty);
		}
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty)
	{
		// The face hit test runs first, so a tap that changes the selection is checked against the
		// newly selected slot's ownership below.
		onTouchUpChr(tx, ty);
		if(!isHaveChr[chrIndex])
		{
			// 구매 가능한 상태
			if(btnBuy.onTouchUp(tx, ty))
			{
				executeBuy();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}			
		}
		else
		{
			// 이미 가진 상태
			btnBuy.onTouchUp(tx, ty);
		}
		
		return true;
	}

	@Override
	public int getStageType()
	{
		return 13;
	}
	
	public void onTouchUpChr(int tx, int ty)
	{	
		// All ten boxes are tested with inclusive edges; every box hit plays the click sound.
		for(int i=0; i< 10; i++)
		{
			int left = chrTouchPosXs[i];
			int top = chrTouchPosYs[i];
			int right = left + chrTouchWidth;
			int bottom = top + chrTouchHeight;
			
			if(tx >= left && tx <= right && ty >= top && ty <= bottom)
			{
				// A second tap on the already selected, unowned character buys it; a tap on
				// another slot only selects it and reloads its data.
				if(chrIndex == i)
				{
					if(!isHaveChr[chrIndex])
					{
						executeBuy();
					}					
				}
				else
				{
					chrIndex = i;
					refresh(i);
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		}
	}
		
	private int getStockID(int index)
	{
		// Maps slot to stock ID: slot 0 → 46, slot 9 → 55.
		return index + 46;
	}
	
	void refresh(int idx)
	{
		// Also sets chrIndex, so callers can select and reload in one call.
		chrIndex = idx;
		int stockID = getStockID(idx);
		StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
		strCharName = stock.getName();
		strContent = stock.getExplain();
		// Example: a price of 300 is shown as "[ 300쿠키 ]".
		strPrice = String.format("[ %d쿠키 ]", stock.getPrice());
		
		for(int i=0; i< 10; i++)
		{
			// Ownership uses item IDs starting at ITEM_CHARACTER_START_ID, so slot i checks item i
			// + 1, unlike the stock ID offset above.
			isHaveChr[i] = GameMgr.instance().getGameDataMgr().getUserData().isHaveCharic(ITEM_CHARACTER_START_ID+i);
		}
	}
	
	@Override
	public boolean onKeyUpMenu(KeyEvent event)
	{
		// Only in debug builds: result code 1 grants use of every character, and any other code
		// revokes it. The key is consumed either way.
		if(GameDefine.System.isDebug())
		{
			DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
			dlgBaseData.explain = "캐릭터 사용 여부를 결정해 주세요.(DEBUG 코드)";
			dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo()
			{
				@Override
				public void OnResult(GADlgBase dialog, int resultCode, Object extData)
				{
					if(resultCode == 1)
					{
						GameMgr.instance().getGameDataMgr().getUserData().debug_useAllCharic();
						SimpleDialogMaker.showSimpleConfirmDialog("모든 캐릭터 사용하게 됨");
					}
					else
					{
						GameMgr.instance().getGameDataMgr().getUserData().debug_unuseAllCharic();
						SimpleDialogMaker.showSimpleConfirmDialog("모든 캐릭터 사용 불가");
					}
				}
			};
		}
        
        return true;
	}	
	
	
	public void executeBuy()
	{
		// Buys the selected character's stock; if no stock exists for that ID, nothing happens.
		StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(getStockID(chrIndex));
		if(stock != null)
		{
			stock.executeBuy(new OnResultListener()
			{				
				@Override
				public void onResult(int resultCode, GAStockBase stock, Object etcData)
				{
					// Only result code 1 refreshes the screen; other codes leave the state
					// unchanged and show nothing.
					if(resultCode == 1)
					{		
						refresh(chrIndex);
					}	
				}
			});
		}
	}
	
	public void executeCash()
	{
		// Stock 3 is the all-characters bundle; it is stored in the field before the listener is
		// created.
		stock = GameMgr.instance().getPurchaseMgr().getStock(3);
		stock.executeBuy(new OnResultListener()
		{
			// Built when the listener is created, just after the field is set, so it uses stock
			// 3's name; any result other than 1 shows this message.
			String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", StagePregameShopCharacter.this.stock.getName());
			@Override
			public void onResult(int resultCode, GAStockBase stock, Object etcData)
			{
				if(resultCode == 1)
				{	
					refresh(chrIndex);
				}
				else 
				{
					SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
				}
			}
		});		
	}
}
