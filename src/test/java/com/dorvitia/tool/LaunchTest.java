/*
 * Tests the launcher's path to the game on Robolectric: which loading view gameid picks, how long
 * each gameType waits, and that every view still starts AppActivity and finishes the launcher when
 * its art is missing or the screen is small. Time moves only through GameTestBase's idle and
 * frames, so the frame counts are exact.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;

import com.dorvitia.tool.gameView.loadingView;
import com.dorvitia.tool.gameView.loadingView4;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends GameTestBase {

	static logoActJkzg launch() {
		return Robolectric.buildActivity(logoActJkzg.class).setup().get();
	}

	static void assertGameStarted(logoActJkzg logo) {
		// The launcher must have started AppActivity and must be finishing.
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void loadingBarRunsItsFramesThenStartsTheGame() {
		logoActJkzg logo = launch();
		View view = content(logo);
		assertTrue(view instanceof loadingView4);
		// Past 3 s the bar needs exactly 120 frames: the first 119 start nothing, and the 120th
		// starts the game.
		idle(3001);
		frames(view, 119);
		assertNull(shadowOf(logo).getNextStartedActivity());
		frames(view, 1);
		assertGameStarted(logo);
		// The loading bar sets hasTakeNum on its way out.
		assertTrue(HttpUtil.getInstance().hasTakeNum);
	}

	@Test
	public void gameTypeZeroGoesStraightInAfterTheSplashThatInitsMiGu() {
		logoAct.gameType = "0";
		logoActJkzg logo = launch();
		View view = content(logo);
		frames(view, 3);
		// After three frames MiGuSdkPay already holds the launcher as its context, before the game
		// starts at 3 s.
		assertSame(logo, MiGuSdkPay.getInstance().context);
		assertNull(shadowOf(logo).getNextStartedActivity());
		idle(3000);
		frames(view, 1);
		assertGameStarted(logo);
	}

	/** "-1" goes straight in or shows the bar, by the clock when the view was made. */
	@Test
	public void gameTypeMinusOneFollowsTheClock() {
		logoAct.gameType = "-1";
		// Moves the clock so the time modulo 100 is 10, a case that goes straight in; a clock at
		// ...35 is moved by 75 to ...10, and the second launch below uses 70, which shows the bar.
		ShadowSystemClock.advanceBy(Duration.ofMillis(110 - ShadowSystem.currentTimeMillis() % 100));
		logoActJkzg straight = launch();
		idle(3001);
		frames(content(straight), 1);
		assertGameStarted(straight);

		ShadowSystemClock.advanceBy(Duration.ofMillis(170 - ShadowSystem.currentTimeMillis() % 100));
		logoActJkzg bar = launch();
		idle(3001);
		frames(content(bar), 119);
		assertNull(shadowOf(bar).getNextStartedActivity());
		frames(content(bar), 1);
		assertGameStarted(bar);
	}

	/** The launcher as packed without its art: its assets hold only the framework's. */
	public static class NoArtLauncher extends logoActJkzg {
		Resources bare;

		@Override
		public Resources getResources() {
			// Built once and kept, so every getResources call sees the same bare assets.
			if (bare == null) {
				Resources res = super.getResources();
				bare = new Resources(new AssetManager(), res.getDisplayMetrics(), res.getConfiguration());
			}
			return bare;
		}
	}

	@Test
	public void eachLoadingViewStartsTheGameWithoutItsArtOrOnASmallScreen() {
		// gameid 0 to 6 each have their own view; each one must toast the missing-art message and
		// still start the game within 7 s plus 300 frames.
		for (int id = 0; id <= 6; id++) {
			logoActJkzg.gameid = "" + id;
			logoActJkzg logo = Robolectric.buildActivity(NoArtLauncher.class).setup().get();
			assertEquals("检查下有没有extendUiImage文件", ShadowToast.getTextOfLatestToast());
			View view = content(logo);
			frames(view, 3);
			idle(7001);
			frames(view, 300);
			assertGameStarted(logo);
		}
		// A 320x470 dp mdpi screen, checked with gameid 5.
		RuntimeEnvironment.setQualifiers("w320dp-h470dp-mdpi");
		logoActJkzg.gameid = "5";
		logoActJkzg logo = launch();
		idle(2001);
		frames(content(logo), 300);
		assertGameStarted(logo);
	}

	@Test
	public void gameIdWithoutItsOwnViewUsesThePlainLoadingView() {
		// There is no loadingView9, so the ClassNotFoundException path gives the plain
		// loadingView.
		logoActJkzg.gameid = "9";
		logoActJkzg logo = launch();
		View view = content(logo);
		assertTrue(view instanceof loadingView);
		idle(2001);
		frames(view, 60);
		assertGameStarted(logo);
	}
}
