/*
 * Runs a mission reward dialog. A chest animation waits for a tap, then plays a burst, a roulette
 * and a final effect before it reveals the rolled reward and a confirm button. init rolls the
 * reward once from the box type through RewardMgr, but the reward is granted only when the confirm
 * button is clicked. proc drives the phases from timer time and flags, render draws the layers,
 * and onTouchUp starts the opening. end nulls every animation, and proc and render then skip them.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.RewardMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

public class DialogRewardMission extends DialogCommonBase {

	/**
	 * Box types 0 to 2 each pick their own chest animation, and every value from 2 up shares the
	 * gold chest (see getBoxIdx).
	 */
	public static final int REWARD_BOX_TYPE_BRONZE = 0;
	public static final int REWARD_BOX_TYPE_SILVER = 1;
	public static final int REWARD_BOX_TYPE_GOLD = 2;
	public static final int REWARD_BOX_TYPE_SKIN_TIME = 3;
	public static final int REWARD_BOX_TYPE_SKIN_FEVER = 4;
	public static final int REWARD_BOX_TYPE_SKIN_BG = 5;
	public static final int REWARD_BOX_TYPE_CHARIC_KNIGHT = 6;
	public static final int REWARD_BOX_GRADE = 3;

	public static final int REWARD_RSC_TITLE_IMG_IDX_MISSION = 1;
	public static final int REWARD_RSC_NAME_IMG_IDX_MISSION = 2;
	
	/**
	 * Filled in by the caller. rewardBoxType selects the chest and the reward roll, missionType 8
	 * triggers an extra tutorial call on confirm, and explain and explainMissionPoint are optional
	 * text lines.
	 */
	public static class BaseData {
		public int titleId;
		public String explain = null;
		public String explainMissionPoint = null;
		public int rewardBoxType;
		public int missionType;
		public OnResultListener resultListener = null;
	}

	protected BaseData baseData;
	protected OnResultListener resultListener;
	public Paint paintBlackCenter;
	private GAImageButton2State btn = null;
	private int rewardKind;
	private int rewardNumber;
	private int rewardImgIdx;
	private String strRewardCount;
	private int randomItemType;

	private GAAni aniBox;
	private GAAni aniBoxEffect;
	private GAAni aniTouchTouch;
	private GAAni aniRoulette;
	private GAAni aniEffect;
	private GAImg imgRewardBg;
	private GAImg imgRewardTitle;
	private GAImg imgRewardName;
	public GAImg imgReward;

	/**
	 * Holds the timer time when the roulette started, or 0 when no effect is pending;
	 * isAniPhaseNext makes the roulette start only once.
	 */
	private long effectStartTime;
	private boolean isAniPhaseNext;

	public DialogRewardMission(BaseData baseData) {
		rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();

		this.baseData = baseData;
		this.resultListener = baseData.resultListener;
		paintBlackCenter = new Paint();
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);
		// init rolls the reward and has to run before the icon lookup below, which reads
		// rewardImgIdx.
		init();
		makeAni();
		aniBox.start(true);

		imgRewardBg = rscMgr.imgRewardBg;
		imgRewardTitle = rscMgr.imgRewardTitle[REWARD_RSC_TITLE_IMG_IDX_MISSION];
		imgRewardName = rscMgr.imgRewardName[REWARD_RSC_NAME_IMG_IDX_MISSION];
		imgReward = rscMgr.imgRewardIconMission[rewardImgIdx];

		effectStartTime = 0;
		isAniPhaseNext = false;
	}

	public void makeAni() {
		int rewardBoxIdx = getBoxIdx(baseData.rewardBoxType);

		aniBox = rscMgr.aniBox[rewardBoxIdx];
		aniBoxEffect = rscMgr.aniBoxEffect[rewardBoxIdx];
		aniTouchTouch = rscMgr.aniTouchTouch;
		aniTouchTouch.start(true);
		aniRoulette = rscMgr.aniRoulette;
		aniEffect = rscMgr.aniEffect;
	}

	@Override
	public void end() {
		// After the base end, all animation references are nulled, and the null checks in proc and
		// render then skip them.
		super.end();
		aniBox = null;
		aniBoxEffect = null;
		aniTouchTouch = null;
		aniRoulette = null;
		aniEffect = null;
	}

	public int getBoxIdx(int rewardType) {
		// Clamps the type to the three chest grades: 0 stays 0, 1 stays 1, and 2 through 6 become
		// 2. For example, SKIN_FEVER (4) uses the gold chest.
		return rewardType >= REWARD_BOX_TYPE_GOLD ? REWARD_BOX_TYPE_GOLD : rewardType;
	}

	@Override
	public void init() {
		init(baseData.rewardBoxType);
	}

	private void init(int rewardBoxType) {
		rewardKind = RewardMgr.getBoxOpenReward(rewardBoxType);
		rewardNumber = RewardMgr.rewardMissionAwardNumber(rewardKind);
		randomItemType = GameMgr.instance().getRewardRscData().getRandomItemType();
		// Kinds 0 to 2 and kind 3 show cookie-count text with icon index 5 or 6. Kinds 4 to 6 turn
		// randomItemType into an icon index by subtracting 41 and name the item from that index.
		// Any other kind leaves strRewardCount null, so no count text is drawn.
		switch (rewardKind) {
		case 0:
		case 1:
		case 2:
			rewardImgIdx = REWARD_BOX_TYPE_SKIN_BG;
			strRewardCount = String.format("쿠키 %d개 획득", rewardNumber);
			break;
		case 3:
			rewardImgIdx = REWARD_BOX_TYPE_CHARIC_KNIGHT;
			strRewardCount = String.format("쿠키 %d개 획득", rewardNumber);
			break;
		case 4:
		case 5:
		case 6:
			rewardImgIdx = randomItemType - 41;
			String itemName = null;
			switch (rewardImgIdx) {
			case 0:
				itemName = "지우개";
				break;
			case 1:
				itemName = "시계";
				break;
			case 2:
				itemName = "폭탄";
				break;
			case 3:
				itemName = "힌트";
				break;
			case 4:
				itemName = "패섞기";
				break;
			default:
				break;
			}
			strRewardCount = String.format("%s %d개 획득", itemName, rewardNumber);
			break;
		default:
			break;
		}
	}

	@Override
	public void proc() {
		super.proc();
		if (aniBox != null)
			aniBox.proc();

		if (aniBoxEffect != null)
			aniBoxEffect.proc();

		if (aniTouchTouch != null)
			aniTouchTouch.proc();

		if (aniRoulette != null) {
			// Phase two: once the chest and its burst have both ended, the roulette starts a
			// single time and its start time is recorded.
			if (aniBox.isEnded() && aniBoxEffect.isEnded() && isAniPhaseNext == false) {
				aniRoulette.start(false);
				effectStartTime = timer.getCurrentTime();
				isAniPhaseNext = true;
			}
			aniRoulette.proc();
		}

		if (aniEffect != null) {

			// Phase three: 450 ms after the roulette starts, the final effect starts. Resetting
			// effectStartTime to 0 keeps it from starting again.
			if (effectStartTime != 0 && timer.getCurrentTime() - effectStartTime >= 450) {
				effectStartTime = 0;
				aniEffect.start(false);
			}

			// Phase four: when all four animations report ended and no button exists yet, the
			// confirm button is made once.
			if (aniBox.isEnded() && aniBoxEffect.isEnded() && aniRoulette.isEnded() && aniEffect.isEnded() && btn == null) {
				makeButton();
			}

			aniEffect.proc();
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// Dims the whole canvas with black at alpha 127 of 255. The layer order below puts the
		// reward content above the chest and roulette but below the effect and the burst.
		canvas.drawColor(Color.argb(127, 0, 0, 0));

		drawBG(canvas);

		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();

		drawTitle(canvas, dx, dy);

		if (baseData.explain != null) {
			int strPosX = dx + field.getCenterW();
			int strPosY = dy + field.getCenterH() - 85;
			canvas.drawText(baseData.explain, strPosX, strPosY, paintBlackCenter);
		}

		drawName(canvas, dx, dy);

		int boxPosX = dx + field.getCenterW();
		int boxPosY = dy + field.getCenterH();

		if (aniBox != null) {
			aniBox.draw(canvas, boxPosX, boxPosY + 40);
		}

		if (aniRoulette != null) {
			aniRoulette.draw(canvas, boxPosX, boxPosY + 40);
		}

		drawContent(canvas, dx, dy + 40);

		if (aniEffect != null) {
			aniEffect.draw(canvas, boxPosX, boxPosY + 40);
		}

		if (aniBoxEffect != null) {
			aniBoxEffect.draw(canvas, boxPosX, boxPosY + 40);
		}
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
		// The reward icon and texts appear only after the chest, burst and roulette have ended.
		// The tap prompt shows only while the chest animation has not ended.
		if (aniBox != null && aniBoxEffect != null && aniRoulette != null) {
			if (aniBox.isEnded() && aniBoxEffect.isEnded() && aniRoulette.isEnded()) {
				
				int rewardPosX = basex + field.getCenterW();
				int rewardPosY = basey + field.getCenterH() - 20;
				imgReward.draw(canvas, rewardPosX, rewardPosY);
				
				if (strRewardCount != null) {
					int strRewardPosX = basex + field.getCenterW();
					int strRewardPosY = basey + field.getCenterH() + 25;
					canvas.drawText(strRewardCount, strRewardPosX, strRewardPosY, paintBlackCenter);
				}
				
				if (baseData.explainMissionPoint != null) {
					int strInfoPosX = basex + field.getCenterW();
					int strInfoPosY = basey + field.getCenterH() + 60;
					canvas.drawText(baseData.explainMissionPoint, strInfoPosX, strInfoPosY, paintBlackCenter);
				}
			}
			if (aniBox.isEnded() == false) {
				int aniTouchPosX = basex + field.getCenterW();
				int aniTouchPosY = basey + field.getCenterH() + 110;
				aniTouchTouch.draw(canvas, aniTouchPosX, aniTouchPosY);
			}
		}
	}

	@Override
	public void destroy() {
		resultListener = null;
		super.destroy();
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Every touch down and move is reported as handled; onTouchUp is the only handler that
		// acts.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		// Only a release inside the field while the chest is running opens it: the chest stops,
		// its burst starts and a sound plays.
		if (tx >= field.getLeft() && tx <= field.getRight() && ty >= field.getTop() && ty <= field.getBottom()) {
			if (aniBox != null && aniBox.isRunning()) {
				aniBox.stop();
				aniBoxEffect.start(false);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		}
		return true;
	}

	private void makeButton() {
		// The button is centered horizontally on the field's half-width at y 362.
		final int btny = 362;
		btn = rscCommon.makeButtonConfirm(new GAButtonBase.OnClickListner() {

			@Override
			public void onClick(GAButtonBase button) {
				// The reward is granted and saved before the listener runs, and checkAllMission
				// runs after the listener, just before end.
				RewardMgr.rewardMissionAddAward(rewardKind, randomItemType);

				GameMgr.instance().getGameDataMgr().getMissionData().saveReward();
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				if (DialogRewardMission.this.baseData.missionType == 8) {
					TutorialMgr.flowerMission();
				}
				if (resultListener != null) {
					resultListener.OnResult(DialogRewardMission.this, 0, null);
				}
				GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
				missionData.checkAllMission();
				end();
			}
		});
		addControlCenterAlign(field.getCenterW(), btny, btn);
	}
}
