package com.peltaria.galib.ui.control.dialog;

/**
 * 다이얼로그 결과 콜백 인터페이스
 */
public interface OnResultListener {
	void OnResult(GADlgBase dialog, int result, Object etcData);
}
