package com.peltaria.galib.ui.control.dialog;

import android.graphics.Canvas;

import com.peltaria.galib.util.GATimer;

import java.util.ArrayList;

/**
 * 다이얼로그 관리자 기반 클래스. Open dialogs form a stack and only the top one is processed,
 * drawn and touched. Type 1 dialogs wait in a queue until no dialog is open.
 */
public class GADlgMgrBase {

	protected GATimer timer;

	private ArrayList<GADlgBase> stack = new ArrayList<GADlgBase>();
	private ArrayList<GADlgBase> queue = new ArrayList<GADlgBase>();

	public void init(GATimer timer) {
		this.timer = timer;
	}

	public void pushDialogAuto(GADlgBase dlg, int dlgType) {
		if (dlgType == 1 && !isEnded()) {
			queue.add(dlg);
		} else {
			activate(dlg);
		}
	}

	private void activate(GADlgBase dlg) {
		dlg.timer = timer;
		dlg.startTime = timer.getCurrentTime();
		stack.add(dlg);
	}

	/**
	 * Removes and destroys the top dialog. The next queued one opens once the stack is empty.
	 */
	public void popDialog() {
		if (stack.isEmpty()) {
			return;
		}
		stack.remove(stack.size() - 1).destroy();
		if (stack.isEmpty() && !queue.isEmpty()) {
			activate(queue.remove(0));
		}
	}

	private GADlgBase top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/**
	 * Removes the ended dialogs under the top one (a dialog that opened the next before its own
	 * end()), so that none is drawn or touched again; the top one pops itself when ended.
	 * @return true if a dialog was processed
	 */
	public boolean proc(long currTime) {
		for (int i = stack.size() - 2; i >= 0; i--) {
			if (stack.get(i).ended) {
				stack.remove(i).destroy();
			}
		}
		GADlgBase dlg = top();
		if (dlg == null) {
			return false;
		}
		dlg.procByChild();
		return true;
	}

	/**
	 * @return true when no dialog is open or waiting
	 */
	public boolean isEnded() {
		return stack.isEmpty() && queue.isEmpty();
	}

	public boolean render(Canvas canvas, int basex, int basey) {
		GADlgBase dlg = top();
		if (dlg == null) {
			return false;
		}
		dlg.renderByChild(canvas, basex, basey);
		return true;
	}

	/**
	 * 0: down, 1: up, 2: move. Returns true whenever a dialog is open, since dialogs are modal.
	 */
	public boolean onTouchEvent(int action, int x, int y) {
		GADlgBase dlg = top();
		if (dlg == null) {
			return false;
		}
		switch (action) {
		case 0:
			dlg.onTouchDownByChild(x, y);
			break;
		case 1:
			dlg.onTouchUpByChild(x, y);
			break;
		case 2:
			dlg.onTouchMoveByChild(x, y);
			break;
		}
		return true;
	}

	public void destory() {
		for (GADlgBase dlg : stack) {
			dlg.destroy();
		}
		for (GADlgBase dlg : queue) {
			dlg.destroy();
		}
		stack.clear();
		queue.clear();
	}
}
