/*
 * Checks how TestJni.pay and MySdkPay route a purchase to the 360 or MiGu SDK class, and what
 * result reaches the native game through ShadowTestJni.calls. It also checks the total saved under
 * RecordOpreate.totalMoey. Each SDK class's static answer field (Matrix.payAnswer,
 * GameInterface.billingAnswer) decides the outcome, and the SIM operator picks which SDK is used.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.dorvitia.mypay.PaySuccessInterface;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseTest extends GameTestBase {

	/**
	 * Makes the SIM report operator 46000, which sends later pays to MiGu, as
	 * chinaMobileSimPaysThroughMiGu shows.
	 */
	static void chinaMobile(AppActivity game) {
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
	}

	/**
	 * The saved total is a string in units of the pay amount divided by 100, so an amount of 200
	 * adds 2.0.
	 */
	static String total() {
		return RecordOpreate.getInstance().getData(RecordOpreate.totalMoey);
	}

	@Test
	public void payThrough360ReachesTheGameAndRecordsTheMoney() {
		startGame();
		TestJni.pay(1);
		// Pay id 1 has amount 200 and gives the game 220 coins. Failing, it leaves the total at 0.
		assertEquals("200", OtherSDKPay.getInstance().getPayAmount());
		assertEquals(Arrays.asList("payresultFalse 220"), ShadowTestJni.calls);
		assertEquals("0", total());

		Matrix.payAnswer = -1;
		// A cancelled pay (-1) reports payresultFalse just like a failed one, here with pay id 2's
		// 460 coins.
		TestJni.pay(2);
		Matrix.payAnswer = 0;
		TestJni.pay(1);
		TestJni.pay(7);
		idle(0);
		assertEquals(Arrays.asList("payresultFalse 220", "payresultFalse 460", "payresult 220", "payresult 2800"),
				ShadowTestJni.calls);
		// 22.0 is pay id 1's 2.0 plus pay id 7's 20.0. The failed and cancelled pays add nothing.
		assertEquals("22.0", total());
		assertTrue(ShadowToast.showedToast("成功"));
	}

	@Test
	public void chinaMobileSimPaysThroughMiGu() {
		AppActivity game = startGame();
		chinaMobile(game);
		TestJni.pay(9);
		// Pay id 9 has MiGu billing index "010". With billingAnswer at its default of 2, the pay
		// fails with 4500 coins.
		assertEquals("010", MiGuSdkPay.getInstance().getBillingIndex(MymmPay.getInstance().getPayId()));
		GameInterface.billingAnswer = 1;
		TestJni.pay(0);
		GameInterface.billingAnswer = 3;
		TestJni.pay(2);
		assertEquals(Arrays.asList("payresultFalse 4500", "payresult 10", "payresultFalse 460"), ShadowTestJni.calls);
		// Only pay id 0 went through, so the total is its 0.1.
		assertEquals("0.1", total());
	}

	@Test
	public void umNumberFiveBuysOnlyWhenTheGiftPackIsAllowed() {
		startGame();
		MymmPay.getInstance().Um_Number = "5";
		Matrix.payAnswer = 0;
		// With Um_Number "5", LiBaoGL decides the outcome. At 0 the pay is refused with
		// payresultFalse 0; at 100, pay id 3 goes through for 720 coins.
		WinPayResult.getInstance().LiBaoGL = 0;
		TestJni.pay(3);
		WinPayResult.getInstance().LiBaoGL = 100;
		TestJni.pay(3);
		idle(0);
		assertEquals(Arrays.asList("payresultFalse 0", "payresult 720"), ShadowTestJni.calls);
	}

	@Test
	public void giftPackQueriesStopOnceTheLimitIsReached() {
		startGame();
		WinPayResult.getInstance().LiBaoGL = 100;
		// The limit is 30 and counts as reached at equality. A total of 29.9 still offers the pack
		// (UmNumber 1), while 30 does not (UmNumber 0).
		assertEquals(30f, MymmPay.getInstance().limitMoney, 0);
		RecordOpreate.getInstance().setData(RecordOpreate.totalMoey, "29.9");
		assertTrue(TestJni.tianlibao());
		assertEquals(1, TestJni.getUmNumber());
		RecordOpreate.getInstance().setData(RecordOpreate.totalMoey, "30");
		assertFalse(TestJni.tianlibao());
		assertEquals(0, TestJni.getUmNumber());

		// Over 50 draws, getRandom(0) must stay between 0 and LiBaoGL - 1, here 0 to 2.
		WinPayResult.getInstance().LiBaoGL = 3;
		for (int i = 0; i < 50; i++) {
			int r = TestJni.getRandom(0);
			assertTrue(r >= 0 && r < 3);
		}
	}

	@Test
	public void mySdkPayTakesAPaycodeOrAnId() {
		startGame();
		final List<String> got = new ArrayList<String>();
		PaySuccessInterface listener = new PaySuccessInterface() {
			public void doPaySuccess(int payid) {
				got.add("success " + payid);
			}

			public void doPayFalse(int payid) {
				got.add("false " + payid);
			}

			public void doPayCancel(int payid) {
				got.add("cancel " + payid);
			}
		};
		Matrix.payAnswer = 0;
		// Paycode "3000081207" maps to pay id 6 with amount 1500, so the total becomes 15.0. The
		// cancelled pay of id 4 adds nothing.
		MySdkPay.getInstance().pay(listener, "3000081207");
		assertEquals("1500", OtherSDKPay.getInstance().getPayAmount());
		Matrix.payAnswer = -1;
		MySdkPay.getInstance().pay(listener, 4);
		assertEquals(Arrays.asList("success 6", "cancel 4"), got);
		assertEquals("15.0", total());
	}
}
