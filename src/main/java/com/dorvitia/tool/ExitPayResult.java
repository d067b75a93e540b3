/*
 * A lazily made singleton that serves as the payAll listener for the exit window. Success goes
 * through PayConfig.doPaySuccess like any other purchase, while both failure and cancel call
 * PayConfig.winExitGame instead of doPayFalse or doPayCancel, so the pay id is not passed on.
 */
package com.dorvitia.tool;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;

/**
 * Payments from the exit window: a failed or cancelled one leaves the game.
 */
public class ExitPayResult implements PaySuccessInterface {
	public static ExitPayResult instance;

	public static ExitPayResult getInstance() {
		if (instance == null) {
			instance = new ExitPayResult();
		}
		return instance;
	}

	@Override
	public void doPaySuccess(int payid) {
		PayConfig.getInstance().doPaySuccess(payid);
	}

	@Override
	public void doPayFalse(int payid) {
		PayConfig.getInstance().winExitGame();
	}

	@Override
	public void doPayCancel(int payid) {
		PayConfig.getInstance().winExitGame();
	}
}
