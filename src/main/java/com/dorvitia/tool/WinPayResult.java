/*
 * A lazily made singleton that forwards each pay window result to the same method of the PayConfig
 * singleton, and holds the pay point data that MymmPay reads. Tmone and coin are parallel arrays
 * indexed by payId minus addPayCode, so with addPayCode 0, pay id 7 costs 20 and lists 2800 coins.
 */
package com.dorvitia.tool;

import com.dorvitia.mypay.WinPayResultInterface;
import com.dorvitia.payconfig.PayConfig;

/**
 * Results of the pay windows, handed on to PayConfig, and the data of the ten pay points.
 */
public class WinPayResult implements WinPayResultInterface {
	public static WinPayResult instance;

	public static WinPayResult getInstance() {
		if (instance == null) {
			instance = new WinPayResult();
		}
		return instance;
	}

	/**
	 * Subtracted from a pay id before Tmone is indexed in MymmPay.payResultSuccess; 0 means pay id
	 * 0 is the first entry.
	 */
	public static int addPayCode = 0;
	public static String coinName = "金币";
	/** 每个计费点的资费(元) */
	public static float[] Tmone = { 0.1f, 2, 4, 6, 8, 10, 15, 20, 25, 30 };
	/** 每个计费点的金币数 */
	public int[] coin = { 10, 220, 460, 720, 1000, 1300, 2000, 2800, 3600, 4500 };
	/**
	 * As paycodes, the last two digits minus one give pay ids 7 and 9, which match the Tmone
	 * prices 20 and 30.
	 */
	public String rmb20 = "008";
	public String rmb30 = "010";
	/** 弹出礼包的概率(百分比) */
	public int LiBaoGL = 50;

	@Override
	public void doPaySuccess(int payid) {
		PayConfig.getInstance().doPaySuccess(payid);
	}

	@Override
	public void doPayFalse(int payid) {
		PayConfig.getInstance().doPayFalse(payid);
	}

	@Override
	public void doPayCancel(int payid) {
		PayConfig.getInstance().doPayCancel(payid);
	}

	@Override
	public void freeResult(boolean isPaySuccess, int payId, int getJinbiNum) {
		PayConfig.getInstance().freeResult(isPaySuccess, payId, getJinbiNum);
	}

	@Override
	public void exitGame() {
		PayConfig.getInstance().exitGame();
	}

	@Override
	public void signResult(int getJinbiNum) {
		PayConfig.getInstance().signResult(getJinbiNum);
	}
}
