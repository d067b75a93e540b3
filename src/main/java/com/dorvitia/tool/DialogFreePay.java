/*
 * Shows a full-screen, title-less dialog whose content is a game-specific view built by reflection
 * from MymmPay's gameId. The constructor records the pay id in the static payBitIndex and
 * increments the static time count. Pay stores the coin amount in the static coinNum and shows the
 * dialog. The first show runs onCreate, which builds the view, and if no view could be built, pay
 * dismisses the dialog right away.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class DialogFreePay extends Dialog {
	public int width,height;
	Bitmap payBG;
	RectF buttonRect;
	Bitmap button;
	public	static int payBitIndex;
	Bitmap[] payArrayBit;
	RectF exit;
	public View payWidowView;
	Window dialogWindow;
	public static int time = 0;
	Bitmap freeNum;
	public static int coinNum;
	boolean fromMymmPay;
	String paycode;
	PaySuccessInterface paySuccessListener;
	public DialogFreePay(Context context,int payid) {
		super(context);
		// payBitIndex, time and coinNum are static, so a new dialog or Pay call overwrites them
		// for every instance.
		DialogFreePay.payBitIndex=payid;
		// The context must be an Activity, or this cast throws ClassCastException.
		width=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		height=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		time++;
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payWidowView=null;
		int gameid=Integer.valueOf(MymmPay.getInstance().gameId);
		try {
			// The content view class is chosen by gameId, which must parse as an integer, and it
			// needs a public (Context, Dialog) constructor. Any reflection failure is only printed
			// and leaves the content view null, and pay then closes the dialog again.
			Class<?> cls = Class.forName("com.dorvitia.tool.gameView.freePayWidowView"+gameid);
			Class[] paramTypes = new Class[] { Context.class,
					Dialog.class };
			Object[] params = new Object[] { getContext(), this };
			Constructor<?> cst = cls.getConstructor(paramTypes);
			payWidowView = (View) cst.newInstance(params);
		}  catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature has to come before setContentView below, since the window rejects feature
		// requests once content is set.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		lp.height = height;
		lp.width = width;
		if (payWidowView != null) {
			setContentView(payWidowView);
		}

	}

	public void Pay(int coin) {
		coinNum=coin;
		pay();
	}


	public void pay() {
		// show runs onCreate on its first call, so payWidowView is only known after show returns.
		show();
		if (payWidowView == null) {
			dismiss();
		}

	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from reaching Dialog's own
		// handling, which would cancel the dialog, so the back key does not close it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
