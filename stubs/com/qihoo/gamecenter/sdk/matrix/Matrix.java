// Stand-in for the 360 game SDK (sign-in and billing; not served by any registry). Sign-in
// (257, 258) answers a logged-in result with a fresh access token, or an offline one when a
// test sets loginMode; pay (1025) answers unpaid unless a test sets payAnswer; quit (2050) asks
// with a plain continue/quit dialog.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.UUID;

public class Matrix {
	private static final String TAG = "Matrix";
	public static String loginMode = "online";
	/** error_code of the pay answer: 0 paid, -1 cancelled, 1 failed */
	public static int payAnswer = 1;

	public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callback) {
		Log.i(TAG, "init");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		int functionCode = intent.getIntExtra("function_code", 0);
		Log.i(TAG, "invokeActivity " + functionCode);
		// Answers at once with fixed JSON and opens no screen, unlike the 360 SDK, which shows its
		// own sign-in, pay or quit page before calling back.
		if (functionCode == 257 || functionCode == 258) {
			callback.onFinished("{\"errno\":0,\"data\":{\"mode\":\"" + loginMode + "\",\"access_token\":\""
					+ UUID.randomUUID() + "\"}}");
		} else if (functionCode == 1025) {
			callback.onFinished("{\"error_code\":" + payAnswer + "}");
		} else if (functionCode == 2050) {
			new AlertDialog.Builder(context).setMessage("退出游戏？")
					.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.onFinished("{\"which\":0,\"label\":\"继续游戏\"}");
						}
					}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.onFinished("{\"which\":2,\"label\":\"退出\"}");
						}
					}).show();
		}
	}

	public static void silentLogin(Context context) {
		Log.i(TAG, "silentLogin");
	}

	/** The app key from the manifest's QHOPENSDK_APPKEY meta-data. */
	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void destroy(Context context) {
		Log.i(TAG, "destroy");
	}
}
