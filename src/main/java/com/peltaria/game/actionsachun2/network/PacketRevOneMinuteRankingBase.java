/*
 * Parses a ranking reply shared by three subclasses that differ only in the code they report. The
 * reply holds the caller's own rank, then up to 255 entries, each with a number, a length-prefixed
 * phone string and a score. Every call to in replaces all three arrays, so afterwards their
 * lengths equal getHighRankCount().
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.IOException;

public abstract class PacketRevOneMinuteRankingBase extends GAReceivePacketBase {

	protected int					myRank;
	protected int					highRankCount;
	protected int					highRankNumber[];
	protected String				highRankPhone[];
	protected int					highRankScore[];

	public PacketRevOneMinuteRankingBase() {
		super();
	}

	public int getMyRank() {
		return myRank;
	}

	public int getHighRankCount() {
		return highRankCount;
	}

	public int[] getHighRankNumber() {
		return highRankNumber;
	}

	public String[] getHighRankPhone() {
		return highRankPhone;
	}

	public int[] getHighRankScore() {
		return highRankScore;
	}

	private void makeStorage(int count) {
		highRankNumber = new int[count];
		highRankPhone = new String[count];
		highRankScore = new int[count];
	}

	@Override
	public int in(LittleEndianDataInputStream in) throws IOException {
		int i;
		int len;
		// 256 bytes hold any length an unsigned byte can give, which is at most 255.
		byte buff[] = new byte[256];

		myRank = in.readInt();

		highRankCount = in.readUnsignedByte();
		makeStorage(highRankCount);

		for (i = 0; i < highRankCount; i++) {
			highRankNumber[i] = in.readInt();
			len = in.readUnsignedByte();
			// A zero length reads nothing and leaves that phone entry null.
			if (len > 0) {
				in.read(buff, 0, len);
				// The bytes become text using the platform's default charset.
				highRankPhone[i] = new String(buff, 0, len);
			}
			highRankScore[i] = in.readInt();
		}

		return 0;
	}

}
