/*
 * Runs paid in-app purchases through an external IAP library and manages the game's store stock
 * for this store variant. The constructor hands the library a settings object carrying a callback
 * listener. initRscAccount turns each raw stock record into a page, library-paid or cookie-paid
 * stock. An OZStock purchase runs in order: executeBuy asks the player to confirm, buy creates a
 * Purchase and opens the library's payment dialog, then library callbacks end that Purchase. The
 * shared buying flag and currPurchase allow only one purchase at a time, and endBuy resets both.
 */
package com.peltaria.game.actionsachun2.purchase;

import android.widget.Toast;

import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.activity.ActStoreOz;
import com.peltaria.game.actionsachun2.dialog.DialogConfirm;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.external.ExternalOzMgr;

import java.util.List;

public class PurchaseOzMgr extends PurchaseMgrBase{
	private ActStoreOz ozAct;	
	private CashAccountRscMgr rscMgr;
	/**
	 * The one purchase in progress, or null. Every listener callback checks it before acting, and
	 * endBuy sets it back to null, so a callback that arrives after the purchase has ended does
	 * nothing.
	 */
	private Purchase currPurchase;
	
	// BP
	private IAPLibSetting setting = null;
    // PARAMETER : SERVER
    private String mTestBpIP = null; 
    private String mTestBpPort = "0";
    private String mTestBpUri = null;  
    private String mTestBpData = null;
    // Server type
    private boolean serverType = true;
	
	public PurchaseOzMgr(ActStoreOz act) {
		super(act);
		this.ozAct = act;
		rscMgr = new CashAccountRscMgr();
		
		// BP
		// 초기화 설정 (SDK: BP 처리)
        setting = new IAPLibSetting (ozAct, getAID(), mTestBpIP, mTestBpPort, serverType, mClientListener);
        // OZ BP 초기화
        ozAct.LguIAPLibInit(setting);

	}
	
	
	/**
	 * Always uses entry 0 of ExternalOzMgr.AID. The constructor and every Purchase.buy call read
	 * the id through this method.
	 */
	private String getAID(){
		return ExternalOzMgr.AID.getAID(0);
	}
	
