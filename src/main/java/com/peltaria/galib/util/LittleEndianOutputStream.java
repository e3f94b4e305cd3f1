/*
 * Writes little-endian values straight to the wrapped stream and counts every byte in written,
 * which size() reports.
 */
package com.peltaria.galib.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * little endian 으로 쓰는 출력 스트림. 버퍼링하지 않는다.
 */
public class LittleEndianOutputStream extends FilterOutputStream {

	/** 이 스트림으로 쓴 바이트 수 */
	private int written;

	public LittleEndianOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		// Both write overloads add to the counter, so bytes from writeShort, writeInt and array
		// writes are all counted.
		written++;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		written += len;
	}

	public void writeByte(int b) throws IOException {
		write(b);
	}

	public void writeShort(int s) throws IOException {
		write(s);
		write(s >> 8);
	}

	public void writeInt(int i) throws IOException {
		writeShort(i);
		writeShort(i >> 16);
	}

	public int size() {
		return written;
	}
}
