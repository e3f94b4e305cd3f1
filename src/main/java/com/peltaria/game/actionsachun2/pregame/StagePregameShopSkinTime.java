/*
 * Runs the shop screen for ten time skins laid out in a five-by-two grid, where the player picks a
 * cell and then buys the skin or equips it. start() borrows images from a shared resource group,
 * builds the buttons and touch boxes, and calls refresh(0) to load ownership. Each frame, render
 * draws the grid and the info panel; drawInfo also caches the selected stock's text, limit and the
 * mission score, and dialogEquip later reads those fields. A touch-up first updates the selection,
 * then routes to either the buy button or the equip button, based on whether the cell is owned.
 * Purchases go through a stock's executeBuy, whose callback calls refresh so the flags match user
 * data again.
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
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class StagePregameShopSkinTime extends StageBase
{
    /**
     * Base that is added to a grid index, together with the fixed offset 15, to form the purchase
     * stock ID; for index 7 the ID is 7 + 21 + 15 = 43. drawInfo and executeBuy use the same
     * formula.
     */
    public static final int ITEM_SKIN_TIME_START_ID = 21;

    /**
     * Five columns by two rows gives ten cells; every per-cell array has WIDTH * HEIGHT entries
     * and is indexed as row * WIDTH + column.
     */
    public static final int SKIN_TIME_WIDTH = 5;
    public static final int SKIN_TIME_HEIGHT = 2;

    private GAImg imgTitleShopSkinTime;
    private GAImg[] imgSkinTime;
    private GAImg imgSkinNot;
    private GAImg imgSkinNameBox;
    private GAImg imgInfoBoxBg;
    private GAImg imgCheckPoint;
    private GAImg imgskinBg;

    private ButtonBuy btnBuy;
    private ButtonEquip btnEquip;

    private Paint paintName;
    private Paint paintExplain;
    private Paint paintLimitGreen;
    private Paint paintLimitRed;
    private Paint paintBlue;

    /**
     * Ownership flag for each cell, filled only by refresh; drawing, touch routing and the choice
     * between the buy and equip buttons all read it.
     */
    private boolean[] isHaveSkins;
    /**
     * Top-left corner of each cell relative to the stage. Drawing adds basex/basey to it, while
     * hit testing compares it with the raw touch coordinates.
     */
    private int[] skinTimeTouchPosXs;
    private int[] skinTimeTouchPosYs;
    private int skinTimeTouchWidth;
    private int skinTimeTouchHeight;

    /**
     * skinTimeIndex is the selected cell and equipSkinIndex is the worn skin as of the last
     * refresh; skinLimit is set in drawInfo from the selected stock.
     */
    private int skinTimeIndex;
    private int equipSkinIndex;
    private int skinLimit;

    /**
     * Rewritten on every drawInfo call. dialogEquip reads strSkinName and strContent from these
     * fields, so the dialog shows whatever the last rendered frame had selected.
     */
    private String strSkinName;
    private String strContent;
    private String strPrice;
    private String strLimit;

    /**
     * Holds the bundle stock from executeAllBuy so that its callback can build the cancel message
     * from the stock's name.
     */
    private StockBase stock;
    /**
     * Mission score read in drawInfo; it is compared with skinLimit both to colour the limit text
     * and to allow equipping.
     */
    int totalMissionScore;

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
        paintLimitGreen.setColor(Color.argb(0xff, 0x41, 0x76, 0x30));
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

        // The resource group must be started before its images are read; the fields below then
        // hold references into it, and end() stops the group.
        GameMgr.instance().getPregameRscMgr().getSkinTimeRsc().start();
        PregameRscMgr.SkinTimeRsc skinTimeRsc = GameMgr.instance().getPregameRscMgr().getSkinTimeRsc();

        imgTitleShopSkinTime = skinTimeRsc.imgTitleShopSkinTime;
        imgSkinTime = skinTimeRsc.imgSkinTime;
        imgSkinNot = skinTimeRsc.imgSkinNot;
        imgSkinNameBox = skinTimeRsc.imgSkinNameBox;
        imgInfoBoxBg = skinTimeRsc.imgInfoBoxBg;
        imgCheckPoint = skinTimeRsc.imgCheckPoint;
        imgskinBg = skinTimeRsc.imgSkinBg;

        //back
        GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
        addControl(20, 90, btnBack);

        // If every time skin is already owned, the click goes to holdContent instead of starting
        // the bundle purchase; the sound plays in both cases.
        GAImageButton2State btnAllBuyTimeSkin =  GameMgr.instance().pregameCommonUI.makeAllBuyTimeSkin(new GAButtonBase.OnClickListner()
        {
            @Override
            public void onClick(GAButtonBase button)
            {
                if(GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinTimeAll())
                {
                    GameCommonUtil.holdContent();
                }
                else
                {
                    executeAllBuy();
                }

                GameMgr.instance().getSoundMgr().playEffectSound(25);
            }
        });
        addControlCenterAlign(240, 280, btnAllBuyTimeSkin);

        //common
        NoneImageButton btnCookieCharge =  GameMgr.instance().pregameCommonUI.btnCookieCharge();
        int cx = 374;
        int cy = 210 + 14;
        addControlCenterAlign(cx, cy, btnCookieCharge);

        //buy
        btnBuy = new ButtonBuy(20, 700);
        //equip
        btnEquip = new ButtonEquip(20, 700);

        // Every cell's hit box takes the size of the not-owned overlay image.
        skinTimeTouchWidth = imgSkinNot.getBmp().getWidth();
        skinTimeTouchHeight = imgSkinNot.getBmp().getHeight();

        skinTimeTouchPosXs = new int[SKIN_TIME_WIDTH * SKIN_TIME_HEIGHT];
        skinTimeTouchPosYs = new int[SKIN_TIME_WIDTH * SKIN_TIME_HEIGHT];

        // Cells step 87 pixels across and 120 down from (27, 330); index 7 is row 1, column 2, so
        // its corner is (2*87+27, 1*120+330) = (201, 450).
        for(int i = 0; i < SKIN_TIME_HEIGHT; ++i)
        {
            for(int j = 0; j < SKIN_TIME_WIDTH; ++j)
            {
                int index = i * SKIN_TIME_WIDTH + j;
                skinTimeTouchPosXs[index] = j * 87 + 27;
                skinTimeTouchPosYs[index] = i * 120 + 330;
            }
        }

        // Allocated before refresh(0), which fills the array and selects the first cell.
        isHaveSkins = new boolean[SKIN_TIME_WIDTH * SKIN_TIME_HEIGHT];

        skinTimeIndex = 0;

        refresh(0);
    }

    @Override
    public void end()
    {
        super.end();

        GameMgr.instance().getPregameRscMgr().getSkinTimeRsc().end();

        imgSkinTime = null;
        imgSkinNot = null;
        imgSkinNameBox = null;
        imgInfoBoxBg = null;
        imgskinBg = null;
        imgCheckPoint = null;
        btnBuy.destroy();
        btnEquip.destroy();
        imgTitleShopSkinTime.destroy();
        imgTitleShopSkinTime = null;
    }

    @Override
    public void proc()
    {
        // Per frame, only the cookie display is advanced; selection and ownership change only
        // through touches and purchase callbacks.
        GameMgr.instance().pregameCommonUI.procCookie();
    }

    @Override
    public void render(Canvas c, int basex, int basey)
    {
        imgTitleShopSkinTime.draw(c, basex + 224, basey + 89);
        GameMgr.instance().pregameCommonUI.drawCookie(c, basex + 440, basey + 190);
        // The grid is drawn before the info panel; the checkmark on the worn skin is drawn later
        // in renderAfterChildren, above the child controls.
        drawSkinTime(c, basex, basey);

        drawInfo(c, basex, basey);

    }

    void drawSkinTime(Canvas c, int basex, int basey)
    {
        //background
        for(int i = 0; i < SKIN_TIME_HEIGHT; ++i)
        {
            for(int j = 0; j < SKIN_TIME_WIDTH; ++j)
            {
                int index = i * SKIN_TIME_WIDTH + j;
                imgskinBg.draw(c,skinTimeTouchPosXs[index] + basex
                        ,skinTimeTouchPosYs[index] + basey);
                imgSkinTime[index].draw(c, skinTimeTouchPosXs[index] + basex, skinTimeTouchPosYs[index] + basey);
            }
        }

        //skin not
        int handFocusPosX = 0;
        int handFocusPosY = 0;
        for(int i = 0; i < SKIN_TIME_WIDTH * SKIN_TIME_HEIGHT; ++i)
        {
            boolean isHave = isHaveSkins[i];

            int left = skinTimeTouchPosXs[i];
            int top = skinTimeTouchPosYs[i];

            // Unowned cells get the overlay drawn over their skin image.
            if(!isHaveSkins[i])
            {
                imgSkinNot.draw(c, basex + left, basey + top);
            }
            if(skinTimeIndex == i)
            {
                handFocusPosX = skinTimeTouchPosXs[i] + basex + 80;
                handFocusPosY = skinTimeTouchPosYs[i] + basey + 80;

            }
        }

        GameMgr.instance().pregameCommonUI.drawHandFocus(c, handFocusPosX, handFocusPosY);
    }

    @Override
    public void renderAfterChildren(Canvas c, int basex, int basey)
    {
        super.renderAfterChildren(c, basex, basey);

        // The checkmark follows the worn skin read straight from user data rather than from
        // equipSkinIndex, and is offset (+40, -30) from that cell's corner.
        int currTimeSkin = GameMgr.instance().getGameDataMgr().getUserData().getCurrTimeSkin();

        int chrStatePosX = skinTimeTouchPosXs[currTimeSkin] + basex + 30;
        int chrStatePosY = skinTimeTouchPosYs[currTimeSkin] + basey -30;

        imgCheckPoint.draw(c, chrStatePosX+10, chrStatePosY);
    }

    private void drawInfo(Canvas c, int basex, int basey)
    {
        //name + img skin
        int popupBoxLeft = basex + (480 - imgInfoBoxBg.getBmp().getWidth()) / 2;
        int popupBoxTop = basey + 560;
        imgInfoBoxBg.draw(c, popupBoxLeft, popupBoxTop);
        imgSkinNameBox.draw(c, popupBoxLeft + 25 , popupBoxTop + 15);

        //explain
        int coinsPosX = popupBoxLeft + 40;
        int coinsPosY = popupBoxTop + 20;

        // Looks up the selected cell's stock every frame and caches its name, explanation, price
        // and limit into the fields that dialogEquip uses.
        int stockID = skinTimeIndex + ITEM_SKIN_TIME_START_ID + 15; //stock 연계

        StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(stockID);

        strSkinName = stock.getName();
        strContent = stock.getExplain();
        strPrice = String.format("[ %d쿠키 ]", stock.getPrice());
        strLimit = String.format("착용제한 : 미션점수 %d", stock.getLimit());

        skinLimit = stock.getLimit();

        int textX = coinsPosX + 10;
        int textY = coinsPosY + 55;

        // Mirrors the left margin on the right: with margin m = textX - basex, the width is 480 -
        // 2m.
        int maxWidth = 480 - ( textX - basex ) * 2;
        GAString.drawMultyLineText(c, strContent, textX, textY, maxWidth, paintExplain);

        int priceXPos = basex + 350;
        int priceXMaxWidth = 200;

        GAString.drawMultyLineText(c, strSkinName, coinsPosX + 68, coinsPosY, priceXMaxWidth, paintName);
        GAString.drawMultyLineText(c, strPrice, priceXPos, coinsPosY, priceXMaxWidth, paintBlue);
        GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
        // The score comes from the mission at list position 1. The limit text is green when the
        // score reaches the limit and red otherwise, and the equip dialog applies the same
        // comparison.
        totalMissionScore = missionData.getMissions().get(1).getValue();

        if(totalMissionScore >= skinLimit)
        {
            GAString.drawMultyLineText(c, strLimit, textX + 140, textY + 80, maxWidth, paintLimitGreen);
        }
        else
        {
            GAString.drawMultyLineText(c, strLimit, textX + 140, textY + 80, maxWidth, paintLimitRed);
        }

        // Only one of the two buttons is shown for the selected cell; the touch handlers pick the
        // same button with the same test.
        if(!isHaveSkins[skinTimeIndex])
        {
            btnBuy.draw(c, basex, basey);
        }
        else
        {
            btnEquip.draw(c, basex, basey);
        }
    }


    @Override
    public boolean onTouchDown(int tx, int ty)
    {
        // Returns true for every touch, so this stage always claims the event.
        if(!isHaveSkins[skinTimeIndex])
        {
            btnBuy.onTouchDown(tx, ty);
        }
        else
        {
            btnEquip.onTouchDown(tx, ty);
        }

        return true;
    }

    @Override
    public boolean onTouchMove(int tx, int ty)
    {
        if(!isHaveSkins[skinTimeIndex])
        {
            btnBuy.onTouchMove(tx, ty);
        }
        else
        {
            btnEquip.onTouchMove(tx, ty);
        }

        return true;
    }

    @Override
    public boolean onTouchUp(int tx, int ty)
    {   //skin time
        // Cell selection runs first and may change skinTimeIndex through refresh, so the button
        // check below uses the ownership of the newly selected cell.
        onTouchUpTime(tx, ty);

        if(!isHaveSkins[skinTimeIndex])
        {
            if(btnBuy.onTouchUp(tx, ty))
            {
                executeBuy();
            }
        }
        else
        {
            if(btnEquip.onTouchUp(tx, ty))
            {
                dialogEquip();
            }
        }

        return true;
    }


    private void onTouchUpTime(int tx, int ty)
    {
        // The loop bound 10 equals the grid's cell count, and the box edges are inclusive. A tap
        // on an unselected cell only selects it. A second tap on the selected cell buys it if
        // unowned or offers to equip it if owned, and does nothing if it is already worn. The
        // sound plays for any hit.
        for (int j = 0; j < 10; j++)
        {
            int touchLeft = skinTimeTouchPosXs[j];
            int touchRight = touchLeft + skinTimeTouchWidth;
            int touchTop = skinTimeTouchPosYs[j];
            int touchBottom = touchTop + skinTimeTouchHeight;

            if (tx >= touchLeft && tx <= touchRight && ty >= touchTop && ty <= touchBottom)
            {
                if (skinTimeIndex == j)
                {
                    if (equipSkinIndex != j)
                    {
                        if (isHaveSkins[j] == false)
                        {
                            executeBuy();
                        }
                        else
                        {
                            dialogEquip();
                        }
                    }
                }
                else
                {
                    refresh(j);
                }

                GameMgr.instance().getSoundMgr().playEffectSound(25);
            }
        }
    }



    @Override
    public int getStageType()
    {
        return 12;
    }

    /**
     * Reports whether the touch lies inside the fixed rectangle x 120..360, y 350..530, edges
     * included.
     */
    public boolean onTouchUpCenter(int tx, int ty)
    {
        int btnLeft = 120;
        int btnRight = 360;
        int btnTop = 350;
        int btnBottom = 530;

        if (tx >= btnLeft && tx <= btnRight &&
                ty >= btnTop && ty <= btnBottom)
        {
            return true;
        }

        return false;
    }

    void refresh()
    {
        refresh(skinTimeIndex);
    }

    /**
     * Sets the selection, then reloads every cell's ownership and the worn skin from user data;
     * purchase and equip results call this so the flags match the stored state.
     */
    void refresh(int idx)
    {
        skinTimeIndex = idx;

        for(int i = 0; i < SKIN_TIME_WIDTH * SKIN_TIME_HEIGHT; ++i)
        {
            isHaveSkins[i] = GameMgr.instance().getGameDataMgr().getUserData().isHaveSkinTime(i);
        }
        equipSkinIndex = GameMgr.instance().getGameDataMgr().getUserData().getCurrTimeSkin();
    }

    public void executeEquip()
    {
        // Stores the selected index as the worn skin, saves through the data manager reached via
        // StageIngameMgr, then refreshes so equipSkinIndex matches.
        GameMgr.instance().getGameDataMgr().getUserData().setCurrTimeSkin(skinTimeIndex);
        StageIngameMgr.instance().getGameDataMgr().getUserData().save();
        refresh(skinTimeIndex);
    }

    public void executeBuy()
    {
        // No purchase starts when the stock lookup returns null. Result code 1 opens the equip
        // dialog and then reloads the flags; any other code only reloads them.
        StockBase stock = GameMgr.instance().getPurchaseMgr().getStock(ITEM_SKIN_TIME_START_ID + skinTimeIndex + 15);
        if (stock != null)
        {
            stock.executeBuy(new OnResultListener()
            {
                @Override
                public void onResult(int resultCode, GAStockBase gaStockBase, Object etcData)
                {
                    if (resultCode == 1)
                    {
                        dialogEquip();
                        refresh(skinTimeIndex);
                    }
                    else
                    {
                        refresh(skinTimeIndex);
                    }
                    GameMgr.instance().getSoundMgr().playEffectSound(25);
                }
            });
        }
    }

    private void dialogEquip()
    {
        DialogYesNo.BaseData dlgBaseData = new DialogYesNo.BaseData();
        // The name and explanation come from the fields that the last drawInfo call cached.
        dlgBaseData.name = String.format("[%s]을  장착하시겠습니까?", strSkinName);
        dlgBaseData.explain = strContent;

        dlgBaseData.resultListener = new DialogYesNo.OnResultListenerYesNo()
        {
            @Override
            public void OnResult(GADlgBase dialog, int resultCode, Object extData)
            {
                // Only result code 1 acts. The mission-score check happens here, at confirmation,
                // so an owned skin whose limit is above the score stays unequipped, and a message
                // states the required score.
                if (resultCode == 1)
                {
                    if (totalMissionScore >= skinLimit)
                    {
                        //스킨 장착
                        executeEquip();
                        SimpleDialogMaker.showSimpleConfirmDialog("스킨이 장착 되었습니다.");
                        refresh(skinTimeIndex);
                    }
                    else
                    {
                        //미션점수 부족
                        SimpleDialogMaker.showSimpleConfirmDialog(String.format("미션점수  %d 점이 되어야 착용할수 있습니다. 미션점수는 [메인메뉴 > 미션] 에서 확인할 수 있습니다.", skinLimit));
                    }

                }
            }
        };
        DialogYesNoSkinShopEquip dlg = new DialogYesNoSkinShopEquip(dlgBaseData);
        dlg.start();
    }

    public void executeAllBuy()
    {
        // Stock 6 is bought as one purchase. The cancel text is built when the listener is
        // created, from the stock's name; success reloads the ownership flags, and any other code
        // shows that text.
        stock = GameMgr.instance().getPurchaseMgr().getStock(6);
        stock.executeBuy(new OnResultListener()
        {
            String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", stock.getName());

            @Override
            public void onResult(int resultCode, GAStockBase gaStockBase, Object etcData)
            {
                if (resultCode == 1)
                {
                    refresh(skinTimeIndex);
                }
                else
                {
                    SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
                }
            }
        });
    }

}
