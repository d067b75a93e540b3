/*
 * Adapts the GameInterface billing library to MiGuSdkPayInterface. init stores the context and the
 * MymmPayInterFace listener, initializes the library and builds one shared IPayCallback. pay then
 * builds an order id and a paycode and passes both, with that callback, to
 * GameInterface.doBilling, and the results are relayed to the listener. init must run first, since
 * pay, getIpSring and exitGame all use the stored context.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.dorvitia.mypay.MiGuSdkPayInterface;
import com.dorvitia.mypay.MymmPayInterFace;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ci.lqap;

public class MiGuSdkPay implements MiGuSdkPayInterface{
 public static MiGuSdkPay instance;
 public static MiGuSdkPay getInstance(){
  if (instance == null) {
   instance = new MiGuSdkPay();
  }
  return instance;
 }
 public Context context;
 public GameInterface.IPayCallback callback;
 MymmPayInterFace mpf;
 @Override
 public void init(Context con, MymmPayInterFace mpi) {
  context = con;mpf = mpi;
  lqap.dm((Activity) con);
  GameInterface.initializeApp((Activity) con);
  callback = new GameInterface.IPayCallback() {
   @Override
   public void onResult(int resultCode, String billingIndex, Object obj) {

    lqap.dd(resultCode, billingIndex);
    Printlog("onResult" + obj + "billingIndex" + billingIndex + "resultCode" + resultCode);
    // Code 1 is success, 2 is failure, and every other code counts as a cancel.
    switch (resultCode) { 
     case 1: 
      payResultSuccess();
      break;
     case 2:
      payResultFalse();
      break;
     default:
      payResultCancel();
      break;
     } 
    }
  };
 }
 @Override
 public String getIpSring() {
  TelephonyManager  tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
  String deviceid=tm.getSimSerialNumber();
   // Keeps only characters 8 and 9 of a SIM serial longer than 10 characters; a missing or short
   // serial yields an empty string.
   if(deviceid!=null&&deviceid.length()>10){
    deviceid=deviceid.substring(8,10);
    Printlog("------获取设备编号------"+deviceid);
   }else{
    deviceid="";
    Printlog("智能设备唯一编号为空,检查手机卡是否安装");
   }
   return deviceid;
   
 }
 @Override
 public void pay() {
  /**
   * 调用计费，注意，一定是当用户进行了某种操作的时候弹出计费。
   * 
   */
  SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmssSSS"); 
  long now = Long.parseLong(sdf.format(new Date())) ; 
  // The 17-digit timestamp fits in a long. Cutting its first three digits leaves the last digit of
  // the year onward, so the bill is the two-character SIM part plus 14 digits.
  String bill = getIpSring() + ("" + now).substring(3);
  Printlog("bill_______________---" + bill);
  String mPaycode = getBillingIndex(mpf.getPayId());
  Printlog("mPaycode_____" + mPaycode);
  lqap.cc();
  GameInterface.doBilling(context, true, true, mPaycode, bill,callback);
 }
 public void Printlog(String str){
  Log.i("print", str);
 }

 public String getBillingIndex(int paycode) {
  // Turns a zero-based id into a one-based three-character index: 0 gives "001", 9 gives "010" and
  // 98 gives "099", while 99 and above give four characters.
  if (paycode < 9) {
   return "00" + (paycode + 1);
  }
  return "0" + (paycode + 1);
 }
 @Override
 public String getBillingIndexStr(String paycode) {
  // Only the last two characters count: "x15" gives "015" and "x07" gives "007". A code under two
  // characters, or one ending in non-digits, throws.
  String paycodeStr = paycode.substring(paycode.length() - 2, paycode.length());
  int paycodeInt = Integer.valueOf(paycodeStr);
  if (paycodeInt < 10) {
   return "00" + paycodeInt;
  }
  return "0" + paycodeInt;
 }
 @Override
 public void payResultSuccess() {
  mpf.payResultSuccess();
 }
 @Override
 public void payResultFalse() {
  mpf.payResultFalse();
 }
 @Override
 public void payResultCancel() {
  mpf.payResultCancel();
 }
 public void viewMore() {
  /**
   *大家更多游戏
	 * 
	 */
	GameInterface.viewMoreGames(context);
	
 }
/*
 *退出确认
 * 
 * 
 */
 public void exitGame() {
	((Activity) context).runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
	// Confirming finishes the activity and then ends the process with System.exit; cancelling only
	// shows a short toast.
	GameInterface.exit(context, new GameInterface.GameExitCallback() {
		public void onConfirmExit() { //用户选择不再游戏
			((Activity) context).finish();
			System.exit(0);
		}
		
		public void onCancelExit() { //用户选择继续游戏
			Toast.makeText(context, "取消退出", Toast.LENGTH_SHORT).show();
		}
	});
	
}	});

 }
}
