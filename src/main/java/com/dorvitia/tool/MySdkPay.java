/*
 * Gives the game a single entry point. init registers OtherSDKPay, MiGuSdkPay and UUADSDKPay with
 * MymmPay, passing null in the other slots, and starts UMGameAgent analytics. Lifecycle, pay,
 * message and exit calls are forwarded to MymmPay, and onResume and onPause also report to
 * UMGameAgent, which uses the context stored by init, so init must come first.
 */
package com.dorvitia.tool;

import android.content.Context;

import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.PaySuccessInterface;
import com.umeng.analytics.game.UMGameAgent;

public class MySdkPay {
 public static MySdkPay instance;
 public static MySdkPay getInstance(){
  if (instance == null) {
   instance = new MySdkPay();
  }
  return instance;
 }
 public Context context;
 
 public MySdkPay() {
  super();
 }
 public void init(Context con,PayConfigMethodInterface pcmi) {
  this.context= con;
  MymmPay.getInstance().init(
    con, 
    pcmi, 
    OtherSDKPay.getInstance(), 
    null, 
    null,
    null, 
    MiGuSdkPay.getInstance(), 
    UUADSDKPay.getInstance(), 
    null);
  UMGameAgent.setDebugMode(false);
  UMGameAgent.init(con);
 }
 
 public void onResume() {
  /*
   * 使用友盟自己分析接口
   */
  UMGameAgent.onResume(context);
  
  MymmPay.getInstance().onResume();
  
 }

 public void onPause() {
  UMGameAgent.onPause(context);
  MymmPay.getInstance().onPause();
  
 }

 public void onDestroy() {
  MymmPay.getInstance().onDestroy();
 
 }
 public void pay(PaySuccessInterface psi,Object idOrCode) {
  MymmPay.getInstance().payAll(psi,idOrCode);
 }

 public void login() {
  
 }

 public void displayMsg(String msg) {
  MymmPay.getInstance().toastShow(msg);
 }
 
 public void exitGame() {
  MymmPay.getInstance().exitGame();
 }
 
 
}
