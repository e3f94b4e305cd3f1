/*
 * Reads the ranking reply laid out in the base class and reports code 0x48.
 */
package com.peltaria.game.actionsachun2.network;

public class PacketRevOneMinuteRankingHigh extends PacketRevOneMinuteRankingBase {

	public PacketRevOneMinuteRankingHigh() {
		super();
	}

	@Override
	public int getOPCode() {
		return 0x48;
	}
}
