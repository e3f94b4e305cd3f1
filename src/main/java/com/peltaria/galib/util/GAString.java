package com.peltaria.galib.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 여러줄 표시 가능하게 하는 string 유틸 클래스
 */
public class GAString {

	/**
	 * 여러줄 표시 문자열을 그린다. 줄 높이는 글자 크기의 1.1배 + 1 로 계산한다.
	 * 
	 * @return 그려진 전체 높이, width 가 음수이면 -1
	 */
	public static int drawMultyLineText(Canvas canvas, String text, int dx,
			int dy, int width, Paint textPaint) {
		// -1 is returned only for a negative width. Otherwise the value is replaced by the total
		// height drawn.
		int nResultHeight = -1;

		if (width < 0)
			return nResultHeight;

		// Line height is derived from the text size. For example, size 20 gives (int)(22 + 1) =
		// 23.
		int nItemHeight = (int) (textPaint.getTextSize() * 1.1f + 1);

		nResultHeight = GAString.drawMultyLineText(canvas, text, dx, dy,
				width, nItemHeight, textPaint);

		return nResultHeight;
	}

	/**
	 * 여러줄 표시 문자열을 그린다. width 를 넘으면 다음 줄로 넘겨 lineSpace 간격으로 그린다.
	 * 
	 * @return 그려진 전체 높이
	 */
	public static int drawMultyLineText(Canvas canvas, String text, int dx,
			int dy, int width, int lineSpace, Paint textPaint) {
		// drawText takes a baseline, so adding the text size makes dy the top of the first line.
		int point = (int) textPaint.getTextSize();
		int len = text.length();
		int next = 0;
		int ty = 0;

		while (next < len) {
			// n is how many characters from next fit within width, but at least one. The loop moves
			// on by that many.
			int n = textPaint.breakText(text, next, len, true, width/* maxWidth */,
					null/* measuredWidth */);
			if (n <= 0)
				n = 1;
			canvas.drawText(text, next, next + n, dx, dy + ty + point,
					textPaint);
			next += n;
			ty += lineSpace;
		}

		// This is the number of lines times lineSpace, and 0 for empty text.
		return ty;
	}
	
	/**
	 * 멀티 라인 표시, 개행시 SPLIT_POINT를 사용하여 표시한다. 
	 * @return 그려진 전체 높이
	 */
	public static int drawMultyLineText2(Canvas canvas, String text, int dx,
			int dy, int width, Paint textPaint, String SPLIT_POINT) {
		int nItemHeight = (int) (textPaint.getTextSize() * 1.1f + 1);
		return drawMultyLineText2(canvas, text, dx, dy,	width, nItemHeight, textPaint, SPLIT_POINT);
	}

	/**
	 * 멀티 라인 표시, 개행시 SPLIT_POINT를 사용하여 표시한다. 
	 * 빈 줄은 lineSpace 만큼 띄운다.
	 * @return 그려진 전체 높이
	 */
	public static int drawMultyLineText2(Canvas canvas, String text, int dx,
			int dy, int width, int lineSpace, Paint textPaint, String SPLIT_POINT) {
		// SPLIT_POINT is a regular expression, not a literal string. Trailing empty pieces are
		// dropped by split.
		String[] textList = text.split(SPLIT_POINT);
		int textListCount = textList.length;
		int ty = 0;
		int posY = dy;

		for (int i=0; i<textListCount; i++) {
			if (!textList[i].isEmpty()) {
				ty += GAString.drawMultyLineText(canvas, textList[i], dx,
						posY, width, lineSpace, textPaint);
			} else {
				// An empty piece still moves down one line, so consecutive separators leave blank
				// lines.
				ty += lineSpace;
			}
			// The next piece starts below everything drawn so far.
			posY = dy + ty;
		}

		return ty;
	}

}
