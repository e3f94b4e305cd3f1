/*
 * Shows a full-screen tutorial page built from a RscDataTutorial.TutorialRawData: an optional
 * picture, a character image, a title, a multi-line explanation and one button whose images depend
 * on the data's button type. The constructor loads the picture, then builds the button, whose
 * handler notifies the listener, plays a sound and calls end(). end() frees the picture before the
 * base end runs. render dims the canvas, anchors the bottom background, then draws picture,
 * character, title and text at fixed offsets inside the 480 by 800 field.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataTutorial;

public class DialogTutorial extends DialogCommonBase {

	/** 넘겨받는 정보 **/
	public static class BaseData {
		public RscDataTutorial.TutorialRawData data = null;
		public OnResultListener resultListener = null;
	}

	public DialogTutorial(BaseData baseData) {
		// A 480 by 800 field at the origin; the fixed offsets used below (390, 755, 620, 660)
		// assume this size.
		super(new GAField(0, 0, 480, 800));

		// paintBlack is created by its field initializer, which runs before this body, so it can
		// be configured here.
		paintBlack.setTextSize(20);
		paintBlack.setAntiAlias(true);

		paintBlackBigCenter = new Paint();
		paintBlackBigCenter.setTextSize(27);
		paintBlackBigCenter.setAntiAlias(true);
		paintBlackBigCenter.setTextAlign(Paint.Align.CENTER);

		this.rscBitDataTutorial = baseData.data;
		this.resultListener = baseData.resultListener;

		// 이미지 생성
		if (rscBitDataTutorial.getImgPhotoName() != 0) {
			// This runs only for a non-zero photo name. With 0, imgPicture stays null and
			// drawPicture skips it.
			Resources res = GameMgr.instance().getContext().getResources();
			imgPicture = imgMgr.makeImage(res, rscBitDataTutorial.getImgPhotoName());
			// 가운데 정렬
			imgPicture.setAlign(5);
		}

		GAImageButton2State btn = makeButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {

				if (resultListener != null)
					resultListener.OnResult(DialogTutorial.this, 0, null);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				end();
			}
		});

		// Puts the button centre at (390, 755) inside the field, near its bottom-right.
		int btnPosX = field.getLeft() + 390;
		int btnPosY = field.getTop() + 755;
		addControlCenterAlign(btnPosX, btnPosY, btn);

	}

	public GAImageButton2State makeButton(GAButtonBase.OnClickListner clickListner) {

		GAImg imgUp = null;
		GAImg imgDown = null;
		// getBtnType must be 0 or 1: each picks an up and down image pair, and imgUp is
		// dereferenced right after.
		switch (rscBitDataTutorial.getBtnType()) {
		case 0:
			imgUp = imgMgr.makeImage(R.drawable.btn_tutorial_ok_01);
			imgDown = imgMgr.makeImage(R.drawable.btn_tutorial_ok_02);
			break;
		case 1:
			imgUp = imgMgr.makeImage(R.drawable.btn_tutorial_next_01);
			imgDown = imgMgr.makeImage(R.drawable.btn_tutorial_next_02);
			break;
		}

		// The hit area pads the image by 30 in each direction and uses half the bitmap height, so
		// a 100 by 80 bitmap gives a 130 by 70 field.
		int w = imgUp.getBmp().getWidth() + 30;
		int h = imgUp.getBmp().getHeight() / 2 + 30; // height 는 1/2 로 줄임.

		GAField fldBtn = new GAField(0, 0, w, h);
		GAImageButton2State btnConfirm = new GAImageButton2State(fldBtn);
		btnConfirm.setImgae(imgUp, imgDown);
		btnConfirm.setOnClickListener(clickListner);

		return btnConfirm;
	}

	public void render(Canvas canvas, int basex, int basey) {
		// 배경 흐리게
		canvas.drawColor(Color.argb(127, 0, 0, 0));

		drawBG(canvas);

		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();

		drawPicture(canvas, dx, dy);
		drawCharic(canvas, dx, dy);
		drawTitle(canvas, dx, dy);
		drawContent(canvas, dx, dy);
	}

	public void drawBG(Canvas canvas) {
		int bgPosX = field.getLeft();
		// Places the bottom image so its lower edge meets the field's lower edge, at top + 800 -
		// bitmap height.
		int pgPosY = field.getTop() + field.getHeight() - rscMgr.imgBgBottom.getBmp().getHeight();
		rscMgr.imgBgBottom.draw(canvas, bgPosX, pgPosY);
	}

	public void drawPicture(Canvas canvas, int basex, int basey) {
		if (imgPicture != null) {
			int picturePosX = basex + field.getCenterW();
			int picturePosY = basey + field.getCenterH() + 40;
			imgPicture.draw(canvas, picturePosX, picturePosY);
		}
	}

	public void drawCharic(Canvas canvas, int basex, int basey) {
		int charicPosX = basex + 10;
		int charicPosY = basey + 620;
		// getCharicType indexes imgChrTutorial, so it must be within that array.
		rscMgr.imgChrTutorial[rscBitDataTutorial.getCharicType()].draw(canvas, charicPosX, charicPosY);
	}

	public void drawTitle(Canvas canvas, int basex, int basey) {

		int titlePosX = basex + 370;
		int titlePosY = basey + 610;
		canvas.drawText(rscBitDataTutorial.getStrTitle(), titlePosX, titlePosY, paintBlackBigCenter);
	}

	public void drawContent(Canvas canvas, int basex, int basey) {
		int strPosX = basex + 40;
		int strPosY = basey + 660;
		// Gives equal 40-pixel margins on both sides, leaving 480 - 40 * 2 = 400 pixels of text
		// width. The separator argument is the literal characters /r/n, not a CR LF escape.
		int width = 480 - (strPosX - basex) * 2;
		GAString.drawMultyLineText2(canvas, rscBitDataTutorial.getStrExplanation(), strPosX, strPosY, width, paintBlack,
				"/r/n");
	}

	protected void end() {
		// Setting imgPicture to null after destroy keeps a later render or a second end() from
		// using the freed image.
		if (imgPicture != null) {
			imgPicture.destroy();
			imgPicture = null;
		}
		super.end();
	}

	private GAImg imgPicture = null;

	protected GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

	private Paint paintBlack = new Paint();
	private Paint paintBlackBigCenter;

	// 결과 리스너
	protected OnResultListener resultListener;

	private PregameRscMgr.DialogRsc rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();
	private RscDataTutorial.TutorialRawData rscBitDataTutorial;

}
