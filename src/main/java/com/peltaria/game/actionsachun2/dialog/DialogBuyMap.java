/*
 * Offers three choices: buy all maps, buy the current page, or cancel. The constructor builds all
 * three buttons, formats a prompt containing the page number through setExplainTry, and stores the
 * result listener. start() places the buttons at fixed offsets. render dims the screen and draws a
 * background image and the centred prompt at fixed coordinates. Each buy button starts a purchase
 * and closes the dialog at once, so any outcome arrives later through the purchase callback, which
 * still points at this dialog.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.account.GAStockBase;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.purchase.StockBase;

public class DialogBuyMap extends DialogCommonBase {
	private GAImageButton2State btnAllBuybtn;

	private GAImageButton2State btnCurrMapBuyButton;

	private GAImageButton2State btnCancelButton;
	
	private int pageID;
	
	StockBase stock;
	
	private OnResultListener resultListener;
	
	/**
	 * A public constant for the single-page stock id. This class itself looks stock up by page
	 * through getPageStock.
	 */
	public static final int STOCK_ONEPAGE_ID = 62;

	public DialogBuyMap(BaseData baseData) {
		super();
		
		// The page button reads pageID only when clicked, so assigning pageID after the buttons
		// are built still works.
		btnAllBuybtn = makeAllMapBuyButton();
		btnCurrMapBuyButton = makeCurrMapBuyButton();
		btnCancelButton = makeCancelButton();

		pageID = baseData.pageID;
		// The prompt embeds the page number. A pageID of 3 is formatted into the bracket as "[3
		// 페이지]".
		String strCurrMap = String.format("[%d 페이지]를 구매하시겠습니까?", pageID);
		// setExplainTry with a null paint gives the centred 24px black default. That paint is the
		// one drawContent draws with.
		setExplainTry(strCurrMap, null);
		
		resultListener = baseData.resultListener;
		
	}
	
	public GAImageButton2State makeAllMapBuyButton(GAButtonBase.OnClickListner clickListener) {
		// The button is sized 375 by 85 at the origin. Its real position is given later by
		// addControl in start().
		GAField field = new GAField(0,0,375,85);
		GAImageButton2State btnAllMapBuyButton = new GAImageButton2State(field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		btnAllMapBuyButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_allmap_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_allmap_buy_02)
				);

		btnAllMapBuyButton.setOnClickListener(clickListener);
		return btnAllMapBuyButton;
	}
	
	public GAImageButton2State makeAllMapBuyButton() {
		// Stock 2 is fetched while the button is built and kept in the field, so a click buys
		// whatever that field holds at that moment.
		stock = GameMgr.instance().getPurchaseMgr().getStock(2);
		return makeAllMapBuyButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				stock.executeBuy(new com.peltaria.galib.account.OnResultListener() {
					// The cancel notice is formatted from the stock name when the callback object
					// is created on click, before any result is known.
					String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", stock.getName());
					@Override
					public void onResult(int resultCode, GAStockBase stock, Object etcData) {
						// An unpaid purchase shows the cancel notice; a paid one goes to the listener.
						if(resultCode != 1) {
							SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
						} else if(resultListener != null) {
							resultListener.OnResult(DialogBuyMap.this, 0, null);
						}
					}
				});

				// The dialog closes right after the purchase starts, without waiting for onResult.
				end();
			}
		});
	}
	
	public GAImageButton2State makeCurrMapBuyButton(GAButtonBase.OnClickListner clickListener) {
		GAField field = new GAField(0,0,375,85);
		GAImageButton2State btnCurrMapBuyButton = new GAImageButton2State(field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		btnCurrMapBuyButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_allmap_buycookie_01),
				imgMgr.makeImage(res, R.drawable.btn_allmap_buycookie_02)
				);

		btnCurrMapBuyButton.setOnClickListener(clickListener);
		return btnCurrMapBuyButton;
	}
	
	public GAImageButton2State makeCurrMapBuyButton() {
		return makeCurrMapBuyButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				PurchaseMgrBase purchaseMgr = GameMgr.instance().getPurchaseMgr();
				// The stock is looked up from pageID at click time.
				final StockBase stock = purchaseMgr.getPageStock(pageID);
				stock.executeBuy(new com.peltaria.galib.account.OnResultListener() {
					String buy_Cancel = String.format("[%s] 구매가 취소되었습니다.", stock.getName());
					@Override
					public void onResult(int resultCode, GAStockBase stock, Object extraData) {
						// With a listener set, it is told 0 whatever resultCode is. Without one,
						// the cancel notice is shown instead.
						if(resultListener != null) {
							resultListener.OnResult(DialogBuyMap.this, 0, null);
							stock.getPrice();
						} else {
							SimpleDialogMaker.showSimpleConfirmDialog(buy_Cancel);
						}
					}
				});
				
				end();
			}
		});
	}

	public GAImageButton2State makeCancelButton(GAButtonBase.OnClickListner clickListener) {
		// The cancel button is narrower than the buy buttons, at 150 by 85.
		GAField field = new GAField(0,0,150,85);
		GAImageButton2State btnCancelButton = new GAImageButton2State(field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		btnCancelButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_popup_no_01),
				imgMgr.makeImage(res, R.drawable.btn_popup_no_02)
				);

		btnCancelButton.setOnClickListener(clickListener);
		return btnCancelButton;
	}
	
	public GAImageButton2State makeCancelButton() {
		return makeCancelButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				// Cancelling only closes the dialog; the result listener is not called.
				end();
			}
		});
	}

	@Override
	public void start() {
		super.start();
		// The buttons are added when the dialog starts rather than in the constructor. They are
		// stacked 80px apart at y 170, 250 and 330.
		addControl(-20, 170, btnAllBuybtn);
		addControl(-20, 250, btnCurrMapBuyButton);
		addControl(90, 330, btnCancelButton);
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected void setExplain(String explain, Paint explainPaint) {
		super.setExplain(explain, explainPaint);
	}
	
	

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		canvas.drawColor(Color.argb(127, 0, 0, 0));

		// The background is drawn at a fixed offset from base, not from the field.
		rscMgr.imgObsBg.draw(canvas, basex + 240, basey + 450);

		drawContent(canvas, basex, basey);
	}

	@Override
	public void drawBG(Canvas canvas) {
		super.drawBG(canvas);
	}
	
	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {
		// The arguments are ignored and the text goes at absolute (240, 310), wrapped to 400. With
		// the default centre-aligned paint, x 240 is the middle of each line.
		GAString.drawMultyLineText(canvas, explain, 240, 310, 400, explainPaintTry);
	}

	/**
	 * The page defaults to 0 and the listener to null.
	 */
	public static class BaseData {
		public int pageID;
		public OnResultListener resultListener;

		public BaseData() {
			this.pageID = 0;
			this.resultListener = null;
		}
	}
}
