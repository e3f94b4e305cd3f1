package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.dialogText;
import static com.peltaria.game.actionsachun2.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start and the front end from GameAct: logo, intro, first-run guide and tutorial, main menu,
 * map select, lobby start, the stage stack's Back buttons, the exit confirm and the save data a
 * restart reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class FrontEndTest {

	private GameHarness game;

	/** The game's option data (current map, guide flag). */
	private static GameDataMgr.OptionData option() {
		return GameMgr.instance().getGameDataMgr().getOptionData();
	}

	/** Launches GameAct and lets the logo run past its 2900 ms. */
	private void launchToIntro() {
		game = new GameHarness(GameAct.class, "01012345678");
		game.frames(10, 300).until(2, 5);
	}

	/** A first run from the intro: the guide's shortest way (No, Confirm, Confirm) and the tutorial dialogs. */
	private void firstRunToMainMenu() {
		launchToIntro();
		game.tap(240, 400).until(23, 5);
		game.tap(380, 555).tap(240, 555).tap(240, 555);
		closeDialogs();
		game.until(3, 5).frames(15); // the mode buttons slide in
	}

	/** Taps the open dialogs' buttons until none is left: a tutorial page's (390,755), a confirm's OK (240,552). */
	private void closeDialogs() {
		for (int i = 0; i < 12 && !DlgMgr.instance().isEnded(); i++) {
			game.tap(390, 755);
			if (!DlgMgr.instance().isEnded())
				game.tap(240, 552);
		}
		assertTrue("dialogs closed", DlgMgr.instance().isEnded());
	}

	/** Answers the exit confirm with the given button and runs the tasks that follow on the main looper. */
	private void answerExit(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		game.frames(10);
	}

	/** The guide stage's page (StagePregameGuide.PAGE_NUMBER_*). */
	private static int guidePage() {
		return (Integer) field(GameMgr.instance().getCurrStage(), "pageIdx");
	}

	/** The launch shows the company logo, which ignores touches and gives way to the intro after 2900 ms. */
	@Test
	public void launchShowsLogoThenIntro() {
		game = new GameHarness(GameAct.class, "01012345678");
		assertEquals(1, game.stage());
		game.tap(240, 400).frames(80);
		assertEquals("logo before 2900 ms", 1, game.stage());
		game.frames(15);
		assertEquals("intro", 2, game.stage());
	}

	/** On a first run the intro leads to the guide; its pages end in tutorial steps 1-2 and the main menu. */
	@Test
	public void firstRunGuideLeadsToMainMenu() throws Exception {
		launchToIntro();
		assertFalse(option().isGuidePlay());
		game.tap(240, 400);
		assertEquals("guide", 23, game.stage());
		game.tap(140, 555);
		assertEquals("Yes: how-to pages", 6, guidePage());
		game.tap(380, 555).tap(140, 555); // Next, Prev
		for (int i = 0; i < 6; i++)
			game.tap(380, 555);
		assertEquals("on the last how-to page", 6, guidePage());
		game.tap(380, 555);
		assertEquals("one more?", 1, guidePage());
		game.tap(140, 555);
		assertEquals("Yes: how-to again from its first page", 6, guidePage());
		for (int i = 0; i < 7; i++)
			game.tap(380, 555);
		game.tap(380, 555);
		assertEquals("No: ready", 2, guidePage());
		game.tap(240, 555);
		assertEquals("get item", 3, guidePage());
		game.tap(240, 555).frames(2);
		assertTrue("guide flag", option().isGuidePlay());
		assertFalse("tutorial step 1 shown", DlgMgr.instance().isEnded());
		game.tap(390, 755);
		assertEquals("step 2 still over the guide", 23, game.stage());
		game.tap(390, 755);
		assertEquals("main menu", 3, game.stage());
	}

	/** The main menu's normal button opens map select; the shop waits for the tutorial. */
	@Test
	public void mainMenuNormalOpensMapSelect() throws Exception {
		firstRunToMainMenu();
		game.tap(292, 152);
		assertEquals("먼저 [일반모드]를 진행 해주세요.", dialogText());
		closeDialogs();
		assertEquals(3, game.stage());
		game.tap(100, 350);
		assertEquals(4, game.stage());
	}

	/** Arrows and drags turn pages (wrapping 1 and 50); a locked map explains itself; a second tap on a map starts it. */
	@Test
	public void mapSelectTurnsPagesAndStartsMap() throws Exception {
		firstRunToMainMenu();
		game.tap(100, 350);
		closeDialogs();
		game.tap(27, 507);
		assertEquals("left arrow wraps to 50", 50, option().getCurrentPage());
		game.tap(457, 507);
		assertEquals(1, option().getCurrentPage());
		game.drag(400, 500, 100, 500, 10).frames(30);
		assertEquals("slow drag left: next page", 2, option().getCurrentPage());
		game.drag(100, 500, 400, 500, 10).frames(30);
		assertEquals(1, option().getCurrentPage());

		game.tap(237, 392).tap(237, 392);
		assertEquals("이전 맵을 D등급 이상으로 클리어 해야 열립니다.", dialogText());
		closeDialogs();
		game.tap(127, 392);
		assertEquals("first tap selects", 4, game.stage());
		game.tap(127, 392);
		assertEquals("second tap starts", 5, game.stage());
		assertEquals(1, option().getCurrentMapID());
	}

	/** The lobby's start (240,520) starts the game; its other buttons wait for the first game. */
	@Test
	public void lobbyStartStartsGame() throws Exception {
		firstRunToMainMenu();
		game.tap(100, 350);
		closeDialogs();
		game.tap(127, 392).until(5, 5);
		closeDialogs();
		game.tap(70, 140);
		assertEquals("[게임시작]을 해주세요.", dialogText());
		closeDialogs();
		game.tap(240, 520);
		assertEquals(8, game.stage());
	}

	/** The stage stack: Back pops to the stage below; map select's Back waits for the lobby tutorial. */
	@Test
	public void backButtonsWalkTheStageStack() throws Exception {
		firstRunToMainMenu();
		game.tap(100, 350);
		closeDialogs();
		game.tap(70, 140);
		assertEquals("1페이지의 [1번] 맵을 선택해주세요.", dialogText());
		closeDialogs();
		assertEquals(4, game.stage());

		// A player past the tutorial, whose Back buttons are all open.
		for (GameDataMgr.TurorialData.TutorialBase t : GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials().values())
			t.setPlay(true);
		game.tap(127, 392).until(5, 5);
		game.tap(70, 140);
		assertEquals("lobby back", 4, game.stage());
		game.tap(70, 140);
		assertEquals("map select back", 3, game.stage());
		game.tap(70, 140);
		assertEquals("main menu back", 2, game.stage());
	}

	/** Hardware BACK opens the exit confirm; No resumes the game, Yes finishes the activity. */
	@Test
	public void backKeyAsksToExit() {
		game = new GameHarness(GameAct.class, "01012345678");
		game.key(KeyEvent.KEYCODE_BACK);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("게임종료", shadowOf(exit).getTitle());
		game.frames(120);
		assertEquals("paused under the confirm", 1, game.stage());
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		game.frames(90);
		assertEquals("resumed", 2, game.stage());

		game.key(KeyEvent.KEYCODE_BACK);
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.act.isFinishing());
		game.controller.pause().stop().destroy();
	}

	/** The guide flag, the tutorial steps played and the current page survive an exit and a new start. */
	@Test
	public void saveDataSurvivesRestart() throws Exception {
		firstRunToMainMenu();
		game.tap(100, 350);
		closeDialogs();
		game.tap(457, 507);
		assertEquals(2, option().getCurrentPage());
		game.key(KeyEvent.KEYCODE_BACK);
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.act.isFinishing());

		launchToIntro();
		assertTrue(option().isGuidePlay());
		game.tap(240, 400);
		assertEquals("intro straight to the main menu", 3, game.stage());
		assertNull("main menu tutorial not shown again", dialogText());
		game.frames(15).tap(100, 350);
		assertEquals(4, game.stage());
		assertEquals(2, option().getCurrentPage());
		assertEquals(10, option().getCurrentMapID());
	}
}
