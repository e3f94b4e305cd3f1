package com.peltaria.game.actionsachun2.purchase;

import com.peltaria.galib.account.GAStockBase;
import com.peltaria.galib.account.OnResultListener;

/**
 * Common base for store stock. It copies a raw record and grants its contents through the owning
 * purchase manager. Subclasses supply executeBuy, which starts the confirmation and purchase flow.
 */
public abstract class StockBase extends GAStockBase{
	protected PurchaseMgrBase purchaseMgr;
	
	protected String explain;
	protected String name;
	
	protected int funcId;
	protected int limit;
	
	protected int itemId;
	protected int itemCount;
	protected int currencyType;
	public String getName(){ 
		return name;
	}
	
	public String getExplain(){ 
		return explain; 
	}
	
	public int getLimit(){ 
		return limit;	
	}
	
	public StockBase(PurchaseMgrBase purchaseMgr,RscStockData rawStock){
		// The id and price go to GAStockBase. The rest of the fields are kept here.
		super(rawStock.id, rawStock.price);
		
		this.purchaseMgr = purchaseMgr;
		this.name = rawStock.name;	
		this.currencyType = rawStock.currencyType;
		this.itemId = rawStock.itemId;
		this.itemCount = rawStock.itemCount;
		this.funcId = rawStock.funcId;
		
		this.explain = rawStock.explain;
		this.limit = rawStock.limit;
	}
	
	public int getCurrencyType(){
		return currencyType;
	}
	
	protected void applyStock(){
		// A positive itemId grants itemCount of that item, while zero or negative runs funcId
		// instead. Example: itemId 0 and funcId 3 call applyFunc(3).
		if(itemId > 0){
			purchaseMgr.applyItem(itemId, itemCount);
		}
		else{
			purchaseMgr.applyFunc(funcId);
		}
	}

	public abstract void executeBuy(OnResultListener result);
}
