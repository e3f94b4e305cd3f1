/*
 * Hooks a group uses to process and render its children, each with an after-children step.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

public interface IControlGroup {

	public void procChildren();
	public void procAfterChildren();

	public void renderChildren(Canvas canvas, int basex, int basey);
	public void renderAfterChildren(Canvas canvas, int basex, int basey);

}
