/*
 * Reads and writes the six-byte common header of a game frame: four unsigned bytes, then a
 * little-endian unsigned 16-bit game id. in() and out() handle the fields in the same order, so a
 * header written by out() reads back unchanged through in(). Each returns SIZE so callers can add
 * it to a running byte count.
 */
package com.peltaria.galib.network;

import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.IOException;

/**
 * 공통 헤더. 프레임의 u16 크기와 u8 OpCode 사이에 놓인다.
 * [serviceCode - 1Byte, type - 1Byte, cmd - 1Byte, subCmd - 1Byte, gameID - 2Bytes]
 */
public class GACommonHeader {

	/** 헤더 바이트 수 */
	public static final int SIZE = 6;

	private int serviceCode;
	private int type;
	private int cmd;
	private int subCmd;
	private int gameID;

	public GACommonHeader() {
	}

	public GACommonHeader(int serviceCode, int type, int cmd, int subCmd, int gameID) {
		this.serviceCode = serviceCode;
		this.type = type;
		this.cmd = cmd;
		this.subCmd = subCmd;
		this.gameID = gameID;
	}

	public int getServiceCode() { return serviceCode; }
	public int getSubCmd() { return subCmd; }
	public int getGameID() { return gameID; }

	/**
	 * Overwrites the fields one at a time, so an EOFException from a short stream leaves the
	 * fields read before it already replaced.
	 */
	public int in(LittleEndianDataInputStream in) throws IOException {
		serviceCode = in.readUnsignedByte();
		type = in.readUnsignedByte();
		cmd = in.readUnsignedByte();
		subCmd = in.readUnsignedByte();
		gameID = in.readUnsignedShort();
		return SIZE;
	}

	public int out(LittleEndianOutputStream out) throws IOException {
		out.writeByte(serviceCode);
		out.writeByte(type);
		out.writeByte(cmd);
		out.writeByte(subCmd);
		// Only the low 16 bits go out, so a gameID of 70000 is written as 4464.
		out.writeShort(gameID);
		return SIZE;
	}
}
