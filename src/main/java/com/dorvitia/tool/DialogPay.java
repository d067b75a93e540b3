/*
 * Shows the pay screen for a charge point in a full-screen dialog. The Pay overloads record the
 * charge code, picture index, optional listener, amount and display flags in static fields. They
 * derive payId from the last two characters of the charge code and then call pay. pay shows the
 * dialog, and the first show runs onCreate, which closes dialogs listed in MymmPay's dpv, builds
 * the game-specific view by reflection from gameId and adds this dialog to dpv. If no view could
 * be built, pay dismisses the dialog at once.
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

/**
 * Full-screen pay dialog whose view is built per game by reflection. paycode, payBitIndex, payId,
 * payMoney, psi, fromMymmPay, isClean and isFullScreen are static. Each Pay call overwrites them for all
 * instances, and an overload that omits one keeps the earlier value.
 */
public class DialogPay extends Dialog {

	private Context context;
	public int width, height;
	WindowManager wm;
	WindowManager.LayoutParams param;
	Bitmap bg;
	Bitmap payBG;
	RectF buttonRect;
	Bitmap button;
	public static int payBitIndex = 0;
	public View payWidowView;
	Window dialogWindow;
	Boolean hasShow = false;
	RectF exit;
	Bitmap back;
	int rdbglen = 3;
	public String centerStr = "升级到尊贵vip，";
	String coinName;
	int coin;
	public static float payMoney;
	public static int payId;
	int coinMoey;
	public static boolean fromMymmPay;
	public static String paycode;
	public static boolean isClean = false, isFullScreen = false;
	public static PaySuccessInterface psi;
	public static DialogPay instance;
	public static int backAlpha = 45;
	/**
	 * bgkind stays -1 with the one-argument constructor; any other value, set by the two-argument
	 * constructor, makes onCreate pass it to a three-argument view constructor.
	 */
	int bgkind = -1;

	public DialogPay(Context context) {
		super(context);

		// The context must be an Activity, since it is cast to reach the window manager; width and
		// height become the window size in onCreate.
		this.width = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		this.height = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();

	}

