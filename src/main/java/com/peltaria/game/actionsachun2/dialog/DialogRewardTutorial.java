/*
 * Shows a tutorial reward dialog. Building it grants the reward through RewardMgr and fills in the
 * item label, while the confirm button only notifies, plays a sound, rechecks missions and closes.
 * The constructor sets up the paint, then runs init() to record rewardKind, then uses rewardKind
 * to pick the icon, so init must come before the image lookups. render dims the canvas and draws
 * the background, heading image, default explanation, name image and icon block. Every touch-down
 * and touch-move is reported as handled.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.RewardMgr;

public class DialogRewardTutorial extends DialogCommonBase {
	/**
	 * Reward kinds, used both as the switch cases in init(int) and as the index into
	 * rscMgr.imgRewardIconTutorial.
	 */
	public static final int REWARD_BOX_TYPE_SKIN_TIME = 0;
	public static final int REWARD_BOX_TYPE_SKIN_FEVER = 1;
	public static final int REWARD_BOX_TYPE_SKIN_BG = 2;
	public static final int REWARD_BOX_TYPE_CHARIC_KNIGHT = 3;

	public static final int REWARD_RSC_TITLE_IMG_IDX_REWARD = 0;
	public static final int REWARD_RSC_NAME_IMG_IDX_REWARD = 0;

	public static class BaseData {
		public int rewardType;

		public String explainGetItem = null;

		public OnResultListener resultListener = null;
	}

	private BaseData baseData;
	private OnResultListener resultListener;

	private GAImg imgRewardBg;
	private GAImg imgRewardTitle;
	private GAImg imgRewardName;
	private GAImg imgRewardIcon;

	public DialogRewardTutorial(BaseData baseData) {
		this.baseData = baseData;
		resultListener = baseData.resultListener;

		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);

		init();

		imgRewardBg = rscMgr.imgRewardBg;
		imgRewardTitle = rscMgr.imgRewardTitle[REWARD_RSC_TITLE_IMG_IDX_REWARD];
		imgRewardName = rscMgr.imgRewardName[REWARD_RSC_NAME_IMG_IDX_REWARD];
		// rewardKind was set by init() above and must be a valid index into imgRewardIconTutorial.
		imgRewardIcon = rscMgr.imgRewardIconTutorial[rewardKind];

		makeButton();
	}

	@Override
	public void end() {
		super.end();
	}

	@Override
	public void init() {
		int type = baseData.rewardType;
		init(type);
	}

	/**
	 * The award is granted here, during construction, so it happens even if the dialog is never
	 * confirmed.
	 */
	private void init(int rewardType) {
		rewardKind = rewardType;
		RewardMgr.rewardTutorialAddAward(rewardKind);

		// 특정 아이템 선물시 조건에 따른 설명 처리.
		explain = "마법몬의 선물"; // 기본설명문.

		// A kind outside 0 to 3 matches no case and leaves explainGetItem as the caller set it. It
		// is null by default, and drawContent then skips the label.
		switch (rewardKind) {
		case REWARD_BOX_TYPE_SKIN_FEVER:
			baseData.explainGetItem = String.format("피버스킨[악보 장식]", 1);
			break;
		case REWARD_BOX_TYPE_SKIN_TIME:
			baseData.explainGetItem = String.format("타임스킨[음표시계]", 1);
			break;
		case REWARD_BOX_TYPE_CHARIC_KNIGHT:
			baseData.explainGetItem = String.format("캐릭터[기사몬]", 1);
			break;
		case REWARD_BOX_TYPE_SKIN_BG:
			baseData.explainGetItem = String.format("배경스킨[음악이 흐르는 언덕]", 1);
			break;

		}
	}

	@Override
	public void proc() {
		super.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// Alpha 127 covers the whole canvas with half-transparent black, dimming what was drawn
		// before, and the dialog then draws over it.
		canvas.drawColor(Color.argb(127, 0, 0, 0));

		drawBG(canvas);

		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();

		drawTitle(canvas, dx, dy);
		if (explain != null) {
			int strPosX = dx + field.getCenterW();
			int strPosY = dy + field.getCenterH() - 85;
			canvas.drawText(explain, strPosX, strPosY, paintBlackCenter);
		}

		drawName(canvas, dx, dy);
		// Content is given dy + 40, so the icon lands at centre +27 (-13 + 40) and the item label
		// at +100 (60 + 40), below the name image at +80.
		drawContent(canvas, dx, dy + 40);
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
		int rewardPosX = basex + field.getCenterW();
		int rewardPosY = basey + field.getCenterH() - 13;
		imgRewardIcon.draw(canvas, rewardPosX, rewardPosY);

		if (baseData.explainGetItem != null) {
			int strInfoPosX = basex + field.getCenterW();
			int strInfoPosY = basey + field.getCenterH() + 60;
			canvas.drawText(baseData.explainGetItem, strInfoPosX, strInfoPosY, paintBlackCenter);
		}
	}

	@Override
	public void destroy() {
		resultListener = null;
		super.destroy();
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Returns true for every touch-down whatever its position, marking it handled.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}

	private void makeButton() {
		btn = rscCommon.makeButtonConfirm(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// The listener is notified before end(). Nothing is saved here because the award
				// was already given in init.
				if (resultListener != null)
					resultListener.OnResult(DialogRewardTutorial.this, 0, null);
				GameMgr.instance().getSoundMgr().playEffectSound(25);

				GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
				missionData.checkAllMission();

				end();
			}
		});

		addControlCenterAlign(field.getCenterW(), 362, btn);
	}

	private GAImageButton2State btn = null;

	/**
	 * Instance initializers run before the constructor body, so rscMgr is available when the
	 * constructor reads its images.
	 */
	public PregameRscMgr.DialogRsc rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();

	public Paint paintBlackCenter;
	/**
	 * Default heading text. init(int) sets it, and render draws it 85 pixels above the field
	 * centre.
	 */
	private String explain;

	private int rewardKind;

}
