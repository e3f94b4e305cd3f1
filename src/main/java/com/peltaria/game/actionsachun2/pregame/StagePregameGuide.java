/*
 * Runs a pregame guide stage as a small state machine on pageIdx, which picks both what render
 * draws and which buttons the touch handlers feed. Page changes happen only in onTouchUp, plus one
 * step in proc. From the opening page, one choice enters a walkthrough of image pages and the
 * other goes to a ready page. Finishing the walkthrough leads to a page that can repeat it or move
 * on. After the ready page and an item page, the guide-played option is saved and proc starts the
 * tutorial. start() must run before any drawing or touch, because it builds the paints, buttons
 * and page manager that end() later destroys and clears.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.Button;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataString;

public class StagePregameGuide extends StageBase{

	/**
	 * Values for the outer pageIdx; the walkthrough uses 6 even though it is reached directly from
	 * page 0.
	 */
	public final static int PAGE_NUMBER_START = 0;
	public final static int PAGE_NUMBER_ONE_MORE_GUIDE = 1;
	public final static int PAGE_NUMBER_GAME_READY = 2;
	public final static int PAGE_NUMBER_GET_ITEM = 3;
	public final static int PAGE_NUMBER_TUTORIAL_START = 4;
	public final static int PAGE_NUMBER_END = 5;
	public final static int PAGE_NUMBER_HOW_GAME_PLAY = 6;
	public final static int PAGE_NUMBER_MAX = 7;
	
	/**
	 * Layout in canvas pixels for a 480-wide design. Left and right buttons share one row at y
	 * 515, so buttons on different pages sit at the same spots.
	 */
	public final static int CHARACTER_POS_X 	= 150;
	public final static int CHARACTER_POS_Y 	= 70;
	public final static int BUTTON_POS_Y		= 515;
	public final static int BUTTON_LEFT_POS_X	= 40;
	public final static int BUTTON_RIGHT_POS_X	= 280;
	public final static int BUTTON_LEFT_POS_Y	= BUTTON_POS_Y;
	public final static int BUTTON_RIGHT_POS_Y	= BUTTON_POS_Y;

	/**
	 * Outer page state, one of the PAGE_NUMBER_* values; the walkthrough keeps its own separate
	 * sub-page index inside pageGuideSachunGame.
	 */
	private int pageIdx;
	
	private GAImg imgCharicNormal;
	private GAImg imgCharicSmile;
	
	private GAImg imgBg;
	private GAImg[] imgPageSachun;
	
	private GAImg imgBtnYesGuideStartUp;
	private GAImg imgBtnYesGuideStartDown;	
	private GAImg imgBtnNoIKnowUp;		
	private GAImg imgBtnNoIKnowDown;	
	
	private GAImg imgBtnYesOneMoreUp;
	private GAImg imgBtnYesOneMoreDown;	
	private GAImg imgBtnNoEnoughUp;		
	private GAImg imgBtnNoEnoughDown;	
	
	private GAImg imgBtnPreveUp;
	private GAImg imgBtnPreveDown;	
	private GAImg imgBtnNextUp;		
	private GAImg imgBtnNextDown;	
	
	private GAImg imgBtnConfirmUp;
	private GAImg imgBtnConfirmDown;
	
	private GAImg [] imgItems;
	
	private Paint paintBlack;
	private Paint paintBlackBig;
	
	private Paint paintBlackCenter;
	private Paint paintBlackCenterBig;
	
	/**
	 * Owns the walkthrough's sub-page index and the single Page object that draws it.
	 */
	private PageMrGuideSachunGame pageGuideSachunGame;
	private Button btnYesGuideStart;
	private Button btnNoIKnow;
	private Button btnYesOneMore;
	private Button btnNoEnough;
	private Button btnPreve;
	private Button btnNext;
	private Button btnConfirm;
	
	@Override
	public void start() {
		super.start();
		
		// use resources
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().startSachun();
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().startTutorial();
		PregameRscMgr.GameHelpRsc rscMgr = GameMgr.instance().getPregameRscMgr().getGameHelpRsc();
		imgBg 		= rscMgr.imgGuideBg;
		imgCharicNormal 	= rscMgr.imgGuideCharic1;
		imgCharicSmile 	= rscMgr.imgGuideCharic2;
		imgPageSachun = rscMgr.imgPageSachun;
		
		imgBtnYesGuideStartUp 	= rscMgr.imgBtnYesGuideStartUp;
		imgBtnYesGuideStartDown = rscMgr.imgBtnYesGuideStartDown;	
		imgBtnNoIKnowUp 	= rscMgr.imgBtnNoIKnowUp;		
		imgBtnNoIKnowDown 	= rscMgr.imgBtnNoIKnowDown;	
		
		imgBtnYesOneMoreUp 	= rscMgr.imgBtnYesOneMoreUp;		
		imgBtnYesOneMoreDown 	= rscMgr.imgBtnYesOneMoreDown;		
		imgBtnNoEnoughUp 	= rscMgr.imgBtnNoEnoughUp;	
		imgBtnNoEnoughDown 	= rscMgr.imgBtnNoEnoughDown;
		
		imgBtnPreveUp		= rscMgr.imgBtnPreveUp;		
		imgBtnPreveDown 	= rscMgr.imgBtnPreveDown;		
		imgBtnNextUp 		= rscMgr.imgBtnNextUp;	
		imgBtnNextDown 		= rscMgr.imgBtnNextDown;
		
		imgBtnConfirmUp		= rscMgr.imgBtnConfirmUp;
		imgBtnConfirmDown	= rscMgr.imgBtnConfirmDown;
		
		// drawPageGetItem reads indices 0 to 6, so this array needs at least seven images.
		imgItems = rscMgr.imgItems;
		
		// make page
		pageGuideSachunGame = new PageMrGuideSachunGame(imgPageSachun,PageMrGuideSachunGame.PAGE_MAX);
		
		// init data
		paintBlack = new Paint();
		// No color is set on any of these paints, so text uses the Paint default black. The
		// centered pair is used by the walkthrough, which positions text at its midpoint basex +
		// 240.
		paintBlack.setTextSize(25);
		paintBlack.setAntiAlias(true);
		
		paintBlackBig = new Paint();
		paintBlackBig.setTextSize(40);
		paintBlackBig.setAntiAlias(true);
		
		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);
		
		paintBlackCenterBig = new Paint();
		paintBlackCenterBig.setTextSize(40);
		paintBlackCenterBig.setAntiAlias(true);
		paintBlackCenterBig.setTextAlign(Paint.Align.CENTER);
		
		// set button
		btnYesGuideStart = new Button();
		btnNoIKnow = new Button();
		btnYesOneMore = new Button();
		btnNoEnough = new Button();
		btnPreve = new Button();
		btnNext = new Button();
		btnConfirm = new Button();
		btnYesGuideStart.init(BUTTON_LEFT_POS_X, BUTTON_LEFT_POS_Y, imgBtnYesGuideStartUp, imgBtnYesGuideStartDown);
		btnNoIKnow.init(BUTTON_RIGHT_POS_X, BUTTON_RIGHT_POS_Y, imgBtnNoIKnowUp, imgBtnNoIKnowDown);
		btnYesOneMore.init(BUTTON_LEFT_POS_X, BUTTON_LEFT_POS_Y, imgBtnYesOneMoreUp, imgBtnYesOneMoreDown);
		btnNoEnough.init(BUTTON_RIGHT_POS_X, BUTTON_RIGHT_POS_Y, imgBtnNoEnoughUp, imgBtnNoEnoughDown);
		btnPreve.init(BUTTON_LEFT_POS_X, BUTTON_LEFT_POS_Y, imgBtnPreveUp, imgBtnPreveDown);
		btnNext.init(BUTTON_RIGHT_POS_X, BUTTON_RIGHT_POS_Y, imgBtnNextUp, imgBtnNextDown);
		// Centers the confirm button on the 480-wide layout; for example, a 200-pixel-wide image
		// gives x = (480 - 200) / 2 = 140.
		btnConfirm.init((480 - imgBtnConfirmUp.getBmp().getWidth())/2, BUTTON_LEFT_POS_Y, imgBtnConfirmUp, imgBtnConfirmDown);
		
		// Each fresh start begins on the opening page, and the walkthrough manager built above
		// starts at sub-page 0.
		pageIdx = 0;
	}
	
	@Override
	public void end() {
		super.end();
		
		// release resources
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().endSachun();
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().endTutorial();
		
		// Buttons are destroyed and then set to null, so start() has to run again before this
		// stage draws or takes touches.
		btnYesGuideStart.destroy();
		btnNoIKnow.destroy();
		btnYesOneMore.destroy();
		btnNoEnough.destroy();
		btnPreve.destroy();
		btnNext.destroy();
		btnConfirm.destroy();
		
		btnYesGuideStart = null;
		btnNoIKnow = null;
		btnYesOneMore = null;
		btnNoEnough = null;
		btnPreve = null;
		btnNext = null;
		btnConfirm = null;
		
		imgBg 		= null;
		imgPageSachun = null;
		
		imgBtnYesGuideStartUp		= null;
		imgBtnYesGuideStartDown		= null;	

		imgBtnNoIKnowUp				= null;		
		imgBtnNoIKnowDown			= null;	
		
		imgBtnYesOneMoreUp			= null;		
		imgBtnYesOneMoreDown		= null;		

		imgBtnNoEnoughUp			= null;	
		imgBtnNoEnoughDown			= null;
		
		imgBtnPreveUp				= null;		
		imgBtnPreveDown 			= null;		

		imgBtnNextUp 				= null;	
		imgBtnNextDown 				= null;
		
		imgBtnConfirmUp				= null;
		imgBtnConfirmDown			= null;
		
		paintBlack = null;
		paintBlackBig = null;
		
		paintBlackCenter = null;
		paintBlackCenterBig = null;
	}

	@Override
	public void proc() {
		// Only the tutorial-start page does work here. It moves straight to END, so
		// TutorialMgr.tutorialStart runs once per pass through the guide.
		switch(pageIdx)
		{
		case PAGE_NUMBER_START:
			break;
		case PAGE_NUMBER_ONE_MORE_GUIDE:
			break;
		case PAGE_NUMBER_GAME_READY:
			break;
		case PAGE_NUMBER_GET_ITEM:
			break;
		case PAGE_NUMBER_HOW_GAME_PLAY:
			break;
		case PAGE_NUMBER_TUTORIAL_START:
			// set tutorial mgr stage type 
			TutorialMgr.tutorialStart();
			// and go stage game
			pageIdx = PAGE_NUMBER_END;
			break;
		case PAGE_NUMBER_END:
			break;
		}
	}
	
	@Override
	public void render(Canvas canvas,int basex,int basey) {
		// The dim overlay and the background, centered at (240, 400) from the base, are skipped on
		// the two final pages, which draw nothing at all.
		if(pageIdx != PAGE_NUMBER_TUTORIAL_START && pageIdx != PAGE_NUMBER_END)
		{
			canvas.drawColor(Color.argb(127, 0, 0, 0));
			imgBg.draw(canvas, basex+240, basey+400);
		}
		switch(pageIdx)
		{
		case PAGE_NUMBER_START:
			drawPageStart(canvas,basex,basey);
			break;
		case PAGE_NUMBER_ONE_MORE_GUIDE:
			drawPageOneMoreGuide(canvas,basex,basey);
			break;
		case PAGE_NUMBER_GAME_READY:
			drawPageReady(canvas,basex,basey);
			break;
		case PAGE_NUMBER_GET_ITEM:
			drawPageGetItem(canvas,basex,basey);
			break;
		case PAGE_NUMBER_HOW_GAME_PLAY:
			drawPageGuideSachunGame(canvas,basex,basey);
			break;
		case PAGE_NUMBER_TUTORIAL_START:
			break;
		case PAGE_NUMBER_END:
			break;
		}
	}
	
	public void drawPageStart(Canvas canvas,int basex,int basey)
	{
		// The character is placed at fixed coordinates that ignore basex and basey, unlike the
		// title, text and buttons.
		imgCharicNormal.draw(canvas, CHARACTER_POS_X, CHARACTER_POS_Y);
		canvas.drawText(RscDataString.HELP.MSG_GUIDE_TITLE[0],
				basex + 50, basey + 280, paintBlackBig);
		// The wrap width keeps equal margins on both sides: 480 - 50 * 2 = 380.
		// Content lines are split on the "/r/n" token exactly as written.
		GAString.drawMultyLineText2(canvas,RscDataString.HELP.MSG_GUIDE_CONTENT[0], basex + 50, basey + 340, 480 -( 50 * 2), paintBlack,"/r/n");
		btnYesGuideStart.draw(canvas,basex,basey);
		btnNoIKnow.draw(canvas,basex,basey);
	}
	
	public void drawPageOneMoreGuide(Canvas canvas,int basex,int basey)
	{
		// Shown after the walkthrough's last sub-page; choosing yes sends the flow back into the
		// walkthrough, which was reset to sub-page 0 on the way out.
		imgCharicNormal.draw(canvas, CHARACTER_POS_X, CHARACTER_POS_Y);
		canvas.drawText(RscDataString.HELP.MSG_GUIDE_TITLE[1],
				basex + 50, basey + 280, paintBlackBig);
		GAString.drawMultyLineText2(canvas,RscDataString.HELP.MSG_GUIDE_CONTENT[1], basex + 50, basey + 340, 480 - ((basex+50) * 2), paintBlack,"/r/n");
		btnYesOneMore.draw(canvas,basex,basey);
		btnNoEnough.draw(canvas,basex,basey);
	}
	
	public void drawPageReady(Canvas canvas,int basex,int basey)
	{
		imgCharicSmile.draw(canvas, CHARACTER_POS_X, CHARACTER_POS_Y);
		canvas.drawText(RscDataString.HELP.MSG_GUIDE_TITLE[2],
				basex + 50, basey + 280, paintBlackBig);
		GAString.drawMultyLineText2(canvas,RscDataString.HELP.MSG_GUIDE_CONTENT[2], basex + 50, basey + 340, 480 - ((basex+50) * 2), paintBlack,"/r/n");
		btnConfirm.draw(canvas,basex,basey);
	}
	
	public void drawPageGetItem(Canvas canvas,int basex,int basey)
	{
		imgCharicSmile.draw(canvas, CHARACTER_POS_X, CHARACTER_POS_Y);
		canvas.drawText(RscDataString.HELP.MSG_GUIDE_TITLE[3],
				basex + 50, basey + 280, paintBlackBig);
		// Lays out a 2-row by 3-column grid where idx = y * 3 + x covers 0 to 5. For example, y =
		// 1, x = 2 gives idx 5 at (basex + 350, basey + 400), and its count label sits 35 pixels
		// to the right.
		for(int y=0;y<2;y++)
		{
			for(int x=0;x<3;x++)
			{
				int destX = basex + 90 + (x * 130);
				int destY = basey + 340 + (y * 60);
				int idx = (y * 3)+x;
				imgItems[idx].draw(canvas, destX, destY);
				if(idx < 6)
				{
					String strItemCount = String.format("+ %d", 1);
					canvas.drawText(strItemCount, destX + 35, destY, paintBlack);
				}
			}
			// Entry 6 is drawn at fixed screen coordinates, not offset by the base, with a "+ 200"
			// label beside it.
			imgItems[6].draw(canvas, 180, 450);
			String strCookieValue = String.format("+ %d", 200);
			canvas.drawText(strCookieValue, 230, 480, paintBlack);
		}
		btnConfirm.draw(canvas,basex,basey);
	}
	
	public void drawPageGuideSachunGame(Canvas canvas,int basex,int basey)
	{
		pageGuideSachunGame.draw(canvas, basex, basey);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	private class Page
	{	
		/**
		 * Image for the current walkthrough sub-page; PageMrGuideSachunGame replaces it through
		 * setLists whenever its index moves.
		 */
		private GAImg imgPage;
		public void setLists(GAImg imgPage)
		{
			this.imgPage = imgPage;
		}
		
		
		public void draw(Canvas canvas,int basex,int basey)
		{
			{
				// Title and content are both indexed by the manager's sub-page index, so both
				// string arrays need at least PAGE_MAX entries.
				canvas.drawText(RscDataString.HELP.MSG_GUIDE_HOW_GAME_TITLE[pageGuideSachunGame.getPageIdx()],
						basex + 240, basey + 250, paintBlackCenterBig);
				GAString.drawMultyLineText2(canvas,RscDataString.HELP.MSG_GUIDE_HOW_GAME_CONTENT[pageGuideSachunGame.getPageIdx()], basex + 240, basey + 270, 440, paintBlackCenter,"/r/n");
				imgPage.draw(canvas, basex + 240, basey+ 400 + 20);
			}
			// The previous button is hidden on sub-page 0, which matches the guard in onTouchUp
			// that ignores it there.
			if(pageGuideSachunGame.pageIdx != 0)
			{
				btnPreve.draw(canvas,basex,basey);
			}
			btnNext.draw(canvas,basex,basey);
		}
		
	}
	
	
	
	/**
	 * Tracks which walkthrough sub-page is showing. After every index change it hands the matching
	 * image to its single reused Page.
	 */
	private class PageMrGuideSachunGame
	{
		/**
		 * Seven sub-pages; onTouchUp compares against PAGE_MAX - 1 to know when the walkthrough is
		 * finished.
		 */
		public static final int PAGE_MAX = 7;
		
		private int pageIdx = 0;
		private int pageMax;
		
		GAImg [] imgPages;
		Page page;
		
		public PageMrGuideSachunGame(GAImg [] imgPages,int pageMax)
		{
			this.imgPages = imgPages;
			this.pageMax = pageMax;
			page = new Page();
			page.setLists(imgPages[pageIdx]);
		}
		public void draw(Canvas canvas,int basex,int basey)
		{
			page.draw(canvas, basex, basey);
		}
		
		public int getPageIdx()
		{
			return pageIdx;
		}
		
		public void resetPageIdx()
		{
			pageIdx = 0;
			page.setLists(imgPages[pageIdx]);
		}
		
		public void refreshPageNext()
		{
			// Clamps at pageMax - 1. With pageMax 7 at index 6, the index stays 6, and the same
			// image is simply assigned again.
			if(pageIdx+1 < pageMax)
			{
				pageIdx++;
			}
			page.setLists(imgPages[pageIdx]);
		}
		
		public void refreshPagePrev()
		{
			// Clamps at 0, so a call on the first sub-page only reassigns the current image.
			if(pageIdx-1 >= 0)
			{
				pageIdx--;
			}
			page.setLists(imgPages[pageIdx]);
		}
		
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////


	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// touch func'
	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Only the buttons drawn on the current page get the event. Buttons on other pages share
		// the same positions and would otherwise react to hidden presses. Always returns true.
		switch(pageIdx)
		{
		case PAGE_NUMBER_START:
			btnYesGuideStart.onTouchDown(tx, ty);
			btnNoIKnow.onTouchDown(tx, ty);
			break;
		case PAGE_NUMBER_ONE_MORE_GUIDE:
			btnYesOneMore.onTouchDown(tx, ty);
			btnNoEnough.onTouchDown(tx, ty);
			break;
		case PAGE_NUMBER_GAME_READY:
			btnConfirm.onTouchDown(tx, ty);
			break;
		case PAGE_NUMBER_GET_ITEM:
			btnConfirm.onTouchDown(tx, ty);
			break;
		case PAGE_NUMBER_HOW_GAME_PLAY:
			btnPreve.onTouchDown(tx, ty);
			btnNext.onTouchDown(tx, ty);
			break;
		case PAGE_NUMBER_TUTORIAL_START:
			break;
		case PAGE_NUMBER_END:
			break;
		}
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		// Uses the same per-page routing as onTouchDown, so each button only sees moves on the
		// page where it is shown.
		switch(pageIdx)
		{
		case PAGE_NUMBER_START:
			btnYesGuideStart.onTouchMove(tx, ty);
			btnNoIKnow.onTouchMove(tx, ty);
			break;
		case PAGE_NUMBER_ONE_MORE_GUIDE:
			btnYesOneMore.onTouchMove(tx, ty);
			btnNoEnough.onTouchMove(tx, ty);
			break;
		case PAGE_NUMBER_GAME_READY:
			btnConfirm.onTouchMove(tx, ty);
			break;
		case PAGE_NUMBER_GET_ITEM:
			btnConfirm.onTouchMove(tx, ty);
			break;
		case PAGE_NUMBER_HOW_GAME_PLAY:
			btnPreve.onTouchMove(tx, ty);
			btnNext.onTouchMove(tx, ty);
			break;
		case PAGE_NUMBER_TUTORIAL_START:
			break;
		case PAGE_NUMBER_END:
			break;
		}
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		// Outer page changes are driven from here. On each two-button page, the left button is
		// tested first, and because of the else-if the right button's onTouchUp is not called when
		// the left one reports a press.
		switch(pageIdx)
		{
		case PAGE_NUMBER_START:
			if(btnYesGuideStart.onTouchUp(tx, ty))
			{
				pageIdx = PAGE_NUMBER_HOW_GAME_PLAY;
			}
			else if(btnNoIKnow.onTouchUp(tx, ty))
			{
				pageIdx = PAGE_NUMBER_GAME_READY;
			}
			break;
		case PAGE_NUMBER_ONE_MORE_GUIDE:
			if(btnYesOneMore.onTouchUp(tx, ty))
			{
				pageIdx = PAGE_NUMBER_HOW_GAME_PLAY;
			}
			else if(btnNoEnough.onTouchUp(tx, ty))
			{
				pageIdx = PAGE_NUMBER_GAME_READY;
			}
			break;
		case PAGE_NUMBER_GAME_READY:
			if(btnConfirm.onTouchUp(tx, ty))
			{
				pageIdx = PAGE_NUMBER_GET_ITEM;
			}
			break;
		case PAGE_NUMBER_GET_ITEM:
			if(btnConfirm.onTouchUp(tx, ty))
			{
				// The guide-played flag is set and saved before leaving the item page, so it is
				// stored even though the tutorial only starts on the next proc.
				GameMgr.instance().getGameDataMgr().getOptionData().setGuidePlay();
				GameMgr.instance().getGameDataMgr().getOptionData().save();
				pageIdx = PAGE_NUMBER_TUTORIAL_START;
			}
			break;
		case PAGE_NUMBER_HOW_GAME_PLAY:
			// The previous button is handled only past sub-page 0, matching what render shows.
			if(pageGuideSachunGame.getPageIdx() != 0)
			{
				if(btnPreve.onTouchUp(tx, ty))
				{
					pageGuideSachunGame.refreshPagePrev();
				}
			}
			if(btnNext.onTouchUp(tx, ty))
			{
				// On the last sub-page (index 6 of 7), Next leaves the walkthrough for the
				// one-more-guide page and resets the sub-page. Any repeat therefore starts from
				// the first image.
				if(pageGuideSachunGame.getPageIdx() == PageMrGuideSachunGame.PAGE_MAX-1)
				{
					pageIdx = PAGE_NUMBER_ONE_MORE_GUIDE;
					pageGuideSachunGame.resetPageIdx();
				}
				else
				{
					pageGuideSachunGame.refreshPageNext();
				}
			}
			break;
		case PAGE_NUMBER_TUTORIAL_START:
			break;
		case PAGE_NUMBER_END:
			break;
		}
		return true;
	}
	
	@Override
	public int getStageType() {
		return 23;
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////

}
