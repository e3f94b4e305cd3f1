package com.peltaria.galib.util;

/**
 * GAByteBuffer 로 기록한 바이트를 읽는다 (little endian). 끝을 넘으면 0 을 읽는다.
 */
public class GAByteBufferReader {

	private byte[] data;
	private int position;

	public GAByteBufferReader(byte[] data) {
		this.data = data;
	}

	public void skip(int n) {
		position += n;
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public byte readByte() {
		return position < data.length ? data[position++] : 0;
	}

	public int readInt() {
		int v = 0;
		for (int i = 0; i < 4; i++)
			v |= (readByte() & 0xff) << (8 * i);
		return v;
	}
}
