/*
 * Shows a two-button confirm dialog that returns YES or NO, together with the caller's etcData, to
 * an OnResultListenerYesNo. The constructor passes the name and explanation texts to the base,
 * keeps etcData and adds both buttons. Each button notifies the listener, plays a sound and closes
 * the dialog. destroy drops the listener and etcData references.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Paint;

import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.GameMgr;

public class DialogYesNo extends DialogCommonBase {
	public static interface OnResultListenerYesNo {
		/**
		 * Result codes passed as the second argument of OnResult.
		 */
		public static final int YES = 1;
		public static final int NO = 0;

		void OnResult(GADlgBase dialog, int result, Object etcData);
	}

	public static class BaseData {
		public String name = null;
		public String explain = null;
		public Paint explainPaint = null;
		public Paint explainPaintTry = null;

		public Object etcData = null;

		public OnResultListenerYesNo resultListener = null;
	}

	private OnResultListenerYesNo resultListener;
	private Object etcData;

	public DialogYesNo(BaseData baseData) {
		resultListener = baseData.resultListener;

		setExplain(baseData.name, baseData.explainPaint);
		setExplain(baseData.explain, baseData.explainPaint);
		setExplainTry(baseData.explain, baseData.explainPaintTry);

		etcData = baseData.etcData;

		makeButtons();
	}

	public Object getEtcData() {
		return etcData;
	}

	@Override
	public void destroy() {
		resultListener = null;
		etcData = null;

		super.destroy();
	}

	private void makeButtons() {
		GAImageButton2State btnYes = rscCommon.makeButtonYes(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// The listener runs before end(), so it can still query the dialog, for example
				// through getEtcData.
				if (resultListener != null)
					resultListener.OnResult(DialogYesNo.this, OnResultListenerYesNo.YES, etcData);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				end();
			}
		});

		// The buttons sit at one quarter and three quarters of the field width on row 362; a
		// 480-wide field puts them at x 120 and 360.
		int cx = field.getWidth() / 4;
		int cy = 362;
		addControlCenterAlign(cx, cy, btnYes);

		GAImageButton2State btnNo = rscCommon.makeButtonNo(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				if (resultListener != null)
					resultListener.OnResult(DialogYesNo.this, OnResultListenerYesNo.NO, etcData);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				end();
			}
		});

		cx = field.getWidth() * 3 / 4;
		addControlCenterAlign(cx, cy, btnNo);
	}
}
