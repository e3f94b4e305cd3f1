/*
 * Drives the game through GameHarness against servers on loopback and checks what reaches the
 * saved data, the dialogs and the screen. Each test starts the game with launch, which pauses any
 * game already running, so a second launch in one test plays a second phone against the same
 * server. serve starts a GameServer, while serveError binds the game's port with a bare socket
 * that answers every request with one error packet. await and awaitDialog advance frames with real
 * sleeps so the network threads can finish, and stopServers shuts both kinds of server after each
 * test.
 */
package com.peltaria.game.actionsachun2;

import static com.peltaria.game.actionsachun2.GameHarness.dialogText;
import static com.peltaria.game.actionsachun2.GameHarness.field;
import static com.peltaria.game.actionsachun2.GameHarness.returningPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.game.actionsachun2.activity.GameAct;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.RankingMgr;

import gameserver.GameServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The network features against the game-server stand-in on loopback (notice reward, one-minute
 * ranking, gifting and receiving cookies), and the errors their code checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class NetworkTest {

	/**
	 * The player's own number; ranking entries show its last four digits, 5678.
	 */
	private static final String PHONE = "01012345678";
	private static final String FRIEND = "01098765432";
	/**
	 * The link the notice server hands out; tapping the banner must start an activity with exactly
	 * this data string.
	 */
	private static final String LINK = "http://example.invalid/event";

	/**
	 * Set by serve, and cleared by a test that stops it itself, so stopServers does not stop it
	 * twice.
	 */
	private GameServer server;
	/**
	 * Set only by serveError; closing it in stopServers makes the blocked accept throw, and the
	 * answering thread's loop then ends on isClosed.
	 */
	private ServerSocket errorServer;
	private GameHarness game;

	@After
	public void stopServers() throws IOException {
		if (server != null)
			server.stop();
		if (errorServer != null)
			errorServer.close();
	}

	private void serve(GameServer s) throws IOException {
		server = s;
		// Binds both ports, so a test can run one GameServer at a time and none while errorServer
		// holds 11011.
		server.start(11011, 18080);
	}

	/**
	 * Answers every request on the game's port with a response packet of this code and message;
	 * split, its first 5 bytes come 700 ms before the rest.
	 */
	private void serveError(int code, String msg, boolean split) throws IOException {
		errorServer = new ServerSocket(11011, 50, InetAddress.getByName("127.0.0.1"));
		byte[] text = msg.getBytes(Charset.forName("EUC-KR"));
		// The 15 fixed bytes are the two-byte length, the header, the one-byte 250, the four-byte
		// code and the two-byte text length, so the total fits only while GACommonHeader.SIZE is
		// 6; for "점검 중입니다." the 14 EUC-KR bytes make 29.
		ByteBuffer reply = ByteBuffer.allocate(15 + text.length).order(ByteOrder.LITTLE_ENDIAN);
		// The little-endian length counts the whole packet, itself included; the header bytes are
		// left zero.
		reply.putShort((short) reply.capacity()).put(new byte[GACommonHeader.SIZE]).put((byte) 250);
		reply.putInt(code).putShort((short) text.length).put(text);
		Thread t = new Thread(() -> {
			while (!errorServer.isClosed()) {
				try (Socket s = errorServer.accept()) {
					// A 300 ms silence is taken as the end of the request, since the game keeps
					// the connection open while it waits for the answer.
					s.setSoTimeout(300);
					try {
						// A read of -1, the peer having closed, ends the loop with no reply sent.
						while (s.getInputStream().read(new byte[4096]) > 0)
							;	// the whole request, until the game waits
					} catch (SocketTimeoutException e) {
						// Split, the first write carries only 5 bytes and the rest follows 700 ms
						// later, so the game must wait for a second read to get the whole packet.
						int cut = split ? 5 : 0;
						if (split) {
							s.getOutputStream().write(reply.array(), 0, cut);
							Thread.sleep(700);
						}
						s.getOutputStream().write(reply.array(), cut, reply.capacity() - cut);
					}
				} catch (IOException | InterruptedException e) {
					// closed
				}
			}
		});
		// Daemon, so a thread still blocked in accept cannot keep the test JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Starts the game as a returning player (guide and tutorial played, this many cookies) and goes
	 * to the main menu. A game already running is paused first, as on leaving the app.
	 */
	private GameDataMgr launch(String phone, int cookies) {
		if (game != null)
			game.controller.pause();
		game = new GameHarness(GameAct.class, phone);
		GameDataMgr data = returningPlayer(true);
		// Adds the difference between the wanted and the current count: a saved count of 200 with
		// cookies 5000 adds 4800.
		data.getUserData().addCookieWithoutMission(cookies - data.getUserData().getCookie());
		// Saved before any frame runs.
		data.getUserData().save();
		game.frames(1, 3000).until(2, 20).tap(240, 400).until(3, 20);
		return data;
	}

	/** Runs frames, giving the network threads real time, until cond holds. */
	private void await(String what, BooleanSupplier cond) throws InterruptedException {
		// At most 200 rounds of one frame and a 20 ms sleep, about 4 s of real time; the condition
		// is checked before each round, so one already true costs no frame.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			game.frames(1);
			Thread.sleep(20);
		}
		// Checked once more so a success after the last sleep still passes, and a failure carries
		// the message.
		assertTrue(what, cond.getAsBoolean());
	}

	private void awaitDialog(String text) throws InterruptedException {
		// The message is built before the wait starts, so on failure it names the dialog that was
		// open when the wait began.
		await("dialog \"" + text + "\", not \"" + dialogText() + "\"", () -> text.equals(dialogText()));
	}

	private String alertText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert dialog has been shown.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** Main menu -> shop (24) -> cookies (25). */
	private void goCookieList() {
		game.tap(292, 152).until(24, 20).frames(20).tap(140, 320).until(25, 20).frames(20);
	}

	/** From the cookie list: gift (16), then the amount and the phone number typed, and Give. */
	private void give(String amount, String phone) {
		game.tap(140, 450).until(16, 20);
		type(300, 370, amount);
		type(300, 434, phone);
		game.tap(240, 585);
	}

	/** Taps a box, which brings up the soft keyboard, types the digits and closes it with ENTER. */
	private void type(int x, int y, String digits) {
		game.tap(x, y);
		for (char c : digits.toCharArray())
			game.key(KeyEvent.KEYCODE_0 + c - '0');
		game.key(KeyEvent.KEYCODE_ENTER);
	}

	private void closeDialog() {
		game.tap(240, 550);
		assertNull(dialogText());
	}

	/** The notice banner image, where the game reads it: <data dir>/data/<package>/files/. */
	private static File noticeImage(int id) {
		return new File(Environment.getDataDirectory(), "data/com.peltaria.game.actionsachun2/files/notice_img_" + id + ".png");
	}

	@Test
	public void noticeRewardIsGivenOncePerNotice() throws Exception {
		// Deleting both images first means a file found later proves this run's download.
		noticeImage(7).delete();	// kept by an earlier run in Android's data directory
		noticeImage(8).delete();
		serve(new GameServer(7, "%d 쿠키를 드립니다", 500, LINK));
		GameDataMgr data = launch(PHONE, 1000);
		await("the notice image is fetched", () -> noticeImage(7).exists());
		game.frames(2);
		assertEquals("the served banner is drawn on the main menu", 0xff3060c0, ShadowGameSurface.screen.getPixel(240, 40));

		// The reward follows about 2 s after the tap, hence the 2100 ms wait; 1000 plus the served
		// 500 makes 1500.
		game.tap(240, 40).wait(2100);
		assertEquals(LINK, shadowOf(game.act).getNextStartedActivity().getDataString());
		assertEquals(1500, data.getUserData().getCookie());
		assertEquals("보상이 지급되었습니다.(쿠키 500개)", alertText());
		// A second tap on the same notice pays nothing: still 1500.
		game.tap(240, 40).wait(2100);
		assertEquals(1500, data.getUserData().getCookie());
		assertEquals("이미 보상을 지급받으셨습니다. 보상은 한 번만 지급됩니다.", alertText());

		// The next start, offline: the stored notice pops up, and its reward is not given again.
		server.stop();
		server = null;
		// Relaunched with no server, so the banner drawn must come from the image kept on disk.
		data = launch(PHONE, 1500);
		await("the notice popup", () -> "500 쿠키를 드립니다".equals(alertText()));
		assertEquals("the kept banner, not fetched again", 0xff3060c0, ShadowGameSurface.screen.getPixel(240, 40));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("the reward already taken, 2 s after the click is handled",
				() -> "이미 보상을 지급받으셨습니다. 보상은 한 번만 지급됩니다.".equals(alertText()));
		assertEquals(1500, data.getUserData().getCookie());

		// A new notice brings its own reward.
		serve(new GameServer(8, "%d 쿠키를 드립니다", 300, LINK));
		// Notice 8 is new, so its 300 is paid on top: 1500 + 300 = 1800.
		data = launch(PHONE, 1500);
		await("the new notice image is fetched", () -> noticeImage(8).exists());
		game.tap(240, 40).wait(2100);
		assertEquals(1800, data.getUserData().getCookie());
	}

	@Test
	public void rankingRegistersTheBestsAndShowsEachTab() throws Exception {
		serve(new GameServer());
		GameDataMgr data = launch(PHONE, 0);
		// A different best per period, so each tab can be told apart by its single score.
		data.getOneMinute().setDayScore(300);
		data.getOneMinute().setWeekScore(500);
		data.getOneMinute().setAllScore(900);
		data.getOneMinute().save();

		game.tap(50, 750).until(32, 20).tap(240, 750).until(21, 20);
		StageBase rank = GameMgr.instance().getCurrStage();
		await("the lists are downloaded", () -> (Boolean) field(rank, rank.getClass(), "downloaded"));
		RankingMgr ranking = GameMgr.instance().getRankingMgr();
		// Each row pairs a tab's x with the best it must show: index 0 day 300, 1 week 500, 2 all
		// 900.
		int[][] tabs = { { 90, 300 }, { 240, 500 }, { 390, 900 } };
		for (int type = 2; type >= 0; type--) {
			game.tap(tabs[type][0], 270);
			List<RankingMgr.OneRecordData> list = ranking.getRecordList(type);
			assertEquals(1, list.size());
			assertEquals("5678", list.get(0).name);
			assertEquals(tabs[type][1], list.get(0).score);
			assertEquals(1, ranking.getMyRank(type));
			assertEquals(list, field(rank, rank.getClass(), "currPageRank"));
			assertEquals(tabs[type][1], field(rank, rank.getClass(), "myScore"));
		}
	}

	@Test
	public void rankingWithoutTheServerTellsOfTheFailureAndLeaves() throws Exception {
		// No server was started, so the list download cannot connect.
		launch(PHONE, 0);
		game.tap(50, 750).until(32, 20).tap(240, 750).until(21, 20);
		game.tap(90, 270);	// a tab, before any list has come
		await("the failed download leaves the ranking", () -> game.stage() == 32);
		assertEquals("!!! 서버 다운로드 실패 !!!", dialogText());
	}

	@Test
	public void giftedCookiesReachTheOtherPhone() throws Exception {
		serve(new GameServer());
		GameDataMgr data = launch(PHONE, 5000);
		goCookieList();
		game.tap(140, 450).until(16, 20);
		InputMethodManager imm = (InputMethodManager) game.act.getSystemService(Context.INPUT_METHOD_SERVICE);
		game.tap(300, 370);
		// Tapping the amount box must raise the soft keyboard, and ENTER must hide it again.
		assertTrue("the keyboard comes up", shadowOf(imm).isSoftInputVisible());
		game.key(KeyEvent.KEYCODE_2).key(KeyEvent.KEYCODE_5).key(KeyEvent.KEYCODE_0).key(KeyEvent.KEYCODE_0);
		game.key(KeyEvent.KEYCODE_ENTER);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		type(300, 434, FRIEND);
		game.tap(240, 585);
		awaitDialog("선물을 보냈습니다.");
		// 5000 - 2500 = 2500 left after sending.
		assertEquals(2500, data.getUserData().getCookie());

		// The second launch plays the friend's phone against the same server, which still holds
		// the gift.
		GameDataMgr friend = launch(FRIEND, 100);
		goCookieList();
		game.tap(140, 580);
		// 100 from launch plus the gifted 2500.
		await("the gift arrives", () -> friend.getUserData().getCookie() == 2600);
		awaitDialog(PHONE + "님이 쿠키 2500개를 선물했습니다.");
	}

	@Test
	public void giftChecksRefuseSmallGiftsAndOnesOwnNumber() throws Exception {
		GameDataMgr data = launch(PHONE, 5000);
		goCookieList();
		// 1500 is below the 2000 minimum; no server runs in this test, so both refusals come from
		// the game itself.
		give("1500", PHONE);
		awaitDialog("쿠키 선물하기는 2000쿠키 이상부터 가능합니다.");
		closeDialog();
		// Four DELs clear "1500" from the amount box; the phone box keeps PHONE from give, which
		// is then refused as one's own number.
		game.tap(300, 370);
		for (int i = 0; i < 4; i++)
			game.key(KeyEvent.KEYCODE_DEL);
		game.key(KeyEvent.KEYCODE_ENTER);
		type(300, 370, "2000");
		game.tap(240, 585);
		awaitDialog("자신의 전화번호로 쿠키를 선물할 수 없습니다.");
		assertEquals(5000, data.getUserData().getCookie());
	}

	@Test
	public void withoutAPhoneNumberNothingIsSent() throws Exception {
		serve(new GameServer());
		// With a null number, receiving and giving both end in the same dialog and no cookies
		// leave.
		GameDataMgr data = launch(null, 5000);
		goCookieList();
		game.tap(140, 580);
		awaitDialog("인증되지 않은 전화번호입니다.");
		closeDialog();
		give("2000", FRIEND);
		awaitDialog("인증되지 않은 전화번호입니다.");
		assertEquals(5000, data.getUserData().getCookie());

		closeDialog();
		// The back button at 70,140 walks the cookie list (25), the shop (24) and the main menu
		// (3); the ranking then needs the number too.
		game.tap(70, 140).until(25, 20).tap(70, 140).until(24, 20).tap(70, 140).until(3, 20);
		game.tap(50, 750).until(32, 20).tap(240, 750).until(21, 20);
		awaitDialog("USIM 확인이 필요 합니다.");
	}

	@Test
	public void serverErrorsShowTheServersMessage() throws Exception {
		serveError(3, "점검 중입니다.", false);
		GameDataMgr data = launch(PHONE, 5000);
		goCookieList();
		game.tap(140, 580);
		awaitDialog("점검 중입니다.");
		closeDialog();
		give("2000", FRIEND);
		awaitDialog("점검 중입니다.");
		// Gives a late answer time to change the count before checking nothing was taken.
		game.wait(300);
		assertEquals(5000, data.getUserData().getCookie());
	}

	@Test
	public void aReplySplitOverTwoReadsIsReadWhole() throws Exception {
		// The same error as above, but split, so the game must put together a packet arriving over
		// two reads.
		serveError(3, "점검 중입니다.", true);
		launch(PHONE, 5000);
		goCookieList();
		game.tap(140, 580);
		awaitDialog("점검 중입니다.");
	}
}
