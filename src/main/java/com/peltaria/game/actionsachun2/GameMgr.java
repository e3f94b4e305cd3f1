/*
 * Central singleton that builds the game's managers, drives a frame loop on an Android Handler,
 * and switches between screens identified by integer stage types. onCreate stores the activity and
 * external manager, creates the timer and view, runs init() to build graphics, resource, data,
 * purchase, ad and sound managers, configures the library and notice system, posts the first frame
 * and then shows stage 1. Each run() call processes one frame through proc(), which handles
 * dialogs, purchase, notices, ranking, the current stage and drawing, then sleeps out the rest of
 * the frame and posts itself again. Navigation keeps a stack of visited stage types so goPrevStage
 * can step back. finish() only raises a flag; the next run() tears everything down and finishes
 * the activity.
 */
package com.peltaria.game.actionsachun2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.KeyEvent;

import com.peltaria.galib.GALibMgr;
import com.peltaria.galib.debug.DebugMgr;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.notice.GANoticeMgr;
import com.peltaria.galib.notice.TakeReward;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATelephonyMgr;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.ad.ADMgrBase;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.external.ExternalMgrBase;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.ChallengeMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.PlayBonusMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.RankingMgr;
import com.peltaria.game.actionsachun2.mgr.SoundMgr;
import com.peltaria.game.actionsachun2.pregame.StageMyInfoViewBase;
import com.peltaria.game.actionsachun2.pregame.StagePregameCookieCharge;
import com.peltaria.game.actionsachun2.pregame.StagePregameCookieFree;
import com.peltaria.game.actionsachun2.pregame.StagePregameCookieGive;
import com.peltaria.game.actionsachun2.pregame.StagePregameEndBonusGame;
import com.peltaria.game.actionsachun2.pregame.StagePregameEndFail;
import com.peltaria.game.actionsachun2.pregame.StagePregameEndOneMinute;
import com.peltaria.game.actionsachun2.pregame.StagePregameEndSuccess;
import com.peltaria.game.actionsachun2.pregame.StagePregameGuide;
import com.peltaria.game.actionsachun2.pregame.StagePregameHelp;
import com.peltaria.game.actionsachun2.pregame.StagePregameIntro;
import com.peltaria.game.actionsachun2.pregame.StagePregameListCookie;
import com.peltaria.game.actionsachun2.pregame.StagePregameListShop;
import com.peltaria.game.actionsachun2.pregame.StagePregameListSkin;
import com.peltaria.game.actionsachun2.pregame.StagePregameLobbyNormal;
import com.peltaria.game.actionsachun2.pregame.StagePregameLobbyOneMinute;
import com.peltaria.game.actionsachun2.pregame.StagePregameLogo;
import com.peltaria.game.actionsachun2.pregame.StagePregameMainMenu;
import com.peltaria.game.actionsachun2.pregame.StagePregameMapSelect;
import com.peltaria.game.actionsachun2.pregame.StagePregameMission;
import com.peltaria.game.actionsachun2.pregame.StagePregameMissionDetail;
import com.peltaria.game.actionsachun2.pregame.StagePregameOption;
import com.peltaria.game.actionsachun2.pregame.StagePregameRank;
import com.peltaria.game.actionsachun2.pregame.StagePregameShopCharacter;
import com.peltaria.game.actionsachun2.pregame.StagePregameShopItem;
import com.peltaria.game.actionsachun2.pregame.StagePregameShopSkinBg;
import com.peltaria.game.actionsachun2.pregame.StagePregameShopSkinFever;
import com.peltaria.game.actionsachun2.pregame.StagePregameShopSkinTime;
import com.peltaria.game.actionsachun2.pregame.StagePregameTitle;
import com.peltaria.game.actionsachun2.pregame.StagePregameView;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.rsc.RscDataMission;
import com.peltaria.game.actionsachun2.rsc.RscDataReward;
import com.peltaria.game.actionsachun2.rsc.RscDataTitle;
import com.peltaria.game.actionsachun2.rsc.RscDataTutorial;

import java.util.Stack;

public class GameMgr implements Runnable {
	static int temp_count = 0;

