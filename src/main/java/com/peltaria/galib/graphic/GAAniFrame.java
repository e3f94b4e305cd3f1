/*
 * One animation frame: the images drawn together over the tick range given by startTick and
 * maxTick. draw paints every image in list order from the same base point. isValidPixel is true as
 * soon as any image reports a valid pixel there.
 */
package com.peltaria.galib.graphic;

import android.graphics.Canvas;

import java.util.ArrayList;

public class GAAniFrame {
	private ArrayList<GAAniImage> imgs;
	
	private int maxTick;
	public void setMaxTick (int maxTick) {
		this.maxTick = maxTick;
	}
	public int getMaxTick() {
		return maxTick;
	}
	
	private int startTick;
	public void setStartTick (int startTick) {
		this.startTick = startTick;
	}
	public int getStartTick() {
		return startTick;
	}

	public GAAniFrame(){
		imgs			= new ArrayList<GAAniImage>();
	}
	
	public int addImage(GAAniImage img){
		imgs.add(img);
		// Returns the image count after adding.
		return imgs.size();
	}
	
	public void draw(Canvas canvas, int x,int y,int alpha){
		int size = imgs.size();
		for(int i=0;i<size;i++){
			GAAniImage img2show = imgs.get(i);
			img2show.draw(canvas, x, y,alpha);
		}
	}
	
	public boolean isValidPixel(int x,int y) {
		boolean rtnVal = false;
		int size = imgs.size();
		for(int i=0;i<size;i++){
			GAAniImage img2show = imgs.get(i);
			if(img2show.isValidPixel(x, y) == true) {
				rtnVal = true;
				break;
			}
		}
		
		return rtnVal;
	}
	
	public void clear(GAImgMgr imgMgr){
		int size = imgs.size();
		for(int i=0;i<size;i++){
			GAAniImage img2show = imgs.get(i);
			img2show.clear(imgMgr);
		}
		imgs.clear();
		// The list is null after clear, so the frame cannot be drawn or tested again.
		imgs = null;
	}
}
