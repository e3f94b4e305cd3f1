/*
 * Runs the lobby shown before a one-minute game, where the player toggles six paid options before
 * starting. Each toggle is an icon object that spends or refunds ACTIVE_COOKIE_PAY from
 * virtualCookie, a preview balance seeded from the saved cookie count. Each icon writes its option
 * into the current game data or the game resource manager through set() and reset(). onTouchUp
 * passes each touch to every icon and then to the start animation. Only a successful start charges
 * the saved cookies, once per active icon, then saves and moves on. Leaving through the back
 * button, or starting the stage again, clears all six options.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

public class StagePregameLobbyOneMinute extends StageBase {
	/**
	 * Top-left point where the start animation is drawn; onTouchUpGameStart subtracts the same
	 * point so its hit test uses coordinates local to the animation.
	 */
	public static final int BTN_GAME_START_POS_X = 240;
	public static final int BTN_GAME_START_POS_Y = 700;

	/**
	 * Square toggle at a fixed spot. Subclasses supply set() and reset(), which apply or clear one
	 * option, while this class keeps the active flag and the enclosing stage's virtualCookie
	 * bookkeeping.
	 */
	private abstract class ButtonIcon{
		public static final int ICON_FIELD_WIDTH = 128;
		public static final int ICON_FIELD_HEIGHT = 128;

		private GAField field;

		private GAImg imgIcon;

		private boolean active;

		/**
		 * Starts inactive; posX and posY are the top-left of a 128 by 128 field.
		 */
		public ButtonIcon(int posX,int posY,GAImg imgIcon){
			field = new GAField(posX,posY,ICON_FIELD_WIDTH,ICON_FIELD_HEIGHT);
			this.imgIcon = imgIcon;
			active = false;
		}

		/**
		 * Draws the icon at the field's offset from the base point, then the shared cookie label
		 * at the field's horizontal center, 9 pixels below its bottom edge.
		 */
		public void draw(Canvas canvas, int basex, int basey){
			int iconPosX = basex + field.getLeft();
			int iconPosY = basey + field.getTop();
			imgIcon.draw(canvas, iconPosX, iconPosY);

			int cookieStrPosX = field.getLeft() + basex + field.getCenterW();
			int cookieStrPosY = field.getBottom() + basey + 9;
			imgCookieStr.draw(canvas, cookieStrPosX, cookieStrPosY);
		}

		/**
		 * Draws the check only while active, at the field's horizontal center and raised by half
		 * the check's height above the top edge.
		 */
		public void drawCheck(Canvas canvas, int basex, int basey){
			if(active){
				int checkPosX = field.getLeft() + basex + field.getCenterW();
				int checkPosY = field.getTop() + basey - imgCheck.getBmp().getHeight()/2;
				imgCheck.draw(canvas, checkPosX, checkPosY);
			}
		}

		public boolean isActive() {
			return active;
		}

		/**
		 * The hit test compares the raw touch point with the field, edges included. A hit on an
		 * active icon clears its option and refunds 50. A hit on an inactive icon charges 50 and
		 * applies the option if the balance allows; otherwise it opens the charge dialog. Example:
		 * starting from 120, taps on two different icons leave 20, a third icon opens the dialog,
		 * and tapping an active one brings the balance back to 70.
		 */
		public void onTouchUp(int tx, int ty){
			if(		tx >= field.getLeft() &&
					tx <= field.getRight() &&
					ty >= field.getTop() &&
					ty <= field.getBottom()){
				if (active) {
					reset();
					active = false;
					virtualCookie += ACTIVE_COOKIE_PAY;
				} else {
					if (virtualCookie >= ACTIVE_COOKIE_PAY) {
						virtualCookie -= ACTIVE_COOKIE_PAY;
						set();
						active = true;
					} else{
						cookieCharger();
					}

				}
				// Plays on every hit, including the case that only opens the dialog.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		}
		public abstract void set();

		public abstract void reset();
	}
	/**
	 * Preview cost per option; the same amount is later taken from the saved cookies for each
	 * active icon.
	 */
	public static final int ACTIVE_COOKIE_PAY = 50;

	public static final int ITEM_HOLD_MAXSIZE = 5;

	public static final int STOCK_TRY_ID = 52;

	private ButtonIconFever buttonIconFever;
	private ButtonIconTime buttonIconTime;
	private ButtonIconCombo buttonIconCombo;
	private ButtonIconSpMahjong buttonIconSpMahjong;
	private ButtonIconMahjongKind buttonIconMahjongKind;
	private ButtonIconCharic buttonIconCharic;

	/**
	 * Preview balance shown by render; it is never saved, since onTouchUpGameStart charges the
	 * saved cookies itself.
	 */
	private int virtualCookie;

	private Paint paintBlack;

	private GAAni aniGameStart;

	private GAImg[] imgIcon;

	private GAImg imgCookieStr;
	private GAImg imgCheck;

	private GAImg imgTitleOneminute;

	private GAImg imgStrBg;

	/**
	 * Filled in start with the counts of items 41 to 45.
	 */
	private int[] holdItemNumbers;
	
	public StagePregameLobbyOneMinute() {
	}

	@Override
	public void start() {
		super.start();
		

		// Runs before the lobby resources are read below, and end() undoes it with
		// endOneMinuteMode().
		GameMgr.instance().getPregameRscMgr().getLobbyRsc().startOneMinuteMode();

		PregameRscMgr.LobbyRsc lobbyRsc = GameMgr.instance().getPregameRscMgr().getLobbyRsc();

		// Center-aligned paint, so the x passed with the prompt in render is the middle of the
		// text.
		paintBlack = new Paint();
		paintBlack.setTextSize(28);
		paintBlack.setAntiAlias(true);
		paintBlack.setTextAlign(Paint.Align.CENTER);

		
		aniGameStart = lobbyRsc.aniGameStartSmall;
		aniGameStart.start(true);
		imgIcon = lobbyRsc.imgPassiveIcon;
		imgCookieStr = lobbyRsc.imgCookieNumberIcon;
		imgCheck = lobbyRsc.imgCheck;
		imgTitleOneminute = lobbyRsc.imgTitleOneminute;
		imgStrBg = lobbyRsc.imgStrBg;
		
		// Back clears every option before leaving, so options chosen here are not left set in the
		// game data.
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				resetIcons();
				GameMgr.instance().goPrevStage();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(20, 90, btnBack);

		GAImageButton2State btnSmallShop = GameMgr.instance().pregameCommonUI.makeShopsmallkButton();
		addControl(110 , 90, btnSmallShop);

		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);

		// Two rows of three icons, 140 pixels apart across and 160 down. Their 128-pixel fields do
		// not overlap, so one touch toggles at most one icon. imgPassiveIcon must hold at least
		// six images.
		buttonIconFever = new ButtonIconFever(35,310,imgIcon[0]);
		buttonIconTime = new ButtonIconTime(175,310,imgIcon[1]);
		buttonIconCombo = new ButtonIconCombo(315, 310,imgIcon[2]);
		buttonIconSpMahjong = new ButtonIconSpMahjong(35, 470,imgIcon[3]);
		buttonIconMahjongKind = new ButtonIconMahjongKind(175, 470,imgIcon[4]);
		buttonIconCharic = new ButtonIconCharic(315, 470,imgIcon[5]);

				
		// One slot per item id, 41 + i, read from the saved user data.
		holdItemNumbers = new int[ITEM_HOLD_MAXSIZE];
		for(int i = 0 ;i < ITEM_HOLD_MAXSIZE; i++){
			holdItemNumbers[i] = GameMgr.instance().getGameDataMgr().getUserData().getItemCount(41 + i);
		}

		TutorialMgr.firstStageLobby();

		// Seeded from the saved cookie count each time the stage starts, so earlier previews are
		// discarded, and so are the options they set (the new icons show them off).
		resetIcons();
		virtualCookie = GameMgr.instance().getGameDataMgr().getUserData().getCookie();
	}

	/**
	 * Clears each option through reset() without changing the active flags or virtualCookie.
	 */
	private void resetIcons() {
		buttonIconFever.reset();
		buttonIconTime.reset();
		buttonIconCombo.reset();
		buttonIconSpMahjong.reset();
		buttonIconMahjongKind.reset();
		buttonIconCharic.reset();
	}

	@Override
	public void end() {
		// Only the title image is destroyed; the other images were taken from the lobby resources
		// and are not destroyed here.
		super.end();

		GameMgr.instance().getPregameRscMgr().getLobbyRsc().endOneMinuteMode();
		aniGameStart = null;
		imgTitleOneminute.destroy();
		imgTitleOneminute = null;
		paintBlack =null;
	}

	@Override
	public void proc() {
		// Updates the shared cookie display and advances the start animation each frame.
		GameMgr.instance().pregameCommonUI.procCookie();
		aniGameStart.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleOneminute.draw(canvas, basex + 224, basey + 89);
		// Shows virtualCookie, so the figure drops as options are picked, before any real charge.
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190, virtualCookie);

		imgStrBg.draw(canvas, basex + 20, basey + 240);

		// Prompt wrapped within 400 pixels and centered on x 240 by paintBlack's alignment.
		GAString.drawMultyLineText(canvas,"\uc801\uc6a9\ud560 \uc544\uc774\ud15c\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694",basex+240,basey + 255, 400, paintBlack);

		buttonIconFever.draw(canvas, basex ,basey);
		buttonIconTime.draw(canvas, basex ,basey);
		buttonIconCombo.draw(canvas, basex ,basey);
		buttonIconSpMahjong.draw(canvas, basex ,basey);
		buttonIconMahjongKind.draw(canvas, basex ,basey);
		buttonIconCharic.draw(canvas, basex ,basey);

		// Checks are drawn after every icon and label, so a mark that rises above its icon's top
		// edge is not covered by the labels of the row above.
		buttonIconFever.drawCheck(canvas,basex,basey);
		buttonIconTime.drawCheck(canvas,basex,basey);
		buttonIconCombo.drawCheck(canvas,basex,basey);
		buttonIconSpMahjong.drawCheck(canvas, basex ,basey);
		buttonIconMahjongKind.drawCheck(canvas, basex ,basey);
		buttonIconCharic.drawCheck(canvas, basex ,basey);

		// Drawn at a fixed point without basex or basey, the same point its hit test subtracts.
		aniGameStart.draw(canvas, BTN_GAME_START_POS_X, BTN_GAME_START_POS_Y);
	}


	/**
	 * Down and move are consumed without action; all work happens on touch up.
	 */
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
		// Each icon tests the point itself, then the start button is checked with the same point.
		buttonIconFever.onTouchUp(tx,ty);
		buttonIconTime.onTouchUp(tx,ty);
		buttonIconCombo.onTouchUp(tx,ty);
		buttonIconSpMahjong.onTouchUp(tx, ty);
		buttonIconMahjongKind.onTouchUp(tx, ty);
		buttonIconCharic.onTouchUp(tx, ty);

		onTouchUpGameStart(tx,ty);

		return true;
	}

	@Override
	public int getStageType() {
		return 6;
	}

	/**
	 * The hit test uses the animation's own pixels, relative to its draw point. When the system
	 * game mode is -1, it goes straight to stage 8 with no charge and no sound. Otherwise, when
	 * the current game mode is 1 and the daily check passes, it records the play, takes 50 saved
	 * cookies per active icon, saves and moves to stage 8. If the check fails, it shows the lock
	 * dialog instead. Example: with two icons active, the saved count falls by 100.
	 */
	public boolean onTouchUpGameStart(int tx, int ty){

		if(aniGameStart.isValidPixel(tx - BTN_GAME_START_POS_X, ty - BTN_GAME_START_POS_Y)){
			if(GameDefine.System.getGameMode()==-1){
				GameMgr.instance().goNextStage(8);
			} else {
				if(GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode() == 1){
					if (GameCommonUtil.oneModeLockTodayIsPlayChack()) {
						GameCommonUtil.oneModeLockToDayCount();
						if(buttonIconFever.isActive()){
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);
						}
						if(buttonIconTime.isActive()){
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);
						}
						if(buttonIconCombo.isActive()){
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);
						}
						if(buttonIconSpMahjong.isActive()){
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);
						}
						if(buttonIconMahjongKind.isActive()){
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);
						}
						if (buttonIconCharic.isActive()) {
							GameMgr.instance().getGameDataMgr().getUserData().addCookie(-ACTIVE_COOKIE_PAY);

						}

						GameMgr.instance().getGameDataMgr().getUserData().save();
						GameMgr.instance().goNextStage(8);
					} else {
						GameCommonUtil.oneModeLockDialog();
					}

				}
				// Plays for any hit outside system mode -1, even when the current game mode is not
				// 1 and nothing else happens.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		}
		return true;
	}

	/**
	 * Toggles setAllChricRent in the current game data.
	 */
	private class ButtonIconCharic extends ButtonIcon{

		public ButtonIconCharic(int posX, int posY, GAImg imgIcon){
			super(posX, posY, imgIcon);
		}

		@Override
		public void set() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setAllChricRent(true);
		}

		@Override
		public void reset() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setAllChricRent(false);
		}

	}

	/**
	 * Toggles setComboGageMax in the current game data.
	 */
	private class ButtonIconCombo extends ButtonIcon{

		public ButtonIconCombo(int posX, int posY, GAImg imgIcon){
			super(posX, posY, imgIcon);
		}


		@Override
		public void set() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setComboGageMax(true);
		}

		@Override
		public void reset() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setComboGageMax(false);

		}

	}

	/**
	 * Toggles setfeverStart in the current game data.
	 */
	private class ButtonIconFever extends ButtonIcon{

		public ButtonIconFever(int posX, int posY,GAImg imgIcon){
			super(posX, posY,imgIcon);
		}

		@Override
		public void set() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setfeverStart(true);
		}

		@Override
		public void reset() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setfeverStart(false);
		}
	}

	/**
	 * Works on the game resource manager rather than the current data: active sets the one-minute
	 * count to 4, and inactive restores 5.
	 */
	private class ButtonIconMahjongKind extends ButtonIcon{

		public ButtonIconMahjongKind(int posX, int posY, GAImg imgIcon){
			super(posX, posY, imgIcon);
		}

		@Override
		public void set() {
			short count = 4;
			GameMgr.instance().getGameRscMgr().setOneMinuteModeMahjongKindCount(count);
		}

		@Override
		public void reset() {
			short count = 5;
			GameMgr.instance().getGameRscMgr().setOneMinuteModeMahjongKindCount(count);
		}
	}


	/**
	 * Toggles setSpecialMahjong in the current game data.
	 */
	private class ButtonIconSpMahjong extends ButtonIcon{

		public ButtonIconSpMahjong(int posX, int posY, GAImg imgIcon){
			super(posX, posY, imgIcon);
		}

		@Override
		public void set() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setSpecialMahjong(true);
		}

		@Override
		public void reset() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setSpecialMahjong(false);
		}

	}

	/**
	 * Active gives a one-minute bonus time of 5, and inactive sets it back to 0.
	 */
	private class ButtonIconTime extends ButtonIcon{

		public ButtonIconTime(int posX, int posY, GAImg imgIcon){
			super(posX, posY, imgIcon);
		}

		@Override
		public void set() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setOneMinuteModeBonusTime(5);
		}

		@Override
		public void reset() {
			GameMgr.instance().getGameDataMgr().getCurrentData().setOneMinuteModeBonusTime(0);
		}

	}

	/**
	 * Asks with a yes/no dialog. Result code 1 moves to stage 15; any other result leaves the
	 * lobby as it is, with virtualCookie unchanged.
	 */
	private void cookieCharger(){
		SimpleDialogMaker.showSimpleYesNoDialog("\ucfe0\ud0a4\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4. \ucda9\uc804\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", new DialogYesNo.OnResultListenerYesNo(){
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				if(resultCode == 1){
					GameMgr.instance().goNextStage(15);
				}
			}
		});
	}
}
