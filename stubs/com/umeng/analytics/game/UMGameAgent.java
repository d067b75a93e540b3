// Stand-in for Umeng's game analytics SDK (not served by any registry): it only logs the calls.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	/**
	 * Only logs; Umeng's agent records the session here.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}
}
