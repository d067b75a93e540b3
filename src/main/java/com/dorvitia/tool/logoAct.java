/*
 * The base launcher activity, holding static switches that the loading screens read.
 */
package com.dorvitia.tool;

import android.app.Activity;

public class logoAct extends Activity {
	public static boolean Zhenshi = true;
	/** "1": 加载进度条, "0": 直接进游戏, "-1": 两者随机 */
	public static String gameType = "1";
}
