/*
 * Growable little-endian byte writer: each write calls ensure() first, then stores bytes at
 * position and advances it. toBytes() copies out only the bytes written so far, not the spare
 * capacity.
 */
package com.peltaria.galib.util;

import java.util.Arrays;

/**
 * 저장 파일용 바이트 버퍼 (little endian). 용량이 모자라면 늘어난다.
 */
public class GAByteBuffer {

	private byte[] buff;
	private int position;

	public GAByteBuffer(int capacity) {
		buff = new byte[capacity];
	}

	/** n 바이트를 0 으로 건너뛴다. */
	public void skip(int n) {
		// The skipped gap holds zeros because a new or grown array starts zero-filled.
		ensure(n);
		position += n;
	}

	public void writeBoolean(boolean b) {
		writeByte(b ? 1 : 0);
	}

	public void writeByte(int b) {
		ensure(1);
		buff[position++] = (byte) b;
	}

	public void writeShort(int s) {
		writeLE(s, 2);
	}

	public void writeChar(int c) {
		writeLE(c, 2);
	}

	public void writeInt(int i) {
		writeLE(i, 4);
	}

	public void writeLong(long l) {
		writeLE(l, 8);
	}

	public void writeFloat(float f) {
		writeInt(Float.floatToIntBits(f));
	}

	public void writeDouble(double d) {
		writeLong(Double.doubleToLongBits(d));
	}

	/** 글자마다 2 바이트, 길이 정보 없음 */
	public void writeChars(String s) {
		for (int i = 0; i < s.length(); i++)
			writeChar(s.charAt(i));
	}

	/** 지금까지 기록한 바이트 */
	public byte[] toBytes() {
		return Arrays.copyOf(buff, position);
	}

	private void writeLE(long v, int n) {
		ensure(n);
		// Low byte first: writeInt(0x01020304) stores 04 03 02 01.
		for (int i = 0; i < n; i++)
			buff[position++] = (byte) (v >> (8 * i));
	}

	private void ensure(int n) {
		// Grows to double the size, or to exactly what is needed if that is more: capacity 4 at
		// position 3 writing a long needs 11, so it grows to 11.
		if (position + n > buff.length)
			buff = Arrays.copyOf(buff, Math.max(buff.length * 2, position + n));
	}
}
