package com.peltaria.game.actionsachun2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Debug;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.peltaria.galib.debug.FrameDraw;
import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

/**
 * 실제 게임을 구동해 주는 메인 View 입니다. <br>
 * 화면의 기본이 되며 터치 및 키 입력을 받습니다. 연산과는 관련이 없습니다.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	/**
	 * The state picks which view run() renders. STATE_NONE renders only the dialogs and the debug
	 * overlay.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_PREGAME = 1;
	public static final int STATE_INGAME = 2;
	
	private boolean drawable = false;						// 그리기 가능 여부
	private int state = STATE_NONE;
	
	ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
	private FrameDraw frameDraw = new FrameDraw();
	private SurfaceHolder holder;							// 화면 매니저
	private int basex;
	private int basey;
	
	private int lcdWidth;
	private int lcdHeight;
	private float lcdScale;									// 화면 스케일 값
	
	
	private Canvas logicalCanvas;
	private Paint logicalPaint;
	private Bitmap source;
	private int drawx;
	private int drawy;

	private MotionEvent currMotionEvent;

	private FrameLayout parentLayout;

	public GameView(Context context) {
		super(context);

		// SurfaceHolder 설정
		holder = this.getHolder();
		holder.addCallback(this);
		
		// 화면 설정 (기준 해상도 480x800)
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
 		lcdWidth = display.getWidth();
 		lcdHeight = display.getHeight();
 	
 		// Any resolution other than 480x800 marks the scale as non-normal. lcdScale can still come
 		// out as exactly 1.0: 480x854 gives 1.0 and about 1.07, and then frames are drawn straight
 		// to the screen.
 		if((lcdWidth != 480) || (lcdHeight != 800))
 		{
 			GameDefine.isNormalScale = false;
 			
			float rhwQuot = lcdWidth / 480.0f;	// 가로 나누기
			float rhhQuot = lcdHeight / 800.0f;	// 세로 나누기
				
			// The smaller ratio keeps the whole 480x800 logical screen visible. 720x1280 gives 1.5
			// and 1.6, so the scale is 1.5.
			if(rhwQuot <= rhhQuot)			
				lcdScale = rhwQuot;
			else 					
				lcdScale = rhhQuot;
 		}  else lcdScale = 1.0f;
 		
 		currMotionEvent = null;
 		
 		// GameMgr must already hold the activity. Its content is replaced by a full-screen
 		// FrameLayout that holds this view.
 		parentLayout = new FrameLayout(GameMgr.instance().getGameAct());
 		parentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
 		GameMgr.instance().getGameAct().setContentView(parentLayout);
 		parentLayout.addView(this);
		
 		
        // Focus lets key events and the input connection reach this view.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
	}
	

	/**
	 * 그리기 가능 여부 반환
	 * @return
	 */
	public boolean isDrawable() { return drawable; }
	
	/**
	 * STATE_PREGAME로 설정합니다.
	 */
	public void setPregame() {
		state = STATE_PREGAME;
	}
	
	/**
	 * STATE_INGAME로 설정합니다.
	 */
	public void setIngame() {
		state = STATE_INGAME;
	}
	

	/**
	 * 디바이스의 width 해상도를 반환합니다.
	 * @return width 해상도
	 */
	public int getLcdWidth() { return lcdWidth; }
	
	/**
	 * 디바이스의 height 해상도를 반환합니다.
	 * @return height 해상도
	 */
	public int getLcdHeight() { return lcdHeight; }
	

	/**
	 * 게임 시작을 위해 pregameView를 초기화 합니다.
	 */
	public void init() {

		GameMgr.instance().getPregameView().init();

		// This must run before the first frame whenever lcdScale is not 1, since run() and its
		// finally block use the canvas and bitmap built here. The 480x800 ARGB_8888 bitmap takes
		// 480*800*4 = 1,536,000 bytes.
		if (lcdScale != 1.0f) {
			logicalPaint = new Paint();
			logicalPaint.setAntiAlias(true);

			source = Bitmap.createBitmap(480, 800,
					Bitmap.Config.ARGB_8888);
			logicalCanvas = new Canvas();
			logicalCanvas.setBitmap(source);

			drawx = GAGrpMgr.instance().getDrawLeft();
			drawy = GAGrpMgr.instance().getDrawTop();
		}
	}

	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// run() draws nothing until this flag is set.
		drawable = true;
		frameDraw.start();
	}

	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	

	/**
	 * 그리기용 스레드 루틴입니다. 
	 */
	@Override
	public void run() {

		// Draws a single frame per call and does not loop, so the caller must invoke it once per
		// frame.
		if (drawable) {

			frameDraw.check();

			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas(null);
				if (canvas != null) {
					// Locking on the holder keeps other code synchronized on the same holder from
					// running mid-frame.
					synchronized (holder) {
						Canvas currCanvas = canvas;
						if (lcdScale != 1.0f)
							currCanvas = logicalCanvas;

						// 게임 구동에 따른 메인 분기
						switch (state) {
						case STATE_PREGAME:
							GameMgr.instance().getPregameView().render(currCanvas);
							break;
						case STATE_INGAME:
							StageIngameMgr.instance().getIngameView().render(currCanvas);
							break;
						}

						// 공통 처리
						DlgMgr.instance().render(currCanvas, basex, basey);

						if (GameDefine.System.isDebug()) {
							// Both values are bytes divided by 1024*1024, so they are shown in MB.
							double max = ((double) Runtime.getRuntime()
									.maxMemory()) / (1024 * 1024);
							double proc = ((double) Debug
									.getNativeHeapAllocatedSize())
									/ (1024 * 1024);
							String msg = String.format("heap: %3.1f / %3.1f", proc, max);
							frameDraw.render(currCanvas, 5, 170, msg);
						}
					}

				} else {
					L.w("canvas is null !!!");
				}

			} catch (Exception e) {

				e.printStackTrace();

			} finally {

				// 논리 화면을 실제 화면 크기로 확대하여 그린다
				if (lcdScale != 1.0f && canvas != null) {
					// The scale is applied after the logical frame is finished, so drawx and drawy
					// are in 480x800 units. At scale 1.5, an offset of 10 lands 15 pixels in.
					canvas.scale(lcdScale, lcdScale);
					canvas.drawBitmap(source, drawx, drawy, logicalPaint);
				}

				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
	
	

	/**
	 * 터치 이벤트를 받는 루틴입니다.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Touches map back to 480x800 logical coordinates. At scale 1.5, a touch at x 720 becomes
		// 480.
		boolean ret = false;
		// getAction keeps the pointer index bits, so a second pointer's down arrives as 261, which
		// StageBase matches.
		int touchEvent = event.getAction();
		
		// 터치 정보를 얻는다.
		int tx = (int)((event.getX() - basex) / lcdScale);
		int ty = (int)((event.getY() - basey) / lcdScale);
		
		// 디바이스 멀티 터치를 지원해 줄경우 2점 터치의 경우 처리해 줄수 있다.
		if (event.getPointerCount() > 1) {
			// The raw event is kept only while two or more pointers are down. A single-pointer
			// event clears it.
			currMotionEvent = event;
		} else {
			resetCurrMotionEvent();
		}
		
		try {
			ret = GameMgr.instance().onTouchEvent(touchEvent, tx, ty);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}


	/**
	 * 멀티터치 이벤트를 가져옵니다.
	 * @return 멀티터치 이벤트
	 */
	public MotionEvent getCurrMotionEvent() {
		return currMotionEvent;
	}
	
	/**
	 * 멀티터치 이벤트를 초기화 합니다. 
	 */
	public void resetCurrMotionEvent() {
		currMotionEvent = null;
	}
	

	/**
	 * GameView를 담아주는 FrameLayout을 반환합니다. 
	 * @return GameView를 담아주는 FrameLayout
	 */
	public FrameLayout getParentLayout() {
		return this.parentLayout;
	}
	

	/**
	 * 키다운 이벤트를 받는 루틴 입니다.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		try {
			ret = GameMgr.instance().onKeyDown(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	
	/**
	 * 키업 이벤트를 받는 루틴입니다.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		try {
			ret = GameMgr.instance().onKeyUp(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	

	
	/**
	 * 텍스트 관련 입력 이벤트가 일어났을때 받는 루틴입니다.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.actionLabel = null;
		outAttrs.hintText = "Insert the test text";
		outAttrs.initialCapsMode = 0;
		outAttrs.initialSelStart = -1;
		outAttrs.initialSelEnd = -1;
		outAttrs.label = "Test text";
		// The soft keyboard offers digits with a decimal point and a Done action.
		outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
		
		return super.onCreateInputConnection(outAttrs);
	}
}
