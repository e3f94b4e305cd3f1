/*
 * Encodes int and long values by shifting them left 5 or 6 bits and putting their set-bit count
 * into the freed low bits; zero stays zero.
 */
package com.peltaria.galib.security;

public class GASimpleEncoder extends GASimpleEncryptBase implements IGAEncodeBase {

	@Override
	public int encode(int value) {
		if (value == 0) {
			return 0;
		} else {
			int src_value = (value << ECRYPT_CODE_INT_LENGTH);
			int code = countTrueBit(src_value);
			// For example, 6 shifts to 192, which has 2 set bits, so the result is 194.
			return src_value + (code & (ECRYPT_CODE_INT_MAX_VALUE - 1));
		}
	}
	
	@Override
	public long encode(long value) {
		long src_value = (value != 0) ? (value << ECRYPT_CODE_LONG_LENGTH) : 0;
		if (src_value != 0) {
			long code = countTrueBit(src_value);
			return src_value + (code & (ECRYPT_CODE_LONG_MAX_VALUE - 1));
		} else {
			return 0;
		}
	}
	
	@Override
	public long encodeExt(int value) {
		return encode((long)value);
	}
}
