/*
 * Stand-in for the LG U+ Oz store in-app purchase SDK's activity (com.feelingk.lguiab.LguIAPLib).
 * There is no store: every purchase answers "cancelled".
 */
package com.feelingk.lguiab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;
import java.util.function.Consumer;

public class LguIAPLib extends Activity {
	/** The answer a purchase posts to the listener; unpaid (cancelled) unless a test replaces it. */
	public static Consumer<OnClientListener> answer = OnClientListener::lguIABonDlgPurchaseCancel;

	private OnClientListener listener;

	/** The SDK's callbacks to the app. */
	public interface OnClientListener {
		boolean lguIABonItemQueryComplete();
		void lguIABonItemPurchaseComplete();
		void lguIABonError(int type, int status);
		void lguIABonWholeQuery(List<ProductItemInfo> productList);
		void lguIABonItemUseQuery(UseItemInfo useItem);
		void lguIABonItemAuthInfo(ProductItemInfo itemAuthInfo);
		void lguIABonDlgPurchaseCancel();
		void lguIABonDlgClick();
	}

	public void LguIAPLibInit(IAPLibSetting setting) {
		listener = setting.ClientListener;
	}

	/** Answers later on the main thread, after this call has returned. */
	public void lguIABpopPurchaseDlg(Context context, String aid, String pid, String bpUri, String bpData, IAPLibSetting setting) {
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(listener));
	}
}
