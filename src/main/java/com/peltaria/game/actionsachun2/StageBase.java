package com.peltaria.game.actionsachun2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peltaria.galib.ui.control.GAGroupBase;
import com.peltaria.galib.util.GATimer;

/**
 * 게임 스테이지 하나를 구성하며 Dlg과 구분된다. 스테이지는 GALib의 Group과 화면 keyEvent를 가지고 있다. 
 * 스테이지는 필드(기본적으로 화면 전체를 포함한다)를 가질 수 있다.
 * 같은 형태의 스테이지를 위하여 부모 클래스를 지정한다.
 */
public abstract class StageBase extends GAGroupBase {

	/**
	 * Values run from 0 to 33 with no gaps or repeats. TYPE_INGAME (8) is declared apart from
	 * TYPE_GAMESTART (7), so take new values after 33 rather than by position.
	 */
	public static final int TYPE_NONE = 0;

	public static final int TYPE_LOGO = 1;
	public static final int TYPE_INTRO = 2;
	public static final int TYPE_MAINMENU = 3;
	public static final int TYPE_SEL_MAP = 4;
	public static final int TYPE_LOBBY_NORMAL = 5;
	public static final int TYPE_LOBBY_ONEMINUTE = 6;
	public static final int TYPE_INGAME = 8;

	public static final int TYPE_GAMESTART = 7;
	public static final int TYPE_GAMEEND_SUCCESS = 9;
	public static final int TYPE_GAMEEND_FAIL = 10;
	public static final int TYPE_SKIN_BG = 11;
	public static final int TYPE_SKIN_TIME = 12;
	public static final int TYPE_SHOP_CHARACTER = 13;
	public static final int TYPE_SHOP_ITEM = 14;
	public static final int TYPE_COOKIE_CHARGE = 15;
	public static final int TYPE_COOKIE_GIVE = 16;
	public static final int TYPE_COOKIE_RECEIVE = 17;
	public static final int TYPE_GAME_HELP = 18;
	public static final int TYPE_OPTION = 19;
	public static final int TYPE_MISSION = 20;
	public static final int TYPE_RANK = 21;
	public static final int TYPE_GAMEEND_ONE_MINUTE = 22;
	public static final int TYPE_GUIDE = 23;
	public static final int TYPE_LIST_SHOP = 24;
	public static final int TYPE_LIST_COOKIE = 25;
	public static final int TYPE_LIST_SKIN = 26;
	public static final int TYPE_MISSION_TITLE = 27;
	public static final int TYPE_MISSION_DETAIL = 28;
	public static final int TYPE_SKIN_FEVER = 29;
	public static final int TYPE_OPTION2 = 30;
	public static final int TYPE_GAMEEND_BONUS = 31;
	public static final int TYPE_MYINFO = 32;
	public static final int TYPE_COOKIE_FREE = 33;

	protected boolean running; // update가 구동 가능한지 여부
	protected boolean show; // 그리기가 구동 가능한지 여부

	/**
	 * Built from the GameMgr timer when the stage is constructed, so GameMgr must exist before any
	 * stage does.
	 */
	protected GATimer timer = new GATimer(GameMgr.instance().getTimer());

	/**
	 * 스테이지 타입을 구한다
	 * 
	 * @return
	 */
	public abstract int getStageType();

	public GATimer getTimer() {
		return this.timer;
	}

	public boolean isRunning() {
		return this.running;
	}

	public boolean isShow() {
		return this.show;
	}

	public StageBase() {
		super(GameMgr.instance().getGameField()); // 스테이지는 별도의 필드를 가지지
													// 않는다
	}

	/**
	 * 게임 시작시 호출을 구동한다
	 */
	public void start() {
		// start and end always set both flags together.
		running = true;
		show = true;
	}

	/**
	 * 게임 종료시 호출을 구동한다
	 */
	public void end() {
		running = false;
		show = false;
	}

	/**
	 * 터치 이벤트 중 핵심 루틴.<br>
	 * Base의 터치 루틴은 해당 고유 스테이지의 이벤트가 일어났을때 자식스테이지(오브젝트)의 터치를 처리한다<br>
	 * 자식스테이지(오브젝트)의 터치 처리 후 해당 루틴을 동작하게 한다.
	 * 
	 * @param eventType
	 * @param tx
	 * @param ty
	 * @return
	 */
	public boolean onTouchEvent(int eventType, int tx, int ty) {
		// Unhandled event types return true, as do a down or move the children decline. An up the
		// children decline returns false.
		boolean ret = true;
		switch (eventType) {
		case MotionEvent.ACTION_DOWN:
			if (onTouchDownChildren(tx, ty) == true)
				ret = onTouchDown(tx, ty);
			break;
		case MotionEvent.ACTION_UP:
			if (onTouchUpChildren(tx, ty))
				ret = onTouchUp(tx, ty);
			else
				ret = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (onTouchMoveChildren(tx, ty) == true)
				ret = onTouchMove(tx, ty);
			break;
		// Only the second pointer's down reaches onTouchDownMulti. Other multi-pointer actions
		// fall through and return true.
		case 261: // MotionEvent.ACTION_POINTER_2_DOWN
			ret = onTouchDownMulti(tx, ty);
			break;
		}
		return ret;
	}

	/**
	 * 멀티 이벤트 처리 루틴 입니다. 두 번째 포인터가 눌렸을 때 호출됩니다.
	 */
	public boolean onTouchDownMulti(int tx, int ty) {
		// By default the event counts as handled. Override this to act on it.
		return true;
	}

	/**
	 * 백 키 업 처리 루틴.
	 */
	public boolean onKeyUpBack(KeyEvent event) {
		// The key defaults report the key as unhandled.
		return false;
	}

	public boolean onKeyUpMenu(KeyEvent event) {
		return false;
	}

	public boolean onKeyUpNumber(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * 게임 실행 후 PAUSE 시점에서 호출한다.
	 */
	public void onPaues() {
	}

	/**
	 * 게임 실행 후 RESUME 시점에서 호출한다.
	 */
	public void onResume() {
	}

	/**
	 * 스테이지 삭제시 호출한다
	 */
	public void onDestory() {
		// Releases the group through GAGroupBase.
		destroy();
	}
}
