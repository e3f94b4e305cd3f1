/*
 * Purchase manager for a billing activity that sells stocks either for real money or through the
 * base class path. initRscAccount() sorts resource stocks into page stocks (funcId 1), real-money
 * OllehStock (currencyType 2), or StockByCookie for the rest. A real-money buy creates a Purchase,
 * which looks up the stock's digital ID in OllehRscMgr and asks the activity to purchase. The
 * listener registered in init() then routes every result back to currPurchase, which applies the
 * stock, notifies the caller and calls endBuy(). Only one purchase runs at a time: buying,
 * currPurchase and startTime are shared, and proc() cancels a purchase still pending after
 * PURCHASE_MAX_WAIT_TIME.
 */
package com.peltaria.game.actionsachun2.purchase;

import android.widget.Toast;

import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.dialog.DialogAccountReconfirm;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.ResDIBuy;
import com.kt.olleh.inapp.net.Response;

public class PurchaseOllehMgr extends PurchaseMgrBase
{	
	/**
	 * proc() compares this with the timer time elapsed since startTime.
	 */
	public final static long PURCHASE_MAX_WAIT_TIME = 15000;	// 15 Sec
	
	private KTInAppActivity act;
	private OllehRscMgr rscMgr;
	/**
	 * Non-null only while a real-money purchase is pending; every billing callback ignores results
	 * while it is null.
	 */
	private Purchase currPurchase;
	/**
	 * Holds -1 when no purchase is being timed. It is set when Purchase.buy() sends a request.
	 */
	private long startTime;
	
	public PurchaseOllehMgr(KTInAppActivity act)
	{
		super(act);
		
		this.act = act;
		
		currPurchase = null;
		rscMgr = new OllehRscMgr();
		
		startTime = -1;
	}

	/**
	 * super.init() builds the stock table before the billing listener is registered, so a callback
	 * always finds stocks.
	 */
	public void init() 
	{
		super.init();
		
		act.init(mInAppListener);
	}
	@Override
	protected void initRscAccount()
	{
		int size = rscPurchaseData.stockRscDatas.size();

		for(int i = 0; i < size ; ++i)
		{
			RscStockData rawStock = rscPurchaseData.stockRscDatas.get(i);
			if(rawStock.funcId == 1)
			{
				StockPage stock = new StockPage(this, rawStock);
				stockList.put(rawStock.id, stock);
			}
			else
			{
				if(rawStock.currencyType == 2)
				{
					OllehStock stock = new OllehStock(rawStock);
					stockList.put(rawStock.id, stock);
				}
				else
				{
					StockByCookie stock = new StockByCookie(this,rawStock);
					stockList.put(rawStock.id, stock);
				}
			}
		}
	}
	
	/**
	 * Must be called repeatedly. Example: a purchase started at 1000 times out once the timer
	 * reaches 16000. endBuy() clears currPurchase first, so a late callback for it is ignored.
	 */
	public void proc()
	{
		if(currPurchase != null)
		{
			if(startTime >= 0 && (timer.getCurrentTime() - startTime) >= PURCHASE_MAX_WAIT_TIME)
			{
				endBuy();
				SimpleDialogMaker.showSimpleConfirmDialog("Time Out !!!");
			}
		}
	}

	/**
	 * Currency type 1 goes straight to the base path. Any other type first shows a reconfirm
	 * dialog and buys only on resultCode 1, looking the stock up again by the ID the dialog
	 * carries. Returns true either way, since the real outcome reaches the listener.
	 */
	@Override
	public boolean buy(int stockId, OnResultListener result)
	{
		StockBase stock = getStock(stockId);
		if(stock.getCurrencyType() == 1)
		{
			super.buy(stockId, result);
		}
		else
		{
			// ask the user to confirm before a real-money purchase
			DialogAccountReconfirm.BaseData baseData = new DialogAccountReconfirm.BaseData();
			baseData.stockId = stockId;
			baseData.accountResultListener = result;
			baseData.explain = "정말로 구매하시겠습니까?";
			baseData.resultListener = new DialogAccountReconfirm.OnResultListenerYesNo()
			{
				@Override
				public void OnResult(int resultCode, DialogAccountReconfirm dialog)
				{
					if(resultCode == 1)
					{
						StockBase stock = getStock(dialog.getStockId());
						if(stock != null)
							stock.buy(dialog.getAccountResultListener());
					}
				}
			};
			new DialogAccountReconfirm(baseData).start();
		}
		
		return true;
	}

