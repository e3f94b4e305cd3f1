package com.peltaria.galib.util;

/**
 * 결과 코드를 전달받는 리스너.
 * 
 */
public interface IResultListener {
	/**
	 * These are the codes passed to onResult.
	 */
	static public final int SUCCESS = 0;
	static public final int FAIL = 1;
	
	public void onResult(int resultCode);
}
