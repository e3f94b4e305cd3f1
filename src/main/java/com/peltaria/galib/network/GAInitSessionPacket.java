/*
 * Serializes the session-start packet: a block of dummy bytes, one terminal-type byte, a two-byte
 * watermark, an 11-byte phone field and a closing zero byte, written in that order through a
 * LittleEndianOutputStream.
 */
package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class GAInitSessionPacket extends GASendPakcetBase{
	private int type;
	private byte[] phoneNumber;
	
	private static byte[] dummy = new byte[GANetworkDefine.InitSession.DUMMY_SIZE];
	private final int waterMark = GANetworkDefine.InitSession.WATER_MARK;
	
	public GAInitSessionPacket(int type, String phoneNumber) {
		this.phoneNumber = new byte[11];
		this.type = type;
		
		int i;
		int phoneNumberMaxSize = 11;
		// The phone field is always 11 bytes: it is space-padded first, and longer numbers are cut
		// to 11; each char keeps only its low byte.
		for (i = 0; i < phoneNumberMaxSize; i++) {
			this.phoneNumber[i] = ' ';
		}
		int max = phoneNumber.length();
		for (i = 0; i < max && i < phoneNumberMaxSize; i++) {
			this.phoneNumber[i] = (byte) phoneNumber.charAt(i);
		}
	}

	@Override
	public int out(LittleEndianOutputStream o) throws IOException {
		if (o == null) 
			throw new NullPointerException("GAInitSessionPacket.out");
		
		// 더미데이터 입력 
		o.write(dummy, 0, GANetworkDefine.InitSession.DUMMY_SIZE);
		
		// 단말타입 
		o.writeByte(type);	
		
		// 워터마크 지정 
		o.writeShort(waterMark);
				
		// 전화번호 입력 
		o.write(phoneNumber, 0, 11);
		
		// With DUMMY_SIZE 120, the packet totals 120+1+2+11+1 = 135 bytes.
		o.writeByte(0);

		return o.size();
	}
}
