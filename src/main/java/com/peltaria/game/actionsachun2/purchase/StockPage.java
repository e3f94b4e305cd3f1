/*
 * A cookie-priced stock whose applyStock sends its funcId and pageID to the purchase manager;
 * pageID stays 0 unless setPageID is called first.
 */
package com.peltaria.game.actionsachun2.purchase;

public class StockPage extends StockByCookie {
	private int pageID;
	
	public StockPage(PurchaseMgrBase accountMgr, RscStockData rscData) {
		super(accountMgr, rscData);
	}
	
	public void setPageID( int pageID ) {
		this.pageID = pageID;
	}

	@Override
	protected void applyStock() {
		purchaseMgr.applyFunc( funcId, pageID );
	}
}
