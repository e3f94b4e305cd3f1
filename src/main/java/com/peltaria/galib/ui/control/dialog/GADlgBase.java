package com.peltaria.galib.ui.control.dialog;

import com.peltaria.galib.ui.control.GAGroupBase;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATimer;

/**
 * 다이얼로그 기반 클래스. timer and startTime are set by GADlgMgrBase when the dialog becomes
 * active. end() only marks the dialog; the manager pops and destroys it.
 */
public abstract class GADlgBase extends GAGroupBase {

	protected GATimer timer;
	/** Time the dialog became active, in timer time. */
	protected long startTime;
	/** 1: waits until no dialog is open. Others open on top at once. */
	protected int dlgType = 0;
	protected boolean ended;

	public GADlgBase(GAField field) {
		super(field);
	}

	public void setDialogType(int type) {
		dlgType = type;
	}

	public void start() {
		ended = false;
	}

	protected void end() {
		ended = true;
	}
}
