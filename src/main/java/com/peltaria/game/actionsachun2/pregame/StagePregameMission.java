/*
 * Builds and runs the mission list screen. On start it picks, for each mission type, the stage
 * entry to show, groups the types into four tabs, and splits each tab into pages of two rows. Four
 * tab buttons choose the tab. A carousel of three page slots at x -480, 0 and 480 shows the
 * previous, current and next page; swipes and the side arrows slide all three, and a slot that
 * passes ±880 wraps to the far side and is refilled. The inner classes share the outer tapPageCurr
 * and lddData, and the page manager keeps one page index per tab. In start() the page manager and
 * makeData() must exist before setTap() fills the slots.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataMission;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A stage whose life cycle is start, then repeated proc/render and touch calls, then end; the
 * fields below are filled in start() and read by the inner classes.
 */
public class StagePregameMission extends StageBase
{
	/**
	 * Each group holds one chosen entry per mission type, in ascending type order, and is the
	 * source for one tab.
	 */
	private ArrayList<RscDataMission.RscBitDataMission> groupGame;
	private ArrayList<RscDataMission.RscBitDataMission> groupCollect;
	private ArrayList<RscDataMission.RscBitDataMission> groupHunt;
	private ArrayList<RscDataMission.RscBitDataMission> groupRecord;
	/**
	 * Keyed by mission type; gives the player's cleared stage and current record value, and key 1
	 * also supplies the total score.
	 */
	private HashMap<Integer, GameDataMgr.MissionData.MissionBase> missions;
	
	private GAImg imgTitleMission;
	private GAImg imgBgInfo;
	private GAImg[] imgRewardBox;
	private GAImg imgRewardTitle;
	private GAImageText imgTextPageNumber;
	private GAImg[] imgTabBtnsUp;
	private GAImg[] imgTabBtnsDown;
	private GAImg imgMissionComplete;
	
	private ButtonMgr buttonMgr;
	private MissionPageMgr pageMgr;
	
	/**
	 * Index of the shown tab, 0 game, 1 collect, 2 hunt, 3 record; it stays 0 until setTap runs,
	 * and the page manager indexes lddData and its page indexes by it.
	 */
	private int tapPageCurr;	
	private String strMissionTotalScore;
	
	private Paint paintBlack;
	private Paint paintBlackCenter;
	private Paint paintBlackRightSmall;
	
	// 페이지당 항목 데이터 리스트
	private MissionLineDrawData lddData[][][];
	
	@Override
	public void start()
	{
		super.start();
		
		// BG 리소스 준비
		GameMgr.instance().getPregameRscMgr().getMissionRsc().start();

		// 게임 리소스에서 필요한 이미지 데이터를 가져옴
		PregameRscMgr.MissionRsc missionRsc = GameMgr.instance().getPregameRscMgr().getMissionRsc();
		// These fields are read only after the resource's start() call above, so they see whatever
		// that call prepared.
		imgTitleMission = missionRsc.imgTitleMission;
		imgBgInfo = missionRsc.imgBgInfo;
		imgRewardBox = missionRsc.imgRewardBox;
		imgRewardTitle = missionRsc.imgRewardTitle;
		imgTextPageNumber = missionRsc.imgTextPageNumber;
		imgTabBtnsUp = missionRsc.imgTapBtnsUp;
		imgTabBtnsDown = missionRsc.imgTapBtnsDown;
		imgMissionComplete = missionRsc.imgMissionComplete;
		// 페이지 버튼 관리자
		buttonMgr = new ButtonMgr(imgTabBtnsUp, imgTabBtnsDown);
		// 미션 데이터		
		missions = GameMgr.instance().getGameDataMgr().getMissionData().getMissions();
		
		// Three paints: left-aligned 25 for the total score, centered 25 for row titles and
		// scores, right-aligned 20 for the record numbers.
		paintBlack = new Paint();
		paintBlack.setTextSize(25);
		paintBlack.setAntiAlias(true);		
		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(25);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);
		paintBlackRightSmall = new Paint();
		paintBlackRightSmall.setTextSize(20);
		paintBlackRightSmall.setAntiAlias(true);
		paintBlackRightSmall.setTextAlign(Paint.Align.RIGHT);
				
		pageMgr = new MissionPageMgr();

		// Must come before setTap below, because setTap calls setData, which reads lddData.
		makeData();
		
