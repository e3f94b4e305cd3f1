/*
 * Runs the in-game stage as a lazily created singleton. It owns the game timers and the per-game
 * subsystems, and hands each frame, touch and menu key to a mode object picked from the stored
 * game mode number. start() builds that mode and resets every subsystem, and end() closes them and
 * clears the per-run flags. A mode switch is requested with modeChangeStart and applied at the top
 * of the next proc() call, so the current mode finishes its frame before it is replaced.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeBase;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeGBLBonus;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeNormal;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeOneMinute;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.obs.ObsMgr;

public class StageIngameMgr extends StageBase {

	/**
	 * Created by instance(); destory() sets it back to null, so the next instance() call builds
	 * and initialises a fresh manager.
	 */
	private static StageIngameMgr ingameMgrInstance = null;

	private GATimer ingameSystemTimer;
	/**
	 * Chained below the system timer, which is chained below the GameMgr timer; onPaues and
	 * onResume pause and resume only this run timer.
	 */
	private GATimer ingameRunTimer;

	private StageIngameData ingameData;
	private StageIngameView ingameView;
	private StageIngameRscMgr ingameRscMgr;
	private StageIngameMahjongMgr ingameMahjongMgr;
	private StageIngameMatrix ingameMatrix;

	private StageIngameCombo ingameCombo;
	private StageIngameFever ingameFever;
	private StageIngameItemMgr ingameItemMgr;
	private StageIngameGiftBox ingameGifBox;

	private ObsMgr obsMgr;

	private boolean initialize = false;

	private StageIngameModeBase ingameModeMgr;

	/**
	 * -1 means no switch is pending; 0, 1 and 2 are the mode numbers that modeChange turns into a
	 * mode object.
	 */
	private int changeMode;

	/**
	 * Not synchronised, so it relies on being first called from a single thread; init runs right
	 * after construction, so callers always get a set-up manager.
	 */
	public static StageIngameMgr instance() {
		if (ingameMgrInstance == null) {
			ingameMgrInstance = new StageIngameMgr();
			ingameMgrInstance.init(GameMgr.instance());
		}
		return ingameMgrInstance;
	}

	@Override
	public int getStageType() {
		return 8;
	}

	@Override
	public GATimer getTimer() {
		return ingameSystemTimer;
	}

	public GATimer getGameRunTimer() {
		return ingameRunTimer;
	}

	public GameRscMgr getGameRscMgr() {
		return GameMgr.instance().getGameRscMgr();
	}

	public Context getContext() {
		return GameMgr.instance().getContext();
	}

	public GAImgMgr getImgMgr() {
		return GameMgr.instance().getImgMgr();
	}

	public GAAniMgr getAniMgr() {
		return GameMgr.instance().getAniMgr();
	}

	public GameDataMgr getGameDataMgr() {
		return GameMgr.instance().getGameDataMgr();
	}

	public StageIngameData getIngameData() {
		return this.ingameData;
	}

	public StageIngameView getIngameView() {
		return this.ingameView;
	}

	public StageIngameRscMgr getIngameRscMgr() {
		return this.ingameRscMgr;
	}

	public void setIngameRscMgr(StageIngameRscMgr ingameRscMgr) {
		this.ingameRscMgr = ingameRscMgr;
	}

	public StageIngameMahjongMgr getIngameMahjongMgr() {
		return this.ingameMahjongMgr;
	}

	public StageIngameMatrix getIngameMatrix() {
		return this.ingameMatrix;
	}

	public StageIngameCombo getIngameCombo() {
		return this.ingameCombo;
	}

	public StageIngameFever getIngameFever() {
		return this.ingameFever;
	}

	public StageIngameItemMgr getIngameItemMgr() {
		return this.ingameItemMgr;
	}

	public StageIngameGiftBox getIngameGifBox() {
		return this.ingameGifBox;
	}

	public ObsMgr getObsMgr() {
		return this.obsMgr;
	}

	public StageIngameModeBase getGameModeMgr() {
		return this.ingameModeMgr;
	}

	private StageIngameMgr() {
	}

	/**
	 * The initialize flag makes repeat calls no-ops. Every subsystem is built before any init()
	 * call, so those inits can reach their siblings through instance().
	 */
	public void init(GameMgr mgr) {
		if (!initialize) {
			GameMgr pregameMgr = mgr;
			ingameSystemTimer = new GATimer(pregameMgr.getTimer());
			ingameRunTimer = new GATimer(ingameSystemTimer);
			ingameRscMgr = new StageIngameRscMgr();
			ingameRscMgr.init();

			this.ingameData = new StageIngameData();
			this.ingameView = new StageIngameView(pregameMgr.getGameAct());
			this.ingameMahjongMgr = new StageIngameMahjongMgr();
			this.ingameMatrix = new StageIngameMatrix();

			this.ingameCombo = new StageIngameCombo();
			this.ingameFever = new StageIngameFever();
			this.ingameItemMgr = new StageIngameItemMgr();
			this.ingameGifBox = new StageIngameGiftBox();

			this.obsMgr = new ObsMgr();

			ingameView.init();
			ingameItemMgr.init();
			ingameGifBox.init();

			initialize = true;
			changeMode = -1;
		}
	}

	/**
	 * Only the resource manager is released here. The initialize flag lives on the dropped object,
	 * so the next instance is fully rebuilt.
	 */
	public void destory() {
		ingameRscMgr.destory();
		ingameMgrInstance = null;
	}

	// 현재 스테이지가 시작된다면 호출될 콜백함수
	@Override
	public void start() {
		super.start();

		// Game mode 0 builds the normal mode, 1 the one-minute mode and 2 the bonus mode. Any
		// other number leaves ingameModeMgr as it was, which is null after end() or on first
		// start, so proc then does nothing and touches report true.
		switch (GameMgr.instance().getGameDataMgr().getCurrentData()
				.getGameMode()) {
		case 0:
			this.ingameModeMgr = new StageIngameModeNormal();
			break;
		case 1:
			this.ingameModeMgr = new StageIngameModeOneMinute();
			break;
		case 2:
			this.ingameModeMgr = new StageIngameModeGBLBonus();
			break;
		}

		if (ingameModeMgr != null)
			ingameModeMgr.init();

		// These resets sit between the mode's init() and its initGame(), so initGame works on
		// freshly reset subsystem state.
		this.ingameView.initGame();
		this.ingameData.initGame();
		this.ingameFever.initGame();
		this.ingameCombo.initGame();
		this.ingameItemMgr.initGame();
		this.ingameGifBox.initGame();
		this.ingameMatrix.initGame();
		this.obsMgr.initGame();

		if (ingameModeMgr != null)
			ingameModeMgr.initGame();

		// Ads stay hidden while a game is running; end() shows them again.
		GameMgr.instance().getAdMgr().setInvisible();
	}

	// 현재 스테이지가 종료된다면 호출될 콜백함수
	@Override
	public void end() {
		super.end();

		// Reached through instance(), which is this object while the singleton has not been
		// destroyed.
		StageIngameMgr.instance().getIngameFever().endGame();
		StageIngameMgr.instance().getIngameMatrix().endGame();
		StageIngameMgr.instance().getIngameItemMgr().endGame();
		StageIngameMgr.instance().getObsMgr().endGame();

		// With no mode set, proc and the touch handlers fall through to their no-mode paths until
		// the next start().
		this.ingameModeMgr = null;

		GameMgr.instance().pregameCommonUI.init();

		GameDataMgr.CurrentData curData = GameMgr.instance().getGameDataMgr()
				.getCurrentData();
		curData.setfeverStart(false);
		curData.setOneMinuteModeBonusTime(0);
		curData.setComboGageMax(false);
		curData.setSpecialMahjong(false);
		// Puts the one-minute mode's mahjong kind count back to 5 for the next run.
		GameMgr.instance().getGameRscMgr().setOneMinuteModeMahjongKindCount((short) 5);
		curData.setAllChricRent(false);

		GameMgr.instance().getAdMgr().setVisible();
	}

	@Override
	public void proc() {
		// A pending switch is applied before run(), so the new mode gets this frame's update.
		if (changeMode >= 0)
			modeChange();

		if (ingameModeMgr != null)
			ingameModeMgr.run();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// With no mode, the touch is reported as handled (true).
		return ingameModeMgr == null ? true : ingameModeMgr.onTouchDown(tx, ty);
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return ingameModeMgr == null ? true : ingameModeMgr.onTouchMove(tx, ty);
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		return ingameModeMgr == null ? true : ingameModeMgr.onTouchUp(tx, ty);
	}

	@Override
	public boolean onTouchDownMulti(int tx, int ty) {
		return ingameModeMgr == null ? true : ingameModeMgr.onTouchDownMulti(
				tx, ty);
	}

	@Override
	public boolean onKeyUpMenu(KeyEvent event) {
		// The base class handles the menu key only when the mode returns false; with no mode the
		// key is simply reported as handled.
		if (ingameModeMgr != null)
			if (!ingameModeMgr.onKeyUpMenu(event))
				return super.onKeyUpMenu(event);
		return true;
	}

	@Override
	public void onPaues() {
		super.onPaues();

		if (ingameModeMgr != null)
			ingameModeMgr.onPaues();

		// The system timer keeps running, so only run-timer-driven game time stops while paused.
		ingameRunTimer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

		ingameRunTimer.resume();
	}

	public void modeChangeStart(int mode) {
		// Only records the request; proc() performs the switch on its next call.
		changeMode = mode;
	}

	public void modeChange() {
		obsMgr.clear();
		// The old mode is kept so it can be ended after the new one is set up.
		StageIngameModeBase tmpMode = this.ingameModeMgr;

		GameMgr.instance().getGameDataMgr().getCurrentData()
				.setGameMode(changeMode);

		switch (GameMgr.instance().getGameDataMgr().getCurrentData()
				.getGameMode()) {
		case 0:
			this.ingameModeMgr = new StageIngameModeNormal();
			break;
		case 1:
			this.ingameModeMgr = new StageIngameModeOneMinute();
			break;
		case 2:
			this.ingameModeMgr = new StageIngameModeGBLBonus();
			break;
		}

		if (ingameModeMgr != null)
			ingameModeMgr.init();

		this.ingameView.initGame();
		this.ingameData.initGame();
		this.ingameFever.initGame();
		this.ingameCombo.initGame();
		this.ingameItemMgr.initGame();
		this.ingameGifBox.initGame();
		this.ingameMatrix.initGame();
		this.obsMgr.initGame();

		if (ingameModeMgr != null)
			ingameModeMgr.initGame();

		// The old mode's proc and the mode itself are ended only once the new mode and all
		// subsystems have been reset.
		tmpMode.getIngameProc().end();
		tmpMode.end();
		// Clearing the request stops proc() from rebuilding the mode again on the next frame.
		changeMode = -1;
	}
}
