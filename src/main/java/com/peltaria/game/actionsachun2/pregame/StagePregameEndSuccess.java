/*
 * Shows the result screen after a map is cleared and applies that clear to saved progress. start()
 * takes images and animations from the pregame clear resources and calls init() once. init()
 * scores the run, picks a grade, records best score, rank, missions and cookies, decides what the
 * next-map button will do, and saves map and user data. proc() runs timers that stage the reveal,
 * play the grade sound once and handle the rating-reward dialogs. render() draws only the parts
 * whose appear flags proc() has set, and the replay and next-map buttons act only after tutorial 8
 * has been played.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.dialog.DialogBuyMap;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.ChallengeMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

import java.util.HashMap;

/**
 * 맵 클리어 결과 화면.
 */
public class StagePregameEndSuccess extends StageBase {
	
	/**
	 * Delay in milliseconds between granting the rating reward and showing its confirmation dialog
	 * in proc().
	 */
	public static final long WAIT_TIME = 1400;
	public static final int LAST_MAP_NUMBER = 9;
	
	public static final int IMG_ALPHA_MAX = 255;
	
	/**
	 * init() picks one of these values, executeNextMap() acts on it, and the buy-map dialog can
	 * switch LOCK to OPEN afterwards.
	 */
	public static final int NEXTPLAY_NOT				= 0; // 갈 곳이 없다
	public static final int NEXTPLAY_NOT_CLEAR			= 1; // 클리어 조건이 안되서 안된다
	public static final int NEXTPLAY_LOCK				= 2; // 열려있지(샀)않는다.
	public static final int NEXTPLAY_OPEN				= 4; // 그 자리로 이동하면 된다.
	public static final int NEXTPLAY_MAXSIZE			= 5;
	
	public static final int STOCK_ONEPAGE_ID = 62;
	public static final int STOCK_ALLPAGE_ID = 2;
	
	public static final int IS_PLAYED_1PAGE_LAST_MAP	= 9; 
	public static final int REPLY_REWORD_COOKIE = 300;
	
	
	private GAAni aniGameClearAppearLow, aniGameClearAppearHigh;
	private GAAni aniGameClearCurr;
	
	private GAImg[] imgIconGrades;
	private GAImg imgIconRecord;
	private GAImg imgIconGetCookie;
	private GAImg imgBgRecord;
	
	private GAImg  imgNumberRecord;
	private GANumberDraw numberRecordDraw;
	
	private GAImg imgNumberCookie;
	private GANumberDraw numberCookieDraw;
	
	private GAImageText imgTextTotalScoreNumber;
	
	private String strTotalScore = null;
	
	/**
	 * Index from 0 to 7 into the map's level-score table and into imgIconGrades. Thresholds at 4
	 * and 6 choose the clear animation and the rank missions.
	 */
	private int clearGrade;
	
	private int maxCombo;
	private int score;
	private int timeBonus;
	private int totalScore;
	private int getCookies;
	
	private int currentPageID;
	private int currentMapID;
	
	private int nextPlayCheck;
	
	/**
	 * proc() sets these flags and render() reads them, so each part of the screen stays hidden
	 * until its turn.
	 */
	private boolean appear1st;
	private boolean appear2nd;
	private boolean appear3rd;
	
	/**
	 * 0 means no reward confirmation is pending. The other two timers use -1 to mean their
	 * one-time step has already run.
	 */
	private long startTime_CommentCookie = 0;	
	private long appearStartTime = 0;
	private long effectSoundStartTime = 0;
	
	/**
	 * Maps grades 0 to 7 to effect sounds 11 to 18. For example, grade 5 gives 16, and any other
	 * value gives 0.
	 */
	private int getSoundGrade(int gradeType)
	{
		switch(gradeType)
		{
			case 0: return 11;
			case 1: return 12;
			case 2: return 13;
			case 3: return 14;
			case 4: return 15;
			case 5: return 16;
			case 6: return 17;
			case 7: return 18;
			default: return 0;
		}		
	}
	
	private GAAni aniChallenge;
	private boolean challenging;
	
	private boolean challengeSuccess;
	
	@Override
	public int getStageType() {
		return 9;
	}