		// Restores the tab saved when the detail stage was opened; setTap also restores that tab's
		// saved page and sets every other tab's page to 0.
		buttonMgr.setTap(GameMgr.instance().getGameDataMgr().getCurrentData().getMissionPageTabIdx());
		
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase button)
			{
				// Clears the saved tab and page so the next visit opens on the first tab's first
				// page.
				GameMgr.instance().getGameDataMgr().getCurrentData().setMissionPageTabIdx(0);
				GameMgr.instance().getGameDataMgr().getCurrentData().setMissionPageIdx(0);
				GameMgr.instance().goPrevStage();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(20, 90, btnBack);
		// 좌측 페이지 이동
		GAImageButton2State btnLeft = GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner()
		{			
			@Override
			public void onClick(GAButtonBase button)
			{
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				// The left arrow shifts every target +480, so the current page slides right and
				// the previous page comes into view.
				pageMgr.pageMoveStartRight();
			}
		});
		addControl(115, 740, btnLeft);
		// 우측 페이지 이동
		GAImageButton2State btnRight = GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner()
		{			
			@Override
			public void onClick(GAButtonBase button)
			{
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				// The right arrow shifts every target -480, bringing the next page into view.
				pageMgr.pageMoveStartLeft();
			}
		});
		addControl(305, 740, btnRight);
		// 과자 관련. 충전소 접속
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);
		
		// 미션 총점
		int totalScore = missions.get(1).getValue();
		// Built once here, so the shown total does not change while the stage stays open.
		strMissionTotalScore = String.format("미션 총점 : %d점", totalScore);		
	}
		
	/**
	 * For a type whose stage list has 3 entries, cleared -1 shows entry 0, cleared 0 shows entry
	 * 1, and cleared 1 or 2 shows entry 2, because the step up is held at the last entry.
	 */
	public void makeData()
	{
		groupGame = new ArrayList<RscDataMission.RscBitDataMission>();
		groupCollect = new ArrayList<RscDataMission.RscBitDataMission>();
		groupHunt = new ArrayList<RscDataMission.RscBitDataMission>();
		groupRecord = new ArrayList<RscDataMission.RscBitDataMission>();				
		
		// 게임형 6개
		{			
			// Types 28 to 33 inclusive, six in all; TypeMax is the exclusive loop bound.
			int startType = 28;
			int endType = 33;
			int TypeMax = endType + 1;
		
			for ( int i=startType; i<TypeMax; i++ )
			{
				ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(i);
				
				int phase = missions.get(i).getCleared();
				
				// A negative cleared value means no stage shown as passed yet, so the first entry
				// is used.
				if ( phase < 0 )
				{
					phase = 0;
				}
				else
				{
					// Step to the next stage only while one exists; otherwise stay on the cleared
					// index.
					if ( phase+1 < rsc.size() )
					{
						phase += 1;
					}
				}
				
				groupGame.add(rsc.get(phase));
			}
		}
		
		// 수집형 10개
		{			
			// Types 18 to 27 inclusive, ten entries, chosen with the same rule as above.
			int startType = 18;
			int endType = 27;
			int TypeMax = endType + 1;
		
			for ( int i=startType; i<TypeMax; i++ )
			{
				ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(i);
				
				int phase = missions.get(i).getCleared();
				
				if ( phase < 0 )
				{
					phase = 0;
				}
				else
				{
					if ( phase+1 < rsc.size() )
					{
						phase += 1;
					}
				}
				
				groupCollect.add(rsc.get(phase));
			}
		}
		
		// 사냥형 10개
		{			
			// Types 8 to 17 inclusive, ten entries.
			int startType = 8;
			int endType = 17;
			int TypeMax = endType + 1;
		
			for ( int i=startType; i<TypeMax; i++ )
			{
				ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(i);
				
				int phase = missions.get(i).getCleared();
				
				if ( phase < 0 )
				{
					phase = 0;
				}
				else
				{
					if ( phase+1 < rsc.size() )
					{
						phase += 1;
					}
				}
				
				groupHunt.add(rsc.get(phase));
			}			
		}
		
		// 기록형 8개
		{			
			// Types 0 to 7 inclusive, eight entries.
			int startType = 0;
			int endType = 7;
			int TypeMax = endType + 1;
		
			for ( int i=startType; i<TypeMax; i++ )
			{
				ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(i);
				
				int phase = missions.get(i).getCleared();
				
				if ( phase < 0 )
				{
					phase = 0;
				}
				else
				{
					if ( phase+1 < rsc.size() )
					{
						phase += 1;
					}
				}
				
				groupRecord.add(rsc.get(phase));
			}			
		}
		

		// 페이지 최대값 구하기
		int tapGamePageMax = groupGame.size() / 2;
		// Two rows per page, so 6, 10, 10 and 8 entries give 3, 5, 5 and 4 pages; an odd count
		// would leave its last entry off every page.
		int tapCollectPageMax = groupCollect.size() / 2;
		int tapHuntPageMax = groupHunt.size() / 2;
		int tapRecordPageMax = groupRecord.size() / 2;
		
		// 배열 만들기
		lddData = new MissionLineDrawData[4][][];
		// Row order must match the tab indexes used by getCurrGrop and the four tab buttons.
		lddData[0] = new MissionLineDrawData[tapGamePageMax][];
		lddData[1] = new MissionLineDrawData[tapCollectPageMax][];
		lddData[2] = new MissionLineDrawData[tapHuntPageMax][];
		lddData[3] = new MissionLineDrawData[tapRecordPageMax][];
		
		// 데이터 배열 만들기
		for ( int i=0; i<tapGamePageMax; i++ )
		{
			// Each page has exactly two slots, the length MissionPage.setLists reads.
			lddData[0][i] = new MissionLineDrawData[2];
		}
		
		for ( int i=0; i<tapCollectPageMax; i++ )
		{
			lddData[1][i] = new MissionLineDrawData[2];
		}
		
		for ( int i=0; i<tapHuntPageMax; i++ )
		{
			lddData[2][i] = new MissionLineDrawData[2];
		}
		
		for ( int i=0; i<tapRecordPageMax; i++ )
		{
			lddData[3][i] = new MissionLineDrawData[2];
		}
		
		// 데이터 만들기
		makeDataRsc(tapGamePageMax, groupGame, 0);
		makeDataRsc(tapCollectPageMax, groupCollect, 1);
		makeDataRsc(tapHuntPageMax, groupHunt, 2);
		makeDataRsc(tapRecordPageMax, groupRecord, 3);
	}
	
	// 현재 탭의 그룹을 구함
	public ArrayList<RscDataMission.RscBitDataMission> getCurrGrop()
	{		
		// For a tapPageCurr outside 0 to 3 this stays null.
		ArrayList<RscDataMission.RscBitDataMission> tab = null;
		
		switch ( tapPageCurr )
		{
			case 0 : tab = groupGame; break;
			case 1 : tab = groupCollect; break;
			case 2 : tab = groupHunt; break;
			case 3 : tab = groupRecord; break;
		}
		
		return tab;
	}
	
	public int getPageMax()
	{
		// Equals the row count made in makeData for the same group; the page manager's wraparound
		// depends on it.
		return getCurrGrop().size() / 2;
	}
	
	// 미션에 대한 마스터 정보를 가져와서 데이터를 세팅한다
	public void makeDataRsc(int pageMax, ArrayList<RscDataMission.RscBitDataMission> group, int groupIdx)
	{
		// 만들어진 페이지 만큼 루프 돌면서 처리
		for ( int i=0; i<pageMax; i++ )
		{
			// 라인 두개
			for ( int j=0; j<2; j++ )
			{
				int idx = i*2 + j;
				
				{
					// Reloads the whole stage list for the entry's type so its position and length
					// can be found.
					ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance().getMissionRscData().getMissionRscData(group.get(idx).getType());
					
					// The number of stages in this type, shown as the denominator in the row
					// title.
					int phaseMax = rsc.size();
					// The shown stage is the shown entry's 1-based place in its kind's list.
					int phase = rsc.indexOf(group.get(idx)) + 1;
					
					// Defaults to not complete; only the check below can set it.
					boolean missionComplete = false;	// 미션완료
					// Complete only on the last stage with the record at or above that stage's
					// target. For example, with phaseMax 3 the last stage is shown from cleared 1 on,
					// and this needs a value at or above its target.
					if ( phase == phaseMax && missions.get(group.get(idx).getType()).getValue() >= group.get(idx).getValue() )
					{
						missionComplete = true;
					}
					
					// Stores the player's record from missions next to the entry's target value,
					// so a row shows progress against the stage target.
					lddData[groupIdx][i][j] = new MissionLineDrawData(
							group.get(idx).getGroupName(), 
							group.get(idx).getStrCount(), 
							group.get(idx).getType(), 
							phase, 
							phaseMax, 
							missions.get(group.get(idx).getType()).getValue(), 
							group.get(idx).getValue(), 
							group.get(idx).getScore(), 
							group.get(idx).getRewardGrade(), 
							missionComplete
							);
				}
			}
		}		
	}
	
	@Override
	public void end()
	{		
		super.end();		
		// Releases the mission images fetched in start(); start() must run again before render.
		GameMgr.instance().getPregameRscMgr().getMissionRsc().end();
		
		groupGame = null;
		groupCollect = null;
		groupHunt = null;
		groupRecord = null;
		imgTitleMission = null;
		imgBgInfo = null;
		paintBlack = null;
		paintBlackCenter = null;
		paintBlackRightSmall = null;
	}

	@Override
	public int getStageType()
	{
		return 20;
	}
	
	@Override
	public void proc()
	{
		// Runs every frame: the shared cookie UI first, then the page animation.
		GameMgr.instance().pregameCommonUI.procCookie();
		// Inside, speed steps run before the wrap check, and the drag rollback comes last.
		pageMgr.proc();
	}
	
	/**
	 * Layers are drawn back to front, with the page carousel last so rows and their overlays sit
	 * on top.
	 */
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		// 타이틀
		imgTitleMission.draw(canvas, basex + 224, basey + 89);
		
		// 과자
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
		
		// 미션 총점		
		canvas.drawText(strMissionTotalScore, basex + 15, basey + 240, paintBlack);
		
		// 탭 버튼
		buttonMgr.draw(canvas, basex, basey);
		
		// 미션 목록
		pageMgr.draw(canvas, basex, basey);		
	}	
	
	@Override
	public boolean onTouchDown(int tx, int ty)
	{
		// Only the page manager uses touch down, to record where and when a swipe starts.
		pageMgr.onTouchDown(tx, ty);
		
		// Always returns true, so every touch counts as handled by this stage.
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty)
	{	
		pageMgr.onTouchMove(tx, ty);
		
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty)
	{	
		// Tabs are handled first; a release that switches tabs resets the slots with setData
		// before the page manager checks the same release for a swipe.
		buttonMgr.onTouchUp(tx, ty);
		pageMgr.onTouchUp(tx, ty);
		
		return true;
	}
	
	/**
	 * Owns the four tab buttons, keeps exactly one of them active, and changes tapPageCurr.
	 */
	private class ButtonMgr
	{
		private ButtonPage button[];
		
		public ButtonMgr(GAImg imgButtonUp[], GAImg imgButtonDown[])
		{
			// 버튼 4개
			button = new ButtonPage[4];
			
			int buttonPosX = 0;
			int buttonPosY = 0;
			
			for ( int i=0; i<4; i++ )
			{
				// Tabs sit 120 px apart from x 10 on one row at y 270; tab 2 is at x 250.
				buttonPosX = 10 + (120 * i);
				buttonPosY = 270;
				
				button[i] = new ButtonPage(imgButtonUp[i], imgButtonDown[i], buttonPosX, buttonPosY);
				button[i].setActive(false);
			}
			
			// Tab 0 starts active; setTap in start() then sets the saved tab.
			button[0].setActive(true);
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			for ( int i=0; i<4; i++ )
			{
				button[i].draw(canvas, basex, basey);
			}
		}
		
		/**
		 * Every button is tested without stopping early; if several inactive buttons hit, the last
		 * one wins, and a release on the active tab changes nothing.
		 */
		public void onTouchUp(int tx, int ty)
		{	
			// 릴리징은 버튼이 해야하니까 무조건 콜백
			boolean isSiwtch = false;
			int siwtchIdx = 0;
			
			for ( int i=0; i<4; i++ )
			{
				if ( button[i].onTouchUp(tx, ty) )
				{
					// 액티브가 아닌것만 변경가능
					if ( !button[i].getActive() )
					{
						isSiwtch = true;
						siwtchIdx = i;
					}
				}
			}
			
			// When the old tab is switched off its page is set to 0, so a tab that is switched to
			// always opens on page 0.
			if ( isSiwtch )
			{
				for ( int i=0; i<4; i++ )
				{				
					if ( siwtchIdx == i )
					{
						button[i].setActive(true);
						// tapPageCurr must change before setData, which reads this tab's rows and
						// page index.
						tapPageCurr = i;
						pageMgr.setData();
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
					else
					{
						pageMgr.setPageIdx(i, 0);	// 꺼진애도 페이지는 0개를 저장해야 함
						button[i].setActive(false);
					}
				}
			}
		}
		
		/**
		 * An idx outside 0 to 3 leaves every tab inactive and never calls setData, so the rows
		 * stay empty.
		 */
		public void setTap(int idx)
		{
			// 초기에 정렬시킬때
			for ( int i=0; i<4; i++ )
			{
				if ( idx == i )
				{
					button[i].setActive(true);
					tapPageCurr = i;
					int pageIdx = GameMgr.instance().getGameDataMgr().getCurrentData().getMissionPageIdx();
					// This setter writes to pageIdx[tapPageCurr], so it must follow the assignment
					// above.
					pageMgr.setPageIdx(pageIdx);	// 펴있는애는 이전 페이지를 얻어와서 마지막으로 본 페이지로 한다
					// Fills the three slots only after the tab and its page index are set.
					pageMgr.setData();
				}
				else
				{
					pageMgr.setPageIdx(i, 0);	// 꺼진애도 페이지는 0개를 저장해야 함
					button[i].setActive(false);
				}
			}
		}
	}
		
	/**
	 * One tab: a hit rectangle plus two images, where active shows imgButtonUp and inactive shows
	 * imgButtonDown.
	 */
	private class ButtonPage
	{
		private GAField field;
		
		private boolean isActive;
		
		private GAImg imgButtonUp;
		private GAImg imgButtonDown;
		private GAImg imgButtonCurr;
				
		public ButtonPage(GAImg imgButtonUp, GAImg imgButtonDown, int startPosX, int startPosY)
		{
			this.imgButtonUp = imgButtonUp;
			this.imgButtonDown = imgButtonDown;
							
			// The hit size comes from the up image alone and is used for both states.
			int width = imgButtonUp.getBmp().getWidth();
			int Height = imgButtonUp.getBmp().getHeight();
			
			field = new GAField(startPosX, startPosY, width, Height);
			
			// Starts inactive, which also sets imgButtonCurr so draw never meets a null image.
			setActive(false);
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			int dstx = basex + field.getLeft();
			int dsty = basey + field.getTop();
			
			imgButtonCurr.draw(canvas, dstx, dsty);
		}
		
		public boolean onTouchUp(int tx, int ty)
		{		
			// Edges count as hits, and the bounds are tested without basex/basey, unlike draw.
			if ( tx >= field.getLeft() && tx <= field.getRight()
				&& ty >= field.getTop() && ty <= field.getBottom() )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		public void setActive(boolean active)
		{
			this.isActive = active;
			
			if ( isActive )
			{
				imgButtonCurr = imgButtonUp;
			}
			else
			{
				imgButtonCurr = imgButtonDown;
			}
		}
		
		public boolean getActive()
		{
			return this.isActive;
		}
	}
	
	/**
	 * Runs the three-slot carousel: slot positions move toward targets, slots wrap when they pass
	 * ±880, and a drag offset shifts all slots while a finger is down.
	 */
	private class MissionPageMgr
	{
		public static final int PAGE_DRAW_MAX = 3;
		
		public static final int PAGE_POS_CENTER_X = 0;
		/**
		 * Slots sit one 480-px screen width apart; three of them span 1440 px, the wrap distance.
		 */
		public static final int PAGE_POS_LEFT_X = -480;
		public static final int PAGE_POS_RIGHT_X = 480;
		
		/**
		 * Pixels per proc call, used both for sliding slots and for easing the drag offset back.
		 */
		public static final int PAGE_MOVE_SPEED = 50;
		/**
		 * Touches above this y do not drag or swipe; it is also the y of the first row.
		 */
		public static final int TOUCH_LIMIT_START_Y = 340;
		
		private boolean isDrag;
		private int touchDownX;
		/**
		 * Finger offset added to every slot at draw time without changing the slots' own moveX.
		 */
		private int DragMoveX;
		private int moveSpeedX;
		private long touchDownStartTime;
		
		private MissionPage page[];
		/**
		 * One saved page index per tab, so each tab keeps its own position.
		 */
		private int[] pageIdx;
		
		public MissionPageMgr()
		{
			pageIdx = new int[4];
			
			// 페이지 3개 준비 ( 왼쪽 -, 가운데 0, 오른쪽 + 에서 사용 )
			page = new MissionPage[PAGE_DRAW_MAX];
			// The constructor sets moveX only; targets stay 0 until setData, so setData must run
			// before proc or the side slots would slide to the centre.
			page[0] = new MissionPage(PAGE_POS_LEFT_X);
			page[1] = new MissionPage(PAGE_POS_CENTER_X);
			page[2] = new MissionPage(PAGE_POS_RIGHT_X);
		}

		public void setPageIdx(int pageIdx)
		{
			// Writes the index for the current tab only.
			this.pageIdx[tapPageCurr] = pageIdx;
		}
		
		public void setPageIdx(int tapPageIdx, int pageIdx)
		{
			this.pageIdx[tapPageIdx] = pageIdx;
		}
		
		/**
		 * With 4 pages, page 0 gets neighbours 3 and 1 and page 3 gets 2 and 0; with a single page
		 * all three slots show page 0.
		 */
		public void setData()
		{
			int pagePrev = 0;
			int pageNext = 0;
			
			if ( (pageIdx[tapPageCurr] - 1) < 0 )
			{
				pagePrev = getPageMax() - 1;
			}
			else
			{
				pagePrev = pageIdx[tapPageCurr] - 1;
			}
			
			if ( pageIdx[tapPageCurr] + 1 >= getPageMax() )
			{
				pageNext = 0;
			}
			else
			{
				pageNext = pageIdx[tapPageCurr] + 1;
			}
			
			// 페이지 정렬
			page[0].setLists(lddData[tapPageCurr][pagePrev]);
			page[1].setLists(lddData[tapPageCurr][pageIdx[tapPageCurr]]);
			page[2].setLists(lddData[tapPageCurr][pageNext]);
			
			// 이동 정렬초기화
			page[0].setMoveX(PAGE_POS_LEFT_X);
			// Resetting both position and target stops any slide in progress.
			page[1].setMoveX(PAGE_POS_CENTER_X);
			page[2].setMoveX(PAGE_POS_RIGHT_X);
			
			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
		}
		
		public int getPageIdx()
		{
			return pageIdx[tapPageCurr];
		}
		
		public void proc()
		{
			procSpeedDecrease();
			procPagePosition();
			procRollback();
		}
		
		/**
		 * Steps moveX toward the target by 50 without overshooting: from 480 toward 0 it goes 430,
		 * 380 and so on down to 30, then snaps to 0.
		 */
		private void procSpeedDecrease()
		{
			int currPosX = 0;
			int tagetPosX = 0;
			
			for ( int i=0; i<PAGE_DRAW_MAX; i++ )
			{
				currPosX = page[i].getMoveX();
				tagetPosX = page[i].getTargetX();
				
				if ( currPosX != tagetPosX )
				{
					if ( currPosX > tagetPosX )
					{
						if ( (currPosX - PAGE_MOVE_SPEED) < tagetPosX )
						{
							page[i].setMoveX(tagetPosX);
						}
						else
						{
							page[i].addMoveX(-PAGE_MOVE_SPEED);
						}
					}
					else if ( currPosX < tagetPosX )
					{
						if ( (currPosX + PAGE_MOVE_SPEED) > tagetPosX )
						{
							page[i].setMoveX(tagetPosX);
						}
						else
						{
							page[i].addMoveX(PAGE_MOVE_SPEED);
						}
					}
				}
			}
		}
		
		private void procPagePosition()
		{		
			// 위치 셋팅 - 페이지 인덱스 갱신 및 포지션 순환 ( +-880 을 넘으면 데이터 바꿔주고 1440 만큼 순환시켜준다 )
			for ( int i=0; i<PAGE_DRAW_MAX; i++ )
			{
				int distant = 0;
				
				// From target -960, moveX reaches -930, becomes 510 with target 480, and
				// refreshPageUp loads the page after the new current one into this slot.
				if ( page[i].getMoveX() < -880 )
				{
					distant = 1440;
					
					page[i].setTargetX(page[i].getTargetX() + distant);
					page[i].addMoveX(distant);
					refreshPageUp(page[i]);
				}
				else if ( page[i].getMoveX() > 880 )
				{
					// The mirror case: the slot moves to the left end and is loaded with the page
					// before the new current one.
					distant = -1440;
					
					page[i].setTargetX(page[i].getTargetX() + distant);
					page[i].addMoveX(distant);
					refreshPageDown(page[i]);
				}
			}			
		}
		
		/**
		 * Once the finger is up, a leftover drag offset eases back toward 0 in steps of 50: 130
		 * becomes 80, 30, then 0.
		 */
		private void procRollback()
		{
			if ( !isDrag )
			{
				if ( DragMoveX != 0 )
				{
					if ( DragMoveX > 0 )
					{
						if ( DragMoveX - PAGE_MOVE_SPEED < 0 )
						{
							DragMoveX = 0;
						}
						else
						{
							DragMoveX -= PAGE_MOVE_SPEED;
						}
					}
					else if ( DragMoveX < 0 )
					{
						if ( DragMoveX + PAGE_MOVE_SPEED > 0 )
						{
							DragMoveX = 0;
						}
						else
						{
							DragMoveX += PAGE_MOVE_SPEED;
						}
					}
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			// 그리기
			for ( int i=0; i<PAGE_DRAW_MAX; i++ )
			{
				// The drag offset is passed as part of the base x, so all three slots shift
				// together.
				page[i].draw(canvas, DragMoveX + basex, basey);
			}
			
			// 페이지 번호
			String strPageNumber = (pageIdx[tapPageCurr]+1) + "/" + getPageMax();
			// The shown number is 1-based, such as 2/5 for index 1 of 5 pages.
			imgTextPageNumber.draw(canvas, strPageNumber, basex+240, basey+745, 1, 0);			
		}
		
		public void onTouchDown(int tx, int ty)
		{	
			touchDownX = tx;
			// The start time is compared on release to tell a quick flick from a slow drag.
			touchDownStartTime = timer.getCurrentTime();
			
			if ( moveSpeedX != 0 )
			{
				moveSpeedX = 0;
			}
		}
		
		public void onTouchMove(int tx, int ty)
		{	
			// Moving above the list clears isDrag but keeps the offset, which procRollback then
			// eases back to 0.
			if ( ty < TOUCH_LIMIT_START_Y )
			{
				isDrag = false;
			}
			else
			{
				// 드래그 시작 전에는 60 이상 움직여야 이동량을 반영
				if ( !isDrag )
				{
					// The 60-px threshold is checked only while isDrag is false; isDrag is set
					// true on the first move in the list area, so from the next move on the offset
					// follows the finger fully.
					if ( (touchDownX - tx) > 60 )
					{
						DragMoveX = tx - touchDownX;
					}
					else if ( (touchDownX - tx) < -60 )
					{
						DragMoveX = tx - touchDownX;
					}
				}
				else
				{
					DragMoveX = tx - touchDownX;
				}
				
				isDrag = true;				
			}
		}

		public void onTouchUp(int tx, int ty)
		{	
			// Clearing isDrag lets procRollback ease back any offset that no flip consumes.
			isDrag = false;
			
			// Releases above y 340, the top of the list, do not flip the pages.
			if ( ty < TOUCH_LIMIT_START_Y )
			{
				return;
			}
			
			// A swipe released in the list area always flips if over 200 px. One over 100 px flips
			// only if released within 200 timer units of the touch down. Shorter moves leave the
			// drag offset to ease back.
			int distant = Math.abs(touchDownX - tx);
			long touchUpTime;
			
			if ( distant > 200 )
			{
				
				// The finger moved left, so the next page is brought in.
				if ( (touchDownX - tx) > 0 )
				{
					pageMoveStartLeft();
				}
				else
				{
					pageMoveStartRight();
				}
			}
			else if ( distant > 100 )
			{
				touchUpTime = timer.getCurrentTime();
				
				if ( (touchUpTime - touchDownStartTime) <= 200 )
				{
					if ( (touchDownX - tx) > 0 )
					{
						pageMoveStartLeft();
					}
					else
					{
						pageMoveStartRight();
					}
				}				
			}
		}

		/**
		 * Folds the drag offset into each moveX before it is zeroed, so the picture does not jump,
		 * then moves every target one slot left.
		 */
		private void pageMoveStartLeft()
		{
			int tagrtPosX = PAGE_POS_LEFT_X;
			for ( int i=0; i<PAGE_DRAW_MAX; i++ )
			{
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			
			DragMoveX = 0;
		}
		
		private void pageMoveStartRight()
		{
			int tagrtPosX = PAGE_POS_RIGHT_X;
			for ( int i=0; i<PAGE_DRAW_MAX; i++ )
			{
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			
			DragMoveX = 0;
		}
		
		private void refreshPageUp(MissionPage page)
		{
			// Advances the current index with wrap, so the last page is followed by page 0.
			if ( pageIdx[tapPageCurr] + 1 >= getPageMax() )
			{
				pageIdx[tapPageCurr] = 0;
			}
			else
			{
				pageIdx[tapPageCurr]++;
			}
			
			// 다음에 다다른 페이지 인덱스 계산해서 넣어줌
			int idxNext = 0;
			// The wrapped slot now sits on the right, so it needs the page after the new current
			// one.
			if ( (pageIdx[tapPageCurr] + 1) >= getPageMax() )
			{
				idxNext = 0;
			}
			else
			{
				idxNext = pageIdx[tapPageCurr] + 1;
			}
			
			page.setLists(lddData[tapPageCurr][idxNext]);
		}
		
		private void refreshPageDown(MissionPage page)
		{
			// Steps the current index back with wrap, so page 0 is preceded by the last page.
			if ( (pageIdx[tapPageCurr] - 1) < 0 )
			{
				pageIdx[tapPageCurr] = getPageMax() - 1;
			}
			else
			{
				pageIdx[tapPageCurr]--;
			}
			
			// 이전에 다다른 페이지 인덱스 계산해서 넣어줌
			int idxPrev = 0;
			// The wrapped slot now sits on the left, so it needs the page before the new current
			// one.
			if ( (pageIdx[tapPageCurr] - 1) < 0 )
			{
				idxPrev = getPageMax() - 1;
			}
			else
			{
				idxPrev = pageIdx[tapPageCurr] - 1;
			}
			
			page.setLists(lddData[tapPageCurr][idxPrev]);
		}
	}
	
	// 미션 페이지 하나의 리스트
	private class MissionPage
	{
		public static final int PAGE_LIST_MAX = 2;
		
		private int moveX;	// 이동 처리될 위치
		MissionLine mCList[] = new MissionLine[PAGE_LIST_MAX];	// 라인리스트 페이지당 2개
		/**
		 * Where moveX slides to; pageMoveStart calls change it in steps of 480.
		 */
		private int targetPosX;
		
		public MissionPage(int baseX)
		{
			// 미션라인 리스트 만듬
			for ( int i=0; i<PAGE_LIST_MAX; i++ )
			{
				mCList[i] = new MissionLine();
			}
			
			// 포지션 등록
			moveX = baseX;			
		}
		
		/**
		 * Expects an array of two; every page row that makeData builds has exactly two slots.
		 */
		public void setLists(MissionLineDrawData mld[])
		{
			for ( int i=0; i<PAGE_LIST_MAX; i++ )
			{
				mCList[i].setData(mld[i]);
			}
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
		
		// 그림
		public void draw(Canvas canvas, int basex, int basey)
		{
			// The base x already includes the manager's drag offset.
			int listPosX = basex + moveX;
			int listPosY = basey + MissionPageMgr.TOUCH_LIMIT_START_Y;	// 340
			
			// 계에서 오는 위치 + 상대 위치
			for ( int i=0; i<MissionPage.PAGE_LIST_MAX; i++ )
			{
				// Rows are 205 px apart, so they start at y 340 and 545.
				listPosY = basey + MissionPageMgr.TOUCH_LIMIT_START_Y + (205*i);
				mCList[i].draw(canvas, listPosX, listPosY);
			}
		}		
	}	
	
	// 미션 항목( 한줄 )
	private class MissionLine
	{
		private GAImageButton2State btnDetail;
		private GAImg imgBox;
		private String strMission;
		private String strNumberCurr;
		private String strNumberTarget;
		private String strScore;
		private MissionLineDrawData mLData;
		
		public MissionLine()
		{
			// Each row makes its own detail button and adds it to the stage, at (0, 0) until draw
			// places it.
			btnDetail = GameMgr.instance().pregameCommonUI.makeMittionDetailButton(null);
			addControl(0, 0, btnDetail);
		}
		
		// 데이터 셋팅
		public void setData(MissionLineDrawData mld)
		{
			// The strings below are built once per data change rather than every frame.
			mLData = mld;
			
			// A title at stage 2 of 3 reads as the title followed by (2/3).
			strMission = String.format("%s (%d/%d)", mLData.content, mLData.phaseCurr, mLData.phaseMax);
			strNumberCurr = String.format("%d%s", mLData.recordCurr, mLData.strCount);
			strNumberTarget = String.format("%d%s", mLData.recordMax, mLData.strCount);
			strScore = String.format("%d점", mLData.score);
			
			imgBox = icon(mLData.rewardKind);
			
			// The listener reads mLData when clicked, so it always acts on this row's current
			// data.
			btnDetail.setOnClickListener(new GAButtonBase.OnClickListner()
			{
				
				@Override
				public void onClick(GAButtonBase button)
				{
					// Saves tab, page and mission kind so that, on return, setTap can restore this
					// view.
					GameMgr.instance().getGameDataMgr().getCurrentData().setMissionPageTabIdx(tapPageCurr);
					GameMgr.instance().getGameDataMgr().getCurrentData().setMissionPageIdx(pageMgr.getPageIdx());					
					GameMgr.instance().getGameDataMgr().getCurrentData().setMissionPageKind(mLData.kind);
					
					GameMgr.instance().goNextStage(28);
					
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			});
		}
		
		public GAImg icon(int rewardKind)
		{
			// 보상 아이콘 만든다.
			if ( rewardKind < 3 )
			{
				// Reward kinds 0 to 2 pick one of the box images; 3 and above use the title image.
				return imgRewardBox[rewardKind];
			}
			else
			{
				return imgRewardTitle;
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			// Rows not yet given data draw nothing.
			if ( mLData != null )
			{
				// 객체 그대로 사용
				int startX = basex;
				int startY = basey;				
				
				// 박스 이미지
				imgBgInfo.draw(canvas, startX, startY - 20);
				
				// 미션 내용
				if ( strMission != null )
				{
					canvas.drawText(strMission, startX + 240, startY + 37, paintBlackCenter);
				}
									
				// 숫자 내용
				if ( strNumberCurr != null )
				{
					canvas.drawText(strNumberCurr, startX + 200, startY + 82, paintBlackRightSmall);
				}
								
				if ( strNumberTarget != null )
				{
					canvas.drawText(strNumberTarget, startX + 200, startY + 110, paintBlackRightSmall);
				}			
				
				// 미션 성공 여부와 상관없이 표시
				// 보상 그리기
				{	
					if ( imgBox != null )
					{
						imgBox.draw(canvas, startX + 290, startY + 130);
					}
					
					if ( strScore != null )
					{
						canvas.drawText(strScore, startX + 413, startY + 133, paintBlackCenter);
					}
				}
				
				// 상세보기 버튼 그리기
				{	
					// The button moves with the row every frame so that touches follow the sliding
					// page.
					btnDetail.setXY(startX + 50, startY + 125);
				}
				
				// The complete overlay is drawn last, over the whole row.
				if ( mLData.missionSuccess )
				{
					// 이미지 그리기
					imgMissionComplete.draw(canvas, startX, startY - 20);
				}
			}			
		}
	}

	// 미션 항목 데이터
	private class MissionLineDrawData
	{
		private String content;
		private String strCount;
		/**
		 * The mission type, used as the missions key and saved for the detail stage.
		 */
		private int kind;
		/**
		 * Shown stage, 1-based, out of phaseMax.
		 */
		private int phaseCurr;
		private int phaseMax;
		/**
		 * The player's value for this type, compared with recordMax, the stage target.
		 */
		private int recordCurr;
		private int recordMax;
		private int score;
		/**
		 * Selects the reward icon in MissionLine.icon.
		 */
		private int rewardKind;
		private boolean missionSuccess;
		
		public MissionLineDrawData(String content, String strCount, int kind, int phaseCurr, int phaseMax, int recordCurr, int recordMax, int score, int rewardKind, boolean missionSuccess)
		{
			this.content = content;
			this.strCount = strCount;
			this.kind = kind;
			this.phaseCurr = phaseCurr;
			this.phaseMax = phaseMax;
			this.recordCurr = recordCurr;
			this.recordMax = recordMax;
			this.score = score;
			this.rewardKind = rewardKind;
			this.missionSuccess = missionSuccess;
		}		
	}
}
