package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.data;
import static com.peltaria.game.actionsachun2.GameHarness.field;
import static com.peltaria.game.actionsachun2.GameHarness.returningPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.ui.control.dialog.GADlgMgrBase;
import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.dialog.DialogCommonBase;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMatrix;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameProc;
import com.peltaria.game.actionsachun2.ingame.StageIngameSitu;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataString;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shops, purchases and cookies, driven by touches from the main
 * menu of a returning player (guide and tutorial played) on the T store build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class ShopTest {
	private static final TimeZone ZONE = TimeZone.getDefault();
	private static final Consumer<IAPLib.OnClientListener> UNPAID = IAPLib.OnClientListener::onDlgPurchaseCancel;

	private GameHarness game;
	/** Store dialogs the game opened; the stand-in's own answer (cancelled) follows each. */
	private int storeCalls;

	@Before
	public void setUp() {
		clock(10);	// outside the play-bonus hours unless a test says otherwise
		IAPActivity.answer = l -> { storeCalls++; UNPAID.accept(l); };
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(ZONE);
		IAPActivity.answer = UNPAID;
	}

	/** Sets the default zone so that the local time is hour:30 now. */
	private static void clock(int hour) {
		long day = 24 * 3600000L;
		long offset = Math.floorMod(hour * 3600000L + 1800000L - Instant.now().toEpochMilli(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	private int cookies() {
		return data().getUserData().getCookie();
	}

	private int item(int id) {
		return data().getUserData().getItemCount(id);
	}

	/** Saved state of a returning player with the given cookies, then the intro tapped to the main menu. */
	private void returning(int cookies) {
		game = new GameHarness(GameAct.class, "01012345678");
		GameDataMgr d = returningPlayer(false);
		d.getUserData().setItemCount(47, cookies);
		d.getUserData().save();
		toMainMenu();
	}

	private void toMainMenu() {
		game.frames(30, 100).tap(240, 400).until(3, 50).frames(20);
	}

	/** Taps and lets a slide-in settle; asserts the stage reached. */
	private void go(int x, int y, int stage) {
		game.tap(x, y).frames(25);
		assertEquals(stage, game.stage());
	}

	/** Main menu -> shop hub (24) -> the hub button at y. */
	private void shop(int y, int stage) {
		go(290, 150, 24);
		go(100, y, stage);
	}

	/** The text of the dialog on top (those ended go on the next frame), or null with none open. */
	private String dialog() {
		List<?> stack = (List<?>) field(DlgMgr.instance(), GADlgMgrBase.class, "stack");
		for (int i = stack.size() - 1; i >= 0; i--) {
			Object dlg = stack.get(i);
			if ((Boolean) field(dlg, GADlgBase.class, "ended"))
				continue;
			if (!(dlg instanceof DialogCommonBase))
				return dlg.getClass().getSimpleName();
			return field(dlg, DialogCommonBase.class, "name") + " " + field(dlg, DialogCommonBase.class, "explain");
		}
		return null;
	}

	private void assertDialog(String part) {
		String text = dialog();
		assertTrue("dialog: " + text, text != null && text.contains(part));
	}

	private void yes() {
		game.tap(120, 552).frames(3);
	}

	private void no() {
		game.tap(360, 552).frames(3);
	}

	private void ok() {
		game.tap(240, 552).frames(3);
	}

	/** Closes every open dialog by its OK or No button. */
	private void closeAll() {
		for (int i = 0; i < 8 && dialog() != null; i++)
			game.tap(360, 552).tap(240, 552);
		assertNull(dialog());
	}

	/** A cash "buy all" of the open shop: the store answers unpaid, the shop says so. */
	private void buyAllUnpaid(String stockName) {
		int calls = storeCalls;
		game.tap(240, 280);
		assertDialog("[" + stockName + "] 구매시");
		yes();
		game.frames(3);
		assertEquals(calls + 1, storeCalls);
		assertDialog("[" + stockName + "] 구매가 취소되었습니다.");
		ok();
		assertNull(dialog());
	}

	/** In a skin shop: selects tile idx, taps it again and buys it with cookies. */
	private void buySkin(int idx, String name, int price) {
		int x = 67 + 87 * (idx % 5), y = 385 + 120 * (idx / 5);
		game.tap(x, y).frames(2).tap(x, y);
		assertDialog("[" + name + "]을 [" + price + "]쿠키에 구매하시겠습니까?");
		yes();
	}

	// ---------------------------------------------------------------- tests

	/** The shop hub's four buttons, its cookie count, and the small shop of map select. */
	@Test
	public void shopHub() {
		returning(0);
		shop(320, 25);
		go(70, 140, 24);
		go(100, 450, 13);
		go(70, 140, 24);
		go(100, 580, 26);
		go(70, 140, 24);
		go(100, 710, 14);
		go(70, 140, 24);
		go(374, 224, 15);	// the cookie count
		go(70, 140, 24);
		go(70, 140, 3);
		go(160, 360, 4);
		go(160, 140, 24);	// the small shop of map select
	}

	/** The skin hub's three shops. */
	@Test
	public void skinHub() {
		returning(0);
		shop(580, 26);
		go(100, 385, 12);
		go(70, 140, 26);
		go(100, 510, 11);
		go(70, 140, 26);
		go(100, 640, 29);
	}

	/** A background skin bought with cookies, saved and equipped; buy all answered unpaid. */
	@Test
	public void backgroundSkin() {
		returning(1000);
		shop(580, 26);
		go(100, 510, 11);
		buySkin(1, "음악이 흐르는 언덕", 300);
		assertEquals(700, cookies());
		assertDialog("[음악이 흐르는 언덕]을  장착하시겠습니까?");
		yes();
		assertDialog("스킨이 장착 되었습니다.");
		ok();
		assertDialog("[음악이 흐르는 언덕]을 구매하였습니다.");
		ok();
		assertNull(dialog());
		assertEquals(1, data().getUserData().getCurrBGSkin());
		data().getUserData().load();	// what was saved
		assertEquals(700, cookies());
		assertEquals(1, item(12));
		assertEquals(1, data().getUserData().getCurrBGSkin());

		buyAllUnpaid("모든 배경스킨");
		assertFalse(data().getUserData().isHaveSkinBg(2));
		assertEquals(700, cookies());
	}

	/** Time and fever skins bought with cookies and equipped; their buy-alls answered unpaid. */
	@Test
	public void timeAndFeverSkins() {
		returning(1000);
		shop(580, 26);
		go(100, 385, 12);
		buySkin(1, "음표 시계", 300);
		yes();
		closeAll();
		assertEquals(1, data().getUserData().getCurrTimeSkin());
		buyAllUnpaid("모든 타임스킨");
		go(70, 140, 26);
		go(100, 640, 29);
		buySkin(1, "악보 장식", 300);
		yes();
		closeAll();
		assertEquals(1, data().getUserData().getCurrFeverSkin());
		buyAllUnpaid("모든 피버스킨");
		data().getUserData().load();
		assertEquals(400, cookies());
		assertEquals(1, item(22));
		assertEquals(1, item(32));
		assertEquals(0, item(23) + item(33));
	}

	/** Too few cookies: the prompt to charge leads to 15 and nothing is taken or granted. */
	@Test
	public void tooFewCookies() {
		returning(299);
		shop(580, 26);
		go(100, 510, 11);
		buySkin(1, "음악이 흐르는 언덕", 300);
		assertDialog("쿠키가 부족합니다. 충전하시겠습니까?");
		yes();
		game.frames(5);
		assertEquals(15, game.stage());
		assertEquals(299, cookies());
		assertFalse(data().getUserData().isHaveSkinBg(1));
	}

	/** A character bought with cookies; buy all answered unpaid. */
	@Test
	public void characterShop() {
		returning(1000);
		shop(450, 13);
		game.tap(54, 385);	// the selected first slot
		assertDialog("[기사몬]을 [700]쿠키에 구매하시겠습니까?");
		yes();
		assertDialog("[기사몬]을 구매하였습니다.");
		ok();
		data().getUserData().load();
		assertEquals(300, cookies());
		assertTrue(data().getUserData().isHaveCharic(1));
		buyAllUnpaid("모든 캐릭터");
		assertFalse(data().getUserData().isHaveCharic(2));
	}

	/** A cookie item pack raises its held count; a cash set answered unpaid. */
	@Test
	public void itemShop() {
		returning(1000);
		shop(710, 14);
		int erasers = item(41);
		game.tap(330, 355).tap(330, 355);	// slot 8, eraser x3
		assertDialog("[지우개 3개]을 [100]쿠키에 구매하시겠습니까?");
		yes();
		ok();
		data().getUserData().load();
		assertEquals(900, cookies());
		assertEquals(erasers + 3, item(41));

		int calls = storeCalls;
		game.tap(330, 440).tap(80, 640);	// slot 13, challenge tickets x10, then Buy
		assertDialog("[도전장 10개] 구매시 1000 원");
		yes();
		game.frames(3);
		assertEquals(calls + 1, storeCalls);
		assertDialog("[도전장 10개] 구매가 취소되었습니다.");
		ok();
		assertEquals(1, item(46));
	}

	/** From map select: the lock of page 4 buys the page with cookies; special pages are not sold. */
	@Test
	public void mapPageFromMapSelect() {
		returning(1000);
		go(160, 360, 4);
		game.tap(457, 507).tap(457, 507).tap(457, 507);	// right arrow to page 4
		assertFalse(data().getMapData().getPageOpend(4));
		game.tap(240, 500);	// the lock
		assertDialog("[4 페이지]를 구매하시겠습니까?");
		game.tap(170, 480);	// this page
		assertDialog("[맵 열기]을 [500]쿠키에 구매하시겠습니까?");
		yes();
		assertDialog("[맵 열기]을 구매하였습니다.");
		ok();
		assertNull(dialog());
		data().getMapData().load();
		data().getUserData().load();
		assertTrue(data().getMapData().getPageOpend(4));
		assertTrue(data().getMapData().getMapOpend(28));
		assertEquals(500, cookies());

		game.tap(3, 507).tap(3, 507).tap(3, 507).tap(3, 507);	// left arrow to page 50
		game.tap(240, 500);
		assertDialog("49페이지까지 모든 맵을 메달 등급 이상으로 클리어하면 자동으로 열려요!");
		ok();
		assertNull(dialog());
		assertEquals(500, cookies());
	}

	/** The cookie hub's charge, gift and free buttons. */
	@Test
	public void cookieHub() {
		returning(0);
		shop(320, 25);
		go(100, 320, 15);
		go(70, 140, 25);
		go(100, 450, 16);
		go(70, 140, 25);
		go(100, 710, 33);
	}

	/** A cash cookie pack through the T store answered unpaid: nothing granted, the next one goes to the store again. */
	@Test
	public void cookieCharge() {
		returning(100);
		shop(320, 25);
		go(100, 320, 15);
		game.tap(100, 330);	// 30000 cookies
		assertDialog("[쿠키30000개] 구매시 21000 원의 정보이용료가 부가됩니다.");
		yes();
		game.frames(3);
		assertEquals(1, storeCalls);
		assertNull(dialog());
		game.tap(315, 570);	// 1000 cookies
		assertDialog("[쿠키1000개] 구매시 1000 원");
		yes();
		game.frames(3);
		assertEquals(2, storeCalls);
		data().getUserData().load();
		assertEquals(100, cookies());
		go(240, 690, 33);	// free cookies
	}

	/** One store purchase at a time: while the store has not answered, another is not started. */
	@Test
	public void purchaseUnderWayRefused() {
		List<IAPLib.OnClientListener> waiting = new ArrayList<>();
		IAPActivity.answer = l -> { storeCalls++; waiting.add(l); };
		returning(100);
		shop(320, 25);
		go(100, 320, 15);
		game.tap(100, 330);
		yes();
		game.tap(315, 450);
		yes();
		game.frames(3);
		assertEquals(1, storeCalls);
		waiting.get(0).onDlgPurchaseCancel();
		game.tap(315, 450);
		yes();
		game.frames(3);
		assertEquals(2, storeCalls);
		assertEquals(100, cookies());
	}

	/** Free cookies with no offer-wall points. */
	@Test
	public void freeCookies() {
		returning(100);
		go(300, 750, 33);
		game.tap(240, 500);	// the offer wall
		assertNull(dialog());
		game.tap(240, 650);	// take the points
		assertDialog(RscDataString.Cookie.COOKIE_FREE_NO_POINT);
		ok();
		assertEquals(100, cookies());
	}

	/** Entering the main menu between 12 and 13 h pays the play bonus once in that hour. */
	@Test
	public void playBonus() {
		clock(12);
		returning(100);
		assertDialog("(10쿠키 획득)");
		ok();
		data().getUserData().load();
		assertEquals(110, cookies());
		go(160, 360, 4);
		go(70, 140, 3);
		assertNull(dialog());

		game = new GameHarness(GameAct.class, "01012345678");	// the next run, in the same hour
		toMainMenu();
		assertNull(dialog());
		assertEquals(110, cookies());
	}

	/**
	 * Saved state opens the boss map (slot 9) of a page, with 99 erasers and bombs; it is played to
	 * the clear result: the eraser takes a tile with its first partner, and a bomb clears the
	 * obstacles when a tile would not go.
	 */
	private void clearBossMap(int page) {
		data().getUserData().setItemCount(41, 99);
		data().getUserData().setItemCount(43, 99);
		for (int type = 1; type <= 10; type++)	// every obstacle seen before
			data().getUserData().setObsTutorialFlag(type);
		data().getMapData().setPageOpend(page);
		data().getMapData().setMapOpend(page * 9);
		data().getOptionData().setCurrentPage(page);
		go(160, 360, 4);
		game.tap(347, 612).tap(347, 612);
		assertEquals(5, game.stage());
		game.tap(240, 520).until(8, 5);
		StageIngameProc proc = StageIngameMgr.instance().getGameModeMgr().getIngameProc();
		for (int i = 0; i < 300 && proc.getState() != StageIngameProc.STATE_RUNNUNG; i++)
			game.frames(1);	// the boss and start animations
		StageIngameMatrix board = StageIngameMgr.instance().getIngameMatrix();
		int left = 0;
		for (int i = 0; i < 300 && game.stage() == 8; i++) {
			List<StageIngameSitu> tiles = new ArrayList<>();
			for (StageIngameSitu t : board.getAllSitus())
				if (t.isEraseable())
					tiles.add(t);
			if (tiles.size() == left)
				quickTap(241, 760).frames(1, 500);	// bomb
			left = tiles.size();
			if (!tiles.isEmpty()) {
				StageIngameSitu t = tiles.get(i % tiles.size());
				quickTap(55, 760).frames(1, 500);	// eraser
				quickTap(30 + 52 * t.getX(), 242 + 60 * t.getY());
			}
			game.frames(1);
		}
		game.until(9, 100).frames(30, 100);
	}

	private GameHarness quickTap(int x, int y) {
		return game.touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
	}

	/** From the clear result: the next page locked; all pages unpaid leaves it locked; this page with cookies opens it. */
	@Test
	public void mapPageFromClearResult() {
		returning(1000);
		clearBossMap(3);
		int cookies = cookies();
		game.tap(420, 750);	// Next
		assertDialog("다음 맵이 잠겨 있습니다.");
		ok();
		assertDialog("[4 페이지]를 구매하시겠습니까?");
		game.tap(170, 400);	// all pages, cash
		assertDialog("[모든 맵열기] 구매시 4900 원");
		yes();
		game.frames(3);
		assertEquals(1, storeCalls);
		assertDialog("[모든 맵열기] 구매가 취소되었습니다.");
		ok();
		game.tap(420, 750);
		assertEquals(9, game.stage());
		assertDialog("다음 맵이 잠겨 있습니다.");
		ok();
		game.tap(170, 480);	// this page, cookies
		yes();
		assertDialog("[맵 열기]을 구매하였습니다.");
		ok();
		data().getMapData().load();
		data().getUserData().load();
		assertTrue(data().getMapData().getPageOpend(4));
		assertEquals(cookies - 500, cookies());
		game.tap(420, 750).frames(3);
		assertEquals(8, game.stage());
		assertEquals(28, data().getOptionData().getCurrentMapID());
	}

	/** The clear result does not sell a special page: after page 47 the hint for page 48 shows. */
	@Test
	public void specialPageNotSoldAtClearResult() {
		returning(1000);
		clearBossMap(47);
		int cookies = cookies();
		game.tap(420, 750);
		assertDialog("47페이지까지 모든 페이지를 오픈하면 자동으로 열려요!");
		ok();
		assertNull(dialog());
		assertFalse(data().getMapData().getPageOpend(48));
		assertEquals(cookies, cookies());
	}

	/** The tutorial ends on clearing map 9; rating the game opens the T store's page and pays 200 cookies. */
	@Test
	public void ratingBonus() {
		returning(1000);
		for (int step = 42; step <= 50; step++)
			data().getTutorialData().getTutorials().get(step - 1).setPlay(false);
		clearBossMap(1);
		int cookies = cookies();
		for (int step = 42; step <= 47; step++)
			game.tap(390, 755).frames(2);
		ok();	// the gift of step 47
		assertDialog("장착하시겠습니까?");
		no();
		for (int step = 48; step <= 50; step++)
			game.tap(390, 755).frames(2);
		assertDialog("(200쿠키 지급)");	// on top of the step's closing "2페이지가 오픈되었습니다."
		PackageInfo store = new PackageInfo();
		store.packageName = "com.skt.skaf.A000Z00040";
		shadowOf(game.act.getPackageManager()).installPackage(store);
		yes();
		assertEquals(store.packageName, shadowOf(game.act).getNextStartedActivity().getComponent().getPackageName());
		data().getUserData().load();
		assertEquals(cookies + 200, cookies());
		game.wait(1500);
		assertDialog("200쿠키를 받았습니다.");
		ok();
		assertDialog("2페이지가 오픈되었습니다.");
		ok();
		assertNull(dialog());
	}

	/** Rule: a skin is worn only from its mission-score limit on (skin 3 asks for 200). */
	@Test
	public void skinEquipLimit() {
		returning(0);
		data().getUserData().addItemCount(13, 1);	// owns skin 3
		shop(580, 26);
		go(100, 510, 11);
		game.tap(241, 385).tap(241, 385);
		assertDialog("[떴다 아이언몬]을  장착하시겠습니까?");
		yes();
		assertDialog("미션점수  200 점이 되어야 착용할수 있습니다.");
		ok();
		assertEquals(0, data().getUserData().getCurrBGSkin());
		data().getMissionData().setMissionValue(1, 200);
		game.frames(1).tap(241, 385);
		yes();
		assertDialog("스킨이 장착 되었습니다.");
		assertEquals(2, data().getUserData().getCurrBGSkin());
	}

	/** Rule: what is owned is not sold again (a skin, a character, the buy-alls, an item-shop set). */
	@Test
	public void ownedNotSoldAgain() {
		returning(5000);
		for (int id = 1; id <= 20; id++)	// all characters and background skins
			data().getUserData().setItemCount(id, 1);
		shop(580, 26);
		go(100, 510, 11);
		game.tap(154, 385).tap(154, 385);	// an owned skin: the equip prompt, not a sale
		assertDialog("장착하시겠습니까?");
		no();
		game.tap(240, 280);
		assertDialog("이미 보유하신 아이템입니다");
		ok();
		go(70, 140, 26);
		go(70, 140, 24);
		go(100, 450, 13);
		game.tap(54, 385).tap(80, 730);	// the selected owned character, then Buy
		assertNull(dialog());
		game.tap(240, 280);
		assertDialog("이미 보유하신 아이템입니다");
		ok();
		go(70, 140, 24);
		go(100, 710, 14);
		game.tap(420, 270).tap(420, 270);	// slot 4, all background skins
		assertDialog("이미 보유하신 아이템입니다");
		ok();
		assertEquals(0, storeCalls);
		assertEquals(5000, cookies());
	}
}
