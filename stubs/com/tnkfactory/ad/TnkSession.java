/*
 * Stand-in for the Tnk offer-wall SDK (com.tnkfactory.ad.TnkSession): no offers and no points.
 */
package com.tnkfactory.ad;

import android.content.Context;

public class TnkSession {
	public static void showAdList(Context context, String title) {
	}

	public static int queryPoint(Context context) {
		return 0;
	}

	/** With no points nothing can be bought, so no answer comes. */
	public static void purchaseItem(Context context, int point, String itemId, boolean confirm, ServiceCallback callback) {
	}
}
