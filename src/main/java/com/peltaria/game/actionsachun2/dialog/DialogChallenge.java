/*
 * Drives the challenge-or-normal start choice entirely through chained yes/no dialogs and closes
 * itself as soon as the first one is shown. Answering yes with at least one of item 46 goes to
 * stage 8, spends one item and runs the challenge manager. Yes with none offers a purchase that
 * leads to stage 14. No asks about normal mode: yes there goes to stage 8, and either answer plays
 * effect 25.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;

public class DialogChallenge extends DialogCommonBase {
	int challengePaper;
	
	@Override
	public void start() {
		super.start();
		
		// The count is stored here, but the callback reads it again at answer time, so it reflects
		// the count when the player answers.
		challengePaper = GameMgr.instance().getGameDataMgr().getUserData().getItemCount(46);

		SimpleDialogMaker.showSimpleYesNoDialogChallenge("", new DialogYesNo.OnResultListenerYesNo() {
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object etcData) {
				if(resultCode == 1) {
					if(GameMgr.instance().getGameDataMgr().getUserData().getItemCount(46) > 0) {
						GameCommonUtil.goNextStage(8);
						// One item is spent only after the stage change has been requested.
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(46, -1);
						GameMgr.instance().getChallengeMgr().excute();
					} else {
						SimpleDialogMaker.showSimpleYesNoDialog("도전장이 없습니다. 도전장을 구매 하시겠습니까?", new DialogYesNo.OnResultListenerYesNo() {
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object etcData) {
								if(resultCode == 1) {
									GameMgr.instance().goNextStage(14);
								}
							}
						});
					}

				} else {
					SimpleDialogMaker.showSimpleYesNoDialog("도전하지 않고 일반 모드로 게임을 진행 하시겠습니까?", new DialogYesNo.OnResultListenerYesNo() {
						@Override
						public void OnResult(GADlgBase dialog, int resultCode, Object etcData) {
							if(resultCode == 1) {
								GameCommonUtil.goNextStage(8);
								GameMgr.instance().getSoundMgr().playEffectSound(25);							
							} else {
								end();
								GameMgr.instance().getSoundMgr().playEffectSound(25);
							}
						}
					});
				}
			}
		});
		
		// This dialog ends right after showing the prompt, so every later step runs from the
		// callbacks alone.
		end();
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
	protected void setExplainTry(String explain, Paint explainPaintTry) {
		super.setExplainTry(explain, explainPaintTry);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		super.render(canvas, basex, basey);
	}

	@Override
	public void drawBG(Canvas canvas) {
		super.drawBG(canvas);
	}

	/**
	 * Draws nothing; all visible content comes from the chained dialogs.
	 */
	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {

	}
	

}
