// Stand-in for an outside SDK that the game only notifies (not served by any registry): it logs.
package org.ci;

import android.app.Activity;
import android.util.Log;

public class lqap {
	private static final String TAG = "lqap";

	public static void dm(Activity activity) {
		Log.i(TAG, "dm");
	}

	public static void dd(int resultCode, String billingIndex) {
		Log.i(TAG, "dd " + resultCode + " " + billingIndex);
	}

	public static void cc() {
		Log.i(TAG, "cc");
	}
}
