package com.peltaria.galib.security;

/**
 * Shared layout for the encoder and decoder: the value is shifted left and its 1-bit count sits in
 * the freed low bits.
 */
public abstract class GASimpleEncryptBase {
	
	public static final int    MAX_INT_VALUE = 134217728;
	public static final long   MAX_LONG_VALUE = 67108864;

	public static final int    ECRYPT_CODE_INT_LENGTH = 5;	// int : 5bit 사용 32bit - (30 bit -> 30bit "1"개붙음) : 2bit 만큼은 시작 비트가 붙어야 하므로 차이값이 2는 더 있어야 한다.
	public static final int    ECRYPT_CODE_INT_MAX_VALUE = 32;
	public static final int    ECRYPT_CODE_LONG_LENGTH = 6;	// long : 6bit 사용 64bit - (62 bit -> 62bit "1"개붙음) : 2bit 만큼은 시작 비트가 붙어야 하므로 차이값이 2는 더 있어야 한다.
	public static final long   ECRYPT_CODE_LONG_MAX_VALUE = 64L;

	/**
	 * Counts 1 bits of a non-negative value. For example, 6 (110) gives 2.
	 */
	public static int countTrueBit(int value) {
		if (value == 0)
			return 0;
		else {
			int ret = 0;
			while (value != 0) {
				if (value % 2 > 0) {
					ret++;
				}
				value = value / 2;
			}
			return ret;
		}
	}
	
	public static int countTrueBit(long value) {
		if (value == 0)
			return 0;
		else {
			int ret = 0;
			while (value != 0) {
				if (value % 2 > 0) {
					ret++;
				}
				value = value / 2;
			}
			return ret;
		}
	}

}
