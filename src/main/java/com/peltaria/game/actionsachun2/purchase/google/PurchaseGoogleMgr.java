/*
 * Connects the game's purchase manager to Android Market in-app billing. init builds the billing
 * service, the purchase database, a catalog adapter and an observer registered with
 * ResponseHandler, and initRscAccount turns each resource stock into a page, market or cookie
 * stock. A market buy stores one Purchase in currPurchase and sends requestPurchase with its
 * catalog key. The observer's callbacks later end that purchase as a success, which applies the
 * stock and calls the listener, or as a failure. endBuy clears currPurchase, the progress dialog
 * and the buying flag, and GoogleMarketRscMgr maps stock ids to catalog keys and back.
 */
package com.peltaria.game.actionsachun2.purchase.google;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.purchase.RscStockData;
import com.peltaria.game.actionsachun2.purchase.StockBase;
import com.peltaria.game.actionsachun2.purchase.StockByCookie;
import com.peltaria.game.actionsachun2.purchase.StockPage;

import java.util.HashSet;
import java.util.Set;

public class PurchaseGoogleMgr extends PurchaseMgrBase {
	private static final String TAG = "BillingService";
	
	public static final String RESTORING_TRANSACTIONS = "Restoring transactions";
	
	/**
	 * Shown when the observer reports billing as unsupported, and also when requestPurchase
	 * returns false.
	 */
	public static final String MSG_DIALOG_BILLING_NOT_SUPPORTED = "The Market billing service is not available at this time.  You "
            + "can continue to use this app but you won't be able to make purchases.";
	/**
	 * Shown by init when checkBillingSupported returns false.
	 */
	public static final String MSG_DIALOG_CANNOT_CONNECT        = "This app cannot connect to Market. Your version of Market may be out of date. You can continue to use this app but you won't be able to make purchases.";
	
	/**
	 * Preference key written as true after a restore-transactions request succeeds;
	 * restoreDatabase skips the restore once it is set.
	 */
	private static final String DB_INITIALIZED = "db_initialized";
	
    /**
     * Stays null until init copies it from act, and it must be set before MarketPurchaseObserver
     * is constructed, because that constructor passes it on.
     */
    private Activity activity;
    
    /**
     * False until the observer's onBillingSupported callback arrives, so any Purchase.buy before
     * then shows the "can't purchase" message.
     */
    private boolean supported;
    
    /**
     * Created in init. A Handler built with no arguments binds to the calling thread's Looper, so
     * the owned-items update posted to it runs on the thread that called init.
     */
    private Handler handler;
	
	private PurchaseDatabase mPurchaseDatabase;
    private BillingService mBillingService;
    private CatalogAdapter mCatalogAdapter;
    
    private GoogleMarketRscMgr googleMarketRscMgr;
    
    private MarketPurchaseObserver purchaseObserver;
    
    /**
     * Only one market purchase is tracked at a time; the observer callbacks act on it, and endBuy
     * clears it.
     */
    private Purchase currPurchase;
    
    /**
     * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
     * messages to this application so that we can update the UI.
     */
    private class MarketPurchaseObserver extends PurchaseObserver {
        public MarketPurchaseObserver(Handler handler) {
            super(activity, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            PurchaseGoogleMgr.this.supported = supported;

            if (!supported) {
            	SimpleDialogMaker.showSimpleConfirmDialog(MSG_DIALOG_BILLING_NOT_SUPPORTED);
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {

            if (purchaseState == Consts.PurchaseState.PURCHASED) {
            	
            	// Example: itemId "a009" is found at catalog index 8 and maps to stock id 14. An
            	// unknown key maps to -1 and falls through to endFail.
            	int stockID = googleMarketRscMgr.entryKey2StockID( itemId );
            	if( stockID > 0 ) {
            		// This branch returns without ending the purchase, so buying stays set and the
            		// progress dialog stays open.
            		if( stockList == null ) {
            			Log.w(TAG, "Account : Stock is null, stockID : " + stockID);
            			return;
            		}
            		
            		// The return below keeps a matched PURCHASED message from also reaching
            		// endFail; any other state ends the current purchase as failed.
            		if( currPurchase != null && currPurchase.isFor(stockID) )
            			currPurchase.endSuccess();
            		return;
            	}else{
            		Log.w(TAG, "Account : ItemId is fail, ItemId : " + itemId);
            	}
            }

            if( currPurchase != null )
        		currPurchase.endFail();
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            // RESULT_OK does nothing here, because success is only decided when
            // onPurchaseStateChange reports PURCHASED. A cancel or any other code ends the
            // purchase as failed.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                if( currPurchase != null )
            		currPurchase.endFail();
            } else {
                if( currPurchase != null )
            		currPurchase.endFail();
            }
            
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(DB_INITIALIZED, true);
                edit.commit();
            }
        }
    }

