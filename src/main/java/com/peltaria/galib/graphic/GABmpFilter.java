/*
 * Pixel-shuffling effects over int pixel buffers laid out row by row, width pixels per row.
 * rotateTwirl moves each pixel inside the central circle to a rotated position, turning pixels
 * near the center more. The two skewness overloads shift each row sideways with wraparound, by an
 * amount that grows toward the middle row and then shrinks again. No method clears or fills the
 * destination first, so destination pixels a method does not write keep whatever they already
 * held.
 */
package com.peltaria.galib.graphic;

import java.nio.IntBuffer;

public class GABmpFilter {

	/**
	 * Forward-maps each source pixel (x2, y2) inside the circle to the point at the same distance
	 * but with its angle increased by (radius - distance) * radRatio / radius, so the twist is
	 * radRatio radians at the center and zero at the circle's edge. Example: radius 50, distance
	 * 25 and radRatio 2 add 1 radian. Pixels outside the circle are never written.
	 */
	public static void rotateTwirl(float radRatio, int width, int height, IntBuffer srcBuff, IntBuffer destBuff) {
		
		float distance, angle;
		int cx, cy, radius, ox, oy;
		radius =  Math.min(width, height) / 2;
		cx = width / 2;
		cy = height / 2;
		int radius2 = radius * radius;
		int xc, yc, sp, ep, max;
		// w is both the loop step and the block size; at 1 each pixel is mapped on its own, while
		// larger values copy w-by-w blocks in the else branch.
		int w = 1;
		
		max = width * height;
		for(int y2 = 0 ; y2 < height - w ; y2 += w) {
			yc = y2 - cy;
			int yc2 = yc * yc;
			for( int x2 = 0 ; x2 < width - w ; x2 += w) {
				xc = x2 - cx;
				int xc2 = xc * xc;
				float d2 = xc2 + yc2;
				if(d2 <= radius2) {					
					distance = (float) Math.sqrt(d2);
					angle = (float) Math.atan2(yc, xc) + (radius - distance) * radRatio / radius;
					// The int casts truncate the rotated point to a pixel, so two source pixels
					// can land on one destination pixel, and the later write stays.
					ox = cx + (int) ((float) Math.cos(angle) * distance);
					oy = cy + (int) ((float) Math.sin(angle) * distance);
					if(w == 1) {
						sp = y2 * width + x2;
						ep = oy * width + ox;
						// Both indices are checked against width * height so that rotated points
						// near the corners, and block pixels past the image when w > 1, stay
						// inside the buffers.
						if(sp >= 0 && sp < max && ep >= 0 && ep < max) { 
							int color = srcBuff.get(sp);
							destBuff.put(ep, color);
						}
					}
					else {
						for(int x = 0 ; x < w ; x++) {
							for(int y = 0 ; y < w ; y++) {
								sp = (y2 + y) * width + x2 + x;
								ep = (oy + y) * width + ox + x;
								if(sp >= 0 && sp < max && ep >= 0 && ep < max) { 
									int color = srcBuff.get(sp);
									destBuff.put(ep, color);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Does the same row shifting as the int[] overload, but through the buffers' backing arrays.
	 * array() needs array-backed buffers, and indices go straight into those arrays regardless of
	 * buffer position.
	 */
	public static void skewness(int skewVal, int offset, int width, int height, IntBuffer srcBuff, IntBuffer destbuff) {
		int x, y, skewHalf, skewVal2, start, end ;
		skewHalf = height / 2;
		
		int[] tmpMem = srcBuff.array();
		int[] destMem = destbuff.array();
		// A zero skew returns before anything is written, so destbuff keeps its previous contents.
		if(skewVal == 0) {
			return;
		}
		else if(skewVal > 0) {
			for(y = 0 ; y < skewHalf ; y++) {
				// The integer part skewVal * (y + 1) / skewHalf is computed first, then scaled by
				// a cosine and truncated. Example: skewVal 10, height 100, y 24 gives 10 * 25 / 50
				// = 5, times cos(0.48) of about 0.89, so a 4-pixel shift.
				skewVal2 = (int) (skewVal * (y + 1) / skewHalf * Math.cos((double) y / (double) skewHalf));
				start = offset + y * width;
				end = width - skewVal2;
				for(x = 0 ; x < end ; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
				// The last skewVal2 pixels of the row wrap to its start, so every pixel stays
				// within its own row.
				for(x = end, end = width ;  x < end; x++)
					destMem[start + x + skewVal2 - width] = tmpMem[start + x];
			}
			for(y = skewHalf ; y < height ; y++) {
				// Mirrors the top half: for even heights, row height - 1 - y gets the same shift
				// as row y, because height - y then equals y + 1 and the cosine argument equals y.
				skewVal2 = (int) (skewVal * (height - y) / skewHalf * Math.cos((double) (height - 1 - y) / (double) skewHalf));
				start = offset + y * width;
				end = width - skewVal2;
				for(x = 0 ; x < end ; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
				for(x = end, end = width ;  x < end; x++)
					destMem[start + x + skewVal2 - width] = tmpMem[start + x];
			}
		}
		else {
			for(y = 0 ; y < skewHalf ; y++) {
				skewVal2 = (int) (skewVal * (y + 1) / skewHalf * Math.cos((double) y / (double) skewHalf));
				start = offset + y * width;
				end = width;
				// With a negative shift, pixels from column -skewVal2 onward move left by that
				// many columns.
				for(x = -skewVal2 ; x < end ; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
				// The first -skewVal2 pixels wrap to the row's end. skewVal2 is reused as width +
				// skewVal2, the destination column of column 0. Example: width 100 and shift -3
				// put columns 0 to 2 at 97 to 99.
				for( end = -skewVal2, x = 0, skewVal2 = width + skewVal2 ;  x < end; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
			}
			for(y = skewHalf ; y < height ; y++) {
				skewVal2 = (int) (skewVal * (height - y) / skewHalf * Math.cos((double) (height - 1 - y) / (double) skewHalf));
				start = offset + y * width;
				end = width;
				for(x = -skewVal2 ; x < end ; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
				for( end = -skewVal2, x = 0, skewVal2 = width + skewVal2 ;  x < end; x++)
					destMem[start + x + skewVal2] = tmpMem[start + x];
			}
		}
	}
	
	/**
	 * Shifts the rows of a width-by-height region that starts at index offset. A height of 1
	 * leaves skewHalf at zero, and the bottom-half loop's integer division then throws
	 * ArithmeticException.
	 */
	public static void skewness(int skewVal, int offset, int width, int height, int[] srcBuff, int[] destBuff) {
		int x, y, skewHalf, skewVal2, start, end ;
		skewHalf = height / 2;
				
		if(skewVal == 0) {
			return;
		}
		else if(skewVal > 0) {
			for(y = 0 ; y < skewHalf ; y++) {
				skewVal2 = (int) (skewVal * (y + 1) / skewHalf * Math.cos((double) y / (double) skewHalf));
				start = offset + y * width;
				end = width - skewVal2;
				for(x = 0 ; x < end ; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
				for(x = end, end = width ;  x < end; x++)
					destBuff[start + x + skewVal2 - width] = srcBuff[start + x];
			}
			for(y = skewHalf ; y < height ; y++) {
				skewVal2 = (int) (skewVal * (height - y) / skewHalf * Math.cos((double) (height - 1 - y) / (double) skewHalf));
				start = offset + y * width;
				end = width - skewVal2;
				for(x = 0 ; x < end ; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
				for(x = end, end = width ;  x < end; x++)
					destBuff[start + x + skewVal2 - width] = srcBuff[start + x];
			}
		}
		else {
			for(y = 0 ; y < skewHalf ; y++) {
				skewVal2 = (int) (skewVal * (y + 1) / skewHalf * Math.cos((double) y / (double) skewHalf));
				start = offset + y * width;
				end = width;
				for(x = -skewVal2 ; x < end ; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
				for( end = -skewVal2, x = 0, skewVal2 = width + skewVal2 ;  x < end; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
			}
			for(y = skewHalf ; y < height ; y++) {
				skewVal2 = (int) (skewVal * (height - y) / skewHalf * Math.cos((double) (height - 1 - y) / (double) skewHalf));
				start = offset + y * width;
				end = width;
				for(x = -skewVal2 ; x < end ; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
				for( end = -skewVal2, x = 0, skewVal2 = width + skewVal2 ;  x < end; x++)
					destBuff[start + x + skewVal2] = srcBuff[start + x];
			}
		}
	}
}
