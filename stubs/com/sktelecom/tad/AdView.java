/*
 * Stand-in for the SKT T-ad SDK's banner (com.sktelecom.tad.AdView): an empty view that loads nothing.
 */
package com.sktelecom.tad;

import android.app.Activity;

public class AdView extends android.view.View {
	private AdView(Activity activity) {
		super(activity);
	}

	public static AdView createAdView(Activity activity) {
		return new AdView(activity);
	}
}
