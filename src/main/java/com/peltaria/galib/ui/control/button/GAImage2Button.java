/*
 * Button drawn from one image split into two stacked halves: the top half when released and the
 * bottom half when pressed. setImgae destroys the held image when a different one is given, and
 * destroy releases the current one.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImage2Button extends GAButtonBase
{	
	private GAImg imgButton;
	private int srcStart;
	private int srcWidth;
	private int srcHeight;
	
	/**
	 * 리스너 없는 생성자
	 * @param field 버턴이 표시될 영역
	 */
	public GAImage2Button(GAField field)
	{
		this(field, null);
	}
	
	public GAImage2Button(GAField field, OnClickListner clickListner)
	{
		super(field, clickListner);
	}
	
	public void destroy()
	{
		if (imgButton != null){
			imgButton.destroy();
			imgButton = null;
		}		
		
		super.destroy();
	}
	
	public void setImgae(GAImg imgButton)
	{
		// Passing the image already held does nothing, so it is not destroyed while still in use.
		if (this.imgButton != imgButton){
			if (this.imgButton != null){
				this.imgButton.destroy();
			}
			
			this.imgButton = imgButton;
									
			this.imgButton.setAlign(5);
			
			srcWidth = this.imgButton.getBmp().getWidth();
			// Example: a 100x60 bitmap gives 100x30 frames, with the pressed frame starting at
			// y=30; integer division drops an odd last row.
			srcHeight = this.imgButton.getBmp().getHeight() / 2;		
			srcStart = srcHeight;
		}
	}	
	
	public void render(Canvas canvas, int basex, int basey)
	{
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		
		if (imgButton != null){
			if (down == true){
				imgButton.drawFromSrc(canvas, cx, cy, 0, srcStart, srcWidth, srcHeight);
			}
			else {
				imgButton.drawFromSrc(canvas, cx, cy, 0, 0, srcWidth, srcHeight);
			}
		}
	}
}
