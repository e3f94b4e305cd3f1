package com.peltaria.galib.util;

/**
 * 값들을 ',' 로 구분한 한 줄의 문자열로 쓰고 읽는 스트림
 */
public class GAStringStream {

	private StringBuilder buff = new StringBuilder();
	private String[] tokens = new String[0];
	private int pos;

	/** 쓰기용 빈 스트림 */
	public GAStringStream() {
	}

	/** 읽기용 스트림 */
	public GAStringStream(String s) {
		set(s);
	}

	/**
	 * 문자열을 지정하고 처음부터 읽는다.
	 */
	public void set(String s) {
		clear();
		buff.append(s);
		tokens = s.isEmpty() ? new String[0] : s.split(",");
	}

	public void clear() {
		buff.setLength(0);
		tokens = new String[0];
		pos = 0;
	}

	public void append(int v) {
		appendToken(String.valueOf(v));
	}

	public void append(boolean v) {
		appendToken(v ? "1" : "0");
	}

	/** 다음 값, 없으면 0 */
	public int getNextInt() {
		return pos < tokens.length ? Integer.parseInt(tokens[pos++]) : 0;
	}

	/** 다음 값, 없으면 false */
	public boolean getNextBoolean() {
		return getNextInt() != 0;
	}

	@Override
	public String toString() {
		return buff.toString();
	}

	private void appendToken(String t) {
		if (buff.length() > 0)
			buff.append(',');
		buff.append(t);
	}
}
