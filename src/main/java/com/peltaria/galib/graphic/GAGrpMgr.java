/*
 * Process-wide holder for screen geometry and for the image and animation managers. init reads the
 * display size, creates both managers, and fits the fixed game field to the screen with one
 * uniform scale. It also records where the game is drawn and which bar rectangles fill the
 * leftover screen. Each frame, scailingCanvas and restoreCanvas bracket the scaled game drawing,
 * and renderOutBox paints the bars. onDestroy releases both managers and drops the shared
 * instance, so instance() then builds a new manager that still needs init before its field getters
 * work.
 */
package com.peltaria.galib.graphic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import com.peltaria.galib.util.GAField;

public class GAGrpMgr {
	
	private static GAGrpMgr gaGrpMgr;
	
	private GAField gameField, lcdField, drawField;
	private GAImgMgr imgMgr;
	private GAAniMgr aniMgr;
	/**
	 * Factor from game coordinates to device pixels; at 1 the canvas is neither saved nor scaled.
	 */
	private float gameScale = 1;
	
	private Rect outBoxLeft;
	private Rect outBoxRight;
	private Rect outBoxTop;
	private Rect outBoxBottom;
	private boolean isDrawOutBox = false;
	private Paint outBoxPaint = new Paint();
	
	public boolean isNormalScale() {
		return gameScale == 1 ? true : false;
	}

	public float getGameScale() {
		return gameScale;
	}
	
	public int getLcdWidth() {
		return lcdField.getWidth();
	}
	
	public int getLcdHeight() {
		return lcdField.getHeight();
	}
	
	public int getDrawWidth() {
		return drawField.getWidth();
	}
	
	public int getDrawHeight() {
		return drawField.getHeight();
	}
	
	public int getDrawLeft() {
		return drawField.getLeft();
	}
	
	public int getDrawTop() {
		return drawField.getTop();
	}
	
	public int getGameWidth() {
		return gameField.getWidth();
	}
	
	public int getGameHeight() {
		return gameField.getHeight();
	}
	
	public int getGameLeft() {
		return gameField.getLeft();
	}
	
	public int getGameTop() {
		return gameField.getTop();
	}
	
	/**
	 * Saves the canvas before scaling so that the matching restoreCanvas undoes the scale. Both
	 * methods test the same gameScale, so calls must be paired around the game drawing.
	 */
	public void scailingCanvas(Canvas canvas) {
		if(gameScale != 1) {
			canvas.save();
			canvas.scale(gameScale, gameScale);
		}
	}
	
	/**
	 * Canvas.restore pops the last save, which scailingCanvas makes. This runs only under the
	 * same gameScale != 1 condition as scailingCanvas.
	 */
	public void restoreCanvas(Canvas canvas) {
		if(gameScale != 1) 
			canvas.restore();
	}
	
	/**
	 * The bar rectangles are in device pixels, built from the display size.
	 */
	public void renderOutBox(Canvas canvas) {
		if(isDrawOutBox) {
			if(outBoxLeft != null)
				canvas.drawRect(outBoxLeft, outBoxPaint);
			if(outBoxTop != null)
				canvas.drawRect(outBoxLeft, outBoxPaint);
			if(outBoxRight != null)
				canvas.drawRect(outBoxRight, outBoxPaint);
			if(outBoxBottom != null)
				canvas.drawRect(outBoxBottom, outBoxPaint);
		}
	}

	public GAImgMgr getImgMgr() {
		return imgMgr;
	}

	public GAAniMgr getAniMgr() {
		return aniMgr;
	}

	public void init(Activity act, long frameTerm, GAField gameField) {
		
		this.gameField = gameField;
		Display displays = ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int lcdWidth = displays.getWidth();
		int lcdHeight = displays.getHeight();
		lcdField = new GAField(0, 0, lcdWidth, lcdHeight);
		imgMgr = new GAImgMgr(act);
		aniMgr = new GAAniMgr(act, imgMgr, frameTerm);
		
		// drawField starts as a copy of the game field, and only its x moves, and only when the
		// screen is relatively wider.
		drawField = new GAField(gameField);
		// Scaling is computed only when the widths differ; equal widths keep gameScale at 1 even
		// when the heights differ.
		if(lcdWidth != gameField.getWidth()) {
			
			final float wscale = (float)lcdWidth / gameField.getWidth();
			final float hscale = (float)lcdHeight / gameField.getHeight();
			
			if(wscale == hscale) {
				gameScale = wscale;
			}
			else if(wscale > hscale) {
				// The smaller factor is used so the whole game fits. Example: screen 1280x720 and
				// game 800x480 give wscale 1.6 and hscale 1.5, so the scale is 1.5. The logical
				// width is 1280 / 1.5 = 853, so draw x is (853 - 800) / 2 = 26. The scaled game
				// width is 1200, leaving 40-pixel black bars on each side.
				gameScale = hscale;
				
				int logicalLcdWidth = (int)(lcdWidth / gameScale);
				drawField.setX((logicalLcdWidth - gameField.getWidth()) / 2);
				int gameWidth = (int)(drawField.getWidth() * gameScale);
				int w = (lcdWidth - gameWidth) / 2;
				if(gameWidth < lcdWidth) {
					isDrawOutBox = true;
					outBoxLeft = new Rect(0, 0, w, lcdHeight);
					outBoxRight = new Rect(lcdWidth - w, 0, lcdWidth, lcdHeight);
					outBoxPaint = new Paint();
					outBoxPaint.setColor(0xFF000000);
				}
			}
			else {
				// On a relatively taller screen the width fits exactly and the game stays at the
				// top, with one bar below it. Example: screen 720x1280 and game 480x800 give scale
				// 1.5 and a scaled height of 1200, so the bar spans y 1200 to 1280.
				gameScale = wscale;
				int gameHight = (int)(drawField.getHeight() * gameScale);
				if(gameHight < lcdHeight) {
					isDrawOutBox = true;
					outBoxBottom = new Rect(0, gameHight, lcdWidth, lcdHeight);
					outBoxPaint = new Paint();
					outBoxPaint.setColor(0xFF000000);
				}
			}
		}
	}
	
	public void onDestroy() {
		
		if(aniMgr != null) {
			aniMgr.onDestroy();
			aniMgr = null;
		}
		
		if(imgMgr != null) {
			imgMgr.onDestroy();
			imgMgr = null;
		}
		
		// Clearing the static reference lets instance() create a fresh manager afterwards.
		gaGrpMgr = null;
	}
	
	public static GAGrpMgr instance() {
		if(gaGrpMgr == null) {
			gaGrpMgr = new GAGrpMgr();
		}
		return gaGrpMgr;
	}	
}
