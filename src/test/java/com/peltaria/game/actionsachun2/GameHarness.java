package com.peltaria.game.actionsachun2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peltaria.galib.ui.control.dialog.GADlgMgrBase;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Does the device's part for a run of the game under Robolectric: the phone number, the surface
 * created, frames of GameMgr's loop and touches on the 480x800 screen.
 */
public class GameHarness {

	/** Classes whose singletons a new run starts without (one JVM runs many games). */
	private static final String[][] SINGLETONS = {
		{ "com.peltaria.game.actionsachun2.GameMgr", "pregameMgr" },
		{ "com.peltaria.game.actionsachun2.dialog.DlgMgr", "mgr" },
		{ "com.peltaria.game.actionsachun2.ingame.StageIngameMgr", "ingameMgrInstance" },
		{ "com.peltaria.galib.graphic.GAGrpMgr", "gaGrpMgr" },
		{ "com.peltaria.galib.GALibMgr", "gaLibMgr" },
		{ "com.peltaria.galib.notice.GANoticeMgr", "gaNoticeMgr" },
		{ "com.peltaria.galib.debug.DebugMgr", "debugMgr" },
	};

	public final ActivityController<? extends Activity> controller;
	public final Activity act;

	public GameHarness(Class<? extends Activity> actClass, String phoneNumber) {
		resetSingletons();
		ShadowGameSurface.screen = null;
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phoneNumber);
		// Not setup(): visible() idles the main looper, which the game loop never leaves.
		controller = Robolectric.buildActivity(actClass).create().start().postCreate(null).resume();
		act = controller.get();
		GameView view = GameMgr.instance().getView();
		view.surfaceCreated(view.getHolder());
	}

	private static void resetSingletons() {
		for (String[] s : SINGLETONS) {
			try {
				Field f = Class.forName(s[0]).getDeclaredField(s[1]);
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(s[0], e);
			}
		}
	}

	/** Runs n frames of the game loop, the clock moving stepMs a frame. */
	public GameHarness frames(int n, long stepMs) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(stepMs));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		return this;
	}

	public GameHarness frames(int n) {
		return frames(n, 30);
	}

	/** Lets the clock run ms milliseconds, in frames of 30 ms. */
	public GameHarness wait(int ms) {
		return frames(Math.max(1, ms / 30));
	}

	public GameHarness touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		GameMgr.instance().getView().onTouchEvent(e);
		e.recycle();
		return this;
	}

	/** A touch down and up at one point of the logical screen. */
	public GameHarness tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y).frames(2);
		return touch(MotionEvent.ACTION_UP, x, y).frames(3);
	}

	/** A drag from one point to another in a few moves. */
	public GameHarness drag(int x1, int y1, int x2, int y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1).frames(1);
		for (int i = 1; i <= steps; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps).frames(1);
		return touch(MotionEvent.ACTION_UP, x2, y2).frames(2);
	}

	public GameHarness key(int keyCode) {
		GameView view = GameMgr.instance().getView();
		view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(2);
	}

	public int stage() {
		return GameMgr.instance().getCurrentStage();
	}

	/** Runs frames until the stage is the given one, or fails after maxFrames. */
	public GameHarness until(int stage, int maxFrames) {
		for (int i = 0; i < maxFrames && stage() != stage; i++)
			frames(1);
		if (stage() != stage)
			throw new AssertionError("stage " + stage() + " instead of " + stage);
		return this;
	}

	/** The game's data. */
	public static GameDataMgr data() {
		return GameMgr.instance().getGameDataMgr();
	}

	/**
	 * Sets up and saves a returning player's state: the guide and every tutorial step played, and
	 * with bonusTaken this hour's play bonus had.
	 */
	public static GameDataMgr returningPlayer(boolean bonusTaken) {
		GameDataMgr data = data();
		data.getOptionData().setGuidePlay();
		if (bonusTaken)
			data.getOptionData().setPlayBonusTime(System.currentTimeMillis());
		data.getOptionData().save();
		for (GameDataMgr.TurorialData.TutorialBase t : data.getTutorialData().getTutorials().values())
			t.setPlay(true);
		data.getTutorialData().save();
		return data;
	}

	/** The play of the current game mode, or null when there is none. */
	public static StageIngameProc proc() {
		return StageIngameMgr.instance().getGameModeMgr() == null ? null : StageIngameMgr.instance().getGameModeMgr().getIngameProc();
	}

	/** The value of a (private) field of o, declared in c or a class above it. */
	public static Object field(Object o, Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		throw new IllegalStateException("no field " + name);
	}

	public static Object field(Object o, String name) {
		return field(o, o.getClass(), name);
	}

	/** The open dialog on top, or null. */
	public static Object dialog() {
		List<?> stack = (List<?>) field(DlgMgr.instance(), GADlgMgrBase.class, "stack");
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** The message of the dialog on top ("" when it has none), or null when none is open. */
	public static String dialogText() {
		Object dlg = dialog();
		if (dlg == null)
			return null;
		Object text = field(dlg, "explain");
		return text == null ? "" : (String) text;
	}

	/** The reward dialog on top: taps the box, waits for the roulette, confirms. */
	public GameHarness openBox() {
		Object dlg = dialog();
		tap(240, 400);
		for (int i = 0; i < 900 && field(dlg, "btn") == null; i++)
			frames(1);
		return tap(240, 552).frames(3);
	}

	public void savePng(String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			ShadowGameSurface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
