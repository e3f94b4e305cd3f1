package com.peltaria.game.actionsachun2.purchase;

/**
 * Raw record for one store entry, which StockBase's constructor copies into a stock.
 */
public class RscStockData{
	public int id;

	public int funcId;
	
	public String name;
	public int currencyType;
	public int price;
	
	public String explain;
	public int limit;
	
	public int itemId;
	public int itemCount;
	
	public String etc;
}
