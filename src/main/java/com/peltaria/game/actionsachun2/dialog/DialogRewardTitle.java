/*
 * Shows a reward dialog for a title and, on confirm, makes the title id from BaseData current and
 * persists it. The constructor copies the listener, builds the centred text paint and picks the
 * images before makeButton adds the confirm button, so these are all ready before any render. Each
 * frame, render draws the background, then the title and name images, then the content on top of
 * them, all placed relative to the field centre. The click handler saves title and mission reward
 * state, notifies the listener, rechecks missions and closes the dialog.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

public class DialogRewardTitle extends DialogCommonBase {
	/**
	 * Index into rscMgr.imgRewardTitle that selects this dialog's heading image; the constant
	 * below does the same for rscMgr.imgRewardName.
	 */
	public static final int REWARD_RSC_TITLE_IMG_IDX_MISSION = 1;
	public static final int REWARD_RSC_NAME_IMG_IDX_TITLE = 1;

	public static class BaseData {
		public int missionType;
		public int rewardBoxType;
		public int titleId;

		public String explain = null;
		public String explainTitleEffect = null;
		public String explainMissionPoint = null;
		public Paint explainPaint = null;

		public OnResultListener resultListener = null;
	}

	private BaseData baseData;
	private OnResultListener resultListener;

	private GAImageButton2State btn = null;
	private GAImg imgRewardBg;
	private GAImg imgRewardTitle;
	private GAImg imgRewardName;
	private GAImg imgTitleIcon;

	public Paint paintBlackCenter;

	public DialogRewardTitle(BaseData baseData) {
		this.baseData = baseData;
		resultListener = baseData.resultListener;

		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);

		imgRewardBg = rscMgr.imgRewardBg;
		imgRewardTitle = rscMgr.imgRewardTitle[REWARD_RSC_TITLE_IMG_IDX_MISSION];
		imgRewardName = rscMgr.imgRewardName[REWARD_RSC_NAME_IMG_IDX_TITLE];
		imgTitleIcon = rscMgr.imgRewardIconTitle;

		makeButton();
	}

	@Override
	public void proc() {
		super.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		drawBG(canvas);

		// dx and dy move the parent origin to the field's top-left, so adding getCenterW and
		// getCenterH in the draw methods lands on the field centre.
		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();

		drawTitle(canvas, dx, dy);
		drawName(canvas, dx, dy);
		drawContent(canvas, dx, dy);
	}

	@Override
	public void drawBG(Canvas canvas) {
		imgRewardBg.draw(canvas, field.getCenterX(), field.getCenterY());
	}

	public void drawTitle(Canvas canvas, int basex, int basey) {
		int titlePosX = basex + field.getCenterW();
		int titlePosY = basey + field.getCenterH() - 35;
		imgRewardTitle.draw(canvas, titlePosX, titlePosY);
	}

	public void drawName(Canvas canvas, int basex, int basey) {
		int titlePosX = basex + field.getCenterW();
		int titlePosY = basey + field.getCenterH() + 80;
		imgRewardName.draw(canvas, titlePosX, titlePosY);
	}

	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {
		// Vertical offsets from the centre are icon +20, explanation +40, title effect +75 and
		// mission point +105, with the name image from drawName at +80. explain is drawn with no
		// null check, so BaseData.explain must be set.
		int strPosX = basex + field.getCenterW();
		int strPosY = basey + field.getCenterH() + 40;
		canvas.drawText(baseData.explain, strPosX, strPosY, paintBlackCenter);

		int rewardPosX = basex + field.getCenterW();
		int rewardPosY = basey + field.getCenterH() + 20;
		imgTitleIcon.draw(canvas, rewardPosX, rewardPosY);

		if (baseData.explainTitleEffect != null) {
			int strRewardPosX = basex + field.getCenterW();
			int strRewardPosY = basey + field.getCenterH() + 75;
			canvas.drawText(baseData.explainTitleEffect, strRewardPosX, strRewardPosY, paintBlackCenter);
		}

		if (baseData.explainMissionPoint != null) {
			int strInfoPosX = basex + field.getCenterW();
			int strInfoPosY = basey + field.getCenterH() + 105;
			canvas.drawText(baseData.explainMissionPoint, strInfoPosX, strInfoPosY, paintBlackCenter);
		}
	}

	private void makeButton() {
		btn = rscCommon.makeButtonConfirm(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// The title is set and saved and the reward saved before the listener is notified,
				// and checkAllMission runs before end() closes the dialog.
				int titleId = baseData.titleId;
				GameMgr.instance().getGameDataMgr().getTitleData().setTitle(titleId);
				GameMgr.instance().getGameDataMgr().getTitleData().save();
				GameMgr.instance().getGameDataMgr().getMissionData().saveReward();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				if (resultListener != null)
					resultListener.OnResult(DialogRewardTitle.this, 0, null);

				GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
				missionData.checkAllMission();

				end();
			}
		});
		// Centres the confirm button horizontally in the field at y 362.
		addControlCenterAlign(field.getCenterW(), 362, btn);
	}
}
