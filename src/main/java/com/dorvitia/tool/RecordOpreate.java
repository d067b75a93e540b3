/*
 * Stores string values by key in a private preferences file named "record"; callers parse numbers
 * themselves, as MymmPay does for the total and the sign-in count. The file is opened through
 * MymmPay's context on every call, so MymmPay.init must have run before any read or write.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records kept between starts, in the SharedPreferences of MymmPay's context.
 */
public class RecordOpreate {
	public static RecordOpreate instance;

	public static RecordOpreate getInstance() {
		if (instance == null) {
			instance = new RecordOpreate();
		}
		return instance;
	}

	/** 已付总金额(元) */
	public static String totalMoey = "totalMoey";
	/** 已签到天数 */
	public static String hasSignDate = "hasSignDate";
	/** 最后签到的日期 yyyyMMdd */
	public static String lastSignDay = "lastSignDay";

	SharedPreferences getSp() {
		return MymmPay.getInstance().context.getSharedPreferences("record", Context.MODE_PRIVATE);
	}

	/**
	 * Returns "0" when the key was never set.
	 */
	public String getData(String key) {
		return getSp().getString(key, "0");
	}

	public void setData(String key, String value) {
		// commit writes synchronously, so the value is stored when setData returns.
		getSp().edit().putString(key, value).commit();
	}
}
