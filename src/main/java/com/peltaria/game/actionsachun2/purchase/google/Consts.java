package com.peltaria.game.actionsachun2.purchase.google;

/**
 * In-app billing constants, in the order of Market's wire codes.
 */
public class Consts {
	/** The state of a purchase. */
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	/** Market's answer to a request. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}
}
