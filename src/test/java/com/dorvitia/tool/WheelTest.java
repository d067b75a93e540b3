/*
 * Tests the prize wheel opened by TestJni.startGameWinPay, its YaoBai spinner and the daily
 * sign-in board. PayConfig.zp holds twelve slot weights that fix where the wheel stops, and spin
 * turns the wheel until it closes. The wheel tests then check the latest dialog and the coins sent
 * to the native game through ShadowTestJni.calls. The sign-in tests restart the game and count
 * boards among all dialogs shown so far.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.gameView.ZPpayWidowView3;
import com.dorvitia.tool.gameView.freePayWidowView4;

import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelTest extends GameTestBase {

	/**
	 * Weights that make slot the only possible result. For example, only(5) gives a 1 at index 5
	 * and 0 at the other eleven.
	 */
	static int[] only(int slot) {
		int[] p = new int[12];
		p[slot] = 1;
		return p;
	}

	/** Opens the wheel with the given weights, touches it and turns it until it closes. */
	static Dialog spin(int[] weights) {
		// PayConfig.zp is static, so these weights stay in place for later spins in the same test.
		PayConfig.zp = weights;
		TestJni.startGameWinPay();
		Dialog wheel = ShadowDialog.getLatestDialog();
		View view = content(wheel);
		assertTrue(view instanceof ZPpayWidowView3);
		frames(view, 1);
		// A touch at (10, 10) starts the spin. Up to 600 frames are then drawn while the wheel
		// shows, and the assertion fails if it has not closed by then.
		touch(view, 10, 10);
		for (int i = 0; i < 600 && wheel.isShowing(); i++) {
			frames(view, 1);
		}
		assertFalse(wheel.isShowing());
		return wheel;
	}

	@Test
	public void freeSlotsOpenTheFreeCoinWindow() {
		startGame();
		for (int slot : new int[] { 5, 11 }) {
			spin(only(slot));
			DialogFreePay free = (DialogFreePay) ShadowDialog.getLatestDialog();
			View view = content(free);
			assertTrue(view instanceof freePayWidowView4);
			frames(view, 1);
			// Slot 5 gives 50 coins and slot 11 gives 100. Each is reported when the free window
			// is touched, and the touch also closes it.
			touch(view, 100, 100);
			assertFalse(free.isShowing());
		}
		assertEquals(Arrays.asList("payresult 50", "payresult 100"), ShadowTestJni.calls);
		MymmPay.getInstance().gameId = "1";
		// With gameId "1", the free window is built but not shown.
		spin(only(5));
		assertFalse(((DialogFreePay) ShadowDialog.getLatestDialog()).isShowing());
	}

	@Test
	public void plainSlotJustCloses() {
		startGame();
		Dialog wheel = spin(only(0));
		// A plain slot opens nothing after the wheel, so the wheel itself is still the latest
		// dialog.
		assertSame(wheel, ShadowDialog.getLatestDialog());
	}

	@Test
	public void untouchedWheelFallsBackToTheEnterGameWindow() throws Exception {
		startGame();
		TestJni.startGameWinPay();
		Dialog wheel = ShadowDialog.getLatestDialog();
		// Left untouched for just over ten seconds of real time, the wheel closes. The enter-game
		// pay window opens in its place with rmb20.
		Thread.sleep(10300);
		idle(0);
		assertFalse(wheel.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPay);
		assertEquals(WinPayResult.getInstance().rmb20, DialogPay.paycode);
	}

	@Test
	public void yaoBaiChoosesByWeightAndStopsOnTheSlot() {
		// Weights 0, 1, 0, 3 over four slots mean choose never gives 0 or 2 and gives 3 about
		// three times in four. That is about 3000 of 4000 draws, allowed to be off by 150.
		YaoBai yb = new YaoBai(3600, new int[] { 0, 1, 0, 3 });
		int[] count = new int[4];
		for (int i = 0; i < 4000; i++) {
			count[yb.choose()]++;
		}
		assertEquals(0, count[0] + count[2]);
		assertEquals(3000, count[3], 150);

		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		Bitmap pointer = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		List<Float> steps = new ArrayList<Float>();
		// Before startxz is set, drawing leaves state at 0, so the spin waits to be started.
		yb.xuanzhuan(pointer, canvas, new Paint(), 0, 0, 5, 5);
		assertEquals(0, yb.state);
		yb.startxz = true;
		// state stays 1 while the wheel turns and becomes 2 when it stops. The offsets yx and yy
		// stay within 3 either way, and each draw's angle step is kept.
		for (float last = 0; yb.state != 2; last = yb.angle) {
			yb.xuanzhuan(pointer, canvas, new Paint(), 0, 0, 5, 5);
			assertTrue(yb.state == 1 || yb.state == 2);
			assertTrue(Math.abs(yb.yx) <= 3 && Math.abs(yb.yy) <= 3);
			steps.add(yb.angle - last);
		}
		// The wheel stops at the base turn plus 90 degrees per slot index zx; for example, zx 3
		// gives 3870. The first step must be larger than the middle one, so the turn slows down.
		assertEquals(3600 + 90 * yb.zx, yb.angle, 0);
		assertEquals(0, yb.yx + yb.yy, 0);
		assertTrue(steps.get(0) > steps.get(steps.size() / 2));
	}

	/** The board shows on the first start of a day only, with the earlier days and today marked. */
	@Test
	public void signInBoardOncePerDay() {
		startGame();
		startGame();
		assertEquals(1, boards().size());
		// A second start on the same day shows no second board, and the sign-in count stays at 1.
		assertEquals("1", RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate));

		// Moving the last sign-in day back makes the next start count as a new day. A second board
		// shows, and the count goes to 2.
		RecordOpreate.getInstance().setData(RecordOpreate.lastSignDay, "20000101");
		startGame();
		assertEquals(2, boards().size());
		assertEquals("2", RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate));
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		content(boards().get(1)).draw(new Canvas(bitmap));
		int green = 0xFF15803D, board = 0xFFFEF3C7;
		// On the second board, the first two cells in the row at y 380 are green and the third is
		// still board colour. At y 322, the first cell differs from the board colour and the
		// second does not.
		assertEquals(green, bitmap.getPixel(132, 380));
		assertEquals(green, bitmap.getPixel(274, 380));
		assertEquals(board, bitmap.getPixel(417, 380));
		assertNotEquals(board, bitmap.getPixel(77, 322));
		assertEquals(board, bitmap.getPixel(219, 322));
	}

	@Test
	public void signInTouchGivesTheDayAndElsewhereAlsoBuys() {
		startGame();
		DialogSignDate board = boards().get(0);
		// Touching at (650, 230) closes the board and sends the day's reward of 0 coins.
		touch(content(board), 650, 230);
		assertFalse(board.isShowing());
		assertEquals(Arrays.asList("payresult 0"), ShadowTestJni.calls);

		board = new DialogSignDate(MymmPay.getInstance().context);
		// After pay(), a touch at (360, 900) closes this board. Between them they add payresult 0
		// and an unpaid payresultFalse 2800.
		board.pay();
		touch(content(board), 360, 900);
		assertFalse(board.isShowing());
		assertEquals(Arrays.asList("payresult 0", "payresult 0", "payresultFalse 2800"), ShadowTestJni.calls);
	}

	static List<DialogSignDate> boards() {
		List<DialogSignDate> boards = new ArrayList<DialogSignDate>();
		// getShownDialogs keeps dialogs that have since closed, so this counts every board shown
		// in the test.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof DialogSignDate) {
				boards.add((DialogSignDate) dialog);
			}
		}
		return boards;
	}
}
