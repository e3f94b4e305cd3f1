/*
 * Base UI control holding visibility, a GAField for position and a parent link. The ByChild entry
 * points simply forward to the overridable proc, render and onTouch hooks, which do nothing here
 * and return true, so a plain control lets touches pass on. GAGroupBase overrides the ByChild
 * methods to recurse into its children.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

import com.peltaria.galib.util.GAField;

public abstract class GAControlBase implements IControl, IChildControl {

	protected boolean visible = true;
	@Override
	public boolean isVisible() {
		return visible;
	}
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	protected GAField field;

	public GAControlBase(GAField field) {
		super();
		this.field = field;
	}

	protected GAControlBase parent = null;

	/**
	 * Only the parent link is cleared; the field is kept.
	 */
	public void destroy() {
		parent = null;
	}
	
	@Override
	public void setParent(GAControlBase parent) {
		this.parent = parent;
	}
	@Override
	public GAControlBase getParent() {
		return parent;
	}

	/**
	 * Both setXY forms forward to the field, which owns the position.
	 */
	public void setXY(int dx, int dy) {
		field.setXY(dx, dy);
	}

	public void setXY(int align, int dx, int dy) {
		field.setXY(align, dx, dy);
	}

	@Override
	public void procByChild() {
		proc();
	}

	@Override
	public void proc() {
	}

	@Override
	public void renderByChild(Canvas canvas, int basex, int basey) {
		render(canvas, basex, basey);
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey) {
	}

	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
	}
	
	/**
	 * True means the event is not consumed; GAGroupBase stops dispatching as soon as a child
	 * returns false.
	 */
	@Override
	public boolean onTouchDown(int x, int y) {
		return true;
	}

	@Override
	public boolean onTouchMove(int x, int y) {
		return true;
	}

	@Override
	public boolean onTouchUp(int x, int y) {
		return true;
	}

	@Override
	public boolean onTouchDownByChild(int x, int y) {
		return onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMoveByChild(int x, int y) {
		return onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUpByChild(int x, int y) {
		return onTouchUp(x, y);
	}

}
