/*
 * Holds one animation's size, center point, total tick length and ordered frames, each frame
 * covering a half-open tick range. Cached data is shared between animations and counts references.
 * Uncached data reports a count of 1 and never changes it. clear releases every frame's images
 * through the image manager.
 */
package com.peltaria.galib.graphic;

import java.util.ArrayList;

public class GAAniData
{
	private int width, height;
	private int centerX, centerY;
	private int maxTick;
	
	private ArrayList<GAAniFrame> frames;
	private int refCount;
	private int rscID;
	private boolean cashed;
	
	public int getRscID() {
		return rscID;
	}
	
	public int getRefCount() {
		return this.cashed ? this.refCount : 1;
	}
	
	public void addRefCount() {
		if(this.cashed) {
			this.refCount++;
		}
	}
	
	/**
	 * True only while cached references remain. False when the count falls to zero or below, or at
	 * any time for uncached data; callers take false as the signal to clear it.
	 */
	public boolean decreaseRefCount() {
		boolean rtn = false;
		
		if(this.cashed) {
			this.refCount--;
			if(this.refCount > 0) {
				rtn = true;
			}
		}
		
		return rtn;
	}
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getCenterX() {
		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}

	public int getMaxTick() {
		return maxTick;
	}

	public void setMaxTick(int maxTick) {
		this.maxTick = maxTick;
	}

	public boolean isCashed() {
		return this.cashed;
	}
	
	public GAAniData(int id,boolean withoutCash){
		this.cashed = !withoutCash;
		rscID = id;
		refCount = 0;
		frames = new ArrayList<GAAniFrame>();
	}
	
	public void clear(GAImgMgr imgMgr){
		int size = frames.size();
		for(int i=0;i<size;i++){
			GAAniFrame curFrm = frames.get(i);
			curFrm.clear(imgMgr);
		}
		frames.clear();
		// The list is null after clear, so no frame method may be called again.
		frames = null;
	}
	
	public void setFrameCount(int count){
		frames.ensureCapacity(count);
	}
	
	public void AddFrame(GAAniFrame frm){
		frames.add(frm);
	}
	
	/**
	 * Linear search for the first frame with startTick <= tick < startTick + maxTick. Returns null
	 * when no frame covers the tick, as with a tick at or past the total.
	 */
	public GAAniFrame GetFrame(int tick){
		int size = frames.size();
		GAAniFrame curFrm;
		GAAniFrame result = null;
		
		
		for(int i=0;i<size;i++){
			curFrm = frames.get(i);
			if(curFrm.getStartTick() <= tick && tick < (curFrm.getStartTick() + curFrm.getMaxTick())){
				result = curFrm;
				break;
			}
		}
		
		return result;
	}
	
	public GAAniFrame GetLastFrame(){
		int lastIdx = frames.size() -1;
		return frames.get(lastIdx);
	}
	
	public GAAniFrame GetFirstFrame() {
		return frames.get(0);
	}
}
