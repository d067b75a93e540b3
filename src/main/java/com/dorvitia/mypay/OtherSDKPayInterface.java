/*
 * The SDK MymmPay uses when the SIM operator is not one of its listed codes; it also gets the
 * activity lifecycle calls and toasts.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface OtherSDKPayInterface {
	public void init(Context cont, MymmPayInterFace mpif);

	public void applicationInit(Context context);

	public void initAndUad(Context con);

	public void pay();

	public void toastShow(String str);

	public void exitGame();

	public void onResume();

	public void onPause();

	public void onDestroy();
}