	// BP
    private LguIAPLib.OnClientListener mClientListener = new LguIAPLib.OnClientListener() {

	 	/**
	 	 * 인증요청 또는 구매가능여부를 조회하는 연동함수결과값을 클라이언트쪽에서 처리하는 리스너
	 	 * @return [BOOL]
	 	 */
		public boolean lguIABonItemQueryComplete() {
			L.i("onItemQueryComplete!!");
			return true;
		}
		
		/**
		 * 구매요청 후 구매성공했을때의 결과값을 클라이언트쪽에서 처리하는 리스너
		 */
		@Override
		public void lguIABonItemPurchaseComplete() {
			L.i("onItemPurchaseComplete!!");
			if(currPurchase != null)
				currPurchase.endSuccess();
		}
		
		/**
		 * 에러발생시 클라이언트쪽에서 처리하는 리스너
		 * @param  type 에러 종류
		 * @param  status 추가상태값.
		 */
		@Override
		public void lguIABonError(int type, int status) {
			// Type 1 with status 15 means the item was already bought, so it is granted through
			// endSuccessRepurchaser. Every other status of type 1, and every other type, ends as a
			// failure.
			if(type == 1) {
				switch(status)
				{
				case 15:
					// 이미 구매한 상품
					if(currPurchase != null)
						currPurchase.endSuccessRepurchaser();
					break;
				default:
					if(currPurchase != null)
						currPurchase.endFail();
					break;
				}
			} else {	//모든에러
				if(currPurchase != null)
					currPurchase.endFail();
			}
		}
		
		/**
		 * 전체구매내용을 조회한 결과를 클라이언트쪽에서 처리하는 리스너
		 * @param  productList 조회된 ProductItemInfo 목록
		 */
		@Override
		public void lguIABonWholeQuery(List<ProductItemInfo> productList) {
			// A whole-purchase query is not a purchase result, so the purchase in progress is
			// ended as a failure.
			L.i("onWholeQuery!!");
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
		/**
		 * 아이템 중복 사용여부 조회한 결과를 클라이언트쪽에서 처리하는 리스너
		 * @param  useItem 조회된 USE item
		 */
		@Override
		public void lguIABonItemUseQuery(UseItemInfo useItem) {
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
		/**
		 * 아이템 인증에 대한 정보가 발급되었을때 클라이언트쪽에서 처리하는 리스너
		 * @param  itemAuthInfo 발급된 아이템 정보
		 */
		@Override
		public void lguIABonItemAuthInfo(ProductItemInfo itemAuthInfo) {
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
		/**
		 * 클라이언트쪽에서 취소버튼을 누를때 처리하는 리스너
		 */
		@Override
		public void lguIABonDlgPurchaseCancel() {
			if(currPurchase != null)
				currPurchase.endFail();
		}
		
		@Override
		public void lguIABonDlgClick() {
			// Only shows a short toast and does not end the purchase.
			Toast.makeText(ozAct, "button click!!", Toast.LENGTH_SHORT).show();
		}

	};

	public void destroy(){
		// Releases the PID table and the activity before the base class cleans up. Any purchase
		// left in currPurchase is not ended here.
		if(rscMgr != null){
			rscMgr.destroy();
			rscMgr = null;
		}
		
		ozAct = null;
		
		super.destroy();
	}

	@Override
	public void init(){
		super.init();

        // Runs after the base init, so no earlier purchase carries over into a new session.
        currPurchase = null;
	}
	
	@Override
	protected void initRscAccount(){
		// The checks run in order, so funcId 1 always becomes a StockPage even if currencyType is
		// 2. Only currencyType 2 stock is paid through the library, and all remaining stock is
		// paid in cookies.
		int len = rscPurchaseData.stockRscDatas.size();
		for(int i=0;i<len;++i){
			RscStockData rscStockData = rscPurchaseData.stockRscDatas.get(i);
			if(rscStockData.funcId == 1){
				stockList.put(rscStockData.id, new StockPage(this,rscStockData));
			}
			else if(rscStockData.currencyType == 2){
				stockList.put(rscStockData.id, new OZStock(rscStockData));
			}
			else{
				stockList.put(rscStockData.id, new StockByCookie(this,rscStockData));
			}
		}
	}
	
	public class CashAccountRscMgr{
		/**
		 * Product ids sit at the positions returned by stockID2PIDIdx, not in stock-id order.
		 * Changing this order changes which product a stock charges for.
		 */
		private final String[] PIDS = {
				"Q02D10140368",
				"Q02D10140367",
				"Q02D10140366",
				"Q02D10140365",
				"Q02D10140364",
				"Q02D10140362",
				"Q02D10140360",
				"Q02D10140359",
				"Q02D10140357",
				"Q02D10140356",
				"Q02D10140355",
				"Q02D10140354",
				"Q02D10140353",
				"Q02D10140352",
				"Q02D10140350",
				"Q02D10140349",
		};
		
		public void destroy(){
		}
		
		// return null : 실패.
		public String getPID(int stockId){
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

			// Stocks 61 to 56 map to indices 0 to 5, stock 15 to 6, stock 14 to 7, and stocks 8 to
			// 1 to indices 8 to 15. This covers all 16 entries of PIDS exactly once.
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
		// Drops the purchase first so late callbacks find null, then clears buying so a new
		// purchase can start.
		if(currPurchase != null){
			currPurchase.destroy();
			currPurchase = null;
		}
		
		buying = false;	
		
		super.endBuy();
	}
	

	
	public class OZStock extends StockBase{


		public OZStock(RscStockData rawStock) {
			super(PurchaseOzMgr.this, rawStock); 
		}

		@Override
		public boolean buy(OnResultListener result) {
			boolean success = false;
			// A call made while a purchase is running returns false and leaves the current
			// purchase alone. If no payment dialog could open because there is no PID, endBuy
			// resets state right away.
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
			// States the price and that the purchase cannot be withdrawn. Only a yes answer
			// (result 1) starts the purchase.
			String explain = String.format("[%s] 구매시 %d 원의 정보이용료가 부가됩니다.(청약철회 불가)정말로 구매하시겠습니까?", name, price);
			SimpleDialogMaker.showSimpleYesNoDialog(explain, result, new DialogYesNo.OnResultListenerYesNo() {
				@Override
				public void OnResult(GADlgBase dlg, int result, Object etcResult) {
					if(result == 1){
						// The listener given to the dialog comes back as etcResult and is cast
						// back before being passed on.
						purchaseMgr.buy(id, (OnResultListener)etcResult);
					}
				}
			});
		}
		
	}
	
	/**
	 * Holds one library purchase: the stock, the caller's listener and extra data. The listener
	 * gets code 1 for success and 0 for failure, and every end method finishes with endBuy.
	 */
	private class Purchase {
		private OZStock stock;
		private OnResultListener result;
		private Object etcData;
		
		public Purchase(OZStock stock, OnResultListener result, Object etcData) {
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
			// The stock id has to map to a product id. Otherwise nothing is shown and the caller
			// resets state.
			String PID = rscMgr.getPID(stock.getId());
			if(PID == null){
				L.w("Account : PID is NULL");
				return false;
			}
			
			String AID = getAID();
			
			ozAct.lguIABpopPurchaseDlg(ozAct, AID,PID, mTestBpUri, mTestBpData, setting);
			
			return true;
		}
		
		// 구매성공.
		public void endSuccess(){
			if(stock == null){
				L.w("Account : Stock is null, stockID : "+stock.getId());
				endBuy();
			}
			else{
				// Grants the stock and notifies the listener before endBuy, because endBuy
				// destroys this object and clears the listener.
				stock.applyStock();
				
				if(result != null)
					result.onResult(1, stock, etcData);
				
				endBuy();
			}
		}
		
		// 구매실패
		public void endFail(){
			// Reports failure even when the stock reference is null, then resets the purchase
			// state.
			if(result != null)
				result.onResult(0, stock, etcData);
			
			endBuy();
		}
		
		public void endSuccessRepurchaser() {
			if(stock == null){
				L.w("Account : Stock is null, stockID : "+stock.getId());
			}
			else{
				// The player is not charged again but still receives the stock, gets a success
				// code and sees a notice dialog.
				stock.applyStock();
				
				if(result != null)
					result.onResult(1, stock, etcData);

				DialogConfirm.BaseData data = new DialogConfirm.BaseData();
				data.explain = "이미 구매하신 상품으로, 과금 없이 구입되었습니다.";
				
				DialogConfirm dlg = new DialogConfirm(data);
				dlg.setDialogType(-1);
				dlg.start();

				endBuy();
			}

		}
	}
	
}
