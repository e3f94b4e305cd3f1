package com.peltaria.galib.util;

/**
 * 값을 그때그때 구해 주는 인터페이스.
 */
public interface IGetValue {
	public int getValue();
}
