package com.peltaria.galib.util;

import com.peltaria.galib.ui.GATouchField;

/**
 * 정수 사각 영역 (left, top, width, height)
 */
public class GAField implements GATouchField {

	private int left;
	private int top;
	private int width;
	private int height;

	public GAField() {
	}

	public GAField(int x, int y, int w, int h) {
		set(x, y, w, h);
	}

	/**
	 * 크기를 정하고 align 기준으로 (x, y)에 배치한다.
	 */
	public GAField(int align, int x, int y, int w, int h) {
		this(0, 0, w, h);
		setXY(align, x, y);
	}

	public GAField(GAField src) {
		this(src.left, src.top, src.width, src.height);
	}

	/**
	 * 위치와 크기를 한번에 지정한다. (생성자와 같은 x, y, w, h 순서)
	 */
	public void set(int x, int y, int w, int h) {
		left = x;
		top = y;
		width = w;
		height = h;
	}

	public void setX(int x) {
		left = x;
	}

	public void setXY(int x, int y) {
		left = x;
		top = y;
	}

	/**
	 * align 기준 배치. bits 0-1: 1 가로 중앙, 2 오른쪽 / bits 2-3: 4 세로 중앙, 8 아래 (GAImg 와 같음)
	 */
	public void setXY(int align, int x, int y) {
		int walign = align & 3;
		int halign = align & 0xc;
		left = walign == 2 ? x - width : walign == 1 ? x - width / 2 : x;
		top = halign == 8 ? y - height : halign == 4 ? y - height / 2 : y;
	}

	/**
	 * 점이 영역 안에 있는가? (경계 포함)
	 */
	public boolean isIn(int x, int y) {
		return left <= x && x <= left + width && top <= y && y <= top + height;
	}

	public int getLeft() { return left; }
	public int getTop() { return top; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getRight() { return left + width; }
	public int getBottom() { return top + height; }
	public int getCenterX() { return left + width / 2; }
	public int getCenterY() { return top + height / 2; }
	public int getCenterW() { return width / 2; }
	public int getCenterH() { return height / 2; }
}
