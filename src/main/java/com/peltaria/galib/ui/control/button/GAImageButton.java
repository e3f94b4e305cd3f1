/*
 * Button drawn from one image split into two side-by-side halves: the left half when released and
 * the right half when pressed. The image is handed to the shared image manager on destroy.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImageButton extends GAButtonBase
{
	private GAImg imgButton;
	private int srcStart;
	private int srcWidth;
	private int srcHeight;
	
	public GAImageButton(GAField field) {
		super(field);
	}
	
	public GAImageButton(GAField field, OnClickListner clickListner) {
		super(field, clickListner);
	}
	
	public void destroy() {
		if (imgButton != null){
			GAGrpMgr.instance().getImgMgr().destroy(imgButton);
		}		
		
		super.destroy();
	}
	
	/**
	 * imgButton must not be null, because its alignment and bitmap size are read at once.
	 */
	public void setImgae(GAImg imgButton) {
		
		this.imgButton = imgButton;
		this.imgButton.setAlign(5);
		// Example: a 120x40 bitmap gives 60x40 frames, and the pressed frame starts at x=60.
		srcWidth = imgButton.getBmp().getWidth() / 2;
		srcHeight = imgButton.getBmp().getHeight();		
		srcStart = srcWidth;
	}	
	
	public void render(Canvas canvas, int basex, int basey) {
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
			
		if (imgButton != null){
			if (down == true){
				imgButton.drawFromSrc(canvas, cx, cy, srcStart, 0, srcWidth, srcHeight);
			}
			else {
				imgButton.drawFromSrc(canvas, cx, cy, 0, 0, srcWidth, srcHeight);
			}		
		}
	}
}
