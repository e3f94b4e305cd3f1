package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.IOException;

/**
 * 받는 전문의 기본. in() 은 body 의 바이트를 정확히 다 읽어야 한다.
 */
public abstract class GAReceivePacketBase {

	public GAReceivePacketBase() {
	}

	public abstract int getOPCode();

	public abstract int in(LittleEndianDataInputStream in) throws IOException;
}
