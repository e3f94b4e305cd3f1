/*
 * Shows the missions of one kind as six-row pages that scroll sideways, with the arrow buttons and
 * swipes both able to turn the page. start() loads mission progress and the shared mission images,
 * reads which mission kind to show, and then calls initData. initData copies that kind's resource
 * list, counts the pages and has initPageMgr build one row snapshot per mission. MissionPageMgr
 * keeps three MissionPage objects in slots at -480, 0 and 480 and slides them toward their targets
 * each proc. A page that leaves the band is moved to the far side and refilled while the shared
 * pageIdx wraps, and end() releases the mission resources.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataMission;

import java.util.ArrayList;
import java.util.HashMap;

public class StagePregameMissionDetail extends StageBase {
	
	private Paint paintBlack;
	private Paint paintBlackBig;
	private Paint paintBlackRightBig;
	
	/**
	 * Index into lddData of the page in the centre slot; it stays within 0..pageMax-1 because
	 * refreshPageUp and refreshPageDown wrap it.
	 */
	private int pageIdx;
	private int pageMax;
	private int missionType;

	
	private GAImg imgTitleMission;
	private GAImg imgBgDetailList;
	private GAImg imgIconActive;
	private GAImg imgIconLock;
	private GAImg imgIconTitle;
	private GAImageText imgTextPageNumber;

	public static final int GAGE_COLOR_GREEN = 1;
	public static final int GAGE_COLOR_GREY = 2;
	public static final int GAGE_COLOR_MAX = 3;
	
	/**
	 * Progress keyed by mission type; isOpend compares a type's stored value with a resource
	 * entry's threshold value.
	 */
	private HashMap<Integer, GameDataMgr.MissionData.MissionBase> missions;
	
	@Override
	public void start() {
		super.start();
		missions = GameMgr.instance().getGameDataMgr().getMissionData().getMissions();

		paintBlack = new Paint();
		paintBlack.setTextSize(20);
		paintBlack.setAntiAlias(true);

		paintBlackBig = new Paint();
		paintBlackBig.setTextSize(30);
		paintBlackBig.setAntiAlias(true);

		paintBlackRightBig = new Paint();
		paintBlackRightBig.setTextSize(30);
		paintBlackRightBig.setAntiAlias(true);
		paintBlackRightBig.setTextAlign(Paint.Align.RIGHT);
		
		// The mission resources are started before their image fields are copied, and end() calls
		// the matching end on the same object.
		GameMgr.instance().getPregameRscMgr().getMissionRsc().start();
		PregameRscMgr.MissionRsc missionRsc = GameMgr.instance().getPregameRscMgr().getMissionRsc();
		
		imgTitleMission = missionRsc.imgTitleMission;
		imgBgDetailList = missionRsc.imgBgDetailList;
		imgIconActive = missionRsc.imgIconActive;
		imgIconLock = missionRsc.imgIconLock;
		imgIconTitle = missionRsc.imgIconTitle;
		imgTextPageNumber = missionRsc.imgTextPageNumber;
		
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton(); 
		addControl(20, 90, btnBack);
		
		
		// The left arrow shifts every page target by +480, so the previous page, which sits at
		// -480, slides into the centre.
		GAImageButton2State btnLeft = GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner() {
			
			@Override
			public void onClick(GAButtonBase button) {
				pageMgr.pageMoveStartRight();
				GameMgr.instance().getSoundMgr().playEffectSound(25);				
			}
		});
		addControl(115, 740, btnLeft);
		
		// The right arrow shifts targets by -480, bringing the next page in from +480.
		GAImageButton2State btnRight = GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner() {
			
			@Override
			public void onClick(GAButtonBase button) {
				pageMgr.pageMoveStartLeft();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				
			}
		});
		addControl(305, 740, btnRight);
		
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);
		
		
		pageIdx = 0;
		missionType = GameMgr.instance().getGameDataMgr().getCurrentData().getMissionPageKind();
		
		// Must run after missions and missionType are set, because initPageMgr calls isOpend and
		// creates pageMgr, which proc, render and the touch handlers all use.
		initData();
		
	}

	@Override
	public void end() {
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getMissionRsc().end();
		
		imgTitleMission = null;
		imgBgDetailList = null;
		imgIconActive = null;
		imgIconLock = null;
		imgTextPageNumber = null;
		
		paintBlack = null;
		paintBlackBig = null;
		paintBlackRightBig = null;
	}

	@Override
	public void proc() {
		GameMgr.instance().pregameCommonUI.procCookie();
		pageMgr.proc();
		
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		
		imgTitleMission.draw(canvas, basex + 224, basey + 89);

		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
		
		pageMgr.draw(canvas, basex, basey);

	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Every touch handler returns true whatever pageMgr does with the event.
		pageMgr.onTouchDown(tx, ty);
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		pageMgr.onTouchMove(tx, ty);
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		pageMgr.onTouchUp(tx, ty);
		return true;
	}

	@Override
	public int getStageType() {
		return 28;
	}
	
	
	private ArrayList<RscDataMission.RscBitDataMission> groups;
	
	
	public void initData(){
		groups = new ArrayList<RscDataMission.RscBitDataMission>();
		
		ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(missionType);
		int typeLengthMax = rsc.size();
		for(int i = 0; i < typeLengthMax; i++){
			groups.add(rsc.get(i));
		}		
		// Rounded up, with a minimum of one page: zero to six missions give one page, and seven to
		// twelve give two.
		pageMax = (groups.size() + MissionPage.PAGE_LIST_MAX - 1) / MissionPage.PAGE_LIST_MAX;
		if(pageMax <= 0){
			pageMax = 1;
		}
		
		initPageMgr();
	}
	
	
	MissionLineDrawData lddData[][];
	MissionPageMgr pageMgr;
	
	public void initPageMgr(){
		
		lddData = new MissionLineDrawData[pageMax][];
		for (int i = 0; i < pageMax; i++) {
			lddData[i] = new MissionLineDrawData[MissionPage.PAGE_LIST_MAX];
			for (int j = 0; j < MissionPage.PAGE_LIST_MAX; j++) {
				// Flattens page and row into a list position; page 1, row 2 gives 1*6+2 = 8.
				// Positions past the list end stay null, and the matching MissionLine then draws
				// nothing.
				int idx = (i * MissionPage.PAGE_LIST_MAX) + j;
				if (idx >= groups.size()) {
					lddData[i][j] = null;
				} else {
					boolean isActive = isOpend(groups.get(idx).getType(),
							groups.get(idx).getIdx());
					
					String titleContent = null;
					// Only grade-4 rows carry a second text line, the explanation of the reward
					// title looked up by id. Other grades leave it null so no line is drawn.
					if(groups.get(idx).getRewardGrade() == 4){
						int id = groups.get(idx).getRewardTitleId();						
						titleContent = GameMgr.instance().getTitleRscData().getTitleRscData(id).getTitleRawData().getExplanation();						
					}					
					
					lddData[i][j] = new MissionLineDrawData(groups
							.get(idx).getName(), groups.get(idx)
							.getRewardGrade(), groups.get(idx).getScore(),titleContent , isActive);
				}
			}
		}
		
		pageMgr = new MissionPageMgr();
		
		// The page name comes from the first entry only; with an empty list it stays null and
		// drawPageName draws nothing.
		if(groups.size() != 0){
			strPageName = groups.get(0).getGroupName();
		}
	}
	
	private boolean isOpend(int missionType, int idx) {
		ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr
				.instance().getMissionRscData()
				.getMissionRscData(missionType);
		
		// idx is used as a position in the type's list, so it must be in range, and missions must
		// hold an entry for every type that appears.
		return missions.get(missionType).getValue() >= rsc.get(idx).getValue();
	}
	
	
	
	private String strPageName;
	
	private class MissionPageMgr {
		public static final int PAGE_DRAW_MAX = 3;
		public static final int PAGE_POS_LEFT_X = -480;
		public static final int PAGE_POS_CENTER_X = 0;
		public static final int PAGE_POS_RIGHT_X = 480;

		public static final int PAGE_MOVE_SPEED = 50;

		MissionPage page[];
		private int DragMoveX;
		
		private int moveSpeedX;
		
		private long touchDownStartTime;
		private int touchDownX;
		
		private boolean isDrag;

		/**
		 * Example: with pageMax 3 and pageIdx 0, prev wraps to 2 and next is 1. With pageMax 1 all
		 * three slots show page 0.
		 */
		public MissionPageMgr() {
			//초기화 영역
			pageIdx = 0;
			page = new MissionPage[PAGE_DRAW_MAX];
			page[0] = new MissionPage(PAGE_POS_LEFT_X);
			page[1] = new MissionPage(PAGE_POS_CENTER_X);
			page[2] = new MissionPage(PAGE_POS_RIGHT_X);

			int prev = pageIdx - 1 >= 0 ? pageIdx - 1 : pageMax - 1;
			int next = pageIdx + 1 >= pageMax ? 0 : pageIdx + 1;

			page[0].setLists(lddData[prev]);
			page[1].setLists(lddData[pageIdx]);
			page[2].setLists(lddData[next]);

			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
			//초기화 끝
		}

		public void proc() {
			procSpeedDecrease();
			procPagePosition();
			procRollback();
		}
		
		/**
		 * Steps each page 50 px per call toward its target and snaps on the last step. From 0
		 * toward -480 it reaches -450 after nine steps, and since -500 would overshoot it snaps to
		 * -480 on the tenth.
		 */
		private void procSpeedDecrease(){
			for (int i = 0; i < PAGE_DRAW_MAX; i++) {
				int currPosX = page[i].getMoveX();
				int tagetPosX = page[i].getTargetX();
				if(currPosX != tagetPosX){
					if (currPosX > tagetPosX) {
						if(currPosX - PAGE_MOVE_SPEED < tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(-PAGE_MOVE_SPEED);
						}
					} else if (currPosX < tagetPosX) {
						if(currPosX + PAGE_MOVE_SPEED > tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(PAGE_MOVE_SPEED);
						}
					}				
				}				
			}
		}

		// Wraps pages that scrolled too far off one side around to the other side
		private void procPagePosition() {
			// The band edge is 880, so only a page sliding past a slot beyond -480 or 480 wraps.
			// It moves by 1440 (three slots of 480). After a next-page move the targets are -960,
			// -480 and 0. At -930 the first page jumps to 510 with target 480 and is refilled with
			// the page after the new centre.
			for (int i = 0; i < PAGE_DRAW_MAX; i++) {
				if (page[i].getMoveX() < -880) {
					int distant = -PAGE_POS_LEFT_X * PAGE_DRAW_MAX;
					int targetPosX = page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					
					refreshPageUp(page[i]);
				} else if (page[i].getMoveX() > 880) {
					int distant = PAGE_POS_LEFT_X * PAGE_DRAW_MAX;
					int targetPosX = page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					
					refreshPageDown(page[i]);
				}
			}
		}
		
		private void procRollback(){
			// Once the finger lifts, any drag offset not folded into the pages by a page turn
			// springs back to 0 by 50 px per frame.
			if(isDrag || DragMoveX == 0) return;
			
			if(DragMoveX>0){
				if(DragMoveX - PAGE_MOVE_SPEED < 0){
					DragMoveX = 0;
				}else{
					DragMoveX -= PAGE_MOVE_SPEED;
				}
			}else if(DragMoveX < 0 ){
				if(DragMoveX + PAGE_MOVE_SPEED > 0){
					DragMoveX = 0;
				}else{
					DragMoveX += PAGE_MOVE_SPEED;
				}
			}
			
		}

		public void draw(Canvas canvas, int basex, int basey) {
			for (int i = 0; i < PAGE_DRAW_MAX; i++) {
				page[i].draw(canvas, DragMoveX + basex, basey);	
			}
			// The name is drawn only when nothing is dragging or sliding, and only if the centre
			// page has a first entry.
			if(!isDrag && !page[0].isMove() && !page[1].isMove() && !page[2].isMove()){
				int pageNameIdx = pageIdx * MissionPage.PAGE_LIST_MAX;
				
				if(pageNameIdx < groups.size()){
					drawPageName(canvas, basex + 35, basey + 200, groups.get(pageNameIdx).getType());
				}
			}
			
			
			
			// For example, the second of three pages shows "2/3".
			String strPageNumber = String.format("%d/%d", pageIdx + 1, pageMax);
			
			imgTextPageNumber.draw(canvas, strPageNumber, basex + 240, basey + 745, 1, 0);
			
		}

		public void drawPageName(Canvas canvas, int basex, int basey, int idx){
			if (strPageName != null) {
				canvas.drawText(strPageName, basex, basey + 50,
						paintBlackBig);
			}
		}
		
		/**
		 * Records where and when the touch began; onTouchUp uses both to tell a swipe from a tap.
		 */
		public void onTouchDown(int tx, int ty) {
			touchDownX = tx;
			touchDownStartTime = timer.getCurrentTime();
			if(moveSpeedX != 0) moveSpeedX = 0; 
		}
		
		/**
		 * isDrag turns true on the first move, so the 60 px threshold only filters that first
		 * event, and later moves follow the finger exactly.
		 */
		public void onTouchMove(int tx, int ty) {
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
		
		/**
		 * A move of more than 200 px turns the page at any speed. One of 101 to 200 px turns it
		 * only if the touch lasted at most 200 timer units. Example: a 150 px move to the left in
		 * 150 units shows the next page; shorter moves spring back in procRollback.
		 */
		public void onTouchUp(int tx, int ty) {
			isDrag = false; 
			
			int distant = Math.abs(touchDownX-tx);
			
			if(distant > 200){
				if(touchDownX - tx > 0){
					pageMoveStartLeft();
				}else{
					pageMoveStartRight();
				}
			}else if(distant > 100){
				long touchUpTime = timer.getCurrentTime();
				long moveTime = touchUpTime - touchDownStartTime;
				
				if(moveTime <= 200){
					if(touchDownX - tx > 0){
						pageMoveStartLeft();
					}else{
						pageMoveStartRight();
					}
				}
			}
		}
		
		/**
		 * Adds the drag offset to each page's moveX before DragMoveX is cleared, so the pages
		 * don't jump on screen. Then every target moves by -480.
		 */
		private void pageMoveStartLeft(){
			int tagrtPosX = -MissionPageMgr.PAGE_POS_RIGHT_X;
			for (int i = 0; i < PAGE_DRAW_MAX; i++) {
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			DragMoveX = 0;
		}
		
		private void pageMoveStartRight(){
			int tagrtPosX = MissionPageMgr.PAGE_POS_RIGHT_X;
			for (int i = 0; i < PAGE_DRAW_MAX; i++) {
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			DragMoveX = 0;
		}
		
		/**
		 * The parameter hides the page array. Advancing from pageIdx 0 with pageMax 3 gives centre
		 * 1, and the wrapped page gets lddData[2].
		 */
		private void refreshPageUp(MissionPage page){
			pageIdx = pageIdx + 1 >= pageMax ? 0 : pageIdx + 1;
			
			int idxNext = pageIdx + 1 >= pageMax ? 0 : pageIdx + 1;
			
			page.setLists(lddData[idxNext]);
		}

		/**
		 * Mirror of refreshPageUp: from pageIdx 0 with pageMax 3 the centre becomes 2 and the
		 * wrapped page gets lddData[1].
		 */
		private void refreshPageDown(MissionPage page){
			pageIdx = pageIdx - 1 >= 0 ? pageIdx - 1 : pageMax - 1;
			
			int idxPrev = pageIdx - 1 >= 0 ? pageIdx - 1 : pageMax - 1;
			
			page.setLists(lddData[idxPrev]);
		}
	}

	
	
	/**
	 * Six row slots and a horizontal offset. The constructor sets only moveX, so the manager must
	 * set targetPosX before the first proc or the page would slide to 0.
	 */
	private class MissionPage {
		public static final int PAGE_LIST_MAX = 6;
		
		MissionLine mCList[];
		
		private int moveX;
		private int targetPosX;
		
		public MissionPage(int baseX) {
			mCList = new MissionLine[PAGE_LIST_MAX];
			mCList[0] = new MissionLine();
			mCList[1] = new MissionLine();
			mCList[2] = new MissionLine();
			mCList[3] = new MissionLine();
			mCList[4] = new MissionLine();
			mCList[5] = new MissionLine();

			moveX = baseX;
		}
		
		/**
		 * Expects at least six entries, since every slot reads one; null entries blank their row.
		 */
		public void setLists(MissionLineDrawData mld[]){			
			for(int i = 0; i < PAGE_LIST_MAX; i++){
				mCList[i].setData(mld[i]);
			}
		}
		
		public void addTargetX(int add) {
			targetPosX += add;
		}

		public void setTargetX(int x) {
			targetPosX = x;
		}

		public int getTargetX() {
			return targetPosX;
		}

		public void addMoveX(int add) {
			moveX += add;
		}

		public void setMoveX(int x) {
			moveX = x;
		}

		public int getMoveX() {
			return moveX;
		}

		public boolean isMove() {
			return moveX != targetPosX;
		}

		public void draw(Canvas canvas, int basex, int basey) {
			int startX = basex + moveX;
			int startY = basey + 230;
			for (int i = 0; i < PAGE_LIST_MAX; i++) {
				int listPosX = startX + 60;
				// Rows sit 77 px apart: row 0 at basey+260 and row 5 at basey+645.
				int listPosY = startY + 30 + 77 * i;
				mCList[i].draw(canvas, listPosX, listPosY);	
			}
		}
	}
	
	private class MissionLine {
		
		private MissionLineDrawData mLData;
		private GAImg imgIconCurrState;
		
		private int missionScore;
		private String strTitleContent;

		public MissionLine() {
		}

		public void setData(MissionLineDrawData mld){

			mLData = mld;
			// A null entry clears mLData so draw skips the row; the other cached fields keep old
			// values but go unread.
			if(mld != null){
				strTitleContent = mLData.titleContent;
				
				missionScore = mLData.score;
				
				// Active grade-4 rows use the title icon, other active rows the active icon, and
				// inactive rows the lock icon.
				if(mLData.acvtive){				
					if(mLData.rewardKind == 4){
						imgIconCurrState = imgIconTitle;
					}else{
						imgIconCurrState = imgIconActive;
					}
				}else{
					imgIconCurrState = imgIconLock;
				}
			} 
		}
		
		public void draw(Canvas canvas, int basex, int basey) {
			
			if(mLData != null){
				int startX = basex;
				int startY = basey;		

				imgBgDetailList.draw(canvas, startX, startY);
				imgIconCurrState.draw(canvas, startX + 20, startY + 10);
				
				int missionContentPosX = startX + 80;
				int missionContentPosY = startY + 20 + 10;
				
				// Rows without a title line move the name down 12 px. Grade-4 rows keep it higher
				// to leave room for the explanation at +55.
				if(mLData.rewardKind != 4){
					missionContentPosY += 12;
				}
				
				if(mLData.content != null){
					canvas.drawText(mLData.content, missionContentPosX, missionContentPosY,
							paintBlack);
				}
					
				if(strTitleContent != null){
					canvas.drawText(strTitleContent, startX + 80, startY + 55,
							paintBlack);
				}
				
				// A score of 0 is not drawn.
				if(missionScore != 0){
					canvas.drawText(missionScore + " 점", startX + 310, missionContentPosY,
							paintBlack);					
				}
			}		

		}

	}
	
	
	/**
	 * Snapshot built once per initData; the active flag is fixed at that point, so progress that
	 * changes later shows only after initData runs again.
	 */
	private class MissionLineDrawData{

		private String content;
		private int rewardKind;
		private int score;
		private String titleContent;
		private boolean acvtive;

		public MissionLineDrawData(String content, int rewardKind, int score,String titleContent, boolean acvtive) {
			this.content = content;
			this.rewardKind = rewardKind;
			this.score = score;
			this.titleContent = titleContent;
			this.acvtive = acvtive;
		}

	}
}
