/*
 * Stand-in for the T store in-app purchase SDK's IAPLib (only its listener interface is used).
 */
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib {
	/** The SDK's callbacks to the app. */
	public interface OnClientListener {
		Boolean onItemQueryComplete();
		void onItemPurchaseComplete();
		void onError(int errorCode, int status);
		void onWholeQuery(ItemAuth[] itemAuths);
		void onItemUseQuery(ItemUse itemUse);
		void onItemAuthInfo(ItemAuthInfo itemAuthInfo);
		void onDlgPurchaseCancel();
		void onDlgError();
		void onPurchaseDismiss();
		void onJuminNumberDlgCancel();
		void onDlgAutoPurchaseInfoCancel();
		void onJoinDialogCancel();
	}
}
