/*
 * Common base for in-game obstacles, holding position, visibility, touch-drag state and a link to
 * the owning ObsMgr. In its life cycle, onAppear starts timing from the game run timer and shows
 * the tutorial once per type. Later, onDisappear credits the mission count, asks mgr for a gift
 * box and removes the obstacle from mgr. Subclasses supply the type, clearing, pixel hit testing
 * and whether a character is held, and may override the empty proc, render and action hooks.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.dialog.DialogObsTutorial;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.Random;

public abstract class ObsBase {

	protected boolean running;
	protected boolean visible;
	protected int posx;
	protected int posy;
	protected boolean drag;
	protected long touchStartTime;
	protected int touchStartX;
	protected int touchStartY;
	protected int touchPreX;
	protected int touchPreY;
	protected long apparTime;

	protected ObsMgr mgr;
	protected GATimer timer;
	protected Random random;

	protected int hierarchy;
	protected boolean destoried;

	protected int chrAppearDirectionState;

	public int getX() {
		return posx;
	}

	public int getY() {
		return posy;

	}

	/**
	 * This is meaningful only after onAppear has set apparTime; before that it measures from zero.
	 */
	protected long getPassedTimeAfterAppear() {
		return timer.getCurrentTime() - apparTime;
	}

	public boolean isRunnging() {
		return running;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean canReappear() {
		return false;
	}

	public int getChrAppearDirection() {
		return chrAppearDirectionState;
	}

	public void setChrAppearDirection(int t) {
		chrAppearDirectionState = t;
	}

	public void actionByCharic() {

	}

	/**
	 * These are default gift-box rates, which subclasses may override.
	 */
	public float getGiftBoxFirstAppearRate() {
		return 0.5F;
	}

	public float getGiftBoxSecondRate() {
		return 0.1F;
	}

	public float getGiftBoxIncreaseRate() {
		return 0.1F;
	}

	/**
	 * The timer comes from StageIngameMgr, so the stage manager must exist before any obstacle is
	 * built. The random generator is seeded from the system clock.
	 */
	public ObsBase(ObsMgr mgr, int hier) {
		this.mgr = mgr;
		timer = StageIngameMgr.instance().getGameRunTimer();
		random = new Random(GATimer.getSystemAbsoluteTime());
		destoried = false;
		hierarchy = hier;
		destoried = false;
		chrAppearDirectionState = 0;
	}

	public int getHeirarchy() {
		return hierarchy;
	}

	public abstract int getType();

	public void onAppear() {
		int type;
		boolean isOpenedDlg;
		DialogObsTutorial dialog;
		DialogObsTutorial.BaseData baseData;

		apparTime = timer.getCurrentTime();
		running = true;
		visible = true;

		// show the tutorial dialog the first time this obstacle type appears
		type = getType();
		// The flag is kept per type in mgr, so later obstacles of the same type skip the dialog.
		isOpenedDlg = mgr.isOpenTutorialDlg(type);
		if (!isOpenedDlg) {
			mgr.setOpenTutorialDlg(type, true);

			baseData = new DialogObsTutorial.BaseData();
			baseData.obsId = type;
			dialog = new DialogObsTutorial(baseData);
			dialog.start();
		}
	}

	public void onReappear() {

	}

	public abstract void clearAbnormalStatus();

	public abstract void clear();

	public void onDisappear() {
		// The mission count and gift box are handled before deleteObs, while mgr still holds this
		// obstacle.
		onAddMissionCountCommon();
		onMakeGiftBox();

		running = false;
		visible = false;
		mgr.deleteObs(this);
	}

	protected void onMakeGiftBox() {
		mgr.makeGiftBox(ObsBase.this);
	}

	protected void onAddMissionCountCommon() {
		addMissionCount();
	}

	protected void addMissionCount() {
		// In one-minute mode nothing is added. Otherwise the count grows by 1 plus the title
		// bonus; for example, a bonus of 2 adds 3.
		if (!StageIngameMgr.instance().getIngameData().isOneMinute()) {
			int addCount = 1;
			addCount += TitleMgr.obsCountBonus();
			StageIngameMgr.instance().getIngameData().getScoreData().addObsTerminatedCount(getType(), addCount);
		}
	}

	public void proc() {

	}

	public void render(Canvas canvas, int basex, int basey) {
	}

	public void renderAfter(Canvas canvas, int basex, int basey) {

	}

	public void touchInit() {
		drag = false;
		touchStartTime = 0;
		touchStartX = 0;
		touchStartY = 0;
		touchPreX = 0;
		touchPreY = 0;
	}

	/**
	 * Starts a drag and records where and when it began; later moves update only the previous
	 * position.
	 */
	public boolean onTouchDown(int x, int y) {
		drag = true;
		touchStartTime = timer.getCurrentTime();
		touchStartX = x;
		touchStartY = y;
		touchPreX = x;
		touchPreY = y;
		return true;
	}

	public boolean onTouchDownMulti(int x, int y) {
		return true;
	}

	public boolean onTouchMove(int x, int y) {
		if (drag) {
			touchPreX = x;
			touchPreY = y;
		}
		return true;
	}

	public void onTouchOut() {
		touchInit();
	}

	/**
	 * Resets only when a drag is in progress, whereas onTouchOut always resets.
	 */
	public boolean onTouchUp(int x, int y) {
		if (drag) {
			touchInit();
		}
		return true;
	}

	public abstract boolean isNotValidPixel(int x, int y);

	public abstract boolean isHaveCharic();

}
