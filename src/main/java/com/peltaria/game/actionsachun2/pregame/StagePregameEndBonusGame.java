/*
 * Shows the results screen after the bonus game and grants its rewards once, when the stage
 * starts. start() reads the current score data, adds the bonus cookies to the user data, and gives
 * one of each item the score data flags. Each granted item gets one on-screen slot. It then counts
 * a bonus-game clear, saves the user data and plays music. proc() advances the two animations.
 * render() draws the title, the cookie count built from digit images, and one box per item. end()
 * clears the item flags so the next round starts without them.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public class StagePregameEndBonusGame extends StageBase {
	
	/**
	 * X position of each item slot, one entry per granted item; built in start() and read by
	 * render(), so it matches drawGetItem in length and order.
	 */
	private int[] itemBox;
	
	private int getItemBgX, getItemBgY;
	private int getItemCount, bonusGameCookie;
	private GAImg[] drawGetItem;
	private String strBonusGameCookie;
	private GAImageText bonusGameCookieNumber;
	/**
	 * Each starts true and turns false once its item fills a slot, so later slots skip it; eraser
	 * has no flag because only slot 0 can take it.
	 */
	private boolean isTime, isBomb, isHint, isShuffle; 	//value check for more than one get one
	PregameRscMgr.EndBonusGameRsc rscMgr;
	GameDataMgr.CurrentData.ScoreData scoreData;
	/**
	 * Anchor point that the score board, texts, cookie count and item row are all placed relative
	 * to.
	 */
	int dstx, dsty;

	@Override
	public void start() {
		super.start();
		
		GameMgr.instance().getPregameRscMgr().getEndBonusGameRsc().start();
		
		// The same resource object started above; render() and proc() take every image and
		// animation from it.
		rscMgr = GameMgr.instance().getPregameRscMgr().getEndBonusGameRsc();
		scoreData = GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
		
		GAImageButton2State btnMenu = GameMgr.instance().pregameCommonUI.makeMenuButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				GameMgr.instance().goNextStage(4);
			}
		});
		addControl(380, 700, btnMenu);
		
		rscMgr.endBonusScoreboard.start(true);
		rscMgr.endBonusNiceWork.start(true);
		
		// Must run after scoreData is set, since it reads the flags, and before drawGetItem and
		// itemBox are sized from getItemCount.
		checkGetItem();
		
		dstx = 240;
		dsty = 532;
		//get item background position
		getItemBgX = dstx - 180;
		getItemBgY = dsty + 30;
		
		// get cookie number image
		bonusGameCookie = scoreData.getBonusCookie();
		// Credited as soon as the stage starts, so every start() of this stage adds the cookies
		// again.
		GameMgr.instance().getGameDataMgr().getUserData().addCookie(bonusGameCookie);
		strBonusGameCookie = Integer.toString(bonusGameCookie);
		// Maps each digit character to its image so the cookie count string can be drawn as
		// pictures.
		GAImageText.SrcData bonusGameCookieNumberSrcData = new GAImageText.SrcData();
		bonusGameCookieNumberSrcData.add('0', rscMgr.imgGetbonusCookie[0]);
		bonusGameCookieNumberSrcData.add('1', rscMgr.imgGetbonusCookie[1]);
		bonusGameCookieNumberSrcData.add('2', rscMgr.imgGetbonusCookie[2]);
		bonusGameCookieNumberSrcData.add('3', rscMgr.imgGetbonusCookie[3]);
		bonusGameCookieNumberSrcData.add('4', rscMgr.imgGetbonusCookie[4]);
		bonusGameCookieNumberSrcData.add('5', rscMgr.imgGetbonusCookie[5]);
		bonusGameCookieNumberSrcData.add('6', rscMgr.imgGetbonusCookie[6]);
		bonusGameCookieNumberSrcData.add('7', rscMgr.imgGetbonusCookie[7]);
		bonusGameCookieNumberSrcData.add('8', rscMgr.imgGetbonusCookie[8]);
		bonusGameCookieNumberSrcData.add('9', rscMgr.imgGetbonusCookie[9]);
		bonusGameCookieNumber = new GAImageText(bonusGameCookieNumberSrcData);
		// check get item value to draw 
		//get item BG draw
		isTime = isBomb = isHint = isShuffle = true;
		drawGetItem= new GAImg[getItemCount];
		if(getItemCount!=0)
		{
			itemBox = new int[getItemCount];
			for(int i=0;i<getItemCount;i++)
			{
				// Slots are 75 pixels apart: for five items x = 60, 135, 210, 285, 360.
				itemBox[i] = getItemBgX + (i * 75);
				
				// Slot k takes the first flagged item, from position k onward in the order eraser,
				// time, bomb, hint, shuffle, that no earlier slot used. The k-th flagged item
				// always sits at position k or later, so every slot is filled and each flagged
				// item is granted once. Example: eraser, hint and shuffle flagged gives slot 0
				// eraser, slot 1 hint (time and bomb not flagged), slot 2 shuffle (hint already
				// used).
				if(i==0)
				{
					if(scoreData.getIsGetEraser())
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(41, 1);
						drawGetItem[0] = rscMgr.endBonusItemEraser;	
					}
					
					else if(scoreData.getIsGetTime())
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(42, 1);
						drawGetItem[0] = rscMgr.endBonusItemTime;
						isTime =false;
					}
					
					else if(scoreData.getIsGetbomb())
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(43, 1);
						drawGetItem[0] = rscMgr.endBonusItemBomb;
						isBomb =false;
					}
					
					else if(scoreData.getIsGetHint())
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(44, 1);
						drawGetItem[0] = rscMgr.endBonusItemHint;
						isHint =false;
					}
					
					else if(scoreData.getIsGetShuffle()) 
					{
						drawGetItem[0] = rscMgr.endBonusItemShuffle;
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(45, 1);
						isShuffle = false;
					}
				
					
				}
				
				if(i==1)
				{
					if(scoreData.getIsGetTime() && isTime)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(42, 1);
						drawGetItem[1] = rscMgr.endBonusItemTime;
						isTime =false;
					}
					
					else if(scoreData.getIsGetbomb() && isBomb)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(43, 1);
						drawGetItem[1] = rscMgr.endBonusItemBomb;
						isBomb =false;
					}
					
					else if(scoreData.getIsGetHint() && isHint)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(44, 1);
						drawGetItem[1] = rscMgr.endBonusItemHint;
						isHint =false;
					}
					
					else if(scoreData.getIsGetShuffle() && isShuffle)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(45, 1);
						drawGetItem[1] = rscMgr.endBonusItemShuffle;
						isShuffle =false;
					}
				
				}
				
				if(i==2)
				{
					if(scoreData.getIsGetbomb() && isBomb)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(43, 1);
						drawGetItem[2] = rscMgr.endBonusItemBomb;
						isBomb =false;
					}
					
					else if(scoreData.getIsGetHint() && isHint)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(44, 1);
						drawGetItem[2] = rscMgr.endBonusItemHint;
						isHint =false;
					}
					
					else if(scoreData.getIsGetShuffle() && isShuffle)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(45, 1);
						drawGetItem[2] = rscMgr.endBonusItemShuffle;
						isShuffle =false;
					}
				
				}
				
				if(i==3)
				{
					if(scoreData.getIsGetHint() && isHint)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(44, 1);
						drawGetItem[3] = rscMgr.endBonusItemHint;
						isHint =false;
					}
					
					else if(scoreData.getIsGetShuffle() && isShuffle)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(45, 1);
						drawGetItem[3] = rscMgr.endBonusItemShuffle;
						isShuffle =false;
					}
				}
				
				if(i==4)
				{
					if(scoreData.getIsGetShuffle() && isShuffle)
					{
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(45, 1);
						drawGetItem[4] = rscMgr.endBonusItemShuffle;
						isShuffle =false;
					}
				}				
			}
		}
		
		// The save comes after the cookie, item and clear-count updates, so all of them are
		// written together.
		GameMgr.instance().getGameDataMgr().getUserData().addBonusGameClearCount();
		StageIngameMgr.instance().getGameDataMgr().getUserData().save();
		GameMgr.instance().getSoundMgr().playBGM(5,false);
	}

	@Override
	public void end() {
		super.end();
		GameMgr.instance().getPregameRscMgr().getEndBonusGameRsc().end();
		
		// Clears the reward flags so a later stage that reads this score data does not see this
		// round's items again.
		scoreData.setIsGetEraser(false);
		scoreData.setIsGetTime(false);
		scoreData.setIsGetBomb(false);
		scoreData.setIsGetHint(false);
		scoreData.setIsGetShuffle(false);
		
		bonusGameCookieNumber.destroy();
		// Reset so the count is empty until the next start() calls checkGetItem().
		getItemCount = 0;
	}

	@Override
	public int getStageType() {
		return 31;
	}

	@Override
	public void proc() {
		rscMgr.endBonusScoreboard.proc();
		rscMgr.endBonusNiceWork.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// draw title
		rscMgr.imgTitleBonusGameEnd.draw(canvas, basex + 224, basey + 89);
		//draw score board background
		rscMgr.endBonusScoreboard.draw(canvas, dstx + basex + 20, dsty + basey);
		// nice work image
		rscMgr.endBonusNiceWork.draw(canvas, dstx + basex - 120, dsty + basey - 230);
		// get cookie font image
		rscMgr.endBonusFontCookie.draw(canvas, dstx + basex-170, dsty + basey -120);
		//draw get cookie image
		rscMgr.endBonusCookie.draw(canvas, dstx+basex, dsty+basey-125);
		//draw bonus game cookie
		bonusGameCookieNumber.draw(canvas, strBonusGameCookie, dstx+basex + 100, dsty+basey-110,0,0);
		// Drawn 300 pixels right of the cookie label, after the digits that begin at +100.
		rscMgr.imgBonusFont.draw(canvas, dstx + basex - 170 + 300, dsty + basey - 100);
		
		//get item font image
		rscMgr.endBonusFontItem.draw(canvas, dstx + basex - 170, dsty + basey - 30);
		
		//get item count & draw get item image
		if(getItemCount!=0)
		{	
			// Uses only the slots start() filled; with no items, the check above skips the loop
			// and itemBox is never read.
			for(int i=0;i<=getItemCount-1;i++)
			{	
				//end-bonus-item-box
				rscMgr.endBonusItemBox.draw(canvas, itemBox[i] + basex, getItemBgY + basey);
				//draw-get-item
				drawGetItem[i].draw(canvas, itemBox[i] + basex, getItemBgY + basey);
			}
		}
		
	}
	
	/**
	 * Sets getItemCount to the number of flagged items, 0 to 5, and nothing else; start() uses it
	 * to size the slot arrays.
	 */
	public void checkGetItem()
	{
		getItemCount=0;
		
		if(scoreData.getIsGetEraser())
			getItemCount ++;
		
		if(scoreData.getIsGetTime())
			getItemCount ++;
		
		if(scoreData.getIsGetbomb())
			getItemCount ++;
		
		if(scoreData.getIsGetHint())
			getItemCount ++;
		
		if(scoreData.getIsGetShuffle())
			getItemCount ++;
		
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// All three touch handlers report the touch as handled without acting on it; only the menu
		// button added in start() reacts.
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
