/*
 * Shows the pregame ranking screen: once the ranking manager registers and downloads the records,
 * the player picks a today, week or total list and browses it five entries per page, with their
 * own rank, short name and score in a bar at the bottom. The stage builds its PageMgr only when
 * the download succeeds, and proc, render, the touch handlers and the tab and arrow buttons leave
 * it alone until then. PageMgr keeps three Page slots side by side at -480, 0 and 480 and slides
 * them 50 pixels a frame toward their target positions. A slot that runs far off one side is moved
 * 1440 pixels to the other side and given a new page number, so three slots cycle through any
 * number of pages in a loop. Page reads its rows from the stage's currPageRank, while PageMgr
 * keeps its own reference for paging, and every caller passes the same list to both.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAString;
import com.peltaria.galib.util.IResultListener;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.ButtonSwitch;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.RankingMgr;

import java.util.ArrayList;

public class StagePregameRank extends StageBase {
	/**
	 * Record list of the selected tab; each place that sets it also hands the same list to
	 * PageMgr.setData, which keeps the row drawing and the page count in step.
	 */
	ArrayList<RankingMgr.OneRecordData> currPageRank;
	private PageMgr pageCurr;

	PregameRscMgr.RankRsc rankRsc;
	private GAImg imgTitleRank;
	private GAImg imgRankBg;
	private GAImg imgMyRank;
	private boolean downloaded = false;
	private Paint paintExplan;
	private Paint paintScore;

	private Paint paintBlackCenterBig;
	
	/**
	 * Shown in the bottom bar; each tab sets them from the ranking manager's rank and the matching
	 * day, week or all-time score of oneMinuteData.
	 */
	private int myRank;
	private String myName;
	private int myScore;

	ButtonSwitch btnTodayRank;
	ButtonSwitch btnWeekRank;
	ButtonSwitch btnTotalRank;
	
	private RankingMgr rankingMgr;
	
	private int[] Rank;
	private int[] Score;
	private String[] Name;

	GameDataMgr.OneMinuteData oneMinuteData;
	
	public StagePregameRank() {
		
		GameMgr.instance().getPregameRscMgr().getRankRsc().start();
		rankRsc = GameMgr.instance().getPregameRscMgr().getRankRsc();
		imgTitleRank = rankRsc.imgTitleRank;
		rankingMgr = GameMgr.instance().getRankingMgr();
		imgRankBg = rankRsc.imgRankBg;
		imgMyRank = rankRsc.imgMyRank;
		paintExplan = new Paint();
		paintExplan.setTextSize(27);
		paintExplan.setAntiAlias(true);
		paintScore = new Paint();
		paintScore.setTextSize(27);
		paintScore.setAntiAlias(true);
		paintScore.setTextAlign(Paint.Align.RIGHT);
		paintBlackCenterBig = new Paint();
		paintBlackCenterBig.setTextSize(40);
		paintBlackCenterBig.setAntiAlias(true);
		paintBlackCenterBig.setTextAlign(Paint.Align.CENTER);
		Rank = new int[100];
		Score = new int[100];
		Name = new String[100];

		oneMinuteData = GameMgr.instance().getGameDataMgr().getOneMinute();
		String senderPhoneNumber = GameMgr.instance().getTelephonyMgr().getPhoneNumber();
		// The player's name is the last four characters of the phone number, so a number ending in
		// 5678 shows 5678; a missing or shorter number shows four dashes.
		if (senderPhoneNumber!=null && senderPhoneNumber.length()>=4){
			int len = senderPhoneNumber.length();
			myName = senderPhoneNumber.substring(len-4, len);
		} else {
			myName = "----";
		}
		
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);
		
		// Each tab handler clears the other two tabs, loads list 0, 1 or 2 with its rank and
		// score, and restarts at the first page.
		btnTodayRank = GameMgr.instance().pregameCommonUI.makeTodayRankButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				
				if (!downloaded) return;
				btnTotalRank.setDown(false);
				btnWeekRank.setDown(false);
				btnTodayRank.setDown(true);
				
				currPageRank = rankingMgr.getRecordList(0); 
				myRank = rankingMgr.getMyRank(0); 
				myScore = oneMinuteData.getDayScore();
				
				// pageIdx is reset before setData because setData derives the neighbouring page
				// numbers from it, and an index from a longer list could point past the new one.
				pageCurr.pageIdx = 0;
				pageCurr.setData(currPageRank);
				GameMgr.instance().getSoundMgr().playEffectSound(0x19); 
				
			}
		});
		addControl(20, 240, btnTodayRank);
		btnWeekRank = GameMgr.instance().pregameCommonUI.makeWeekRankButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				
				if (!downloaded) return;
				btnTotalRank.setDown(false);
				btnWeekRank.setDown(true);
				btnTodayRank.setDown(false);
				
				currPageRank = rankingMgr.getRecordList(1); 
				myRank = rankingMgr.getMyRank(1); 
				myScore = oneMinuteData.getWeekScore();
				pageCurr.pageIdx = 0;
				pageCurr.setData(currPageRank);
				GameMgr.instance().getSoundMgr().playEffectSound(0x19); 
			}
		});
		addControl(170, 240, btnWeekRank);
		
		btnTotalRank = GameMgr.instance().pregameCommonUI.makeTotalRankButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				
				if (!downloaded) return;
				btnTotalRank.setDown(true);
				btnWeekRank.setDown(false);
				btnTodayRank.setDown(false);
				
				currPageRank = rankingMgr.getRecordList(2); 
				myRank = rankingMgr.getMyRank(2); 
				myScore = oneMinuteData.getAllScore();
				pageCurr.pageIdx = 0;
				pageCurr.setData(currPageRank);
				GameMgr.instance().getSoundMgr().playEffectSound(0x19); 
			}
		});
		addControl(320, 240, btnTotalRank);
		
		// The left arrow slides the pages right to bring in the previous page, and the right arrow
		// does the opposite, matching a swipe in that direction.
		GAImageButton2State btnLeft
			= GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner() {
				@Override
				public void onClick(GAButtonBase button) {
					if (!downloaded) return;
					pageCurr.pageMoveStartRight();
					GameMgr.instance().getSoundMgr().playEffectSound(0x19); 
				}
			});
		addControl(115, 640, btnLeft);
		
		GAImageButton2State btnRight
			= GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner() {
				@Override
				public void onClick(GAButtonBase button) {
					if (!downloaded) return;
					pageCurr.pageMoveStartLeft();
					GameMgr.instance().getSoundMgr().playEffectSound(0x19); 
				}
			});
		addControl(305, 640, btnRight);

		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		int cx = 374;
		int cy = 224;
		addControlCenterAlign(cx, cy, btnCookieCharge);
		
		// Today's list is the one start loads first, so its tab starts pressed.
		btnTodayRank.setDown(true);
	}
	
	@Override
	public int getStageType() {
		return 21;
	}



	@Override
	public void start() {
		super.start();
		// On failure the stage shows a dialog and returns to the previous stage, so no list is
		// ever shown.
		rankingMgr.registAndDownload(new IResultListener(){
			@Override
			public void onResult(int resultCode) {
				if(resultCode == 0){
					// pageCurr exists only after a successful download; downloaded gates proc,
					// render, touch handling and the tab and arrow buttons for that reason.
					pageCurr = new PageMgr();
					downloaded = true;
					// List 0 is loaded first, matching the tab pressed in the constructor.
					currPageRank =  rankingMgr.getRecordList(0); 
					ArrayList<RankingMgr.OneRecordData> tmp = currPageRank; 
					myRank = rankingMgr.getMyRank(0); 
					myScore = oneMinuteData.getDayScore();
					
					for (int i=0; i<tmp.size(); i++)
					{
						Rank[i] = currPageRank.get(i).rank;
						Score[i] = currPageRank.get(i).score;
						Name[i] = currPageRank.get(i).name;
					}
					
					pageCurr.pageIdx = 0;
					pageCurr.setData(currPageRank);
					
				} else {
					SimpleDialogMaker.showSimpleConfirmDialog("!!! 서버 다운로드 실패 !!!");
					GameMgr.instance().goPrevStage();
				}
			}
		});
		refrash();
	}

	@Override
	public void end() {
		super.end();
		// The images come from the shared rank resource, which releases them.
		rankRsc.end();
		imgTitleRank = null;
		imgRankBg = null;
		imgMyRank = null;
	}

	@Override
	public void proc() {
		GameMgr.instance().pregameCommonUI.procCookie();
		if (downloaded){
			pageCurr.proc();
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleRank.draw(canvas, basex+224, basey+89);
		
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex+440, basey+190);

		if (downloaded){
			pageCurr.draw(canvas, basex, basey);

			imgRankBg.draw(canvas, basex+54, basey+720);
			imgMyRank.draw(canvas, basex+35, basey+680);
			
			// Only ranks 1 to 4 get a grade badge; other ranks show just the text.
			if (myRank==1){
				rankRsc.imgGrade1st.draw(canvas, 70, 727);
			}
			else if (myRank==2){
				rankRsc.imgGrade2nd.draw(canvas, 70, 727);
			}
			else if (myRank==3){
				rankRsc.imgGrade3rd.draw(canvas, 70, 727);
			}
			else if (myRank==4){
				rankRsc.imgGrade4th.draw(canvas, 70, 727);
			}
			// Rank and name start at x 120 and 190, and the score is drawn with the right-aligned
			// paint at x 420.
			GAString.drawMultyLineText(canvas, myRank+"등", 120+ 0, 730, 200, paintExplan);
			GAString.drawMultyLineText(canvas, myName+"님", 190+ 0, 730, 200, paintExplan);
			GAString.drawMultyLineText(canvas, myScore+"점", 420+ 0, 730, 200, paintScore);			
		}
 	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		if (downloaded){
			pageCurr.onTouchDown(tx, ty);
		}
		// Returns true whether or not the download has finished.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		if (downloaded){
			pageCurr.onTouchMove(tx, ty);
		}
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		if (downloaded){
			pageCurr.onTouchUp(tx, ty);
		}
		return true;
	}

	private void refrash() {
		
	}


	/**
	 * One of three recycled page slots: moveX is its current horizontal offset, targetPosX the
	 * offset it is sliding toward, and pageNo the page whose rows it draws.
	 */
	private class Page {
		private GAImg imgPage;
		private RankingMgr.OneRecordData oneRecordData;
		private int pageNo;

		private Page page;
		
		private int moveX;
		private int targetPosX;
		
		
		public Page(int baseX){ 
			moveX = baseX;
		}
		
		public void setLists(RankingMgr.OneRecordData oneRecordData){
			this.oneRecordData = oneRecordData;
		}
		
		public void addTargetX(int add)
		{
			targetPosX += add;
		}
		
		public void setTargetX(int x)
		{
			targetPosX = x;
		}
		
		public int getTargetX()
		{
			return targetPosX;
		}
		
		public void addMoveX(int add)
		{
			moveX += add;
		}
		
		public void setMoveX(int x)
		{
			moveX = x;
		}
		
		public int getMoveX()
		{
			return moveX;
		}

		
		public void draw(Canvas canvas, int basex, int basey){
			
			//그리기
			int listY = basey + 400;
				int BG_posy = 340;
				int currpagex; 
				int sizeMax;
				int i;
				int currpage;
				ArrayList<RankingMgr.OneRecordData> tmp;
				
				tmp = currPageRank; 
				// Draws at most five rows, and fewer on the last page: with 12 records, page 2
				// draws only entries 10 and 11.
				if (tmp.size()>5)
					sizeMax = 5;
					else
						sizeMax = tmp.size();
				currpage = pageNo; 
				currpagex = basex +70; 

				for (i=0; i<sizeMax && i+(currpage)*5<tmp.size(); i++)
				{
					imgRankBg.draw(canvas, basex+54+moveX, basey+BG_posy-10);
					
					// Every Page draws rows from its own pageNo, five rows per page, so page 1
					// row 2 reads entry 7.
					int index = i+(currpage)*5;
					
					// Entries 0 to 3 get grade badges drawn to the left of the row's rank text.
					if (index==0)
						rankRsc.imgGrade1st.draw(canvas, currpagex+moveX, BG_posy-3);
					else if (index==1){
						rankRsc.imgGrade2nd.draw(canvas, currpagex+moveX, BG_posy-3);
					}
					else if (index==2){
						rankRsc.imgGrade3rd.draw(canvas, currpagex+moveX, BG_posy-3);
					}
					else if (index==3){
						rankRsc.imgGrade4th.draw(canvas, currpagex+moveX, BG_posy-3);
					}
					
					GAString.drawMultyLineText(canvas, tmp.get(index).rank+"등", 120+basex+moveX, BG_posy+1, 200, paintExplan);
					GAString.drawMultyLineText(canvas, tmp.get(index).name+"님", 190+basex+moveX, BG_posy+1, 200, paintExplan);				
					GAString.drawMultyLineText(canvas, tmp.get(index).score+"점", 420+basex+moveX, BG_posy+1, 200, paintScore);
					
					// Rows are 60 pixels apart, starting at y 340.
					BG_posy += 60; 
				}		
		}
	}
	
	/**
	 * Drives paging: proc animates the slots, wraps them around and eases back any unused drag,
	 * while the touch handlers turn a swipe into a page move.
	 */
	private class PageMgr {
		Page page[] = new Page[3];
		private int pageIdx = 0;
		private int pageMax;
		public static final int PAGE_POS_LEFT_X	= -480;		// 왼쪽에 그려지는 페이지
		public static final int PAGE_POS_CENTER_X	= 	 0;		// 중앙에 그려지는 페이지
		public static final int PAGE_POS_RIGHT_X	= 	 480;		// 오른쪽에 그려지는 페이지
		
		public static final int PAGE_MOVE_SPEED = 	50;         // 페이지가 넘어가는 속도
		public static final int PAGE_DRAW_MAX = 3;		// 페이지 수는 한번에 최대3개

		/**
		 * DragMoveX is the finger offset added to every slot while dragging; a page move folds it
		 * into the slots' positions, otherwise procRollback eases it back to zero.
		 */
		private int DragMoveX;
		private int moveSpeedX;
		private boolean isDrag;
		private int touchDownX;
		private long touchDownStartTime;
		
		private ArrayList<RankingMgr.OneRecordData> currPageRank; 
		
		public PageMgr(){
			page[0] = new Page(PAGE_POS_LEFT_X);
			page[1] = new Page(PAGE_POS_CENTER_X);
			page[2] = new Page(PAGE_POS_RIGHT_X);
		}
		
		public void setData(ArrayList<RankingMgr.OneRecordData> currPageRank){
			
			if(currPageRank != null)
				this.currPageRank = currPageRank;

			// Rounded up, so 12 records give 3 pages and an empty list gives 0; the counter
			// then shows 1 and paging is disabled.
			pageMax = (currPageRank.size()+4)/5;
			
			// Neighbours wrap around: with 3 pages and pageIdx 0, the left slot gets page 2 and
			// the right slot page 1; with a single page, all three slots show page 0.
			int pageIdxPrev = (pageIdx-1<0)? pageMax-1: pageIdx-1; 
			int pageIdxNext = (pageIdx+1>=pageMax)? 0: pageIdx+1; 
			
			if(pageMax==0)
			{
				if (!currPageRank.isEmpty()) page[0].setLists(currPageRank.get(pageIdx));
				pageIdx = 0;
			}
			else 
			{
				page[0].setLists(currPageRank.get(pageIdxPrev));
				page[1].setLists(currPageRank.get(pageIdx));
				page[2].setLists(currPageRank.get(pageIdxNext));
				page[0].pageNo = pageIdxPrev;
				page[1].pageNo = pageIdx;
				page[2].pageNo = pageIdxNext;
			}
			
			// Slots go back to their home positions with nothing left to animate, so switching
			// tabs never slides.
			page[0].setMoveX(PAGE_POS_LEFT_X);
			page[1].setMoveX(PAGE_POS_CENTER_X);
			page[2].setMoveX(PAGE_POS_RIGHT_X);

			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
		}
		
		/**
		 * Slots move first, then any that ran past an edge are wrapped in the same frame, and last
		 * the drag offset eases back.
		 */
		public void proc(){
			procSpeedDecrease();
			procPagePosition();
			procRollback();
		}

		private void procSpeedDecrease(){
			// 각 페이지의 현재좌표가 타겟좌표와 같지 않다면  
			// 타겟좌표까지 지정된 속도만큼 증가 감소 시킨다
			
			for(int i=0; i<PAGE_DRAW_MAX; i++){
				int currPosX = page[i].getMoveX();
				int tagetPosX = page[i].getTargetX();
				
				// From 0 toward -480 a slot takes 10 frames: -50, -100 up to -450, then -500 would
				// overshoot, so it snaps to -480.
				if(currPosX != tagetPosX){
					if(currPosX > tagetPosX){
						if(currPosX - PAGE_MOVE_SPEED < tagetPosX){
							page[i].setMoveX(tagetPosX);
						} else {
							page[i].addMoveX(-PAGE_MOVE_SPEED);
						}
					} else if(currPosX < tagetPosX){
						if(currPosX + PAGE_MOVE_SPEED > tagetPosX){
							page[i].setMoveX(tagetPosX);
						} else {
							page[i].addMoveX(PAGE_MOVE_SPEED);
						}
					}
				}
			}
		}

		private void procPagePosition(){
			// 어떠한 페이지가 이동하다가 정해진 범위를 넘어 도달 하였을때
			// 해당 페이지를 반대편 끝으로 옮기고 내용을 교체 시킨다
			
			int distant;
			for(int i=0; i<PAGE_DRAW_MAX; i++){
				// 왼쪽 범위를 넘어간 페이지를 오른쪽 끝으로 옮기는 상황
				if(page[i].getMoveX() < PAGE_POS_LEFT_X - 400){
					distant = 1440;
					int targetPosX = page[i].getTargetX() + distant;

					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);

					// The centre index advances and the recycled slot takes the page after the new
					// centre.
					refreshPageUp(page[i]);
				}
				// 오른쪽 범위를 넘어간 페이지를 왼쪽 끝으로 옮기는 상황
				else if(page[i].getMoveX() > PAGE_POS_RIGHT_X + 400){
					distant = -1440;
					int targetPosX = page[i].getTargetX() + distant;

					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);

					refreshPageDown(page[i]);
				}
			}
		}


		private void procRollback(){
			// 드레그 이동을 다한후 하지 않을경우 최초 위치로 복귀	
			if(!isDrag && DragMoveX != 0){
				if(DragMoveX > 0) {
					if(DragMoveX - PAGE_MOVE_SPEED < 0) {
						DragMoveX = 0;
					}else{
						DragMoveX -= PAGE_MOVE_SPEED;
					}
				}else if(DragMoveX < 0){
					if(DragMoveX + PAGE_MOVE_SPEED > 0) {
						DragMoveX = 0;
					}else{
						DragMoveX += PAGE_MOVE_SPEED;
					}
				}
			}
		}

		public void draw(Canvas canvas, int basex, int basey){
			for(int i=0; i<PAGE_DRAW_MAX; i++){
				// DragMoveX shifts every slot together, so the pages follow the finger.
				page[i].draw(canvas, basex+DragMoveX, basey);
			}

			int pageNamePosX = basex+240;
			int pageNamePosY = basey+680;
			
			int pageNumber = pageIdx + 1;
			// With an empty list the counter still reads "1 / 1".
			int pageMaxNumber = (pageMax==0)? 1 : pageMax;
			
			canvas.drawText(String.format("%d / %d", pageNumber, pageMaxNumber), 
					pageNamePosX, pageNamePosY, paintBlackCenterBig);

		}

		public void onTouchDown(int tx, int ty){
			{
				touchDownX = tx;
				// The start time is kept for the quick-flick test in onTouchUp.
				touchDownStartTime = timer.getCurrentTime();
				
				if(moveSpeedX != 0){
					moveSpeedX = 0;
				}
			}
		}

		public void onTouchMove(int tx, int ty){
			// The first move event sets an offset only if the finger is already more than 60
			// pixels from where it went down; isDrag is set after any move, so later events follow
			// the finger exactly.
			if(!isDrag){
				// 처음 이동일때 60픽셀이상 이동해야 유효한 이동으로 판정
				if(touchDownX - tx > 60){
					DragMoveX = tx - touchDownX;
				}else if(touchDownX - tx < -60){
					DragMoveX = tx - touchDownX;
				}
			}else {
				DragMoveX = tx - touchDownX;
			}

			isDrag = true;
		}

		public void onTouchUp(int tx, int ty){
			isDrag = false;

			// A move of more than 200 pixels always turns a page. From 101 to 200 it turns one
			// only when released within 200 timer units of the touch down. Anything shorter is
			// left for procRollback to slide back. A finger moving left, for example down at 400
			// and up at 150, brings in the next page.
			int distant = Math.abs(touchDownX - tx);
			
			if(distant > 200){
				if(touchDownX - tx > 0) {
					pageMoveStartLeft();
				}else{
					pageMoveStartRight();
				}
			} else if(distant > 100){
				// 다운부터 이동 까지의 시간을 따져서
				// 짧으면서도 거리가 조금 떨어져 있으면 넘긴다
				long touchUpTime = timer.getCurrentTime();
				if(touchUpTime - touchDownStartTime <= 200){
					if(touchDownX - tx > 0) {
						pageMoveStartLeft();
					}else{
						pageMoveStartRight();
					}
				}
			}
		}

		/**
		 * Each slot's target shifts one slot width left and its position absorbs the drag offset,
		 * so the slide starts where the finger left the pages; with no pages, only the drag is
		 * cleared.
		 */
		private void pageMoveStartLeft(){
			// 왼쪽으로 넘김
			if(pageMax != 0){
				for(int i=0; i<PAGE_DRAW_MAX; i++){
					page[i].addMoveX(DragMoveX);
					page[i].addTargetX(PAGE_POS_LEFT_X);
				}
			}
			DragMoveX = 0;	
		}

		private void pageMoveStartRight(){
			// 오른쪽으로 넘김
			if(pageMax != 0){
				for(int i=0; i<PAGE_DRAW_MAX; i++){
					page[i].addMoveX(DragMoveX);
					page[i].addTargetX(PAGE_POS_RIGHT_X);
				}
			}
			DragMoveX = 0;
		}

		private void refreshPageUp(Page page){
			// 오른쪽 페이지를 왼쪽으로 넘긴 이후 
			// 해당 페이지에 적용되는 순위 데이터를 다시 세팅한다 

			pageIdx = (pageIdx+1>=pageMax)? 0: pageIdx+1;
			int idxNext = (pageIdx+1>=pageMax)? 0: pageIdx+1;
			
			
			
			page.setLists(currPageRank.get(idxNext));
			page.pageNo = idxNext;
		}

		private void refreshPageDown(Page page){
			// 왼쪽 페이지를 오른쪽으로 넘긴 이후 
			// 해당 페이지에 적용되는 순위 데이터를 다시 세팅한다 

			pageIdx = (pageIdx-1<0)? pageMax-1 : pageIdx-1;

			int idxPrev = (pageIdx-1<0)? pageMax-1 : pageIdx-1;
			
			page.setLists(currPageRank.get(idxPrev));
			page.pageNo = idxPrev;
		}
	}
}
