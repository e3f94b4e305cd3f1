/*
 * Button with three separate images for the released, pressed and locked states; the locked image
 * is drawn whenever enable is false. Unlike GAImage3Button, onDown and onUp are inherited, so
 * disabling changes only the picture and presses still play sounds and fire clicks. Each setter
 * stores its image without destroying the previous one, and destroy releases all three.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImageButton3State extends GAButtonBase
{	
	private GAImg imgUp;
	private GAImg imgDown;
	private GAImg imgLock;
	//field
	private boolean enable;
	
	public GAImageButton3State(GAField field) {
		super(field);
		initailize();
	}
	
	public GAImageButton3State(GAField field, OnClickListner clickListner) {
		super(field, clickListner);
		initailize();
	}
	
	public void initailize() {
		enable = true;
	}
	
	public void destroy() {	
		if (imgUp != null){
			imgUp.destroy();
			imgUp = null;
		}
		if (imgDown != null){
			imgDown.destroy();
			imgDown = null;
		}
		if (imgLock != null){
			imgLock.destroy();
			imgLock = null;
		}
		
		super.destroy();
	}
	
	public void setEnable(boolean enable) { this.enable = enable; }
	public boolean isEnable() { return this.enable; }
	
	/**
	 * The argument must not be null, because setAlign is called on it at once; the same holds for
	 * the other two setters.
	 */
	public void setUpImgae(GAImg imgUp)
	{
		this.imgUp = imgUp;									
		this.imgUp.setAlign(5);			
	}
	
	public void setDownImgae(GAImg imgDown)
	{
		this.imgDown = imgDown;
		this.imgDown.setAlign(5);
	}
	
	public void setLockImgae(GAImg imgLock) 
	{
		this.imgLock = imgLock;
		this.imgLock.setAlign(5);
	}
	
	public void render(Canvas canvas, int basex, int basey)
	{
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
				
		// Any of the three images may be unset, and its state then draws nothing.
		if (enable == false){
			if (imgLock != null){
				imgLock.draw(canvas, cx, cy);
			}
		}
		else {
			if (down == true){
				if (imgDown != null){
					imgDown.draw(canvas, cx, cy);
				}
			}
			else {			
				if (imgUp != null){
					imgUp.draw(canvas, cx, cy);			
				}
			}
		}
	}
	
}
