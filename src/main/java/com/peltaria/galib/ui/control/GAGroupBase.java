/*
 * Control that owns an ordered list of children and drives them each frame. procByChild runs the
 * group's own proc, then each visible child's procByChild, then procAfterChildren. Rendering draws
 * the group, then renderAfter draws the visible children in list order, offset by the group's left
 * and top, then renderAfterChildren. Touches go the other way: children are tried from last to
 * first in group-local coordinates, and the group's own handler runs only when no child consumed
 * the event.
 */
package com.peltaria.galib.ui.control;

import android.graphics.Canvas;

import com.peltaria.galib.util.GAField;

import java.util.ArrayList;

public abstract class GAGroupBase extends GAControlBase implements IControlGroup  {

	/**
	 * List order is draw order and reverse touch order; destroy sets it to null, after which adds
	 * and removes are ignored.
	 */
	protected ArrayList<GAControlBase> children = new ArrayList<GAControlBase>(0);

	public GAGroupBase(GAField field) {
		super(field);
	}

	@Override
	public void destroy() {
		if (children != null) {
			int size = children.size();
			if (size > 0) {
				for (int loop = 0; loop < size; loop++) {
					// Each child's destroy runs before the list is cleared, so nested groups tear
					// down recursively and drop their parent links.
					children.get(loop).destroy();
				}
				children.clear();
			}
			children = null;
		}
		super.destroy();
	}

	@Override
	public void proc() {
		super.proc();
	}

	@Override
	public void procByChild() {
		super.procByChild();
		procChildren();
		procAfterChildren();
	}

	@Override
	public void procChildren() {
		if (children != null) {
			int size = children.size();
			if (size > 0) {
				GAControlBase control = null;
				for (int loop = 0; loop < size; loop++) {
					control = children.get(loop);
					if (control.isVisible()) {
						control.procByChild();
					}
				}
			}
		}
	}

	@Override
	public void procAfterChildren() {
	}

	@Override
	public void renderByChild(Canvas canvas, int basex, int basey) {
		super.renderByChild(canvas, basex, basey);
		// Children are drawn from renderAfter, so a subclass overriding renderAfter must call
		// super or its children vanish.
		renderAfter(canvas, basex, basey);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		super.render(canvas, basex, basey);
	}

	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
		super.renderAfter(canvas, basex, basey);
		renderChildren(canvas, basex, basey);
		renderAfterChildren(canvas, basex, basey);
	}

	@Override
	public void renderChildren(Canvas canvas, int basex, int basey) {
		// Children receive the group's absolute origin; for example, basex 10 with left 20 gives
		// them basex 30.
		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();

		if (children != null) {
			int size = children.size();
			if (size > 0) {
				GAControlBase control = null;
				for (int loop = 0; loop < size; loop++) {
					control = children.get(loop);
					if (control.isVisible()) {
						children.get(loop).renderByChild(canvas, dx, dy);
					}
				}
			}
		}
	}

	@Override
	public void renderAfterChildren(Canvas canvas, int basex, int basey) {
	}

	/**
	 * Position and parent are overwritten, and adding the same control twice lists it twice, so it
	 * is processed and drawn twice.
	 */
	public void addControl(int dx, int dy, GAControlBase control) {
		if (children != null) {
			control.setXY(dx, dy);
			control.setParent(this);
			children.add(control);
		}
	}

	public void addControl(int align, int dx, int dy, GAControlBase control) {
		if (children != null) {
			control.setXY(align, dx, dy);
			control.setParent(this);
			children.add(control);
		}
	}

	public void addControlCenterAlign(int dx, int dy, GAControlBase control) {
		if (children != null) {
			// 5: center alignment
			control.setXY(5, dx, dy);
			control.setParent(this);
			children.add(control);
		}
	}

	public void removeControl(GAControlBase control) {
		if (children != null) {
			// Only the first occurrence is removed, and the child is unlinked but not destroyed.
			children.remove(control);
			control.setParent(null);
		}
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Default group handlers return true, so touches on an empty part of the group are not
		// consumed.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		return true;
	}

	public boolean onTouchDownChildren(int x, int y) {
		// 1. 기본값은 자식에게도 이벤트를 패스한다.
		boolean passNext = true;
		
		// Converts to the children's local coordinates, the inverse of renderChildren; for
		// example, x 50 with left 20 becomes 30.
		int dx = x - field.getLeft();
		int dy = y - field.getTop();

		if (children != null) {
			int size = children.size();
			if (size > 0) {
				GAControlBase control = null;
				// Walks from the last child so the one drawn on top gets the touch first.
				for (int loop = size - 1; loop >= 0; loop--) {
					control = children.get(loop);
					if (control.isVisible()) {
						// 2. 자식에게 이벤트를 패스하면서, 자식이 패스하지 않으면 바로 리턴해서 완료한다.
						passNext = control.onTouchDownByChild(dx, dy);
						if (passNext == false)
							return false;
					}
				}
			}
		}
		// 3. 자식들 중 어느 누구도 이벤트를 받아가지 않았다. 따라서 자신이 처리해야함으로 제어를 넘긴다.
		return true;
	}
	
	public boolean onTouchMoveChildren(int x, int y) {
		// 1. 기본값은 자식에게도 이벤트를 패스한다.
		boolean passNext = true;
		
		int dx = x - field.getLeft();
		int dy = y - field.getTop();

		if (children != null) {
			int size = children.size();
			if (size > 0) {
				GAControlBase control = null;
				for (int loop = size - 1; loop >= 0; loop--) {
					control = children.get(loop);
					if (control.isVisible()) {
						// 2. 자식에게 이벤트를 패스하면서, 자식이 패스하지 않으면 바로 리턴해서 완료한다.
						passNext = control.onTouchMoveByChild(dx, dy);
						if (passNext == false)
							return false;
					}
				}
			}
		}
		// 3. 자식들 중 어느 누구도 이벤트를 받아가지 않았다. 따라서 자신이 처리해야함으로 제어를 넘긴다.
		return true;
	}
	
	public boolean onTouchUpChildren(int x, int y) {
		// 1. 기본값은 자식에게도 이벤트를 패스한다.
		boolean passNext = true;
		
		int dx = x - field.getLeft();
		int dy = y - field.getTop();

		if (children != null) {
			int size = children.size();
			if (size > 0) {
				GAControlBase control = null;
				for (int loop = size - 1; loop >= 0; loop--) {
					control = children.get(loop);
					if (control.isVisible()) {
						// 2. 자식에게 이벤트를 패스하면서, 자식이 패스하지 않으면 바로 리턴해서 완료한다.
						passNext = control.onTouchUpByChild(dx, dy);
						if (passNext == false)
							return false;
					}
				}
			}
		}
		// 3. 자식들 중 어느 누구도 이벤트를 받아가지 않았다. 따라서 자신이 처리해야함으로 제어를 넘긴다.
		return true;
	}

	@Override
	public boolean onTouchDownByChild(int x, int y) {
		// Short-circuit means the group's own handler runs only if no child consumed the event,
		// and a false result also stops dispatch in every ancestor group.
		return onTouchDownChildren(x, y) && onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMoveByChild(int x, int y) {
		return onTouchMoveChildren(x, y) && onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUpByChild(int x, int y) {
		return onTouchUpChildren(x, y) && onTouchUp(x, y);
	}

}