	public DialogPay(Context context, int kind) {
		super(context);
		this.bgkind = kind;
		this.width = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		this.height = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dismisses dialogs recorded in dpv and removes them from it; this dialog adds itself at
		// the end of onCreate, so a later DialogPay can close it in turn.
		for (int i = 0; i < MymmPay.getInstance().dpv.size(); i++) {
			Dialog dp = MymmPay.getInstance().dpv.get(i);
			dp.dismiss();
			MymmPay.getInstance().dpv.remove(i);

		}
		// gameId must parse as an integer, and it selects payWidowView plus that number.
		// Reflection failures are only printed and leave payWidowView null, and pay then closes
		// the dialog again.
		int gameid = Integer.valueOf(MymmPay.getInstance().gameId);
		try {
			System.out.println("gameid---------------" + gameid);
			// With the default bgkind the view class needs a (Context, Dialog) constructor;
			// otherwise it needs (Context, Dialog, int) and receives bgkind.
			if (bgkind == -1) {
				Class<?> cls = Class
						.forName("com.dorvitia.tool.gameView.payWidowView"
								+ gameid);
				Class[] paramTypes = new Class[] { Context.class, Dialog.class };
				Object[] params = new Object[] { getContext(), this };
				Constructor<?> cst = cls.getConstructor(paramTypes);
				payWidowView = (View) cst.newInstance(params);
			} else {
				Class<?> cls = Class
						.forName("com.dorvitia.tool.gameView.payWidowView"
								+ gameid);
				Class[] paramTypes = new Class[] { Context.class,
						Dialog.class, int.class };
				Object[] params = new Object[] { getContext(), this,
						bgkind };
				Constructor<?> cst = cls.getConstructor(paramTypes);
				payWidowView = (View) cst.newInstance(params);
			}
		} catch (ClassNotFoundException e) {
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
		// requestFeature must precede setContentView below, because the window refuses feature
		// requests after content is set.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(bg));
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
		// The dialog is registered only when onCreate runs, which Dialog does once per instance,
		// on the first show.
		MymmPay.getInstance().dpv.add(this);

	}

	/**
	 * 使用支付回调的支付
	 * 
	 * @param paysuccesslistener
	 *            支付回调接口，通过PaySuccessInterface方法中的doPaySuccess方法处理支付成功逻辑
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 */
	public void Pay(PaySuccessInterface paysuccesslistener, String paycode,
			int payBitIndex, float payMoney) {
		// Overloads that take a listener set fromMymmPay true and replace psi; those without a
		// listener set it false and leave psi as the last caller set it.
		this.fromMymmPay = true;
		this.paycode = paycode;
		// payId is set here, before pay shows the dialog, so it already matches this charge code
		// when the view is built.
		getPayId(this.paycode);
		this.psi = paysuccesslistener;
		this.payBitIndex = payBitIndex;
		this.payMoney = payMoney;
		pay();
	}

	/**
	 * 使用支付回调的支付
	 * 
	 * @param paysuccesslistener
	 *            支付回调接口，通过PaySuccessInterface方法中的doPaySuccess方法处理支付成功逻辑
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 */
	public void Pay(PaySuccessInterface paysuccesslistener, String paycode,
			int payBitIndex) {
		this.fromMymmPay = true;
		this.paycode = paycode;
		this.psi = paysuccesslistener;
		this.payBitIndex = payBitIndex;
		getPayId(this.paycode);
		pay();
	}

	/**
	 * 使用支付回调的支付
	 * 
	 * @param paysuccesslistener
	 *            支付回调接口，通过PaySuccessInterface方法中的doPaySuccess方法处理支付成功逻辑
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 * @param isClean
	 *            是否让界面完全干净
	 * @param isFullScreen
	 *            是否全屏显示
	 */
	public void Pay(PaySuccessInterface paysuccesslistener, String paycode,
			int payBitIndex, boolean isClean, boolean isFullScreen) {
		this.fromMymmPay = true;
		this.paycode = paycode;
		getPayId(this.paycode);
		this.psi = paysuccesslistener;
		this.payBitIndex = payBitIndex;
		this.isClean = isClean;
		this.isFullScreen = isFullScreen;
		pay();
	}

	/**
	 * 不使用支付回调的支付
	 * 
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 */
	public void Pay(String paycode, int payBitIndex, float payMoney) {
		this.fromMymmPay = false;
		this.paycode = paycode;
		getPayId(this.paycode);
		this.payBitIndex = payBitIndex;
		this.payMoney = payMoney;
		pay();
	}

	/**
	 * 不使用支付回调的支付
	 * 
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 * @param isClean
	 *            是否让界面完全干净
	 * @param isFullScreen
	 *            是否全屏显示
	 */
	public void Pay(String paycode, int payBitIndex, boolean isClean,
			boolean isFullScreen) {
		this.fromMymmPay = false;
		this.paycode = paycode;
		getPayId(this.paycode);
		this.payBitIndex = payBitIndex;
		this.isClean = isClean;
		this.isFullScreen = isFullScreen;
		pay();
	}

	/**
	 * 不使用支付回调的支付
	 * 
	 * @param paycode
	 *            支付计费点
	 * @param payBitIndex
	 *            支付的图片
	 */

	public void Pay(String paycode, int payBitIndex) {
		this.fromMymmPay = false;
		this.paycode = paycode;
		getPayId(this.paycode);
		this.payBitIndex = payBitIndex;
		pay();
	}

	public void pay() {
		// show runs onCreate on its first call, so the null check must come after it.
		show();
		if (payWidowView == null) {
			dismiss();
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from Dialog's default handling,
		// which would cancel the dialog on release.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Takes the last two characters of paycode as a 1-based number and stores it zero-based in the
	 * static payId, so a code ending in "07" gives 6. A code shorter than two characters throws
	 * StringIndexOutOfBoundsException, and an ending that is not an integer throws
	 * NumberFormatException.
	 */
	public void getPayId(String paycode) {
		String temp = paycode.substring(paycode.length() - 2, paycode.length());
		payId = Integer.valueOf(temp) - 1;
	}

}
