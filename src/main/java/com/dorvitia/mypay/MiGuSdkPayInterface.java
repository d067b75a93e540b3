/*
 * What MymmPay needs from the SDK it uses for the listed SIM operators: init with a
 * MymmPayInterFace callback, then pay and exitGame.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface MiGuSdkPayInterface {
	public void init(Context con, MymmPayInterFace mpi);

	public String getIpSring();

	public void pay();

	public String getBillingIndexStr(String paycode);

	public void payResultSuccess();

	public void payResultFalse();

	public void payResultCancel();

	public void exitGame();
}
