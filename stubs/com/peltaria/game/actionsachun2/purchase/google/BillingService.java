/*
 * Stand-in for the Android Market in-app billing (v2) service and its app-side binding. There is
 * no Market: billing reports supported, and every purchase request answers RESULT_USER_CANCELED.
 */
package com.peltaria.game.actionsachun2.purchase.google;

import android.content.Context;

import java.util.function.Consumer;

public class BillingService {
	/** Market's answer to a purchase request; unpaid (cancelled) unless a test replaces it. */
	public static Consumer<RequestPurchase> answer =
			r -> ResponseHandler.responseCodeReceived(r, Consts.ResponseCode.RESULT_USER_CANCELED);

	/** A purchase request: the product and the developer payload. */
	public static class RequestPurchase {
		public final String productId;
		public final String developerPayload;

		public RequestPurchase(String productId, String developerPayload) {
			this.productId = productId;
			this.developerPayload = developerPayload;
		}
	}

	public static class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	/** The observer hears "supported" later, through its handler. */
	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	/** The answer reaches the observer through its handler, after this call has returned. */
	public boolean requestPurchase(String productId, String developerPayload) {
		answer.accept(new RequestPurchase(productId, developerPayload));
		return true;
	}

	/** No Market to restore from, so the request is not sent. */
	public boolean restoreTransactions() {
		return false;
	}

	public void unbind() {
	}
}
