/*
 * Connects native game code to a Java payment layer: native code calls these static methods to
 * start purchases, read offer counters and show toasts, and gets results back through the native
 * payresult and payresultFalse callbacks. pay posts the purchase to the UI thread with the
 * singleton as listener, and the listener methods turn the pay code into a coin amount from
 * WinPayResult's coin table. Both offer helpers first check the stored total money against
 * MymmPay's limitMoney.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.widget.Toast;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;

public class TestJni implements PaySuccessInterface{
	public static int[] payNum = new int []{1,5,11,23,36,50,65,85,12,180};
	public static int pindex =0;
	public static	TestJni instance;
	static long statTime=0;
	/**
	 * Lazily creates the one listener object that pay hands to payAll, so every payment callback
	 * reaches the same instance.
	 */
	public static TestJni getInstance() {
		if (instance == null) {
			instance = new TestJni();
		}
		return instance;

	}
	/**
	 * Implemented on the native side; the argument is the coin amount the game should award or
	 * report as failed.
	 */
	public static native void payresult(int coin);
	public static native void payresultFalse(int coin);
	public static native void exit();

	public static void func1(){
		Log.e("hello","world");
	}
	public static int func2(){
		
		return 12345;
	}
	
	public static String func3(int nValue){
		String buf = "get int value:" + nValue;
		Log.e("yu",buf);
		return buf;
	}
	
	public static String func4(String str)
	{
		Log.e("func4","str");
		return str;
	}
	
	public static int func5(int n1,int n2)
	{
		Log.e("func5","a+b");
		return n1 + n2;
	}
	public static void pay(int index){
		// The runnable reads pindex when it runs on the UI thread, not when it is posted, so a
		// later pay call can change the index it uses.
		pindex =index;
		AppActivity.context.runOnUiThread(new Runnable(){
			public void run(){
				// When Um_Number is "5", a purchase only starts if tanLibao agrees; otherwise
				// failure is reported with 0 coins.
				if(MymmPay.getInstance().Um_Number.equals("5")){
					if(MymmPay.getInstance().tanLibao()){
						MymmPay.getInstance().payAll(getInstance(), pindex+WinPayResult.addPayCode);
					}else{
						payresultFalse(0);
					}
				}else{
					MymmPay.getInstance().payAll(getInstance(), pindex+WinPayResult.addPayCode);
				}
			}
		});
	}
	
	public static void toastShow(final String str){
		AppActivity.context.runOnUiThread(new Runnable(){
            public void run(){
                Toast.makeText(AppActivity.context,str,Toast.LENGTH_SHORT).show();
            }
        });
	}
	public static void  androidLog(int num)
	{
		System.out.println("num:"+num);
	}
	public static void enterGameWinPay()
	{
		PayConfig.getInstance().enterGameWinPay();
	}
	public static void startGameWinPay()
	{
		PayConfig.getInstance().startGameWinPay();
	}
	
	public static void exitGame()
	{
		
		//游戏退出时调用此接口
		MymmPay.getInstance().exitGame();
	}
	public static int getRandom(int font)
	{
		int r = MymmPay.getInstance().getRandomNum(WinPayResult.getInstance().LiBaoGL);
		System.out.println("r-----------::"+r);
		return r;
	}
	public static int getCurTime()
	{
		// The cast keeps only the low 32 bits of the milliseconds, so the result wraps and can be
		// negative.
		return (int)System.currentTimeMillis();
	}
	public static boolean tianlibao()
	{
		// Float.valueOf throws if the stored total is not a numeric string.
		float money=Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		if(money>=MymmPay.getInstance().limitMoney){   //总金额数
			return false;
		}
		if(MymmPay.getInstance().tanLibao()){
			return true;
		}else{
			return false;
		}
			
	}
	public static int getUmNumber()
	{
		float money=Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		// Once the stored total reaches the limit (for example 30.0 against a limit of 30), the
		// count is reported as 0.
		if(money>=MymmPay.getInstance().limitMoney){
			return 0;
		}
		return Integer.valueOf( MymmPay.getInstance().getUmNum());
	}
	@Override
	public void doPaySuccess(int payCode) {
		// The coin index adds addPayCode to the received payCode, so the coin array must be longer
		// than that sum.
		payresult(WinPayResult.getInstance().coin[payCode+WinPayResult.addPayCode]);
		MymmPay.getInstance().toastShow("成功");
	}
	@Override
	public void doPayFalse(int payCode) {
		payresultFalse(WinPayResult.getInstance().coin[payCode+WinPayResult.addPayCode]);
	}
	@Override
	public void doPayCancel(int payCode) {
		payresultFalse(WinPayResult.getInstance().coin[payCode+WinPayResult.addPayCode]);
	}
}
