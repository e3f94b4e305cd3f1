/*
 * Draws strings with one bitmap per character instead of a font. A SrcData is filled through add()
 * and passed to the constructor, and the text then reads that same character list and maps. Unless
 * they are given, the line height comes from the first glyph and the space width from the average
 * glyph width. draw() measures the string with computeWidth for horizontal alignment, then moves a
 * pen across it, each character advancing it by the gaps plus its bitmap width. destroy() tears
 * down the SrcData together with its glyph images.
 */
package com.peltaria.galib.graphic;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 *  이미지 글자 : 캐릭터와 이미지를 서로 매칭시켜주는 글자.
 *  글자간 간격을 지정할수 있다.
 *  공백 문자를 지정할 수 있다.
 */
public class GAImageText {
	
	private Map<Character, GAImg> fonts;
	private ArrayList<Character> chars;
	private Map<Character, Integer> widths;
	private int height;
	private int spaceWidth;
	private int afterGap;
	private int beforeGap;
	
	private SrcData srcData;
	private int currAlign, currWAlign, currHAlign;
	private int currAfterGap, currBeforeGap;
	/**
	 * Caches the last number drawn and its string, so drawNumber converts an unchanged number only
	 * once; the starting values 0 and "0" agree.
	 */
	private int existingNum = 0;
	private String numStr = "0";
	
	public void destroy() {
		chars = null;
		fonts = null;
		widths = null;
		
		if(srcData != null) {
			srcData.destroy();
			srcData= null;
		}
	}
	
	/**
	 * Collects glyphs before construction; leaving height or spaceWidth at -1 makes init derive
	 * it.
	 */
	public static class SrcData {
		public int height = -1;
		public int spaceWidth = -1;
		public int afterGap = 0;
		public int beforeGap = 0;
		
		private ArrayList<Character> chars;
		private Map<Character, GAImg> fonts;
		private Map<Character, Integer> widths;
		
		public SrcData() {
			chars = new ArrayList<Character>(12);
			fonts = new HashMap<Character, GAImg>();
			widths = new HashMap<Character, Integer>();
		}
		
		public ArrayList<Character> getChars() {
			return chars;
		}
		
		public  Map<Character, GAImg> getFonts() {
			return fonts;
		}
		
		public Map<Character, Integer> getWidths() {
			return widths;
		}
		
		public void add(char ch, GAImg font) {
			
			chars.add(ch);
			fonts.put(ch, font);
			// Stores the bitmap width at add time; drawChar reads the bitmap width again when
			// drawing.
			widths.put(ch, font.getBmp().getWidth());
		}
		
		public void destroy() {
			if(chars != null) {
				int size = chars.size();
				for(int i = 0 ; i < size ; i++) {
					Character chr = chars.get(i);
					if(chr != null) {
						GAImg fnt = fonts.get(chr);
						if(fnt != null) {
							fnt.destroy();
						}
					}
				}
				chars.clear();
			}
			fonts.clear();
			widths.clear();
		}
	}

	public GAImageText(SrcData srcData) {
		init(srcData);
	}
	
	private void init(SrcData srcData) {
		
		this.srcData = srcData;
		
		chars = srcData.getChars();
		fonts = srcData.getFonts();
		widths = srcData.getWidths();
		
		height = srcData.height;
		if(height < 0) {
			// At least one glyph must have been added, because an empty SrcData makes chars.get(0)
			// throw.
			height = fonts.get(chars.get(0)).getBmp().getHeight();
		}
		
		spaceWidth = srcData.spaceWidth;
		if(spaceWidth < 0) {
			int size = chars.size();
			int sum = 0;
			for(int i = 0 ; i < size ; i++) {
				Integer w = widths.get(chars.get(i));
				if(w != null) {
					sum += w;
				}
			}
			
			// Integer average: for example, widths 10, 12 and 14 give a space width of 12.
			spaceWidth = sum / size;
		}
		
		afterGap = srcData.afterGap; 
		beforeGap = srcData.beforeGap;
	}
	
	/**
	 * The space character, and any character with no stored width, uses spaceWidth.
	 */
	private int getWidth(char ch) {
		
		int w = spaceWidth;
		
		if(ch != ' ') {
			Integer ww = widths.get(ch);
			if(ww != null)
				w = ww.intValue();
		}
		
		return w;
	}
	
