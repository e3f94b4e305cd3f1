/*
 * A do-nothing control and group: it reports itself as invisible, ignores processing and
 * rendering, and returns false from every touch handler.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

public class GAControlTop implements IControl, IControlGroup {

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public void proc() {
	}

	@Override
	public void procChildren() {
	}

	@Override
	public void procAfterChildren() {
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
	}

	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
	}

	@Override
	public void renderChildren(Canvas canvas, int basex, int basey) {
	}
	
	@Override
	public void renderAfterChildren(Canvas canvas, int basex, int basey) {
	}
	
	/**
	 * Unlike GAControlBase, it returns false, which under GAGroupBase's convention marks the touch
	 * as consumed.
	 */
	@Override
	public boolean onTouchDown(int tx, int ty) {
		return false;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return false;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		return false;
	}

}
