/*
 * Stand-in for the T store in-app purchase SDK's activity (com.feelingk.iap.IAPActivity).
 * There is no store: every purchase answers "cancelled".
 */
package com.feelingk.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class IAPActivity extends Activity {
	/** The answer a purchase posts to the listener; unpaid (cancelled) unless a test replaces it. */
	public static Consumer<IAPLib.OnClientListener> answer = IAPLib.OnClientListener::onDlgPurchaseCancel;

	private IAPLib.OnClientListener listener;

	public void IAPLibInit(IAPLibSetting setting) {
		listener = setting.ClientListener;
	}

	/** Answers later on the main thread, after this call has returned. */
	public void popPurchaseDlg(String pid) {
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(listener));
	}
}
