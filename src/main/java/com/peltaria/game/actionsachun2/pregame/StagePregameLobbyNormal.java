/*
 * Builds and runs the normal-mode pregame lobby screen. start() takes shared images from the
 * pregame lobby resources and adds back, small-shop, three skin-equip, cookie-charge and item-shop
 * controls. It also snapshots six held-item counts and, when a challenge is active, computes and
 * registers a challenge goal. proc() advances the animations, render() and renderAfterChildren()
 * draw around the child controls, and a touch-up on the start animation's opaque pixels launches
 * play. Every button except game start is gated by tutorialLimitOpend. end() releases the mode
 * resources and nulls the fields, so start() must run before proc() or render().
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DialogChallenge;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

import java.util.HashMap;

public class StagePregameLobbyNormal extends StageBase {

	private GAImg imgTitleLobbyNormal;

	private GAImageText imgTextItemNumber;

	private GAImg imgEquipStr;
	private GAImg imgEquipBox;
	private GAImg imgItemHoldList;

	private GAAni aniGameStart;
	private GAAni aniChallengeIcon;

	private boolean isChallenge;

	/**
	 * Number of held-item slots. Slot i shows the count of item ID i + 41, so the slots cover IDs
	 * 41 through 46.
	 */
	public static final int ITEM_HOLD_MAXSIZE = 6;

	public static final int STOCK_TRY_ID = 52;

	/**
	 * Top-left for both the equip box and its string overlay. Both are drawn at these absolute
	 * coordinates, without the basex/basey offset.
	 */
	public static final int BTN_EQUIP_BOX_POS_X = 0;
	public static final int BTN_EQUIP_BOX_POS_Y = 220;

	/**
	 * Top-left where the start animation is drawn. onTouchUpGameStart subtracts the same values,
	 * so the hit test uses the drawing origin.
	 */
	public static final int BTN_GAME_START_POS_X = 240;
	public static final int BTN_GAME_START_POS_Y = 520;

	/**
	 * Filled once in start(). The counts are not refreshed while the stage stays open, so render
	 * shows the values from entry.
	 */
	private int[] holdItemNumbers;

	public StagePregameLobbyNormal() {
	}

	@Override
	public void start() {
		super.start();
		// Normal mode is started before any lobby fields are read. end() pairs this with
		// endNormalMode.
		GameMgr.instance().getPregameRscMgr().getLobbyRsc().startNormalMode();

		PregameRscMgr.LobbyRsc lobbyRsc = GameMgr.instance()
				.getPregameRscMgr().getLobbyRsc();

		imgTitleLobbyNormal = lobbyRsc.imgTitleLobbyNormal;

		aniGameStart = lobbyRsc.aniGameStartBig;
		// proc() and render() use this animation without a null check, so start() must have run
		// first.
		aniGameStart.start(true);

		imgEquipBox = lobbyRsc.imgEquipBox;
		imgEquipStr = lobbyRsc.imgEquipStr;
		imgItemHoldList = lobbyRsc.imgItemHoldList;
		imgTextItemNumber = lobbyRsc.imgTextItemNumber;

		GAImageButton2State btnBack = GameMgr
				.instance().pregameCommonUI
				.makeBackButton(new GAButtonBase.OnClickListner() {
					@Override
					public void onClick(GAButtonBase __sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요.")) {
							return;
						}
						GameMgr.instance().goPrevStage();
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});
		addControl(20, 90, btnBack);

		GAImageButton2State btnSmallShop = GameMgr
				.instance().pregameCommonUI
				.makeShopsmallkButton(new GAButtonBase.OnClickListner() {
					@Override
					public void onClick(GAButtonBase __sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(24);
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});
		addControl(110, 90, btnSmallShop);

		// 장착
		GAField fldEquipBg = new GAField(0, 0, 85, 108);

		ButtonEquip btnEquipBg = new ButtonEquip(fldEquipBg,
				new GAButtonBase.OnClickListner() {

					@Override
					public void onClick(GAButtonBase sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(11);
						GameMgr.instance().getSoundMgr().playEffectSound(25);

					}
				});

		int currEquipSkinBg = GameMgr.instance().getGameDataMgr().getUserData()
				.getCurrBGSkin();
		// setAnis dereferences both images, so neither factory result may be null. The button
		// takes ownership, because its destroy() destroys both images.
		btnEquipBg.setAnis(lobbyRsc.makeImgEquipBg(),
				lobbyRsc.makeImgSkinBg(currEquipSkinBg));

		 // The three equip buttons share cy 320, and cx steps by 100 (55, 155, 255). Each button
		 // is centered on its point.
		 int cx = 55;
		int cy = 320;

		addControlCenterAlign(cx, cy, btnEquipBg);

		// 시간
		GAField fldEquipTime = new GAField(0, 0, 85, 108);

		ButtonEquip btnEquipTime = new ButtonEquip(fldEquipTime,
				new GAButtonBase.OnClickListner() {

					@Override
					public void onClick(GAButtonBase sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(12);
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});

		 cx = 155;

		addControlCenterAlign(cx, cy, btnEquipTime);
		int currEquipSkinTime = GameMgr.instance().getGameDataMgr()
				.getUserData().getCurrTimeSkin();
		btnEquipTime.setAnis(lobbyRsc.makeImgEquipBg(),
				lobbyRsc.makeImgSkinTime(currEquipSkinTime));

		// 콤보 스킨
		GAField fldEquipFever = new GAField(0, 0, 85, 108);

		ButtonEquip btnEquipCombo = new ButtonEquip(fldEquipFever,
				new GAButtonBase.OnClickListner() {

					@Override
					public void onClick(GAButtonBase sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(29);
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});

		cx = 255;
		addControlCenterAlign(cx, cy, btnEquipCombo);
		int currEquipSkinFever = GameMgr.instance().getGameDataMgr()
				.getUserData().getCurrFeverSkin();
		btnEquipCombo.setAnis(lobbyRsc.makeImgEquipBg(),
				lobbyRsc.makeImgSkinCombo(currEquipSkinFever));

		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI
				.btnCookieCharge(new GAButtonBase.OnClickListner() {

					@Override
					public void onClick(GAButtonBase __sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(15);
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});

		 // cx and cy are reused here for the cookie-charge button, placed apart from the equip
		 // row.
		 cx = 374;
		 cy = 224;
		addControlCenterAlign(cx, cy, btnCookieCharge);

		GAImageButton2State btnShopItem = GameMgr.instance().pregameCommonUI
				.btnItemShop(new GAButtonBase.OnClickListner() {

					@Override
					public void onClick(GAButtonBase sender) {
						/** 튜토리얼 15번 체크 **/
						if (!tutorialLimitOpend("[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)")) {
							return;
						}
						GameMgr.instance().goNextStage(14);
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});

		 int bottomItemX = 403;
		 int bottomItemY = 685;
		addControlCenterAlign(bottomItemX, bottomItemY, btnShopItem);

		holdItemNumbers = new int[ITEM_HOLD_MAXSIZE];
		for (int i = 0; i < ITEM_HOLD_MAXSIZE; i++) {
			// Item IDs are offset by 41: for example, i = 0 reads item 41 and i = 5 reads item 46.
			holdItemNumbers[i] = GameMgr.instance().getGameDataMgr()
					.getUserData().getItemCount(i + 41);
		}

		// Cached once. Both render() and the start button branch on this value, not on a fresh
		// query.
		isChallenge = GameMgr.instance().getChallengeMgr().isChallenge();

		if (isChallenge) {
			GameDataMgr gameDataMgr = GameMgr.instance().getGameDataMgr();

			final int mapID = gameDataMgr.getOptionData().getCurrentMapID();
			final int rank = gameDataMgr.getMapData().getMapRank(mapID);
			final int scoreRule = GameMgr.instance().getGameRscMgr()
					.getTryAddScoreRule(rank);
			// The goal is the map's best score plus a rank-dependent increment. For example, a
			// best of 1000 with a rule of 200 gives 1200. The reward is fixed at 300.
			final int goal = gameDataMgr.getMapData().getMapBestScore(mapID)
					+ scoreRule;
			final int reward = 300;

			GameMgr.instance().getChallengeMgr()
					.setChallengeData(mapID, goal, reward);

			// Assigned only in challenge mode. proc() null-checks it, and render() guards its draw
			// with isChallenge.
			aniChallengeIcon = GameMgr.instance().getPregameRscMgr()
					.getCommonRsc().aniChallengeIcon;
			aniChallengeIcon.start(true);
		}

		/** 로비 튜토리얼 메시지 표시 **/
		TutorialMgr.firstStageLobby();
	}

	@Override
	public void end() {
		super.end();

		// 메모리 관리
		GameMgr.instance().getPregameRscMgr().getLobbyRsc().endNormalMode();
		aniGameStart = null;
		aniChallengeIcon = null;
		imgEquipBox = null;
		imgEquipStr = null;
		imgItemHoldList = null;
		imgTextItemNumber = null;

		// Only the title image is destroyed here. The other images are just dropped, and
		// endNormalMode runs before this.
		imgTitleLobbyNormal.destroy();
		imgTitleLobbyNormal = null;
	}

	@Override
	public void proc() {
		GameMgr.instance().pregameCommonUI.procCookie();
		aniGameStart.proc();
		if (aniChallengeIcon != null) {
			aniChallengeIcon.proc();
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {

		// The title and cookie display are offset by basex/basey, while the equip box and start
		// animation use absolute coordinates.
		imgTitleLobbyNormal.draw(canvas, basex + 224, basey + 89);

		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440,
				basey + 190);

		imgEquipBox.draw(canvas, BTN_EQUIP_BOX_POS_X, BTN_EQUIP_BOX_POS_Y);

		int gamestartPosX = BTN_GAME_START_POS_X;
		int gamestartPosY = BTN_GAME_START_POS_Y;

		aniGameStart.draw(canvas, gamestartPosX, gamestartPosY);

		if (isChallenge) {
			aniChallengeIcon.draw(canvas, 320, 440);
		}

		// Centers the bar in a 480-wide area. For example, a 400-pixel-wide bitmap gives x = basex
		// + 40.
		int bottmItemPosX = basex
				+ (480 - imgItemHoldList.getBmp().getWidth())
				/ 2;
		int bottmItemPosY = basey + 660;
		imgItemHoldList.draw(canvas, bottmItemPosX, bottmItemPosY);

		for (int i = 0; i < ITEM_HOLD_MAXSIZE; i++) {
			// Slots are 79 apart starting at 78, so i = 0 to 5 gives 78, 157, 236, 315, 394 and
			// 473. All sit 105 below the bar's top.
			int itemNumberPosX = i * 79 + 78;
			int itemNumberPosY = bottmItemPosY + 105;

			imgTextItemNumber.draw(canvas,
					Integer.toString(holdItemNumbers[i]), itemNumberPosX,
					itemNumberPosY, 2,
					0);
		}
	}

	@Override
	public void renderAfterChildren(Canvas canvas, int basex, int basey) {
		// The string overlay is drawn after the children so it appears above the equip buttons.
		super.renderAfterChildren(canvas, basex, basey);
		// 장착 관련 처리
		imgEquipStr.draw(canvas, BTN_EQUIP_BOX_POS_X, BTN_EQUIP_BOX_POS_Y);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {

		// Touch down and move are consumed without any action. Only touch-up triggers the start
		// check.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {

		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		// The result of the start check is ignored, so every touch-up is reported as handled.
		onTouchUpGameStart(tx, ty);
		return true;
	}

	@Override
	public int getStageType() {
		return 5;
	}

	public boolean onTouchUpGameStart(int tx, int ty) {
		// The touch is converted to coordinates relative to the animation's origin. Touches on
		// transparent pixels do nothing.
		if (aniGameStart.isValidPixel(
				tx - StagePregameLobbyNormal.BTN_GAME_START_POS_X, ty
						- StagePregameLobbyNormal.BTN_GAME_START_POS_Y)) {

			// Game mode 0 is set before either branch, so the same mode applies to both normal
			// play and the challenge dialog.
			GameMgr.instance().getGameDataMgr().getCurrentData()
					.setGameMode(0);

			// Without a challenge, play goes straight to stage 8. With a challenge,
			// DialogChallenge is shown instead of switching stages.
			if (!isChallenge) {
				GameCommonUtil.goNextStage(8);
			} else {
				DialogChallenge dlg = new DialogChallenge();
				dlg.start();
			}
			GameMgr.instance().getSoundMgr()
					.playEffectSound(25);

		}
		return true;
	}

	/**
	 * An equip button that draws a background image and then a content image on top. Both are
	 * anchored at the field's center.
	 */
	public class ButtonEquip extends GAButtonBase {
		private GAImg imgBg;
		private GAImg imgContent;

		public ButtonEquip(GAField field, OnClickListner onClickListner) {

			super(field, onClickListner);

		}

		@Override
		public void destroy() {

			// Content is destroyed before the background, and then the base class. Nulling the
			// fields makes a repeated destroy() skip already released images.
			if (imgContent != null) {
				imgContent.destroy();
				imgContent = null;
			}
			if (imgBg != null) {
				imgBg.destroy();
				imgBg = null;
			}
			super.destroy();
		}

		public void setAnis(GAImg imgBg, GAImg imgContent) {
			this.imgBg = imgBg;
			this.imgContent = imgContent;
			// Both images get the same alignment so that they stack on one anchor point.
			this.imgBg.setAlign(5);
			this.imgContent.setAlign(5);
		}

		@Override
		public void render(Canvas canvas, int basex, int basey) {
			super.render(canvas, basex, basey);

			// The shifted base is the field's center, so both images are drawn at the same point
			// after the base button renders.
			basex = basex + field.getCenterX();
			basey = basey + field.getCenterY();

			if (imgBg != null) {
				imgBg.draw(canvas, basex, basey);
			}
			if (imgContent != null) {
				imgContent.draw(canvas, basex, basey);
			}
		}

	}

	/**
	 * Looks up tutorial entry 15 and returns whether it has been played. If it has not, shows a
	 * confirm dialog with the given text and returns false. Callers then skip navigation. The map
	 * must contain key 15.
	 */
	private boolean tutorialLimitOpend(String explain) {
		final int idx = 15;
		HashMap<Integer, GameDataMgr.TurorialData.TutorialBase> map = GameMgr.instance()
				.getGameDataMgr().getTutorialData().getTutorials();
		boolean result = map.get(idx).isPlayed();
		if (!result) {
			SimpleDialogMaker.showSimpleConfirmDialog(explain);
		}
		return result;
	}
}