	@Override
	public void start() {
		super.start();
		
		GameMgr.instance().getPregameRscMgr().getClearRsc().start();
		
		
		final PregameRscMgr.ClearRsc claerRsc = GameMgr.instance().getPregameRscMgr().getClearRsc();
		
		GAImageButton2State btnMenu = GameMgr.instance().pregameCommonUI.makeMenuButton();
		addControl(180, 700, btnMenu);
		
		GAImageButton2State btnReplay = GameMgr.instance().pregameCommonUI.makeReplayButton(
		new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase ctrl) {
				if(tutorialLimitOpend())
				{
					GameMgr.instance().goNextStage(8);
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			}
		});	
		
		
		addControl(275, 700, btnReplay);
		
		GAImageButton2State btnNextMap = GameMgr.instance().pregameCommonUI.makeNextMapButton(
		new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase ctrl) {
				if(tutorialLimitOpend())
				{
					executeNextMap();
					GameMgr.instance().getSoundMgr().playEffectSound(25);
				}
			}
		});	
		addControl(370, 700, btnNextMap);
		
		
		//최대한 가장 윗줄부터 정렬
		aniGameClearAppearLow = claerRsc.aniGameClearAppearLow;
		aniGameClearAppearHigh  = claerRsc.aniGameClearAppearHigh;
						
		imgBgRecord = claerRsc.imgBgRecord;
		
		imgIconGrades = claerRsc.imgIconGrades;
		imgIconRecord = claerRsc.imgIconRecord;
		imgIconGetCookie = claerRsc.imgIconGetCookie;
		
		imgNumberRecord = claerRsc.imgNumberRecord;
		imgNumberCookie = claerRsc.imgNumberCookie;
		
		imgTextTotalScoreNumber = claerRsc.imgTextTotalScoreNumber;

		// init() has to run before the animation choice below, because it sets clearGrade.
		init();

		GameMgr.instance().getGameDataMgr().getCurrentData().setBonusMahjongKind(-1);

		// Grades 4 and above use the high clear animation and lower grades use the low one.
		if(clearGrade >= 4){
			aniGameClearCurr  = aniGameClearAppearHigh;
		}
		else{
			aniGameClearCurr  = aniGameClearAppearLow;
		}
		// Starts the reveal clock that proc() compares against in steps of 300 ms.
		appearStartTime = timer.getCurrentTime();		
		
		appear1st = false;
		appear2nd = false;
		appear3rd = false;
		
		// Each number drawer is built over its own digit image, one for the record rows and one
		// for the cookie count.
		GANumberDraw.BaseData numberDrawRecordData = new GANumberDraw.BaseData();
		numberDrawRecordData.allCount = 10;
		numberDrawRecordData.imgNumber = imgNumberRecord;
		numberRecordDraw = new GANumberDraw(numberDrawRecordData);
		
		GANumberDraw.BaseData numberDrawCookieData = new GANumberDraw.BaseData();
		numberDrawCookieData.allCount = 10;
		numberDrawCookieData.imgNumber = imgNumberCookie;
		numberCookieDraw = new GANumberDraw(numberDrawCookieData);
		
		GameMgr.instance().getSoundMgr().playBGM(5, false);
		// Starts the 1500 ms wait before the grade sound plays in proc().
		effectSoundStartTime = timer.getCurrentTime();
		
		
		// The total-score text is formatted once, after init() has computed totalScore, and
		// render() reuses it every frame.
		strTotalScore = String.format("%d점" , totalScore);
	}

	@Override
	public void end() {
		// These fields only point into the shared clear resources, which are ended above, so they
		// are just set to null here.
		super.end();

		// 메모리 정리
		GameMgr.instance().getPregameRscMgr().getClearRsc().end();

		// 애니는 주소만 받아왔으므로 null 처리만 해준다.
		aniGameClearAppearHigh = null;
		aniGameClearAppearLow = null;
		aniGameClearCurr = null;
		imgBgRecord = null;

		imgIconRecord = null;
		imgIconGetCookie = null;

		imgNumberRecord = null;
		imgNumberCookie = null;

		imgTextTotalScoreNumber = null;

	}
	
	/**
	 * Scores the finished run and writes every result to game data, in this order: play flag,
	 * grade, best score and rank missions, next-map state, challenge reward, obstacle and pair
	 * missions, bonus letters, then a save and the tutorial hooks.
	 */
	private void init(){
		GameDataMgr.CurrentData.ScoreData scoreData = 
			GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
		
		
		maxCombo = scoreData.getComboMax();
		score = scoreData.getScore();
		// Integer division drops the remainder. For example, a remaining time of 4550 gives a time
		// bonus of 45.
		timeBonus = (int)(scoreData.getRemainTime() / 100);
		int titleClearBonus = TitleMgr.clearScoreBonus();
		// Example: combo 12, score 3000, time bonus 45 and a title bonus of 0 give a total of
		// 3057.
		totalScore = maxCombo + score + timeBonus + titleClearBonus;
		getCookies = scoreData.getCookie();
		
		// 미션정보
		GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
		
		
		
		// 맵 정보.
		GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
		currentPageID = optionData.getCurrentPage();
		currentMapID = optionData.getCurrentMapID();
		
		// 1. 현재 맵이 안해본 것이면 플레이상태로 처리
		if(StageIngameMgr.instance().getGameDataMgr().getMapData().getMapPlayed(currentMapID) == false){
			StageIngameMgr.instance().getGameDataMgr().getMapData().setMapPlayed(currentMapID);
		}
		
		
		// 2. 이번 게임은 어떤 등급이었는가.
		int mapLevelScore[] = GameMgr.instance().getGameRscMgr().getMapDataBase(currentMapID).getLevelScore();		

		// The loop checks all eight thresholds and keeps the last index whose score is at or below
		// the total. With thresholds rising from index 0, that is the highest grade reached. If no
		// threshold is met, clearGrade keeps its earlier value, which is 0 on a new instance.
		for(int i = 0; i < 8; i++)
		{
			if(mapLevelScore[i] <= totalScore)
			{
				clearGrade = i;
			}
		}

		// 이전 최고 점수
		int prevBestScore = StageIngameMgr.instance().getGameDataMgr().getMapData().getMapBestScore(currentMapID);		
		// A total equal to the previous best also counts, so the rank and missions below are
		// written again on a tie.
		if(totalScore >= prevBestScore){
			StageIngameMgr.instance().getGameDataMgr().getMapData().setMapBestScore(currentMapID, totalScore);
			
			// 미션 처리
			int oldMapRank = StageIngameMgr.instance().getGameDataMgr().getMapData().getMapRank(currentMapID);
			
			// 최고 점수가 갱신되면서 등급이 4 이상으로 처음 오르면
			if(oldMapRank < 4 && clearGrade >= 4)
				missionData.addMissionValue(29, 1);
			
			// 최고 점수가 갱신되면서 등급이 6 이상으로 처음 오르면
			if(oldMapRank < 6 && clearGrade >= 6)
				missionData.addMissionValue(30, 1);
			
			// 맵의 베스트 등급 기록
			StageIngameMgr.instance().getGameDataMgr().getMapData().setMapRank(currentMapID, clearGrade);
			
			// 전맵 누적 점수기록.
			int totalBestScore = 0;
			// Adds up the best scores of map IDs 1 to 450 and stores the running total in mission
			// 2.
			for(int i = 0; i < 450; i++){
				int bestScores = StageIngameMgr.instance().getGameDataMgr().getMapData().getMapBestScore(i+1);
				totalBestScore += bestScores;
				// 누적 점수를 미션에 기록
				missionData.setMissionValue(2, totalBestScore);
			}
			
		}
		
		// 특수 페이지 오픈 확인
		GameCommonUtil.specialPageOpenCheck();
		
		// Map IDs divisible by 9, such as 18, take the page branch and look at whether page
		// currentPageID + 1 is open. Pages from 50 up have no next page.
		if(currentMapID % 9 == 0){
			if(currentPageID < 50){
				//최종 판 클리어면서 마지막 페이지가 아닌 경우
				boolean isNextPageOpen = StageIngameMgr.instance().getGameDataMgr().getMapData().getPageOpend(currentPageID + 1);
				if(isNextPageOpen){
					nextPlayCheck = NEXTPLAY_OPEN;
				}
				else{
					nextPlayCheck = NEXTPLAY_LOCK;
				}
			}
			else{
				nextPlayCheck = NEXTPLAY_NOT;
			}
		}
		else{
			//현재 맵에 해당하는 자료 가져옴.
			GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
			GameRscMgr.MapDataBase currMapData = rscMgr.getMapDataBase(currentMapID);
			// Example: on map 17 this checks map 18. If map 18 is still locked, it is opened here
			// when the grade meets the map's clear level, and otherwise the state becomes
			// NOT_CLEAR.
			boolean isNextMapOpen = StageIngameMgr.instance().getGameDataMgr().getMapData().getMapOpend(currentMapID +1);
			if(isNextMapOpen)
			{
				nextPlayCheck = NEXTPLAY_OPEN;
			}
			else 
			{
				if(clearGrade >=currMapData.getClearLevel())
				{
					StageIngameMgr.instance().getGameDataMgr().getMapData().setMapOpend(currentMapID+1);
					nextPlayCheck = NEXTPLAY_OPEN;
				}
				else
				{
					nextPlayCheck = NEXTPLAY_NOT_CLEAR;
				}
			}
		}

		// The challenge succeeds when the total score reaches the goal. A success adds the reward
		// plus the title bonus to this screen's cookies and counts mission 7.
		challenging = GameMgr.instance().getChallengeMgr().isExcuted();
		if(challenging){
			ChallengeMgr challengeMgr = GameMgr.instance().getChallengeMgr();
			challengeSuccess = totalScore >= challengeMgr.getGoal();
			if(challengeSuccess){
				int cookies = challengeMgr.getReward();
				cookies += TitleMgr.challengeBonus();
				getCookies += cookies;
				missionData.addMissionValue(7, 1);
				aniChallenge = GameMgr.instance().getPregameRscMgr().getCommonRsc().aniChallengeSuccess;
			}
			else{
				aniChallenge = GameMgr.instance().getPregameRscMgr().getCommonRsc().aniChallengeFail;
			}
			aniChallenge.start(true);	
		}
		else{
			if(aniChallenge != null){
				aniChallenge.stop();
			}
		}
		
		
		// The cookie count, including any challenge reward, is credited once here. The challenge
		// is then reset so it does not carry into the next game.
		GameMgr.instance().getGameDataMgr().getUserData().addCookie(getCookies);
		GameMgr.instance().getChallengeMgr().init();

		// Terminated-obstacle counts at indexes 1 to 10 feed missions 8 to 17, each index plus 7.
		// A mission is only touched when its count is positive.
		int[] obsTerminatedCounts = scoreData.getObsTerminatedCounts();
		// 미션에 해당 장애물들의 수량만큼 추가.
		if(obsTerminatedCounts[1] > 0)
			missionData.addMissionValue(8, obsTerminatedCounts[1]);
		if(obsTerminatedCounts[2] > 0)
			missionData.addMissionValue(9, obsTerminatedCounts[2]);
		if(obsTerminatedCounts[3] > 0)
			missionData.addMissionValue(10, obsTerminatedCounts[3]);
		if(obsTerminatedCounts[4] > 0)
			missionData.addMissionValue(11, obsTerminatedCounts[4]);
		if(obsTerminatedCounts[5] > 0)
			missionData.addMissionValue(12, obsTerminatedCounts[5]);
		if(obsTerminatedCounts[6] > 0)
			missionData.addMissionValue(13, obsTerminatedCounts[6]);
		if(obsTerminatedCounts[7] > 0)
			missionData.addMissionValue(14, obsTerminatedCounts[7]);
		if(obsTerminatedCounts[8] > 0)
			missionData.addMissionValue(15, obsTerminatedCounts[8]);
		if(obsTerminatedCounts[9] > 0)
			missionData.addMissionValue(16, obsTerminatedCounts[9]);
		if(obsTerminatedCounts[10] > 0)
			missionData.addMissionValue(17, obsTerminatedCounts[10]);
		// Mission 0 is increased by this run's pair count before checkAllMission evaluates every
		// mission.
		missionData.addMissionValue(0, scoreData.getPairCount());	     
		
		// 전체 미션 체크
		missionData.checkAllMission();
		
		// 이벤트 젬블릭 보너스 연결
		for(int i = 0; i < 7; i++){
			// Each of the seven bonus flags set during the run marks the matching bonus letter in
			// user data.
			if(scoreData.getPeltariaBonusMahjongCounts(i) == true)
				GameMgr.instance().getGameDataMgr().getUserData().setBonusAlphabet(i);
		}
		
		// Map and user data are saved only after all the changes above have been applied.
		StageIngameMgr.instance().getGameDataMgr().getMapData().save();
		StageIngameMgr.instance().getGameDataMgr().getUserData().save();

		// 첫 게임 플레이후 처리되는 로직
		TutorialMgr.firstClear();
		
		// The first-clear tutorial hook runs after every clear. Maps 9 and 18 also trigger their
		// own hooks.
		if(currentMapID == 9)
			TutorialMgr.firstClearMapId9();
		else if(currentMapID == 18) 
			TutorialMgr.firstClearMapId18();
	}
	
	


	@Override
	public void proc() {

		// 첫 게임후 처리되는 로직
		if(TutorialMgr.IS_ENDED_TUTORIAL)
		{
			// The flag is cleared before the dialog opens, so the rating request appears only
			// once.
			TutorialMgr.IS_ENDED_TUTORIAL = false;
			
			SimpleDialogMaker.showSimpleYesNoDialog("재미있게 즐기고 계신가요? 여러분의 관심과 사랑이 게임을 개발 하는데 큰 힘이 됩니다! 평점 또는 댓글을 등록 하시겠습니까? (200쿠키 지급)", 
					new DialogYesNo.OnResultListenerYesNo(){
				@Override
				public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
					// Only result code 1 opens the rating action, grants 200 cookies, saves user
					// data and starts the confirmation timer.
					if(resultCode == 1){
						GameMgr.instance().getExternalMgr().executeGoActionSachun2();
						GameMgr.instance().getGameDataMgr().getUserData().addCookie(200);
						GameMgr.instance().getGameDataMgr().getUserData().save();
						startTime_CommentCookie = timer.getCurrentTime();
					}
				}
			});	
		}
		

		// 200cookie 받았습니다 confirm 보여주기
		if(startTime_CommentCookie != 0)
		{
			long currTime = timer.getCurrentTime();
			// The confirmation appears 1400 ms after the reward. Resetting the timer to 0 makes it
			// show only once.
			if(currTime >= startTime_CommentCookie + WAIT_TIME)
			{
				startTime_CommentCookie = 0;			
				SimpleDialogMaker.showSimpleConfirmDialog("200쿠키를 받았습니다.");
			}
		}
		
		// 등급별 사운드
		if(effectSoundStartTime != -1)
		{
			long currTime = timer.getCurrentTime();
			// The grade sound plays once, 1500 ms after the stage starts. -1, which the clock
			// can't give, means it has already played.
			if(currTime > effectSoundStartTime + 1500)
			{
				GameMgr.instance().getSoundMgr().playEffectSound(getSoundGrade(clearGrade));
				effectSoundStartTime = -1;
			}
		}
		
		// 클리어 연출 제어
		if(appearStartTime != -1)
		{
			long currTime = timer.getCurrentTime();
			// Staged reveal measured from appearStartTime. Nothing shows for 300 ms, the cookie
			// row at 300, the record panel at 600, and the grade at 900. Setting the start time
			// to -1 makes the clear animation start only once; after that proc only advances the
			// animations.
			if(currTime < appearStartTime + 300)
			{
				// 아직 아무것도 표시하지 않는다.
			}			
			else if(currTime < appearStartTime + 600)
			{
				appear1st = true;
			}
			else if(currTime < appearStartTime + 900)
			{
				appear1st = true;
				appear2nd = true;
			}
			else 
			{
				appear1st = true;
				appear2nd = true;
				appear3rd = true;
				appearStartTime = -1;
				aniGameClearCurr.start(true);
			}
		}
		else
		{
			// Once the reveal has finished, the clear and challenge animations advance every
			// frame.
			if(aniGameClearCurr != null)
				aniGameClearCurr.proc();
			
			if(challenging){
				aniChallenge.proc();
			}
		}
	}

	/**
	 * The record panel is drawn first, then the grade, then the cookie row, so later parts are
	 * painted over earlier ones where they overlap.
	 */
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		
		//레코드	
		if(appear2nd == true)
		{
			int RecordContentX;
			int RecordContentY;
			RecordContentX = basex + 240;
			// The record panel is centred 240 px right of and 500 px below the base point.
			RecordContentY = basey + 400 + 100;
			drawRecordContent(canvas, RecordContentX, RecordContentY);			
		}

		if(appear3rd == true)
		{
			int gradeCenterPosX;
			int gradeCenterPosY;
			gradeCenterPosX = 240;
			gradeCenterPosY = 230;
			drawGrade(canvas, gradeCenterPosX, gradeCenterPosY);

		}
		
		if(appear1st == true)
		{
			// 쿠키
			int cookiePosX;
			int cookiePosY;
			cookiePosX = 10;
			cookiePosY = 710;
			drawGetCookie(canvas, cookiePosX, cookiePosY);

			if(aniChallenge != null){
				int ChallengePosX;
				int ChallengePosY;
				ChallengePosX = 80;
				ChallengePosY = 680;
				aniChallenge.draw(canvas, ChallengePosX, ChallengePosY);
			}
		}
	}
	
	/**
	 * The clear animation, the grade icon and the total-score text are all placed relative to the
	 * same point.
	 */
	void drawGrade(Canvas canvas, int basex, int basey){
		int clearAniposX;
		int clearAniposY;
		clearAniposX = basex;
		clearAniposY = basey;
		if(aniGameClearCurr != null)
			aniGameClearCurr.draw(canvas, clearAniposX, clearAniposY);
		
		// The grade icon is indexed by clearGrade, so it relies on the grade staying between 0 and
		// 7.
		imgIconGrades[clearGrade].draw(canvas, clearAniposX, clearAniposY);
		
		int totalScorePosX;
		int totalScorePosY;		
		totalScorePosX = clearAniposX;
		totalScorePosY = clearAniposY + 160;
		
		
		// The total score is drawn 160 px below the grade icon.
		imgTextTotalScoreNumber.draw(canvas, strTotalScore, totalScorePosX, totalScorePosY,
				5, -5);
				
		
	}
	
	
	/**
	 * Centres the record background on the given point by subtracting half its bitmap size. It
	 * then draws three numbers 60 px apart: max combo, time bonus and score.
	 */
	void drawRecordContent(Canvas canvas, int basex, int basey){		
		// 기록내역 백그라운드
		int bgPosX;
		int bgPosY;
		bgPosX = basex - imgBgRecord.getBmp().getWidth() / 2;
		bgPosY = basey - imgBgRecord.getBmp().getHeight() / 2;
		imgBgRecord.draw(canvas, bgPosX, bgPosY);

		int iconPosX;
		int iconPosY;
		iconPosX = bgPosX + 30;
		iconPosY = bgPosY + 120;
		imgIconRecord.draw(canvas, iconPosX, iconPosY);
		
		
		int recodeGepY;
		recodeGepY = 60;
		// The numbers start 15 px to the right of the record icon's bitmap.
		int recodePosX = iconPosX + imgIconRecord.getBmp().getWidth() + 15;
		int recodePosY = iconPosY;
		numberRecordDraw.draw(canvas, Integer.toString(maxCombo), recodePosX, recodePosY, 0, -15);
		recodePosY += recodeGepY;
		numberRecordDraw.draw(canvas, Integer.toString(timeBonus), recodePosX, recodePosY, 0, -15);
		recodePosY += recodeGepY;
		numberRecordDraw.draw(canvas, Integer.toString(score), recodePosX, recodePosY, 0, -15);
	}
	
	
	/**
	 * Draws the cookie icon with the cookies earned in this run beside it.
	 */
	void drawGetCookie(Canvas canvas, int basex, int basey){
		int cookieIconPosX;
		int cookieIconPosY;
		
		cookieIconPosX = basex;
		cookieIconPosY = basey;
		imgIconGetCookie.draw(canvas, basex, basey);
		
		// The count overlaps the icon's right edge by 9 px and sits 20 px below its top.
		int couponNumberPosX = cookieIconPosX + imgIconGetCookie.getBmp().getWidth() - 9;
		int couponNumberPosY = cookieIconPosY + 20;
		numberCookieDraw.draw(canvas, Integer.toString(getCookies), couponNumberPosX, couponNumberPosY, 0, -13);
	}
	
	
	/**
	 * Each of the three touch handlers returns true, so every touch is reported as handled.
	 */
	@Override
	public boolean onTouchDown(int tx, int ty) {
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
	
	/**
	 * 다음 맵에 대한 로직
	 */
	void executeNextMap(){
		
		// The next-map button runs this once the tutorial gate passes. What it does depends only
		// on nextPlayCheck as last set by init() or the buy-map dialog.
		switch(nextPlayCheck){
			case NEXTPLAY_NOT:
				SimpleDialogMaker.showSimpleConfirmDialog("현재 마지막페이지 입니다. 다음 맵이 없습니다.");
				break;
				
			case NEXTPLAY_NOT_CLEAR:
			{
				GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
				GameRscMgr.MapDataBase currMapData = rscMgr.getMapDataBase(currentMapID);
				
				// The required grade comes from the current map's clear level and is turned into
				// its display name by rankI2A.
				String explain = String.format("다음 맵은 잠겨있습니다. 현재 맵을 %s 등급으로 클리어 하셔야 합니다.", GameCommonUtil.rankI2A(currMapData.getClearLevel()) );
				SimpleDialogMaker.showSimpleConfirmDialog(explain);
				break;
			}
			case NEXTPLAY_LOCK:
				// When the next page is a special page, its hint shows instead of the purchase.
				if(!GameCommonUtil.isSpecialPageOpen(currentPageID + 1))
				{
					SimpleDialogMaker.showSimpleConfirmDialog("다음 맵이 잠겨 있습니다.", new OnResultListener() {
						@Override
						public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
							isBuyMap();
						}
					});
				}
				break;
				
			case NEXTPLAY_OPEN:
			{
				GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
				// 다음 맵으로 이동
				int nextMapID = optionData.getCurrentMapID() + 1;
		    	optionData.setCurrentMapID(nextMapID);
				//현재 스테이지 타입을 인게임으로 돌려서 다음 맵이 되도록 해준다.
				GameMgr.instance().goNextStage(8);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 다음 페이지 맵 구매를 위한 다이얼로그 창을 띄움.
	 */
	private void isBuyMap(){
		// The buy dialog is offered for the page after the one stored in option data.
		int buyOnePageId = GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage();
		
		DialogBuyMap.BaseData baseData = new DialogBuyMap.BaseData();
		baseData.pageID = buyOnePageId +1;	 //다음페이지
					
		baseData.resultListener = new OnResultListener(){
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				// A purchase made in the dialog sets OPEN, so the next press of the next-map button
				// moves on.
				nextPlayCheck = NEXTPLAY_OPEN;
			}
		};

		DialogBuyMap dlg = new DialogBuyMap(baseData);
		dlg.start();
	}
	/**
	 * 튜토리얼(인덱스 8)을 진행했는지 확인하고, 아직이면 안내 창을 띄운다.
	 * @return 진행했으면 true
	 */
	private boolean tutorialLimitOpend()
	{
		// Both the replay and next-map buttons go through this check. If tutorial 8 has not been
		// played, the player is shown a prompt and the press does nothing else.
		int idx = 8;
		
		HashMap<Integer, GameDataMgr.TurorialData.TutorialBase> tutorials = 
				GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
		//해당 인덱스를 가져와서 실행 유무를 판별한다.
		boolean result = tutorials.get(idx).isPlayed(); 

		if(result == false) //아직 튜토리얼이 종료가 안 되었을때,
		{
				SimpleDialogMaker.showSimpleConfirmDialog("[메뉴]버튼을 선택해주세요.");
		}
		
		return result;
	}	
	
}