	private Activity activity;
	/**
	 * Shared instance created by instance(); destory sets it back to null so a later instance()
	 * call builds a fresh GameMgr.
	 */
	private static GameMgr pregameMgr;
	private PregameRscMgr rscMgr;
	private GameView view;
	private StagePregameView viewPregame;
	/**
	 * The active screen. It is replaced only in goStage and receives the per-frame, touch, key and
	 * pause/resume calls.
	 */
	private StageBase currStage;
	private GameRscMgr gameRscMgr;
	private GAField gameField;
	private RscDataMission rscDataMission;
	private RscDataTitle rscDataTitle;
	private RscDataTutorial rscDataGuide;
	private RscDataReward rscDataReward;
	private GAImgMgr gaImgMgr;
	private GAAniMgr gaAniMgr;
	private PurchaseMgrBase purchaseMgr;
	private GameDataMgr dataMgr;
	private RankingMgr rankingMgr;
	private ChallengeMgr challengeMgr;
	private SoundMgr soundMgr;
	private GATelephonyMgr telMgr;
	private ADMgrBase adMgr;
	private ExternalMgrBase externalMgr;
	private StageIngameMatrix stageIngameMatrix;

	/**
	 * Holds stage type codes, with the current screen on top. goPrevStage pops the top and returns
	 * to the new top.
	 */
	private Stack<Integer> stageStack;	// 스테이지의 순서를 관리하는 스텍

	public GameCommonUI pregameCommonUI;

	/**
	 * Created with the object, so every run() callback is queued on the looper of the thread that
	 * constructed GameMgr; destory sets it to null.
	 */
	private Handler handler = new Handler();
	private GATimer timer;
	// process 대기 시간(한 프레임 딜레이 타임)
	private long frameTime = 30;
	public PlayBonusMgr playBonusMgr = null;
	/**
	 * At most one progress dialog is tracked; it is non-null only while one is showing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set by finish(); run() sees it, tears everything down and resets it to false.
	 */
	private boolean endGame = false;
	int temp_data = 0;
	/**
	 * Both version strings stay null until init reads package info, and remain null if that lookup
	 * fails.
	 */
	private String sdkVersion = null;
	private String gameVersion = null;

	// 싱글톤 처리!!
	public static GameMgr instance() {
		// Lazily creates the instance on the first call and returns the same object until destory
		// clears the static reference.
		if (pregameMgr == null)
			pregameMgr = new GameMgr();

		return pregameMgr;
	}

	public boolean isEnded() {
		return endGame;
	}
	
	public GATimer getTimer() {
		return timer;
	}

	public GAField getGameField() {
		return gameField;
	}

	// 액티비티에서 어플리케이션의 최상위 컨텍스트를 뽑아낸다.
	public Context getContext() {
		// Works only between onCreate and the teardown in run(), which sets activity to null.
		return activity.getApplicationContext();
	}

	public GAImgMgr getImgMgr() {
		return gaImgMgr;
	}

	public GAAniMgr getAniMgr() {
		return gaAniMgr;
	}

	public SoundMgr getSoundMgr() {
		return soundMgr;
	}
	
	public GameRscMgr getGameRscMgr() {
		return gameRscMgr;
	}

	public RscDataMission getMissionRscData() {
		return rscDataMission;
	}

	public RscDataTitle getTitleRscData() {
		return rscDataTitle;
	}

	public RscDataTutorial getGuideRscData() {
		return rscDataGuide;
	}

	public RscDataReward getRewardRscData() {
		return rscDataReward;
	}

	public PregameRscMgr getPregameRscMgr() {
		return rscMgr;
	}

	public Activity getGameAct() {
		return activity;
	}

	public GATelephonyMgr getTelephonyMgr() {
		return telMgr;
	}
	
	public ExternalMgrBase getExternalMgr() {
		return externalMgr;
	}
	
	public GameDataMgr getGameDataMgr() {
		return dataMgr;
	}

	public PurchaseMgrBase getPurchaseMgr() {
		return purchaseMgr;
	}

	public GameView getView() {
		return view;
	}

	public StagePregameView getPregameView() {
		return viewPregame;
	}

