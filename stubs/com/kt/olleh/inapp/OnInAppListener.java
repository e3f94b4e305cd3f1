/*
 * Stand-in for the KT Olleh store in-app purchase SDK's listener (com.kt.olleh.inapp.OnInAppListener).
 */
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {
	void OnResultFileURL(String func, String url);
	void OnResultAPI(String func, Response response);
	void OnResultOLDAPI(String func, String data);
	void OnResultPurchase(String data);
	void OnError(String errCode, String errMsg);
}
