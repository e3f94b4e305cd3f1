/*
 * Reads little-endian values from the wrapped stream one byte at a time, building shorts from two
 * bytes and ints from two shorts. End of stream becomes an EOFException instead of -1.
 */
package com.peltaria.galib.util;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * little endian 으로 읽는 입력 스트림 (DataInputStream 과 같은 이름의 메소드)
 */
public class LittleEndianDataInputStream extends FilterInputStream {

	public LittleEndianDataInputStream(InputStream in) {
		super(in);
	}

	public byte readByte() throws IOException {
		return (byte) readUnsignedByte();
	}

	public int readUnsignedByte() throws IOException {
		int b = in.read();
		if (b < 0)
			throw new EOFException();
		return b;
	}

	public short readShort() throws IOException {
		return (short) readUnsignedShort();
	}

	public int readUnsignedShort() throws IOException {
		int lo = readUnsignedByte();
		// Low byte first: the bytes 0x34, 0x12 give 0x1234.
		return lo | (readUnsignedByte() << 8);
	}

	public int readInt() throws IOException {
		int lo = readUnsignedShort();
		return lo | (readUnsignedShort() << 16);
	}
}
