/*
 * A lazily created singleton with no state; MymmPay.init accepts one as a parameter.
 */
package com.dorvitia.tool;

public class UUADSDKPay {
	public static UUADSDKPay instance;

	public static UUADSDKPay getInstance() {
		if (instance == null) {
			instance = new UUADSDKPay();
		}
		return instance;
	}
}
