/*
 * Stand-in for the KT Olleh store in-app purchase SDK's ResDIBuy (the answer to "buyDi"). The
 * stand-in store never makes one.
 */
package com.kt.olleh.inapp.net;

public class ResDIBuy extends Response {
	private String diId;

	public String getDiId() {
		return diId;
	}
}
