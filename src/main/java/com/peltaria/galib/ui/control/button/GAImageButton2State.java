/*
 * Button with separate images for the released and pressed states, drawn centered on its field.
 * setImgae takes over the new pair and destroys any earlier image that the pair does not reuse,
 * and destroy releases both. render needs both images to be set.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GAImageButton2State extends GAButtonBase
{
	
	private GAImg imgUp;
	private GAImg imgDown;
	
	public GAImageButton2State(GAField field)
	{
		this(field, null);
	}
	
	public GAImageButton2State(GAField field, OnClickListner clickListner)
	{
		super(field, clickListner);		
	}
	
	public void destroy()
	{
		if (imgDown != null){
			imgDown.destroy();
			imgDown = null;
		}
		if (imgUp != null){
			imgUp.destroy();
			imgUp = null;
		}
		
		super.destroy();
	}
	
	/**
	 * If either image differs, each current image not reused in the new pair is destroyed before
	 * the new pair is stored.
	 * Neither argument may be null.
	 */
	public void setImgae(GAImg imgUp, GAImg imgDown)
	{
		if (this.imgUp != imgUp || this.imgDown != imgDown){
			// Example: holding (A, B) and setting (B, C) destroys only A, because B is reused as
			// the new up image.
			if (this.imgUp != null && this.imgUp != imgUp && this.imgUp != imgDown){
				this.imgUp.destroy();
			}
			if (this.imgDown != null && this.imgDown != imgUp && this.imgDown != imgDown){
				this.imgDown.destroy();
			}
			
			this.imgUp = imgUp;									
			this.imgUp.setAlign(5);
			this.imgDown = imgDown;
			this.imgDown.setAlign(5);
		}
	}	
	
	/**
	 * Mirroring is applied only when the pair changes; calling this with the current pair leaves
	 * the mirror setting as it is.
	 */
	public void setImgaeMirror(GAImg imgUp, GAImg imgDown)
	{
		if (this.imgUp != imgUp || this.imgDown != imgDown){
			setImgae(imgUp, imgDown);
			// Both images are mirrored, including one that was already held and is reused.
			this.imgUp.setMirror(true);
			this.imgDown.setMirror(true);
		}
	}	
	
	public void render(Canvas canvas, int basex, int basey)
	{
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		
		if (down == true){
			imgDown.draw(canvas, cx, cy);
		}
		else {			
			imgUp.draw(canvas, cx, cy);			
		}
	}
}
