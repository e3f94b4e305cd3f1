/*
 * Runs paid in-app purchases through a second IAP library variant, following the same flow as the
 * other store manager. The constructor registers a listener, and TStock.buy opens the payment
 * dialog for the stock's product id. Library callbacks, or the public onResult method, then end
 * the current Purchase. Unlike the other manager, some callbacks report code 1 without granting
 * stock, and one ends the purchase without notifying anyone. The buying flag and currPurchase
 * allow only one purchase at a time.
 */
package com.peltaria.game.actionsachun2.purchase;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;

public class PurchaseTMgr extends PurchaseMgrBase{	
	/**
	 * Values accepted by onResult. They match the codes a Purchase reports to its listener.
	 */
	private static final int END_FAIL = 0;
	private static final int END_SUCCESS = 1;
	
	private IAPActivity iapAct;	
	private CashAccountRscMgr rscMgr;
	/**
	 * Null when no purchase is running. endBuy clears it, so callbacks that arrive later are
	 * ignored.
	 */
	private Purchase currPurchase;
	
	public PurchaseTMgr(IAPActivity act) {
		super(act);
		
		iapAct = act;	
		rscMgr = new CashAccountRscMgr();		
		IAPLibSetting iapLibSettings = new IAPLibSetting();	
		
		// The app id comes from the nested AID class and the server address is left unset (null
		// IP, port 0).
		iapLibSettings.AppID = AID.getAID(AID.DEFAULT);
		iapLibSettings.BP_IP = null;
		iapLibSettings.BP_Port = 0;
		// mClientListener is already assigned here, because field initializers run before the
		// constructor body.
		iapLibSettings.ClientListener = mClientListener;
		
		act.IAPLibInit(iapLibSettings);
	}
	
	public void destroy(){
		// Releases the PID table and the activity, then lets the base class finish cleanup.
		if(rscMgr != null){
			rscMgr.destroy();
			rscMgr = null;
		}
		
		iapAct =null;
				
		super.destroy();
	}

	@Override
	public void init(){
		super.init();
	    
        // Cleared after the base init so a new session starts with no purchase.
        currPurchase = null;
	}
	
	@Override
	protected void initRscAccount(){
		// funcId 1 is checked first, so a page entry never becomes a paid stock. currencyType 2
		// becomes TStock, and everything else is paid in cookies.
		int len = rscPurchaseData.stockRscDatas.size();
		for(int i=0;i<len;++i){
			RscStockData rscStockData = rscPurchaseData.stockRscDatas.get(i);
			if(rscStockData.funcId == 1){
				stockList.put(rscStockData.id, new StockPage(this, rscStockData));
			}
			else if(rscStockData.currencyType == 2){
				stockList.put(rscStockData.id, new TStock(rscStockData));
			}
			else{
				stockList.put(rscStockData.id, new StockByCookie(this, rscStockData));
			}
		}
	}
	
	private static final class AID{
		public static final int DEFAULT = 0;
		
		/**
		 * The type argument is ignored and the same string is always returned.
		 */
		public static String getAID(int type){
			return "YOUR_TSTORE_APP_ID";
		}
	}
	
	/**
	 * A way to end the current purchase outside the listener. Any value other than 0 or 1 is
	 * ignored.
	 */
	public void onResult(int result){
		switch(result){
		case END_SUCCESS :
			if(currPurchase != null)
				currPurchase.endSuccess();			
			break;
		case END_FAIL :
			if(currPurchase != null)
				currPurchase.endFail();
			break;
		}
	}
	
