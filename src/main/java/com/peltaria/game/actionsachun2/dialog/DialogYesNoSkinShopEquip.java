/*
 * Shows a yes/no dialog for equipping a skin, with the item name above its explanation. After
 * DialogYesNo's constructor runs, the three-argument setExplain stores the name and explanation
 * and builds a 24-pixel black paint when none is given.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.util.GAString;

public class DialogYesNoSkinShopEquip extends DialogYesNo {

	public DialogYesNoSkinShopEquip(BaseData baseData) {
		super(baseData);

		setExplain(baseData.name, baseData.explain, baseData.explainPaint);
	}

	@Override
	public Object getEtcData() {
		return super.getEtcData();
	}

	@Override
	public void destroy() {

		super.destroy();
	}

	protected void setExplain(String name, String explain, Paint explainPaint) {
		this.name = name;
		this.explain = explain;

		if (explainPaint != null) {
			this.explainPaint = explainPaint;
		} else {
			this.explainPaint = new Paint();
			this.explainPaint.setTextSize(24);
			this.explainPaint.setColor(Color.BLACK);
		}
	}

	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {
		int offsetx = 10;
		int offsety = 10;

		// Text starts 10 pixels in from the content area's top-left, and the width loses 20 to
		// keep the same margin on the right. The explanation is drawn 80 pixels below the name.
		int dx = contentField.getLeft() + basex + offsetx;
		int dy = contentField.getTop() + basey + offsety;
		int width = contentField.getWidth() - 20;

		GAString.drawMultyLineText(canvas, name, dx, dy, width, explainPaint);
		GAString.drawMultyLineText(canvas, explain, dx, dy + 80, width, explainPaint);
	}

}
