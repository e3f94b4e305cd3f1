/*
 * Runs the fever mode of the in-game screen. A combo gauge fills 20 points per successful combo,
 * and once it reaches 100 while tiles remain, it starts or extends a timed fever, raises the fever
 * level and plays the sliding fever banner. proc must be called every frame with the current time:
 * it drives the banner timeline and counts the fever down to endTime. When time runs out it
 * restores the normal BGM and drops the level to none. The inner classes are non-static and share
 * the outer random, level, isfever and bg, so FeverAppearAni.start is what actually switches fever
 * on and launches the star and bomb backdrop. initGame must run before play so that the skin image
 * and the bonus milliseconds added to every fever are set.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.ArrayList;
import java.util.Random;

public class StageIngameFever 
{
	public static final int BG_WIDTH = 480;
	public static final int BG_HEIGHT = 560;
	
	public static final int LEVEL_NONE = 0;

	public static final int LEVEL_1ST = 1;
	public static final int LEVEL_2ND = 2;
	public static final int LEVEL_3RD = 3;
	public static final int LEVEL_4TH = 4;
	public static final int LEVEL_5TH = 5;
	public static final int LEVEL_6TH = 6;
	public static final int LEVEL_7TH = 7;
	public static final int LEVEL_8TH = 8;
	/**
	 * One past the top named level; level itself is not capped here and can grow past LEVEL_8TH
	 * while fevers keep chaining.
	 */
	public static final int LEVEL_MAX = LEVEL_8TH + 1;
	
	
	private int level;
	private Random random = new Random();
	private Background bg = new Background();
	private FeverAppearAni feverAppearAni = new FeverAppearAni();
	/**
	 * Milliseconds left in the current fever, refreshed by proc and shown in whole seconds by
	 * render.
	 */
	private long remainTime;
	/**
	 * Time at which the current fever ends; each fever trigger sets it to 5000 ms plus bonusTime
	 * from that moment.
	 */
	private long endTime;
	/**
	 * Extra fever milliseconds from the equipped skins and title upgrades, computed by startGame.
	 */
	private long bonusTime;
	/**
	 * Gauge points, with 100 as full; it is cleared only when a fever triggers or by init, so it
	 * can sit above 100 for a while.
	 */
	private int gage;
	private boolean isfever;
	private GAImg imgFeverStr;
	private GAImg imgFeverSkin;
	private GANumberDraw feverStartNumberDraw;
	public GAImageText imgTextFeverNumber;
	
	public StageIngameFever()
	{
		init();

		StageIngameRscMgr.ComboRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getComboRsc();
		

		// No skin until initGame picks one from the user data, so renderBefore draws nothing
		// before then.
		imgFeverSkin = null;
		imgFeverStr = rscMgr.imgFeverStartStr;
		imgTextFeverNumber = rscMgr.imgTextFeverNumber;
		

		
		GANumberDraw.BaseData feverStasrtNumberDrawData = new GANumberDraw.BaseData();

		// Configures the number drawer for the multiplier that drawFeverStr shows from level 8 on;
		// the "x" extension matches the prefix that method puts before the number.
		feverStasrtNumberDrawData.allCount = 11;
		feverStasrtNumberDrawData.strExt = "x";
		feverStasrtNumberDrawData.imgNumber = rscMgr.imgFeverStartNumber;
		feverStartNumberDraw = new GANumberDraw(feverStasrtNumberDrawData);
	}
	
	public void init()
	{
		// remainTime is not reset here; render only reads it while isfever is true, and proc
		// refreshes it each frame of a fever.
		level = LEVEL_NONE;
		endTime = 0;
		bonusTime = 0;
		gage = 0;
		isfever = false;
	}
	
	public void initGame()
	{
		// Resetting first clears level, gauge and fever flag from a previous round before
		// startGame recomputes the bonus time.
		init();
		startGame();
		
		StageIngameRscMgr.ComboRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getComboRsc();
		int skinIdx = StageIngameMgr.instance().getGameDataMgr().getUserData().getCurrFeverSkin();
		
		// Only indices 0 through 9 map to a skin image; any other value, such as a negative one,
		// leaves no skin to draw.
		if (skinIdx >= 0 && skinIdx < 10)
		{
			imgFeverSkin = rscMgr.getFeverSkin(skinIdx);
		}
		else
		{
			imgFeverSkin = null;
		}
	}
	
	public void endGame()
	{
		bg.end();
	}
	
	public void startGame()
	{
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameDataMgr.UserData userData = StageIngameMgr.instance().getGameDataMgr().getUserData();
		
		// Both animations are reset here, but the backdrop only starts moving when a fever
		// actually begins through FeverAppearAni.start.
		feverAppearAni.init();
		bg.init();
		
		bonusTime = 0;
		// 보너스를 적용한다
		// 배경
		int idxBGSkin = userData.getCurrBGSkin();
		// Each skin bonus table is looked up with the current index plus one, and its fever value
		// is added unscaled, so it counts in the same milliseconds as endTime; the title upgrade
		// bonus below is multiplied by 1000, so it is given in seconds.
		bonusTime += rscMgr.getBGSkinBonus(idxBGSkin + 1).getFever();
		// 시간
		int idxTimeSkin = userData.getCurrTimeSkin();
		bonusTime += rscMgr.getTimeSkinBonus(idxTimeSkin + 1).getFever();
		// 피버 스킨
		int idxFeverSkin = userData.getCurrFeverSkin();
		bonusTime += rscMgr.getFeverSkinBonus(idxFeverSkin + 1).getFever();
		// 업그레이드된 보너스
		bonusTime += TitleMgr.feverTimeBonus() * 1000;

	}
	
	public void stopGame()
	{
		
	}
	
	public void renderBefore(Canvas canvas, int basex, int basey)
	{
		int gageBgPosX = basex;
		int gageBgPosY = basey;

		if (imgFeverSkin != null)
		{
			// The skin is drawn 60 pixels above the gauge origin, before the gauge itself is drawn
			// in render.
			imgFeverSkin.draw(canvas, gageBgPosX, gageBgPosY - 60);
		}
	}
	
	public void render(Canvas canvas, int basex, int basey)
	{
		StageIngameRscMgr.ComboRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getComboRsc();
		
		{
			int gageBgPosX = basex;
			int gageBgPosY = basey;


			rscMgr.imgFeverGageBg.draw(canvas, gageBgPosX, gageBgPosY);
		

			if (gage > 0)
			{
				GAImg imgGage = rscMgr.imgFeverGage;
				int width  = imgGage.getBmp().getWidth();
				int height = imgGage.getBmp().getHeight();
				int gageMax = 100;
				
				int srcx = 0;
				// Maps gage 0..100 onto source rows between height - 2 and 2, so the fill grows
				// upward from the bottom with a 2-pixel margin. For a 104-pixel image at gage 50:
				// srcy = 50 * 100 / 100 + 2 = 52, so the lower 52 rows are copied to basey + 52.
				int srcy = (gageMax - gage) * (height - 4) / gageMax + 2;
				int srcw = width;
				int srch = height - srcy;
				
				int dstx = basex;
				int dsty = basey + srcy;
				int dstw = width;
				int dsth = srch;
				
				imgGage.draw(canvas, srcx, srcy, srcw, srch, dstx, dsty, dstw, dsth);
			}
		}
		if(isfever)
		{
			// Whole seconds, truncated: 4999 ms left shows 4, so the last second of a fever shows
			// 0.
			int feverCountTime = (int)(remainTime / 1000);
			int dstx = basex+35;
			int dsty = basey+45;
			imgTextFeverNumber.draw(canvas, Integer.toString(feverCountTime),dstx, dsty, 5, 0);
		}
	}
	
	public void drawBG(Canvas canvas, int basex, int basey)
	{
		bg.draw(canvas, basex, basey);
	}
	
	public void drawStart(Canvas canvas, int basex, int basey)
	{
		feverAppearAni.draw(canvas, basex, basey);
	}
	
	public void proc(long currTime)
	{
		// The banner timeline advances every frame, even outside a fever, so it can finish its
		// fade.
		feverAppearAni.proc(currTime);
		if (isfever)
		{
			// Once endTime has passed, the BGM switches to track 7 if the round timer reports no
			// time left, otherwise back to track 2. The level returns to none, so the next fever
			// starts again from level 1.
			if (endTime < currTime)
			{
				if (StageIngameMgr.instance().getGameModeMgr().getIngameProc().getIngameTimer().isNotime())
				{
					GameMgr.instance().getSoundMgr().playBGM(7, true);
				}
				else
				{
					GameMgr.instance().getSoundMgr().playBGM(2, true);
				}
				
				
				level = LEVEL_NONE;
				isfever = false;
			}
			else
			{
				remainTime = endTime - currTime;
				// The star and bomb backdrop moves only while a fever is running.
				bg.proc(currTime);
			}
		}
	}
	
	public void onFeverStateStart(long currTime)
	{
		// Below 80 the gauge gets 100 and then the 20 from onSuccessCombo, so it reaches at least
		// 120 and a fever triggers at once if tiles remain. At 80 or more only 100 is added and
		// nothing triggers until the next combo; for example, 80 becomes 180, and the next combo
		// makes 200, a levelUp of 2.
		if (gage < 80)
		{
			gage += 100;
			onSuccessCombo(currTime);
		}
		else
		{
			onFeverUp(currTime);
		}
	}
	
	public void onFeverUp(long currTime)
	{
		gage += 100;
	}
	
	public void onSuccessCombo(long currTime)
	{
		// Five combos from an empty gauge reach 100.
		gage += 20;

		StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
		int remainMahjongCount = ingameData.getRemainCountMahjong();
		
		// With no tiles left the gauge is not cleared and keeps growing with each combo.
		if (gage >= 100 && remainMahjongCount > 0)
		{
			
			// Set before the ended check, so every trigger replaces the old end time rather than
			// adding to it.
			endTime = currTime + 5000 + bonusTime;
			
			// Whole hundreds become level steps: 120 gives 1 and 200 gives 2, and the remainder is
			// dropped when gage is zeroed.
			int levelUp = gage / 100;
			gage = 0;
			

			// After the round has ended the gauge is still consumed, but the level, music and
			// banner are left unchanged.
			if (StageIngameMgr.instance().getGameModeMgr().getIngameProc().isEnded())
			{
				return;	
			}
			
			// Levels 0 to 7 take this branch. The level can jump past 8 here, as 7 plus 2 gives 9,
			// in which case no case below matches and no effect sound plays.
			if (level <= LEVEL_8TH - 1)
			{
				level += levelUp;
				{

					if (StageIngameMgr.instance().getGameModeMgr().getIngameProc().isEnded())
					{
						return;
					}
					// Fever track 3 is only restarted if it is not already playing, so chained
					// fevers keep the music running.
					if (GameMgr.instance().getSoundMgr().getBGMType() != 3)
					{
						GameMgr.instance().getSoundMgr().playBGM(3, true);
					}
					
					// This call is what sets isfever and starts the backdrop.
					feverAppearAni.start(currTime);
					int effectType = 0;
					switch(level)
					{
						case LEVEL_1ST: effectType = 1; break;
						case LEVEL_2ND: effectType = 2; break;
						case LEVEL_3RD: effectType = 3; break;
						case LEVEL_4TH: effectType = 4; break;
						case LEVEL_5TH: effectType = 5; break;
						case LEVEL_6TH: effectType = 6; break;
						case LEVEL_7TH: effectType = 7; break;
						case LEVEL_8TH: effectType = 8; break;
					}
					if (effectType > 0)
					{
						GameMgr.instance().getSoundMgr().playEffectSound(effectType);
					}
				}
			}
			else if ( level>=LEVEL_8TH)
			{
				// From level 8 on, each trigger still raises the level, which drawFeverStr shows
				// as a multiplier, and plays sound 8 without touching the music.
				this.level += levelUp;
				GameMgr.instance().getSoundMgr().playEffectSound(8);
				feverAppearAni.start(currTime);
			}
			
		}
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public boolean isFever()
	{
		return isfever;
	}
	
	public void drawFeverStr(Canvas canvas, int basex, int basey, int level)
	{
		int srcw = imgFeverStr.getBmp().getWidth();
		// The text image is a vertical strip of 8 equal rows, one per named level; row level - 1
		// is used, and every level above 8 reuses the last row.
		int srch = imgFeverStr.getBmp().getHeight() / 8;
		
		// The chosen row is centered on basex, basey.
		int dstx = basex - (srcw / 2);
		int dsty = basey - (srch / 2);
		
		int srcx = 0;
		int srcy;
		if (level <= LEVEL_8TH)
		{
			srcy = srch * (level - 1);
		}
		else
		{
			srcy = srch * 7;
		}
		
		
		
		imgFeverStr.drawFromSrc(canvas, dstx, dsty, srcx, srcy, srcw, srch);
		
		if (level >= LEVEL_8TH)
		{
			// The multiplier shown is level + 1, so level 8 draws "x9" and level 10 draws "x11",
			// placed 295 and 20 pixels from the row's top-left corner.
			int num = level + 1;
			
			int numberPosX = dstx + 295;
			int numberPosY = dsty + 20;
			
			feverStartNumberDraw.draw(canvas, "x" + num, numberPosX, numberPosY, 0, -26);			
		}
	}

	/**
	 * Times the fever banner: a translucent backdrop fades in while the level text slides in from
	 * the right, holds, then slides further left and fades out, 750 ms in all. feverAniStartTime
	 * doubles as the running flag, with 0 meaning idle.
	 */
	public class FeverAppearAni
	{
		public static final int ALPHA_MAX = 255;
		private long feverAniStartTime;
		private int alphaBg;
		private int feverAniPosX;
		private int feverDistant;
		private GAImg imgBG;
		
		public FeverAppearAni()
		{
			Resources res = GameMgr.instance().getContext().getResources();
			GAImgMgr imgMgr = StageIngameMgr.instance().getImgMgr();
			
			imgBG = imgMgr.makeImage(res, R.drawable.bg_ingame_fever);
			// Distance the text travels per slide: half the width of the fever font image plus
			// 240, which is half of BG_WIDTH.
			feverDistant = (imgMgr.makeImage(res, R.drawable.font_ingame_fever).getBmp().getWidth() / 2) + 240;
		}
		
		public void init()
		{
			feverAniStartTime = 0;
			feverAniPosX = BG_WIDTH;
			alphaBg = 0;
		}
		
		public void start(long currTime)
		{
			// Starting the banner also switches fever on and restarts the backdrop stars and
			// bombs.
			isfever = true;
			bg.start(currTime);
			// init must come before the start time is stored, since it zeroes feverAniStartTime.
			init();
			feverAniStartTime = currTime;
		}
		
		public void proc(long currTime)
		{
			if (feverAniStartTime != 0)
			{
				// Phases: 0-300 ms slide in and fade in, 300-600 ms hold, 600-750 ms slide on and
				// fade out, after which the banner stops.
				int step1Time = 300;	// 0.3초동안
				int step2Time = 300;	// 0.3초동안
				int step3Time = 150;	// 0.15초동안
				
				if (currTime <= feverAniStartTime + step1Time)
				{
					int moveValue = calculate(feverDistant, step1Time,  currTime);
					int alphaValue = calculate(ALPHA_MAX, step1Time, currTime);
					
					feverAniPosX = moveValue;
					alphaBg = alphaValue;
				}
				else if (currTime <= feverAniStartTime + step1Time + step2Time)
				{
					feverAniPosX = feverDistant;
					alphaBg = ALPHA_MAX;
				}
				else if (currTime <= feverAniStartTime + step1Time + step2Time + step3Time)
				{
					// Passing currTime minus 600 makes calculate measure from the start of this
					// phase, so the position runs from feverDistant to twice feverDistant and
					// alpha runs from 255 back to 0.
					feverAniPosX = feverDistant + calculate(feverDistant, step3Time,  currTime - (step1Time + step2Time));
					alphaBg = ALPHA_MAX - calculate(ALPHA_MAX, step3Time,  currTime - (step1Time + step2Time));
				}
				else
				{
					// Clearing the start time stops both proc and draw for the banner until the
					// next start.
					feverAniStartTime = 0;
					feverAniPosX = BG_WIDTH;
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			if (feverAniStartTime != 0)
			{
				int bgPosX = basex;
				int bgPosY = basey - (imgBG.getBmp().getHeight() / 2);
				drawBg(canvas, bgPosX, bgPosY);
				

				// The text x is 650 minus the slide offset from the backdrop origin. With a
				// 300-pixel-wide font image, feverDistant is 390, so during the hold the text is
				// centered at bgPosX + 260.
				int strPosX = bgPosX + BG_WIDTH + 170 - feverAniPosX;
				int strPosY = basey;
				drawStr(canvas, strPosX, strPosY);
			}
		}
		
		private void drawBg(Canvas canvas, int basex, int basey)
		{
			// Alpha is set just for this draw and put back to full afterwards, so other draws of
			// the same image object are unaffected.
			imgBG.setAlpha(alphaBg);
			imgBG.draw(canvas, basex, basey);
			imgBG.setAlpha(ALPHA_MAX);
		}
		
		private void drawStr(Canvas canvas, int basex, int basey)
		{
			drawFeverStr(canvas, basex, basey, level);
		}
		
		/**
		 * Linear ramp from 0 to valueMax over limitTime ms, measured from feverAniStartTime and
		 * clamped at valueMax. With feverDistant 390, 150 ms into the first phase gives 195, and
		 * alpha gives 255 / 300 * 150 = 127.5, truncated to 127.
		 */
		public int calculate(int valueMax, long limitTime, long currTime)
		{
			int result = 0;
			float value = ((float)valueMax / limitTime) * (currTime - feverAniStartTime);
			
			if (value <= valueMax)
			{
				result = (int)value;
			}
			else
			{
				result = valueMax;
			}
			
			return result;
		}
	}
	
	/**
	 * Plays the fever animation once together with a text image, a sign image and the given level
	 * number, all faded and moved by a fixed timeline measured from start.
	 */
	public class effectImpossible
	{
		private long startTime;
		private GAAni aniEffect;
		private GAImg imgStr;
		private GAImg imgSign;
		private GAImg imgNumber;

		private int alphaValue;
		private int aniMoveY;
		private int feverLevel;
		
		/**
		 * Reused by DrawImgNumber to turn the number into digits.
		 */
		StringBuffer strBuffer = new StringBuffer(); 
		public effectImpossible()
		{
			aniEffect = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_ef_ingame_fever);
			GAImgMgr imgMgr = StageIngameMgr.instance().getImgMgr();
			imgStr = imgMgr.makeImage(R.drawable.impossible);
			imgSign = imgMgr.makeImage(R.drawable.impossible_x);
			imgNumber = imgMgr.makeImage(R.drawable.impossible_num);

		}
		
		public void init()
		{
			aniEffect.stop();
		}
		
		public void start(long startTime, int feverLevel)
		{
			this.startTime = startTime;
			this.feverLevel = feverLevel;
			aniEffect.start(false);
			alphaValue = 0;
			aniMoveY = 0;
		}
		
		public void stop()
		{
			startTime = 0;
			aniEffect.stop();
			alphaValue = 0;
			aniMoveY = 0;
		}
		
		public void proc(long currTime)
		{
			// Only used while startTime is non-zero, which marks the text timeline as active.
			long passedTime = currTime - startTime;

			// The animation advances every frame regardless of the text timeline.
			aniEffect.proc();
			
			
			if (startTime != 0)
			{
				// Alpha rises at 1.02 per ms over the first 250 ms, reaching about 253, while the
				// text dips 18 pixels between 100 and 250 ms. It then holds full alpha and rises
				// by 8 and then 12 pixels up to 550 ms; from 550 ms alpha falls by 2.125 per ms,
				// giving 127 at 550 and 2 at 609.
				if (passedTime < 100)
				{
					alphaValue = (int)(passedTime * 1.02f);
					aniMoveY = 0;
				}
				else if (passedTime< 250)
				{
					alphaValue = (int)(passedTime * 1.02f);
					aniMoveY = 18;
				}
				else if (passedTime < 350)
				{
					alphaValue = 255;
					aniMoveY = 0;
				}
				else if (passedTime < 450)
				{
					aniMoveY = -8;
				}
				else if (passedTime < 550)
				{
					aniMoveY = -12;
				}
				else if (passedTime < 610)
				{
					alphaValue = (int)((610 - passedTime) * 2.125f);
					aniMoveY = -8;
				}
				else if (passedTime < 670)
				{
					alphaValue = (int)((610 - passedTime) * 2.125f);
					aniMoveY = -4;
				}
				else if (passedTime < 730)
				{
					alphaValue = (int)((610 - passedTime)* 2.125f);
					aniMoveY = 0;
				}
				else
				{
					// After 730 ms the text timeline is finished and the text is hidden; the
					// animation may still be playing.
					startTime = 0;
					alphaValue = 0;
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			

			// The animation is drawn even when the text is hidden.
			aniEffect.draw(canvas, basex, basey);
			
			if (alphaValue > 0)
			{

				imgStr.setAlpha(alphaValue);
				imgSign.setAlpha(alphaValue);
				

				// The text is centered in the BG_WIDTH area at y 370 plus the bob offset,
				// independent of basex and basey.
				int imgPosX = (BG_WIDTH - imgStr.getBmp().getWidth()) / 2;
				int imgPosY = aniMoveY + 370;


				imgStr.draw(canvas, imgPosX, imgPosY);
				

				// The sign sits to the left of basex, overlapping it by 6 pixels, and the number
				// starts at basex.
				imgSign.draw(canvas, basex- (imgSign.getBmp().getWidth()-6) , basey + 5 + aniMoveY);


				DrawImgNumber(canvas, basex, basey + aniMoveY, imgNumber, feverLevel, -8, alphaValue);
			}
		}
		
		/**
		 * Draws num from a digit strip split into 10 equal cells, taking digit d from x = d * cell
		 * width and stepping by cell width plus nCharGap, so a negative gap overlaps digits.
		 * Returns the total width: for example, 30-pixel cells, two digits and gap -8 give 22 * 2
		 * + 8 = 52.
		 */
		int DrawImgNumber(Canvas canvas, int dx, int dy, GAImg img, int num, int nCharGap, int alpha)
		{
			strBuffer.setLength(0);
			strBuffer.append(num);
			
			int nImgW = img.getBmp().getWidth();
			int nImgH = img.getBmp().getHeight();
			int nCharW = nImgW / 10;
			int nCipher = strBuffer.length();
			int nNumW = (nCharW + nCharGap) * nCipher - nCharGap;
			int x = dx;
			
			// Alpha is only changed when below 255 and is reset to full after the loop.
			if (alpha < 255)
			{
				img.setAlpha(alpha);
			}
			
			for (int i = 0; i < nCipher; ++i)
			{
				img.drawFromSrc(canvas, x + (nCharW + nCharGap) * i, dy, (strBuffer.charAt(i) - '0') * nCharW, 0, nCharW, nImgH);
			}
			
			if (alpha < 255)
			{
				img.setAlpha(255);
			}
			
			return nNumW;
		}
	}
	
	
	/**
	 * Fever backdrop: a full image with 14 stars streaking across and 5 bomb animations bursting
	 * at random points. The bombs are created once, while the stars are rebuilt on every start.
	 */
	public class Background
	{
		public static final int MAX_STAR_OBJECT = 14;
		public static final int MAX_BOMB_OBJECT = 5;
		private GAImg imgBG;
		private ArrayList<StarObject> starObjs = new ArrayList<StarObject>(MAX_STAR_OBJECT);
		private ArrayList<BombObject> bombObjs = new ArrayList<BombObject>(MAX_BOMB_OBJECT);
		
		public Background()
		{
		
			for (int i = 0; i < MAX_BOMB_OBJECT; ++i)
			{
				bombObjs.add(new BombObject());
			}
		}
		
		public void init()
		{
			for (BombObject obj : bombObjs)
			{
				obj.init();
			}

			
			// The backdrop image is fetched here rather than in the constructor; draw skips it
			// while it is still null.
			imgBG = StageIngameMgr.instance().getIngameRscMgr().getComboRsc().imgFeverBG;
		}
		
		public void start(long currTime)
		{
			// New star objects, with their images, are created on each fever start, replacing the
			// old ones.
			starObjs.clear();
			for (int i = 0; i < MAX_STAR_OBJECT; ++i)
			{
				int appear;
				// Even indices enter at the right edge and fly left, odd ones enter at the left edge
				// and fly right, so each direction gets 7 stars.
				if (i % 2 == 0)
				{
					appear = StarObject.APPEAR_LEFT;
				}
				else
				{
					appear = StarObject.APPEAR_RIGHT;
				}
				StarObject obj = new StarObject(appear);
				starObjs.add(obj);
			}
			
			for (BombObject obj : bombObjs)
			{
				// Each bomb waits 100, 200, 300, 400 or 500 ms before its first burst, so they do
				// not all go off together.
				int delay = (random.nextInt(5) * 100) + 100;
				obj.init(currTime, delay);
			}
		}
		
		public void end()
		{
			
		}
		
		public void proc(long currTime)
		{
			
			for (StarObject obj : starObjs)
			{
				obj.proc(currTime);
			}
		
			for (BombObject obj : bombObjs)
			{
				obj.proc(currTime);
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			if (imgBG != null)
			{
				imgBG.draw(canvas, basex, basey);
			}
			for (StarObject obj : starObjs)
			{
				obj.draw(canvas, basex, basey);
			}

			
			for (BombObject obj : bombObjs)
			{
				obj.draw(canvas, basex, basey);
			}
		}
	}
	
	/**
	 * One looping explosion: it waits until its scheduled start time, then replays its animation,
	 * moving to a random point in the backdrop each time a play ends.
	 */
	public class BombObject
	{
		private GAAni aniBomb;
		
		private long startTime;
		private boolean running;
		private int x, y;
		
		public BombObject()
		{
			aniBomb = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_ef_ingame_fever);
		}
		
		public void init()
		{
			// A negative start time keeps proc from starting the animation until init(currTime,
			// delay) schedules it.
			startTime = -1;
			aniBomb.stop();
		}
		
		public void init(long currTime, long delay)
		{
			running = false;
			startTime = currTime + delay;
			aniBomb.stop();
		}
		
		private void start(long currTime)
		{
			running = true;
			aniBomb.start(false);
		}
		
		public void proc(long currTtime)
		{
			if (running == false)
			{
				// Starts once the scheduled time is reached; the first play uses whatever x and y
				// the object already holds, which are 0 for a new object.
				if (startTime >= 0 && startTime <= currTtime)
				{
					start(currTtime);
				}
			}
			else
			{
				aniBomb.proc();
				if (aniBomb.isEnded())
				{
					// Each replay picks a new point anywhere within BG_WIDTH by BG_HEIGHT.
					x = random.nextInt(BG_WIDTH);
					y = random.nextInt(BG_HEIGHT);
					aniBomb.start(false);
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			aniBomb.draw(canvas, basex + x, basey + y);
		}
	}
	
	/**
	 * A star that streaks horizontally across the backdrop and respawns with a new size, row and
	 * speed each time it passes the far edge.
	 */
	public class StarObject
	{
		public static final int APPEAR_NONE = 0;
		public static final int APPEAR_LEFT = 1;
		public static final int APPEAR_RIGHT = 2;
		public static final int APPEAR_MAX = APPEAR_RIGHT + 1;
		
		private int appear;
		private int x, y;
		/**
		 * x threshold past which the star is respawned: -width for left movers and BG_WIDTH for
		 * right movers.
		 */
		private int distance;
		/**
		 * Pixels moved per proc call, not per ms; negative for left movers.
		 */
		private float speed;
		
		GAAni aniStar;
		
		GAImg imgStar;
		GAImg imgStarCurr;
		GAImg imgStarSmall;
		GAImg imgStarBig;
		
		public int getX()
		{
			return x;
		}
		public void setX(int x)
		{
			this.x = x;
		}
		public int getY()
		{
			return y;
		}
		public void setY(int y)
		{
			this.y = y;
		}
		public float getSpeed()
		{
			return speed;
		}
		public void setSpeed(float speed)
		{
			this.speed = speed;
		}
		public int getShape()
		{
			return appear;
		}
		
		public StarObject(int ap)
		{
			appear = ap;
			Resources res = GameMgr.instance().getContext().getResources();
			GAImgMgr imgMgr = StageIngameMgr.instance().getImgMgr();
			
			switch (appear)
			{
			case APPEAR_LEFT: 
				imgStarSmall = imgMgr.makeImage(res, R.drawable.ef_fever_02);
				imgStarBig = imgMgr.makeImage(res, R.drawable.ef_fever_08);
				break;
				
			case APPEAR_RIGHT:
				imgStarSmall = imgMgr.makeImage(res, R.drawable.ef_fever_01);
				imgStarBig = imgMgr.makeImage(res, R.drawable.ef_fever_09);
				break;
			}
			
			init();
		}

		public void init()
		{
			// Picks the small or big image about half the time each; nextInt may be negative, and
			// an odd negative gives -1, which also picks the big one.
			if (random.nextInt() % 2 == 0)
			{
				imgStar = imgStarSmall;
			}
			else
			{
				imgStar = imgStarBig;
			}
			
			switch (appear)
			{
			case APPEAR_LEFT:
				distance = -(imgStar.getBmp().getWidth()); break;
			
			case APPEAR_RIGHT:
				distance = BG_WIDTH; break;
			}
			
			// A left star starts at BG_WIDTH and moves left until it is past -width. A right star
			// starts at -width and moves right until it is past BG_WIDTH.
			int valueX = BG_WIDTH;
			if (appear == APPEAR_RIGHT)
			{
				valueX = -(imgStar.getBmp().getWidth());
			}
			x = valueX;
			// Any row from 0 to BG_HEIGHT - 1.
			y = random.nextInt(BG_HEIGHT);
			
			makeSpeed();
		}

		public void makeSpeed()
		{
			// Speed is 20 to 44 pixels per step, negated for left movers.
			speed = random.nextInt(25) + 20f;
			
			if (appear == APPEAR_LEFT)
			{
				speed = -(speed);
			}
		}
		
		public void proc(long currTime)
		{
			
			// The move is per call, so the speed on screen follows how often proc is called.
			x = (int)(x + speed);

			switch(appear)
			{
			case APPEAR_LEFT:
				// Once past the far edge, the star is reinitialized at the near edge with a fresh
				// image, row and speed.
				if (x < distance)
					init();
				break;
				
			case APPEAR_RIGHT:
				if (x > distance)
					init();
				break;
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey)
		{
			// Stars with no valid direction are never drawn.
			if (!(appear > APPEAR_NONE && appear < APPEAR_MAX))
				return;
			
			int dstx = basex + x;
			int dsty = basey + y;
			
			switch(appear)
			{
			case APPEAR_LEFT:
				// Skips the draw while the star is fully outside the backdrop on its entry side,
				// as it is right after init.
				if (x >= BG_WIDTH) return;
				break;
				
			case APPEAR_RIGHT:
				if (x <= -imgStar.getBmp().getWidth()) return;
				break;
			}
			
			imgStar.draw(canvas, dstx, dsty);
		}
	}
	

}
