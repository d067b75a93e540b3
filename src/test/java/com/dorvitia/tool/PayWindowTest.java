/*
 * Drives the game's pay windows through their entry points (TestJni, PayConfig, MymmPay) and
 * checks which view shows, what the native game is told through ShadowTestJni.calls, and when
 * windows close or give way to the next. The tests touch the window content and read drawn pixels
 * to do this. Matrix.payAnswer is a static answer field that decides whether each pay succeeds.
 * Tests set it to 0 just before a touch that should pay, and otherwise rely on it holding 1, which
 * means failed. Which dialog is under test comes from Robolectric's record of the latest shown
 * dialog.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.gameView.payWidowView4;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayWindowTest extends GameTestBase {

	/**
	 * Takes the latest dialog Robolectric saw shown and asserts it is still showing, so a window
	 * that closed at once fails here rather than later. The cast throws if the latest dialog is
	 * not a DialogPay.
	 */
	static DialogPay shownPay() {
		DialogPay pay = (DialogPay) ShadowDialog.getLatestDialog();
		assertTrue(pay.isShowing());
		return pay;
	}

	/**
	 * Prefixing an empty string turns the message into a String and writes a null message as
	 * "null" rather than throwing.
	 */
	static String latestAlert() {
		return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void enterGameWindowPaysWithItsButtonAndCloses() {
		AppActivity game = startGame();
		TestJni.enterGameWinPay();
		DialogPay pay = shownPay();
		View view = content(pay);
		assertTrue(view instanceof payWidowView4);
		// enterGameWinPay opens pay id 7, whose price reaches the game as 2800 coins below.
		assertEquals(7, DialogPay.payId);
		frames(view, 2);
		// With payAnswer still at its failed value, the pay button reports payresultFalse. The
		// touch at (100, 300) that follows adds nothing to calls.
		touch(view, 360, 720);
		touch(view, 100, 300);
		Matrix.payAnswer = 0;
		touch(view, 360, 720);
		assertEquals(Arrays.asList("payresultFalse 2800", "payresult 2800"), ShadowTestJni.calls);
		// Paying, whether it failed or went through, leaves the window open and in MymmPay's dpv
		// list. Only the close icon at the top right removes it from both.
		assertTrue(MymmPay.getInstance().dpv.contains(pay));
		touch(view, 700, 20);
		assertFalse(pay.isShowing());
		assertFalse(MymmPay.getInstance().dpv.contains(pay));

		// a window given a listener reports to it, not to the game
		final List<String> heard = new ArrayList<String>();
		PaySuccessInterface mine = new PaySuccessInterface() {
			public void doPaySuccess(int id) { heard.add("paid " + id); }
			public void doPayFalse(int id) { heard.add("unpaid " + id); }
			public void doPayCancel(int id) { heard.add("cancelled " + id); }
		};
		ShadowTestJni.calls.clear();
		// Pay code "004" maps to pay id 3, as the listener's messages show. Results go only to the
		// listener, so calls stays empty.
		new DialogPay(game).Pay(mine, "004", 0);
		view = content(shownPay());
		Matrix.payAnswer = 1;
		touch(view, 360, 720);
		Matrix.payAnswer = 0;
		touch(view, 360, 720);
		assertEquals(Arrays.asList("unpaid 3", "paid 3"), heard);
		assertTrue(ShadowTestJni.calls.isEmpty());
	}

	@Test
	public void payBitmapsSevenAndEightAnimateTheHandAndPayOnAnyTouch() {
		AppActivity game = startGame();
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		// Row of the hand in each view, indexed by bit - 7: 773 for bitmap 7 and 1007 for bitmap
		// 8.
		int[] handY = { 768 + 5, 1002 + 5 };
		for (int bit : new int[] { 7, 8 }) {
			new DialogPay(game).Pay(WinPayResult.getInstance().rmb20, bit);
			View view = content(shownPay());
			// Draws, runs idle(300), then draws again. The hand pixel must differ between the two
			// draws, which shows the hand moves.
			view.draw(new Canvas(bitmap));
			int before = bitmap.getPixel(334, handY[bit - 7]);
			idle(300);
			view.draw(new Canvas(bitmap));
			assertNotEquals(before, bitmap.getPixel(334, handY[bit - 7]));
			// Any touch pays in these views. payAnswer is never set in this test, so both pays
			// fail and report payresultFalse with rmb20's 2800 coins.
			touch(view, 100, 300);
		}
		assertEquals(Arrays.asList("payresultFalse 2800", "payresultFalse 2800"), ShadowTestJni.calls);
	}

	@Test
	public void gamesZeroAndFiveUseTheirOwnViewsAndOthersShowNone() {
		startGame();
		Matrix.payAnswer = 0;
		for (String id : new String[] { "0", "5" }) {
			MymmPay.getInstance().gameId = id;
			TestJni.enterGameWinPay();
			View view = content(shownPay());
			// The view class is picked by gameId: "0" gives payWidowView0 and "5" gives
			// payWidowView5.
			assertEquals("payWidowView" + id, view.getClass().getSimpleName());
			frames(view, 1);
			touch(view, 360, 720);
		}
		assertEquals(Arrays.asList("payresult 2800", "payresult 2800"), ShadowTestJni.calls);
		// gameId "1" has no view: the DialogPay is still built but never shown, and its
		// payWidowView stays null.
		MymmPay.getInstance().gameId = "1";
		TestJni.enterGameWinPay();
		DialogPay none = (DialogPay) ShadowDialog.getLatestDialog();
		assertNull(none.payWidowView);
		assertFalse(none.isShowing());
	}

	@Test
	public void exitWindowLeavesUnlessPaid() {
		startGame();
		PayConfig.getInstance().winPayExitPay();
		DialogPay pay = shownPay();
		View view = content(pay);
		frames(view, 1);
		// An unpaid touch on the exit window reports nothing to the game. It brings up the alert
		// carrying the quit message of Matrix's quit dialog.
		touch(view, 360, 640);
		assertEquals("退出游戏？", latestAlert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Matrix.payAnswer = 0;
		// Once the pay goes through, the 4500 coins reach the game and no quit alert follows.
		touch(view, 360, 640);
		assertEquals(Arrays.asList("payresult 4500"), ShadowTestJni.calls);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Closing the window without paying leads to the quit alert again.
		touch(view, 700, 20);
		assertFalse(pay.isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("退出游戏？", latestAlert());
	}

	@Test
	public void giftPackMovesOnToTheSecondAfterEightSeconds() throws Exception {
		startGame();
		MymmPay.getInstance().gameId = "5";
		MymmPay.getInstance().showLiBao(0);
		// idle(0) runs what showLiBao posted, so the first gift pack is showing, priced with
		// rmb30.
		idle(0);
		DialogPay first = shownPay();
		assertEquals(WinPayResult.getInstance().rmb30, DialogPay.paycode);
		// The test sleeps in real time, just past eight seconds, rather than idling. After the
		// following idle(0), the first pack must be closed and a new DialogPay must be showing
		// with rmb20.
		Thread.sleep(8300);
		idle(0);
		assertFalse(first.isShowing());
		DialogPay second = shownPay();
		assertNotSame(first, second);
		assertEquals(WinPayResult.getInstance().rmb20, DialogPay.paycode);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		content(second).draw(new Canvas(bitmap));
		// The second pack must draw opaque 0xFFCA8A04 at (10, 10).
		assertEquals(0xFFCA8A04, bitmap.getPixel(10, 10));
	}

	@Test
	public void closedOrUnpaidGiftPackMovesOnAtOnceAndStaysClosed() throws Exception {
		startGame();
		MymmPay.getInstance().gameId = "5";
		float[][] touches = { { 700, 20 }, { 360, 930 } }; // the close icon, then the pay button unpaid
		for (float[] at : touches) {
			// Each pass closes the first pack, once with the close icon and once by an unpaid pay.
			// The second pack, rmb20, must then show at once, and it is closed in turn.
			MymmPay.getInstance().showLiBao(0);
			idle(0);
			DialogPay first = shownPay();
			touch(content(first), at[0], at[1]);
			assertFalse(first.isShowing());
			DialogPay second = shownPay();
			assertEquals(WinPayResult.getInstance().rmb20, DialogPay.paycode);
			touch(content(second), 700, 20);
		}
		// Only the unpaid touch reaches the game, as payresultFalse with rmb30's 4500 coins.
		// Closing reports nothing.
		assertEquals(Arrays.asList("payresultFalse 4500"), ShadowTestJni.calls);
		// Once the eight seconds pass, no further pack opens, so the latest dialog is still a
		// closed one.
		Thread.sleep(8300);
		idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void luckyDrawGivesItsCoins() {
		startGame();
		// xycj passes its coin count straight through: 30 in gives payresult 30.
		PayConfig.getInstance().xycj(30);
		assertEquals(Arrays.asList("payresult 30"), ShadowTestJni.calls);
	}
}
