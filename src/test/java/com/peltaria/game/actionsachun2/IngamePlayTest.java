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
public class IngamePlayTest {

	@Test
	public void explore() throws Exception {
		GameHarness game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr data = GameMgr.instance().getGameDataMgr();
		for (GameDataMgr.TurorialData.TutorialBase t : data.getTutorialData().getTutorials().values())
			t.setPlay(true);
		data.getOptionData().setGuidePlay();
		data.getOptionData().setPlayBonusTime(System.currentTimeMillis());
		game.until(2, 200);
		game.savePng("/tmp/play/s2.png");
		game.tap(240, 400).until(3, 10).frames(30);
		game.savePng("/tmp/play/s3.png");
		game.tap(150, 330).until(4, 30).frames(30);
		game.savePng("/tmp/play/s4.png");
		game.tap(127, 392).frames(5).tap(127, 392).until(5, 30).frames(30);
		game.savePng("/tmp/play/s5.png");
		game.tap(240, 520).until(8, 30).frames(100);
		game.savePng("/tmp/play/s8.png");
	}
}
