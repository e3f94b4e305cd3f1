/*
 * Stand-in for the KT Olleh store in-app purchase SDK's activity (com.kt.olleh.inapp.KTInAppActivity).
 * There is no store: every purchase answers with an error.
 */
package com.kt.olleh.inapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class KTInAppActivity extends Activity {
	/** The answer a purchase posts to the listener; unpaid (an error) unless a test replaces it. */
	public static Consumer<OnInAppListener> answer = l -> l.OnError("STUB", "결제할 수 없습니다.");

	private OnInAppListener listener;

	public void init(OnInAppListener listener) {
		this.listener = listener;
	}

	/** Answers later on the main thread, after this call has returned. */
	public void purchase(String appId, String diId) {
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(listener));
	}
}
