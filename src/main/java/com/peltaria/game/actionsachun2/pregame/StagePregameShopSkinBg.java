/*
 * Runs the background-skin shop screen: ten skins in a 5-by-2 grid, an info panel for the selected
 * skin, and buy, equip and buy-all actions. start() loads images and builds the controls, then
 * refresh(0) fills the ownership cache and selects the first skin. Each frame, render() draws the
 * grid and then drawInfo(), which looks up the selected skin's stock entry and stores its name,
 * explanation and limit in fields that the equip dialog later reads. Touches go to the grid first
 * and then to whichever of the buy or equip buttons fits the selected skin.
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

public class StagePregameShopSkinBg  extends StageBase{

	//배경스킨-----------------------------------------------
    
    private PregameRscMgr.SkinBgRsc skinBgRsc;
    private GAImg imgTitleShopSkinBG;
    /**
     * Per-skin thumbnails indexed row-major, matching the touch position arrays below.
     */
    private GAImg[] imgSkinBg;
    private GAImg imgSkinNot;
    private GAImg imgSkinNameBox;
    /**
     * Top-left corners of each grid cell, filled once in start(); drawing, the hit tests and the
     * check mark all use them.
     */
    private int skinBgTouchPosXs[];
    private int skinBgTouchPosYs[];
    private int skinBgTouchWidth;
    private int skinBgTouchHeight;
    private GAImg imgInfoBoxBg;
    private GAImg imgSkinBgInfo;
    /**
     * Cached ownership per skin, rebuilt by every refresh(); its length of 10 matches
     * SKIN_BG_WIDTH * SKIN_BG_HEIGHT.
     */
    private boolean isHaveSkins[];
    private ButtonEquip btnEquip;
    private ButtonBuy btnBuy;
    
    public static final int SKIN_BG_WIDTH = 5;
    public static final int SKIN_BG_HEIGHT = 2;
    
    //텍스트-----------------------------------------------
    
    private Paint paintName;    //스킨이름   
    private Paint paintExplain; //스킨설명
    private Paint paintLimitGreen;
    private Paint paintLimitRed;
    private Paint paintBlue;///스킨가격
    
	/**
	 * Currently selected cell (0..9); it picks the stock entry, the info image and which button is
	 * active.
	 */
	private int skinBgIndex;
	/**
	 * Equipped skin as of the last refresh(); onTouchUpBg uses it to stop a second tap on the worn
	 * skin from opening a dialog.
	 */
	private int equipSkinIndex;
	private GAImg imgCheckPoint;
	private StockBase stock;
	private String strSkinName;
	private String strContent;
	private String strPrice;
	private String strLimit;
	/**
	 * Set by drawInfo() on each frame together with totalMissionScore, so dialogEquip compares the
	 * values from the most recently drawn selection.
	 */
	private int skinLimit;
	int totalMissionScore;

	public static final int ITEM_SKIN_BG_START_ID = 11;
	/**
	 * Skin index i maps to purchase stock ID 26 + i, so skin 3 maps to stock 29.
	 */
	public static final int STOCK_SKIN_BG_START_ID = 26;

	@Override
	public void start() 
	{
		super.start();

		paintName = new Paint();
		paintName.setTextSize(23);
		paintName.setAntiAlias(true);
		paintName.setTextAlign(Paint.Align.CENTER);

		paintExplain = new Paint();
		paintExplain.setTextSize(22);
		paintExplain.setAntiAlias(true);
		
		paintLimitGreen = new Paint();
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
		
		
		// The resource set is started before any of its images are copied into fields; end() makes
		// the matching end() call.
		GameMgr.instance().getPregameRscMgr().getSkinBgRsc().start();
		
		skinBgRsc = GameMgr.instance().getPregameRscMgr().getSkinBgRsc();
		imgTitleShopSkinBG = skinBgRsc.imgTitleShopSkinBG;
		imgSkinBg = skinBgRsc.imgSkinBg;
		imgSkinNot = skinBgRsc.imgSkinNot;
		imgSkinNameBox = skinBgRsc.imgSkinNameBox;
		imgInfoBoxBg = skinBgRsc.imgInfoBoxBg;
		
		// Uses whatever skinBgIndex holds at this point; refresh(0) at the end of start() resets
		// both the selection and this image.
		imgSkinBgInfo = skinBgRsc.getBGSkinInfo(skinBgIndex);
		imgCheckPoint = skinBgRsc.imgCheckPoint;
			
		//----------------------------------------------------------------------------------
		
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20,  90, btnBack);

		GAImageButton2State btnAllBuyBGSkin = GameMgr.instance().pregameCommonUI.makeAllBuyBGSkin(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase button) 
			{

				// If the user already owns every skin, holdContent() is called and no purchase
				// starts; the click sound plays in either case.
				if(GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinBgAll())
				{			// ================================================================
// 구입할 스킨이 없다고 팝업메시지
// ================================================================
					GameCommonUtil.holdContent();
				} else {
// ================================================================
// 결제
// ================================================================
					executeAllBuy();
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
		
		addControlCenterAlign(240, 280, btnAllBuyBGSkin);
		
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);
		
		// Both buttons sit at the same spot; only one is drawn or receives touches, depending on
		// whether the selected skin is owned.
		btnBuy = new ButtonBuy(20, 687);
		btnEquip = new ButtonEquip(20, 687);

//----------------------------------------------------------------------------------
		
		skinBgTouchPosXs = new int[SKIN_BG_WIDTH * SKIN_BG_HEIGHT];
        skinBgTouchPosYs = new int[SKIN_BG_WIDTH * SKIN_BG_HEIGHT];
        for( int i = 0 ; i < SKIN_BG_HEIGHT ; i++ )
        {
	        for( int j = 0 ; j < SKIN_BG_WIDTH ; j++ )
	        {
	            // Row-major index: row i, column j gives i*5+j. Row 1, column 2 is index 7 at
	            // (27+2*87, 330+120) = (201, 450).
	            int index = ( i * SKIN_BG_WIDTH ) + j;
	            
	            skinBgTouchPosXs[ index ] = 27 + ( j * 87 );//x축.
	            skinBgTouchPosYs[ index ] = 330 + ( i * 120 );//y축.
	        }
        }
        // The hit box for every cell is the size of the not-owned overlay bitmap, measured from
        // the cell's top-left corner.
        skinBgTouchWidth = imgSkinNot.getBmp().getWidth();   
        skinBgTouchHeight = imgSkinNot.getBmp().getHeight();    
        isHaveSkins = new boolean[10];
        
        // Must follow the array allocations above, because refresh() fills isHaveSkins.
        refresh(0);
        
	}
	
	@Override
	public void end()
	{
		super.end();
		// Releases the shared resource set started in start(); only the title image and the two
		// buttons are destroyed directly here.
		GameMgr.instance().getPregameRscMgr().getSkinBgRsc().end();
		imgSkinBg = null;
		imgSkinNot = null;
		imgSkinNameBox = null;
		imgInfoBoxBg = null;
		btnBuy.destroy();
		btnEquip.destroy();
		imgSkinBgInfo = null;
		imgTitleShopSkinBG.destroy();
		imgTitleShopSkinBG = null;
		imgCheckPoint = null;
	}

	@Override
	public void proc() 
	{
		// Advances the shared cookie counter each frame; this stage has no per-frame logic of its
		// own.
		GameMgr.instance().pregameCommonUI.procCookie();
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey) 
	{ 
// ================================================================
// 공통 UI ( 쿠키, 타이틀 표시 )
// ================================================================
		imgTitleShopSkinBG.draw(canvas, basex+224, basey+89);
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex+440, basey+190);
		
