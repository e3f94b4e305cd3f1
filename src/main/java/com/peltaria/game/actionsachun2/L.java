/*
 * Thin wrappers over android.util.Log that write under one fixed tag, and only while
 * GameDefine.System.isDebug() returns true.
 */
package com.peltaria.game.actionsachun2;

import android.os.Debug;
import android.util.Log;

public class L {

	private static String tag = "ActionSachun";
	
	public static void i(String msg) {
		if(GameDefine.System.isDebug())
			Log.i(tag, msg);
	}
	
	public static void e(String msg) {
		if(GameDefine.System.isDebug())
			Log.e(tag, msg);
	}
	
	public static void w(String msg) {
		if(GameDefine.System.isDebug())
			Log.w(tag, msg);
	}
	
	public static void d(String msg) {
		if(GameDefine.System.isDebug())
			Log.d(tag, msg);
	}
	
	public static void v(String msg) {
		if(GameDefine.System.isDebug())
			Log.v(tag, msg);
	}
	
	
	public static void usedHeap(String loc) {

		if(GameDefine.System.isDebug())
		{
			// Native heap bytes divided by 1024*1024 give megabytes to one decimal, so 3,670,016
			// bytes logs as "loc : 3.5".
			String msg = String.format(loc + " : %3.1f", ((double)Debug.getNativeHeapAllocatedSize()) / (1024 * 1024));
			L.i(msg);	
		}
	}
	
}
