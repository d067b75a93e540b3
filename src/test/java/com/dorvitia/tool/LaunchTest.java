package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvitia.tool.gameView.loadingView;
import com.dorvitia.tool.gameView.loadingView4;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class LaunchTest extends GameTestBase {

	static logoActJkzg launch() {
		return Robolectric.buildActivity(logoActJkzg.class).setup().get();
	}

	static void assertGameStarted(logoActJkzg logo) {
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void loadingBarRunsItsFramesThenStartsTheGame() {
		logoActJkzg logo = launch();
		View view = content(logo);
		assertTrue(view instanceof loadingView4);
		idle(3001);
		frames(view, 119);
		assertNull(shadowOf(logo).getNextStartedActivity());
		frames(view, 1);
		assertGameStarted(logo);
		assertTrue(HttpUtil.getInstance().hasTakeNum);
	}
}
