/*
 * Loads animations from raw resources in a little-endian binary layout and hands out GAAni
 * instances over them. Data loaded without the withoutCash flag is kept in a map keyed by resource
 * ID and shared with a reference count. Uncached data is built fresh on each call and cleared
 * directly when its GAAni is destroyed. makeAnimation reads the header, then calls
 * makeAnimationFrame per frame and makeAnimationImage per image, and the currAniCurrTick field
 * carries the running tick total so that each frame starts where the previous one ended.
 */
package com.peltaria.galib.graphic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class GAAniMgr{
	public static final int IMG_OPT_NONE		= 0x00;
	public static final int IMG_OPT_MIRROR		= 0x08;
	public static final int IMG_OPT_ROTATE		= 0x10;
	public static final int IMG_OPT_SCALE		= 0x20;
	public static final int IMG_OPT_FX			= 0x40;
	
	public static final int IMG_FX_OPT_NONE		= 0x00;
	public static final int IMG_FX_OPT_ALPHA	= 0x01;
	
	private Activity mainAct;
	private GAImgMgr imgMgr;
	private HashMap<Integer, GAAniData> aniDatas;
	private static float magAniCoordinate;		//	scale applied to coordinates read from animation data
	private static float magAniAlpha;

	/**
	 * Reused scratch buffer for one image name at a time, 256 bytes long.
	 */
	private byte[] buffFileName;
	/**
	 * Running tick total, meaningful only during a single makeAnimation call.
	 */
	private int currAniCurrTick;
	
	private long frameTerm;

	public static float getMagAniCoordinate() {
		return magAniCoordinate;
	}

	public static float getMagAniAlpha() {
		return magAniAlpha;
	}
	
	public GAAniMgr(Activity act,GAImgMgr imgMgr, long frameTerm){
		mainAct = act;
		this.imgMgr = imgMgr;
		// These statics are written by every constructor, so all code reads the values from the
		// latest GAAniMgr built.
		magAniCoordinate = 1.5f;
		magAniAlpha = 0x08;
		aniDatas = new HashMap<Integer,GAAniData>();
		buffFileName = new byte[256];
		this.frameTerm = frameTerm;
	}
	
	public void onDestroy() {
		if(this.aniDatas != null){
			this.aniDatas.clear();
			this.aniDatas = null;
		}
		this.imgMgr = null;
	}
	
	public long getFrameTerm() {
		return frameTerm;
	}

	/**
	 * Drops one reference; when none remain, the data's images are released and its map entry
	 * removed.
	 */
	private void delete(int aniID){
		GAAniData aniData = this.aniDatas.get(aniID);
		
		if(aniData != null){
			if(aniData.decreaseRefCount() == false){
				aniData.clear(imgMgr);
				aniDatas.remove(aniID);
			}
		}
	}
	
	/**
	 * Reached from GAAni.destroy: cached data goes through the counted path by resource ID, and
	 * uncached data is cleared at once.
	 */
	void delete(GAAniData aniData){
		if(aniData.isCashed() == true){
			delete(aniData.getRscID());
		}
		else{
			aniData.clear(imgMgr);
		}
	}
	
	public void destroyAnimation(GAAni ani) {
		ani.destroy();
	}
	
	public GAAni makeAnimation(int aniID) {
		return makeAnimation(aniID, false);
	}
	
	/**
	 * A cache hit skips loading. Either way the new GAAni adds a reference, which has no effect on
	 * uncached data. On IOException null is returned, and the stream is closed in both cases.
	 */
	public GAAni makeAnimation(int aniID, boolean withoutCash){
		GAAni ani;
		GAAniData aniData = null;
		if(withoutCash == false){
			aniData = aniDatas.get(aniID);
		}
		
		if(aniData == null){
			aniData = new GAAniData(aniID, withoutCash);
			
			Context context = mainAct.getApplicationContext();
			Resources res	= context.getResources();
			InputStream in	= res.openRawResource(aniID);
			LittleEndianDataInputStream dis = new LittleEndianDataInputStream(in);
			
			try{
				// Header: width, height, center x and center y as signed shorts scaled by
				// magAniCoordinate, so 100 becomes 150; then a frame count byte and one skipped
				// byte.
				aniData.setWidth((int)(dis.readShort() * magAniCoordinate));
				aniData.setHeight((int)(dis.readShort() * magAniCoordinate));
				aniData.setCenterX((int)(dis.readShort() * magAniCoordinate));
				aniData.setCenterY((int)(dis.readShort() * magAniCoordinate));
				
				// Read as a signed byte, so at most 127 frames are loaded.
				int frameCount = dis.readByte();
				
				aniData.setFrameCount(frameCount);
				
				dis.readByte();
				
				currAniCurrTick = 0;
				for(int i=0;i<frameCount;i++){
					GAAniFrame frm = makeAnimationFrame(res, aniData, dis, withoutCash);
					if(frm != null){
						aniData.AddFrame(frm);
					}
				}
				
				// The total is the sum of frame durations: frames of 3, 2 and 4 ticks start at 0,
				// 3 and 5, and maxTick becomes 9.
				aniData.setMaxTick(currAniCurrTick);
				
				if(withoutCash == false){
					aniDatas.put(aniID, aniData);
				}
			}
			catch(IOException e){
				e.printStackTrace();
				aniData = null;
			}
			finally{
				try{
					in.close();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		
		if(aniData == null){
			ani = null;
		}
		else{
			ani = new GAAni(aniData);
			aniData.addRefCount();
		}
		
		return ani;
	}
	
	/**
	 * Frame record: duration byte, image count byte, one skipped byte, then that many image
	 * records.
	 */
	private GAAniFrame makeAnimationFrame(Resources res, GAAniData ani, LittleEndianDataInputStream dis, boolean withoutCash) throws IOException{
		GAAniFrame frm = new GAAniFrame();
		int i;
		
		frm.setStartTick(currAniCurrTick);
		
		frm.setMaxTick(dis.readByte());
		
		currAniCurrTick += frm.getMaxTick();
		
		int imgCount = dis.readByte();
		
		dis.readByte();
		
		for(i=0;i<imgCount;i++){
			GAAniImage img = makeAnimationImage(res, frm, dis, withoutCash);
			if(img != null){
				frm.addImage(img);
			}
		}
		
		return frm;
	}
	
	private GAAniImage makeAnimationImage(Resources res, GAAniFrame frm, LittleEndianDataInputStream dis, boolean withoutCash) throws IOException{
		GAAniImage aniImg;
		String filename;
		GAImg img; 
		int fileNameLength;
		int i;
		int optCount;
		int optType;
		
		// Image record: a name length byte and the name bytes, decoded with the platform default
		// charset minus the last four bytes; then x and y offsets scaled like the header; then an
		// option count and the options.
		fileNameLength = dis.readByte();
		for(i=0;i<fileNameLength;i++){
			buffFileName[i] = dis.readByte();
		}
		filename = new String(buffFileName, 0, fileNameLength - 4);
		img		 = imgMgr.makeImage(res, filename);
		aniImg	 = new GAAniImage(img);
		
		aniImg.setOffsetX((int)(dis.readShort() * magAniCoordinate));
		aniImg.setOffsetY((int)(dis.readShort() * magAniCoordinate));
		
		optCount = dis.readByte();
		// Each option is a type byte followed by its own payload. Rotate carries a short in
		// degrees, scale a short in percent so 150 gives 1.5, and fx a sub-type byte, with alpha
		// adding one more byte. Other types read no payload.
		for(i=0;i<optCount;i++){
			optType = dis.readByte();
			switch(optType){
			case IMG_OPT_NONE:
				break;
			case IMG_OPT_MIRROR:
				aniImg.setMirror(true);
				break;
			case IMG_OPT_ROTATE:
				aniImg.setDegrees(dis.readShort());
				break;
			case IMG_OPT_SCALE:
				aniImg.setScale(dis.readShort() / 100f);
				break;
			case IMG_OPT_FX:
				int fxOptType = dis.readByte();
				switch(fxOptType){
				case IMG_FX_OPT_NONE:
					break;
				case IMG_FX_OPT_ALPHA:
					byte alphaSrc = dis.readByte();
					// Values of 31 or more are read but not applied; smaller ones are multiplied
					// by magAniAlpha, so 16 gives 128.
					if(alphaSrc < 31) {
						int alpha = (int)(alphaSrc * magAniAlpha);
						aniImg.setAlpha(alpha);
					}
					break;
				}
			}
		}
		
		return aniImg;
	}
}
