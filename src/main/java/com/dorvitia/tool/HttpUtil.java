/*
 * A lazily created singleton that holds one flag; LaunchTest checks that it is true once the
 * loading bar has started the game.
 */
package com.dorvitia.tool;

public class HttpUtil {
	public static HttpUtil instance;

	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/** 加载页走完后置为true */
	public boolean hasTakeNum;
}
