package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

/**
 * 보내는 패킷의 기본. 
 */
public abstract class GASendPakcetBase {

	public GASendPakcetBase() {
	}

	/**
	 * 패킷 바이트 쓰기
	 * 
	 * @return 스트림에 쓴 바이트 수 (out.size())
	 */
	public abstract int out(LittleEndianOutputStream out) throws IOException;
}
