/*
 * The callback both SDKs report to; MymmPay implements it and supplies the current pay id and
 * price table.
 */
package com.dorvitia.mypay;

public interface MymmPayInterFace {
	public void payResultSuccess();

	public void payResultFalse();

	public void payResultCancel();

	public int getPayId();

	public float[] getTmoney();

	public int addPayCode();
}
