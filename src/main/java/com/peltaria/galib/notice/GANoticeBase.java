/*
 * Shared base for an on-screen notice banner. It draws the banner image at the field's position
 * offset by a base point, and subclasses handle touches and their own notice dialog. Reward result
 * dialogs are deferred: a subclass calls setTakedRewarDialog, and proc shows the chosen dialog
 * once enough timer time has passed, then clears the pending state. The timer comes from the
 * manager passed to the constructor.
 */
package com.peltaria.galib.notice;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATimer;

public abstract class GANoticeBase {
	protected GANoticeMgr noticeMgr;
	protected GAField field;
	protected Bitmap bannerImage;
	protected Paint bannerPaint;
	protected boolean ended = false;
	protected GATimer timer;
	public static final int DIALOG_TYPE_NONE = 0;
	public static final int DIALOG_TYPE_TAKE = 1;
	public static final int DIALOG_TYPE_MORE_TAKED = 2;
	/**
	 * Pending reward dialog: its type, the timer time after which it may open, and the reward
	 * count to show.
	 */
	private int takedRewarDialogType = DIALOG_TYPE_NONE;
	private long openTakedRewarDialogTime = 0;
	private int reward = 0;
	public abstract void showNoticeDialog();
	public abstract boolean onTouchUp(int x, int y);
	public GANoticeBase(GANoticeMgr noticeMgr, GAField field) {
		this.noticeMgr = noticeMgr;
		this.field = field;
		bannerPaint = new Paint();
		timer = noticeMgr.getTimer();
	}
	public boolean isEnded() { return ended; }
	public void destroy() {
		timer = null;
		bannerPaint = null;
		bannerImage = null;
		field = null;
		noticeMgr = null;		
	}
	/**
	 * Deferred reward dialogs appear only through proc, so it must keep being called after
	 * setTakedRewarDialog.
	 */
	public void proc() {
		showTakedRewardDialog();
	}	
	/**
	 * Nothing is drawn once the notice has ended or when it has no banner image.
	 */
	public void render(Canvas canvas, int basex, int basey) {
		if(ended)
			return;
		if(bannerImage == null)
			return;
		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();
		canvas.drawBitmap(bannerImage, dx, dy, bannerPaint);
	}
	protected void showMoreTakedRewardDialog() {
		String content = String.format("이미 보상을 지급받으셨습니다. 보상은 한 번만 지급됩니다.");

		new AlertDialog.Builder(noticeMgr.getActivity())
		.setTitle("알림")
		.setMessage(content)
		.setPositiveButton("확인", null).show();

	}
	protected void showTakedRewardDialog(int rewardCount) {
		// Falls back to default reward name and unit text when the manager's data leaves them
		// null.
		GANoticeMgr.BaseData baseData = noticeMgr.getBaseData();
		String rewardType = baseData.rewardName;
		String rewardMeasure = baseData.rewardMeasure;
		if(rewardType == null)
			rewardType = "보상";
		if(rewardMeasure == null)
			rewardMeasure = "개";
		String content = String.format("보상이 지급되었습니다.(%s %d%s)", rewardType, rewardCount, rewardMeasure);
		
		new AlertDialog.Builder(noticeMgr.getActivity())
		.setTitle("보상 지급")
		.setMessage(content)
		.setPositiveButton("확인", null).show();
		
	}
	protected void setTakedRewarDialog(int type, int reward) {
		takedRewarDialogType = type;
		// Example: set at timer time 10000, the dialog may open on the first proc after 12000.
		openTakedRewarDialogTime = timer.getCurrentTime() + 2000;
		this.reward = reward;
	}
	private void showTakedRewardDialog() {
		// DIALOG_TYPE_NONE (0) means nothing is pending.
		if(takedRewarDialogType <= 0) return;
		long currTime = timer.getCurrentTime();
		// The check is strictly greater, so a proc at exactly the due time still waits.
		if(currTime <= openTakedRewarDialogTime)
			return;
		switch(takedRewarDialogType) {
		case DIALOG_TYPE_TAKE:
			showTakedRewardDialog(reward);
			break;
		case DIALOG_TYPE_MORE_TAKED:
			showMoreTakedRewardDialog();
			break;
		}
		// Resetting here makes each scheduled dialog show once; a later setTakedRewarDialog call
		// replaces any pending one.
		takedRewarDialogType = DIALOG_TYPE_NONE;
		openTakedRewarDialogTime = 0;
		reward = 0;
	}
}
