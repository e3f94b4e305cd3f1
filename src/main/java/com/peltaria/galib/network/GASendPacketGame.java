package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

/**
 * 게임 서버로 보내는 전문. 
 * [size - 2Bytes, 공통헤더, opCode - 1Byte, body] 이고 size 는 프레임 전체 바이트 수.
 */
public abstract class GASendPacketGame extends GASendPakcetBase {

	/** 프레임 전체 크기 : 하위 클래스가 out() 에서 getHeaderSize() + body 로 정함 */
	protected int size;

	private GACommonHeader header;
	private int opCode;

	public GASendPacketGame() {
	}

	/**
	 * 공통 헤더 만들기. 요청 전문이므로 type 은 TRX, cmd 는 REQUEST.
	 */
	protected void makeCommon(int serviceCode, int opCode, int gameID, int subCmd) {
		header = new GACommonHeader(serviceCode, GANetworkDefine.CommonHeader.Type.PRTC_TYPE_TRX,
				GANetworkDefine.CommonHeader.CMD.PRTC_CMD_REQUEST, subCmd, gameID);
		this.opCode = opCode;
	}

	/** size, 공통헤더, opCode 의 바이트 수 */
	protected int getHeaderSize() {
		return 2 + GACommonHeader.SIZE + 1;
	}

	protected void outCommon(LittleEndianOutputStream out) throws IOException {
		out.writeShort(size);
		header.out(out);
		out.writeByte(opCode);
	}
}
