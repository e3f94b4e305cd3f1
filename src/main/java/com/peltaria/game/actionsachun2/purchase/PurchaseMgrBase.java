/*
 * Base purchase manager that builds a table of purchasable stocks from purchase resource data and
 * grants what they sell into the saved game data. Call init() before any lookup: it creates
 * rscPurchaseData, lets the subclass fill stockList from it through initRscAccount(), and then
 * clears the buying flag. buy() finds a stock by ID and hands the purchase to that stock. Granted
 * effects go through applyItem() or applyFunc(), which add item counts or open map pages on the
 * GameMgr singleton's data, save what changed and re-check all missions.
 */
package com.peltaria.game.actionsachun2.purchase;

import android.app.Activity;

import com.peltaria.galib.account.GAAccountMgrBase;
import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import java.util.HashMap;
import java.util.Map;

public abstract class PurchaseMgrBase extends GAAccountMgrBase
{
	
	/**
	 * Reset to false by initData(), which runs from init() and endBuy(); subclasses use it to
	 * refuse a second purchase while one is pending.
	 */
	protected boolean buying;
	/**
	 * Filled by the subclass in initRscAccount(). It is set to null by destroy(), which is why
	 * getStock() and getPageStock() check for null.
	 */
	protected Map<Integer,StockBase>	stockList;					// key = Stock ID
	/**
	 * Subclasses read its current time to measure how long a purchase has been pending.
	 */
	protected GATimer	timer;
	protected RscPurchaseData rscPurchaseData;

	public PurchaseMgrBase(Activity act)
	{
		super(act);
		
		timer = new GATimer();
		stockList = new HashMap<Integer, StockBase>();
		
	}

	/**
	 * Clears the stock table and resource data before the superclass teardown. Lookups after this
	 * return null.
	 */
	public void destroy()
	{	
		if(stockList != null)
		{
			stockList.clear();
			stockList = null;
		}
		
		if (rscPurchaseData != null)
		{
			rscPurchaseData.destroy();
			rscPurchaseData = null;
		}
		
		super.destroy();
	}
	
	protected void makeRscAccount()
	{
		rscPurchaseData = new RscPurchaseData();
	}

	/**
	 * The order matters: initRscAccount() reads rscPurchaseData, so makeRscAccount() must create
	 * it first.
	 */
	public void init()
	{
		makeRscAccount();
		initRscAccount();
		initData();
	}
	
	protected abstract void initRscAccount();
	
	protected void initData()
	{
		buying = false;
	}
	
	/**
	 * Returns null for an unknown ID, or when called after destroy().
	 */
	public StockBase getStock(int stockId)
	{
		StockBase result = null;
		if(stockList != null)
			result = stockList.get(stockId);
		return result;
	}
	
	/**
	 * Every page ID returns the same stock 62, with its page ID overwritten. A reference kept from
	 * an earlier call therefore changes to the latest page.
	 */
	public StockPage getPageStock(int pageID)
	{
		if(stockList != null)
		{
			// all pages share the single page stock entry; the page is set on it
			StockPage stock = (StockPage) stockList.get(62);
			if(stock != null)
			{
				stock.setPageID(pageID);
				return stock;
			}
		}
		
		return null;
	}

	public void proc()
	{
	
	}

	/**
	 * rscPurchaseData is null until init() runs, so this needs init() first.
	 */
	public RscShopItemData getItemData(int stockId)
	{
		return rscPurchaseData.getRscShopItemData(stockId);
	}

	/**
	 * Returns false when no stock has this ID; otherwise the stock's own buy() decides.
	 */
	public boolean buy(int stockId, OnResultListener result) 
	{
		StockBase stock = getStock(stockId);
		return stock != null ? stock.buy(result) : false;
	}
	
	/**
	 * Uses the page ID directly as a stock key in the same table.
	 */
	public boolean buyPage(int pageID, OnResultListener result) 
	{
		StockBase stock = getStock(pageID);
		return stock != null ? stock.buy(result) : false;
	}

	/**
	 * Only item 47 and items 1 to 45 are granted; they are added, saved, and missions are
	 * re-checked. Any other ID changes and saves nothing. Example: applyItem(47, 3) adds three of
	 * item 47.
	 */
	public void applyItem(int itemId, int itemCount)
	{
		int firstId = 1;
		int lastId = 45;
		if(itemId == 47)
		{
			GameMgr.instance().getGameDataMgr().getUserData().addItemCount(itemId, itemCount);
			GameMgr.instance().getGameDataMgr().getUserData().save();
			
			GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
			missionData.checkAllMission();
		}
		else if(firstId <= itemId && itemId <= lastId)
		{
			GameMgr.instance().getGameDataMgr().getUserData().addItemCount(itemId, itemCount);
			GameMgr.instance().getGameDataMgr().getUserData().save();

			GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
			missionData.checkAllMission();
		}
	}
	
