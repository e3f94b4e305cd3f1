package com.peltaria.game.actionsachun2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs a store activity of the game (GameAct unless -Dstart.activity names another of
 * activity/), with the game-server stand-in on loopback, for -Dstart.frames frames, giving the
 * touches of -Dstart.touches ("frame:x,y;frame:x,y" taps on the 480x800 screen), and writes the
 * last frame to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class GameStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		String name = System.getProperty("start.activity", "GameAct");
		int frames = Integer.getInteger("start.frames", 120);
		String[] touches = System.getProperty("start.touches", "").split(";");
		String png = System.getProperty("start.png", "target/screen.png");

		GameServer server = new GameServer();
		server.start(11011, 18080);
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.peltaria.game.actionsachun2.activity." + name);
			GameHarness game = new GameHarness(cls, System.getProperty("start.phone", "01012345678"));
			int t = 0;
			for (int frame = 0; frame < frames; frame++) {
				while (t < touches.length && touches[t].contains(":") && Integer.parseInt(touches[t].split(":")[0]) == frame) {
					String[] xy = touches[t++].split(":")[1].split(",");
					game.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
				}
				game.frames(1);
			}
			game.savePng(png);
			System.out.println("stage " + game.stage() + ", screen written to " + png);
			if (!System.getProperties().containsKey("start.frames"))
				assertEquals("the logo moves on to the intro", 2, game.stage());
		} finally {
			server.stop();
		}
	}
}
