/*
 * Stand-in for the T store in-app purchase SDK's IAPLibSetting (the settings given to IAPLibInit).
 */
package com.feelingk.iap;

public class IAPLibSetting {
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