	/**
	 * Walks pages 1 to 50 and opens each page and its map only when the map is not yet open. It
	 * does not save; the caller saves MapData.
	 */
	private void applyAllMap(GameDataMgr.UserData userData)
	{
		int pageMax = 50;
		for(int i = 0 ; i < pageMax ; ++i)
		{
			int pageID = i + 1;
			if(!GameMgr.instance().getGameDataMgr().getMapData().getMapOpend(GameCommonUtil.page2MapID(pageID)))
			{
				GameMgr.instance().getGameDataMgr().getMapData().setPageOpend(pageID);
				GameMgr.instance().getGameDataMgr().getMapData().setMapOpend(GameCommonUtil.page2MapID(pageID));
			}
		}
	}
	
	/**
	 * Adds one each of items 1 to 10. The skin methods below do the same for 11–20, 21–30 and
	 * 31–40. None of them save.
	 */
	private void applyAllCharic(GameDataMgr.UserData userData)
	{
		for(int i = 0 ; i < 10 ; ++i)
		{
			userData.addItemCount(i + 1 , 1);
		}
	}
	
	private void applyAllBGSkin(GameDataMgr.UserData userData)
	{
		for(int i = 0 ; i < 10 ; ++i)
		{
			userData.addItemCount(i + 11 , 1);
		}
	}
	
	private void applyAllTimeSkin(GameDataMgr.UserData userData)
	{
		for(int i = 0 ; i < 10 ; ++i)
		{
			userData.addItemCount(i + 21 , 1);
		}
	}
	
	private void applyAllFeverSkin(GameDataMgr.UserData userData)
	{
		for(int i = 0 ; i < 10 ; ++i)
		{
			userData.addItemCount(i + 31 , 1);
		}
	}
	
	private void applyAllSkin(GameDataMgr.UserData userData)
	{
		applyAllBGSkin(userData);
		applyAllTimeSkin(userData);
		applyAllFeverSkin(userData);
	}
	
	private void applyAllSet(GameDataMgr.UserData userData)
	{
		applyAllMap(userData);
		applyAllCharic(userData);
		applyAllSkin(userData);
	}
	
	/**
	 * Adds count of each of items 41 to 45.
	 */
	private void applyAllIngameItems(GameDataMgr.UserData userData,int count)
	{
		userData.addItemCount(41, count);
		userData.addItemCount(42, count);
		userData.addItemCount(43, count);
		userData.addItemCount(45, count);
		userData.addItemCount(44, count);
	}
	
	private void applyChallenges(GameDataMgr.UserData userData,int count)
	{
		userData.addItemCount(46, count);
	}
	
	/**
	 * The shorter overloads pass 0 and null for the unused extra data.
	 */
	public void applyFunc(int funcId)
	{
		applyFunc(funcId,0);
	}
	
	public void applyFunc(int funcId,int etcIntData)
	{
		applyFunc(funcId, etcIntData,null);
	}
	
	/**
	 * Only case 1 reads etcIntData, as a page ID. Each case saves only what it changed: MapData
	 * for 1 and 2, both stores for 8, and UserData for the rest. Example: funcId 6 adds 30 of each
	 * of items 41–45, and funcId 11 adds 50.
	 */
	public void applyFunc(int funcId,int etcIntData,Object etcObjData)
	{
		GameDataMgr.UserData userData = GameMgr.instance().getGameDataMgr().getUserData();
		switch (funcId)
		{	
			case 1:
				applyOnePage(etcIntData);
				GameMgr.instance().getGameDataMgr().getMapData().save();
				break;
				
			case 2:
				applyAllMap(userData);
				GameMgr.instance().getGameDataMgr().getMapData().save();
				break;
				
			case 3:
				applyAllCharic(userData);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 4:
				applyAllBGSkin(userData);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 5: 
				applyAllTimeSkin(userData);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 6:
				applyAllIngameItems(userData,30);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 7:
				applyChallenges(userData,10);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 8:
				applyAllSet(userData);
				GameMgr.instance().getGameDataMgr().getMapData().save();
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 9:		
				applyAllFeverSkin(userData);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 10:
				applyAllSkin(userData);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 11:
				applyAllIngameItems(userData,50);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			case 12:
				applyChallenges(userData,30);
				GameMgr.instance().getGameDataMgr().getUserData().save();
				break;
				
			default:
				L.w("PregameUtil.applyStock() : Wrong item func id" + funcId);
				break;
		}
		
		// Runs for every funcId, including unknown ones that only logged a warning.
		GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
		missionData.checkAllMission();
	}
	
	/**
	 * Does not save; applyFunc() case 1 saves MapData afterward.
	 */
	public void applyOnePage(int pageId)
	{
		GameMgr.instance().getGameDataMgr().getMapData().setPageOpend(pageId);
		GameMgr.instance().getGameDataMgr().getMapData().setMapOpend(GameCommonUtil.page2MapID(pageId));
	}
	
	/**
	 * Subclasses override this to drop their own purchase state, then call it to reset buying.
	 */
	protected void endBuy()
	{
		initData();
	}
}
