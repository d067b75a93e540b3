/*
 * Tests login through the app server, leaving the game and the lifecycle forwarding, on
 * Robolectric with a real local HTTP server. Before each test the server starts on a free port and
 * QihooUserInfoTask.userInfoUrl is pointed at it. Its handler records the query, can be held back
 * on a latch, and then answers with the status and body the test chose. The volatile fields let a
 * test change the answer while the server thread reads it.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

public class AccountTest extends GameTestBase {
	/**
	 * The toast expected whenever the user lookup fails or comes back invalid.
	 */
	static final String FAILED = "从应用服务器获取用户信息失败";
	HttpServer server;
	final List<String> queries = new ArrayList<String>();
	volatile int status = 200;
	volatile String answer = "{\"data\":{\"id\":\"42\",\"name\":\"player\",\"avatar\":\"\"}}";
	/**
	 * A count of 0 lets requests through at once; a test that sets 1 holds the answer until it
	 * counts down.
	 */
	volatile CountDownLatch hold = new CountDownLatch(0);
	/**
	 * Set on the server thread after the body is sent, so a test can wait for it.
	 */
	volatile boolean answered;

	/** The app server, on this machine. */
	@Before
	public void startServer() throws Exception {
		// Port 0 asks for any free port, and the second 0 uses the default backlog.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/user_info", exchange -> {
			// Written on the server thread; the tests read it only after the answer or a pause.
			queries.add(exchange.getRequestURI().getQuery());
			try {
				hold.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
			answered = true;
		});
		server.start();
		QihooUserInfoTask.userInfoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/user_info";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 500 times, 10 ms apart (about 5 s), running the main looper each time so
		// that posted results get delivered; fails if the condition never holds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void click(int which) {
		// Clicks a button of the latest alert dialog and runs what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle(0);
	}

	/** Answers "确定" to the start's login question; returns the progress dialog. */
	static Dialog login() {
		startGame();
		assertEquals("是否登录360账号？", "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		// Right after the click, the latest dialog must be the login progress.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		return progress;
	}

	@Test
	public void loginFetchesTheUserFromTheAppServer() throws Exception {
		Dialog progress = login();
		waitFor(() -> !progress.isShowing());
		assertEquals("42", OtherSDKPay.getInstance().mQihooUserInfo.getId());
		// The token must have the 36-character shape of a UUID string.
		assertTrue(queries.get(0).matches("app_key=mwxxl&token=[-0-9a-f]{36}"));
		assertFalse(ShadowToast.showedToast(FAILED));
	}

	@Test
	public void invalidOrFailedAnswersToast() throws Exception {
		// No id: the answer parses but the user is invalid, which must also toast.
		answer = "{\"data\":{\"name\":\"player\"}}";
		Dialog progress = login();
		waitFor(() -> !progress.isShowing());
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// An error status makes the lookup itself fail, and no user may be kept.
		status = 500;
		answer = "{\"data\":{\"id\":\"42\"}}";
		Dialog again = login();
		waitFor(() -> !again.isShowing());
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertNull(OtherSDKPay.getInstance().mQihooUserInfo);
	}

	@Test
	public void cancellingTheProgressDialogDropsTheAnswer() throws Exception {
		// Holds the server's answer so the cancel happens while the request is still open.
		hold = new CountDownLatch(1);
		Dialog progress = login();
		assertTrue(progress.isShowing());
		progress.cancel();
		hold.countDown();
		// After the server answers, the sleep and idle give the reply time to be posted and run;
		// it must be dropped.
		waitFor(() -> answered);
		Thread.sleep(200);
		idle(0);
		assertNull(OtherSDKPay.getInstance().mQihooUserInfo);
		assertFalse(ShadowToast.showedToast(FAILED));
	}

	@Test
	public void offlineLoginAndNoAskNoServer() throws Exception {
		// Offline mode must log in without the server, and declining the question must not query
		// it either.
		Matrix.loginMode = "offline";
		startGame();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast("login success in offline mode"));
		startGame();
		click(DialogInterface.BUTTON_NEGATIVE);
		Thread.sleep(100);
		assertTrue(queries.isEmpty());
		assertEquals(1, ShadowLog.getLogsForTag("Matrix").stream().filter(l -> l.msg.equals("invokeActivity 257")).count());
	}

	@Test
	public void accountSwitchLogsInAgain() throws Exception {
		AppActivity game = startGame();
		// Code 258 through the SDK callback must log in again with exactly one server query.
		OtherSDKPay.getInstance().mSDKCallback.execute(game, 258, "");
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertEquals("42", OtherSDKPay.getInstance().mQihooUserInfo.getId());
		assertEquals(1, queries.size());
	}

	@Test
	public void leavingThrough360AsksContinueOrQuit() {
		AppActivity game = startGame();
		TestJni.exitGame();
		assertEquals("退出游戏？", "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// In this dialog the positive button keeps playing and shows a toast, and the negative one
		// quits without a toast.
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(game.isFinishing());
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		MySdkPay.getInstance().exitGame();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	/** MiGu's confirm calls System.exit(0), which would end the test JVM: only its cancel runs. */
	@Test
	public void leavingThroughMiGuCanBeCancelled() {
		AppActivity game = startGame();
		// Makes isChinaMobile true, so exitGame goes to MiGuSdkPay.
		PurchaseTest.chinaMobile(game);
		TestJni.exitGame();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏吗？", "" + shadowOf(confirm).getMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());
	}

	@Test
	public void moreGamesGoToMiGu() {
		startGame();
		MiGuSdkPay.getInstance().viewMore();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesThe360Sdk() {
		// setup runs create, start and resume; the log is cleared afterward so only the calls
		// below count.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		ShadowLog.clear();
		controller.pause().resume().pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Matrix")) {
			calls.add(item.msg);
		}
		// stop sends nothing to the SDK, and destroy arrives once, as "destroy".
		assertEquals(List.of("onPause", "onResume", "onPause", "destroy"), calls);
	}
}
