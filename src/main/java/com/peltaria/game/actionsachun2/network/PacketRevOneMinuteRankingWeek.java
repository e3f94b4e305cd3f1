/*
 * Reads the ranking reply laid out in the base class and reports code 0x47.
 */
package com.peltaria.game.actionsachun2.network;

public class PacketRevOneMinuteRankingWeek extends PacketRevOneMinuteRankingBase {

	public PacketRevOneMinuteRankingWeek() {
		super();
	}

	@Override
	public int getOPCode() {
		return 0x47;
	}
}
