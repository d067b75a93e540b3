/*
 * The base of the Robolectric tests. Each test starts with fresh pay singletons, the default
 * launcher switches and the default SDK answers, so no state carries over between tests. Helpers
 * start the game, advance the main looper, find the shown view, draw frames and send touches.
 */
package com.dorvitia.tool;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.dorvitia.payconfig.PayConfig;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Fresh singletons for each test, and the game screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestJni.class)
public abstract class GameTestBase {

	/**
	 * Nulling instance makes the next getInstance build a fresh object.
	 */
	@Before
	public void resetStatics() {
		MymmPay.instance = null;
		MySdkPay.instance = null;
		MiGuSdkPay.instance = null;
		OtherSDKPay.instance = null;
		WinPayResult.instance = null;
		PayConfig.instance = null;
		TestJni.instance = null;
		logoActJkzg.gameid = "4";
		logoAct.gameType = "1";
		// The SDK answers go back to the values the tests assume unless a test sets its own.
		GameInterface.billingAnswer = 2;
		Matrix.payAnswer = 1;
		Matrix.loginMode = "online";
		// TestJni runs through ShadowTestJni, whose list of recorded calls starts empty in each
		// test.
		ShadowTestJni.calls.clear();
	}

	static AppActivity startGame() {
		// setup takes the activity through create, start and resume, so MySdkPay.init has already
		// run.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static void idle(long millis) {
		// Runs the main-looper tasks due within millis on the Robolectric clock and advances it; 0
		// runs only what is due now.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The view that a dialog or activity shows. */
	static View content(Dialog dialog) {
		// android.R.id.content is the frame that holds what setContentView gave, and its first
		// child is that view.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws n frames of view, 16 ms apart. */
	static void frames(View view, int n) {
		// Draws into a 720x1280 bitmap; each frame also advances the clock 16 ms, so 60 frames are
		// about a second.
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++) {
			view.draw(canvas);
			idle(16);
		}
	}

	static void touch(View view, float x, float y) {
		// Sends a single down event at x, y, with no up.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(0);
	}
}
