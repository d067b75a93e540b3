/*
 * onCreate sets the static context and then calls MySdkPay.init with this activity as both the
 * screen and the delegate; the lifecycle calls run super first and then reach MySdkPay. Pay
 * outcomes and coin rewards go to TestJni, window requests open dialogs on the UI thread, and both
 * exitGame and winExitGame leave through MymmPay.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.tool.DialogFreePay;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.MySdkPay;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPayResult;
import com.dorvitia.tool.gameView.ZPpayWidowView3;

/**
 * The game screen. The game itself is native cocos2d-x code; this activity starts the pay SDKs
 * and is the game's PayConfig delegate.
 */
public class AppActivity extends Activity implements PayConfigMethodInterface {
	/**
	 * Set first in onCreate, so it points at the newest game screen before MySdkPay.init runs.
	 */
	public static AppActivity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MySdkPay.getInstance().init(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MySdkPay.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MySdkPay.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MySdkPay.getInstance().onDestroy();
	}

	@Override
	public void doPaySuccess(int payid) {
		TestJni.getInstance().doPaySuccess(payid);
	}

	@Override
	public void doPayFalse(int payid) {
		TestJni.getInstance().doPayFalse(payid);
	}

	@Override
	public void doPayCancel(int payid) {
		TestJni.getInstance().doPayCancel(payid);
	}

	@Override
	public void freeResult(boolean isPaySuccess, int payId, int getJinbiNum) {
		// Coins go to the game only on success; a failed free pay sends nothing.
		if (isPaySuccess) {
			TestJni.payresult(getJinbiNum);
		}
	}

	@Override
	public void signResult(int getJinbiNum) {
		TestJni.payresult(getJinbiNum);
	}

	@Override
	public void xycj(int getJinbiNum) {
		TestJni.payresult(getJinbiNum);
	}

	@Override
	public void exitGame() {
		MymmPay.getInstance().exitGame();
	}

	@Override
	public void winExitGame() {
		MymmPay.getInstance().exitGame();
	}

	@Override
	public void enterGameWinPay() {
		// runOnUiThread runs at once on the UI thread and posts otherwise, so callers may be on
		// any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				// rmb20 is paycode "008", which is pay id 7.
				new DialogPay(AppActivity.this).Pay(WinPayResult.getInstance().rmb20, 0);
			}
		});
	}

	@Override
	public void winPayExitPay() {
		runOnUiThread(new Runnable() {
			public void run() {
				// rmb30 is paycode "010", which is pay id 9.
				new DialogPay(AppActivity.this).Pay(WinPayResult.getInstance().rmb30, 10);
			}
		});
	}

	@Override
	public void startGameWinPay() {
		runOnUiThread(new Runnable() {
			public void run() {
				// A full-screen dialog without a title; the view is given its own dialog.
				Dialog dialog = new Dialog(AppActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
				dialog.setContentView(new ZPpayWidowView3(AppActivity.this, dialog));
				dialog.show();
			}
		});
	}

	/**
	 * slot 1 gives 50 coins and the others 100, as freePayWidowView4 shows them.
	 */
	@Override
	public void zhuanPanFreePay(final int slot) {
		runOnUiThread(new Runnable() {
			public void run() {
				new DialogFreePay(AppActivity.this, slot).Pay(slot == 1 ? 50 : 100);
			}
		});
	}

	/** 每个Um_Number(0到5)的礼包限额(元) */
	@Override
	public float[] getlimitMoney() {
		// Returns a new array on every call, so a caller cannot change the table; index 1,
		// MymmPay's Um_Number, holds 30.
		return new float[] { 9999, 30, 40, 60, 9999, 100 };
	}

	/** 转盘12格的权重, 2、5、8、11格为免费金币 */
	@Override
	public int[] getZP() {
		// The weights sum to 100, so each is a percent: the four free-coin slots come up 5% each,
		// 20% together, and the other eight 10% each.
		return new int[] { 10, 10, 5, 10, 10, 5, 10, 10, 5, 10, 10, 5 };
	}
}
