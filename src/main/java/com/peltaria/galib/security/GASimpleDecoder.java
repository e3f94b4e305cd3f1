/*
 * Reverses GASimpleEncoder by stripping the low 5 (int) or 6 (long) check bits and shifting the
 * rest back, returning 0 when the stored bit count does not match.
 */
package com.peltaria.galib.security;

public class GASimpleDecoder extends GASimpleEncryptBase implements IGADecodeBase {

	@Override
	public int decode(int src) {
		int code = src & (ECRYPT_CODE_INT_MAX_VALUE - 1);
		int value = (src - code) >>> ECRYPT_CODE_INT_LENGTH;
		// For example, 194 gives code 2 and value 6, which has two set bits, so 6 is returned; 195
		// gives code 3 and yields 0, the same result as an encoded zero.
		if (code != countTrueBit(value)) {
			return 0;
		}
		return value;
	}
	
	@Override
	public long decode(long src) {
		long code = src & (ECRYPT_CODE_LONG_MAX_VALUE - 1);
		long value = (src - code) >>> ECRYPT_CODE_LONG_LENGTH;
		if (code != countTrueBit(value)) {
			return 0;
		}
		return value;
	}
	
	@Override
	public int decodeExt(long src) {
		return (int)decode(src);
	}
}
