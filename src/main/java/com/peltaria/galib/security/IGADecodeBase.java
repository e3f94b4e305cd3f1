/*
 * Declares decoding for int and long values, plus long-to-int decoding.
 */
package com.peltaria.galib.security;

public interface IGADecodeBase {
	public int decode(int value);
	public long decode(long value);
	public int decodeExt(long value);
}
