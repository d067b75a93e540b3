/*
 * Receives a purchase's outcome with its pay id; each MymmPay.payAll stores one such listener.
 */
package com.dorvitia.mypay;

public interface PaySuccessInterface {
	public void doPaySuccess(int payid);

	public void doPayFalse(int payid);

	public void doPayCancel(int payid);
}
