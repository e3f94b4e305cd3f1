/*
 * Shows a full-screen tutorial for one obstacle, chosen by a 1-based obsId, with a background
 * image, a title, wrapped text and an illustration. Two buttons close it. The left one also stores
 * and saves a per-obstacle tutorial flag for obsId, and the right one only closes. Both call
 * clearDown on the ingame matrix and play an effect sound before end, and end resumes sound after
 * the base end.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataString;

public class DialogObsTutorial extends DialogCommonBase {

	public static final int BUTTON_POS_Y = 520;
	public static final int BUTTON_RIGHT_POS_X = 215;
	public static final int BUTTON_LEFT_POS_X = -20;

	/**
	 * Constructor input: obsId is 1-based, and confirmListener is kept as resultListener.
	 */
	public static class BaseData {
		public int obsId;
		public OnResultListener confirmListener = null;
	}

	protected OnResultListener resultListener;
	private int obsId, obsIdx;
	private GAImg imgObsBg, imgContent;
	private Paint paintBlackCenter = new Paint();
	private Paint paintBlackCenterBig;

	public DialogObsTutorial(BaseData baseData) {
		super(new GAField(0, 0, 480, 800));
		paintBlackCenter.setTextSize(20);
		paintBlackCenter.setAntiAlias(true);
		paintBlackCenter.setTextAlign(Paint.Align.CENTER);
		paintBlackCenterBig = new Paint();
		paintBlackCenterBig.setTextSize(40);
		paintBlackCenterBig.setAntiAlias(true);
		paintBlackCenterBig.setTextAlign(Paint.Align.CENTER);
		this.resultListener = baseData.confirmListener;
		init();

		obsId = baseData.obsId;
		// The string and image tables are 0-based, so obsId 3 reads title, content and image at
		// index 2; obsId must therefore be at least 1.
		obsIdx = baseData.obsId-1;

		GAField fieldBtnObsTutorialNot = new GAField(0, 0, 315, 135);
		GAImageButton2State btnObsTutorialNot = new GAImageButton2State(fieldBtnObsTutorialNot);
		final GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		final Resources res = GameMgr.instance().getContext().getResources();
		btnObsTutorialNot.setImgae(imgMgr.makeImage(res, R.drawable.btn_guidepopup_02),
				imgMgr.makeImage(res, R.drawable.btn_guidepopup_01));
		btnObsTutorialNot.setOnClickListener(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				GameDataMgr.UserData userData = StageIngameMgr.instance().getGameDataMgr().getUserData();
				// The flag is stored by obsId, not by obsIdx, and is saved at once.
				userData.setObsTutorialFlag(DialogObsTutorial.this.obsId);
				userData.saveObsTutorialFlag();
				StageIngameMgr.instance().getIngameMatrix().clearDown();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				end();
			}
		});
		// The left button sits 20 px left of the field edge and the right one 215 px in, both 520
		// px down; with the field at 0,0 that is x -20 and x 215 at y 520.
		int cx = field.getLeft() + BUTTON_LEFT_POS_X;
		int cy = field.getTop() + BUTTON_POS_Y;
		addControl(cx, cy, btnObsTutorialNot);

		GAField fieldBtnConfirm = new GAField(0, 0, 315, 135);
		GAImageButton2State btnConfirm = new GAImageButton2State(fieldBtnConfirm);
		btnConfirm.setImgae(imgMgr.makeImage(res, R.drawable.btn_tutorial_ok_01),
				imgMgr.makeImage(res, R.drawable.btn_tutorial_ok_02));
		btnConfirm.setOnClickListener(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				StageIngameMgr.instance().getIngameMatrix().clearDown();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				end();
			}
		});
		cx = field.getLeft() + BUTTON_RIGHT_POS_X;
		addControl(cx, cy, btnConfirm);

		imgObsBg = rscMgr.imgObsBg;
		imgContent = rscMgr.getObsTutorialImg(obsIdx);
	}

	@Override
	public void destroy() {
		// Drops the listener reference before the base teardown runs.
		resultListener = null;
		super.destroy();
	}

	@Override
	public void drawBG(Canvas canvas) {
		int bgPosX = field.getCenterX();
		int pgPosY = field.getCenterY();
		imgObsBg.draw(canvas, bgPosX, pgPosY);
	}

	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {
		int startX = basex;
		// The content area starts 40 px lower. The title is drawn at basey+270 and the wrapped
		// text from basey+290, both centered on basex+240 within a 440 px width.
		int startY = basey + 40;

		int titlePosX = startX + 240;
		int titlePosY = startY + 230;
		canvas.drawText(RscDataString.HELP.MSG_OBS_TITLE[obsIdx], titlePosX, titlePosY, paintBlackCenterBig);

		int contentPosX = startX + 240;
		int contentPosY = startY + 250;
		int width = 440;
		// The delimiter passed here is the literal text /r/n, written with forward slashes, not a
		// carriage-return and newline pair.
		GAString.drawMultyLineText2(canvas, RscDataString.HELP.MSG_OBS_CONTENT[obsIdx], contentPosX, contentPosY, width, paintBlackCenter, "/r/n");
		
		// The illustration is centered on the field's half-width and half-height, shifted by the
		// same base offset as the text.
		imgContent.draw(canvas, field.getCenterW()+startX, field.getCenterH()+startY);
	}

	@Override
	protected void end() {
		super.end();
		GameMgr.instance().getSoundMgr().resume();
	}
}
