package com.peltaria.game.actionsachun2.purchase.google;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The purchased items, in a local SQLite table: the product id ("_id") and how many are owned.
 */
public class PurchaseDatabase {
	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;

	private static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";
	private static final String PURCHASED_PRODUCT_ID_COL = "_id";
	private static final String PURCHASED_QUANTITY_COL = "quantity";

	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mDb;

	public PurchaseDatabase(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
		mDb = mDatabaseHelper.getWritableDatabase();
	}

	public void close() {
		mDatabaseHelper.close();
	}

	/** Every purchased item, one row per product id. */
	public Cursor queryAllPurchasedItems() {
		return mDb.query(PURCHASED_ITEMS_TABLE_NAME, null, null, null, null, null, null);
	}

	/**
	 * Adds a purchase of the product, or takes back a refunded one, and returns how many are now
	 * owned. A product owned 0 times has no row.
	 */
	public int updatePurchase(String productId, Consts.PurchaseState purchaseState) {
		String[] args = new String[] { productId };
		int quantity = 0;
		Cursor cursor = mDb.query(PURCHASED_ITEMS_TABLE_NAME, new String[] { PURCHASED_QUANTITY_COL },
				PURCHASED_PRODUCT_ID_COL + "=?", args, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				quantity = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}

		if (purchaseState == Consts.PurchaseState.PURCHASED) {
			quantity++;
		} else if (purchaseState == Consts.PurchaseState.REFUNDED && quantity > 0) {
			quantity--;
		}

		if (quantity == 0) {
			mDb.delete(PURCHASED_ITEMS_TABLE_NAME, PURCHASED_PRODUCT_ID_COL + "=?", args);
		} else {
			ContentValues values = new ContentValues();
			values.put(PURCHASED_PRODUCT_ID_COL, productId);
			values.put(PURCHASED_QUANTITY_COL, quantity);
			mDb.replace(PURCHASED_ITEMS_TABLE_NAME, null, values);
		}
		return quantity;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + " (" + PURCHASED_PRODUCT_ID_COL
					+ " TEXT PRIMARY KEY, " + PURCHASED_QUANTITY_COL + " INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
