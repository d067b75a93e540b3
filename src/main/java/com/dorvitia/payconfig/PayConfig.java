/*
 * Holds one shared PayConfig that passes every pay, reward and exit callback of its three
 * interfaces straight to the PayConfigMethodInterface given to init. init must run before any
 * callback, because each method dereferences pcfmi. init also replaces the static zp and
 * limitMoneyArr defaults with the arrays the delegate returns, so code reading those statics sees
 * the built-in values only until init runs.
 */
package com.dorvitia.payconfig;

import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResultInterface;

public class PayConfig implements PayConfigMethodInterface, PaySuccessInterface, WinPayResultInterface {

	public static PayConfig instance;
	public PayConfigMethodInterface pcfmi;
	public static int[] zp = { 0, 30, 0, 0, 0, 0, 0, 70 };
	public static float[] limitMoneyArr = { 9999, 30, 40, 60, 9999 };

	/**
	 * Creates the instance lazily on the first call; init is a separate step and is not done here.
	 */
	public static PayConfig getInstance() {
		if (instance == null) {
			instance = new PayConfig();
		}
		return instance;
	}

	public void init(PayConfigMethodInterface configMethodInterface) {
		pcfmi = configMethodInterface;
		// Reads through getlimitMoney and getZP below, which need pcfmi to be set on the previous
		// line.
		limitMoneyArr = getlimitMoney();
		zp = getZP();
	}

	@Override
	public void winPayExitPay() {
		pcfmi.winPayExitPay();
	}

	@Override
	public void zhuanPanFreePay(int payid) {
		pcfmi.zhuanPanFreePay(payid);
	}

	@Override
	public void enterGameWinPay() {
		pcfmi.enterGameWinPay();
	}

	@Override
	public void startGameWinPay() {
		pcfmi.startGameWinPay();
	}

	@Override
	public void doPaySuccess(int payid) {
		pcfmi.doPaySuccess(payid);
	}

	@Override
	public void doPayFalse(int payid) {
		pcfmi.doPayFalse(payid);
	}

	@Override
	public void doPayCancel(int payid) {
		pcfmi.doPayCancel(payid);
	}

	@Override
	public void freeResult(boolean isPaySuccess, int payId, int getJinbiNum) {
		pcfmi.freeResult(isPaySuccess, payId, getJinbiNum);
	}

	@Override
	public void exitGame() {
		pcfmi.exitGame();
	}

	@Override
	public void signResult(int getJinbiNum) {
		pcfmi.signResult(getJinbiNum);
	}

	@Override
	public void xycj(int getJinbiNum) {
		pcfmi.xycj(getJinbiNum);
	}

	@Override
	public void winExitGame() {
		pcfmi.winExitGame();
	}
	
	@Override
	public float[] getlimitMoney() {
		return pcfmi.getlimitMoney();
	}
	
	@Override
	public int[] getZP() {
		return pcfmi.getZP();
	}
}
