package com.peltaria.game.actionsachun2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peltaria.galib.ui.control.dialog.GADlgMgrBase;
import com.peltaria.game.actionsachun2.activity.*;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class StoreTest {

	static GameHarness start(Class<? extends Activity> cls) {
		GameHarness game = new GameHarness(cls, "01012345678");
		GameDataMgr data = GameMgr.instance().getGameDataMgr();
		data.getOptionData().setGuidePlay();
		data.getOptionData().save();
		for (GameDataMgr.TurorialData.TutorialBase t : data.getTutorialData().getTutorials().values())
			t.setPlay(true);
		data.getTutorialData().save();
		return game;
	}

	static String dialog() throws Exception {
		Field f = GADlgMgrBase.class.getDeclaredField("stack");
		f.setAccessible(true);
		List<?> stack = (List<?>) f.get(DlgMgr.instance());
		if (stack.isEmpty())
			return null;
		Object dlg = stack.get(stack.size() - 1);
		for (Class<?> c = dlg.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field e = c.getDeclaredField("explain");
				e.setAccessible(true);
				return dlg.getClass().getSimpleName() + ": " + e.get(dlg);
			} catch (NoSuchFieldException x) {
			}
		}
		return dlg.getClass().getSimpleName();
	}

	@Test
	public void explore() throws Exception {
		GameHarness game = start(GameAct.class);
		game.until(2, 200).wait(500);
		game.tap(240, 400).until(3, 50).wait(1000);
		System.out.println("menu dialog " + dialog());
		android.widget.FrameLayout lay = GameMgr.instance().getView().getParentLayout();
		for (int i = 0; i < lay.getChildCount(); i++) System.out.println("child " + lay.getChildAt(i) + " vis " + lay.getChildAt(i).getVisibility());
		game.tap(290, 150).until(24, 30).wait(600);
		game.tap(374, 224).until(15, 30).wait(600);
		game.savePng("/tmp/store-charge.png");
		game.tap(100, 330).wait(300);
		System.out.println("stage " + game.stage() + " dialog " + dialog());
		game.wait(600).tap(120, 362).wait(300);
		System.out.println("stage " + game.stage() + " dialog " + dialog());
		game.wait(600).tap(240, 362).wait(300);
		System.out.println("stage " + game.stage() + " dialog " + dialog() + " cookies " + GameMgr.instance().getGameDataMgr().getUserData().getCookie());
	}
}
