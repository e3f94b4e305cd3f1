/*
 * Pauses the running stage and shows a two-button in-game menu: one button resumes play, and the
 * other asks for a yes/no confirmation before leaving to the main menu. The constructor pauses
 * sound, switches the ingame view's menu button and sets the ingame proc's menu-open flag.
 * cuntinueGame and goMenu each undo those three steps, and goMenu then force-ends the stage.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class DialogIngameMenu extends DialogCommonBase {

	protected GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
	private int startx, starty, termy;

	public DialogIngameMenu() {
		super(new GAField(0, 0, 480, 800));
		rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();
		// Both buttons are centered at x 240 and at starty minus or plus termy, which puts them at
		// y 325 and y 475.
		startx = 240;
		starty = 400;
		termy = 75;
		GAField fieldBtnGoInGame = new GAField(0, 0, 173, 86);
		GAImageButton2State btnGoInGame = new GAImageButton2State(fieldBtnGoInGame);
		final GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		final Resources res = GameMgr.instance().getContext().getResources();
		btnGoInGame.setImgae(imgMgr.makeImage(res, R.drawable.game_in), imgMgr.makeImage(res, R.drawable.game_in));
		btnGoInGame.setOnClickListener(new GAButtonBase.OnClickListner() {

			@Override
			public void onClick(GAButtonBase button) {
				cuntinueGame();
				end();
			}
		});
		addControlCenterAlign(startx, starty - termy, btnGoInGame);

		GAField fieldBtnGoMenu = new GAField(0, 0, 173, 86);
		GAImageButton2State btnGoMenu = new GAImageButton2State(fieldBtnGoMenu);
		btnGoMenu.setImgae(imgMgr.makeImage(res, R.drawable.game_mainmenu), imgMgr.makeImage(res, R.drawable.game_mainmenu));
		btnGoMenu.setOnClickListener(new GAButtonBase.OnClickListner() {

			@Override
			public void onClick(GAButtonBase button) {
				// The menu ends right after the yes/no dialog is shown, so this callback runs with
				// the menu already closed. Result 1 goes to goMenu and 0 goes to cuntinueGame; any
				// other code leaves the menu flag set and sound paused.
				SimpleDialogMaker.showSimpleYesNoDialog("메인메뉴로 돌아가시겠습니까? 획득한 쿠키와 점수, 진행한 미션내용은 모두 사라집니다.", new DialogYesNo.OnResultListenerYesNo() {

					@Override
					public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
						// 1: yes, 0: no
						if (resultCode == 1) {
							goMenu();
						} else if (resultCode == 0) {
							cuntinueGame();
						}
					}
				});
				end();
			}
		});
		addControlCenterAlign(startx, starty + termy, btnGoMenu);
		
		// These three calls put the stage into its paused state, and every exit path has to
		// reverse all three.
		GameMgr.instance().getSoundMgr().pause();
		StageIngameMgr.instance().getIngameView().onMenuButtonSwitch();
		StageIngameMgr.instance().getGameModeMgr().getIngameProc().setFlagMenuOpen(true);
	}

	private void cuntinueGame() {
		StageIngameMgr.instance().getGameModeMgr().getIngameProc().setFlagMenuOpen(false);
		GameMgr.instance().getSoundMgr().resume();
		GameMgr.instance().getSoundMgr().playEffectSound(25);
		StageIngameMgr.instance().getIngameView().offMenuButtonSwitch();
	}

	private void goMenu() {
		StageIngameMgr.instance().getGameModeMgr().getIngameProc().setFlagMenuOpen(false);
		GameMgr.instance().getSoundMgr().resume();
		GameMgr.instance().getSoundMgr().playEffectSound(25);
		StageIngameMgr.instance().getIngameView().offMenuButtonSwitch();
		// Runs after the same restore steps as cuntinueGame, so the flag is cleared and sound
		// resumed before the stage is force-ended.
		StageIngameMgr.instance().getGameModeMgr().getIngameProc().forceEnd();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {

	}
}
