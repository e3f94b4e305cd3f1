/*
 * Builds the request that sends cookies from one phone number to another. The constructor stores
 * both numbers and the count, and out writes the common header, then a fixed 28-byte body: two
 * 12-byte phone blocks and a 4-byte count. Each request class in this package passes a different
 * second value to makeCommon.
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GASendPacketGame;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class PacketReqGiftCookie extends GASendPacketGame {

	private String	senderPhoneNumber;
	private String	receiverPhoneNumber;
	private int		giftCookieCount;
	
	public PacketReqGiftCookie(String senderPhoneNumber, String receiverPhoneNumber, int giftCookieCount) {
		makeCommon(0x34, 0x1e, 0x6b,
				1);
		this.senderPhoneNumber = senderPhoneNumber;
		this.receiverPhoneNumber = receiverPhoneNumber;
		this.giftCookieCount = giftCookieCount;
	}

	@Override
	public int out(LittleEndianOutputStream out) throws IOException {
		int size;
		byte buff[];
		int i;

		// The body is 12 bytes for the sender block, 12 for the receiver block and 4 for the
		// count. This total plus the header goes into the inherited size field before outCommon
		// runs.
		size = getHeaderSize() + 12;
		size += 12;
		size += 4;

		this.size = size;

		outCommon(out);

		// each phone number is sent in a fixed 12-byte block: length byte followed by the characters
		buff = new byte[12];
		buff[0] = (byte) senderPhoneNumber.length();
		for (i = 0; i < senderPhoneNumber.length(); i++) {
			buff[i + 1] = (byte) senderPhoneNumber.charAt(i);
		}
		out.write(buff);

		buff[0] = (byte) receiverPhoneNumber.length();
		for (i = 0; i < receiverPhoneNumber.length(); i++) {
			buff[i + 1] = (byte) receiverPhoneNumber.charAt(i);
		}
		out.write(buff);
		out.writeInt(giftCookieCount);

		return out.size();
	}
}
