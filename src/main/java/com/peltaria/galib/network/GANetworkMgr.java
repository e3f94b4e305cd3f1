package com.peltaria.galib.network;

/**
 * 네트워크 관리 클래스.
 */
public class GANetworkMgr {
	
	/**
	 * The body is empty, so calling it sets up nothing, and neither does the constructor.
	 */
	public void initialize() {
		
	}
	
	public GANetworkMgr() {
		
	}

}
