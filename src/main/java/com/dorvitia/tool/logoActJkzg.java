/*
 * Picks the loading screen by gameid through reflection and shows it full screen; the view is
 * given AppActivity as the screen to start when loading ends. initMIGu hands MiGuSdkPay this
 * activity and MymmPay as its callback.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.tool.gameView.loadingView;

import org.cocos2dx.cpp.AppActivity;

/**
 * The launcher: shows loadingView plus gameid, or the plain loadingView where there is no such
 * class, which then starts the game.
 */
public class logoActJkzg extends logoAct {
	public static String gameid = "4";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view;
		try {
			Class<?> cls = Class.forName("com.dorvitia.tool.gameView.loadingView" + gameid);
			// Each loadingViewN needs a (Context, Class) constructor; LaunchTest shows the Class
			// is the activity that gets started.
			view = (View) cls.getConstructor(Context.class, Class.class).newInstance(this, AppActivity.class);
		} catch (ClassNotFoundException e) {
			view = new loadingView(this, AppActivity.class);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		setContentView(view);
	}

	public void initMIGu() {
		MiGuSdkPay.getInstance().init(this, MymmPay.getInstance());
	}
}
