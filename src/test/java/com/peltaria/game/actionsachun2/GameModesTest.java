package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.data;
import static com.peltaria.game.actionsachun2.GameHarness.proc;
import static com.peltaria.game.actionsachun2.GameHarness.returningPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.ingame.StageIngameSitu;
import com.peltaria.game.actionsachun2.ingame.StageIngameView;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeGBLBonus;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Challenge, bonus game and one-minute mode, from a returning player's saved state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class GameModesTest {

	private static final int YES_X = 120, NO_X = 360, DLG_Y = 552, OK_X = 240;
	private static final IntPredicate ANY = k -> true;

	private GameHarness game;
	/** Kinds of the pairs pair() has matched. */
	private final List<Integer> matched = new ArrayList<>();

	private static GameDataMgr.UserData user() {
		return data().getUserData();
	}

	private static boolean dialogOpen() {
		return !DlgMgr.instance().isEnded();
	}

	/** The game with guide, tutorials and obstacle hints seen, pages 1..pages open and the cookies held. */
	private void start(int pages, int cookies) {
		game = new GameHarness(GameAct.class, "01012345678");
		returningPlayer(true);
		for (int p = 1; p <= pages; p++)
			data().getMapData().setPageOpend(p);
		for (int i = 1; i < 11; i++)
			user().setObsTutorialFlag(i);
		user().addCookie(cookies - user().getCookie());
	}

	/** Through the logo and the intro to the main menu, its buttons slid in. */
	private void menu() {
		game.until(2, 200).tap(240, 400).until(3, 100).frames(60);
	}

	private void toMainMenu(int pages, int cookies) {
		start(pages, cookies);
		menu();
	}

	/** Main menu -> map select (page 1) -> a double tap on map 1..9 -> lobby. */
	private void toLobby(int map) {
		int x = 127 + 110 * ((map - 1) % 3), y = 392 + 110 * ((map - 1) / 3);
		game.tap(100, 320).frames(30).tap(x, y).tap(x, y).until(5, 30);
	}

	/** Runs frames until the current game mode's play has started (the start animation over). */
	private void untilPlaying(int maxFrames) {
		for (int i = 0; i < maxFrames && !(game.stage() == 8 && proc() != null && proc().getState() == StageIngameProc.STATE_RUNNUNG); i++)
			game.frames(1);
		assertEquals(StageIngameProc.STATE_RUNNUNG, proc().getState());
	}

	/** Taps a pair, connectable by the game's own path rule, whose kind is wanted; the kind or -1. */
	private int pair(IntPredicate wanted) throws Exception {
		StageIngameMatrix m = StageIngameMgr.instance().getIngameMatrix();
		for (StageIngameSitu a : m.getAllSitus())
			for (StageIngameSitu b : m.getAllSitus()) {
				if (a == b || !a.isSelectable() || !b.isSelectable() || !a.isOK(b)
						|| !a.getMahjong().isKindNoProblem() || !wanted.test(a.getMahjong().getKind()))
					continue;
				StageIngameMatrix.PathNavigation nav = m.makePathNavigation();
				nav.init(a, b, StageIngameMatrix.PathNavigation.SEARCH_TYPE_PAIR);
				if (nav.isPass()) {
					int kind = a.getMahjong().getKind();
					tap(a);
					tap(b);
					matched.add(kind);
					return kind;
				}
			}
		return -1;
	}

	/** Matches pairs of other kinds (or waits for the reshuffle) until a wanted kind can be matched; its kind. */
	private int pairWorking(IntPredicate wanted, IntPredicate others) throws Exception {
		int kind;
		for (int i = 0; (kind = pair(wanted)) < 0 && i < 30; i++)
			if (pair(others.and(wanted.negate())) < 0)
				game.frames(20);
		return kind;
	}

	/** Matches n pairs of the given kinds. */
	private void pairs(int n, IntPredicate wanted) throws Exception {
		for (int i = 0; i < n; i++)
			assertTrue(pairWorking(wanted, k -> false) >= 0);
	}

	/** How many plain tile kinds the board holds. */
	private static int boardKinds() {
		return (int) Arrays.stream(StageIngameMgr.instance().getIngameMatrix().getAllSitus())
				.filter(s -> s.getMahjong() != null && s.getMahjong().getKind() < 1000)
				.mapToInt(s -> s.getMahjong().getKind()).distinct().count();
	}

	private void tap(StageIngameSitu s) {
		game.tap(StageIngameView.ScreenData.GameTerritory.left + s.getCenterPixelX(),
				StageIngameView.ScreenData.GameTerritory.top + s.getCenterPixelY());
	}

	/** Lets the play clock run out in long steps, then the end animation to the given stage. */
	private void runOut(int stage) {
		for (int i = 0; i < 100 && game.stage() == 8 && proc() != null && proc().getState() == StageIngameProc.STATE_RUNNUNG; i++)
			game.frames(1, 1000);
		game.until(stage, 300);
	}

	// The marked map, a ticket spent, the goal, the reward on the result.
	@Test
	public void challengeSpendsTicketAndPaysRewardOnClear() throws Exception {
		start(3, 1000);
		data().getMapData().setMapPlayed(1);	// the only played map, so the mark falls on it
		data().getMapData().setMapBestScore(1, 100);
		data().getMapData().setMapRank(1, 2);
		user().setItemCount(46, 1);
		menu();

		toLobby(1);
		assertTrue(GameMgr.instance().getChallengeMgr().isChallenge());
		assertEquals(100 + GameMgr.instance().getGameRscMgr().getTryAddScoreRule(2), GameMgr.instance().getChallengeMgr().getGoal());

		game.tap(240, 520).frames(5);
		assertTrue(dialogOpen());
		game.tap(YES_X, DLG_Y).frames(5);
		assertEquals(8, game.stage());
		assertEquals(0, user().getItemCount(46));

		untilPlaying(300);
		pairs(14, ANY);	// map 1: 28 tiles
		game.until(9, 300);
		int earned = data().getCurrentData().getGameScoreData().getCookie();
		assertEquals(1000 + earned + 300, user().getCookie());
		assertFalse(GameMgr.instance().getChallengeMgr().isChallenge());
	}

	// No ticket -> the offer to buy one -> item shop; declining -> normal play.
	@Test
	public void challengeWithoutTicketOffersShopAndDecliningPlaysNormally() {
		start(3, 1000);
		data().getMapData().setMapPlayed(1);
		user().setItemCount(46, 0);
		menu();
		toLobby(1);

		game.tap(240, 520).frames(5).tap(YES_X, DLG_Y).frames(5);
		assertTrue("asks to buy tickets", dialogOpen());
		game.tap(YES_X, DLG_Y).frames(5);
		assertEquals(14, game.stage());

		game.tap(70, 140).until(5, 30).tap(240, 520).frames(5).tap(NO_X, DLG_Y).frames(5);
		assertTrue("asks to play normally", dialogOpen());
		game.tap(YES_X, DLG_Y).frames(5);
		assertEquals(8, game.stage());
		assertEquals(0, data().getCurrentData().getGameMode());
		assertFalse(GameMgr.instance().getChallengeMgr().isExcuted());
	}

	// The seventh letter starts the bonus game; an OUT pair ends it; stage 31 credits.
	@Test
	public void sevenLettersStartBonusGameWhichOutPairEnds() throws Exception {
		start(3, 1000);
		for (int i = 0; i < 6; i++)
			user().setBonusAlphabet(i);
		data().getCurrentData().setBonusMahjongKind(6);	// this run's letter is the last one, C
		data().getMapData().setMapOpend(2);
		menu();
		toLobby(2);
		game.tap(240, 520).until(8, 10);
		untilPlaying(300);

		assertEquals(1206, pairWorking(k -> k == 1206, k -> k < 1000));
		for (int i = 0; i < 7; i++)
			assertFalse("letters spent", user().getBonusAlphabet(i));
		for (int i = 0; i < 600 && !(StageIngameMgr.instance().getGameModeMgr() instanceof StageIngameModeGBLBonus); i++)
			game.frames(1);
		assertEquals(2, data().getCurrentData().getGameMode());
		untilPlaying(300);

		int[] items = new int[5];
		for (int i = 0; i < 5; i++)
			items[i] = user().getItemCount(41 + i);
		matched.clear();
		pairWorking(k -> k >= 1307 && k <= 1309, k -> k != 1306);
		pairWorking(k -> k >= 1301 && k <= 1305, k -> k != 1306);
		ByteArrayOutputStream err = new ByteArrayOutputStream();	// what the game loop prints of an exception
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			assertEquals(1306, pairWorking(k -> k == 1306, k -> k != 1306));
			game.until(31, 30);
		} finally {
			System.setErr(stderr);
		}
		assertFalse(err.toString(), err.toString().contains("Exception"));
		game.tap(430, 750).until(4, 10);	// Menu

		int cookies = 1000;
		int[] itemOf = { 0, 41, 44, 45, 42, 43 };	// kinds 1301..1305: eraser, hint, shuffle, clock, bomb
		for (int k : matched)
			if (k >= 1307)
				cookies += k - 1306;
			else if (k <= 1305)
				items[itemOf[k - 1300] - 41]++;
		assertEquals(cookies, user().getCookie());
		for (int i = 0; i < 5; i++)
			assertEquals(items[i], user().getItemCount(41 + i));
	}

	// The bonus game's end: the time running out also ends it at stage 31, not game over.
	@Test
	public void bonusGameEndsAtResultWhenTimeRunsOut() throws Exception {
		start(3, 1000);
		data().getMapData().setMapOpend(2);
		menu();
		toLobby(2);
		game.tap(240, 520).until(8, 10);
		untilPlaying(300);
		StageIngameMgr.instance().modeChangeStart(2);
		game.frames(2);
		untilPlaying(300);

		matched.clear();
		pairWorking(k -> k >= 1307 && k <= 1309, k -> k != 1306);
		runOut(31);
		assertEquals(1000 + matched.stream().filter(k -> k >= 1307).mapToInt(k -> k - 1306).sum(), user().getCookie());
	}

	// The lock until 20 pages are open; the boosts; short of cookies -> charge.
	@Test
	public void oneMinuteLockedUntilTwentyPagesAndBoostsAskToCharge() {
		toMainMenu(19, 120);
		game.tap(160, 520).frames(5);
		assertEquals(3, game.stage());
		assertTrue("lock message", dialogOpen());
		game.tap(OK_X, DLG_Y).frames(5);

		data().getMapData().setPageOpend(20);
		game.tap(70, 140).until(2, 30).tap(240, 400).until(3, 30).frames(60);
		game.tap(160, 520).frames(5);
		assertEquals(6, game.stage());
		assertEquals(1, data().getCurrentData().getGameMode());

		game.tap(99, 374).tap(239, 374).tap(379, 374);
		assertTrue(data().getCurrentData().getfeverStart());
		assertEquals(5, data().getCurrentData().getOneMinuteModeBonusTime());
		assertFalse(data().getCurrentData().getComboGageMax());
		assertTrue("쿠키가 부족합니다. 충전하시겠습니까?", dialogOpen());
		game.tap(YES_X, DLG_Y).frames(5);
		assertEquals(15, game.stage());
		assertEquals("nothing charged yet", 120, user().getCookie());
	}

	// The boost balance: reserved on toggle, refunded on untoggle, charged at start, one game only.
	@Test
	public void boostsAreChargedAtStartAndLastOneGame() throws Exception {
		toMainMenu(20, 120);
		game.tap(160, 520).until(6, 5);
		game.tap(239, 534).tap(239, 374);	// 4 kinds, +5 s: 20 left
		game.tap(99, 374);
		assertTrue(dialogOpen());
		game.tap(NO_X, DLG_Y).frames(5);
		assertEquals(6, game.stage());
		assertFalse(data().getCurrentData().getfeverStart());
		game.tap(239, 374).tap(99, 374);	// +5 s off, fever on: still 20 left
		game.tap(240, 700).until(8, 5);
		assertEquals(20, user().getCookie());
		untilPlaying(300);
		assertEquals(60000, StageIngameMgr.instance().getIngameData().getMapTime());
		assertEquals(4, boardKinds());

		game.tap(425, 60).frames(5).tap(240, 475).frames(5).tap(YES_X, DLG_Y).until(3, 30).frames(60);
		game.tap(160, 520).until(6, 5).tap(240, 700).until(8, 5);
		assertEquals(20, user().getCookie());
		assertFalse(data().getCurrentData().getfeverStart());
		untilPlaying(300);
		assertEquals(5, boardKinds());
	}

	// A boost chosen, then left for the shop, is neither charged nor given on the way back.
	@Test
	public void boostsLeftForTheShopAreDropped() throws Exception {
		toMainMenu(20, 120);
		game.tap(160, 520).until(6, 5).tap(99, 374);	// fever on
		game.tap(160, 140).until(24, 5).tap(70, 140).until(6, 5);
		game.tap(240, 700).until(8, 5);
		assertEquals(120, user().getCookie());
		assertFalse(data().getCurrentData().getfeverStart());
	}

	// The 60 s game, its specials and cooldowns, the result with the bests saved.
	@Test
	public void oneMinuteGameEndsInResultWithBestsSaved() throws Exception {
		toMainMenu(20, 100);
		user().setItemCount(44, 2);
		game.tap(160, 520).until(6, 5).tap(240, 700).until(8, 5);
		untilPlaying(300);
		assertEquals(60000, StageIngameMgr.instance().getIngameData().getMapTime());

		pairs(10, k -> k < 1000);
		int specials = 0;
		for (StageIngameSitu s : StageIngameMgr.instance().getIngameMatrix().getAllSitus())
			if (s.getMahjong() != null && s.getMahjong().getKind() >= 1400 && s.getMahjong().getKind() <= 1428)
				specials++;
		assertEquals("the tenth pair makes a special pair", 2, specials);

		game.tap(287, 760).frames(20).tap(287, 760).frames(5);
		assertEquals("hint cooling down", 1, user().getItemCount(44));
		game.frames(10, 1000).tap(287, 760);
		assertEquals(0, user().getItemCount(44));

		runOut(22);
		GameDataMgr.CurrentData.ScoreData score = data().getCurrentData().getGameScoreData();
		int total = score.getComboMax() + score.getScore();
		assertTrue(total > 0);
		assertEquals(100 + score.getCookie(), user().getCookie());
		data().getOneMinute().load();
		assertEquals(total, data().getOneMinute().getDayScore());
		assertEquals(total, data().getOneMinute().getWeekScore());
		assertEquals(total, data().getOneMinute().getAllScore());

		game.frames(40);
		assertEquals("scores revealed", true, GameHarness.field(GameMgr.instance().getCurrStage(), "appear3rd"));
		while (dialogOpen())	// the new best's mission reward boxes
			game.openBox();
		game.tap(250, 545).until(21, 10);	// Rank, added after the reveal
	}

	// The bests at load: day and week bests from an earlier day or week are dropped.
	@Test
	public void oneMinuteBestsResetByDayAndWeekAtLoad() {
		start(3, 0);
		long now = Calendar.getInstance().getTimeInMillis(), day = 24 * 3600 * 1000L;
		GameDataMgr.OneMinuteData bests = data().getOneMinute();

		saveBests(2, now, now, now);
		bests.load();
		assertEquals(5000, bests.getAllScore());
		assertEquals(4000, bests.getWeekScore());
		assertEquals(3000, bests.getDayScore());

		saveBests(2, now - 400 * day, now - 7 * day, now - day);
		bests.load();
		assertEquals(5000, bests.getAllScore());
		assertEquals(0, bests.getWeekScore());
		assertEquals(0, bests.getDayScore());

		saveBests(1, now, now, now);	// version 1 held the scores plain
		bests.load();
		assertEquals(5000, bests.getAllScore());
		assertEquals(3000, bests.getDayScore());
	}

	private static void saveBests(int version, long all, long week, long today) {
		SharedPreferences pref = GameMgr.instance().getGameAct().getSharedPreferences("actionsachun_oneminute", Context.MODE_PRIVATE);
		boolean plain = version == 1;
		pref.edit().putInt("key_version", version)
				.putInt("key_bestscore_all", plain ? 5000 : data().getEncoder().encode(5000))
				.putInt("key_bestscore_week", plain ? 4000 : data().getEncoder().encode(4000))
				.putInt("key_bestscore_day", plain ? 3000 : data().getEncoder().encode(3000))
				.putLong("key_time_all", all).putLong("key_time_week", week).putLong("key_time_day", today).commit();
	}
}
