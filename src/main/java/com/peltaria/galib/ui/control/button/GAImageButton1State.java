/*
 * Button that draws the same image centered on its field whatever its pressed state; touch, sound
 * and click handling come from the base class.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImageButton1State extends GAButtonBase
{
	private GAImg imgButton;
	
	public GAImageButton1State(GAField field)
	{
		this(field, null);
	}
	
	public GAImageButton1State(GAField field, OnClickListner clickListner)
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
	
	public void setImgae(GAImg image)
	{
		// Passing the held image again does nothing; a different image destroys and replaces the
		// old one.
		if (this.imgButton != image){
			if (this.imgButton != null){
				this.imgButton.destroy();
			}
			
			this.imgButton = image;
									
			this.imgButton.setAlign(5);
		}
	}	
	
	public void render(Canvas canvas, int basex, int basey)
	{
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		
		// setImgae must have been called first, because imgButton is not checked for null here.
		imgButton.draw(canvas, cx, cy);
	}
}
