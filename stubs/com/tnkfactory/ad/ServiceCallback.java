/*
 * Stand-in for the Tnk offer-wall SDK's callback (com.tnkfactory.ad.ServiceCallback).
 */
package com.tnkfactory.ad;

import android.content.Context;

public interface ServiceCallback {
	void onReturn(Context context, Object rets);
}