	private IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener() {
		@Override
		public Boolean onItemQueryComplete() {
			return true;
		}

		@Override
		public void onItemPurchaseComplete() {
			if(currPurchase != null)
				currPurchase.endSuccess();			
		}		
		
		@Override
		public void onError(final int errorCode, final int status) {
  			// Error 2002 with status 15 means the item was already bought and grants it through
  			// endSuccessRepurchaser. Any other status or error code fails.
  			switch(errorCode){
				case 2002 :
					if(status == 15){
						// 이미 구매한 아이템
						if(currPurchase != null)
							currPurchase.endSuccessRepurchaser();
					}
					else{
						if(currPurchase != null)
							currPurchase.endFail();
					}
		  			break;
				default :
					if(currPurchase != null)
						currPurchase.endFail();
					break;
  			}
		}

		@Override
		public void onWholeQuery(ItemAuth[] itemAuths) {
			if(currPurchase != null)
				currPurchase.endFail();
		}

		@Override
		public void onItemUseQuery(ItemUse itemUse) {
			// Ends the purchase without calling the listener, so the caller receives no result.
			if(currPurchase != null)
				currPurchase.endInknownEnd();
		}

		@Override
		public void onItemAuthInfo(ItemAuthInfo itemAuthInfo) {		
			// Reports code 1 to the listener but does not apply the stock.
			if(currPurchase != null)
				currPurchase.endEtc();
		}

		@Override
		public void onDlgPurchaseCancel() {
			if(currPurchase != null)
				currPurchase.endFail();
		}	
		
		@Override
		public void onDlgError() {
			if(currPurchase != null)
				currPurchase.endFail();
		}

		@Override
		public void onPurchaseDismiss() {
			// Closing the purchase dialog is handled like auth info: code 1 is reported and no
			// stock is granted.
			if(currPurchase != null)
				currPurchase.endEtc();
		}
		
		@Override
		public void onJuminNumberDlgCancel() {
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
		@Override
		public void onDlgAutoPurchaseInfoCancel() {
			if(currPurchase != null)
				currPurchase.endFail();
		}	

		@Override
		public void onJoinDialogCancel() {
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
	};
	
	public class CashAccountRscMgr{
		/**
		 * Product ids stored at the positions that stockID2PIDIdx returns.
		 */
		private final String[] PIDS = {
				"0900481718",
				"0900481717",
				"0900481716",
				"0900481715",
				"0900481714",
				"0900481713",
				"0900481712",
				"0900481711",
				"0900481710",
				"0900481709",
				"0900481708",
				"0900481707",
				"0900481706",
				"0900481705",
				"0900481704",
				"0900481703",
		};
		
		public void destroy(){
		}
		
		// return null : 실패.
		public String getPID(int stockId){
			// Example: stock 1 maps to index 15 and gives the last entry. An unmapped id gives -1
			// and the result is null.
			String PID = null;
			int stockIdx = stockID2PIDIdx(stockId);
			int len = PIDS.length;
			if(stockIdx >= 0 && stockIdx < len){
				PID = PIDS[stockIdx];
			}
			
			return PID;
		}
		
		// return -1 : fail
		private int stockID2PIDIdx(int stockID){
			int idx = -1;

			// Uses the same stock-to-index table as the other manager, covering indices 0 to 15
			// once each.
			switch (stockID) {
				case 61 : 
					idx = 0;
					break;
				case 60 : 
					idx = 1;
					break;
				case 59 : 
					idx = 2;
					break;			
				case 58 : 
					idx = 3;
					break;
				case 57 : 
					idx = 4;
					break;
				case 56 : 
					idx = 5;
					break;
				case 8 : 
					idx = 8;
					break;
				case 7 : 
					idx = 9;
					break;				
				case 6 : 
					idx = 10;
					break;
				case 5 : 
					idx = 11;
					break;
				case 4 : 
					idx = 12;
					break;
				case 3 : 
					idx = 13;
					break;
				case 2 : 
					idx = 14;
					break;
				case 1 : 
					idx = 15;
					break;
				case 14 : 
					idx = 7;
					break;
				case 15 : 
					idx = 6;
					break;
									
				default:
					break;
			}
			
			
			return idx;
		}
		
	}
	

	@Override
	protected void endBuy(){
		// Destroys and clears the purchase before resetting buying, so no callback can act on it
		// afterward.
		if(currPurchase != null){
			currPurchase.destroy();
			currPurchase = null;
		}
		
		buying = false;	
		
		super.endBuy();
	}
	

	
	public class TStock extends StockBase{


		public TStock(RscStockData rawStock) {
			super(PurchaseTMgr.this, rawStock); 
		}

		@Override
		public boolean buy(OnResultListener result) {
			boolean success = false;
			// Refused while another purchase runs. If no PID is found, state is reset at once and
			// false is returned.
			if(!buying){
				currPurchase = new Purchase(this, result, null);
				if(currPurchase.buy()){
					buying = true;
					success = true;
				}
				else{
					endBuy();
				}
			}
			return success;
		}

		@Override
		public void applyStock(){
			super.applyStock();
		}
		
		@Override
		public void executeBuy(OnResultListener result) {
			// The confirmation shows name and price. A yes answer (1) calls the manager's buy with
			// the listener that came back as etcResult.
			String explain = String.format("[%s] 구매시 %d 원의 정보이용료가 부가됩니다.(청약철회 불가)정말로 구매하시겠습니까?", name, price);
			SimpleDialogMaker.showSimpleYesNoDialog(explain, result, new DialogYesNo.OnResultListenerYesNo() {
				@Override
				public void OnResult(GADlgBase dlg, int result, Object etcResult) {
					if(result == 1){
						purchaseMgr.buy(id, (OnResultListener)etcResult);
					}
				}
			});
		}
		
	}
	
	/**
	 * Wraps one purchase. Each end method that reports a result does so before endBuy, because
	 * destroy then clears the listener and the stock.
	 */
	private class Purchase {
		private TStock stock;
		private OnResultListener result;
		private Object etcData;
		
		public Purchase(TStock stock, OnResultListener result, Object etcData) {
			this.stock = stock;
			this.result = result;
			this.etcData = etcData;
		}
		
		public void destroy() {
			this.result = null;
			this.stock = null;
		}
		
		// return true : 구매창 표시, return false : PID 없음
		public boolean buy(){
			String PID = rscMgr.getPID(stock.getId());
			if(PID == null){
				L.w("Account : PID is NULL");
				return false;
			}
			// Only the product id is passed, since the app id was set at init.
			iapAct.popPurchaseDlg(PID);
			
			return true;
		}
		
		// 구매성공.
		public void endSuccess(){
			if(stock == null){
				L.w("Account : Stock is null, stockID : "+stock.getId());
				endBuy();
			}
			else{
				// The stock is applied before the listener hears success, so the listener sees the
				// item already granted.
				stock.applyStock();
				
				if(result != null)
					result.onResult(1, stock, etcData);
				
				endBuy();
			}
		}
		
		// 구매실패
		public void endFail(){
			// Reports code 0 with whatever stock is held, then resets.
			if(result != null)
				result.onResult(0, stock, etcData);		
			
			endBuy();
		}
		
		public void endEtc() {
			// Uses the success code without calling applyStock, so no item or function is granted.
			if(result != null)
				result.onResult(1, stock, etcData);	
			
			endBuy();
		}
		
		/**
		 * Ends silently and the listener is never called.
		 */
		public void endInknownEnd() {
			endBuy();
		}

		public void endSuccessRepurchaser() {
			if(stock == null){
				L.w("Account : Stock is null, stockID : "+stock.getId());
			}
			else{
				// No new charge is made. The stock is still granted, success is reported and a
				// notice is shown.
				stock.applyStock();
				if(result != null)
					result.onResult(1, stock, etcData);
								
				SimpleDialogMaker.showSimpleConfirmDialog("이미 구매하신 상품으로, 과금 없이 구입되었습니다.", -1);

				endBuy();
			}

		}
	}
	
}