	/**
	 * Destroys the pending Purchase and resets the timing state; the base call then runs
	 * initData() again.
	 */
	@Override
	protected void endBuy()
	{
		if(currPurchase != null)
		{
			currPurchase.destroy();
			currPurchase = null;
		}
		
		startTime = -1;
		buying = false;
		
		super.endBuy();
	}
	
	public class OllehStock extends StockBase
	{
		public OllehStock(RscStockData rawStock)
		{
			super(PurchaseOllehMgr.this, rawStock);
		}
		
		/**
		 * Returns false while another purchase is pending. If no digital ID exists for this stock,
		 * endBuy() drops the new Purchase at once. Example: stock 9 has no ID, so this returns
		 * false.
		 */
		public boolean buy(OnResultListener result)
		{
			boolean success = false;
			
			if(!buying)
			{
				currPurchase = new Purchase(this, result, null);
				if(currPurchase.buy())
				{
					success = true;
					buying = true;
					startTime = timer.getCurrentTime();
				}
				else
				{
					endBuy();
				}
			}
			
			return success;
		}
		
		@Override
		public void applyStock()
		{
			super.applyStock();
		}
		

		/**
		 * Puts the stock's name and price into a yes/no prompt. On yes it calls purchaseMgr.buy
		 * for this stock's id, using the listener the dialog hands back as extData.
		 */
		@Override
		public 	void executeBuy(final OnResultListener result)
		{
			String explain = String.format("[%s] 구매시 %d 원의 정보이용료가 부가됩니다.(청약철회 불가)정말로 구매하시겠습니까?" , name, price); 
	
			SimpleDialogMaker.showSimpleYesNoDialog(explain, result, new DialogYesNo.OnResultListenerYesNo()
			{
				@Override
				public void OnResult(GADlgBase dialog, int resultCode, Object extData)
				{
					if (resultCode == 1)
					{
						purchaseMgr.buy(id, (OnResultListener)extData);
					}
				}
			});

		}	
	
	}
	
	/**
	 * State of the one pending real-money purchase, dropped by the outer endBuy().
	 */
	private class Purchase
	{
		private OllehStock stock;
		private OnResultListener listener;
		private Object etcData;
		
		public Purchase(OllehStock stock, OnResultListener listener, Object etcData)
		{
			this.stock = stock;
			this.listener = listener;
			this.etcData = etcData;
		}
		
		public void destroy()
		{
			etcData = null;
			listener = null;
			stock = null;
		}
		
		/**
		 * True only means the request was sent; the result arrives later through mInAppListener.
		 */
		public boolean buy()
		{
			boolean success = false;
			String DID = rscMgr.getDID(stock.getId());
			if (DID == null)
			{
				L.w("Account : PID is NULL");
			}
			else
			{
				success = true;
				act.purchase(OllehRscMgr.APP_ID, DID);
			}
			
			return success;
		}
		
		/**
		 * Applies the stock before telling the listener with code 1. endBuy() destroys this
		 * object, so it must come last.
		 */
		public void endSuccess(String itemID)
		{

			if (stock == null)
			{
				L.w("Account : Stock is null");
				endBuy();
			}
			else
			{
				stock.applyStock();
				SimpleDialogMaker.showSimpleConfirmDialog(stock.getName() + " 구매에 성공했습니다.");
				if (listener != null)
					listener.onResult(1, stock, etcData);
				endBuy();
				
			}
		}

		/**
		 * Reports code 0 to the listener after any error message is shown.
		 */
		public void endFail(String errMsg)
		{
			if(errMsg != null)
			{
				SimpleDialogMaker.showSimpleConfirmDialog(errMsg);
			}
			if (listener != null)
				listener.onResult(0, stock, etcData);
			endBuy();
		}
		
