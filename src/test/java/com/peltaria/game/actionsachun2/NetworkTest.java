package com.peltaria.game.actionsachun2;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class NetworkTest {

	@Test
	public void explore() throws Exception {
		GameServer server = new GameServer(7, "%d 쿠키를 드립니다", 500, "http://example.invalid/ev");
		server.start(11011, 18080);
		try {
			GameHarness game = new GameHarness(GameAct.class, "01012345678");
			GameDataMgr data = GameMgr.instance().getGameDataMgr();
			data.getOptionData().setGuidePlay();
			data.getOptionData().setPlayBonusTime(System.currentTimeMillis());
			data.getOptionData().save();
			for (GameDataMgr.TurorialData.TutorialBase t : data.getTutorialData().getTutorials().values())
				t.setPlay(true);
			data.getTutorialData().save();
			game.until(2, 200);
			game.frames(10).tap(240, 400).until(3, 100).frames(40);
			for (int i = 0; i < 50; i++) { game.frames(1); Thread.sleep(20); }
			game.savePng("/tmp/net/menu.png");
			System.out.println("cookies " + data.getUserData().getCookie() + " stage " + game.stage()+" dd "+android.os.Environment.getDataDirectory()+" fd "+game.act.getFilesDir()+" "+java.util.Arrays.toString(game.act.getFilesDir().list()));
			game.tap(240, 40).frames(100);
			System.out.println("cookies " + data.getUserData().getCookie() + " dlg " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
			game.savePng("/tmp/net/menu2.png");
		} finally {
			server.stop();
		}
	}
}
