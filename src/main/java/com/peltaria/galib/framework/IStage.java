/*
 * Contract for a stage: lifecycle callbacks, a stage type, a per-cycle proc and render each with
 * an after-pass, and key and touch handlers that return a boolean.
 */
package com.peltaria.galib.framework;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IStage {
	public void onDestroy();
	public void onStart();
	public void onPaues();
	public void onResume();
	public void onEnd();
	
	public int getStageType();
	public void proc();
	public void render(Canvas canvas,int baseX,int baseY);
	public void procAfter();
	public void renderAfter(Canvas canvas,int baseX,int baseY);
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouchEvent(int action,int x,int y,MotionEvent event);
}