// ================================================================
// 배경 스킨
// ================================================================
		drawSkinBg(canvas, basex, basey);
		// drawInfo runs after drawSkinBg, so the panel text and buttons are drawn over the info
		// image that drawSkinBg paints near basey+585.
		drawInfo(canvas, basex, basey);
	}

    private void drawSkinBg( Canvas canvas, int basex, int basey )
    {
    	// Stays at (0,0) only if skinBgIndex matches no cell.
    	int handFocusPosX = 0, handFocusPosY = 0;
        for( int i = 0 ; i < SKIN_BG_HEIGHT ; i++ )
        {
	        for( int j = 0 ; j < SKIN_BG_WIDTH ; j++ )
	        {
	            int index = ( i * SKIN_BG_WIDTH ) + j;
	            
	            imgSkinBg[ index ].draw( canvas, skinBgTouchPosXs[ index ] + basex, skinBgTouchPosYs[ index ] + basey );
	        }
        }
        
        for( int i = 0 ; i < SKIN_BG_WIDTH * SKIN_BG_HEIGHT ; i++ ) 
        {
        	// Unowned skins get the not-owned overlay over their thumbnail.
        	if(!isHaveSkins[i])
        	{
        		imgSkinNot.draw(canvas, skinBgTouchPosXs[i] + basex, skinBgTouchPosYs[i] + basey);
        	}     
        	if(skinBgIndex==i)
        	{
        		// The hand pointer is offset 80 px right and down from the selected cell's corner.
        		handFocusPosX = skinBgTouchPosXs[i] + basex + 80;
        		handFocusPosY = skinBgTouchPosYs[i] + basey + 80;
        		
        		// Draws the top 480x160 region of the selected skin's info image as the panel
        		// backdrop.
        		imgSkinBgInfo.drawFromSrc(canvas, basex, basey + 585, 0, 0, 480, 160);
        	} 
        }
        
        GameMgr.instance().pregameCommonUI.drawHandFocus(canvas, handFocusPosX, handFocusPosY);
    }
    
    
    @Override
    public void renderAfterChildren(Canvas canvas, int basex, int basey)
    {
    	super.renderAfterChildren(canvas, basex, basey);
    	//장착중인 스킨 표시
    	int equipSkinIndex = GameMgr.instance().getGameDataMgr().getUserData().getCurrBGSkin();
        int chrStatePosX = skinBgTouchPosXs[ equipSkinIndex ] + basex + 30;
        int chrStatePosY = skinBgTouchPosYs[ equipSkinIndex ] + basey - 30;
        // The mark lands 40 px right of and 30 px above the equipped cell's corner.
        imgCheckPoint.draw(canvas, chrStatePosX + 10, chrStatePosY);
    }
    
    private void drawInfo(Canvas canvas, int basex, int basey)
	{
// ================================================================
// 아래쪽 정보창 표시 
// ================================================================   
		int x = basex + ( 480 - imgInfoBoxBg.getBmp().getWidth() ) / 2;
		int y = basey + 573;
		imgInfoBoxBg.draw(canvas, x, y);
		imgSkinNameBox.draw(canvas, x + 25, y + 15);

// ================================================================
// 스킨 정보 표시 
// ================================================================
		{
			// 스킨 이름 표시
			x += 40;
			y += 20;
			// The stock lookup runs on every frame, so the text always matches the current
			// selection without extra refresh work.
			int stockID = skinBgIndex + STOCK_SKIN_BG_START_ID;
			StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);
			strSkinName = stock.getName();
			strContent = stock.getExplain();// 내용
			strPrice = String.format("[ %d쿠키 ]", stock.getPrice()); // 가격
			strLimit = String.format("착용제한 : 미션점수 %d", stock.getLimit());
			skinLimit = stock.getLimit();
			int contentX = x + 10;
			int contentY = y + 55;
			// Keeps equal margins on both sides: with a 440-px box, contentX - basex = 20+40+10 =
			// 70, so the text wraps at 480 - 140 = 340 px.
			int maxTextWidth = 480 - ( ( contentX - basex ) * 2 );
			GAString.drawMultyLineText( canvas, strSkinName, x+90, y, maxTextWidth, paintName );
			GAString.drawMultyLineText( canvas, strContent, contentX, contentY, maxTextWidth, paintExplain );
			GAString.drawMultyLineText( canvas, strPrice, basex+350, y, 200, paintBlue );
			
			// The score checked against the limit is the value of mission entry 1; it is cached
			// for dialogEquip.
			totalMissionScore = GameMgr.instance().getGameDataMgr().getMissionData().getMissions().get(1).getValue();
			// Green when the score meets the limit, red when it falls short; this same comparison
			// gates equipping in dialogEquip.
			if(totalMissionScore >= skinLimit )
			{
				GAString.drawMultyLineText( canvas, strLimit, contentX+140, contentY+55, maxTextWidth, paintLimitGreen );	
			} else {
				GAString.drawMultyLineText( canvas, strLimit, contentX+140, contentY+55, maxTextWidth, paintLimitRed );
			}
// ================================================================
// 버튼 표시 
// ================================================================   
			if(!isHaveSkins[skinBgIndex])
			{
				btnBuy.draw(canvas, basex, basey);
			} else {
				btnEquip.draw(canvas, basex, basey);
			}
		}
	}
	
	
	// ===========================================================================================
	@Override
	public boolean onTouchDown(int tx, int ty) 
	{
		// Press and drag events go only to the button that fits the selected skin's ownership, so
		// both buttons never track one touch.
		if(!isHaveSkins[skinBgIndex])
		{
			btnBuy.onTouchDown(tx, ty);
		} else {
			btnEquip.onTouchDown(tx, ty);
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty)
	{
		if(!isHaveSkins[skinBgIndex])
		{	
			btnBuy.onTouchMove(tx, ty);
		} else {
			btnEquip.onTouchMove(tx, ty);
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty) 
	{
		// The grid runs first, so a tap that changes the selection is followed by a button check
		// against the newly selected skin.
		onTouchUpBg(tx, ty);
		
		if(!isHaveSkins[skinBgIndex])
		{
			if(btnBuy.onTouchUp(tx, ty))
			{
				executeBuy();
			}
		} else {
			if(btnEquip.onTouchUp(tx, ty))
			{
				
				dialogEquip();
			}
		}
		
		return true;
	}

// ================================================================
// 배경 스킨 선택
// ================================================================
	private void onTouchUpBg( int tx, int ty )
    {
		for( int i = 0 ; i < SKIN_BG_WIDTH * SKIN_BG_HEIGHT ; i++ ) 
	    {
			int left = skinBgTouchPosXs[ i ];
			int top = skinBgTouchPosYs[ i ];
			int right = left + skinBgTouchWidth;
			int bottom = top + skinBgTouchHeight;
			
			// The bounds are inclusive, so a tap exactly on a cell's right or bottom edge still
			// counts.
			if( tx >= left && tx <= right && ty >= top && ty <= bottom ) 
			{
	            // A second tap on the selected cell acts like the button: it buys if unowned and
	            // asks to equip if owned. Tapping the equipped skin does nothing.
	            if( skinBgIndex == i ) 
	            {
	            	if(equipSkinIndex != i)
	            	{
	            		if(!isHaveSkins[i])
	            		{
	            			executeBuy();
	            		} else {
	            			dialogEquip();
	            		}
	            	}
	            } else {
	                // A tap on a different cell only selects it; ownership and equipped state are
	                // reloaded at the same time.
	                refresh( i );
	            }
	            GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
	    }
    }
	

	@Override
	public int	getStageType()
	{
		return 11;
	}
	
	public boolean onTouchUpCenter(int tx,int ty)
	{
		// Fixed inclusive box from (170,350) to (310,530); returns true only for taps inside it.
		int	left = 170;
		int	top = 350;
		int	right = 310;
		int	bottom = 530;
		
		if (tx< left || tx > right || ty < top || ty > bottom)
			return false;

		return true;
	}
	
	void	refresh(int idx)
	{
		skinBgIndex = idx;
		for(int i=0;i<SKIN_BG_WIDTH*SKIN_BG_HEIGHT;i++)
		{
			// Ownership comes from user data for each of the ten skins, so purchases made
			// elsewhere show up on the next refresh.
			isHaveSkins[i] = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinBg(i);
		}
		equipSkinIndex = GameMgr.instance().getGameDataMgr().getUserData().getCurrBGSkin();
		imgSkinBgInfo = skinBgRsc.getBGSkinInfo(skinBgIndex);
	}
	
	public void executeEquip()
	{
		// Stores the selection as the worn skin, then saves the user data obtained through
		// StageIngameMgr, then refreshes so the cached equipped index agrees.
		GameMgr.instance().getGameDataMgr().getUserData().setCurrBGSkin(skinBgIndex);
		StageIngameMgr.instance().getGameDataMgr().getUserData().save();
        refresh(skinBgIndex);
	}

// ================================================================
// 구매 
// ================================================================
	
	public void executeBuy()
	{
		StockBase stock;
		stock = GameMgr.instance().getPurchaseMgr().getStock(STOCK_SKIN_BG_START_ID + skinBgIndex);
		// If no stock exists for the computed ID, nothing happens and the selection stays as it
		// was.
		if(stock != null)
		{
			stock.executeBuy(new OnResultListener()
			{	
			@Override
			public void onResult(int resultCode, GAStockBase stock, Object etcData) 
			{
				// Result code 1 is success: the equip prompt opens right away for the new skin.
				// Any other code just refreshes so the display shows the real ownership.
				if (resultCode==1)
				{
					dialogEquip();
					refresh(skinBgIndex);
				}
				else
				{
					refresh(skinBgIndex);	// 업데이트항목은 리프레시(구매안되었을 수도 있으므로)
				}
			}
			});
		}
	}
// ================================================================
// 장착 ( 장착하시겠습니까? Dialog표시 ) 
// ================================================================
	private void dialogEquip()
	{
		DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
		// The name and explanation come from the fields last written by drawInfo, not from a new
		// stock lookup.
		dlgBaseData.name     = String.format("[%s]을  장착하시겠습니까?", strSkinName);//스킨 이름
		dlgBaseData.explain  = strContent;//스킨 설명
		dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo()
		{
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData)
			{
				if (resultCode == 1 )//예 버튼 선택시.
				{
					// 미션점수가 착용제한을 넘는지 확인
					if(totalMissionScore >= skinLimit)
					{
						executeEquip();
						SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
						refresh(skinBgIndex);
					} else {
						SimpleDialogMaker.showSimpleConfirmDialog(String.format("미션점수  %d 점이 되어야 착용할수 있습니다. 미션점수는 [메인메뉴 > 미션] 에서 확인할 수 있습니다.", skinLimit));
					}
					
					
				}
			}
		};
		DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
		dlg.start();
	}
// ================================================================
// 한방에 구매
// ================================================================
	public void executeAllBuy()
	{
		// Stock ID 5 is the bundle of all background skins; it is kept in the stock field so the
		// listener below can read its name.
		stock = GameMgr.instance().getPurchaseMgr().getStock(5);
		stock.executeBuy(new OnResultListener()
		{	
			// The cancel message is built once, when the listener is created, from the bundle's
			// name.
			String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", StagePregameShopSkinBg.this.stock.getName());
			@Override
			public void onResult(int resultCode, GAStockBase stock, Object etcData) 
			{
				if (resultCode==1)
				{
					// On success only the cached state is reloaded; the selection and the equipped
					// skin stay as they were.
					refresh(skinBgIndex);	
				}
				else
				{
					SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);	
				}
			}
		});
	}
}
