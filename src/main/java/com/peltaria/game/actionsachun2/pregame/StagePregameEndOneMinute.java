/*
 * Shows the result screen after a one-minute game, saves its scores and credits the cookies
 * earned. start() takes the clear-screen resources from the pregame resource manager, builds the
 * menu, replay and rank buttons and three digit fonts, then calls init(). init() computes the
 * total from max combo plus score, adds the cookies to the user data, raises the day, week and
 * all-time bests, and saves. Every frame, proc() moves a timed three-step reveal through the
 * appear flags, and render() draws each part only once its flag is set. end() destroys the image
 * texts and title this stage uses and ends the shared clear resources.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public class StagePregameEndOneMinute extends StageBase {
	/**
	 * Upper limit that init() applies to the total, the combo and the score before formatting
	 * them, so each shown number has at most nine digits.
	 */
	public static final int SCORE_MAX = 999999999; 
	
	private GAAni		aniOneMinuteBg;
	/**
	 * Started in init() only when the total beats the all-time best, but proc() and render() call
	 * it every frame whether or not it was started.
	 */
	private GAAni		aniOneMinuteNewRecode;
	private GAImg		imgOneMinuteStrScore;
	private GAImg		imgIconGetCookie;
	private GAImg		imgNumberRecord;
	private GANumberDraw	numberCookieDraw;
	
	private GAImageText	imgTextBestScoreInfo;
	private GAImageText	imgTextScore;
	private GAImageText	imgTextTotalScore;
	private GAImg		imgBestScoreInfo;
	private GAImageButton2State	btnRank;
	
	private GAImg		imgOneMinuteStrCombo;
	
	/**
	 * Formatted once in init(); render() and drawContent() only draw them.
	 */
	private String strTotalScore;
	private String strBestScoreDay;
	private String strBestScoreWeek;
	private String strBestScoreAll;
	private String strCombo;
	private String strScore;
	/**
	 * After init() these hold the saved bests raised to the current total where it was higher.
	 */
	private int bestScoreDay;
	private int bestScoreWeek;
	private int bestScoreAll;
	private int currScore;
	private int getCookies;
	
	/**
	 * Start of the reveal in timer units; proc() sets it to -1 once all three steps have appeared.
	 */
	private long appearStartTime;
	/**
	 * The reveal sets these in order: the first shows the cookie count, the second the board and
	 * record banner, the third the score content and then the rank button.
	 */
	private boolean appear1st;
	private boolean appear2nd;
	private boolean appear3rd;
	
	private GAImg	imgTitleOneminute;
	
	/**
	 * Lets proc() add btnRank exactly once.
	 */
	private boolean	isbutton;

	@Override
	public void start() {
		super.start();
		
		// The clear resources are started before their references are copied below; end() ends
		// them again.
		GameMgr.instance().getPregameRscMgr().getClearRsc().start();
		PregameRscMgr.ClearRsc rscMgr = GameMgr.instance().getPregameRscMgr().getClearRsc();
		aniOneMinuteBg = rscMgr.aniOneMinuteBg;
		aniOneMinuteBg.start(true);
		aniOneMinuteNewRecode = rscMgr.aniOneMinuteNewRecode;
		imgOneMinuteStrCombo = rscMgr.imgOneMinuteStrCombo;
		imgOneMinuteStrScore = rscMgr.imgOneMinuteStrScore;
		imgIconGetCookie = rscMgr.imgIconGetCookie;
		imgNumberRecord = rscMgr.imgNumberRecord;
		
		imgBestScoreInfo = rscMgr.imgOneMinuteBestScoreInfo;
	
		imgTitleOneminute = rscMgr.imgTitleOneminute;
		
		GAImageButton2State btnMenu = GameMgr.instance().pregameCommonUI.makeMenuButton();
		addControl(280,700, btnMenu);
		
		//add rank button
		btnRank = GameMgr.instance().pregameCommonUI.makeRankButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				GameCommonUtil.goNextStage(21);
			}
		});
		// the rank button is added in proc() once all content has appeared
		isbutton = false;
		
		// If the daily check passes, the replay button sets the mahjong kind count to 5 and
		// returns to the one-mode lobby; otherwise it shows the lock dialog. The effect sound
		// plays in both cases.
		GAImageButton2State btnReplay = GameMgr.instance().pregameCommonUI.makeReplayButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				if(GameCommonUtil.oneModeLockTodayIsPlayChack()){
					final short allMahjongKind = 5;
					GameMgr.instance().getGameRscMgr().
					setOneMinuteModeMahjongKindCount(allMahjongKind);
					GameMgr.instance().goStageOneModeLobby();
				}
				else
				{
					GameCommonUtil.oneModeLockDialog();
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(375,700, btnReplay);
		
		// proc() measures the reveal steps from this moment.
		appearStartTime = timer.getCurrentTime();
		appear1st = false;
		appear2nd = false;
		appear3rd = false;
		
		// Each GAImageText maps characters to images. The total and score fonts also map the
		// suffix character that init() appends, so a formatted string like "3412" plus suffix is
		// drawn wholly from images; the best-score font maps only digits, matching
		// Integer.toString output.
		GAImageText.SrcData imgTextTotalScoreSrcData = new GAImageText.SrcData();
		imgTextTotalScoreSrcData.add('0', rscMgr.imgOneMinuteNumberFontTotalScore[0]);
		imgTextTotalScoreSrcData.add('1', rscMgr.imgOneMinuteNumberFontTotalScore[1]);
		imgTextTotalScoreSrcData.add('2', rscMgr.imgOneMinuteNumberFontTotalScore[2]);
		imgTextTotalScoreSrcData.add('3', rscMgr.imgOneMinuteNumberFontTotalScore[3]);
		imgTextTotalScoreSrcData.add('4', rscMgr.imgOneMinuteNumberFontTotalScore[4]);
		imgTextTotalScoreSrcData.add('5', rscMgr.imgOneMinuteNumberFontTotalScore[5]);
		imgTextTotalScoreSrcData.add('6', rscMgr.imgOneMinuteNumberFontTotalScore[6]);
		imgTextTotalScoreSrcData.add('7', rscMgr.imgOneMinuteNumberFontTotalScore[7]);
		imgTextTotalScoreSrcData.add('8', rscMgr.imgOneMinuteNumberFontTotalScore[8]);
		imgTextTotalScoreSrcData.add('9', rscMgr.imgOneMinuteNumberFontTotalScore[9]);
		imgTextTotalScoreSrcData.add('점', rscMgr.imgOneMinuteStrTotalScore);
		imgTextTotalScore = new GAImageText(imgTextTotalScoreSrcData);
		
		GAImageText.SrcData imgTextScoreSrcData = new GAImageText.SrcData();
		imgTextScoreSrcData.add('0', rscMgr.imgOneMinuteNumberFontScore[0]);
		imgTextScoreSrcData.add('1', rscMgr.imgOneMinuteNumberFontScore[1]);
		imgTextScoreSrcData.add('2', rscMgr.imgOneMinuteNumberFontScore[2]);
		imgTextScoreSrcData.add('3', rscMgr.imgOneMinuteNumberFontScore[3]);
		imgTextScoreSrcData.add('4', rscMgr.imgOneMinuteNumberFontScore[4]);
		imgTextScoreSrcData.add('5', rscMgr.imgOneMinuteNumberFontScore[5]);
		imgTextScoreSrcData.add('6', rscMgr.imgOneMinuteNumberFontScore[6]);
		imgTextScoreSrcData.add('7', rscMgr.imgOneMinuteNumberFontScore[7]);
		imgTextScoreSrcData.add('8', rscMgr.imgOneMinuteNumberFontScore[8]);
		imgTextScoreSrcData.add('9', rscMgr.imgOneMinuteNumberFontScore[9]);
		imgTextScoreSrcData.add('점', rscMgr.imgOneMinuteStrPoint);
		imgTextScore = new GAImageText(imgTextScoreSrcData);

		GAImageText.SrcData imgTextBestScoreInfoSrcData = new GAImageText.SrcData();
		imgTextBestScoreInfoSrcData.add('0', rscMgr.imgOneMinuteNumberFontBestScoreInfo[0]);
		imgTextBestScoreInfoSrcData.add('1', rscMgr.imgOneMinuteNumberFontBestScoreInfo[1]);
		imgTextBestScoreInfoSrcData.add('2', rscMgr.imgOneMinuteNumberFontBestScoreInfo[2]);
		imgTextBestScoreInfoSrcData.add('3', rscMgr.imgOneMinuteNumberFontBestScoreInfo[3]);
		imgTextBestScoreInfoSrcData.add('4', rscMgr.imgOneMinuteNumberFontBestScoreInfo[4]);
		imgTextBestScoreInfoSrcData.add('5', rscMgr.imgOneMinuteNumberFontBestScoreInfo[5]);
		imgTextBestScoreInfoSrcData.add('6', rscMgr.imgOneMinuteNumberFontBestScoreInfo[6]);
		imgTextBestScoreInfoSrcData.add('7', rscMgr.imgOneMinuteNumberFontBestScoreInfo[7]);
		imgTextBestScoreInfoSrcData.add('8', rscMgr.imgOneMinuteNumberFontBestScoreInfo[8]);
		imgTextBestScoreInfoSrcData.add('9', rscMgr.imgOneMinuteNumberFontBestScoreInfo[9]);
		imgTextBestScoreInfo = new GAImageText(imgTextBestScoreInfoSrcData);
		
	
		//getCookies
		GANumberDraw.BaseData numberCookieDrawData = new GANumberDraw.BaseData();
		numberCookieDrawData.allCount = 10;
		numberCookieDrawData.imgNumber = imgNumberRecord;
		numberCookieDraw = new GANumberDraw(numberCookieDrawData);
		
		// Runs after the fonts and aniOneMinuteNewRecode are assigned, because it may start the
		// banner.
		init();
		
		//sound
		GameMgr.instance().getSoundMgr().playBGM(5, false);
	}

	@Override
	public void end() {
		super.end();
		
		imgTextTotalScore.destroy();
		imgTextScore.destroy();
		imgTextBestScoreInfo.destroy();
		
		GameMgr.instance().getPregameRscMgr().getClearRsc().end();
		imgTitleOneminute.destroy();
		imgTitleOneminute = null;
		
		aniOneMinuteBg = null;
		aniOneMinuteNewRecode = null;
		imgOneMinuteStrCombo = null;
		imgOneMinuteStrScore = null;
		imgBestScoreInfo = null;
		
	}

	private void init() {
		GameDataMgr.MissionData missionData = 
			GameMgr.instance().getGameDataMgr().getMissionData();
	
		GameDataMgr.OneMinuteData oneMinuteData = GameMgr.instance().getGameDataMgr().getOneMinute();
		bestScoreAll = oneMinuteData.getAllScore();
		bestScoreWeek = oneMinuteData.getWeekScore();
		bestScoreDay = oneMinuteData.getDayScore();
		GameDataMgr.CurrentData.ScoreData scoreData = GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
		int maxCombo = scoreData.getComboMax();
		int score = scoreData.getScore();
		// Example: max combo 12 and score 3400 give a total of 3412, which is also what the bests
		// are compared against.
		int totlaScore = maxCombo + score;
		// Each value is clamped on its own, so a score of 999999995 with combo 10 shows a total of
		// 999999999 while the score stays unchanged.
		if(totlaScore > SCORE_MAX) { totlaScore = SCORE_MAX; };
		if(maxCombo > SCORE_MAX) { maxCombo = SCORE_MAX; };
		if(score > SCORE_MAX) { score = SCORE_MAX; };
		
		strTotalScore = String.format("%d점", totlaScore);
		strCombo = String.format("%d점", maxCombo);
		strScore = String.format("%d점", score);
		currScore = totlaScore;

		// add the cookies earned in this game
		getCookies = scoreData.getCookie();
		// The cookies are credited at once and written by the user-data save below.
		GameMgr.instance().getGameDataMgr().getUserData().addCookie(getCookies);
		
		//one minite score save
		if(currScore > bestScoreDay)
		{
			bestScoreDay = currScore;
			oneMinuteData.setDayScore(bestScoreDay);
		}
		if(currScore > bestScoreWeek)
		{
			bestScoreWeek = currScore;
			oneMinuteData.setWeekScore(bestScoreWeek);
		}
		// Only a new all-time best starts the banner, stores the total as mission value 3 and
		// rechecks all missions.
		if(currScore > bestScoreAll)
		{
			bestScoreAll = currScore;
			oneMinuteData.setAllScore(bestScoreAll);
			aniOneMinuteNewRecode.start(true);
			missionData.setMissionValue(3, currScore);//set max score
			missionData.checkAllMission();
		}
		// Both saves run even when no best changed.
		oneMinuteData.save();
		StageIngameMgr.instance().getGameDataMgr().getUserData().save();
		
		// Built after the updates, so the panel shows any new best.
		strBestScoreDay = Integer.toString(bestScoreDay);
		strBestScoreWeek = Integer.toString(bestScoreWeek);
		strBestScoreAll = Integer.toString(bestScoreAll);
	}
	
	@Override
	public void proc() {
		// Reveal timeline after appearStartTime: before 300 nothing, from 300 the first step, from
		// 600 the second, from 900 all three and the timer stops. Example: at start+650 the first
		// and second flags are set. A frame that lands past 900 sets all three at once, and flags
		// are never cleared.
		GameMgr.instance().pregameCommonUI.procCookie();
		
		aniOneMinuteBg.proc();
		aniOneMinuteNewRecode.proc();
		
		if(appearStartTime != -1)
		{
			long currTime = timer.getCurrentTime();
			if(currTime >= appearStartTime + 100*3)
			{
				if(currTime < appearStartTime + 100*6)
				{
					appear1st = true;
				}
				else if(currTime < appearStartTime + 100*9)
				{
					appear1st = true;
					appear2nd = true;
				}
				else
				{
					appear1st = true;
					appear2nd = true;
					appear3rd = true;
					// -1, which the clock can't give, marks the reveal as finished and stops this
					// timing branch; after that, only the else branch runs.
					appearStartTime = -1;
				}
			}
		}else{
			// Runs on the first frame after the reveal ends, so the rank button appears only once
			// all content is visible.
			if(appear3rd && !isbutton)
			{
				addControl(200 , 525, btnRank);
				isbutton = true;
			}
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		
		// The title and drawContent() use the basex/basey offset, while the board, banner, cookie
		// count and best panel use fixed positions.
		imgTitleOneminute.draw(canvas, basex + 224, basey + 89);
		
		int cx = 240;
		int cy = 400;
		
		int boardDstx = cx + 20;
		int boardDsty = cy + 100;
		// The board is drawn before drawContent() so the score content lies on top of it.
		if(appear2nd)
		{
			aniOneMinuteBg.draw(canvas, boardDstx, boardDsty);
			
			int balloonPosX = 400;
			int balloonPosY = 230;
			aniOneMinuteNewRecode.draw(canvas, balloonPosX, balloonPosY);
		}
		
		if(appear3rd)
		{
			drawContent(canvas, basex, basey);
		}
		
		if(appear1st)
		{
			int cookiePosX = 10;
			int cookiePosY = 710;
			drawGetCookie(canvas, cookiePosX, cookiePosY);
		}
		
		// The best panel is drawn every frame, independent of the reveal, with day, week and
		// all-time rows 25 apart.
		int bestInfoPosX = 30;
		int bestInfoPosY = 230;
		imgBestScoreInfo.draw(canvas, bestInfoPosX, bestInfoPosY);
		
		int bestInfoScorePosX = bestInfoPosX + 70;
		int bestInfoScorePosY = bestInfoPosY;
		imgTextBestScoreInfo.draw(canvas, strBestScoreDay, bestInfoScorePosX, bestInfoScorePosY, 0, 0);
		bestInfoScorePosY += 25;
		
		imgTextBestScoreInfo.draw(canvas, strBestScoreWeek, bestInfoScorePosX, bestInfoScorePosY, 0, 0);
		bestInfoScorePosY += 25;
		
		imgTextBestScoreInfo.draw(canvas, strBestScoreAll, bestInfoScorePosX, bestInfoScorePosY, 0, 0);
	}

	void drawContent(Canvas canvas, int basex, int basey)
	{
		int totalPosX = basex + 420;
		int totalPosY = basey + 370;
		imgTextTotalScore.draw(canvas, strTotalScore, totalPosX, totalPosY,
				2, 0);
		
		int contentPosX = basex + 420;
		int contentPosY = basey + 435;
		int strPosX = 50;
		int strPosY = contentPosY;
		// Labels use fixed x positions while their values sit at basex + 420.
		imgOneMinuteStrCombo.draw(canvas, strPosX, strPosY);
		imgTextScore.draw(canvas, strCombo, contentPosX, contentPosY,
				2, 0);

		// The score row sits 45 below the combo row and reuses the same score font.
		contentPosY += 45;
		strPosX = 135;
		strPosY = contentPosY;
		imgOneMinuteStrScore.draw(canvas, strPosX, strPosY);
		imgTextScore.draw(canvas, strScore, contentPosX, contentPosY,
				2, 0);
	}
	
	void drawGetCookie(Canvas canvas, int basex, int basey)
	{
		int cookieIconPosX = basex;
		int cookieIconPosY = basey;
		imgIconGetCookie.draw(canvas, basex, basey);

		// The count starts 5 right of the icon's bitmap width and 20 lower than the icon.
		int cookieNumberPosX = cookieIconPosX + imgIconGetCookie.getBmp().getWidth() + 5;
		int cookieNumberPosY = cookieIconPosY + 20;

		numberCookieDraw.draw(canvas, Integer.toString(getCookies), cookieNumberPosX,
				cookieNumberPosY, 0, -15);
	}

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
		
		// A release inside the rank box reads the phone number and shows a confirm dialog when it
		// is null; the touch is consumed either way.
		if(touchBoxRank(tx, ty))
		{
			String senderPhoneNumber =  GameMgr.instance().getTelephonyMgr().getPhoneNumber();
			if(senderPhoneNumber == null)
			{
				SimpleDialogMaker.showSimpleConfirmDialog("인증되지 않은 전화번호입니다.");
			}
		}
		return true;
	}

	@Override
	public int getStageType() {
		// Fixed stage type value for this screen.
		return 22;
	}
	
	private boolean touchBoxRank(int tx, int ty)
	{
		// The box spans x 168 to 312 and y 570 to 640, edges included; (200, 600) hits, while
		// (313, 600) misses.
		int touchLeft = 168;
		int touchTop = 570;
		int touchRight = touchLeft + 144;
		int touchBottom = touchTop + 70;
		if(tx >= touchLeft && tx <= touchRight &&
		   ty >= touchTop && ty <= touchBottom)
		{
			return true;
		}
		return false;
	}
}
