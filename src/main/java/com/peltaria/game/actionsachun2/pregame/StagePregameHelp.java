/*
 * Shows a tabbed, swipeable help screen with three sections, each a looping carousel of
 * illustrated pages. start() loads shared resources and opens the first section. setCurrPage()
 * creates a PageMgr for a section the first time it is chosen, and points the shared
 * strCurrTitle/strCurrContent arrays at that section's text, which Page.setLists reads whenever a
 * slot is refilled. Each touch goes first to ButtonMgr, which may switch sections, then to the
 * current PageMgr, which turns drags and arrow taps into target offsets that proc() eases toward
 * each frame. end() releases only the section resources whose pager was created.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataString;

public class StagePregameHelp extends StageBase {
	/**
	 * Section indices; they are also the ButtonMgr tab indices and the values passed to
	 * setCurrPage, and MAX sizes the tab array.
	 */
	public static final int GAME_HELP_PAGE_STATE_SACHUN	= 0;
	public static final int GAME_HELP_PAGE_STATE_GAME	= 1;
	public static final int GAME_HELP_PAGE_STATE_OBS	= 2;
	public static final int GAME_HELP_PAGE_STATE_MAX	= 3;
	
	private GAImg[] imgBtns;
	private GAImg imgPageSachun[];
	private GAImg imgPageGame[];
	private GAImg imgPageObs[];
	private GAImg imgTitleHelp;
	private int pageState;
	private GAImg imgBg, imgTitleBg;
	private PageMgr pageSachun, pageGame, pageObs;
	private PageMgr pageCurr;
	private Paint paintBlackCenter, paintBlackCenterBig;
	private ButtonMgr buttonMgr;
	
	/**
	 * Text arrays of the section being shown. Page.setLists indexes them by page number, so they
	 * must belong to the right section before that section's PageMgr is built or refills a slot.
	 */
	private String[] strCurrTitle = null, strCurrContent = null;
	
	@Override
	public void start(){
		super.start();
		
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().start();
		// 공통 이미지
		PregameRscMgr.GameHelpRsc skinBgRsc = GameMgr.instance().getPregameRscMgr().getGameHelpRsc();
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton(); 
		
		this.addControl(20, 90, btnBack);
		
		imgBg			= skinBgRsc.imgBg;
		imgTitleBg		= skinBgRsc.imgTitleBg;
		imgBtns			= skinBgRsc.imgBtns;
		imgTitleHelp	= skinBgRsc.imgTitleHelp;
		buttonMgr = new ButtonMgr(imgBtns);
		
		// Placeholder arrays; setCurrPage just below replaces both with the first section's text.
		strCurrTitle	= new String[16];
		strCurrContent	= new String[16];
		
		// Matches ButtonMgr, whose constructor marks the first tab active.
		setCurrPage(GAME_HELP_PAGE_STATE_SACHUN);
		
		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true); 
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);
		
		paintBlackCenterBig = new Paint();
		paintBlackCenterBig.setTextSize(40);
		paintBlackCenterBig.setAntiAlias(true); 
		paintBlackCenterBig.setTextAlign(Paint.Align.CENTER);
		
		// The left arrow shifts pages right, bringing the previous page to the centre; the right
		// arrow does the opposite, the same as a swipe.
		GAImageButton2State btnLeft = GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				pageCurr.pageMoveStartRight();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		this.addControl(115, 730, btnLeft);		
		
		GAImageButton2State btnRight = GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				pageCurr.pageMoveStartLeft();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		this.addControl(305, 730, btnRight);
	}
	
	@Override
	public void end(){
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().end();
		
		// Each section's resources are started only when its pager is first created in
		// setCurrPage, so only those sections are ended here.
		if(pageSachun != null)	GameMgr.instance().getPregameRscMgr().getGameHelpRsc().endSachun();
		if(pageGame != null)	GameMgr.instance().getPregameRscMgr().getGameHelpRsc().endGame();
		if(pageObs != null)		GameMgr.instance().getPregameRscMgr().getGameHelpRsc().endObs();
		
		imgBg			= null;
		imgPageSachun	= null;
		imgPageGame		= null;
		imgPageObs		= null;
		imgTitleHelp.destroy();
		imgTitleHelp = null;

		strCurrTitle	= null;
		strCurrContent	= null;
	}
	
	@Override
	public int getStageType() {
		return 18;
	}
	
	@Override
	public void proc() {
		// Must run every frame so that page slides, wrap-around and drag rollback advance.
		pageCurr.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleHelp.draw(canvas, basex+224, basey+89);
		
		buttonMgr.draw(canvas, basex, basey);
		
		pageCurr.draw(canvas, basex, basey);
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty) {
		// The tabs are checked first, so a tab switch changes pageCurr before the touch-down is
		// recorded, and the newly selected pager receives it.
		buttonMgr.onTouchDown(tx, ty);
		
		pageCurr.onTouchDown(tx, ty);
		
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		pageCurr.onTouchMove(tx, ty);
		
		return true;
	}
		
	@Override
	public boolean onTouchUp(int tx, int ty) {
		pageCurr.onTouchUp(tx, ty);
		
		return true;
	}
	
	/**
	 * On the first visit to a section, its images are loaded and its text is assigned before the
	 * PageMgr is built, because the PageMgr constructor fills its slots through Page.setLists from
	 * the text arrays. Later visits reuse the pager and only repoint the text arrays. A value
	 * outside 0..2 updates pageState but leaves pageCurr unchanged.
	 */
	public void setCurrPage(int state){
		pageState = state;
		
		switch(pageState){
		case GAME_HELP_PAGE_STATE_SACHUN:
			if(pageSachun == null){
				GameMgr.instance().getPregameRscMgr().getGameHelpRsc().startSachun();
				
				PregameRscMgr.GameHelpRsc skinBgRsc = GameMgr.instance().getPregameRscMgr().getGameHelpRsc();
				imgPageSachun	= skinBgRsc.imgPageSachun;
				
				strCurrTitle	= RscDataString.HELP.MSG_GUIDE_HOW_GAME_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_GUIDE_HOW_GAME_CONTENT;
				
				// The second argument (7 here, 16 and 11 below) is the section's page count; it is
				// the wrap limit for indexing its image and text arrays.
				pageSachun = new PageMgr(imgPageSachun, 7);
			}else{
				strCurrTitle	= RscDataString.HELP.MSG_GUIDE_HOW_GAME_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_GUIDE_HOW_GAME_CONTENT;
			}
			
			pageCurr = pageSachun;
			break;
		case GAME_HELP_PAGE_STATE_GAME:
			if(pageGame == null){
				GameMgr.instance().getPregameRscMgr().getGameHelpRsc().startGame();
				
				PregameRscMgr.GameHelpRsc skinBgRsc = GameMgr.instance().getPregameRscMgr().getGameHelpRsc();
				imgPageGame		= skinBgRsc.imgPageGame;
				
				strCurrTitle	= RscDataString.HELP.MSG_ETC_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_ETC_CONTENT;
				
				pageGame = new PageMgr(imgPageGame, 16);
			}else{
				strCurrTitle	= RscDataString.HELP.MSG_ETC_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_ETC_CONTENT;
			}
			
			pageCurr = pageGame;
			break;
		case GAME_HELP_PAGE_STATE_OBS:
			if(pageObs == null){
				GameMgr.instance().getPregameRscMgr().getGameHelpRsc().startObs();
				
				PregameRscMgr.GameHelpRsc skinBgRsc = GameMgr.instance().getPregameRscMgr().getGameHelpRsc();
				imgPageObs		= skinBgRsc.imgPageObs;
				
				strCurrTitle	= RscDataString.HELP.MSG_OBS_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_OBS_CONTENT;
				
				pageObs = new PageMgr(imgPageObs, 11);
			}else{
				strCurrTitle	= RscDataString.HELP.MSG_OBS_TITLE;
				strCurrContent	= RscDataString.HELP.MSG_OBS_CONTENT;
			}
			
			pageCurr = pageObs;
			break;
		}
	}
	
	/**
	 * Three tab buttons in a row. One is active at a time, starting with the first.
	 */
	private class ButtonMgr{
		private ButtonPage[] button = new ButtonPage[GAME_HELP_PAGE_STATE_MAX];
		
		public ButtonMgr(GAImg[] imgButton){
			for(int i=0 ; i<GAME_HELP_PAGE_STATE_MAX ; i++){
				// Centres fall at x 80, 240 and 400 for i = 0, 1, 2, all at y 270.
				int buttonPosX	= 80 + i * 160;
				int buttonPosY	= 270;
				button[i] = new ButtonPage(imgButton[i], buttonPosX, buttonPosY);
			}
			
			button[GAME_HELP_PAGE_STATE_SACHUN].setActive(true);
		}
		
		public void draw(Canvas canvas, int basex, int basey){
			for(int i=0 ; i<GAME_HELP_PAGE_STATE_MAX ; i++){
				button[i].draw(canvas, basex, basey);
			}
		}
		
		public void onTouchDown(int tx, int ty){
			boolean isSiwtch = false;
			int siwtchIdx = 0;
			
			for(int i=0 ; i<GAME_HELP_PAGE_STATE_MAX ; i++){
				// Only a hit on an inactive tab triggers a switch, so touching the active tab does
				// nothing. If hit areas overlapped, the last index hit would win.
				if(button[i].onTouchDown(tx, ty) && !button[i].getActive()){
					isSiwtch	= true;
					siwtchIdx	= i;
				}
			}
			
			if(!isSiwtch)	return;
			
			// Activates the chosen tab, plays the effect sound and switches the section, then
			// deactivates every other tab.
			for(int i=0 ; i<GAME_HELP_PAGE_STATE_MAX ; i++){
				if(siwtchIdx == i){
					button[i].setActive(true);
					setCurrPage(i);
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}else{
					button[i].setActive(false);
				}
			}
		}
	}
	
	/**
	 * A tab whose bitmap holds two frames stacked vertically: inactive on top, active below. The
	 * hit field is one frame tall.
	 */
	private class ButtonPage{
		private GAImg button;
		private GAField field;
		private boolean isActive;
		
		public ButtonPage(GAImg imgButton, int centerPosX, int centerPosY){
			button = imgButton;
			// Example: a 120x100 bitmap centred at (80, 270) gives a field at left 20, top 220,
			// 120 wide and 50 high. The top is computed from the full bitmap height, while the
			// field height is half of it.
			int startPosX = centerPosX - (imgButton.getBmp().getWidth())/2;
			int startPosY = centerPosY - (imgButton.getBmp().getHeight())/2;
			int width	= imgButton.getBmp().getWidth();
			int Height	= (imgButton.getBmp().getHeight())/2;
			
			field = new GAField(startPosX, startPosY, width, Height);
			isActive = false;
		}

		public void draw(Canvas canvas, int basex, int basey) {
			int dstx = basex + field.getLeft();
			int dsty = basey + field.getTop();
			
			int colorIdx = 0;
			
			if(isActive)
				colorIdx = 1;
			
			int srcx = 0;
			// Selects the frame: source y is 0 when inactive and one field height down when
			// active.
			int srcy = field.getHeight() * colorIdx;
			
			button.drawFromSrc(canvas, dstx, dsty, srcx, srcy, field.getWidth(), field.getHeight());
		}
		
		public boolean onTouchDown(int tx, int ty) {
			// Edges count as hits. The coordinates are compared without the render base offset.
			return tx >= field.getLeft() && tx <= field.getRight() && ty >= field.getTop() && ty <= (field.getBottom());
		}
		
		public void setActive(boolean active){
			isActive = active;
		}
		
		public boolean getActive(){
			return isActive;
		}
	}
	
	/**
	 * A carousel of three Page slots that show the previous, current and next page at x -480, 0
	 * and 480. Paging changes only the target positions and proc() moves the slots toward them. A
	 * slot that travels past ±880 is wrapped to the other end and refilled, which also moves
	 * pageIdx. DragMoveX is a finger offset added to every slot at draw time.
	 */
	private class PageMgr {
		public static final int PAGE_POS_LEFT_X		= -480;
		public static final int PAGE_POS_CENTER_X	= (0);
		public static final int PAGE_POS_RIGHT_X	= (480);
		public static final int PAGE_DRAW_MAX = 3;
		public static final int PAGE_MOVE_SPEED	= (50);

		/**
		 * Zero-based index of the centred page, wrapping within 0..pageMax-1.
		 */
		public int pageIdx = 0;
		
		GAImg[] imgPages;
		
		Page[] page;
		
		private int pageMax;
		
		private int DragMoveX;
		private int moveSpeedX;
		private boolean isDrag;
		private int touchDownX;
		private long touchDownStartTime;
		
		public PageMgr(GAImg[] imgPages, int pageMax){
			this.imgPages = imgPages;
			this.pageMax = pageMax;
			
			page = new Page[PAGE_DRAW_MAX];
			page[0] = new Page(PAGE_POS_LEFT_X);
			page[1] = new Page(PAGE_POS_CENTER_X);
			page[2] = new Page(PAGE_POS_RIGHT_X);
			
			// Slot 0 gets the last page, so stepping back from the first page wraps to the end.
			// Reading index pageIdx+1 requires pageMax of at least 2.
			page[0].setLists(imgPages[pageMax-1], pageMax-1);
			page[1].setLists(imgPages[pageIdx], pageIdx);
			page[2].setLists(imgPages[pageIdx+1], pageIdx+1);
			
			// Page's constructor sets only moveX, so the targets are set here; with a zero target
			// every slot would be pulled to the centre.
			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
		}
		
		public void proc(){
			// Order: slots step toward their targets, then any slot that went off screen wraps,
			// then a released drag offset eases back to zero.
			procSpeedDecrease();
			procPagePosition();
			procRollback();
		}
		
		private void procSpeedDecrease(){
			for (int i = 0; i < PAGE_DRAW_MAX; i++){
				int currPosX	= page[i].getMoveX();
				int tagetPosX	= page[i].getTargetX();
				
				// Moves 50 px per frame and snaps once closer than that. For example, from 480
				// toward 0 it takes ten frames: 430, 380, ..., 30, then 0.
				if (currPosX != tagetPosX){
					if(currPosX > tagetPosX){
						if(currPosX - PAGE_MOVE_SPEED < tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(-PAGE_MOVE_SPEED );
						}
					}else if(currPosX < tagetPosX){
						if(currPosX + PAGE_MOVE_SPEED > tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(PAGE_MOVE_SPEED );
						}
					}
				}
			}
		}
		
		private void procPagePosition() {
			for(int i=0 ; i<PAGE_DRAW_MAX ; i++){
				// Past -880 a slot has left on the left side. It is moved 1440 px, three slot
				// widths, to the right end, and its target moves with it so the easing continues.
				// Example: after a left swipe, the slot at -480 targets -960. It reaches -930,
				// then becomes moveX 510 with target 480 and is refilled with the page after the
				// new current one.
				if(page[i].getMoveX() < (-480-400)){
					int distant			= 480*3;
					int targetPosX		= page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					refreshPageUp(page[i]);
				}else if(page[i].getMoveX() > (480+400)){
					int distant			= -480*3;
					int targetPosX		= page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					refreshPageDown(page[i]);
				}
			}
		}
		
		private void procRollback() {
			// After release, a drag that did not turn the page slides back at 50 px per frame,
			// snapping to 0 once within that distance.
			if(!isDrag && DragMoveX != 0){
				if(DragMoveX > 0){
					if(DragMoveX - PAGE_MOVE_SPEED < 0)
						DragMoveX = 0;
					else
						DragMoveX -= PAGE_MOVE_SPEED;
				}else if(DragMoveX < 0){
					if(DragMoveX + PAGE_MOVE_SPEED > 0)
						DragMoveX = 0;
					else
						DragMoveX += PAGE_MOVE_SPEED;
				}
			}
		}

		public void draw(Canvas canvas, int basex, int basey) {
			for(int i=0 ; i<PAGE_DRAW_MAX ; i++){
				// Every slot is shifted by the live drag offset, so the pages follow the finger
				// without changing their own positions.
				page[i].draw(canvas, basex + DragMoveX, basey);
			}
			
			int pageNamePosX	= basex + 240;
			int pageNamePosY	= basey + 770;
			
			// Shows the page number from 1, for example "3 / 7" for pageIdx 2 of 7.
			int pageNumber = pageIdx + 1;
			
			canvas.drawText(String.format("%d / %d", pageNumber, pageMax), pageNamePosX, pageNamePosY, paintBlackCenterBig);
		}

		public void onTouchDown(int tx, int ty) {
			touchDownX			= tx;
			touchDownStartTime	= timer.getCurrentTime();
			if(moveSpeedX != 0)
				moveSpeedX = 0;
		}

		public void onTouchMove(int tx, int ty) {
			// While isDrag is false, the offset follows only once the finger is more than 60 px
			// from the touch-down x. isDrag becomes true on the first move event either way, so
			// from the second move on the offset tracks the finger exactly.
			if(!isDrag){
				if(touchDownX - tx > 60){
					DragMoveX = tx - touchDownX;
				}else if(touchDownX - tx < -60){
					DragMoveX = tx - touchDownX;
				}
			}else{
				DragMoveX = tx - touchDownX;
			}
			
			isDrag = true;
		}

		public void onTouchUp(int tx, int ty) {
			isDrag = false;
			
			// A release more than 200 px from touch-down always turns the page. Between 101 and
			// 200 px it turns only if the touch lasted at most 200 by timer.getCurrentTime().
			// Example: down at x 400 and up at 150 gives 250 with the finger moving left, so the
			// next page comes in. Otherwise procRollback returns the drag offset to zero.
			int distant = Math.abs(touchDownX - tx);
			
			if(distant > 200){
				if(touchDownX - tx > 0){
					pageMoveStartLeft();
				}else{
					pageMoveStartRight();
				}
			}else if(distant > 100){
				long touchUpTime = timer.getCurrentTime();
				
                if(touchUpTime - touchDownStartTime <= 200) {
                	if(touchDownX - tx > 0){
    					pageMoveStartLeft();
    				}else{
    					pageMoveStartRight();
    				}
                }
			}
		}
		
		/**
		 * Shifts every target one slot left so the next page moves to the centre. The drag offset
		 * is first folded into each slot's position, so nothing jumps when DragMoveX is cleared.
		 */
		private void pageMoveStartLeft(){
			int tagrtPosX = -PAGE_POS_RIGHT_X;
			
			for(int i=0 ; i<PAGE_DRAW_MAX ; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			
			DragMoveX = 0;
		}
		
		/**
		 * Same as pageMoveStartLeft but one slot to the right, bringing in the previous page.
		 */
		private void pageMoveStartRight(){
			int tagrtPosX = PAGE_POS_RIGHT_X;
			
			for(int i=0 ; i<PAGE_DRAW_MAX ; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			
			DragMoveX = 0;
		}
		
		/**
		 * Called for the slot that wrapped to the right end. It advances pageIdx with wrap, then
		 * fills the slot with the page after it. Example with pageMax 7: pageIdx 6 becomes 0 and
		 * the slot gets page 1.
		 */
		private void refreshPageUp(Page page) {
			if(pageIdx+1 >= pageMax){
				pageIdx = 0;
			}else{
				pageIdx++;
			}
			int idxNext ;
			if(pageIdx+1 >= pageMax){
				idxNext = 0;
			}else{
				idxNext = pageIdx+1;
			}
			page.setLists(imgPages[idxNext],idxNext);
		}
		
		/**
		 * Called for the slot that wrapped to the left end. It steps pageIdx back with wrap, then
		 * fills the slot with the page before it. Example with pageMax 7: pageIdx 0 becomes 6 and
		 * the slot gets page 5.
		 */
		private void refreshPageDown(Page page) {
			if(pageIdx-1 < 0){
				pageIdx = pageMax-1;
			}else{
				pageIdx--;
			}
			int idxPrev ;
			if(pageIdx-1 < 0){
				idxPrev = pageMax-1;
			}else{
				idxPrev = pageIdx-1;
			}
			page.setLists(imgPages[idxPrev],idxPrev);
		}
	}
	
	/**
	 * One carousel slot: its current x, the x it eases toward, and the image and text of the page
	 * it shows.
	 */
	private class Page{
		private GAImg imgPage;
		private int moveX;
		private int targetPosX;
		private String strTitle;
		private String strContent;
		
		public Page(int baseX){
			this.moveX = baseX;
			this.strTitle = null;
			this.strContent = null;
		}
		
		/**
		 * The text is copied from the shared section arrays at this moment, so
		 * strCurrTitle/strCurrContent must already belong to the section being shown.
		 */
		public void setLists(GAImg imgPage, int strIdx){
			this.imgPage = imgPage;
			this.strTitle = strCurrTitle[strIdx];
			this.strContent = strCurrContent[strIdx];
		}
		
		public void addTargetX(int add){
			targetPosX += add;
		}
		
		public void setTargetX(int x){
			targetPosX = x;
		}
		
		public int getTargetX(){
			return targetPosX;
		}
		
		public void addMoveX(int add){
			moveX += add;
		}
		
		public void setMoveX(int x){
			moveX = x;
		}
		
		public int getMoveX(){
			return moveX;
		}
		
		public void draw(Canvas canvas, int basex, int basey){
			// Positions are the render base plus the slot offset. x 240 is the horizontal centre
			// used for the frame, the image and the centred text.
			int startX = (basex + 240 + moveX);
			int startY = (basey + 500);
			
			imgBg.draw(canvas, startX, startY);
			imgTitleBg.draw(canvas, basex + moveX, startY-180);
			
			// Both branches draw the same title and content; a null image only leaves the picture
			// out.
			if(imgPage != null){
				imgPage.draw(canvas, startX, startY + 65);
				
				int titlePosX		= basex + 240 + moveX;
				int titlePosY		= basey + 350;
				int contentPosX	= basex + 240 + moveX;
				int contentPosY	= basey + 400;
				int width			= 440;
				
				canvas.drawText(strTitle, titlePosX, titlePosY+15, paintBlackCenterBig);
				// The content wraps within 440 px and is split on the given separator string.
				GAString.drawMultyLineText2(canvas, strContent, contentPosX, contentPosY, width, paintBlackCenter, "/r/n");
			}else{
				int titlePosX		= basex + 240 + moveX;
				int titlePosY		= basey + 350;
				int contentPosX	= basex + 240 + moveX;
				int contentPosY	= basey + 400;
				int width			= 440;
				
				canvas.drawText(strTitle, titlePosX, titlePosY+15, paintBlackCenterBig);
				GAString.drawMultyLineText2(canvas, strContent, contentPosX, contentPosY, width, paintBlackCenter, "/r/n");
			}
		}
	}
}
