/*
 * Shows the player's titles as pages of six rows in a sliding carousel and lets a touched row
 * switch its title on or off. start() loads the title on/off map and the MissionRsc images and
 * adds the arrow and back controls, then setData() counts the pages and initPageMgr() builds the
 * per-page row data and the page manager. Each frame, proc() lets MissionPageMgr move its three
 * page slots toward their target x. A slot that slides past ±880 wraps to the far side and is
 * refilled with the neighbouring page, so the pages loop endlessly. render() draws the heading,
 * the cookie display and the pages with a page counter.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class StagePregameTitle extends StageBase{

	public static final int GAGE_COLOR_GREEN = 1;
	public static final int GAGE_COLOR_GREY = 2;
	public static final int GAGE_COLOR_MAX = 3;
	
	/**
	 * Name and explanation source for each title, read at the same index as the titles map.
	 */
	private ArrayList<RscDataTitle.RscBitDataTitle> titleRscs;
	
	private Paint paintBlack;
	private Paint paintBlackSmall;
	private Paint paintBlackRight;
	private Paint paintBlackRightBig;
	
	private GAImg imgTitle_Title;
	
	private GAImg imgBgDetailList;
	private GAImg imgNumberScore;
	
	private GAImg imgIconLock;
	
	/**
	 * Page count, the entry count divided by six and rounded up.
	 */
	public int pageMax;
	/**
	 * Zero-based page shown in the centre slot; it wraps between 0 and pageMax - 1.
	 */
	private int pageIdx;
	/**
	 * Keyed by the title's position from 0 up; each value is that title's on/off state, which row
	 * touches change directly.
	 */
	private HashMap<Integer,GameDataMgr.TitleData.TitleBase> titles;
	
	/**
	 * Indexed [page][row]; rows past the last title stay null and are drawn as empty.
	 */
	TitleLineDrawData[][] lddData;
	MissionPageMgr pageMgr;
	
	/**
	 * One row's snapshot: acvtive decides the lock icon and whether the explanation is hidden, and
	 * idx is the key back into titles.
	 */
	private class TitleLineDrawData{
		private String name;
		private String explanation;
		private boolean acvtive;
		private int idx;
		
		public TitleLineDrawData(String _name, String _explanation, boolean _active){
			name = _name;
			explanation = _explanation;
			acvtive = _active;
		}
		
		public TitleLineDrawData(String _name, String _explanation, boolean _active, int id){
			name = _name;
			explanation = _explanation;
			acvtive = _active;
			idx = id;
		}
	}
	
	@Override
	public void start(){
		super.start();

		// Must be loaded before setData(), because initPageMgr() reads titles.
		titles = GameMgr.instance().getGameDataMgr().getTitleData().getTitles();
		
		paintBlack = new Paint(); 
		paintBlack.setTextSize(20);
		paintBlack.setAntiAlias(true);
		paintBlackSmall = new Paint(); 
		paintBlackSmall.setTextSize(13);
		paintBlackSmall.setAntiAlias(true);
		paintBlackRight = new Paint(); 
		paintBlackRight.setTextSize(12);
		paintBlackRight.setAntiAlias(true);
		paintBlackRight.setTextAlign(Paint.Align.RIGHT);
		paintBlackRightBig = new Paint(); 
		paintBlackRightBig.setTextSize(40);
		paintBlackRightBig.setAntiAlias(true);
		paintBlackRightBig.setTextAlign(Paint.Align.RIGHT);
		
		// MissionRsc is started before its images are read; end() calls its end() to match.
		GameMgr.instance().getPregameRscMgr().getMissionRsc().start();
		PregameRscMgr.MissionRsc msnRsc = GameMgr.instance().getPregameRscMgr().getMissionRsc();
		imgTitle_Title = msnRsc.imgTitle_Title;
		
		imgBgDetailList = msnRsc.imgBgDetailList;
		imgNumberScore = msnRsc.imgNumberPercent;
		imgIconLock = msnRsc.imgIconLock;
		
		//arrow rsc
		GAImageButton2State ctrlLeft = GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner(){
			@Override
			public void onClick(GAButtonBase ctrl){
				pageMgr.pageMoveStartRight();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}	
		});
		addControl(10, 430, ctrlLeft);
		
		GAImageButton2State ctrlRight = GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner(){
			@Override
			public void onClick(GAButtonBase ctrl){
				pageMgr.pageMoveStartLeft();
			}	
		});	
		addControl(440, 430, ctrlRight);
		
		
		GAImageButton2State ctrlBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, ctrlBack);
		
		GANumberDraw.BaseData percent = new GANumberDraw.BaseData();
		percent.allCount = 11;
		percent.strExt = "%";
		percent.imgNumber = imgNumberScore;
		
		pageIdx = 0;
		
		setData();
	}
	
	public void setData(){
		titleRscs = GameMgr.instance().getTitleRscData().getTitleRscData();
		// Example: 13 entries gives 13 / 6 = 2 with remainder 1, so pageMax becomes 3.
		pageMax = titleRscs.size() / TitlePage.PAGE_LIST_MAX;
		if((titleRscs.size() % TitlePage.PAGE_LIST_MAX) > 0){
			pageMax++;
		}
		initPageMgr();
	}
	
	@Override
	public void end(){
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getMissionRsc().end();
		
		// The images are just dropped here, and their release is left to MissionRsc.end().
		imgBgDetailList = null;
		imgNumberScore = null;
		imgIconLock = null;
		
		imgTitle_Title = null;
	}
	
	@Override
	public void proc(){
		GameMgr.instance().pregameCommonUI.procCookie();
		pageMgr.proc();
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey){
		imgTitle_Title.draw(canvas, basex + 224, basey + 89);
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
		pageMgr.draw(canvas, basex, basey);
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty){
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty){
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty){
		return true;
	}
	
	@Override
	public int getStageType() {
		return 27;
	}
	
	public void initPageMgr(){
		
		lddData = new TitleLineDrawData[pageMax][];
		
		for(int i = 0; i < pageMax; i++){
			lddData[i] = new TitleLineDrawData[TitlePage.PAGE_LIST_MAX];
			
			for(int j = 0; j < TitlePage.PAGE_LIST_MAX; j++){
				// Example: page 1, row 2 maps to entry 1 * 6 + 2 = 8.
				int idx = i * TitlePage.PAGE_LIST_MAX + j;
				// Bounded by titles.size() but also reads titleRscs at the same idx, so titleRscs
				// must hold at least as many entries as titles.
				if(idx < titles.size()){
					boolean active = titles.get(idx).getValue();
					lddData[i][j] = new TitleLineDrawData(
							titleRscs.get(idx).getTitleRawData().getName(),
							titleRscs.get(idx).getTitleRawData().getExplanation(),active,idx);
				}
			}
		}
		
		// Must come last, because the MissionPageMgr constructor reads lddData.
		pageMgr = new MissionPageMgr();
	}

	/**
	 * Holds three page slots that start at -480, 0 and 480 (previous, current, next). Each slot
	 * has a drawn position (moveX) and a destination (targetX); DragMoveX is a shared finger
	 * offset added to all three when drawing.
	 */
	private class MissionPageMgr{
		
		public static final int PAGE_DRAW_MAX = 3;
		public static final int PAGE_MOVE_SPEED = 50;
		public static final int PAGE_POS_CENTER_X = 0;
		public static final int PAGE_POS_LEFT_X = -480;
		public static final int PAGE_POS_RIGHT_X = 480;
		
		TitlePage[] page;
		private int moveSpeedX;
		
		
		private boolean isDrag;
		private int DragMoveX;
		private int touchDownX;
		private long touchDownStartTime;
		
		/**
		 * Slot 0 gets the last page so that going back from the first page wraps around; pageMax
		 * must be at least 2 because lddData[1] is read.
		 */
		public MissionPageMgr(){
			pageIdx = 0;
			page = new TitlePage[PAGE_DRAW_MAX];
			page[0] = new TitlePage(PAGE_POS_LEFT_X);
			page[1] = new TitlePage(PAGE_POS_CENTER_X);
			page[2] = new TitlePage(PAGE_POS_RIGHT_X);
			
			page[0].setLists(lddData[pageMax - 1]);
			page[1].setLists(lddData[0]);
			page[2].setLists(lddData[1]);
			
			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
			
		}
		
		/**
		 * The order matters: slots move first, then any slot that went past the edge wraps, then
		 * the drag offset eases back.
		 */
		public void proc(){
			//제일 먼저 속도 감소 작업을 실시 한다
			procSpeedDecrease();
			//위치가 바뀌었는지를 체크한다
			procPagePosition();
			//위치가 원래 위치가 아닌경우 원래 위치로 이동시킨다
			procRollback();
		}

		/**
		 * Each frame, moves moveX 50 px toward targetX and snaps onto it once it is within one
		 * step. Example: 0 toward -480 goes -50, -100 … -450, then snaps to -480.
		 */
		private void procSpeedDecrease(){
			//장면 이동속도 감소
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				int currPosX = page[i].getMoveX();
				int tagetPosX = page[i].getTargetX();
				if(currPosX != tagetPosX){
					if(currPosX > tagetPosX){
						if(currPosX - PAGE_MOVE_SPEED < tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(-PAGE_MOVE_SPEED);
						}
					}else if(currPosX < tagetPosX){
						if(currPosX + PAGE_MOVE_SPEED > tagetPosX){
							page[i].setMoveX(tagetPosX);
						}else{
							page[i].addMoveX(PAGE_MOVE_SPEED);
						}
					}
				}
			}			
		}
		
		/**
		 * A slot past ±880 jumps 1440 px (three page widths) to the other end, and both target and
		 * position shift so the motion continues. Example: moving toward -960, moveX reaches -930,
		 * then becomes 510 with target 480.
		 */
		private void procPagePosition(){
			//장면 위치 리셋
			int distant;
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				
				if(page[i].getMoveX() < -880){
					distant = 1440;
					int targetPosX = page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					//페이지의 데이터를 수정한다
					refreshPageUp(page[i]);
					
				}else if(page[i].getMoveX() > 880){
					distant = -1440;
					int targetPosX = page[i].getTargetX() + distant;
					page[i].setTargetX(targetPosX);
					page[i].addMoveX(distant);
					refreshPageDown(page[i]);					
				}			
			}					
		}
		
		
		/**
		 * When no drag is active, eases DragMoveX back to 0 by 50 px per frame, snapping once it
		 * is within one step.
		 */
		private void procRollback(){
			//은근슬쩍 끌린 페이지를 원래 위치로 롤백 시킨다
			if(isDrag == false){
				if(DragMoveX != 0){
					//사용자가 장면을 원래 위치로 롤백하기 위해 이동시킴
					if(DragMoveX > 0){
						if(DragMoveX - PAGE_MOVE_SPEED < PAGE_POS_CENTER_X){
							DragMoveX = PAGE_POS_CENTER_X;
						}else{
							DragMoveX -= PAGE_MOVE_SPEED;
						}
					}else if(DragMoveX < 0){
						if(DragMoveX + PAGE_MOVE_SPEED > PAGE_POS_CENTER_X){
							DragMoveX = PAGE_POS_CENTER_X;
						}else{
							DragMoveX += PAGE_MOVE_SPEED;
						}
					}
				}
			}			
		}
		
		/**
		 * DragMoveX shifts all three slots together; the counter shows pageIdx + 1 so the first
		 * page reads "1 / pageMax".
		 */
		public void draw(Canvas canvas, int basex, int basey){
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				page[i].draw(canvas, DragMoveX + basex, basey);
			}
			
			int startx = basex + 35;
			int starty = basey + 200;
			
			int showidx = pageIdx + 1;
			canvas.drawText(String.format("%d / %d",showidx,pageMax), basex+430, basey+770, paintBlackRightBig);
		}
		
		/**
		 * Stores the down position and time, which onTouchUp uses to tell a flick from a slow
		 * drag.
		 */
		public void onTouchDown(int tx, int ty){
			touchDownX = tx;
			touchDownStartTime = timer.getCurrentTime();		
			
			if(moveSpeedX != 0){
				moveSpeedX = 0;
			}
		}
	
		/**
		 * Before a drag starts, the offset applies only once the finger is more than 60 px from
		 * the down point. isDrag becomes true on the first move call even inside that range, so
		 * later moves follow the finger directly.
		 */
		public void onTouchMove(int tx, int ty){
			if(isDrag == false){
				if(touchDownX  - tx > 60){
					DragMoveX = tx - touchDownX;
				}else if(touchDownX  - tx < -60){
					DragMoveX = tx - touchDownX;
				}
			}else{
				DragMoveX = tx - touchDownX;
			}
			isDrag = true;
		}
		
		/**
		 * A move of more than 200 px always turns the page. A move of 101–200 px turns it only if
		 * the touch lasted at most 200 ms. Moving the finger left (down x greater than up x)
		 * brings in the next page. Every row is then tested for the touch.
		 */
		public void onTouchUp(int tx, int ty){
			isDrag = false;
			int distant = Math.abs(touchDownX - tx);
			if(distant > 200 ){
				if(touchDownX  - tx > 0){
					pageMoveStartLeft();
				}else{
					pageMoveStartRight();
				}
			}else if(distant > 100){
				long upTime = timer.getCurrentTime();
				
				if((upTime - touchDownStartTime)  <= 200){
					if(touchDownX  - tx > 0){
						pageMoveStartLeft();
					}else{
						pageMoveStartRight();
					}					
				}
			}
			
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				page[i].onTouch(tx,ty);
			}
		}
		
		/**
		 * Folds the current drag offset into moveX so the pages don't jump, then shifts every
		 * target by -480. Example: targets -480, 0, 480 become -960, -480, 0.
		 */
		private void pageMoveStartLeft(){
			//좌측으로 이동시킨다
			int tagrtPosX = MissionPageMgr.PAGE_POS_LEFT_X;
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}					
			DragMoveX = 0;
		}
		
		private void pageMoveStartRight(){
			//우측으로 이동시킨다
			int tagrtPosX = MissionPageMgr.PAGE_POS_RIGHT_X;
			for(int i = 0; i < PAGE_DRAW_MAX; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}					
			DragMoveX = 0;
		}
		/**
		 * Advances pageIdx with wraparound and fills the slot with the page after it. Example:
		 * pageMax 3, pageIdx 2 becomes 0 and the slot gets lddData[1].
		 */
		private void refreshPageUp(TitlePage page){
			int targetIdx = 0;
			if(pageIdx+ 1 >= pageMax){
				pageIdx = 0;
			}else{
				pageIdx++; //가장 왼쪽에 있던 놈이 가장 오른쪽으로 넘어가게 된다 (-,0,+)
			}
			
			if(pageIdx + 1 >= pageMax){
				targetIdx = 0;
			}else{
				targetIdx = pageIdx + 1;
			}
			page.setLists(lddData[targetIdx]);
		}
		
		/**
		 * The mirror of refreshPageUp. Example: pageMax 3, pageIdx 0 becomes 2 and the slot gets
		 * lddData[1].
		 */
		private void refreshPageDown(TitlePage page){
			int targetIdx = 0;
			if(pageIdx - 1 < 0){
				pageIdx = pageMax - 1;
			}else{
				pageIdx--; //가장 오른쪽에 있던 놈이 가장 왼쪽으로 넘어가게 된다 (-,0,+)
			}
			
			if(pageIdx - 1 < 0){
				targetIdx = pageMax - 1;
			}else{
				targetIdx = pageIdx - 1;
			}			
			page.setLists(lddData[targetIdx]);
		}		
	}
	
	//모드명,설명 1줄
	private class TitleLine{
		private TitleLineDrawData mLData;
		private GAField tempdebug = new GAField();
		private String strExplanation;
		
		public TitleLine(){
			
		}
		
		/**
		 * A null row stays blank, because draw and onTouch both skip it; an inactive title shows
		 * the placeholder text instead of its explanation.
		 */
		public void setData(TitleLineDrawData mld){
			mLData = mld;
			if(mLData != null){
				if(mLData.acvtive){
					strExplanation = mLData.explanation;
				}else{
					strExplanation =String.format("효과 : ????"); 
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey){
			if(mLData != null){
				int sx = basex;
				int sy = basey;
				imgBgDetailList.draw(canvas, sx,sy);
				
				canvas.drawRect(tempdebug.getLeft(), tempdebug.getTop(), tempdebug.getRight(), tempdebug.getBottom(), paintBlack);
				
				if(!mLData.acvtive){
					imgIconLock.draw(canvas, sx + 20, sy + 15);
				}
				canvas.drawText(mLData.name, sx + 70, sy + 30 , paintBlack);
				canvas.drawText(strExplanation, sx + 70, sy + 50 , paintBlackSmall);				
			}
		}
		
		/**
		 * Switches the title's value in the shared titles map and copies it back into acvtive, so
		 * the lock icon updates on the next draw. It does nothing while the touch rectangle's left
		 * edge is 0.
		 */
		public void onTouch(int tx,int ty){
			if(mLData != null){
				
				//터치하면 타이틀 활성화 / 비활성화 전환
				if(tempdebug.getLeft() == 0){
					return;
				}
				
				// All four bounds are inclusive.
				if(tx >= tempdebug.getLeft()){
					if(tx <= tempdebug.getRight()){
						if(ty >= tempdebug.getTop()){
							if(ty <= tempdebug.getBottom()){
								if(titles.get(mLData.idx).getValue()){
									titles.get(mLData.idx).setValue(false);
								}else{
									titles.get(mLData.idx).setValue(true);
								}
								mLData.acvtive = titles.get(mLData.idx).getValue();
							}
						}
					}
				}
			}	
		}
	}
	
	//모드명,설명을 출력하기 위한 device (6줄을 출력하기 위해 line으로 제작)
	private class TitlePage{
		public static final int PAGE_LIST_MAX = 6;
		
		TitleLine mCList[];
		private int moveX;
		private int targetPosX;
		
		/**
		 * moveX starts at baseX; targetPosX stays 0 until setTargetX is called.
		 */
		public TitlePage(int baseX){
			mCList = new TitleLine[PAGE_LIST_MAX];
			mCList[0] = new TitleLine();
			mCList[1] = new TitleLine();
			mCList[2] = new TitleLine();
			mCList[3] = new TitleLine();
			mCList[4] = new TitleLine();
			mCList[5] = new TitleLine();
			
			moveX = baseX;
		}
		
		/**
		 * mld must have at least six entries; each lddData page has exactly six.
		 */
		public void setLists(TitleLineDrawData[] mld){
			for(int i = 0; i < PAGE_LIST_MAX; i++){
				mCList[i].setData(mld[i]);
			}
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
			// Row i is drawn at x = basex + 71 + moveX, y = basey + 260 + 77 * i; for example, row
			// 2 sits 414 px below basey.
			int stx = basex + 11 + moveX, sty = basey + 230;
			for(int i = 0;i < PAGE_LIST_MAX; i++){
				int startx = stx + 60, starty = sty + 30 + (i * 77);
				if(mCList[i] != null){
					mCList[i].draw(canvas, startx, starty);
				}
			}
		}
		
		public void onTouch(int tx, int ty){
			for(int i = 0; i < PAGE_LIST_MAX; i++){
				if(mCList[i] != null){
					mCList[i].onTouch(tx,ty);
				}
			}
		}
	}	
}
