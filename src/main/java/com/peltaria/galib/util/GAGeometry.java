package com.peltaria.galib.util;

/**
 * 기하 유틸 클래스
 */
public class GAGeometry {

	/**
	 * 선분 (x1, y1)-(x2, y2)
	 */
	public static class GALine {
		public int x1, y1, x2, y2;
	}

	/**
	 * 선분 A 와 선분 B 가 교차하는가? 끝점이 닿는 경우도 교차로 본다.
	 */
	public static boolean isCross(int ax1, int ay1, int ax2, int ay2,
			int bx1, int by1, int bx2, int by2) {
		long d1 = ccw(ax1, ay1, ax2, ay2, bx1, by1);
		long d2 = ccw(ax1, ay1, ax2, ay2, bx2, by2);
		long d3 = ccw(bx1, by1, bx2, by2, ax1, ay1);
		long d4 = ccw(bx1, by1, bx2, by2, ax2, ay2);

		if (d1 == 0 && d2 == 0) {
			// 한 직선 위: 두 축의 범위가 겹치면 교차
			return Math.max(ax1, ax2) >= Math.min(bx1, bx2) && Math.max(bx1, bx2) >= Math.min(ax1, ax2)
					&& Math.max(ay1, ay2) >= Math.min(by1, by2) && Math.max(by1, by2) >= Math.min(ay1, ay2);
		}
		return d1 * d2 <= 0 && d3 * d4 <= 0;
	}

	/** (x1,y1)->(x2,y2) 기준 (x3,y3) 의 방향 부호 */
	private static long ccw(int x1, int y1, int x2, int y2, int x3, int y3) {
		return Long.signum(((long) x2 - x1) * ((long) y3 - y1) - ((long) y2 - y1) * ((long) x3 - x1));
	}
}
