/*
 * Shows a statistics screen as three tabs of horizontally swipeable pages. start() copies label
 * strings and mission, map and title values into arrays, builds a list of DrawPage objects for the
 * first tab and hands it to a PageMgr. PageMgr keeps three Page slots at -480, 0 and +480 and
 * moves them toward target offsets 50 px per proc() call. When a slot passes ±880 it wraps to the
 * far side, loads the next or previous DrawPage and updates pageIdx. Touches and the arrow buttons
 * only change the drag offset or the slot targets, and render draws the slots and a page counter.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.ButtonSwitch;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

import java.util.ArrayList;
import java.util.HashMap;

public class StageMyInfoViewBase extends StageBase {

	/**
	 * Title ids run 0 to 65 and are shown ten per page over seven title pages.
	 */
	public static final int TITLE_MAX = 66;

	/**
	 * state is read only in PageMgr.setData, where it is compared with game_record; with both at
	 * their default of 0 the comparison holds and setData fills the slots.
	 */
	public int state;
	public int game_record = 0;
	public int hunt_collect = 1;
	public int title = 2;
	
	GAImgMgr imgMgr;
	/**
	 * imgBg is drawn behind each of the three page slots and moves with its slot; end() sets it to
	 * null.
	 */
	private GAImg imgBg;
	private GAImg imgTitleMyInfo;
	
	/**
	 * Each draw page reads fixed indexes, with the heading stored at the index after the rows:
	 * strScore_Info[3], strGame_Info[6], strRecord_Info[9], strHunt_Info[10], strCollect_Info[10]
	 * and strTitle_Info[66]. So these arrays need at least 4, 7, 10, 11, 11 and 67 entries.
	 */
	private String [] strScore_Info; 
	private String [] strGame_Info; 
	private String [] strRecord_Info; 
	private String [] strHunt_Info; 
	private String [] strCollect_Info; 
	private String [] strTitle_Info; 
	/**
	 * strInfo_ETC holds the suffixes appended after numbers: index 0 for score rows, 1 for record,
	 * collect and the first four game rows, 2 for the last two game rows, 3 for hunt rows, and 4
	 * and 5 for title status.
	 */
	private String [] strInfo_ETC;

	/**
	 * Filled once by score() through title() in start(). Value i is drawn beside label i of the
	 * matching string array, so the order in which each method stores mission values decides which
	 * label a value appears under.
	 */
	private int [] score;
	private int [] game;
	private int [] record;
	private int [] hunt;
	private int [] collect;
	private boolean isTitle[];
	private String [] isGet;
	
	/**
	 * Created before the buttons so that their listeners and the touch handlers can use it. It
	 * must get setData before the first proc or render, because its slots start with no DrawPage
	 * and a target of 0.
	 */
	private PageMgr pageCurr;
	
	/**
	 * gameRecordArry is built once in start(); huntCollectArry and titleArry are rebuilt on every
	 * click of their tab button.
	 */
	private ArrayList<DrawPage> gameRecordArry;
	private ArrayList<DrawPage> huntCollectArry;
	private ArrayList<DrawPage> titleArry;

	/**
	 * Keyed by integer id. Every id read by score(), game(), hunt(), collect() and title() must be
	 * present, because HashMap.get returns null for an absent key and the following getValue call
	 * would throw.
	 */
	private HashMap<Integer, GameDataMgr.MissionData.MissionBase> missions;
	private HashMap<Integer, GameDataMgr.TitleData.TitleBase> titles;

	/**
	 * Only text size, anti-aliasing and alignment are set. paintTitleName centers headings,
	 * paintInfo right-aligns values, paintExplan keeps the default left alignment for labels and
	 * paintBlackCenterBig centers the page counter.
	 */
	private Paint paintExplan;
	private Paint paintTitleName;
	private Paint paintInfo;
	private Paint paintBlackCenterBig;
	
	/**
	 * Kept as fields so that each tab's click listener can set the down state of all three tab
	 * buttons.
	 */
	ButtonSwitch btnMyInfo1;
	ButtonSwitch btnMyInfo2;
	ButtonSwitch btnMyInfo3;

	@Override
	public void start() {
		super.start();
		
		// The MyInfo resource is started before its strings and images are read below, and end()
		// ends it again.
		GameMgr.instance().getPregameRscMgr().getMyInfoRsc().start();
		PregameRscMgr.MyInfoRsc rsc = GameMgr.instance().getPregameRscMgr().getMyInfoRsc();
		imgMgr = GameMgr.instance().getImgMgr();
		
		this.strScore_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getScoreInfo();
		this.strGame_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getGameInfo();
		this.strRecord_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getRecordInfo();
		this.strHunt_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getHuntInfo();
		this.strCollect_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getCollectInfo();
		this.strTitle_Info = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getTitleInfo();
		this.strInfo_ETC = GameMgr.instance().getPregameRscMgr().getMyInfoRsc().getInfoETC();
		
		// Init paint
		pageCurr = new PageMgr();
		
		paintExplan = new Paint();
		paintExplan.setTextSize(23);
		paintExplan.setAntiAlias(true);
		
		paintTitleName = new Paint();
		paintTitleName.setTextSize(30);
		paintTitleName.setAntiAlias(true);
		paintTitleName.setTextAlign(Paint.Align.CENTER);
		
		paintInfo = new Paint();
		paintInfo.setTextSize(23);
		paintInfo.setAntiAlias(true);
		paintInfo.setTextAlign(Paint.Align.RIGHT);
		
		paintBlackCenterBig = new Paint();
		paintBlackCenterBig.setTextSize(40);
		paintBlackCenterBig.setAntiAlias(true);
		paintBlackCenterBig.setTextAlign(Paint.Align.CENTER);

		// Set resource
		imgBg = rsc.imgInfoBg;
		imgTitleMyInfo = rsc.imgTitleMyInfo;

		GAImageButton2State btnBtnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBtnBack);

		// Each tab listener sets pageIdx to 0 before calling setData, because setData picks the
		// slots around pageIdx. Without the reset, index 6 left over from the seven title pages
		// would be out of range for a two-page list.
		btnMyInfo1 = GameMgr.instance().pregameCommonUI.makeMyInfo1Button(new GAButtonBase.OnClickListner(){
			@Override
			public void onClick(GAButtonBase b) {
				btnMyInfo1.setDown(true);
				btnMyInfo2.setDown(false);
				btnMyInfo3.setDown(false);
				pageCurr.pageIdx = 0;
				pageCurr.setData(gameRecordArry);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(20, 240, btnMyInfo1);

		btnMyInfo2 = GameMgr.instance().pregameCommonUI.makeMyInfo2Button(new GAButtonBase.OnClickListner(){
			@Override
			public void onClick(GAButtonBase b) {
				btnMyInfo1.setDown(false);
				btnMyInfo2.setDown(true);
				btnMyInfo3.setDown(false);
				pageCurr.pageIdx = 0;
				// Built fresh on each click, with the hunt page first and the collect page second.
				huntCollectArry = new ArrayList<DrawPage>();
				huntCollectArry.add(drawHuntInfo);
				huntCollectArry.add(drawCollectInfo);
				
				pageCurr.setData(huntCollectArry);
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			} 
		});
		addControl(170, 240, btnMyInfo2);

		btnMyInfo3 = GameMgr.instance().pregameCommonUI.makeMyInfo3Button(new GAButtonBase.OnClickListner(){
			@Override
			public void onClick(GAButtonBase b) {
				btnMyInfo1.setDown(false);
				btnMyInfo2.setDown(false);
				btnMyInfo3.setDown(true);
				pageCurr.pageIdx = 0;
				// The seven title pages go in id order: drawTitleInfo1 shows ids 0 to 9 and
				// drawTitleInfo7 shows ids 60 to 65.
				titleArry = new ArrayList<DrawPage>();
				titleArry.add(drawTitleInfo1);
				titleArry.add(drawTitleInfo2);
				titleArry.add(drawTitleInfo3);
				titleArry.add(drawTitleInfo4);
				titleArry.add(drawTitleInfo5);
				titleArry.add(drawTitleInfo6);
				titleArry.add(drawTitleInfo7);
				
				pageCurr.setData(titleArry);
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(320, 240, btnMyInfo3);

		// The left arrow calls pageMoveStartRight, which shifts every slot's target 480 to the
		// right so the previous page slides in from the left. The right arrow does the opposite
		// and brings in the next page.
		GAImageButton2State btnLeft = GameMgr.instance().pregameCommonUI.makeSideArrowLeft(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				pageCurr.pageMoveStartRight();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(125, 665, btnLeft);

		GAImageButton2State btnRight = GameMgr.instance().pregameCommonUI.makeSideArrowRight(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				pageCurr.pageMoveStartLeft();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(295, 665, btnRight);

		GAImageButton2State btnRank = GameMgr.instance().pregameCommonUI.makeRankButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				GameMgr.instance().goNextStage(21);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(190, 710, btnRank);

		NoneImageButton btnCookie = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookie);
		
		//------------------------------------------------------Score-Collect-Record-Hunt
		missions = GameMgr.instance().getGameDataMgr().getMissionData().getMissions();
		titles = GameMgr.instance().getGameDataMgr().getTitleData().getTitles();
		
		// The maps must be read before these calls, and title() must run after strInfo_ETC is set
		// because it copies strings from it into isGet.
		score();
		game();
		record();
		hunt();
		collect();
		title();
		
		// The first tab's list is passed to setData only after the value arrays exist, since the
		// draw pages read those arrays on every frame.
		gameRecordArry = new ArrayList<DrawPage>();
		gameRecordArry.add(drawScore_Game_Info);
		gameRecordArry.add(drawRecordInfo);
		
		pageCurr.setData(gameRecordArry);
		
		// The first tab is shown pressed to match the list just passed to setData.
		btnMyInfo1.setDown(true);
		btnMyInfo2.setDown(false);
		btnMyInfo3.setDown(false);
	}
	
	/**
	 * score[0] and score[1] come from mission ids 1 and 2, and score[2] from the one-minute data
	 * total. Each is drawn with strInfo_ETC[0] appended.
	 */
	void score(){
		score = new int[3];
		score[0] = missions.get(1).getValue();
		score[1] = missions.get(2).getValue();
		
		GameDataMgr.OneMinuteData oneMinuteData = GameMgr.instance().getGameDataMgr().getOneMinute();
		score[2] = oneMinuteData.getAllScore();
	}
	
	/**
	 * Mission ids are stored in the order 28, 31, 32, 33, 7, 6. drawScore_Game_Info shows game[0]
	 * over 450, game[1] to game[3] over 50, and the last two with strInfo_ETC[2].
	 */
	void game(){
		game = new int[6];
		game[0] = missions.get(28).getValue();
		game[1] = missions.get(31).getValue();
		game[2] = missions.get(32).getValue();
		game[3] = missions.get(33).getValue();
		game[4] = missions.get(7).getValue();
		game[5] = missions.get(6).getValue();
	}

	/**
	 * Rank counts are read from index 7 down to 0 into record[0] to record[7], and record[8] is
	 * their sum. With 2 at rank 7, 1 at rank 3 and 0 elsewhere, record[0] is 2, record[4] is 1 and
	 * record[8] is 3, drawn as "3/450" plus a suffix.
	 */
	void record(){
		record = new int[9];
		int total = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(7) + 
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(6) + 
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(5) +
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(4) +
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(3) +
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(2) +
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(1) +
				GameMgr.instance().getGameDataMgr().getMapData().getRankCount(0);
		record[0] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(7);
		record[1] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(6);
		record[2] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(5);
		record[3] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(4);
		record[4] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(3);
		record[5] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(2);
		record[6] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(1);
		record[7] = GameMgr.instance().getGameDataMgr().getMapData().getRankCount(0);
		record[8] = total;
	}
	
	/**
	 * The mission ids are not ascending (9, 8, 12, 10, 11, 13, 15, 14, 16, 17). hunt[i] is drawn
	 * next to strHunt_Info[i], so reordering these lines moves values to different labels.
	 */
	void hunt(){
		hunt = new int[10];
		hunt[0] =  missions.get(9).getValue();
		hunt[1] =  missions.get(8).getValue();
		hunt[2] =  missions.get(12).getValue();
		hunt[3] =  missions.get(10).getValue();
		hunt[4] =  missions.get(11).getValue();
		hunt[5] =  missions.get(13).getValue();
		hunt[6] =  missions.get(15).getValue();
		hunt[7] =  missions.get(14).getValue();
		hunt[8] =  missions.get(16).getValue();
		hunt[9] =  missions.get(17).getValue();
	}

	/**
	 * The ids run 22, 19, 20, 21, 18, 23, 24, 25, 27, 26. collect[1] to collect[4] are drawn as a
	 * count out of 10 and the others as a plain count.
	 */
	void collect(){
		collect = new int[10];
		collect[0] = missions.get(22).getValue();
		collect[1] = missions.get(19).getValue();
		collect[2] = missions.get(20).getValue();
		collect[3] = missions.get(21).getValue();
		collect[4] = missions.get(18).getValue();
		collect[5] = missions.get(23).getValue();
		collect[6] = missions.get(24).getValue();
		collect[7] = missions.get(25).getValue();
		collect[8] = missions.get(27).getValue();
		collect[9] = missions.get(26).getValue();
	}

	/**
	 * One flag per title id 0 to 65, and every id must be present in titles. isGet holds the
	 * status string drawn beside each row: strInfo_ETC[4] when the flag is true, otherwise
	 * strInfo_ETC[5]. So strInfo_ETC needs at least 6 entries.
	 */
	void title(){
		isTitle = new boolean[TITLE_MAX];
		isGet = new String[TITLE_MAX];

		for(int i=0; i< TITLE_MAX; i++)
			isTitle[i] = titles.get(i).getValue();
		
		for(int i=0; i< TITLE_MAX; i++)
			if(isTitle[i]){
				isGet[i] = strInfo_ETC[4];
			}
			else 
				isGet[i] = strInfo_ETC[5];
	}
	
	@Override
	public void end() {
		// render and Page.draw dereference imgTitleMyInfo and imgBg, so neither may run after
		// end() sets them to null.
		super.end();
		
		// Reset reference for image manager.
		this.imgBg = null;
		this.imgTitleMyInfo = null;
		
		// Free resource
		GameMgr.instance().getPregameRscMgr().getMyInfoRsc().end();
	}

	@Override
	public void proc() {
		// Sliding, wrapping and drag rollback each advance one step per proc() call, so every
		// speed in PageMgr is measured per call, not per unit of time.
		pageCurr.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// The title image is drawn at (224, 89) and the cookie display at (440, 190) relative to
		// the base. The pages and the counter come last and appear on top.
		int logoPosX = basex + 224;
		int logoPosY = basey + 89;
		this.imgTitleMyInfo.draw(canvas, logoPosX, logoPosY);
		
		int loobyCookiePosX = basex + 440;
		int loobyCookiePosY = basey + 190;
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, loobyCookiePosX, loobyCookiePosY);

		pageCurr.draw(canvas, basex, basey);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Every touch event is forwarded to pageCurr and the handler returns true wherever the
		// touch lands.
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
	
	@Override
	public int getStageType() {
		return 32;
	}
	
	// Draw Page
	public class DrawPage
	{
		/**
		 * The base draw does nothing; each page is an anonymous subclass that overrides it.
		 * Because DrawPage is a non-static inner class, each page reads the stage's arrays and
		 * paints when it draws, so these field initializers can run before start() fills the
		 * arrays.
		 */
		void draw(Canvas canvas, int basex, int basey){};
	}
	
	//Title
	DrawPage drawTitleInfo1 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			// Layout shared by the title pages: the heading is centered at basex+240 and the first
			// row sits 40 below it, with each later row 30 lower. Labels start at basex+65 and
			// status strings right-align to basex+420, so ten rows run from basey+350 to
			// basey+620.
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[0], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[0], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[1], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[2], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[3], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[4], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[4], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[5], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[5], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[6], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[6], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[7], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[7], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[8], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[8], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[9], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[9], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	/**
	 * Same layout as drawTitleInfo1, for title ids 10 to 19.
	 */
	DrawPage drawTitleInfo2 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[10], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[10], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[11], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[11], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[12], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[12], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[13], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[13], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[14], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[14], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[15], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[15], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[16], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[16], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[17], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[17], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[18], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[18], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[19], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[19], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	/**
	 * Same layout, for title ids 20 to 29.
	 */
	DrawPage drawTitleInfo3 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[20], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[20], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[21], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[21], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[22], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[22], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[23], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[23], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[24], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[24], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[25], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[25], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[26], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[26], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[27], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[27], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[28], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[28], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[29], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[29], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	/**
	 * Same layout, for title ids 30 to 39.
	 */
	DrawPage drawTitleInfo4 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[30], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[30], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[31], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[31], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[32], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[32], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[33], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[33], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[34], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[34], posInfoX, posy, explanY, paintInfo);
			posy += disposY;					          
			GAString.drawMultyLineText(canvas, strTitle_Info[35], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[35], posInfoX, posy, explanY, paintInfo);	
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[36], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[36], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[37], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[37], posInfoX, posy, explanY, paintInfo);							
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[38], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[38], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[39], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[39], posInfoX, posy, explanY, paintInfo);	
		}
	};
	
	/**
	 * Same layout, for title ids 40 to 49.
	 */
	DrawPage drawTitleInfo5 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[40], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[40], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[41], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[41], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[42], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[42], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[43], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[43], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[44], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[44], posInfoX, posy, explanY, paintInfo);
			posy += disposY;				
			GAString.drawMultyLineText(canvas, strTitle_Info[45], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[45], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[46], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[46], posInfoX, posy, explanY, paintInfo);					
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[47], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[47], posInfoX, posy, explanY, paintInfo);	
			posy += disposY;
						
			GAString.drawMultyLineText(canvas, strTitle_Info[48], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[48], posInfoX, posy, explanY, paintInfo);					
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[49], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[49], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	/**
	 * Same layout, for title ids 50 to 59.
	 */
	DrawPage drawTitleInfo6 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[50], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[50], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[51], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[51], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[52], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[52], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[53], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[53], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[54], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[54], posInfoX, posy, explanY, paintInfo);
			posy += disposY;	
			GAString.drawMultyLineText(canvas, strTitle_Info[55], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[55], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[56], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[56], posInfoX, posy, explanY, paintInfo);					
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[57], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[57], posInfoX, posy, explanY, paintInfo);	
			posy += disposY;
						
			GAString.drawMultyLineText(canvas, strTitle_Info[58], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[58], posInfoX, posy, explanY, paintInfo);					
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[59], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[59], posInfoX, posy, explanY, paintInfo);

		}
	};
	
	/**
	 * The last title page has only six rows, ids 60 to 65, so it ends at basey+500 and the rest of
	 * the page stays blank.
	 */
	DrawPage drawTitleInfo7 = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			int disposY = 30;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strTitle_Info[66], posx+175, posy, explanY, paintTitleName);
			posy += disposY +10;
			GAString.drawMultyLineText(canvas, strTitle_Info[60], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[60], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[61], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[61], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[62], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[62], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strTitle_Info[63], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[63], posInfoX, posy, explanY, paintInfo);
			posy += disposY;				
			GAString.drawMultyLineText(canvas, strTitle_Info[64], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[64], posInfoX, posy, explanY, paintInfo);
			posy += disposY;				
			GAString.drawMultyLineText(canvas, strTitle_Info[65], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, isGet[65], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	//Hunt_Collect	
	DrawPage drawHuntInfo = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			// Rows are 27 apart and the first row is 40 below the heading (27+13), so the ten hunt
			// rows span basey+350 to basey+593.
			int disposY = 27;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strHunt_Info[10], posx+175, posy, explanY, paintTitleName);
			posy += disposY +13;
			GAString.drawMultyLineText(canvas, strHunt_Info[0], posx, posy, explanY, paintExplan);
			// Each value string is the int followed directly by strInfo_ETC[3], with no separator
			// added.
			GAString.drawMultyLineText(canvas, hunt[0]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[1], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[1]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[2]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[3], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[3]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[4], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[4]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			
			GAString.drawMultyLineText(canvas, strHunt_Info[5], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[5]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[6], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[6]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[7], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[7]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[8], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[8]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strHunt_Info[9], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, hunt[9]+strInfo_ETC[3], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	DrawPage drawCollectInfo = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			// The step varies per row, so the rows sit at 345, 380, 405, 430, 465, 500, 525, 550,
			// 575 and 600 below basey.
			int disposY = 35;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strCollect_Info[10], posx+175, posy, explanY, paintTitleName);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strCollect_Info[0], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[0]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strCollect_Info[1], posx, posy, explanY, paintExplan);
			// Rows 1 to 4 show the value over a fixed 10 with a space before the suffix, so
			// collect[1] = 3 gives "3/10 " plus strInfo_ETC[1]. The other rows show only the value
			// and the suffix.
			GAString.drawMultyLineText(canvas, collect[1]+"/10 "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[2]+"/10 "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[3], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[3]+"/10 "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strCollect_Info[4], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[4]+"/10 "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			
			GAString.drawMultyLineText(canvas, strCollect_Info[5], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[5]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[6], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[6]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[7], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[7]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[8], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[8]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strCollect_Info[9], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, collect[9]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	DrawPage drawRecordInfo = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			// Rows sit at 345, 380, 405, 430, 470, 495, 520, 545 and 580 below basey, with the
			// total row last.
			int disposY = 35;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strRecord_Info[9], posx+175, posy, explanY, paintTitleName);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strRecord_Info[0], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[0]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strRecord_Info[1], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[1]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strRecord_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[2]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strRecord_Info[3], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[3]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY + 5;
			GAString.drawMultyLineText(canvas, strRecord_Info[4], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[4]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			
			GAString.drawMultyLineText(canvas, strRecord_Info[5], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[5]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strRecord_Info[6], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[6]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY-10;
			GAString.drawMultyLineText(canvas, strRecord_Info[7], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, record[7]+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			
			posy += disposY;
			GAString.drawMultyLineText(canvas, strRecord_Info[8], posx, posy, explanY, paintExplan);
			// The total is drawn against a fixed 450, with no space before the suffix, unlike the
			// game rows.
			GAString.drawMultyLineText(canvas, record[8]+"/"+"450"+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
		}
	};
	
	DrawPage drawScore_Game_Info = new DrawPage(){
		@Override
		void draw(Canvas canvas, int basex, int basey) {
			// Two blocks share this page. The score heading is at basey+310 with rows at 335, 360
			// and 385. The game heading is at basey+430 with rows at 465, 500, 525, 550, 585 and
			// 610.
			int disposY = 25;
			int posx = basex + 65;
			int posInfoX = basex + 420;
			
			int posy = basey + 310;
			int explanY = 250;
			GAString.drawMultyLineText(canvas, strScore_Info[3], posx+175, posy, explanY, paintTitleName);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strScore_Info[0], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, score[0]+strInfo_ETC[0], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strScore_Info[1], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, score[1]+strInfo_ETC[0], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strScore_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, score[2]+strInfo_ETC[0], posInfoX, posy, explanY, paintInfo);
			
			// Game Info

			posx = basex + 65;
			posInfoX = basex + 420;
			// The second block restarts from a fixed basey+430 instead of continuing from the
			// score rows, so changing the score spacing does not move it.
			posy = basey + 430;
			explanY = 250;
			GAString.drawMultyLineText(canvas, strGame_Info[6], posx+175, posy, explanY, paintTitleName);
			posy += disposY + 10;
			GAString.drawMultyLineText(canvas, strGame_Info[0], posx, posy, explanY, paintExplan);
			// game[0] is shown over 450 and game[1] to game[3] over 50, each with a space before
			// the suffix, so game[1] = 7 gives "7/50 " plus strInfo_ETC[1].
			GAString.drawMultyLineText(canvas, game[0]+"/"+450+" "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY+10;
			GAString.drawMultyLineText(canvas, strGame_Info[1], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, game[1]+"/"+50+" "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strGame_Info[2], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, game[2]+"/"+50+" "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strGame_Info[3], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, game[3]+"/"+50+" "+strInfo_ETC[1], posInfoX, posy, explanY, paintInfo);
			posy += disposY + 10;
			GAString.drawMultyLineText(canvas, strGame_Info[4], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, game[4]+strInfo_ETC[2], posInfoX, posy, explanY, paintInfo);
			posy += disposY;
			GAString.drawMultyLineText(canvas, strGame_Info[5], posx, posy, explanY, paintExplan);
			GAString.drawMultyLineText(canvas, game[5]+strInfo_ETC[2], posInfoX, posy, explanY, paintInfo);
		}
	};

	/**
	 * A carousel of three slots. page[] holds the offsets and the DrawPage each slot shows, and
	 * pageIdx indexes arryPage for the centered page. Only offsets move; a wrap reloads whichever
	 * slot leaves the view, so page[1] is not always the center slot.
	 */
	private class PageMgr
	{
		/**
		 * Slot offsets are 480 apart. A wrap moves a slot by 1440, the width of all three slots,
		 * and PAGE_MOVE_SPEED is in pixels per proc call.
		 */
		public final static int PAGE_POS_LEFT_X = -480;
		public final static int PAGE_POS_CENTER_X = 0;
		public final static int PAGE_POS_RIGHT_X = +480;
		public final static int PAGE_DRAW_MAX = 3;
		public final static int PAGE_MOVE_SPEED = 50;
		
		Page [] page;
		/**
		 * Written directly by the tab listeners in the enclosing stage, which set it to 0 before
		 * setData.
		 */
		private int pageIdx=0;
		
		ArrayList<DrawPage> arryPage;
		private int moveSpeedX;
		private int pageMax;
		
		/**
		 * touchDownX and touchDownStartTime are captured on touch down and compared on touch up.
		 * DragMoveX is the live finger offset added to every slot when drawing. isDrag is true
		 * from the first move until touch up.
		 */
		private int touchDownX;
		private long touchDownStartTime;
		private int DragMoveX;
		private boolean isDrag;
		
		
		/**
		 * Slots start at their offsets but with a target of 0 and no DrawPage until setData is
		 * called.
		 */
		public PageMgr() 
		{
			page = new Page[3];
			page[0] = new Page(PAGE_POS_LEFT_X);
			page[1] = new Page(PAGE_POS_CENTER_X);
			page[2] = new Page(PAGE_POS_RIGHT_X);
		}
		
		/**
		 * Fills the slots around pageIdx with wrap-around. With a two-page list and pageIdx 0,
		 * toprv and topnx are both 1, so both side slots show page 1 and the center shows page 0;
		 * with a one-page list all three show page 0. All slots snap to their offsets, which
		 * cancels any slide in progress, but DragMoveX is left as it is.
		 */
		public void setData(ArrayList<DrawPage> arryPage)
		{
			if(arryPage != null)
				this.arryPage = arryPage;
				
			this.pageMax = arryPage.size();
			int toprv = 0;
			int topnx = 0;
			if(pageIdx-1 < 0) toprv = pageMax-1;
			else toprv = pageIdx-1;
			
			if(pageIdx+1 >= pageMax) topnx = 0;
			else topnx = pageIdx+1;
			
			if(state==game_record){
				page[0].setLists(arryPage.get(toprv));
				page[1].setLists(arryPage.get(pageIdx));
				page[2].setLists(arryPage.get(topnx));
			}

			page[0].setMoveX(PAGE_POS_LEFT_X);
			page[1].setMoveX(PAGE_POS_CENTER_X);
			page[2].setMoveX(PAGE_POS_RIGHT_X);
			
			page[0].setTargetX(PAGE_POS_LEFT_X);
			page[1].setTargetX(PAGE_POS_CENTER_X);
			page[2].setTargetX(PAGE_POS_RIGHT_X);
		}

		/**
		 * Slots slide first, then any slot pushed past ±880 is wrapped and reloaded, and last the
		 * drag offset eases back.
		 */
		public void proc()
		{
			// speed decrease page
			procSpeedDecrease();
			
			// reallocation page
			procPagePosition();
			
			// rollback
			procRollback();
		}
		
		/**
		 * Each slot moves 50 toward its target and the last step is clamped, so moveX 30 with
		 * target 0 becomes 0, not -20. Because slots never overshoot, nothing changes once moveX
		 * equals the target.
		 */
		private void procSpeedDecrease() 
		{
			for(int i = 0; i<PAGE_DRAW_MAX; i++){
				int currPosX = page[i].getMoveX();
				int tagetPosX = page[i].getTargetX();
				
				if(currPosX != tagetPosX){
					
					// minus 
					if(currPosX > tagetPosX){
						if(currPosX-PAGE_MOVE_SPEED < tagetPosX){
							page[i].setMoveX(tagetPosX);
						}
						else{
							page[i].addMoveX(-PAGE_MOVE_SPEED);
						}
					}
					// plus
					else if(currPosX < tagetPosX){
						if(currPosX+PAGE_MOVE_SPEED > tagetPosX){
							page[i].setMoveX(tagetPosX);
						}
						else{
							page[i].addMoveX(PAGE_MOVE_SPEED);
						}
					}
				}
			}
		}

		/**
		 * Trace: after pageMoveStartLeft from rest, the slot at -480 gets target -960. After nine
		 * steps it is at -930, past -880, so it moves to 510 with target 480 and becomes the right
		 * slot, and refreshPageUp advances pageIdx. The wrap fires mid-slide, so pageIdx and the
		 * counter change before the animation ends.
		 */
		private void procPagePosition() 
		{
			// a page pushed too far out wraps around to the opposite side
			for(int i = 0; i<PAGE_DRAW_MAX; i++){
				if(page[i].getMoveX() < -880){
					
					int plusX = 1440;
					int moveX = page[i].getTargetX() + plusX;
					
					page[i].setTargetX(moveX);
					page[i].addMoveX(plusX);
					refreshPageUp(page[i]);
				}
				else if(page[i].getMoveX() > 880){
					
					int plusX = -1440;
					int moveX = page[i].getTargetX() + plusX;
					
					page[i].setTargetX(moveX);
					page[i].addMoveX(plusX);
					refreshPageDown(page[i]);
				}
			}
		}

		/**
		 * After a release that started no page move, the drag offset returns toward 0 by 50 per
		 * call and is clamped at 0, so 120 becomes 70, then 20, then 0.
		 */
		private void procRollback() 
		{
			if(isDrag == false && DragMoveX != 0)
			{
				if(DragMoveX > 0){
					if(DragMoveX-PAGE_MOVE_SPEED < 0){
						DragMoveX = 0;
					}else{
						DragMoveX -= PAGE_MOVE_SPEED;
					}
				}
				else if(DragMoveX < 0){
					if(DragMoveX+PAGE_MOVE_SPEED > 0){
						DragMoveX = 0;
					}else{
						DragMoveX += PAGE_MOVE_SPEED;
					}
				}
			}
		}
		
		/**
		 * The drag offset shifts all slots together. The counter at (240, 707) shows pageIdx+1
		 * over pageMax, so it reads "1 / 2" on the first of two pages.
		 */
		public void draw(Canvas canvas, int basex, int basey) 
		{
			for(int i = 0; i<PAGE_DRAW_MAX; i++){
				page[i].draw(canvas, basex + DragMoveX, basey);
			}
			
			int posTextX = basex + 240;
			int posTextY = basey + 707;
			int pageNumber = pageIdx + 1;
			canvas.drawText(String.format("%d / %d", pageNumber, pageMax), posTextX, posTextY, paintBlackCenterBig);
		}
		
		public void onTouchDown(int tx, int ty) 
		{
			touchDownX = tx;
			// The start time is compared with the release time in onTouchUp to tell a quick flick
			// from a slow drag.
			touchDownStartTime = timer.getCurrentTime();
			
			if(moveSpeedX != 0)
				moveSpeedX = 0;
		}
		
		/**
		 * On the first move event the offset is set only if the finger is more than 60 px from the
		 * down point. isDrag becomes true after that first event, so later moves always follow the
		 * finger. Down at 300 and a first move at 270 leave DragMoveX unchanged; a next move at
		 * 280 sets it to -20.
		 */
		public void onTouchMove(int tx, int ty) {
			
			if(isDrag == false){
				if(touchDownX - tx > 60){
					DragMoveX = tx - touchDownX;
				}
				else if(touchDownX - tx < -60){
					DragMoveX = tx - touchDownX;
				}
			}
			else{
				DragMoveX = tx - touchDownX;
			}
			
			isDrag = true;
		}

		/**
		 * Flips a page for a swipe over 200 px, or one of 101 to 200 px released within 200 timer
		 * units of touch down. A finger that moved left (down x greater than up x) calls
		 * pageMoveStartLeft and brings in the next page. Down at 300 and up at 150 after 120 units
		 * gives distance 150, quick and leftward, so the page flips. Otherwise no move starts and
		 * procRollback eases the drag back.
		 */
		public void onTouchUp(int tx, int ty) {
			isDrag = false;
			int distant = Math.abs(touchDownX - tx);
			
			if(distant > 200){
				if(touchDownX - tx > 0){
					pageMoveStartLeft();
				}else{
					pageMoveStartRight();
				}
			}
			else if(distant > 100){
				long touchUpTime = timer.getCurrentTime();
				if(touchUpTime - touchDownStartTime <= 200){
					if(touchDownX - tx > 0){
						pageMoveStartLeft();
					}else{
						pageMoveStartRight();
					}
				}
			}
			
		}

		/**
		 * Folds the drag offset into each slot's moveX before zeroing it, so the slots stay where
		 * the finger left them instead of jumping. Targets move 480 left; repeated calls add up,
		 * and each crossing of -880 is wrapped separately.
		 */
		private void pageMoveStartLeft() {
			int tagrtPosX = PAGE_POS_LEFT_X;
			for(int i = 0; i<PAGE_DRAW_MAX; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			DragMoveX = 0;
		}
		
		/**
		 * Mirror of pageMoveStartLeft: targets move 480 right and the previous page slides in,
		 * with wraps past +880 handled by refreshPageDown.
		 */
		private void pageMoveStartRight() {
			int tagrtPosX = PAGE_POS_RIGHT_X;
			for(int i = 0; i<PAGE_DRAW_MAX; i++){
				page[i].addMoveX(DragMoveX);
				page[i].addTargetX(tagrtPosX);
			}
			DragMoveX = 0;
		}

		/**
		 * The parameter is the slot that just wrapped to the right. pageIdx advances with
		 * wrap-around and the slot gets the page after the new center. With seven pages and
		 * pageIdx 6, pageIdx becomes 0 and the slot shows page 1.
		 */
		private void refreshPageUp(Page page) {
			if(pageIdx + 1 >= pageMax)
				pageIdx = 0;
			else
				pageIdx += 1;
			
			int nextIdx = 0;
			if(pageIdx + 1 >= pageMax)
				nextIdx = 0;
			else
				nextIdx = pageIdx + 1;
			
			page.setLists(arryPage.get(nextIdx));
		}
		
		/**
		 * The parameter is the slot that just wrapped to the left. pageIdx steps back with
		 * wrap-around and the slot gets the page before the new center. With seven pages and
		 * pageIdx 0, pageIdx becomes 6 and the slot shows page 5.
		 */
		private void refreshPageDown(Page page) {
			if(pageIdx - 1 < 0)
				pageIdx = pageMax-1;
			else
				pageIdx -= 1;
			
			int prevIdx = 0;
			if(pageIdx - 1 < 0)
				prevIdx = pageMax-1;
			else
				prevIdx = pageIdx - 1;
			
			page.setLists(arryPage.get(prevIdx));
		}
	}
	
	/**
	 * One carousel slot: its current x offset, the offset it is sliding toward, and the DrawPage
	 * it shows.
	 */
	private class Page 
	{
		private DrawPage drawPage;

		private int targetPosX;
		
		private int moveX;
		
		/**
		 * Only moveX is set here; targetPosX stays 0 until PageMgr.setData assigns it.
		 */
		public Page(int baseX) {
			moveX = baseX;
		}

		public void setLists(DrawPage drawPage)
		{
			this.drawPage = drawPage;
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
		
		public void draw(Canvas canvas, int basex, int basey) 
		{
				// The background is drawn at basey+310, the same y as each page heading. The
				// contents are drawn with basex shifted by moveX, so every coordinate inside a
				// DrawPage moves with the slot.
				int posY = basey + 400;
				imgBg.draw(canvas,moveX+basex,posY-90);
				drawPage.draw(canvas, moveX + basex, basey);
		}
	}
}