	public int computeHeight() {
		return height;
	}
	
	public int computeWidth(int num, int gap) {
		String str = Integer.toString(num);
		return computeWidth(str, gap);
	}
	
	public int computeWidth(String str, int gap) {
		int w = 0;
		
		if(str != null) {
			int size = str.length();
			
			if(size > 0) {
				// Every character, the last one included, carries afterGap + beforeGap + gap.
				// Example: "12" with widths 10 and 12, afterGap 1, beforeGap 0 and gap 2 gives 13
				// + 15 = 28.
				int offsetw = afterGap + beforeGap + gap;
				for(int i = 0 ; i < size ; i++) {
					char ch = str.charAt(i);
					w += getWidth(ch) + offsetw;
				}
			}
		}
		
		return w;
	}
	
	public void drawNumber(Canvas canvas, int num, int destx, int desty) {		
		drawNumber(canvas, num, destx, desty, 0, 0);
	}
	
	public void drawNumber(Canvas canvas, int num, int destx, int desty, int align, int gap) {
		
		if(existingNum != num) {
			existingNum = num;
			numStr = Integer.toString(existingNum);
		}
				
		draw(canvas, numStr, destx, desty, align, gap);
	}
	
	public void draw(Canvas canvas, String str, int destx, int desty) {
		draw(canvas, str, destx, desty, 0, 0);
	}
	
	public void draw(Canvas canvas, String str, int destx, int desty, int align, int gap) {
		
		currAlign = align;
		// low two bits: horizontal alignment, next two bits: vertical alignment
		currWAlign = align & 0x3;
		currHAlign = align & 0xc;
		currAfterGap = afterGap + gap; 
		currBeforeGap = beforeGap;
		
		int dx = destx;
		int dy = desty;
		
		// Horizontal value 1 centers the text on destx and 2 ends it there; 0 and 3 leave destx as
		// the left edge.
		if(currWAlign != 0) {
			int allWidth = computeWidth(str, gap);
			switch(currWAlign) {
			case 1 :
				dx -= allWidth / 2;
				break;
			case 2 :
				dx -= allWidth;
				break;
			default :
				break;
			}
		}
		
		// Vertical value 4 centers the line on desty and 8 puts its bottom there, using the fixed
		// line height.
		if(currHAlign != 0) {
			switch(currHAlign) {
			case 4 :
				dy -= height / 2;
				break;
			case 8 :
				dy -= height;
				break;
			default :
				break;
			}
		}
		
		int size = str.length();
		for(int i = 0 ; i < size ; i++) {
			char ch = str.charAt(i);
			
			if(ch == ' ') 
				dx += drawSpace(canvas, dx, dy);
			else
				dx += drawChar(canvas, dx, dy, ch);
		}
	}

	private int drawSpace(Canvas canvas, int dx, int dy) {
		return currAfterGap + spaceWidth + currBeforeGap;
	}
	
	private int drawChar(Canvas canvas, int dx, int dy, char ch) {
		
		GAImg img = fonts.get(ch);
		Integer w = null;
		if(img != null) {
			
			w  = widths.get(ch);
			if(w != null) {
				// The advance equals computeWidth's amount per character, so the measured and
				// drawn widths agree; the width map entry is only checked for presence.
				w = currAfterGap + img.getBmp().getWidth() + currBeforeGap;
			}
						
			// The image gets the same alignment bits, and its anchor is moved by half or all of
			// this glyph's advance and of the line height, to match.
			img.setAlign(currAlign);
			int dstx = dx;
			int dsty = dy;
			
			if(currWAlign == 1) 
				dstx = dx + (w / 2);
			else if(currWAlign == 2)
				dstx = dx + w;
			
			if(currHAlign == 4)
				dsty = dy + (height / 2);
			else if(currHAlign == 8)
				dsty = dy + height;
			
			img.draw(canvas, dstx, dsty);
		}
		else {
			// A character with no glyph draws nothing and advances like a space.
			w = drawSpace(canvas, dx, dy);
		}
		
		return w;
	}
}
