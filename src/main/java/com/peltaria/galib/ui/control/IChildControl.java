/*
 * Calls a parent group makes on a child: setting the parent link, processing each frame, rendering
 * at an offset, and touch dispatch, where GAGroupBase treats a false result as consumed.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

public interface IChildControl {

	public GAControlBase getParent();
	public void setParent(GAControlBase parent);
	
	public void procByChild();
	public void renderByChild(Canvas canvas, int basex, int basey);

	public boolean onTouchDownByChild(int x, int y);
	public boolean onTouchMoveByChild(int x, int y);
	public boolean onTouchUpByChild(int x, int y);

}
