/*
 * Notice used when there is nothing to show: it is marked ended at construction and ignores
 * drawing, touches and dialog requests.
 */
package com.peltaria.galib.notice;

import android.graphics.Canvas;

import com.peltaria.galib.util.GAField;

public class GANoticeNoEvent extends GANoticeBase
{
	public GANoticeNoEvent(GANoticeMgr noticeMgr, GAField field, int noticeID)
	{
		super(noticeMgr, field);
		ended = true;
	}
	
	public void render(Canvas canvas, int dx, int dy)
	{
		;
	}
	public boolean onTouchUp(int x, int y)
	{
		return false;
	}
	public void showNoticeDialog() { ; }
}
