/*
 * Builds the request to collect the cookies waiting for a phone number. Unlike the other requests,
 * its body has no fixed width: it is a length byte followed by the characters. The value 0x1f
 * given to makeCommon matches the code that PacketRevTakeCookie reports.
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GASendPacketGame;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class PacketReqTakeCookie extends GASendPacketGame {

	private String	senderPhoneNumber;

	public PacketReqTakeCookie(String senderPhoneNumber) {
		makeCommon(0x34, 0x1f, 0x6b,
				1);
		this.senderPhoneNumber = senderPhoneNumber;
	}

	@Override
	public int out(LittleEndianOutputStream out) throws IOException {
		int size;
		byte buff[];
		int i;

		size = getHeaderSize() + (1 + senderPhoneNumber.length());

		this.size = size;

		outCommon(out);

		// An 11-character number gives a 12-byte body.
		buff = new byte[1 + senderPhoneNumber.length()];
		buff[0] = (byte) senderPhoneNumber.length();
		for (i = 0; i < senderPhoneNumber.length(); i++) {
			buff[i + 1] = (byte) senderPhoneNumber.charAt(i);
		}
		out.write(buff);

		return out.size();
	}
}
