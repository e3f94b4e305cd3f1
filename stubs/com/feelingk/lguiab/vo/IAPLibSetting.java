/*
 * Stand-in for the LG U+ Oz store in-app purchase SDK's IAPLibSetting (the settings given to
 * LguIAPLibInit). Only the listener is kept.
 */
package com.feelingk.lguiab.vo;

import android.content.Context;

import com.feelingk.lguiab.LguIAPLib;

public class IAPLibSetting {
	public LguIAPLib.OnClientListener ClientListener;

	public IAPLibSetting(Context context, String aid, String bpIp, String bpPort, boolean serverType, LguIAPLib.OnClientListener listener) {
		ClientListener = listener;
	}
}