		/**
		 * Ends the purchase for any callback that is not a recognised purchase result.
		 */
		public void endKnown()
		{
			SimpleDialogMaker.showSimpleConfirmDialog("Unknown Error !!!");
			endBuy();
		}
		
		/**
		 * The outer class must be named here: an unqualified call would call this method itself.
		 */
		private void endBuy()
		{
			PurchaseOllehMgr.this.endBuy();
		}
	}
	
	OnInAppListener mInAppListener = new OnInAppListener() {

		
		@Override
		public void OnResultFileURL(String func, String url) {
			if(currPurchase != null)
				currPurchase.endKnown();
		}

		
		@Override
		public void OnResultAPI(String func, Response response) {
			// Only a "buyDi" result, compared ignoring case, counts as success.
			if(func.equalsIgnoreCase("buyDi"))
			{
				ResDIBuy m_Response = (ResDIBuy)response; 
				if(currPurchase != null)
					currPurchase.endSuccess(m_Response.getDiId());
			}
			else
			{
				if(currPurchase != null)
					currPurchase.endKnown();
			}
		}

		@Override
		public void OnResultOLDAPI(String func, String data) {
			if(currPurchase != null)
				currPurchase.endKnown();
		}

		// If the pending stock has no digital ID, this only logs. The purchase stays pending until
		// proc() times it out.
		@Override
		public void OnResultPurchase(String data) {
			if(currPurchase != null)
			{
				String DID = rscMgr.getDID(currPurchase.stock.getId());
				if (DID == null)
				{
					L.w("Account : PID is NULL");
				}
				else
				{
					currPurchase.endSuccess(DID);
				}
			}			
		}
		
		// The toast shows even when no purchase is pending.
		@Override
		public void OnError(String errCode, String errMsg) {
			if(currPurchase != null)
				currPurchase.endFail(errMsg);
			Toast.makeText(act, errMsg, Toast.LENGTH_SHORT).show();
		}
	};
	
	public class OllehRscMgr
	{
		public static final String APP_ID				= "YOUR_APP_ID";
		public static final String BUY_PWD				= "YOUR_BUY_PASSWORD";
		public static final String BUY_TYPE				= "DP";
		
		public OllehRscMgr()
		{
		}
		
		public void destroy()
		{
		}
		
		/**
		 * Returns null for any stock the index map leaves out. Example: stock 14 maps to index 8,
		 * the ninth entry.
		 */
		public String getDID(int stockId)
		{
			String DID = null;
			int idx = stockID2DIDIdx(stockId);
			int size = ItemDigitalIDs.length;
			if(0 <= idx && idx < size)
				DID = ItemDigitalIDs[idx];
			return DID;
		}
		
		/**
		 * Stocks 1–8 map to 0–7, stocks 14 and 15 to 8 and 9, and stocks 56–61 to 10–15. Any other
		 * stock maps to -1.
		 */
		private int stockID2DIDIdx(int stockID)
		{
			int idx = -1;
			switch(stockID)
			{
				case 1: idx = 0; break;
				case 2: idx = 1; break;
				case 3: idx = 2; break;
				case 4: idx = 3; break;
				case 5: idx = 4; break;
				case 6: idx = 5; break;
				case 7: idx = 6; break;
				case 8: idx = 7; break;
				case 14: idx = 8; break;
				case 15: idx = 9; break;
				case 56: idx = 10; break;
				case 57: idx = 11; break;
				case 58: idx = 12; break;
				case 59: idx = 13; break;
				case 60: idx = 14; break;
				case 61: idx = 15; break;
			}
			return idx;
		}
		
		
		// digital item IDs, indexed by stockID2DIDIdx()
		private final String[] ItemDigitalIDs =
		{
			"a001",
			"a002",
			"a003",
			"a004",
			"a005",
			"a006",
			"a007",
			"a008",
			"a009",
			"a010",
			"a011",
			"a012",
			"a013",
			"a014",
			"a015",
			"a016"
		};
		
	}
}
