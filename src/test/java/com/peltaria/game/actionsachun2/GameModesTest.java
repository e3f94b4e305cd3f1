package com.peltaria.game.actionsachun2;

import static org.junit.Assert.assertEquals;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class GameModesTest {

	private GameHarness game;

	private GameDataMgr data() {
		return GameMgr.instance().getGameDataMgr();
	}

	/** Starts the game with a returning player's saved state and goes to the main menu. */
	private void startReturning(int pages, int cookies) throws Exception {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr d = data();
		d.getOptionData().setGuidePlay();
		for (GameDataMgr.TurorialData.TutorialBase t : d.getTutorialData().getTutorials().values())
			t.setPlay(true);
		for (int p = 1; p <= pages; p++)
			d.getMapData().setPageOpend(p);
		for (int i = 1; i < 11; i++)
			d.getUserData().setObsTutorialFlag(i);
		d.getUserData().addCookie(cookies - d.getUserData().getCookie());
		game.until(2, 200).tap(240, 400).until(3, 100).frames(60);
	}

	@Test
	public void explore() throws Exception {
		startReturning(3, 1000);
		data().getMapData().setMapPlayed(1);
		data().getMapData().setMapBestScore(1, 100);
		data().getUserData().setItemCount(46, 1);
		game.tap(100, 320).frames(30);
		game.savePng("/tmp/mode/map.png");
		game.tap(127, 392).tap(127, 392).frames(30);
		System.out.println("stage " + game.stage() + " chal " + GameMgr.instance().getChallengeMgr().isChallenge()+ " goal " + GameMgr.instance().getChallengeMgr().getGoal());
		game.savePng("/tmp/mode/lobby.png");
		game.tap(240, 520).frames(10);
		game.savePng("/tmp/mode/dlg.png");
	}
}
