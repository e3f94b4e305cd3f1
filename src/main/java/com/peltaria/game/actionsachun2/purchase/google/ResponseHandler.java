package com.peltaria.game.actionsachun2.purchase.google;

import android.content.Context;

/**
 * Passes the billing service's answers to the registered {@link PurchaseObserver}, and records
 * purchases in the {@link PurchaseDatabase}.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sPurchaseObserver = null;
	}

	public static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postBillingSupported(supported);
		}
	}

	public static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
		}
	}

	/**
	 * A purchase changed state: it is recorded in the database on a background thread (one at a
	 * time), then the observer is told the new quantity.
	 */
	public static void purchaseResponse(final Context context, final Consts.PurchaseState purchaseState,
			final String productId, final long purchaseTime, final String developerPayload) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (ResponseHandler.class) {
					PurchaseDatabase db = new PurchaseDatabase(context);
					int quantity = db.updatePurchase(productId, purchaseState);
					db.close();

					if (sPurchaseObserver != null) {
						sPurchaseObserver.postPurchaseStateChange(purchaseState, productId,
								quantity, purchaseTime, developerPayload);
					}
				}
			}
		}).start();
	}
}
