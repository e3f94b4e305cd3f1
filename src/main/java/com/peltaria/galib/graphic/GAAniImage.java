/*
 * Wraps a GAImg with a pixel offset from the animation's draw point and forwards scale, rotation,
 * mirror and alpha to it. Hit tests subtract the offset, so the GAImg sees coordinates in its own
 * space.
 */
package com.peltaria.galib.graphic;

import android.graphics.Canvas;

public class GAAniImage {
	private int offsetX;
	private int offsetY;
	private GAImg gaimg;
	
	public GAAniImage(GAImg gaimg){
		this.offsetX = 0;
		this.offsetY = 0;
		this.gaimg = gaimg;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getOffsetY() {
		return offsetY;
	}
	
	public GAImg getImg() {
		return this.gaimg;
	}
	
	public void clear(GAImgMgr imgMgr){
		// The image is released through the manager; every forwarding method after this works on a
		// null image.
		imgMgr.destroy(this.gaimg);
		this.gaimg = null;
	}
	
	public void setScale(float s){
		this.gaimg.setScale(s);
	}
	
	public float getScale(){
		return this.gaimg.getScale();
	}
	
	public void setDegrees(float d){
		this.gaimg.setDegrees(d);
	}
	
	public float getDegrees(){
		return this.gaimg.getDegrees();
	}
	
	public void setMirror(boolean m){
		this.gaimg.setMirror(m);
	}
	
	public boolean isMirror(){
		return this.gaimg.isMirror();
	}
	
	public void setAlpha(int a){
		this.gaimg.setAlpha(a);
	}
	
	public int getAlpha(){
		return this.gaimg.getAlpha();
	}
	
	public boolean isValidPixel(int x,int y) {
		x = x - this.offsetX;
		y = y - this.offsetY;
		
		return this.gaimg.isValidPixel(x, y);
	}
	
	public boolean isInRect(int x, int y) {
		x = x - this.offsetX;
		y = y - this.offsetY;
		
		return this.gaimg.isInRect(x, y);
	}
	
	public void draw(Canvas canvas, int x,int y, int alpha) {
		// Below 255 the animation alpha scales the image's own alpha for this one draw and is then
		// restored. Image alpha 200 with animation alpha 128 draws at 200*128/255 = 100 in integer
		// math.
		if(alpha < 0xFF) {
			int oldAlpha = this.gaimg.getAlpha();
			this.gaimg.setAlpha(oldAlpha * alpha / 0xFF);
			this.gaimg.draw(canvas, this.offsetX + x, this.offsetY + y);
			this.gaimg.setAlpha(oldAlpha);
		}
		else {
			this.gaimg.draw(canvas, this.offsetX + x, this.offsetY + y);
		}
	}
}
