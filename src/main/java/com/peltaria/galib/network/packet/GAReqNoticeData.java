/*
 * Builds the outgoing notice request: the constructor stores the caller's data and sets the common
 * header with opcode 73, and out writes that header, then the notice ID and the OS type.
 */
package com.peltaria.galib.network.packet;

import com.peltaria.galib.network.GASendPacketGame;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class GAReqNoticeData extends GASendPacketGame {

	private PacketBaseData baseData;
	public GAReqNoticeData(PacketBaseData baseData) {
		this.baseData = baseData;
		makeCommon(baseData.serviceCode, 73, baseData.gameID, 1);
	}
	@Override
	public int out(LittleEndianOutputStream out) throws IOException {
		// The body adds 5 bytes to the header size: 4 for the int notice ID and 1 for the OS type
		// byte.
		size = getHeaderSize() + 4 + 1;
		outCommon(out);
		out.writeInt(baseData.noticeID);
		out.writeByte(baseData.osType);
		return out.size();
	}

	public static class PacketBaseData {
		public int gameID;
		public int serviceCode;
		public int noticeID;
		public int osType;
	}
}
