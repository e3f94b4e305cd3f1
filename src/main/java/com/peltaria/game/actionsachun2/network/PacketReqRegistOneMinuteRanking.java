/*
 * Builds the request that registers day, week and all-time one-minute scores for a phone number.
 * out writes the common header, the 12-byte phone block, the 4-byte country code and the three
 * 4-byte scores, in that order.
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GASendPacketGame;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

public class PacketReqRegistOneMinuteRanking extends GASendPacketGame {

	private String	senderPhoneNumber;
	private int		scoreDay;
	private int		scoreWeek;
	private int		scoreAll;

	public PacketReqRegistOneMinuteRanking(String senderPhoneNumber, int scoreDay, int scoreWeek, int scoreAll) {
		makeCommon(0x34, 0x44, 0x6b,
				1);
		this.senderPhoneNumber = senderPhoneNumber;
		this.scoreDay = scoreDay;
		this.scoreWeek = scoreWeek;
		this.scoreAll = scoreAll;
	}

	@Override
	public int out(LittleEndianOutputStream out) throws IOException {
		int size;
		byte buff[];
		int i;

		// The phone block is 11 characters plus the length byte. Then come 4 bytes for the country
		// code and 4 for each score, so the body is 12 + 4 + 12 = 28 bytes past the header.
		size = getHeaderSize() + 11 + 1;
		size += 4;
		size += 4;
		size += 4;
		size += 4;

		this.size = size;

		outCommon(out);

		buff = new byte[12];
		buff[0] = (byte) senderPhoneNumber.length();
		for (i = 0; i < 11; i++) {
			buff[i + 1] = (byte) senderPhoneNumber.charAt(i);
		}
		out.write(buff);

		// length-prefixed country code "KR "
		buff = new byte[] { 3, 0x4b, 0x52, 0x20 };
		out.write(buff);

		out.writeInt(scoreDay);
		out.writeInt(scoreWeek);
		out.writeInt(scoreAll);

		return out.size();
	}
}