	public ChallengeMgr getChallengeMgr() {
		return challengeMgr;
	}

	public RankingMgr getRankingMgr() {
		return rankingMgr;
	}

	public StageBase getCurrStage() {
		return currStage;
	}

	public StageIngameMatrix getStageIngameMatrix() {
		return stageIngameMatrix;
	}

	public void checkPlayBonus() {
		// PlayBonusMgr is created on the first call only; every call runs check on the same
		// object.
		if (playBonusMgr == null) {
			playBonusMgr = new PlayBonusMgr();
		}
		playBonusMgr.check();
	}

	public ADMgrBase getAdMgr() {
		return adMgr;
	}

	public void onCreate(Activity act, ExternalMgrBase externalMgr) {
		// activity and externalMgr must be stored before init(), which uses both. The timer must
		// exist before init copies it into DlgMgr, and the view before init calls view.init().
		activity = act;
		this.externalMgr = externalMgr;
		timer = new GATimer();
		view = new GameView(act);

		init();

		// 라이브러리와 관련된 부분
		GALibMgr.instance().init(act);
		GALibMgr.instance().initMgrs();

		GANoticeMgr.BaseData baseData = new GANoticeMgr.BaseData();
		baseData.debug = GameDefine.System.isDebug();
		baseData.activity = act;
		// Notice area 480 wide and 80 high, placed at the graphics manager's draw offset.
		baseData.field = new GAField( GAGrpMgr.instance().getDrawLeft(), GAGrpMgr.instance().getDrawTop(), 480, 80);
		baseData.gameCode = 107;
		baseData.rewardName = "쿠키";
		baseData.rewardMeasure = "개";
		baseData.takeRewardObj = new TakeReward() {
			@Override
			public void takeReward(int reward) {
				// Only positive rewards are applied. The cookies are added and saved at once, so
				// zero or negative values change nothing.
				if (reward > 0) {
					GameMgr.instance().getGameDataMgr().getUserData().addCookie(reward);
					GameMgr.instance().getGameDataMgr().getUserData().save();
				}
			}
		};
		baseData.senderPhoneNumber = externalMgr.securityEncoderPhoneNumber();
		baseData.peltariaServerIP = GameDefine.Network.getIpPeltariaServer();
		baseData.peltariaServerPort = 11011;
		GANoticeMgr.instance().init(baseData);

		// The first frame is only queued here. start() runs synchronously before it, so stage 1
		// already exists when the first run() executes.
		running = true;
		handler.post(this);

		start();

		return;
	}

