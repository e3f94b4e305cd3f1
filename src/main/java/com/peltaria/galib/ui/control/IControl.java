/*
 * Basic control contract: visibility, per-frame processing, two-pass rendering at a base offset,
 * and touch handlers that report whether the event passes on.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

public interface IControl {

	public boolean isVisible();
	public void setVisible(boolean visible);
	public void proc();
	public void render(Canvas canvas, int basex, int basey);
	public void renderAfter(Canvas canvas, int basex, int basey);

	public boolean onTouchDown(int x, int y);
	public boolean onTouchMove(int x, int y);
	public boolean onTouchUp(int x, int y);

}
