package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.data;
import static com.peltaria.game.actionsachun2.GameHarness.dialogText;
import static com.peltaria.game.actionsachun2.GameHarness.returningPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.peltaria.game.actionsachun2.activity.ActStoreGooglePlay;
import com.peltaria.game.actionsachun2.activity.ActStoreOlleh;
import com.peltaria.game.actionsachun2.activity.ActStoreOz;
import com.peltaria.game.actionsachun2.activity.ActStoreT;
import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.purchase.PurchaseOllehMgr;
import com.peltaria.game.actionsachun2.purchase.PurchaseOzMgr;
import com.peltaria.game.actionsachun2.purchase.PurchaseTMgr;
import com.peltaria.game.actionsachun2.purchase.google.BillingService;
import com.peltaria.game.actionsachun2.purchase.google.Consts;
import com.peltaria.game.actionsachun2.purchase.google.PurchaseGoogleMgr;
import com.peltaria.game.actionsachun2.purchase.google.ResponseHandler;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The store builds: each activity starts, cash purchases in each store end unpaid with nothing
 * granted, a paid answer grants through the game's code, and the banner ad shown and hidden as
 * the game asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class StoreTest {

	private static final String SET_CANCELLED = "[종합세트] 구매가 취소되었습니다.";

	private String host;
	private Consumer<IAPLib.OnClientListener> tAnswer;
	private Consumer<OnInAppListener> ollehAnswer;
	private Consumer<BillingService.RequestPurchase> googleAnswer;
	private GameHarness game;

	@Before
	public void setUp() {
		// Nothing listens here, so no game server a teammate runs answers the notice check.
		host = System.setProperty("game.server.host", "127.0.0.2");
		tAnswer = IAPActivity.answer;
		ollehAnswer = KTInAppActivity.answer;
		googleAnswer = BillingService.answer;
	}

	@After
	public void tearDown() {
		if (host == null)
			System.clearProperty("game.server.host");
		else
			System.setProperty("game.server.host", host);
		IAPActivity.answer = tAnswer;
		KTInAppActivity.answer = ollehAnswer;
		BillingService.answer = googleAnswer;
	}

	/** Starts an activity as a returning player: guide and every tutorial step played. */
	private GameHarness start(Class<? extends Activity> cls) {
		if (game != null)
			game.controller.pause();
		game = new GameHarness(cls, "01012345678");
		returningPlayer(false);
		return game;
	}

	/** Runs frames of stepMs until the stage is reached. */
	private GameHarness reach(int stage, int maxFrames, long stepMs) {
		for (int i = 0; i < maxFrames && game.stage() != stage; i++)
			game.frames(1, stepMs);
		assertEquals(stage, game.stage());
		return game;
	}

	private void toMenu() {
		reach(2, 20, 300).wait(300);
		game.tap(240, 400);
		reach(3, 20, 30).wait(600);
	}

	private void toItemShop() {
		toMenu();
		game.tap(290, 150);
		reach(24, 20, 30).wait(600);
		game.tap(100, 700);
		reach(14, 20, 30).wait(300);
	}

	/** Runs frames until a dialog shows, and returns its text. */
	private String awaitDialog() {
		for (int i = 0; i < 100 && dialogText() == null; i++)
			game.frames(1);
		return dialogText();
	}

	/** Yes on an open Yes/No dialog, once its key delay has passed. */
	private void yes() {
		game.wait(600).tap(120, 552).wait(300);
	}

	/** Closes every open dialog with its confirm button. */
	private void closeDialogs() {
		for (int i = 0; i < 5 && dialogText() != null; i++)
			game.wait(600).tap(240, 552);
		assertNull(dialogText());
	}

	/** Buys the item shop's first slot, the everything set, for cash. */
	private void buySet(boolean reconfirm) {
		game.tap(60, 270);
		assertTrue(dialogText().startsWith("[종합세트] 구매시 13000 원"));
		yes();
		if (reconfirm) {
			assertEquals("정말로 구매하시겠습니까?", dialogText());
			yes();
		}
	}

	/** The banner added beside the game view, or null when there is none. */
	private static View banner() {
		FrameLayout layout = GameMgr.instance().getView().getParentLayout();
		return layout.getChildCount() > 1 ? layout.getChildAt(1) : null;
	}

	private int awaitBanner(int visibility) {
		for (int i = 0; i < 100 && (banner() == null || banner().getVisibility() != visibility); i++)
			game.frames(1);
		return banner() == null ? -1 : banner().getVisibility();
	}

	@Test
	public void eachActivityReachesLogoAndIntroWithItsStore() {
		Object[][] builds = {
			{ GameAct.class, PurchaseTMgr.class },
			{ ActStoreT.class, PurchaseTMgr.class },
			{ ActStoreOlleh.class, PurchaseOllehMgr.class },
			{ ActStoreOz.class, PurchaseOzMgr.class },
			{ ActStoreGooglePlay.class, PurchaseGoogleMgr.class },
		};
		for (Object[] b : builds) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) b[0];
			start(cls).frames(1);
			assertEquals(cls.getSimpleName(), 1, game.stage());
			assertEquals(b[1], GameMgr.instance().getPurchaseMgr().getClass());
			reach(2, 20, 300);
		}
	}

	@Test
	public void cashPurchaseInEachStoreEndsUnpaidAndCanBeTriedAgain() throws Exception {
		Object[][] stores = {
			{ ActStoreT.class, SET_CANCELLED },
			{ ActStoreOlleh.class, SET_CANCELLED },
			{ ActStoreOz.class, SET_CANCELLED },
			{ ActStoreGooglePlay.class, "구매에 실패하였습니다." },
		};
		for (Object[] s : stores) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) s[0];
			start(cls);
			toItemShop();
			int cookies = data().getUserData().getCookie();
			for (int attempt = 0; attempt < 2; attempt++) {
				buySet(cls == ActStoreOlleh.class);
				assertEquals(cls.getSimpleName(), s[1], awaitDialog());
				closeDialogs();
			}
			assertEquals(3, data().getMapData().getPageOpendCount());
			assertFalse(data().getUserData().isHaveCharicAll());
			assertEquals(cookies, data().getUserData().getCookie());
		}
	}

	@Test
	public void ollehPurchaseTimesOutWhenTheStoreNeverAnswers() throws Exception {
		KTInAppActivity.answer = listener -> { };
		start(ActStoreOlleh.class);
		toItemShop();
		buySet(true);
		game.frames(55, 300);
		assertEquals("Time Out !!!", dialogText());
		closeDialogs();

		KTInAppActivity.answer = ollehAnswer;
		buySet(true);
		assertEquals(SET_CANCELLED, awaitDialog());
		assertEquals(3, data().getMapData().getPageOpendCount());
	}

	@Test
	public void paidAnswerGrantsThroughTheGame() throws Exception {
		// T store: a cookie pack in the cookie charge stage, granted as item 47 (cookies).
		IAPActivity.answer = IAPLib.OnClientListener::onItemPurchaseComplete;
		start(ActStoreT.class);
		toMenu();
		int cookies = data().getUserData().getCookie();
		game.tap(290, 150);
		reach(24, 20, 30).wait(600);
		game.tap(374, 224);
		reach(15, 20, 30).wait(300);
		game.tap(100, 330);
		assertTrue(dialogText().startsWith("[쿠키30000개]"));
		yes();
		game.frames(5);
		assertEquals(cookies + 30000, data().getUserData().getCookie());

		// Google: Market says OK, then reports the product purchased; the set's function grants.
		Context ctx = RuntimeEnvironment.getApplication();
		BillingService.answer = r -> {
			ResponseHandler.responseCodeReceived(r, Consts.ResponseCode.RESULT_OK);
			ResponseHandler.purchaseResponse(ctx, Consts.PurchaseState.PURCHASED, r.productId, 0, r.developerPayload);
		};
		start(ActStoreGooglePlay.class);
		toItemShop();
		buySet(false);
		assertEquals("종합세트 구매에 성공했습니다.", awaitDialog());
		assertEquals(50, data().getMapData().getPageOpendCount());
		assertTrue(data().getUserData().isHaveCharicAll());
	}

	@Test
	public void bannerIsHiddenInGameOnTheIntroAndWhileANoticeShows() throws Exception {
		// T-ad: added hidden at the start, shown on the main menu once the (empty) notice ends.
		start(GameAct.class);
		assertEquals(View.INVISIBLE, banner().getVisibility());
		toMenu();
		assertEquals(View.VISIBLE, awaitBanner(View.VISIBLE));
		game.tap(70, 140);
		reach(2, 20, 30);
		assertEquals(View.INVISIBLE, banner().getVisibility());
		game.wait(300).tap(240, 400);
		reach(3, 20, 30);
		assertEquals(View.VISIBLE, awaitBanner(View.VISIBLE));
		game.wait(600).tap(100, 330);
		reach(4, 20, 30).wait(300).tap(127, 392).wait(300).tap(127, 392);
		reach(5, 20, 30).wait(600).tap(240, 520);
		reach(8, 20, 30);
		assertEquals(View.INVISIBLE, banner().getVisibility());
		for (int i = 0; i < 20 && dialogText() == null; i++)
			game.wait(300).tap(420, 60);
		game.wait(600).tap(240, 475);
		yes();
		reach(3, 20, 30);
		assertEquals(View.VISIBLE, banner().getVisibility());

		// AdMob: no banner until the main menu first shows it; hidden again on the intro.
		start(ActStoreOz.class);
		assertNull(banner());
		toMenu();
		assertEquals(View.VISIBLE, awaitBanner(View.VISIBLE));
		game.tap(70, 140);
		reach(2, 20, 30);
		assertEquals(View.INVISIBLE, banner().getVisibility());

		// A saved notice (its banner shown in the main menu) keeps the ad hidden.
		RuntimeEnvironment.getApplication().getSharedPreferences("notice_01", 0).edit()
				.putInt("key_version", 1).putInt("key_notice_type", 1).putInt("key_notice_id", 7)
				.putInt("key_frequency", 1).putInt("key_max", 5).putString("key_popup_content", "%d").commit();
		start(GameAct.class);
		toMenu();
		assertEquals(View.INVISIBLE, awaitBanner(View.VISIBLE));
	}
}
