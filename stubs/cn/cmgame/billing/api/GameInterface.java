// Stand-in for China Mobile's MiGu billing SDK (not served by any registry). Billing answers
// unpaid (code 2) unless a test sets billingAnswer; exit asks with a plain confirm dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class GameInterface {
	private static final String TAG = "GameInterface";
	/** 1 paid, 2 failed, any other cancelled */
	public static int billingAnswer = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean isRepeated, boolean useSms, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + " " + cpParam);
		// Answers at once with billingAnswer and ignores the other arguments; the real MiGu SDK
		// first shows its own payment screen.
		callback.onResult(billingAnswer, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show();
	}
}
