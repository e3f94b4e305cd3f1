/*
 * A one-button notice. It fills both paint variants from BaseData so either base draw path has a
 * paint, runs init, and adds a confirm button centred on the field at y 362. A press reports 0 to
 * the listener when one is set, plays effect 25 and closes the dialog.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Paint;

import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameMgr;

public class DialogConfirm extends DialogCommonBase {

	protected OnResultListener resultListener;

	public DialogConfirm(BaseData baseData) {
		super();
		
		resultListener = baseData.confirmListener;
		setExplain(baseData.explain, baseData.explainPaint);
		setExplainTry(baseData.explain, baseData.explainPaintTry);

		// init runs after the text is set and before the button is added. The base class leaves it
		// empty.
		init();
		
		GAImageButton2State btn = rscCommon.makeButtonConfirm(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				if(resultListener != null){
					resultListener.OnResult(DialogConfirm.this, 0, null);
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
				
				end();
			}
		});

		addControlCenterAlign(field.getCenterW(), 362, btn);
	}

	@Override
	public void destroy() {
		// The listener reference is dropped before the base class clears the text and paints.
		resultListener = null;
		super.destroy();
	}
	
	public static class BaseData {
		public String explain;
		public Paint explainPaint;
		public Paint explainPaintTry;
		public OnResultListener confirmListener;

		public BaseData() {
			explain = null;
			explainPaint = null;
			explainPaintTry = null;
			confirmListener = null;
		}
	}
	
}
