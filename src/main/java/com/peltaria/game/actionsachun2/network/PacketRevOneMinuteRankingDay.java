/*
 * Reads the ranking reply laid out in the base class and reports code 0x46.
 */
package com.peltaria.game.actionsachun2.network;

public class PacketRevOneMinuteRankingDay extends PacketRevOneMinuteRankingBase {

	public PacketRevOneMinuteRankingDay() {
		super();
	}

	@Override
	public int getOPCode() {
		return 0x46;
	}
}
