package com.peltaria.game.actionsachun2;

import static org.junit.Assert.assertEquals;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class MissionTutorialTest {

	private GameHarness game;

	private GameDataMgr data() {
		return GameMgr.instance().getGameDataMgr();
	}

	@Test
	public void explore() throws Exception {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr d = data();
		d.getOptionData().setGuidePlay();
		d.getOptionData().save();
		for (int i = 0; i < 78; i++)
			d.getTutorialData().getTutorials().get(i).setPlay(true);
		d.getTutorialData().save();
		game.until(2, 200).frames(5).tap(240, 400).until(3, 50).frames(30);
		game.savePng("/tmp/mshots/menu.png");
		game.tap(400, 140).frames(10);
		System.out.println("STAGE " + game.stage());
		game.savePng("/tmp/mshots/mission.png");
	}
}
