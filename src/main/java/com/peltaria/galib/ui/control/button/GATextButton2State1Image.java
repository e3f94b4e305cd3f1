/*
 * Button that draws a text label over one image split into two side-by-side halves: the right half
 * when released and the left half when pressed, the reverse of GAImageButton. The label is drawn
 * after the image, so it lies on top. setImgae destroys a replaced image, and destroy releases the
 * image and drops the text and paint.
 */
package com.peltaria.galib.ui.control.button;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;

public class GATextButton2State1Image extends GAButtonBase {

	private String text;
	private Paint textPaint;
	
	private GAImg imgButton;
	private int srcStartX;
	private int srcStartY;
	private int srcWidth;
	private int srcHeight;

	public GATextButton2State1Image(GAField field) {
		this(field, null);
	}
	
	public GATextButton2State1Image(GAField field, OnClickListner clickListner) {
		super(field, clickListner);
	}
	
	public void destroy()
	{
		if (imgButton != null){
			imgButton.destroy();
			imgButton = null;
		}		
		
		text = null;
		textPaint = null;
		super.destroy();
	}
	
	public void setText(String text)
	{
		setText(text, null);
	}
	
	public void setText(String text, Paint textPaint)
	{ 
		// A null text is ignored, which leaves the earlier text and paint unchanged.
		if (text != null){
			this.text = text;			
			if (textPaint != null){
				this.textPaint = textPaint;
			}
			else {
				// With no paint given, each call creates a new centered, white, size-20 paint that
				// replaces any paint passed before.
				this.textPaint = new Paint();
				this.textPaint.setTextAlign(Paint.Align.CENTER);
				this.textPaint.setTextSize(20);
				this.textPaint.setColor(Color.WHITE);
			}
		}
	}
	
	public void setImgae(GAImg imgButton)
	{
		if (this.imgButton != imgButton){
			if (this.imgButton != null){
				this.imgButton.destroy();
			}
			
			this.imgButton = imgButton;
									
			this.imgButton.setAlign(5);
			
			// Example: a 200x50 bitmap gives 100x50 frames.
			srcWidth = this.imgButton.getBmp().getWidth() / 2;
			srcHeight = this.imgButton.getBmp().getHeight();		
			srcStartX = 0;
			srcStartY = 0;
		}
	}
	
	public void render(Canvas canvas, int basex, int basey)
	{
		int cx = basex + field.getCenterX();
		int cy = basey + field.getCenterY();
		
		if (imgButton != null){
			if (down == true){
				// srcStartX is worked out again from down on every frame, so the 0 set in setImgae
				// only lasts until the first render.
				srcStartX = 0;
			}
			else {
				srcStartX = srcWidth;
			}
			
			imgButton.drawFromSrc(canvas, cx, cy, srcStartX, srcStartY, srcWidth, srcHeight);
		}
		
		if (text != null) {
			// Canvas.drawText treats cy as the text baseline, so the glyphs sit above the field's
			// vertical center.
			canvas.drawText(text, cx, cy, textPaint);
		}
		
	}

}
