/*
 * Tracks a combo counter for mahjong pair matches, with a countdown window that drops the combo to
 * zero when it runs out, and draws a gauge and a fading combo popup. startGame adds skin and title
 * bonuses into bonusTime, which lengthens the base 2000 ms window. onPairMahjong counts a success
 * only while the previous window is still open, then restarts the window. proc must run every
 * frame: it turns the remaining time into a 0–100 gauge, clears the combo on expiry and advances
 * the popup fade, and render and drawEffect only read that state. The count is stored encoded and
 * read through getCount and setCount.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.security.GASimpleDecoder;
import com.peltaria.galib.security.GASimpleEncoder;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

public class StageIngameCombo {
	private long endTime;
	private int gage;
	private int count;			// 인코딩되어 저장되는 콤보값
	private long bonusTime;

	private GASimpleEncoder encoder;
	private GASimpleDecoder decoder;

	/**
	 * Highest decoded count seen by proc since the last init.
	 */
	private int coumboCountMaxCurr;

	private int effectDrawX;
	private int effectDrawY;
	private int effectPassed;
	private long effectEndTime;

	public static final long EFFECT_MAX_TIME = 1000;
	/**
	 * effectPassed is the remaining effect time scaled to 0..100, so 400 ms left gives 40.
	 */
	public static final int EFFECT_MAX_PASSED = 100;

	public StageIngameCombo() {
		init();
		effectDrawX = -1;
		effectDrawY = -1;

		encoder = new GASimpleEncoder();
		decoder = new GASimpleDecoder();

		GANumberDraw.BaseData comboNumberDrawData = new GANumberDraw.BaseData();
		comboNumberDrawData.allCount = 10;
		comboNumberDrawData.imgNumber = StageIngameMgr.instance().getIngameRscMgr().getComboRsc().imgComboMenuNumber;
	}

	public void init() {
		count = 0;
		gage = 0;
		endTime = 0;
		bonusTime = 0;
		effectEndTime = 0;
		effectPassed = 0;
		coumboCountMaxCurr = 0;
	}

	public void initGame() {
		init();
		startGame();
	}

	public void startGame() {		// 게임 시작시 불리는 함수
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameDataMgr.UserData userData = StageIngameMgr.instance().getGameDataMgr().getUserData();

		// Reset before summing so that repeated calls do not pile up bonuses.
		bonusTime = 0;

		// BG SKIN BONUS
		int idxBGSkin = userData.getCurrBGSkin();
		// Bonus tables are looked up one past the current skin index, and getCombo is added in the
		// same milliseconds as the 2000 ms base window.
		bonusTime += rscMgr.getBGSkinBonus(idxBGSkin + 1).getCombo();

		// Time SKIN BONUS
		int idxTimeSkin = userData.getCurrTimeSkin();
		bonusTime += rscMgr.getTimeSkinBonus(idxTimeSkin + 1).getCombo();

		// Fever SKIN BONUS
		int idxFeverSkin = userData.getCurrFeverSkin();
		bonusTime += rscMgr.getFeverSkinBonus(idxFeverSkin + 1).getCombo();

		/// Title Bonus
		bonusTime += (long) (TitleMgr.comboTimeBonus() * 1000);
	}

	private void setDrawEffect(long currTime, StageIngameSitu situ) {
		effectDrawX = situ.getCenterPixelX();
		effectDrawY = situ.getCenterPixelY();
		effectEndTime = currTime + EFFECT_MAX_TIME;
		effectPassed = 0;
	}

	public void drawEffect(Canvas canvas, int basex, int basey) {
		if (effectPassed > 0) {
			StageIngameRscMgr.ComboRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getComboRsc();

			int lCount = getCount();
			int COMBO_COLOR_RED = 0;
			int COMBO_COLOR_BLUE = 1;
			int COMBO_COLOR_GREEN = 2;
			int COMBO_COLOR_ORANGE = 3;
			int COMBO_COLOR_PURPLE = 4;
			int COMBO_COLOR_WHITE = 5;

			int comboColorIndex;

			if(lCount > 500) {
				comboColorIndex = COMBO_COLOR_WHITE;
			} else if(lCount > 200) {
				comboColorIndex = COMBO_COLOR_PURPLE;
			} else if(lCount > 100) {
				comboColorIndex = COMBO_COLOR_ORANGE;
			} else if(lCount > 50) {
				comboColorIndex = COMBO_COLOR_GREEN;
			} else if(lCount > 20) {
				comboColorIndex = COMBO_COLOR_BLUE;
			} else {
				comboColorIndex = COMBO_COLOR_RED;
			}

			int comboColorGap;
			if(lCount < 100) {
				comboColorGap = -8;
			} else {
				comboColorGap = -12;
			}
			
			GAImg imgNum = rscMgr.imgComboNums[comboColorIndex];
			GAImg imgText = rscMgr.imgComboTexts[comboColorIndex];
			int dstx =  basex + effectDrawX;
			int offsetx = 30;

			// The minimum x grows with the number of digits: 30 for one digit, 60 for two and 90
			// for three or more.
			if(lCount >= 10) {
				if(lCount < 100) {
					offsetx = 60;
				} else {
					offsetx = 90;
				}
			}

			if(dstx < offsetx) {
				dstx = offsetx;
			} else if(dstx > (480 - imgText.getBmp().getWidth())) {
				dstx = (480 - imgText.getBmp().getWidth());
			}

			// The popup rises as it fades: at 100 it has no offset, and at 0 it sits 50 px higher.
			int dsty = basey + effectDrawY - ((EFFECT_MAX_PASSED - effectPassed) / 2);

			// Fades with the remaining time, for example 50 gives alpha 127.
			int alpha = effectPassed * 255 / EFFECT_MAX_PASSED;

			GameMgr.instance().pregameCommonUI.DrawImgNumber(canvas, dstx, dsty,
					 imgNum, lCount, 3, comboColorGap, alpha);

			imgText.setAlpha(alpha);
			imgText.draw(canvas, dstx + 2, dsty);
		}
	}
	
	public void render(Canvas canvas, int basex, int basey) {
		StageIngameRscMgr.ComboRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getComboRsc();

		// BG draw
		rscMgr.imgBGCombo.draw(canvas, basex, basey);

		// Gage Draw
		if(gage > 0) {
			int dstx = basex;
			int dsty = basey;
			int mgage = 100;
			GAImg imgComboGage = rscMgr.imgComboGage;	
			int srcx = 0;
			int srcy = 0;
			// Crops the gauge bitmap in proportion to gage, so 40 on a 200-px bitmap shows 80 px.
			int srcw = imgComboGage.getBmp().getWidth() * gage / mgage;
			int srch = imgComboGage.getBmp().getHeight();
			
			imgComboGage.drawFromSrc(canvas, dstx, dsty, srcx, srcy, srcw, srch);
		}
	}
	
	public void proc(long currTime) {
		// Gage 처리
		if (StageIngameMgr.instance().getGameModeMgr().getComboTimeFix() >= 0) {
			gage = StageIngameMgr.instance().getGameModeMgr().getComboTimeFix();
		} else {
			if (endTime >= currTime) {
				long remainTime = endTime - currTime;
				long maxTime = 2000L + bonusTime;
				int maxGage = 100;

				// For example, with bonusTime 500 and 1250 ms left: 100*1250/2500 = 50.
				gage = (int)((maxGage * remainTime) / maxTime);
			} else {
				if (getCount() > 0) {
					setCount(0);
					gage = 0;
				}
			}
		}

		// Effect Draw
		if (effectEndTime > currTime) {
			effectPassed = (int)(((effectEndTime - currTime) * EFFECT_MAX_PASSED) / EFFECT_MAX_TIME);
		} else {
			if (effectPassed > 0) {
				effectPassed = 0;
			}
		}

		if(getCount() > coumboCountMaxCurr) {
			coumboCountMaxCurr = getCount();
		}
	}

	public void onPairMahjong(long currTime, StageIngameSitu situ) {
		// A positive fixed value counts every pair, zero does nothing, and a negative value uses
		// the timed window.
		if (StageIngameMgr.instance().getGameModeMgr().getComboTimeFix() > 0) {
			onSuccess(currTime, situ);
		} else if (StageIngameMgr.instance().getGameModeMgr().getComboTimeFix() < 0) {
			// Checked before endTime is extended, so the first pair after expiry only opens a new
			// window and adds nothing.
			if(endTime >= currTime) {
				onSuccess(currTime, situ);
			}

			endTime = currTime + 2000L + bonusTime;
		}
	}

	public void onSuccess(long currTime, StageIngameSitu situ) {
		int lCount = getCount();
		// The count grows by one plus the fever level, so a count of 4 at level 2 becomes 7.
		StageIngameFever ingameFever = StageIngameMgr.instance().getIngameFever();

		// Combo 처리
		setCount(lCount + 1 + ingameFever.getLevel());

		GameDataMgr.CurrentData.ScoreData scoreData = StageIngameMgr.instance().getIngameData().getScoreData();
		// Raises the shared score data's best combo when it is beaten.
		if(getCount() > scoreData.getComboMax()) {
			scoreData.setComboMax(getCount());
		}

		ingameFever.onSuccessCombo(currTime);
		setDrawEffect(currTime, situ);
	}

	public int getCount() {
		return decoder.decode(count);
	}

	public void setCount(int count) {
		this.count = encoder.encode(count);
	}
}
