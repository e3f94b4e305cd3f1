/*
 * A yes/no confirmation dialog that shows a wrapped explanation inside an inset box and reports
 * which button was pressed. The constructor copies every value out of a BaseData bundle, derives
 * the inner box from the base class's field, and only then builds the buttons, because button
 * placement reads that field. Each button tells the result listener YES or NO when one is set and
 * then closes the dialog. The stock id, extra data and account listener are only stored here and
 * handed back through accessors.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;

public class DialogAccountReconfirm extends DialogCommonBase {
	
	/**
	 * This class's own reference to the shared dialog resources, filled from DlgMgr in the
	 * constructor and used by makeButtons.
	 */
	protected RscDialog.RscDialogCommon rscCommon;
	
	/**
	 * The text and paint read by this class's drawContent. They are set once in the constructor
	 * from BaseData.
	 */
	private String explain;
	private Paint explainPaint;
	
	private int stockId;
	
	private GAField innerBox;
	
	private OnResultListener accountResultListener;
	private OnResultListenerYesNo resultListener;
	
	public Object etcData;
	
	public int getStockId() {
		return stockId;
	}

	public void setStockId(int stockId) {
		this.stockId = stockId;
	}

	public OnResultListener getAccountResultListener() {
		return accountResultListener;
	}

	public void setAccountResultListener(OnResultListener accountResultListener) {
		this.accountResultListener = accountResultListener;
	}

	public Object getEtcData() {
		return etcData;
	}

	public void setEtcData(Object etcData) {
		this.etcData = etcData;
	}

	public DialogAccountReconfirm(BaseData baseData) {
		super();
		
		DlgMgr mgr = DlgMgr.instance();
		rscCommon = mgr.getRscCommon();
		
		explain = baseData.explain;
		// When BaseData carries no paint, a 20px anti-aliased default is created, so drawContent
		// always has a paint.
		if(baseData.explainPaint != null) {
			explainPaint = baseData.explainPaint;
		} else {
			explainPaint = new Paint();
			explainPaint.setTextSize(20);
			explainPaint.setAntiAlias(true);
		}
		
		stockId = baseData.stockId;
		accountResultListener = baseData.accountResultListener;
		resultListener = baseData.resultListener;
		
		etcData = baseData.etcData;
		
		// The inner box is inset 28 by 22 from the field's top-left, with a fixed height of 312.
		// For example, a field at (100, 50) that is 400 wide gives a box at (128, 72) that is 333
		// wide.
		int offsetx = 28;
		int offsety = 22;
		int innerL = field.getLeft() + offsetx;
		int innerT = field.getTop() + offsety;
		int innerW = field.getWidth() - 67;
		innerBox = new GAField(innerL, innerT, innerW, 312);
		
		// This call must come after the field exists, because both button positions are fractions
		// of field.getWidth().
		makeButtons();
	}

	@Override
	public void destroy() {
		// Listener and data references are dropped before the base class cleans up.
		explain = null;
		explainPaint = null;
		accountResultListener = null;
		resultListener = null;
		etcData = null;
		
		rscCommon = null;
		innerBox = null;
		super.destroy();
	}
	
	private void makeButtons() {
		GAImageButton2State btnYes = rscCommon.makeButtonYes(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// The listener is optional. end() runs either way, so the dialog always closes
				// after a press.
				if(resultListener != null) {
					resultListener.OnResult(OnResultListenerYesNo.YES, DialogAccountReconfirm.this);
				}
				end();
			}
		});
		// The Yes button is centred at a quarter of the field width and No at three quarters, both
		// at y 362. A 400-wide field puts them at 100 and 300.
		int cx = field.getWidth()/4;
		int cy = 362;
		addControlCenterAlign(cx, cy, btnYes);
		
		GAImageButton2State btnNo = rscCommon.makeButtonNo(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				if(resultListener != null) {
					resultListener.OnResult(OnResultListenerYesNo.NO, DialogAccountReconfirm.this);
				}
				end();
			}
		});
		
		// The multiplication happens before the integer division, so a 401-wide field gives 1203/4
		// = 300.
		cx = field.getWidth() * 3/4;
		addControlCenterAlign(cx, cy, btnNo);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		canvas.drawColor(Color.argb(127, 0, 0, 0));
		
		// drawContent receives these centre coordinates, but the override here places its text
		// from innerBox alone.
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		drawBG(canvas);
		drawContent(canvas, cx, cy);
	}
	
	@Override
	public void drawContent(Canvas canvas, int cx, int cy) {
		if(explain != null) {
			int offsetx = 10;
			int offsety = 10;
			int dx = innerBox.getLeft() + offsetx;
			int dy = innerBox.getTop() + offsety;
			// The text is wrapped to the inner box width minus 30. A 333-wide box gives a wrap
			// width of 303, starting 10px in from the box's top-left.
			int width = innerBox.getWidth() - 20 - 10;
			GAString.drawMultyLineText(canvas, explain, dx, dy, width, explainPaint);
		}
	}
	
	/**
	 * A plain holder of constructor inputs, all public. It defaults to null references and stock
	 * id 0.
	 */
	public static class BaseData {
		public String explain;
		public Paint explainPaint;
		public Object etcData;
		public int stockId;
		public OnResultListener accountResultListener;
		public OnResultListenerYesNo resultListener;
		
		public BaseData() {
			explain = null;
			explainPaint = null;
			etcData = null;
			stockId = 0;
			accountResultListener = null;
			resultListener = null;
		}
	}
	
	/**
	 * Results are passed as ints, with YES as 1 and NO as 0, together with the dialog that
	 * produced them.
	 */
	public interface OnResultListenerYesNo {
		int YES = 1;
		int NO = 0;
		public void OnResult(int resultValue, DialogAccountReconfirm dialog);
	}
	
}
