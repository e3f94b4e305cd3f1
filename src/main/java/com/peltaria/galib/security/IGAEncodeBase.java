/*
 * Declares encoding for int and long values, plus int-to-long encoding.
 */
package com.peltaria.galib.security;

public interface IGAEncodeBase {
	public int encode(int value);
	public long encode(long value);
	public long encodeExt(int value);
}
