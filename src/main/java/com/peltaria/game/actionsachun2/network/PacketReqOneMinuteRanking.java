/*
 * Builds the request for one-minute ranking data for a phone number. out writes the common header,
 * a 12-byte phone block and a 4-byte length-prefixed country code, so the body is 16 bytes.
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GASendPacketGame;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class PacketReqOneMinuteRanking extends GASendPacketGame {

	private String	senderPhoneNumber;

	public PacketReqOneMinuteRanking(String senderPhoneNumber) {
		makeCommon(0x34, 0x45, 0x6b,
				1);
		this.senderPhoneNumber = senderPhoneNumber;
	}

	@Override
	public int out(LittleEndianOutputStream out) throws IOException {
		int size;
		byte buff[];
		int i;

		size = getHeaderSize() + 12;
		size += 4;

		this.size = size;

		outCommon(out);

		buff = new byte[12];
		buff[0] = (byte) senderPhoneNumber.length();
		// Copies exactly 11 characters into slots 1 to 11, whatever length is stored in slot 0.
		for (i = 0; i < 11; i++) {
			buff[i + 1] = (byte) senderPhoneNumber.charAt(i);
		}
		out.write(buff);

		// length-prefixed country code "KR "
		buff = new byte[] { 3, 0x4b, 0x52, 0x20 };
		out.write(buff);

		return out.size();
	}
}
