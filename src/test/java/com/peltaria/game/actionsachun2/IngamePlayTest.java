package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.data;
import static com.peltaria.game.actionsachun2.GameHarness.field;
import static com.peltaria.game.actionsachun2.GameHarness.proc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.ingame.StageIngameCombo;
import com.peltaria.game.actionsachun2.ingame.StageIngameFever;
import com.peltaria.game.actionsachun2.ingame.StageIngameMahjong;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.ingame.StageIngameSitu;
import com.peltaria.game.actionsachun2.ingame.StageIngameTimer;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.obs.ObsBase;
import com.peltaria.game.actionsachun2.obs.ObsMgr;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Normal play: a returning player goes through the front end into a map and plays it
 * by taps on the board and the item bar; the board is random, so the pairs to tap are read from
 * the matrix. Then the rules: the path rule and the grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class IngamePlayTest {

	/** Item bar slot centres: 5 slots of 93 px, centred in the bar at y 720-800. */
	private static final int ITEM_Y = 760, ERASER = 55, CLOCK = 148, BOMB = 241, HINT = 334, SHUFFLE = 427;

	private GameHarness game;

	/** The device plays the game's sounds, so that the music it picks can be seen. */
	@Before
	public void sound() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** A returning player (guide, tutorials and obstacles seen, hourly bonus taken) with mapId open. */
	private GameDataMgr returningPlayer(int mapId) {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr data = GameHarness.returningPlayer(true);
		for (int type = ObsMgr.ObsObjType.FLOWER; type <= ObsMgr.ObsObjType.SLIME; type++)
			data.getUserData().setObsTutorialFlag(type);
		int page = (mapId - 1) / 9 + 1;
		data.getOptionData().setCurrentPage(page);
		for (int p = 1; p < page; p++)
			data.getMapData().setPageClearType(p, 1);
		data.getMapData().setPageOpend(page);
		data.getMapData().setMapOpend(mapId);
		return data;
	}

	/** Logo, intro tap, main menu "normal", a double tap on the map, lobby start. */
	private void enterMap(int mapId) {
		game.frames(30, 100).until(2, 20).tap(240, 400).until(3, 10).frames(16).tap(150, 330).until(4, 10);
		int slot = (mapId - 1) % 9;
		int x = 127 + 110 * (slot % 3), y = 392 + 110 * (slot / 3);
		game.tap(x, y).tap(x, y).until(5, 10).frames(5).tap(240, 520).until(8, 10);
	}

	/** A returning player enters mapId and frames run until the start animation is over and the clock runs. */
	private void play(int mapId) {
		returningPlayer(mapId);
		enterMap(mapId);
		untilRunning();
	}

	private int untilRunning() {
		int n = 0;
		for (; n < 400 && proc().getState() != StageIngameProc.STATE_RUNNUNG; n++)
			game.frames(1);
		assertEquals(StageIngameProc.STATE_RUNNUNG, proc().getState());
		return n;
	}

	private static StageIngameMatrix matrix() {
		return StageIngameMgr.instance().getIngameMatrix();
	}

	private static GameDataMgr.CurrentData.ScoreData score() {
		return StageIngameMgr.instance().getIngameData().getScoreData();
	}

	private static int remain() {
		return StageIngameMgr.instance().getIngameData().getRemainCountMahjong();
	}

	private static boolean connects(StageIngameSitu a, StageIngameSitu b) throws Exception {
		StageIngameMatrix.PathNavigation nav = matrix().makePathNavigation();
		nav.init(a, b, StageIngameMatrix.PathNavigation.SEARCH_TYPE_PAIR);
		return nav.isPass();
	}

	/** Two same-kind plain tiles that the game's path code does (or does not) connect, or null. */
	private static StageIngameSitu[] findPair(boolean connected) throws Exception {
		StageIngameSitu[] all = matrix().getAllSitus();
		for (int i = 0; i < 72; i++)
			for (int j = i + 1; j < 72; j++)
				if (all[i].isSelectable() && all[j].isSelectable() && all[i].isOK(all[j])
						&& all[i].getMahjong().isKindNoProblem() && connects(all[i], all[j]) == connected)
					return new StageIngameSitu[] { all[i], all[j] };
		return null;
	}

	private void tapSitu(StageIngameSitu s) {
		game.tap(4 + 52 * s.getX() + 26, 212 + 60 * s.getY() + 30);
	}

	private void tapPair(StageIngameSitu[] p) {
		tapSitu(p[0]);
		tapSitu(p[1]);
	}

	/** A connectable pair, waiting for the game's own reshuffle (every 15 frames) when none is left. */
	private StageIngameSitu[] connectedPair() throws Exception {
		StageIngameSitu[] p = findPair(true);
		if (p == null && remain() > 2) {
			game.frames(16);
			p = findPair(true);
		}
		return p;
	}

	/** Taps a connectable pair; false when none is left. */
	private boolean matchPair() throws Exception {
		StageIngameSitu[] p = connectedPair();
		if (p != null)
			tapPair(p);
		return p != null;
	}

	/** Matches pairs until the board is cleared; returns the number of pairs. */
	private int clearBoard() throws Exception {
		int pairs = 0;
		for (int i = 0; i < 100 && game.stage() == 8 && proc().getState() == StageIngameProc.STATE_RUNNUNG; i++) {
			if (matchPair())
				pairs++;
			else
				game.frames(20);
		}
		return pairs;
	}

	/** The menu button and the MENU key pause the game; continue, then quit to the main menu. */
	@Test
	public void pauseMenu() throws Exception {
		play(1);
		StageIngameTimer timer = proc().getIngameTimer();
		game.tap(420, 60);
		assertTrue("menu open", proc().isMenuOpen());
		long left = timer.getRemainTime();
		game.frames(50);
		assertEquals("the clock stands while the menu is open", left, timer.getRemainTime());
		game.tap(240, 325);
		assertFalse("continue closes it", proc().isMenuOpen());
		game.frames(50);
		assertTrue("the clock runs again", timer.getRemainTime() < left);

		game.key(KeyEvent.KEYCODE_MENU);
		assertTrue(proc().isMenuOpen());
		game.tap(240, 475).tap(360, yesNoY());
		assertFalse("No on the quit question goes on playing", proc().isMenuOpen());
		assertEquals(8, game.stage());

		game.key(KeyEvent.KEYCODE_MENU).tap(240, 475).tap(120, yesNoY());
		game.until(3, 20);
	}

	/** Yes/No sit 362 px below the top of the common dialog, which is centred on the screen. */
	private static int yesNoY() {
		return 400 - GameMgr.instance().getPregameRscMgr().getDialogRsc().imgCommonBG.getBmp().getHeight() / 2 + 362;
	}

	/**
	 * Map 1 is played to the end by taps on pairs; the clear result saves the best
	 * score and grade, opens the next map; Next plays it.
	 */
	@Test
	public void playMapToClearResult() throws Exception {
		play(1);
		assertEquals(1, StageIngameMgr.instance().getIngameData().getMapID());
		assertEquals("28 tiles of shape 1", 28, remain());
		assertEquals("no bonus letter on map 1", 0, countKinds(1200, 1206));
		assertEquals(14, clearBoard());
		assertEquals(0, remain());
		assertEquals(14, score().getPairCount());
		assertTrue(score().getScore() >= 140);
		game.until(9, 200).frames(60);
		Object result = GameMgr.instance().getCurrStage();
		assertEquals("grade and score revealed", true, field(result, "appear3rd"));
		assertEquals("grade sound played", -1L, field(result, "effectSoundStartTime"));
		GameDataMgr.CurrentData.ScoreData sd = data().getCurrentData().getGameScoreData();
		int total = sd.getComboMax() + sd.getScore() + (int) (sd.getRemainTime() / 100);
		assertTrue("time left is counted", sd.getRemainTime() > 0);
		GameDataMgr.MapData maps = data().getMapData();
		assertTrue(maps.getMapPlayed(1));
		assertEquals(total, maps.getMapBestScore(1));
		assertEquals(expectedGrade(1, total), maps.getMapRank(1));
		assertTrue("next map opened", maps.getMapOpend(2));
		maps.setMapBestScore(1, 0);
		maps.load();
		assertEquals("map data saved", total, maps.getMapBestScore(1));

		game.tap(420, 750).until(8, 10);
		assertEquals(2, data().getOptionData().getCurrentMapID());
		untilRunning();
		assertEquals(2, StageIngameMgr.instance().getIngameData().getMapID());
		assertEquals("map 2 hides one bonus letter pair", 2, countKinds(1200, 1206));
	}

	private static int countKinds(int from, int to) {
		int n = 0;
		for (StageIngameSitu s : matrix().getAllSitus())
			if (s.getMahjong() != null && s.getMahjong().getKind() >= from && s.getMahjong().getKind() <= to)
				n++;
		return n;
	}

	private static int expectedGrade(int mapId, int total) {
		int[] level = GameMgr.instance().getGameRscMgr().getMapDataBase(mapId).getLevelScore();
		int grade = 0;
		while (grade < 7 && level[grade + 1] <= total)
			grade++;
		return grade;
	}

	/** The time runs out: game over, nothing saved; Menu goes back to map select. */
	@Test
	public void gameOverOnTimeout() throws Exception {
		play(1);
		matchPair();
		game.frames(70, 1000).until(10, 50);
		assertEquals(0, data().getMapData().getMapBestScore(1));
		assertFalse(data().getMapData().getMapOpend(2));
		game.frames(30).tap(325, 750).until(4, 10);
	}

	/** By touch: a near miss still pairs; a same-kind tile that does not connect takes the selection. */
	@Test
	public void pairByTouch() throws Exception {
		play(1);
		int left = remain();
		StageIngameSitu[] p = connectedPair();
		tapSitu(p[0]);
		assertEquals(p[0], matrix().getCurrSelected());
		// 10 px into the cell left of the partner: the tolerant hit boxes find a connecting tile.
		game.tap(4 + 52 * p[1].getX() - 10, 212 + 60 * p[1].getY() + 30);
		assertEquals(left - 2, remain());
		assertNull(p[0].getMahjong());
		assertEquals(StageIngameSitu.STATE_DESTORIED, p[0].getState());
		assertNull(matrix().getCurrSelected());

		StageIngameSitu[] far = findPair(false);
		if (far != null) {
			tapPair(far);
			assertEquals("no path: nothing removed", left - 2, remain());
			assertEquals("the second tile is now selected", far[1], matrix().getCurrSelected());
		}
	}

	/** The clock runs from the map time (with the time skin's bonus) once started; the last quarter switches the BGM. */
	@Test
	public void timer() throws Exception {
		returningPlayer(1).getUserData().setCurrTimeSkin(1);
		enterMap(1);
		untilRunning();
		StageIngameTimer timer = proc().getIngameTimer();
		long mapTime = StageIngameMgr.instance().getIngameData().getMapTime();
		assertEquals("(limit 620 + time skin #2: 30) x 100 ms", 65000, mapTime);
		assertEquals(mapTime, timer.getAllMapTime());
		long start = timer.getRemainTime();
		assertTrue(start <= mapTime && start > mapTime - 200);
		game.frames(100);
		assertEquals(start - 3000, timer.getRemainTime(), 100);
		assertEquals(2, GameMgr.instance().getSoundMgr().getBGMType());
		game.frames(48, 1000);
		assertTrue(timer.isNotime());
		assertEquals("emergency BGM", 7, GameMgr.instance().getSoundMgr().getBGMType());
		assertEquals(8, game.stage());
	}

	/** Pairs within 2 s chain a combo that raises the pair score; a pause breaks it. */
	@Test
	public void combo() throws Exception {
		play(1);
		StageIngameCombo combo = StageIngameMgr.instance().getIngameCombo();
		matchPair();
		assertEquals("the first pair only opens the window", 0, combo.getCount());
		assertEquals(10, score().getScore());
		matchPair();
		assertEquals(1, combo.getCount());
		assertEquals("10 + (1 x 10 + 10)", 30, score().getScore());
		matchPair();
		assertEquals(2, combo.getCount());
		assertEquals("the peak is recorded", 2, score().getComboMax());
		game.frames(70);
		assertEquals("the window closed", 0, combo.getCount());
		matchPair();
		assertEquals("a late pair only re-opens it", 0, combo.getCount());
	}

	/** Five counted combos fill the fever gauge; fever adds its level to the combo and ends. */
	@Test
	public void fever() throws Exception {
		play(1);
		StageIngameFever fever = StageIngameMgr.instance().getIngameFever();
		StageIngameCombo combo = StageIngameMgr.instance().getIngameCombo();
		for (int i = 0; i < 5; i++)
			matchPair();
		assertFalse(fever.isFever());
		matchPair();
		assertTrue("fever after 5 combos", fever.isFever());
		assertEquals(1, fever.getLevel());
		assertEquals(3, GameMgr.instance().getSoundMgr().getBGMType());
		int c = combo.getCount();
		matchPair();
		assertEquals("combo + 1 + fever level", c + 2, combo.getCount());
		game.frames(60, 100);
		assertFalse("fever over after 5 s", fever.isFever());
		assertEquals(0, fever.getLevel());
		assertEquals(2, GameMgr.instance().getSoundMgr().getBGMType());
	}

	/** The five items from the bar, each used once (held counts 41-45 saved at once). */
	@Test
	public void items() throws Exception {
		play(1);
		GameDataMgr.UserData user = data().getUserData();
		for (int id = 41; id <= 45; id++)
			assertEquals("a new player holds one of each", 1, user.getItemCount(id));

		// eraser: the next tile and a same-kind partner go, whatever the path
		game.tap(ERASER, ITEM_Y);
		assertTrue(matrix().getEraserFlag());
		StageIngameSitu[] far = findPair(false);
		StageIngameSitu t = far != null ? far[0] : connectedPair()[0];
		int left = remain();
		tapSitu(t);
		assertEquals(left - 2, remain());
		assertNull(t.getMahjong());
		assertFalse(matrix().getEraserFlag());
		assertEquals(0, user.getItemCount(41));

		// clock: +30 s, kept within the map time
		game.frames(100);
		StageIngameTimer timer = proc().getIngameTimer();
		long before = timer.getRemainTime();
		game.tap(CLOCK, ITEM_Y).frames(40);
		assertTrue(timer.getRemainTime() > before);
		assertTrue(timer.getRemainTime() <= timer.getAllMapTime());
		assertEquals(0, user.getItemCount(42));

		// bomb: frozen tiles thaw
		matrix().freezeRandomMahjong(2, 60000);
		assertTrue(countState(StageIngameMahjong.MahjongStateBase.STATE_FREEZE) > 0);
		game.tap(BOMB, ITEM_Y).frames(150);
		assertEquals(0, countState(StageIngameMahjong.MahjongStateBase.STATE_FREEZE));
		assertEquals(0, user.getItemCount(43));

		// hint: up to 3 connectable pairs light up
		game.frames(20).tap(HINT, ITEM_Y);
		int hinted = countHinted();
		assertTrue("hinted " + hinted, hinted >= 2 && hinted <= 6 && hinted % 2 == 0);
		assertEquals(0, user.getItemCount(44));

		// shuffle: the same tiles in other places
		int[] kinds = kinds();
		game.frames(20).tap(SHUFFLE, ITEM_Y);
		int[] after = kinds();
		assertFalse(Arrays.equals(kinds, after));
		Arrays.sort(kinds);
		Arrays.sort(after);
		assertTrue(Arrays.equals(kinds, after));
		assertEquals(0, user.getItemCount(45));

		// none left: the slot does nothing
		game.frames(20).tap(ERASER, ITEM_Y);
		assertFalse(matrix().getEraserFlag());
		user.setItemCount(44, 7);
		user.load();
		assertEquals("counts were saved", 0, user.getItemCount(44));
	}

	private static int countState(short state) {
		int n = 0;
		for (StageIngameSitu s : matrix().getAllSitus())
			if (s.getMahjong() != null && s.getState() == StageIngameSitu.STATE_NORMAL && s.getMahjong().getState() == state)
				n++;
		return n;
	}

	private static int countHinted() throws Exception {
		int n = 0;
		for (StageIngameSitu s : matrix().getAllSitus())
			if (s.getMahjong() != null) {
				Object behaviour = field(s.getMahjong(), StageIngameMahjong.class, "behaviour");
				Method m = behaviour.getClass().getMethod("getHintFlag");
				m.setAccessible(true);
				if ((Boolean) m.invoke(behaviour))
					n++;
			}
		return n;
	}

	private static int[] kinds() {
		int[] k = new int[72];
		for (int i = 0; i < 72; i++) {
			StageIngameMahjong m = matrix().getSitu(i).getMahjong();
			k[i] = m == null ? -1 : m.getKind();
		}
		return k;
	}

	/** Point, multiply, cookie, fake and fever tiles act as coded; a block breaks after 3 touches. */
	@Test
	public void specialTiles() throws Exception {
		play(100);
		StageIngameCombo combo = StageIngameMgr.instance().getIngameCombo();

		int s0 = score().getScore();
		matchSpecial(1423);
		assertEquals("+4000 over the pair score", s0 + combo.getCount() * 10 + 10 + 4000, score().getScore());

		s0 = score().getScore();
		matchSpecial(1403);
		assertEquals("x5", s0 + (combo.getCount() * 10 + 10) * 5, score().getScore());

		int cookies = score().getCookie();
		matchSpecial(1101);
		assertEquals("+2 cookies", cookies + 2, score().getCookie());

		s0 = score().getScore();
		int left = remain();
		matchSpecial(1500);
		assertEquals("a fake pair scores nothing", s0, score().getScore());
		assertEquals("and does not count as tiles", left, remain());

		matchSpecial(StageIngameMahjong.KIND_SP_MAHJONG_FEVER);
		assertTrue("the fever tile starts fever", StageIngameMgr.instance().getIngameFever().isFever());

		StageIngameSitu block = null;
		for (StageIngameSitu s : matrix().getAllSitus())
			if (s.getState() == StageIngameSitu.STATE_BLOCK)
				block = s;
		assertNotNull("shape 5 has block cells", block);
		for (int i = 0; i < 3; i++)
			tapSitu(block);
		game.frames(110);
		assertNull("the block is gone", block.getMahjong());
		assertEquals(StageIngameSitu.STATE_DESTORIED, block.getState());
	}

	/** Turns a connectable pair into the given kind and taps it. */
	private void matchSpecial(int kind) throws Exception {
		StageIngameSitu[] p = connectedPair();
		p[0].getMahjong().changeKind(kind);
		p[1].getMahjong().changeKind(kind);
		tapPair(p);
		assertNull(p[0].getMahjong());
	}

	/** Matching a gift box pair rolls a reward and applies it. */
	@Test
	public void giftBox() throws Exception {
		play(1);
		StageIngameSitu[] p = connectedPair();
		p[0].getMahjong().changeKind(StageIngameMahjong.KIND_GIFT_BOX);
		p[1].getMahjong().changeKind(StageIngameMahjong.KIND_GIFT_BOX);
		int missions = giftMissions();
		tapPair(p);
		assertTrue("the box opens", giftBoxRunning());
		game.frames(60);
		int reward = score().getScore() - 10 + score().getCookie() + giftMissions() - missions;
		assertTrue("a reward was applied", reward > 0);
	}

	private static boolean giftBoxRunning() throws Exception {
		return (Integer) field(StageIngameMgr.instance().getIngameGifBox(), "state") == 1;
	}

	private static int giftMissions() {
		int n = 0;
		for (int type = 23; type <= 27; type++)
			n += data().getMissionData().getMissions().get(type).getValue();
		return n;
	}

	/** On map 10 a flower comes after 10 s; the bomb removes it and it is counted. */
	@Test
	public void obstacles() throws Exception {
		play(10);
		ObsMgr obs = StageIngameMgr.instance().getObsMgr();
		assertTrue(obs.getObss().isEmpty());
		for (int i = 0; i < 150 && obs.getObss().isEmpty(); i++)
			game.frames(1, 100);
		assertTrue("not before 10 s", proc().getIngameTimer().getPssedTime() >= 10000);
		assertEquals(1, obs.getObss().size());
		ObsBase flower = obs.getObss().getFirst();
		assertEquals(ObsMgr.ObsObjType.FLOWER, flower.getType());
		assertTrue(flower.isRunnging());
		game.frames(40).tap(BOMB, ITEM_Y).frames(150);
		assertFalse(flower.isRunnging());
		assertTrue(obs.getObss().isEmpty());
		assertTrue("cut flowers are counted", score().getObsTerminatedCounts()[ObsMgr.ObsObjType.FLOWER] > 0);
	}

	/** A boss map (every 9th) plays its intro before the clock starts; a boss comes. */
	@Test
	public void bossMap() throws Exception {
		returningPlayer(9);
		enterMap(9);
		assertTrue(StageIngameMgr.instance().getIngameData().isBossMap());
		int intro = untilRunning();
		assertTrue("boss intro before the clock", intro > 30);
		assertEquals(StageIngameMgr.instance().getIngameData().getMapTime(), proc().getIngameTimer().getRemainTime(), 100);
		ObsMgr obs = StageIngameMgr.instance().getObsMgr();
		for (int i = 0; i < 150 && obs.getObss().isEmpty(); i++)
			game.frames(1, 100);
		assertEquals(ObsMgr.ObsObjType.GOBLIN, obs.getObss().getFirst().getType());
	}

	/** On a regen map matched cells fill again after 1 s per tile on screen. */
	@Test
	public void regenMap() throws Exception {
		play(22);
		assertTrue(StageIngameMgr.instance().getIngameData().isRegenMap());
		assertEquals("two boards of shape 3", 72, remain());
		StageIngameSitu[] p = connectedPair();
		tapPair(p);
		assertEquals(70, remain());
		assertEquals(StageIngameSitu.STATE_REGEN, p[0].getState());
		game.frames(20, 1000);
		assertEquals(StageIngameSitu.STATE_REGEN, p[0].getState());
		game.frames(20, 1000);
		assertEquals(StageIngameSitu.STATE_NORMAL, p[0].getState());
		assertNotNull(p[0].getMahjong());
		assertTrue(p[0].getMahjong().isKindNoProblem());
	}

	/** The path rule: at most two turns, through empty or destroyed cells only, inside the grid. */
	@Test
	public void pathRule() throws Exception {
		game = new GameHarness(GameAct.class, "01012345678");
		fullBoard();
		assertTrue("neighbours", path(2, 2, 3, 2));
		assertFalse("a tile between", path(2, 2, 4, 2));
		set(StageIngameSitu.STATE_NONE, 3, 2, 4, 2);
		assertTrue("straight", path(2, 2, 5, 2));
		set(StageIngameSitu.STATE_NONE, 5, 2, 5, 3);
		assertTrue("one turn", path(2, 2, 5, 4));
		assertEquals("route: start, corner, goal", matrix().getSitu(5, 2), route(2, 2, 5, 4)[1]);

		fullBoard();
		set(StageIngameSitu.STATE_NONE, 3, 2, 3, 3, 3, 4, 4, 4);
		assertTrue("two turns inside (Z)", path(2, 2, 5, 4));
		fullBoard();
		set(StageIngameSitu.STATE_NONE, 2, 1, 3, 1, 4, 1, 5, 1);
		assertTrue("two turns outside (U)", path(2, 2, 5, 2));
		assertEquals(4, route(2, 2, 5, 2).length);

		fullBoard();
		set(StageIngameSitu.STATE_NONE, 2, 1, 3, 1, 4, 1, 4, 2, 4, 3, 4, 4, 4, 5, 5, 5);
		assertFalse("three turns", path(2, 2, 6, 5));
		set(StageIngameSitu.STATE_NONE, 3, 2);
		assertTrue("two turns again", path(2, 2, 6, 5));

		fullBoard();
		set(StageIngameSitu.STATE_NONE, 3, 2);
		set(StageIngameSitu.STATE_BLOCK, 4, 2);
		assertFalse("a block stops it", path(2, 2, 5, 2));
		set(StageIngameSitu.STATE_DESTORIED, 4, 2);
		assertTrue("a matched-away cell lets it through", path(2, 2, 5, 2));

		fullBoard();
		set(StageIngameSitu.STATE_NONE, 1, 3, 1, 4, 1, 5);
		assertTrue(path(0, 3, 0, 5));
		set(StageIngameSitu.STATE_NORMAL, 1, 4);
		assertFalse("no way round outside the grid", path(0, 3, 0, 5));
	}

	private static void fullBoard() {
		for (StageIngameSitu s : matrix().getAllSitus())
			s.setState(StageIngameSitu.STATE_NORMAL);
	}

	private static void set(short state, int... xy) {
		for (int i = 0; i < xy.length; i += 2)
			matrix().getSitu(xy[i], xy[i + 1]).setState(state);
	}

	private static boolean path(int x1, int y1, int x2, int y2) throws Exception {
		return connects(matrix().getSitu(x1, y1), matrix().getSitu(x2, y2));
	}

	private static StageIngameSitu[] route(int x1, int y1, int x2, int y2) throws Exception {
		StageIngameMatrix.PathNavigation nav = matrix().makePathNavigation();
		nav.init(matrix().getSitu(x1, y1), matrix().getSitu(x2, y2), StageIngameMatrix.PathNavigation.SEARCH_TYPE_PAIR);
		assertTrue(nav.isPass());
		return nav.getRoute().toArray(new StageIngameSitu[0]);
	}

	/**
	 * The grade: the highest threshold at or under max combo + score + time left / 100;
	 * the best score and grade are kept only when beaten; under the clear level the next map stays shut.
	 */
	@Test
	public void gradeFromThresholds() {
		GameDataMgr.MapData maps = returningPlayer(91).getMapData();
		assertEquals("page 11 asks for grade 1", 1, GameMgr.instance().getGameRscMgr().getMapDataBase(91).getClearLevel());

		result(91, level(91, 1) - 1);
		assertEquals(0, maps.getMapRank(91));
		assertFalse("grade 0 keeps map 92 shut", maps.getMapOpend(92));
		result(92, level(92, 4));
		assertEquals(4, maps.getMapRank(92));
		assertEquals(level(92, 4), maps.getMapBestScore(92));
		assertTrue(maps.getMapOpend(93));
		result(92, level(92, 5) - 1);
		assertEquals(4, maps.getMapRank(92));
		result(92, level(92, 2));
		assertEquals("a lower score keeps the best grade", 4, maps.getMapRank(92));
		assertEquals(level(92, 5) - 1, maps.getMapBestScore(92));
		result(93, level(93, 7) + 1000);
		assertEquals(7, maps.getMapRank(93));
	}

	private static int level(int mapId, int grade) {
		return GameMgr.instance().getGameRscMgr().getMapDataBase(mapId).getLevelScore()[grade];
	}

	/** Enters the clear result for mapId with a game that totals the given score. */
	private void result(int mapId, int total) {
		GameDataMgr.OptionData option = GameMgr.instance().getGameDataMgr().getOptionData();
		option.setCurrentPage((mapId - 1) / 9 + 1);
		option.setCurrentMapID(mapId);
		GameDataMgr.CurrentData.ScoreData sd = GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
		sd.init();
		sd.setComboMax(3);
		sd.setRemainTime(599);
		sd.setScore(total - 3 - 5);
		GameMgr.instance().goNextStage(9);
		game.frames(2);
		GameMgr.instance().goNextStage(4);
		game.frames(2);
	}
}
