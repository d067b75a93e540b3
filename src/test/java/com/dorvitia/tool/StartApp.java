/*
 * Walks the app from its launcher activity to the game activity, printing each activity and dialog
 * and saving screenshots through save. Robolectric builds and resumes the launcher. Its loading
 * view is then advanced frame by frame until it starts the next activity. That intent starts
 * AppActivity, and each dialog it has shown is drawn over the game screen.
 */
package com.dorvitia.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a user would (mvn -q test -Dtest=StartApp): the launcher, its splash and
 * loading screen, then the game screen with its first dialogs. Each screen is saved as a PNG
 * under target/screens/.
 */
public class StartApp extends GameTestBase {

	@Test
	public void start() throws Exception {
		logoActJkzg logo = Robolectric.buildActivity(logoActJkzg.class).setup().get();
		View loading = content(logo);
		System.out.println("Activity: " + logo.getClass().getName() + ", view " + loading.getClass().getSimpleName());
		frames(loading, 5);
		save("1-splash", logo.getWindow().getDecorView(), null);
		idle(3000);
		frames(loading, 60);
		save("2-loading", logo.getWindow().getDecorView(), null);
		Intent next = null;
		// Advances at most 2000 frames, one at a time, until the launcher has started the next
		// activity. That intent is then passed on to AppActivity.
		for (int i = 0; next == null && i < 2000; i++) {
			frames(loading, 1);
			next = shadowOf(logo).getNextStartedActivity();
		}
		AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		System.out.println("Activity: " + game.getClass().getName() + " resumed, launcher finishing: " + logo.isFinishing());
		// Every dialog Robolectric has seen shown so far, in show order. Each one is saved with
		// the game screen behind it.
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = 0; i < dialogs.size(); i++) {
			Dialog dialog = dialogs.get(i);
			String what = dialog.getClass().getSimpleName();
			if (dialog instanceof AlertDialog) {
				what += " \"" + shadowOf((AlertDialog) dialog).getMessage() + "\"";
			}
			System.out.println("Dialog showing: " + what);
			save("3-game-dialog" + (i + 1), game.getWindow().getDecorView(), dialog.getWindow().getDecorView());
		}
	}

	/** Draws the screen, and a dialog centred on it, into target/screens/name.png. */
	static void save(String name, View screen, View dialog) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialog != null) {
			// Centres the dialog using integer halves of the size difference. For example, a 720
			// by 1280 screen and a 600 by 400 dialog put the dialog at (60, 440).
			canvas.translate((screen.getWidth() - dialog.getWidth()) / 2, (screen.getHeight() - dialog.getHeight()) / 2);
			dialog.draw(canvas);
		}
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens/ if it is missing, before the stream opens the file.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + file);
	}
}
