/*
 * Button drawn from one image split into three stacked frames, for released, pressed and disabled,
 * chosen from enable and down. While disabled, onDown and onUp do nothing, so there is no sound,
 * no pressed state and no click. setImgae only replaces the held reference, and destroy hands the
 * current image to the shared image manager.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImage3Button extends GAButtonBase
{
	private GAImg imgButton;
	private int srcStart;
	private int srcWidth;
	private int srcHeight;
	//field
	private boolean enable;
	
	public GAImage3Button(GAField field) {
		super(field);
		initailize();
	}
	
	public GAImage3Button(GAField field, OnClickListner clickListner) {
		super(field, clickListner);
		initailize();
	}
	
	public void initailize() {
		enable = true;
	}
	
	public void destroy() {	
		
		if (imgButton != null){
			GAGrpMgr.instance().getImgMgr().destroy(imgButton);
		}
		
		super.destroy();
	}
	
	public void setEnable(boolean enable) { this.enable = enable; }
	public boolean isEnable() { return this.enable; }
	
	public void setImgae(GAImg imgButton) {
		this.imgButton = imgButton;
		this.imgButton.setAlign(5);
		srcWidth = imgButton.getBmp().getWidth();
		// Example: a 90-high bitmap gives 30-high frames; the pressed frame starts at y=30 and the
		// disabled frame at y=60 (srcStart * 2).
		srcHeight = imgButton.getBmp().getHeight() / 3;		
		srcStart = srcHeight;
	}	
	
	public void render(Canvas canvas, int basex, int basey) {
		
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		
		if (imgButton != null) 
		{
			// The disabled frame is drawn whatever the value of down.
			if (enable == false){
				imgButton.drawFromSrc(canvas, cx, cy, 0, srcStart * 2, srcWidth, srcHeight);
			}
			else {
				if (down == true){
					imgButton.drawFromSrc(canvas, cx, cy, 0, srcStart, srcWidth, srcHeight);
				}
				else {
					imgButton.drawFromSrc(canvas, cx, cy, 0, 0, srcWidth, srcHeight);
				}
			}
		}
	}
	
	protected void onDown() {
		if (enable == true){
			super.onDown();
		}
	}
	
	/**
	 * While disabled nothing changes, so a press begun before setEnable(false) keeps down set.
	 */
	protected void onUp() {
		if (enable == true){
			if (clickListner != null){
				clickListner.onClick(this);
			}
			
			down = false;
		}
	}
}
