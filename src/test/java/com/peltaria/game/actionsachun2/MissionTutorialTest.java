package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.data;
import static com.peltaria.game.actionsachun2.GameHarness.dialog;
import static com.peltaria.game.actionsachun2.GameHarness.field;
import static com.peltaria.game.actionsachun2.GameHarness.proc;
import static com.peltaria.game.actionsachun2.GameHarness.returningPlayer;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.ui.control.dialog.GADlgMgrBase;
import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.dialog.DialogConfirm;
import com.peltaria.game.actionsachun2.dialog.DialogObsTutorial;
import com.peltaria.game.actionsachun2.dialog.DialogRewardMission;
import com.peltaria.game.actionsachun2.dialog.DialogRewardTitle;
import com.peltaria.game.actionsachun2.dialog.DialogRewardTutorial;
import com.peltaria.game.actionsachun2.dialog.DialogTutorial;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.ingame.StageIngameSitu;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;
import com.peltaria.game.actionsachun2.pregame.StageMyInfoViewBase;
import com.peltaria.game.actionsachun2.rsc.RscDataReward;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Missions, rewards, titles, tutorial, help, my info, options and special pages: a player reaches each screen by touches from the main menu, with a returning player's
 * saved state set up through GameDataMgr.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class MissionTutorialTest {

	private GameHarness game;

	private static void setField(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	private static Object stage(String name) throws Exception {
		return field(GameMgr.instance().getCurrStage(), name);
	}

	/** Starts the game (again) on the saved data and goes past the intro. */
	private GameDataMgr start() {
		game = new GameHarness(GameAct.class, "01012345678");
		game.frames(30, 100).until(2, 20).tap(240, 400);
		return data();
	}

	/** A returning player (guide and tutorials seen, hourly bonus taken) on the main menu. */
	private GameDataMgr startReturning() {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr d = returningPlayer(true);
		game.frames(30, 100).until(2, 20).tap(240, 400).until(3, 20).frames(20);
		return d;
	}

	/** Taps the OK of tutorial pages while one is open; returns how many. No ended page stays on the stack. */
	private int tutorialPages() throws Exception {
		int n = 0;
		for (; n < 20 && dialog() instanceof DialogTutorial; n++)
			game.tap(390, 755);
		for (Object dlg : (List<?>) field(DlgMgr.instance(), GADlgMgrBase.class, "stack"))
			assertFalse("an ended page left on the stack", (Boolean) field(dlg, "ended"));
		return n;
	}

	/** From the main menu: "normal", a double tap on the map of the current page, lobby start, until the clock runs. */
	private void play(int mapId) {
		game.tap(150, 330).until(4, 10);
		int slot = (mapId - 1) % 9;
		int x = 127 + 110 * (slot % 3), y = 392 + 110 * (slot / 3);
		game.tap(x, y).tap(x, y).until(5, 10).frames(5).tap(240, 520).until(8, 10);
		for (int i = 0; i < 300 && proc().getState() != StageIngameProc.STATE_RUNNUNG; i++)
			game.frames(1);
	}

	/** Taps a pair of plain tiles the game's path code connects; false when none is left. */
	private boolean matchPair() throws Exception {
		StageIngameMatrix m = StageIngameMgr.instance().getIngameMatrix();
		StageIngameSitu[] all = m.getAllSitus();
		for (StageIngameSitu a : all)
			for (StageIngameSitu b : all) {
				if (a == b || !a.isSelectable() || !b.isSelectable() || !a.isOK(b) || !a.getMahjong().isKindNoProblem())
					continue;
				StageIngameMatrix.PathNavigation nav = m.makePathNavigation();
				nav.init(a, b, StageIngameMatrix.PathNavigation.SEARCH_TYPE_PAIR);
				if (!nav.isPass())
					continue;
				game.tap(4 + 52 * a.getX() + 26, 212 + 60 * a.getY() + 30);
				game.tap(4 + 52 * b.getX() + 26, 212 + 60 * b.getY() + 30);
				return true;
			}
		return false;
	}

	/** Plays the running map to its clear and waits for the result. */
	private void clearMap() throws Exception {
		for (int n = 0; n < 200 && game.stage() == 8; n++)
			if (!matchPair())
				game.frames(20);
		game.until(9, 300).frames(5);
	}

	/** Tabs, arrows and swipe page the list, each line numbered by the tier it shows; the detail button keeps tab and page for the way back. */
	@Test
	public void missionList() throws Exception {
		GameDataMgr.MissionData.MissionBase pairs = startReturning().getMissionData().getMissions().get(0);
		pairs.setValue(100);
		pairs.checkClear();	// its first tier
		game.tap(400, 140).until(20, 10);
		assertEquals("the second tier shows as stage 2", 2, field(((Object[][][]) stage("lddData"))[3][0][0], "phaseCurr"));
		game.tap(290, 296).frames(3);
		game.tap(330, 765).frames(15);
		game.drag(400, 500, 100, 500, 4).frames(15);
		game.tap(120, 490).until(28, 5);
		GameDataMgr.CurrentData c = data().getCurrentData();
		assertEquals("hunt tab", 2, c.getMissionPageTabIdx());
		assertEquals("third page", 2, c.getMissionPageIdx());
		assertEquals("its first line: can hunting", 12, c.getMissionPageKind());

		game.tap(70, 140).until(20, 5);
		assertEquals(2, stage("tapPageCurr"));
		game.tap(70, 140).until(3, 5);
		assertEquals(0, c.getMissionPageTabIdx());
		assertEquals(0, c.getMissionPageIdx());
	}

	/** The tiers of one kind, opened up to the player's value, paged by the arrows. */
	@Test
	public void missionDetail() throws Exception {
		startReturning().getMissionData().setMissionValue(0, 300);
		game.tap(400, 140).until(20, 10);
		game.tap(430, 296).frames(3).tap(120, 490).until(28, 5);
		assertEquals(0, data().getCurrentData().getMissionPageKind());
		assertEquals("24 tiers, six a page", 4, stage("pageMax"));
		Object[][] lines = (Object[][]) stage("lddData");
		assertEquals(true, field(lines[0][1], "acvtive"));
		assertEquals(false, field(lines[0][2], "acvtive"));
		assertNotNull(field(lines[1][2], "titleContent"));

		game.tap(330, 765).frames(15);
		assertEquals(1, stage("pageIdx"));
		game.tap(140, 765).frames(15).tap(140, 765).frames(15);
		assertEquals("wraps to the last page", 3, stage("pageIdx"));
	}

	/** A map cleared by play brings the pair mission to its target; the box pays from its table. */
	@Test
	public void missionClearedByPlayGivesRewardBox() throws Exception {
		GameDataMgr d = startReturning();
		d.getMissionData().setMissionValue(0, 90);
		play(1);
		clearMap();
		DialogRewardMission box = (DialogRewardMission) dialog();
		assertEquals(RscDataReward.REWARD_TYPE_BRONZE, ((DialogRewardMission.BaseData) field(box, "baseData")).rewardBoxType);
		assertEquals(1, d.getMissionData().getMissions().get(0).getClearedCount());
		assertEquals("the tier's mission score", 10, d.getMissionData().getMissions().get(1).getValue());
		int gotCookies = -d.getUserData().getCookie();
		int gotItems = 0;
		for (int i = 41; i <= 45; i++)
			gotItems -= d.getUserData().getItemCount(i);
		game.openBox();

		assertNotSame(box, dialog());
		gotCookies += d.getUserData().getCookie();
		for (int i = 41; i <= 45; i++)
			gotItems += d.getUserData().getItemCount(i);
		assertTrue(gotCookies + " cookies, " + gotItems + " items",
				gotCookies == 10 && gotItems == 0 || gotCookies == 50 && gotItems == 0 || gotCookies == 0 && gotItems == 1);
	}

	/** A tier with a title opens the title dialog; confirming turns its perk on in the next game. */
	@Test
	public void titleRewardAddsItsPerkInPlay() throws Exception {
		GameDataMgr d = startReturning();
		GameDataMgr.MissionData.MissionBase pairs = d.getMissionData().getMissions().get(0);
		pairs.setValue(4990);
		pairs.checkClear();
		setField(pairs, "reward", pairs.getCleared());
		play(1);
		clearMap();
		assertTrue(dialog() instanceof DialogRewardTitle);
		assertEquals(0, TitleMgr.mahjongPairBonus());
		game.tap(240, 552).frames(3);
		d.getTitleData().load();
		assertTrue("saved", d.getTitleData().isTitle(0));
		assertEquals(1, TitleMgr.mahjongPairBonus());

		game.tap(322, 750).until(8, 20);
		for (int i = 0; i < 300 && proc().getState() != StageIngameProc.STATE_RUNNUNG; i++)
			game.frames(1);
		assertTrue(matchPair());
		assertEquals("a pair scores 10 plus the title's point", 11, d.getCurrentData().getScoreData().getScore());
	}

	/** A new player's tutorial pages from the guide on; the shop waits for the map-select step. */
	@Test
	public void tutorialChainGatesTheShop() throws Exception {
		start();
		game.until(23, 20).tap(380, 555).tap(240, 555).tap(240, 555).frames(5);
		assertEquals("steps 1 to 5", 5, tutorialPages());
		assertEquals(3, game.stage());
		game.frames(20).tap(290, 150).frames(3);
		assertEquals(3, game.stage());
		assertEquals("먼저 [일반모드]를 진행 해주세요.", field(dialog(), "explain"));
		game.tap(240, 552).frames(3);
		game.tap(150, 330).until(4, 10).frames(3);
		assertEquals("steps 6 to 8", 3, tutorialPages());

		start();
		game.until(3, 20).frames(20);
		assertNull("steps seen stay seen", dialog());
		game.tap(290, 150).until(24, 5);
	}

	/** Time over brings the time skin gift and its equip prompt. */
	@Test
	public void tutorialGiftOnTimeOver() throws Exception {
		GameDataMgr d = startReturning();
		for (int i = 73; i < 77; i++)
			d.getTutorialData().getTutorials().get(i).setPlay(false);
		int skins = d.getUserData().getItemCount(22);
		play(1);
		for (int i = 0; i < 200 && game.stage() != 10; i++)
			game.frames(1, 1000);
		game.until(10, 50).frames(2);
		assertEquals("steps 74 and 75", 2, tutorialPages());
		assertTrue(dialog() instanceof DialogRewardTutorial);
		assertEquals("granted with the dialog", skins + 1, d.getUserData().getItemCount(22));
		game.tap(240, 552).frames(3);
		assertTrue(dialog() instanceof DialogYesNo);
		game.tap(120, 552).frames(3);
		assertEquals(1, d.getUserData().getCurrTimeSkin());
		assertEquals("steps 76 and 77", 2, tutorialPages());
		assertTrue(dialog() instanceof DialogConfirm);
	}

	/** "don't show again" on an obstacle's first sighting is saved. */
	@Test
	public void obstacleTutorialNotAgain() throws Exception {
		GameDataMgr d = startReturning();
		d.getOptionData().setCurrentPage(2);
		d.getMapData().setPageClearType(1, 1);
		d.getMapData().setPageOpend(2);
		d.getMapData().setMapOpend(10);
		play(10);
		for (int i = 0; i < 100 && !(dialog() instanceof DialogObsTutorial); i++)
			game.frames(1, 300);
		assertEquals("the flower's tip", 1, field(dialog(), "obsId"));
		game.tap(100, 580).frames(3);
		assertNull(dialog());
		assertEquals(StageIngameProc.STATE_RUNNUNG, proc().getState());
		d.getUserData().load();
		assertTrue("saved", d.getUserData().isObsTutorialFlag(1));
	}

	/** Three tabs of pages, by arrows and by swipes long or quick enough. */
	@Test
	public void helpPages() throws Exception {
		startReturning();
		game.tap(140, 750).until(18, 5);
		Object pages = stage("pageCurr");
		game.tap(330, 755).frames(15);
		assertEquals(1, field(pages, "pageIdx"));
		game.drag(100, 500, 350, 500, 3).frames(15);
		assertEquals("a long swipe", 0, field(pages, "pageIdx"));
		game.drag(300, 500, 150, 500, 10).frames(15);
		assertEquals("a slow short one rolls back", 0, field(pages, "pageIdx"));
		game.tap(400, 270).frames(2);
		Object obs = stage("pageCurr");
		assertNotSame(pages, obs);
		assertEquals(11, field(obs, "pageMax"));
		game.tap(140, 755).frames(15);
		assertEquals("wraps to the last page", 10, field(obs, "pageIdx"));
	}

	/** Records, hunt and collect, titles; Rank goes to the ranking screen. */
	@Test
	public void myInfo() throws Exception {
		GameDataMgr d = startReturning();
		d.getUserData().setItemCount(32, 1);
		d.getUserData().setItemCount(33, 1);
		d.getTitleData().setTitle(65);
		game.tap(50, 750).until(32, 5);
		Object pages = stage("pageCurr");
		assertSame(stage("gameRecordArry"), field(pages, "arryPage"));
		int[] collect = (int[]) stage("collect");
		assertEquals("time skins", d.getMissionData().getMissions().get(20).getValue(), collect[2]);
		assertEquals("fever skins", 3, collect[3]);
		game.tap(240, 270).frames(2);
		assertSame(stage("huntCollectArry"), field(pages, "arryPage"));
		game.tap(390, 270).frames(2);
		assertSame(stage("titleArry"), field(pages, "arryPage"));
		game.tap(150, 690).frames(15);
		assertEquals("wraps to the last of seven", 6, field(pages, "pageIdx"));

		final List<String> texts = new ArrayList<String>();
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, int start, int end, float x, float y, Paint paint) {
				texts.add(text.substring(start, end));
			}
		};
		Method draw = StageMyInfoViewBase.DrawPage.class.getDeclaredMethod("draw", Canvas.class, int.class, int.class);
		draw.setAccessible(true);
		draw.invoke(stage("drawTitleInfo7"), canvas, 0, 0);
		assertEquals(" 획득", texts.get(texts.indexOf("도전자") + 1));
		assertEquals(" 미획득", texts.get(texts.indexOf("챔피언") + 1));
		game.tap(240, 760).until(21, 5);
	}

	/** Sound choices are saved at once and come back on the next start. */
	@Test
	public void soundOptionsSurviveRestart() throws Exception {
		startReturning();
		game.tap(215, 750).until(30, 5);
		assertEquals(true, stage("bgmOnOff"));
		game.tap(377, 416).tap(377, 699);
		assertEquals(false, stage("bgmOnOff"));
		assertEquals(false, stage("effectOnOff"));

		start();
		game.until(3, 20).frames(20).tap(215, 750).until(30, 5);
		assertEquals(false, stage("bgmOnOff"));
		assertEquals(false, stage("effectOnOff"));
		assertEquals(false, field(GameMgr.instance().getSoundMgr(), "bgmPlay"));
		game.tap(168, 416);
		assertEquals(true, field(GameMgr.instance().getSoundMgr(), "bgmPlay"));
		assertEquals(true, data().getOptionData().getSndOptionBgm());
	}

	/** With 47 pages open, map select opens page 48 by itself, says so and saves it. */
	@Test
	public void specialPageOpensByItself() throws Exception {
		GameDataMgr d = startReturning();
		for (int p = 1; p <= 47; p++)
			d.getMapData().setPageOpend(p);
		game.tap(150, 330).until(4, 10);
		assertEquals("48페이지가 오픈 되었습니다.", field(dialog(), "explain"));
		d.getMapData().load();
		assertTrue(d.getMapData().getPageOpend(48));
		assertTrue(d.getMapData().getMapOpend(GameCommonUtil.page2MapID(48)));
	}

	/** Pages 49 and 50: each opens at its threshold and not one short of it, after the page before. */
	@Test
	public void specialPageThresholds() throws Exception {
		GameDataMgr d = startReturning();
		GameDataMgr.MapData map = d.getMapData();
		for (int p = 1; p <= 48; p++)
			map.setPageOpend(p);
		for (int m = 1; m < 432; m++) {
			map.setMapPlayed(m);
			map.setMapRank(m, 4);
		}
		GameCommonUtil.specialPageOpenCheck();
		assertFalse(map.getPageOpend(49));
		map.setMapPlayed(432);
		GameCommonUtil.specialPageOpenCheck();
		assertTrue(map.getPageOpend(49));
		for (int m = 432; m <= 440; m++) {
			map.setMapPlayed(m);
			map.setMapRank(m, 4);
		}
		GameCommonUtil.specialPageOpenCheck();
		assertFalse("440 medals", map.getPageOpend(50));
		map.setMapPlayed(441);
		map.setMapRank(441, 4);
		GameCommonUtil.specialPageOpenCheck();
		assertTrue(map.getPageOpend(50));
	}

	/** A tier clears when the value reaches its target, once, adding its score to mission 1; rewards come one at a time. */
	@Test
	public void missionTierClearsAtItsTarget() throws Exception {
		GameDataMgr.MissionData missions = startReturning().getMissionData();
		GameDataMgr.MissionData.MissionBase pairs = missions.getMissions().get(0);
		pairs.setValue(99);
		missions.checkAllMission();
		assertEquals(-1, pairs.getCleared());
		assertNull(dialog());
		pairs.addValue(1);
		missions.checkAllMission();
		assertEquals(0, pairs.getCleared());
		assertEquals(10, missions.getMissions().get(1).getValue());
		pairs.setValue(300);
		missions.checkAllMission();
		assertEquals(1, pairs.getCleared());
		missions.checkAllMission();
		assertEquals("each tier scored once", 20, missions.getMissions().get(1).getValue());
		assertEquals("one box at a time", 1, ((List<?>) field(DlgMgr.instance(), "stack")).size());
	}

	/** Every draw of each box lands on a kind its table gives, and items are 41 to 45. */
	@Test
	public void rewardRollStaysInItsTable() throws Exception {
		startReturning();
		RscDataReward rsc = GameMgr.instance().getRewardRscData();
		final float[] draw = new float[1];
		Field random = RscDataReward.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(rsc, new Random() {
			@Override
			public float nextFloat() {
				return draw[0];
			}
		});
		for (int box = 0; box < 3; box++)
			for (int i = 0; i < 1000; i++) {
				draw[0] = i / 1000f;
				int kind = rsc.calculation(box);
				assertTrue("box " + box + " draw " + draw[0] + " kind " + kind, rsc.getData()[box][kind] > 0);
			}
		random.set(rsc, new Random(7));
		for (int i = 0; i < 50; i++) {
			int item = rsc.getRandomItemType();
			assertTrue(item >= 41 && item <= 45);
		}
	}
}
