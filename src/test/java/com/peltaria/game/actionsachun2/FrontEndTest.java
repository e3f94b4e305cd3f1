package com.peltaria.game.actionsachun2;

import static org.junit.Assert.assertEquals;

import com.peltaria.game.actionsachun2.activity.GameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class FrontEndTest {

	@Test
	public void explore() throws Exception {
		GameHarness game = new GameHarness(GameAct.class, "01012345678");
		game.frames(5);
		game.savePng("/tmp/fe/logo.png");
		System.out.println("STAGE " + game.stage());
		game.wait(3000);
		System.out.println("STAGE " + game.stage());
		game.wait(2000);
		game.savePng("/tmp/fe/intro.png");
		game.tap(240, 400);
		game.frames(5);
		System.out.println("STAGE " + game.stage());
		game.savePng("/tmp/fe/guide.png");
		game.tap(140, 555).frames(3);
		game.savePng("/tmp/fe/how0.png");
		game.tap(380, 555).frames(3);
		game.savePng("/tmp/fe/how1.png");
		for (int i = 0; i < 6; i++) game.tap(380, 555);
		game.savePng("/tmp/fe/onemore.png");
		game.tap(380, 555);
		game.savePng("/tmp/fe/ready.png");
		game.tap(240, 555);
		game.savePng("/tmp/fe/getitem.png");
		game.tap(240, 555).frames(3);
		System.out.println("STAGE " + game.stage() + " guide " + GameMgr.instance().getGameDataMgr().getOptionData().isGuidePlay());
		game.savePng("/tmp/fe/tut1.png");
		game.tap(390, 755).frames(3);
		game.savePng("/tmp/fe/tut2.png");
		game.tap(390, 755).frames(3);
		System.out.println("STAGE " + game.stage());
		game.frames(30);
		game.savePng("/tmp/fe/main.png");
		for (int i = 0; i < 3; i++) game.tap(390, 755);
		game.frames(20);
		game.savePng("/tmp/fe/main2.png");
		game.tap(100, 350).frames(3);
		System.out.println("STAGE " + game.stage());
		game.frames(10);
		game.savePng("/tmp/fe/map.png");
		for (int i = 0; i < 3; i++) game.tap(390, 755);
		game.savePng("/tmp/fe/map2.png");
		game.tap(27, 507);
		game.savePng("/tmp/fe/map3.png");
		System.out.println("PAGE " + GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage());
		game.tap(457, 507);
		System.out.println("PAGE " + GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage());
		game.tap(345, 610);
		game.savePng("/tmp/fe/map4.png");
		game.tap(345, 610);
		game.savePng("/tmp/fe/map5.png");
		System.out.println("DLG " + com.peltaria.game.actionsachun2.dialog.DlgMgr.instance().isEnded());
	}
}
