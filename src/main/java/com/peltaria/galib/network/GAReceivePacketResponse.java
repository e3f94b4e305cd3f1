/*
 * Decodes the response body: a little-endian int code, an unsigned 16-bit length, then that many
 * EUC-KR bytes of message text.
 */
package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 응답전문 (OpCode 250).
 * [responseCode - 4Bytes, length - 2Bytes, responseMsg(EUC-KR) - length]
 */
public class GAReceivePacketResponse extends GAReceivePacketBase {

	private int responseCode;
	private String responseMsg;

	public GAReceivePacketResponse() {
	}

	@Override
	public int getOPCode() { return GANetworkDefine.OpCode.OPC_GAMES_RESPONSE; }

	/** 0 이면 정상 */
	public int getResponseCode() { return responseCode; }

	/** 메세지의 첫 줄. 메세지가 없으면 null */
	public String getResponseMsg() { return responseMsg; }

	@Override
	public int in(LittleEndianDataInputStream in) throws IOException {
		responseCode = in.readInt();
		int len = in.readUnsignedShort();
		byte[] buff = new byte[len];
		in.read(buff, 0, len);
		// readLine stops at the first line break, so a multi-line message keeps only its first
		// line; with len 0 there is no line and the result is null.
		responseMsg = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buff), "euc-kr")).readLine();
		// Returns 0, unlike GACommonHeader.in, which returns its byte count.
		return 0;
	}
}