    /**
     * If the database has not been initialized, we send a
     * RESTORE_TRANSACTIONS request to Android Market to get the list of purchased items
     * for this user. This happens if the application has just been installed
     * or the user wiped data. We do not want to do this on every startup, rather, we want to do
     * only when the database needs to be initialized.
     */
    private void restoreDatabase() {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }

    /**
     * Creates a background thread that reads the database and initializes the
     * set of owned items.
     */
    private void initializeOwnedItems() {
        // The database is read off the calling thread; only the adapter update is posted back
        // through handler.
        new Thread(new Runnable() {
            public void run() {
                doInitializeOwnedItems();
            }
        }).start();
    }

    /**
     * Reads the set of purchased items from the database in a background thread
     * and then adds those items to the set of owned items in the main UI
     * thread.
     */
    private void doInitializeOwnedItems() {
        // A null cursor leaves the adapter's owned set as it was.
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        if (cursor == null) {
            return;
        }

        final Set<String> ownedItems = new HashSet<String>();
        try {
            // Throws if the cursor has no _id column; the finally block still closes the cursor.
            int productIdCol = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdCol);
                ownedItems.add(productId);
            }
        } finally {
            cursor.close();
        }

        // We will add the set of owned items in a new Runnable that runs on
        // the UI thread.
        handler.post(new Runnable() {
            public void run() {
                // Runs on handler's thread, so the adapter is only changed there.
                mCatalogAdapter.setOwnedItems(ownedItems);
            }
        });
    }
    
    /**
     * A custom ArrayAdapter that constructs the contents of the spinner from
     * the {@link CatalogEntry} array. The adapter ensures that all items in the
     * catalog that are marked as "managed" by Android Market and already owned
     * by the user are disabled in the spinner.
     */
    private static class CatalogAdapter extends ArrayAdapter<String> {
        private CatalogEntry[] mCatalog;
        /**
         * Starts empty, so every item is enabled until setOwnedItems runs.
         */
        private Set<String> mOwnedItems = new HashSet<String>();

        public CatalogAdapter(Context context, CatalogEntry[] catalog) {
            super(context, android.R.layout.simple_spinner_item);
            mCatalog = catalog;
            for (CatalogEntry element : catalog) {
                add(element.name);
            }
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        public void setOwnedItems(Set<String> ownedItems) {
            // Replaces the set reference rather than copying it, then asks the attached views to
            // refresh.
            mOwnedItems = ownedItems;
            notifyDataSetChanged();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Return false to have the adapter call isEnabled 
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every entry in the current CATALOG is UNMANAGED, so this returns true for every
            // position.
            CatalogEntry entry = mCatalog[position];
            if (entry.managed == Managed.MANAGED &&
                    mOwnedItems.contains(entry.key)) {
                return false;
            } else {
                return true;
            }
        }
        
        @Override
        public View getDropDownView(int position, View convertView,
                ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            // Greys out the drop-down row whenever isEnabled reports it as unavailable.
            view.setEnabled(isEnabled(position));
            return view;
        }
    }
    

    private enum Managed { MANAGED, UNMANAGED }

    /**
     * An item for sale in the application's catalog: its market key,
     * display name and whether it is managed by Android Market.
     */
    private static class CatalogEntry {
        public String name;
        public String key;
        public Managed managed;

        public CatalogEntry(String key, String name, Managed managed) {
            this.key = key;
            this.name = name;
            this.managed = managed;
        }
    }
    
    /**
     * A stock bought with real money through Market; its result arrives later through
     * MarketPurchaseObserver, not from buy.
     */
    public class GoogleStock extends StockBase {
    	public GoogleStock(RscStockData rscData) {
    		super(PurchaseGoogleMgr.this, rscData);
    	}

    	@Override
    	public boolean buy(OnResultListener result) {
    		boolean success = false;
    		// While an earlier market purchase is still open, buy returns false at once and never
    		// calls the listener.
    		if( buying == false ) {
    			Purchase purchase = new Purchase(this, result, null);
    			
    			// Set before buy() so that endBuy can clear it on the failure path.
    			currPurchase = purchase;
    			
    			// true only means the request was sent; buying stays set until the observer's
    			// callbacks reach endBuy.
    			if( currPurchase.buy() == false ) {
    				endBuy();
    			}else{
    				buying = true;
    				success = true;
    			}
    		}
    		
    		return success;
    	}

    	@Override
    	public void applyStock() {
    		super.applyStock();
    	}

    	@Override
    	public void executeBuy(OnResultListener result) {
    		// The dialog shows the name and price; on yes, it follows the same path as a cookie
    		// stock through purchaseMgr.buy.
    		String explain = String.format("[%s] 구매시 %d 원의 정보이용료가 부가됩니다.(청약철회 불가)정말로 구매하시겠습니까?", name, price);
    		SimpleDialogMaker.showSimpleYesNoDialog(explain, result, new DialogYesNo.OnResultListenerYesNo() {
    			@Override
    			public void OnResult(GADlgBase dialogBase, int btn, Object extData) {
    				if( btn == 1 ) { // 예
    					purchaseMgr.buy(id, (OnResultListener) extData);
    				}
    			}
    		});
    	}
    }
    
    /**
     * One pending market purchase: the stock, the listener, and extra data handed back to that
     * listener on success.
     */
    private class Purchase {
    	private GoogleStock stock;
    	private OnResultListener result;
    	private Object etcData;
    	
    	public Purchase( GoogleStock stock, OnResultListener result, Object etcData ) {
    		this.stock = stock;
    		this.result = result;
    		this.etcData = etcData;
    	}
    	
    	/**
    	 * After this, isFor matches any id and endSuccess takes the null-stock branch.
    	 */
    	public void destroy() {
    		result = null;
			stock = null;
    	}
    	
    	public boolean isFor( int stockID ) {
    		return stock == null || stock.getId() == stockID;
    	}
    	
    	/**
    	 * Returns true only after requestPurchase accepts, leaving the progress dialog open for
    	 * endBuy to close. Every other path shows a message and returns false.
    	 */
    	public boolean buy() {
    		if(googleMarketRscMgr.isBillingSupported()) {
    			// A fresh lookup instance; its CATALOG is built with the same entries as
    			// googleMarketRscMgr's.
    			GoogleMarketRscMgr marketMgr = new GoogleMarketRscMgr();

    			// Example: stock id 56 gives index 10, entry key "a011".
    			CatalogEntry entry = marketMgr.getCatalogEntry( stock.getId() );
    			
    			if(entry != null) {
    				GameMgr.instance().openProgressDialog("구매", "구매 프로세스 진행 중");
    				// The catalog key is passed as both arguments.
    				if( mBillingService.requestPurchase(entry.key, entry.key) ) {
    					return true;
    				}
    				
    				SimpleDialogMaker.showSimpleConfirmDialog(MSG_DIALOG_BILLING_NOT_SUPPORTED);
    				GameMgr.instance().closeProgressDialog();

    			}else{
    				SimpleDialogMaker.showSimpleConfirmDialog("Unvalid items!!!");
    			}
    		}else{
    			SimpleDialogMaker.showSimpleConfirmDialog("Can't purchase on this device");
    		}
    		
    		return false;
    	}
    	
    	/**
    	 * endBuy runs last because it calls destroy, which clears stock and result.
    	 */
    	public void endSuccess() {
    		if( stock == null ) {
    			L.w("Account : Stock is null");
    			endBuy();
    		}
    		else{
    			stock.applyStock();
    			// The listener gets code 1 together with the stock and etcData.
    			SimpleDialogMaker.showSimpleConfirmDialog(stock.getName() + " 구매에 성공했습니다.");
    			
    			if( result != null )
    				result.onResult(1, stock, etcData);
    			
    			endBuy();
    		}
    	}
    	
    	public void endFail() {
    		// The listener is not called on failure; the player sees only the dialog.
    		SimpleDialogMaker.showSimpleConfirmDialog("구매에 실패하였습니다.");
    		endBuy();
    	}
    	
    	/**
    	 * Like endSuccess but with a different message and a -1 second dialog argument; with a
    	 * null stock it only logs and does not call endBuy.
    	 */
    	public void endSuccessRepurchaser() {
    		if( stock == null ) {
    			L.w("Account : Stock is null");
    		}
    		else{
    			stock.applyStock();
	    		SimpleDialogMaker.showSimpleConfirmDialog("이미 구매하신 상품으로, 과금 없이 구입되었습니다.", -1);
	    		
	    		if( result != null )
	    			result.onResult(1, stock, etcData);
	    		
	    		endBuy();
    		}
    	}
    }
    
    /**
     * Maps between game stock ids and positions in the fixed CATALOG. The two switch tables below
     * must stay inverse to each other and in step with CATALOG's order.
     */
    public class GoogleMarketRscMgr {
        /**
         * An array of product list entries for the products that can be purchased.
         * This list of constants is used when constructing a purchase request,
         * which contains a single product id from this catalog.
         */
        public final CatalogEntry[] CATALOG = new CatalogEntry[] {
        	new CatalogEntry("a001", "종합세트", Managed.UNMANAGED),
            new CatalogEntry("a002", "모든맵열기", Managed.UNMANAGED),
            new CatalogEntry("a003", "모든캐릭터", Managed.UNMANAGED),
            new CatalogEntry("a004", "모든스킨", Managed.UNMANAGED),
            new CatalogEntry("a005", "모든배경스킨", Managed.UNMANAGED),
            new CatalogEntry("a006", "모든타임스킨", Managed.UNMANAGED),
            new CatalogEntry("a007", "모든콤보스킨", Managed.UNMANAGED),
            new CatalogEntry("a008", "아이템세트30개", Managed.UNMANAGED),
            new CatalogEntry("a009", "도전장10개", Managed.UNMANAGED),
            new CatalogEntry("a010", "도전장30개", Managed.UNMANAGED),
            new CatalogEntry("a011", "쿠키1000개", Managed.UNMANAGED),
            new CatalogEntry("a012", "쿠키2100개", Managed.UNMANAGED),
            new CatalogEntry("a013", "쿠키4000개", Managed.UNMANAGED),
            new CatalogEntry("a014", "쿠키10000개", Managed.UNMANAGED),
            new CatalogEntry("a015", "쿠키20000개", Managed.UNMANAGED),
            new CatalogEntry("a016", "쿠키30000개", Managed.UNMANAGED),
        };
    	
    	private boolean isBillingSupported() {
    		// Reads the outer flag that the observer sets.
    		return PurchaseGoogleMgr.this.supported;
    	}
    	
    	// 스탁아이디가 사용되는, 유효한 값을 골라주자.
    	private int stockID2EntryIndex( int stockID ) {
    		// Ids 1 to 8 map to indexes 0 to 7, 14 and 15 map to 8 and 9, and 56 to 61 map to 10
    		// to 15; any other id gives -1.
    		int index = -1;
    		switch( stockID ) {
			case 1:
    			index = 0;
    			break;
    		case 2:
    			index = 1;
    			break;
    		case 3:
    			index = 2;
    			break;
    		case 4:
    			index = 3;
    			break;
    		case 5:
    			index = 4;
    			break;
    		case 6:
    			index = 5;
    			break;
    		case 7:
    			index = 6;
    			break;
    		case 8:
    			index = 7;
    			break;
    		case 14:
    			index = 8;
    			break;
    		case 15:
    			index = 9;
    			break;
    		case 56:
    			index = 10;
    			break;
    		case 57:
    			index = 11;
    			break;
    		case 58:
    			index = 12;
    			break;
    		case 59:
    			index = 13;
    			break;
    		case 60:
    			index = 14;
    			break;
    		case 61:
    			index = 15;
    			break;
        	}
    		
    		return index;
    	}
    	
    	// 스탁아이디가 사용되는, 유효한 값을 골라주자.
    	private int entryKey2StockID( String entryKey ) {
    		// A linear search. When no key matches, index ends at CATALOG.length (16), which falls
    		// to the default case and gives -1.
    		int index = 0;
    		while( index < CATALOG.length ) {
    			if( CATALOG[index].key.equals(entryKey) ) {
    				break;
    			}

    			++index;
    		}

    		// Example: "a001" at index 0 gives stock id 1, and "a016" at index 15 gives 61.
    		switch( index ) {
			case 0:
    			index = 1;
    			break;
    		case 1:
    			index = 2;
    			break;
    		case 2:
    			index = 3;
    			break;
    		case 3:
    			index = 4;
    			break;
    		case 4:
    			index = 5;
    			break;
    		case 5:
    			index = 6;
    			break;
    		case 6:
    			index = 7;
    			break;
    		case 7:
    			index = 8;
    			break;
    		case 8:
    			index = 14;
    			break;
    		case 9:
    			index = 15;
    			break;
    		case 10:
    			index = 56;
    			break;
    		case 11:
    			index = 57;
    			break;
    		case 12:
    			index = 58;
    			break;
    		case 13:
    			index = 59;
    			break;
    		case 14:
    			index = 60;
    			break;
    		case 15:
    			index = 61;
    			break;
    		default:
    			index = -1;
        	}
    		
    		return index;
    	}

    	private CatalogEntry getCatalogEntry( int stockID ) {
    		int index = stockID2EntryIndex( stockID );
    		// Unmapped ids give -1 and return null, which buy reports as an invalid item.
    		return index >= 0 && index < CATALOG.length ? CATALOG[index] : null;
    	}
    }
	
	@Override
	protected void initRscAccount() {
		// funcId 1 becomes a StockPage whatever its currency, currencyType 2 becomes a market
		// stock, and everything else is paid in cookies. Entries are keyed by id, so a duplicate
		// id replaces the earlier stock.
		int count = rscPurchaseData.stockRscDatas.size();
		for(int ii = 0; ii < count; ii++) {
			RscStockData rscStockData = rscPurchaseData.stockRscDatas.get(ii);
			
			if( rscStockData.funcId == 1 ) {
				stockList.put(rscStockData.id, new StockPage(this, rscStockData));
			}else if( rscStockData.currencyType == 2 ){
				stockList.put(rscStockData.id, new GoogleStock(rscStockData));
			}else{
				stockList.put(rscStockData.id, new StockByCookie(this, rscStockData));
			}
		}
	}
	
	public PurchaseGoogleMgr(Activity activity) {
		super(activity);
		// activity itself is only set in init, so the billing objects are not usable before init
		// runs.
		this.act = activity;
		
		purchaseObserver = null;
		// Built here, so id lookups work before init.
		googleMarketRscMgr = new GoogleMarketRscMgr();
	}

	@Override
	public void init() {
		super.init();
		
		// Reset on each init until the observer reports billing support again.
		supported = false;
		this.activity = act;
		
		handler = new Handler();
		// Must come after activity is assigned above, because the observer's constructor uses it.
		purchaseObserver = new MarketPurchaseObserver(handler);
		
		mBillingService = new BillingService();
		mBillingService.setContext(act);
		mPurchaseDatabase = new PurchaseDatabase(act);
		// The adapter lists CATALOG names in catalog order, so positions match CATALOG indexes for
		// isEnabled.
		mCatalogAdapter = new CatalogAdapter(act, googleMarketRscMgr.CATALOG);
		// Register our handler with the ResponseHandler. This is used to register our
        // PurchaseObserver with the ResponseHandler so that we can be notified when messages
        // from Market are received by the ResponseHandler and then forwarded to our
        // PurchaseObserver.
        
		ResponseHandler.register(purchaseObserver);

        // Shows a dialog only; init keeps going, and purchases then fail later through supported.
        if( mBillingService.checkBillingSupported() == false ) { 
        	SimpleDialogMaker.showSimpleConfirmDialog(MSG_DIALOG_CANNOT_CONNECT);
        }
        
		// Loads owned items on a background thread; init returns before they arrive.
		initializeOwnedItems();
		
        onStart();
	}
	
	@Override
	public void destroy() {
		// Unregistering first stops Market callbacks from reaching this object while the database
		// and service shut down.
		ResponseHandler.unregister(purchaseObserver);
		mPurchaseDatabase.close();
        mBillingService.unbind();
        
		super.destroy();
	}
	
    public void onStart() {
    	
    }
    
    public void onStop() {
    }
    
    @Override
    protected void endBuy() {
    	// Safe to call with no open purchase; it still closes the progress dialog and clears
    	// buying.
    	if( currPurchase != null ) {
			currPurchase.destroy();
			currPurchase = null;
    	}
		
    	GameMgr.instance().closeProgressDialog();
    	buying = false;
    	
    	super.endBuy();
    }
}
