package com.peltaria.game.actionsachun2;

import static org.junit.Assert.*;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class ShopTest {
	GameHarness game;

	GameDataMgr data() { return GameMgr.instance().getGameDataMgr(); }

	void returning(int cookies) {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr d = data();
		d.getOptionData().setGuidePlay();
		d.getOptionData().save();
		for (GameDataMgr.TurorialData.TutorialBase t : d.getTutorialData().getTutorials().values())
			t.setPlay(true);
		d.getTutorialData().save();
		d.getUserData().addCookie(cookies);
		d.getUserData().save();
		game.until(2, 200).frames(10).tap(240, 400).until(3, 50).frames(30);
	}

	@Test
	public void probe() throws Exception {
		returning(5000);
		game.savePng("/tmp/shop/main.png");
		game.tap(290, 150).frames(30);
		game.savePng("/tmp/shop/hub.png");
		System.out.println("STAGE " + game.stage());
	}
}
