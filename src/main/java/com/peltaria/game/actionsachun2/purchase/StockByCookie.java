/*
 * Handles a stock paid for in cookies. executeBuy asks the player to confirm and, on yes, passes
 * the stock id and listener to purchaseMgr.buy. buy pays from the player's cookie balance, saves,
 * applies the stock, shows a result dialog and reports success to the listener.
 */
package com.peltaria.game.actionsachun2.purchase;

import com.peltaria.galib.account.OnResultListener;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

public class StockByCookie extends StockBase {
	public StockByCookie(PurchaseMgrBase accountMgr, RscStockData rscData) {
		super(accountMgr, rscData);
	}

	@Override
	public boolean buy(OnResultListener result) {
		boolean success = false;
		
		GameDataMgr dataMgr = GameMgr.instance().getGameDataMgr();
		int cookie = dataMgr.getUserData().getCookie();
		
		// With 500 cookies and a price of 800, nothing is deducted, the listener is never called
		// and buy returns false; the player only gets the recharge offer.
		if( cookie < price ) {
			SimpleDialogMaker.showSimpleYesNoDialog("쿠키가 부족합니다. 충전하시겠습니까?", new DialogYesNo.OnResultListenerYesNo() {
				@Override
				public void OnResult(GADlgBase dialogBase, int result, Object extData) {
					if( result == 1 ) {
						// 충전 화면으로 이동
						GameMgr.instance().goNextStage(15);
					}
				}
			});
        }else{ 
			// The deduction is saved before applyStock runs, and the listener then gets code 1 for
			// success.
			GameMgr.instance().getGameDataMgr().getUserData().addCookie(-price);
			
			// 구매 성공, 세이브.
			GameMgr.instance().getGameDataMgr().getUserData().save();
			applyStock();
			
			String explain = String.format("[%s]을 구매하였습니다.", getName());
			SimpleDialogMaker.showSimpleConfirmDialog(explain);
			
			if( result != null ) {
				result.onResult(1, this, null);
			}
			
			success = true;
		}
        
		return success;
	}
	
	@Override
	public void executeBuy(OnResultListener result) {
		String explain = String.format("[%s]을 [%d]쿠키에 구매하시겠습니까?", name, price);
		// extData is cast back to OnResultListener, so the dialog must return the result passed as
		// its second argument.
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