	public void init() {
		// Logical screen of 480x800. The image and animation managers are read from GAGrpMgr only
		// after its init call.
		gameField = new GAField(0, 0, 480, 800);
		GAGrpMgr.instance().init( activity, 30L, gameField);
		gaImgMgr = GAGrpMgr.instance().getImgMgr();
		gaAniMgr = GAGrpMgr.instance().getAniMgr();
		DebugMgr.instance().init("ActionSachun");
		DlgMgr.instance().init( new GATimer(timer) );
		telMgr = new GATelephonyMgr();
		telMgr.initialzie(activity);

		gameRscMgr = new GameRscMgr();
		rscMgr = new PregameRscMgr();
		rscDataMission = new RscDataMission();
		rscDataTitle = new RscDataTitle();
		rscDataGuide = new RscDataTutorial();
		rscDataReward = new RscDataReward();
		viewPregame = new StagePregameView(activity);
		purchaseMgr = externalMgr.makePurchaseMgr();
		purchaseMgr.init();
		dataMgr = new GameDataMgr();
		challengeMgr = new ChallengeMgr();

		adMgr = externalMgr.makeADMgr(this);
		soundMgr = new SoundMgr(this);

		rscMgr.init();
		view.init();

		dataMgr.init(this);
		// The result is discarded; the call creates the in-game singleton now, and makeStage(8)
		// later returns that same object.
		StageIngameMgr.instance();

		stageStack = new Stack<Integer>();
		pregameCommonUI = new GameCommonUI();

		rankingMgr = new RankingMgr();

		soundMgr.init();

		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			// For example, targetSdkVersion 19 and versionName "1.2" give "sdk version 19" and
			// "ver. 1.2". A NameNotFoundException is swallowed and both fields stay null.
			sdkVersion = String.format("sdk version %d", packageInfo.applicationInfo.targetSdkVersion);
			gameVersion = String.format("ver. %s", packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getGameVersion() {
		return gameVersion;
	}
	
	private void destory() {
		// Runs only from run() once endGame is set. It first releases the stage and the purchase
		// and ranking managers behind null checks, then shuts down the shared singletons and
		// resources, and finally drops every reference, including the static instance.
		if (currStage != null) {
			currStage.onDestory();
			currStage = null;
		}

		if (purchaseMgr != null) {
			purchaseMgr.destroy();
			purchaseMgr = null;
		}

		if (rankingMgr != null) {
			rankingMgr.destroy();
			rankingMgr = null;
		}
		StageIngameMgr.instance().destory();
		DlgMgr.instance().destory();
		rscMgr.getCommonRsc().end();
		rscMgr.getDialogRsc().delete();
		GAGrpMgr.instance().onDestroy();
		soundMgr.destroy();

		timer = null;
		handler = null;
		pregameMgr = null;
		pregameCommonUI = null;
		challengeMgr = null;
		dataMgr = null;
		viewPregame = null;
		view = null;
		rscDataReward = null;
		rscDataGuide = null;
		rscDataTitle = null;
		rscDataMission = null;
		rscMgr = null;
		gameRscMgr = null;
		gaImgMgr = null;
		gaAniMgr = null;
		soundMgr = null;
		telMgr = null;
		adMgr = null;
	}

	public int getCurrentStage() {
		// Dereferences currStage directly, and proc() calls it every frame.
		return currStage.getStageType();
	}

	private boolean goStage(int stageType) {
		// A request for the type already shown returns false with no change. goNextStage and
		// goStageMainMenu rely on this false result so they never push a duplicate.
		if (currStage != null) {
			int oldStage = currStage.getStageType();
			if (stageType == oldStage)
				return false;

			// The old stage is ended and then destroyed before the new one is built, so two stages
			// never run at once.
			currStage.end();
			currStage.onDestory();
			deleteStage(currStage);
		}

		// Type 0 clears the current stage; any other type is built by makeStage.
		if (stageType == 0)
			currStage = null;
		else
			currStage = makeStage(stageType);

		// 8: 인게임
		if (stageType == 8)
			view.setIngame();
		else
            view.setPregame();

		currStage.start();

		return true;
	}

	public void goStageMainMenu() {
		// History is rebuilt as [2, 3] when the switch succeeds. Going back from the main menu
		// then pops 3 and goes to stage 2. If stage 3 is already current, goStage returns false
		// and the stack is left as [2].
		stageStackInit();

		stageStacPush(2);

		if (goStage(3)) { 
			stageStacPush(3);
		}
	}

	public void goStageOneModeLobby() {
		// Switches without touching the stack. With history [2, 3, 5], a later goPrevStage pops 5
		// and returns to 3.
		goStage(6);
	}

	public void goNextStage(int stageType) {
		// Pushes only when a switch actually happened, and stageStacPush still filters out the
		// unpushed types.
		if (goStage(stageType))
			stageStacPush(stageType);
	}

	public void goPrevStage() {
		// Pops the current top and switches to the new top without pushing it again. With [2, 3,
		// 4] this goes to 3 and leaves [2, 3]. From an unpushed screen such as 9 with [2, 3, 5],
		// it pops 5 and lands on 3.
		stageStackPop();
		goStage(stageStack.lastElement());
	}

	private void stageStackInit() {
		stageStack.removeAllElements();
		stageStack.clear();
	}

	// 인게임, 결과 화면, 가이드는 스텍에 넣지 않는다
	private void stageStacPush(int stageType) {
		// The skipped codes are 8, 9, 10, 22, 23 and 31. Going back from any of them therefore
		// also removes the screen below from history.
		switch (stageType) {
		case 8:
		case 9:
		case 10:
		case 22:
		case 23:
		case 31:
			break;
		default:
			Integer stage = new Integer(stageType);
			stageStack.push(stage);
		}
	}

	private void stageStackPop() {
		// An empty stack is left unchanged instead of letting pop throw.
		if (stageStack.empty() == false)
			stageStack.pop();
	}

	public void finish() {
		// Teardown is deferred: running is cleared and run() is posted, so the cleanup happens in
		// the next handler callback.
		endGame = true;
		running = false;
		handler.post(this);
	}

	@Override
	public void run() {
		// Teardown branch. It returns without posting again, which ends the loop.
		if (endGame) {
			destory();
			activity.finish();
			callGarbageCollector();
			activity = null;
			endGame = false;
			return;
		}
		// While paused, run() returns without posting again; onResume restarts the loop by posting
		// once more.
		if (running == false) {
			return;
		}
		long startTime = timer.getCurrentTime();

		try {
			temp_count++;
			if (temp_count >= 4)
				temp_data = 10;
			proc();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long currTime = timer.getCurrentTime();
		long procDurationTime = currTime - startTime;

		// Sleep fills the rest of the 30 ms frame. A proc taking 12 ms sleeps 18 ms, while one
		// taking 40 ms gives -10, which is clamped to 0 so there is no sleep. A negative duration
		// is capped at 30.
		long remainTime = frameTime - procDurationTime;

		if (remainTime < 0)
			remainTime = 0;
		else if (remainTime > frameTime)
			remainTime = frameTime;

		if (remainTime > 0) {
			try {
				Thread.sleep(remainTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Posting itself is what keeps the loop alive; every frame must reach this line.
		handler.post(this);
	}

	private void start() {
		callGarbageCollector();
		// Stage 1 is the logo in makeStage and is pushed as the root of the history.
		goNextStage(1);
	}

	private void proc() {
		long currTime = timer.getCurrentTime();



		// Dialogs are processed first each frame. When DlgMgr.proc returns true while a dialog is
		// open during stage 8, the in-game stage is paused.
		if ( DlgMgr.instance().proc(currTime) && DlgMgr.instance().isEnded() == false && instance().getCurrentStage() == 8 ) {
			instance().currStage.onPaues();
		}

		purchaseMgr.proc();
		GANoticeMgr.instance().proc();
		// Null-checked because destory sets rankingMgr to null.
		if (rankingMgr != null) {
			rankingMgr.proc();
		}

		// Stage logic runs only while the stage reports itself running, and drawing only while the
		// view is drawable.
		if ( currStage != null && currStage.isRunning() ) {
			currStage.procByChild();
		}				

		if (view != null && view.isDrawable()) {
			view.run();
		}

		// onResume is called on every frame in stage 8 with no dialog open, not only once after a
		// dialog closes.
		if ( DlgMgr.instance().isEnded() && instance().getCurrentStage() == 8 ) {
			instance().currStage.onResume();
		}
	}

	public void callGarbageCollector() {
		System.gc();
	}

	public boolean onTouchEvent(int action, int tx, int ty) {
		// The common cursor UI always sees the event first, whether or not a dialog is open.
		boolean result = false;

		// 0: 다운, 1: 업, 2: 무브
		switch (action) {
		case 0:
			pregameCommonUI.touchDownCursor(tx, ty);
			break;
		case 1:
			pregameCommonUI.touchUpCursor(tx, ty);
			break;
		case 2:
			pregameCommonUI.touchMoveCursor(tx, ty);
			break;
		}

		// 우선 순위
		// 1. 팝업창
		// 2. 각각의 레이어 동작

		if (!DlgMgr.instance().isEnded()) {
			// 팝업창 띄운상태
			if (DlgMgr.instance().onTouchEvent(action, tx, ty)) {
				// An open dialog takes the event exclusively, so the stage never sees it. Even
				// when the dialog handles an up action, the result stays false.
				if (action != 1) {
					result = true;
				}
			}
			else {
				result = false;
			}
		}
		else {
			result = false;
			if (currStage != null)
				result = currStage.onTouchEvent(action, tx, ty);
		}

		return result;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Always returns false, so no key-down is ever reported as handled.
		boolean result = false;

		return result;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu and number keys return false when the stage declines them. When the stage declines
		// back, the option data is saved and the game exits. Every other path returns true.
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (currStage.onKeyUpMenu(event) == false)
				return false;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (currStage.onKeyUpBack(event) == false) {
				instance().getGameDataMgr().getOptionData().save();
				GameCommonUtil.executeExit();
			}
			break;
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MINUS:
			if (currStage.onKeyUpNumber(keyCode, event) == false)
				return false;
			break;
		}

		return true;
	}

	private StageBase makeStage(int type) {
		// Maps type codes to screens. Type 8 returns the shared in-game singleton instead of a new
		// object, and 19 and 30 both build StagePregameOption. Codes not listed, such as 7 and 17,
		// give null.
		StageBase result = null;

		switch (type) {
		case 1:
			result = new StagePregameLogo();
			break;
		case 2:
			result = new StagePregameIntro();
			break;
		case 3:
			result = new StagePregameMainMenu();
			break;
		case 4:
			result = new StagePregameMapSelect();
			break;
		case 5:
			result = new StagePregameLobbyNormal();
			break;
		case 6:
			result = new StagePregameLobbyOneMinute();
			break;
		case 8:
			result = StageIngameMgr.instance();
			break;
		case 9:
			result = new StagePregameEndSuccess();
			break;
		case 10:
			result = new StagePregameEndFail();
			break;
		case 11:
			result = new StagePregameShopSkinBg();
			break;
		case 12:
			result = new StagePregameShopSkinTime();
			break;
		case 13:
			result = new StagePregameShopCharacter();
			break;
		case 14:
			result = new StagePregameShopItem();
			break;
		case 15:
			result = new StagePregameCookieCharge();
			break;
		case 16:
			result = new StagePregameCookieGive();
			break;
		case 18:
			result = new StagePregameHelp();
			break;
		case 19:
			result = new StagePregameOption();
			break;
		case 20:
			result = new StagePregameMission();
			break;
		case 21:
			result = new StagePregameRank();
			break;
		case 22:
			result = new StagePregameEndOneMinute();
			break;
		case 23:
			result = new StagePregameGuide();
			break;
		case 24:
			result = new StagePregameListShop();
			break;
		case 25:
			result = new StagePregameListCookie();
			break;
		case 26:
			result = new StagePregameListSkin();
			break;
		case 27:
			result = new StagePregameTitle();
			break;
		case 28:
			result = new StagePregameMissionDetail();
			break;
		case 29:
			result = new StagePregameShopSkinFever();
			break;
		case 30:
			result = new StagePregameOption();
			break;
		case 31:
			result = new StagePregameEndBonusGame();
			break;
		case 32:
			result = new StageMyInfoViewBase();
			break;
		case 33:
			result = new StagePregameCookieFree();
			break;
		}

		return result;
	}

	/**
	 * Has an empty body; cleanup of the old stage rests on the end() and onDestory() calls in
	 * goStage.
	 */
	private void deleteStage(StageBase stage) {
	}

	/**
	 * Gates run(). It is false after onPause or finish, and true after onCreate and onResume.
	 */
	private boolean running = false;
	public void onPause() {
		// Cleared first so any frame already queued returns without posting again; sound and the
		// stage are paused after.
		running = false;

		if (soundMgr != null)
			soundMgr.pause();
		
		if (currStage != null)
			currStage.onPaues();
	}

	public void onResume() {
		// Sound and the stage are resumed before running is set and the loop is posted again.
		soundMgr.resume();

		if (currStage != null)
			currStage.onResume();
		
		running = true;
		handler.post(this);
	}

	public void openProgressDialog(String title, String msg) {
		// Shows a dialog only when none is tracked; further calls are ignored until
		// closeProgressDialog runs.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(getGameAct(), title, msg);
		}
	}
	
	public void closeProgressDialog() {
		// Dismisses the dialog, removes dialog id 0 from the activity and clears the field, so the
		// next open shows a new dialog.
		if (progressDialog != null) {
            progressDialog.dismiss();
            getGameAct().removeDialog(0);
            progressDialog = null;
		}
	}	
}
