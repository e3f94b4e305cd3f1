/*
 * Base for receiving in-app billing results. Subclasses implement the abstract callbacks, and the
 * package-private post methods hand each result to the Handler, so the callback runs later on the
 * Handler's thread rather than on the caller's. Each Runnable captures its arguments as finals.
 */
package com.peltaria.game.actionsachun2.purchase.google;

import android.app.Activity;
import android.os.Handler;

/**
 * Gets the billing answers that {@link ResponseHandler} passes on. Every callback is posted to the
 * handler, so it runs on the UI thread after the request has returned.
 */
public abstract class PurchaseObserver {
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	/**
	 * post() returns at once; the callback runs when the Handler's looper reaches the Runnable, so
	 * results posted to one handler arrive in posting order.
	 */
	void postBillingSupported(final boolean supported) {
		mHandler.post(new Runnable() {
			public void run() {
				onBillingSupported(supported);
			}
		});
	}

	void postRequestPurchaseResponse(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	void postPurchaseStateChange(final Consts.PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload) {
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}
}
