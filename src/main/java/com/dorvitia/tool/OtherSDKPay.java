/*
 * Drives the Matrix game-center SDK for login, account switching, payment and exit. init stores
 * the context and the MymmPayInterFace listener, initializes Matrix with mSDKCallback and asks the
 * user whether to log in. Each later action builds an Intent for ContainerActivity carrying a
 * function_code (257 login, 258 switch, 1025 pay, 2050 quit) and hands it to Matrix together with
 * an IDispatcherCallback. The login and switch callbacks parse an access token from the JSON
 * result and fetch user info, the pay callback maps error_code onto the listener's result methods,
 * and the quit callback finishes the activity. Most methods cast context to Activity, so init must
 * receive one.
 */
package com.dorvitia.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.OtherSDKPayInterface;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.zsfz.wpp.game.mwxxl.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherSDKPay implements OtherSDKPayInterface {
 public static OtherSDKPay instance;
 public Context context;
 protected boolean mIsLandscape;
 public static String[] goodItem;
 String mUid;
 MymmPayInterFace mif;
 public static float[] Tmone;
 public static int addPayCode;
        String MZappid = "";
        String MZappkey = "";
        String MZAppSecret = "";
 
 public static OtherSDKPay getInstance() {
  if (instance == null) {
   instance = new OtherSDKPay();
  }
  return instance;
 }
 

 public int payId;
 @Override
 public void init(Context cont, MymmPayInterFace mpif) {
  mif = mpif;
  context = cont;
  System.out.println("1111111111");
  Matrix.init((Activity) cont, mSDKCallback);
  // Declining leaves the user logged out; mQihooUserInfo stays null, and later payments then send
  // a null Qihoo user id.
  new AlertDialog.Builder(cont).setMessage("是否登录360账号？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
   
   @Override
   public void onClick(DialogInterface dialog, int which) {
    doSdkLogin(getLandscape(context));
    
   }
  }).setNegativeButton("否", null).show();
  
  
 }
 /**
  * Both flags are static, so all instances share them, and getUserInfo resets both to true on
  * every call.
  */
 static protected boolean isAccessTokenValid = true;
 static protected boolean isQTValid = true;
 protected String mAccessToken = null;
 protected QihooUserInfo mQihooUserInfo;
 /**
  * Set to true only when a login result reports offline mode; doSdkLogin resets it before each
  * attempt, and an online login result also clears it.
  */
 private boolean mIsInOffline = false;
 /**
  * Handles an online login result, and is reached only through mLoginCallbackSupportOffline. A
  * result that is not cancelled clears the old user info and stores the token taken from
  * data.access_token. If a token is found it fetches user info; otherwise it only shows a toast.
  */
 private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {

                
                if (!isCancelLogin(data)) {

                 Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                    // 已经登录
                    mIsInOffline = false;
                    mQihooUserInfo = null;
                    mAccessToken = parseAccessTokenFromLoginResult(data);
                    if (!TextUtils.isEmpty(mAccessToken)) {
                     getUserInfo();

                    } else {
                        Toast.makeText(context, "get access_token failed!", Toast.LENGTH_LONG).show();
                    }
                }

            }

        };

 /**
  * This is the callback doSdkLogin gives to Matrix.execute. When data.mode is "offline" it marks
  * offline mode and stores no token; any other mode is passed to mLoginCallback. A JSON error,
  * such as a missing data object, is only logged, so nothing changes.
  */
 private IDispatcherCallback mLoginCallbackSupportOffline = new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                if (!isCancelLogin(data)) {
                    try {
                        JSONObject joResult = new JSONObject(data);
                        JSONObject joData = joResult.getJSONObject("data");
                        String mode = joData.optString("mode", "");
                        if (!TextUtils.isEmpty(mode) && mode.equals("offline")) {
                            Toast.makeText(context, "login success in offline mode",
                                    Toast.LENGTH_SHORT).show();
                            mIsInOffline = true;
                            Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                        } else {
                            mLoginCallback.onFinished(data);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "mLoginCallbackSupportOffline exception", e);
                    }
                }
            }
        };

 protected void doSdkLogin(boolean isLandScape) {
        mIsInOffline = false;
        Intent intent = getLoginIntent(isLandScape);

        IDispatcherCallback callback = mLoginCallbackSupportOffline;

        Matrix.execute(context, intent, callback);
    }


    /**
     * The orientation flag comes from the current screen, so the SDK page opens in the same
     * orientation as the game.
     */
    private Intent getLoginIntent(boolean isLandScape){
      Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 257); // 登录的function code
        intent.putExtra("login_show_close_icon", false);
        return intent;
    }


 /**
  * True only for a non-null context whose current configuration is landscape; a portrait or
  * undefined orientation, or a null context, gives false.
  */
 protected boolean getLandscape(Context context) {
  return (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
 }
 private static final String TAG = "SdkUserBaseActivity";
 /**
  * Registered with Matrix.init. Only function code 258 is handled, by starting the account switch
  * flow with the orientation of the context it is given; all other codes are ignored.
  */
 protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
  @Override
  public void execute(Context context, int functionCode, String data) {
   System.out.println("222222222");
   switch (functionCode) {
    case 258:  // 切换账号的回调的 function code
    	doSdkSwitchAccount(getLandscape(context));
     System.out.println("33333333");
    	 break;
   }
  }

 };
 
 protected void doSdkSwitchAccount(boolean isLandScape) {
        Intent intent = getSwitchAccountIntent(isLandScape);
        IDispatcherCallback callback = mAccountSwitchCallback;
        // getCheckBoxBoolean always returns false, so mAccountSwitchCallback is always the
        // callback passed here.
        if (getCheckBoxBoolean(0)) {
            callback = mAccountSwitchSupportOfflineCB;
        }

        Matrix.invokeActivity(context, intent, callback);
    }
    
    private boolean getCheckBoxBoolean(int id){
        return false;
    }

    private Intent getSwitchAccountIntent(boolean isLandScape) {

        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 258);// 切换账号的function code
        intent.putExtra("login_show_close_icon", false);
        // Same layout as the login intent, with code 258 and social sharing debug turned off.
        intent.putExtra("social_share_debug", false);

        return intent;
    }

 public static final String SHOW_CHAT_FROM_QINJIA = "show_im_from_qinjia";
    public static void silentLogin(Context context) {
        Matrix.silentLogin(context);
    }
    /**
     * Maps the payment JSON's error_code. 0 means success, -1 cancel, and 1 or any other value
     * failure, each reported to mif along with a toast. -2 and an empty result produce no call at
     * all, and a result that does not parse is only printed, so mif also gets no result then.
     */
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if (!TextUtils.isEmpty(data)) {
                // 支付返回，支付的json数据
                try {
                    JSONObject objData = new JSONObject(data);
                    int errorCode = objData.optInt("error_code");
                    if(errorCode == 0){
                        //支付成功 
                  mif.payResultSuccess();
                       Toast.makeText(context.getApplicationContext(), "支付成功",
                                                Toast.LENGTH_LONG).show();
                          
                                      }else if(errorCode == -2)
                    {//未实现的错误码，不做处理
                    }else if(errorCode == -1){//取消支付
                    	Toast.makeText(context.getApplicationContext(), "支付取消",
                        Toast.LENGTH_LONG).show();
                     mif.payResultCancel();
                    }else if(errorCode == 1){//构建交易单失败
                   mif.payResultFalse();
                       Toast.makeText(context.getApplicationContext(), "支付失败",
                                          Toast.LENGTH_LONG).show();
                      }else{//未知错误
                  mif.payResultFalse();
                       Toast.makeText(context.getApplicationContext(), "支付失败",
                                          Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    };
    /**
     * Returns data.access_token from the login JSON, or null when the text is not JSON or either
     * key is missing; getJSONObject and getString throw in those cases, and the catch swallows the
     * exception.
     */
    private String parseAccessTokenFromLoginResult(String loginRes)
    {
        String accessToken = null;
        try
        {
            JSONObject jo = new JSONObject(loginRes);

            JSONObject joData = jo.getJSONObject("data");

            accessToken = joData.getString("access_token");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return accessToken;
    }
 /**
  * Shows a progress dialog that the back key cannot cancel, then asks QihooUserInfoTask for user
  * info using the current token and the Matrix app key. The listener dismisses the dialog and
  * stores the info through onGotUserInfo only when it is non-null and valid; otherwise it shows a
  * toast and leaves mQihooUserInfo as it was.
  */
 private void getUserInfo() {
  isAccessTokenValid = true;
  isQTValid = true;
  final QihooUserInfoTask  mUserInfoTask = QihooUserInfoTask.newInstance();
  final ProgressDialog pd = ProgressUtil.show(context, R.string.get_user_title, R.string.get_user_message, new DialogInterface.OnCancelListener() {
   @Override
   public void onCancel(DialogInterface dialog) {
    if(mUserInfoTask != null){
     mUserInfoTask.doCancel();
    }
   }
  }); 
  mUserInfoTask.doRequest(context,mAccessToken,
    Matrix.getAppKey(context), new QihooUserInfoListener() {
    @Override
    public void onGotUserInfo(QihooUserInfo userInfo) {
     pd.dismiss();
     if (userInfo == null || !userInfo.isValid()) {
      Toast.makeText(context,
        "从应用服务器获取用户信息失败",
        Toast.LENGTH_LONG).show();
     } else {
      OtherSDKPay.this.onGotUserInfo(userInfo);
     }
    }
   });
 }
 
 /**
  * Unlike mLoginCallback, this callback keeps the previous mQihooUserInfo until getUserInfo
  * replaces it, and it does not touch mIsInOffline.
  */
 private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            if(!isCancelLogin(data)){
                Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                // 已经登录成功
                mAccessToken = parseAccessTokenFromLoginResult(data);
                if(! TextUtils.isEmpty(mAccessToken)){
                    getUserInfo();
                }else{
                    Toast.makeText(context, "get access_token failed!", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * Its body is identical to mAccountSwitchCallback, so choosing between the two does not change
     * the outcome.
     */
    private IDispatcherCallback mAccountSwitchSupportOfflineCB = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if(!isCancelLogin(data)){
                Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                // 已经登录成功
                mAccessToken = parseAccessTokenFromLoginResult(data);
                if(! TextUtils.isEmpty(mAccessToken)){
                    getUserInfo();
                }else{
                    Toast.makeText(context, "get access_token failed!", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * A result counts as cancelled only when it is JSON whose errno is -1 or missing, because
     * optInt defaults to -1; the raw data is then shown in a toast. Text that is not JSON counts
     * as not cancelled, and callers go on to parse it as a login.
     */
    private boolean isCancelLogin(String data){
        try{
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno", -1);
            if(-1 == errno){
                Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                return true;
            }
        }catch(Exception e){ /*NOTHING TO DO*/}
        return false;
    }
 /**
  * 可以从qihooUserInfo中拿到 Avatar，使用网络图片加载第三方库加载该图片资源作为头像
  * @param qihooUserInfo 用户信息
  */
 public void onGotUserInfo(QihooUserInfo qihooUserInfo)    {
  // The stored info feeds getLoginResultText and the Qihoo user id sent with each payment.
  mQihooUserInfo = qihooUserInfo;
 }
 
  protected String getLoginResultText(){ 
  // Stays empty unless valid user info is stored. Otherwise it joins the token with JSON of the
  // form {"data":{"name","id","avatar"},"error_code":0}. Because the string is assigned only after
  // the JSON is fully built, a JSON error also leaves it empty.
  String loginResultText = "";
  
  try {
    if(mQihooUserInfo != null){
     if(mQihooUserInfo.isValid()){
      JSONObject joUserInfo = new JSONObject();
      JSONObject joUserInfoData = new JSONObject();
      joUserInfo.put("data", joUserInfoData);
      joUserInfoData.put("name", mQihooUserInfo.getName());
      joUserInfoData.put("id", mQihooUserInfo.getId());
      joUserInfoData.put("avatar", mQihooUserInfo.getAvatar());
      joUserInfo.put("error_code", 0);
      
      loginResultText = "TokenInfo=" + mAccessToken + "\n\nQihooUserInfo="  +  joUserInfo.toString();
     }
    }
  } catch (Throwable tr) {
   tr.printStackTrace();
  }
  return loginResultText;
 }
 /**
  * The lifecycle forwarders pass the stored context to Matrix, and onResume and onPause cast it to
  * Activity.
  */
 @Override
 public void onResume() {
  Matrix.onResume((Activity) context);
 }

 @Override
 public void onPause() {
  Matrix.onPause((Activity) context);
 }

 @Override
 public void onDestroy() {
  System.out.println("destory-----------------");
  Matrix.destroy(context);
 }


 @Override
 public void applicationInit(Context context) {
 
 }

 public void login() {

 }

 /**
  * Posts the toast to the UI thread, so this can be called from threads other than the UI thread.
  */
 @Override
  public void toastShow(final String str) {
  ((Activity) context).runOnUiThread(new Runnable() {
   
   @Override
   public void run() {
    Toast.makeText(context, str, Toast.LENGTH_LONG).show();
   }
  });
 }



 public String getBillingIndex(int paycode) {
  // Gives the same mapping as MiGuSdkPay.getBillingIndex: id 0 becomes "001" and id 9 becomes
  // "010". The initial "0" is always overwritten by one of the two branches.
  String str = "0";
  if (paycode < 9) {
   str = "00" + (paycode + 1);
  } else {
   str = "0" + (paycode + 1);
  }
  return str;
 }

 @Override
public void pay() {
	
	  // Always uses function code 1025, and the amount comes from getPayAmount, so mif's pay id
	  // must be set before this call.
	  doSdkPay(getLandscape(context), 1025);
}
private QihooPayInfo getQihooPay(String amount) {
		  // Fills in the amount string, a fixed exchange rate of 1, fixed product and app user
		  // ids, a notify address and display names from string resources. The Qihoo user id is
		  // null when no user info has been stored.
		  QihooPayInfo qihooPay=new QihooPayInfo();
		  qihooPay.setQihooUserId(mQihooUserInfo!=null?mQihooUserInfo.getId():null);
		  qihooPay.setMoneyAmount(amount);
		  qihooPay.setExchangeRate("1");
		  qihooPay.setProductName(context.getString(R.string.demo_pay_product_name));
		  qihooPay.setProductId("100");
		  qihooPay.setNotifyUri("http://sdbxapp.msdk.mobilem.360.cn/mobileSDK/api.php?type=get_userinfo_by_token&debug=1&token=");
		  qihooPay.setAppName(context.getString(R.string.demo_pay_app_name));
		  qihooPay.setAppUserName(context.getString(R.string.demo_pay_app_user_name));
		  qihooPay.setAppUserId("1888");
		  qihooPay.setAppOrderId("");
		  return qihooPay;
		 }
 /**
  * 获取支付信息
  * @return 支付信息
  */
 protected QihooPayInfo getQihooPayInfo(int functionCode) {
  // Both branches build the same info, so the function code does not change the order contents.
  QihooPayInfo info = null;
  if (functionCode == 1025) {
   info = getQihooPay(getPayAmount());
  } else {
   info = getQihooPay(getPayAmount());
  }
  return info;
 }
 protected String getPayAmount() {
		  // Reads the price from mif.getTmoney() at index getPayId() minus addPayCode(),
		  // multiplies it by 100 and truncates to int. A price of 2.0 gives "200", and 0.999 gives
		  // "99" because the cast drops the fraction. An index outside the array throws.
		  return "" +(int)(mif.getTmoney()[mif.getPayId()-mif.addPayCode()]*100);
	 }
		 
 protected void doSdkPay(boolean isLandScape, int functionCode) {
        QihooPayInfo qihooPayInfo = getQihooPayInfo(functionCode);
        Intent intent = getPayIntent(isLandScape,qihooPayInfo,functionCode);
        // The outcome arrives later in mPayCallback, not as a return value.
        Matrix.invokeActivity(context, intent, mPayCallback);
    }

 
 /**
  * @param qihooPayInfo
  *            支付信息
  * @param functionCode
  *            SDK action type code
  * @return 支付界面Intent
  */
 protected Intent getPayIntent(boolean isLandScape, QihooPayInfo qihooPayInfo, int functionCode) {
  Bundle bundle = new Bundle();
  // Only the fields copied here, plus function_code, reach ContainerActivity as extras.
  bundle.putBoolean("screen_orientation", isLandScape);
  bundle.putString("amount", qihooPayInfo.getMoneyAmount());
  bundle.putString("product_name", qihooPayInfo.getProductName());
  bundle.putString("product_id", qihooPayInfo.getProductId());
  bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
  bundle.putString("app_name", qihooPayInfo.getAppName());
  bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
  bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
  bundle.putInt("function_code", functionCode);
  Intent intent = new Intent(context, ContainerActivity.class);
  intent.putExtras(bundle);
  return intent;
 }

 @SuppressLint("NewApi")
 private void setRecord(String key, String record) {
  // Writes the record to the private local_history preferences; apply commits it asynchronously.
  SharedPreferences sp = context.getSharedPreferences("local_history", Context.MODE_PRIVATE);
  sp.edit().putString(key, record).apply();
 }

 @SuppressWarnings("deprecation")
@Override
 public void exitGame() {
  ((Activity)context).runOnUiThread(new Runnable() {
   
   @Override
   public void run() {
   	System.out.println("360exit--------");
    // Runs on the UI thread, so exitGame itself can be called from any thread.
    doSdkQuit(getLandscape(context));  //选择退出功能提示面板退出
   }
  });
  
  
 }
 
/**
*退出，内置默认退出界面
* @param isLandScape
*/
 protected void doSdkQuit(boolean isLandScape) {
       Bundle bundle = new Bundle();
       bundle.putBoolean("screen_orientation", isLandScape); // 横屏竖屏都可 true or false
       bundle.putString("ui_background_pictrue", ""); // 背景图, 可为空
       bundle.putInt("function_code", 2050); // 退出的functionCode,固定为2050
       Intent intent = new Intent(context, ContainerActivity.class);
       intent.putExtras(bundle);
       // The user's choice on the quit panel is delivered to mQuitCallback.
       Matrix.invokeActivity(context, intent, mQuitCallback);
   }

 /**
  * 退出回调接口 若用户点击确定退出 您的游戏应该做退出时候的处理，比如退出当前窗口、或者 游戏整体整体退出。
  *
  * 若用户点击“取消” 您的游戏应该在该回调中接着游戏
  */
 private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
     // A which of 0 continues the game with a toast. Any other value, including a missing which
     // read as -1, finishes the activity without System.exit. Text that is not JSON is only
     // printed, and the game continues.
     @Override
     public void onFinished(String data) {
         try {
             JSONObject json = new JSONObject(data);
             int which = json.optInt("which", -1);
             switch (which) {
                 case 0:
                     // 继续游戏
                     Toast.makeText(context, "取消退出", Toast.LENGTH_LONG).show();
                     break;

                 default:
                     // 退出游戏
                 ((Activity) context).finish();
         			
                     break;
             }

         } catch (Exception e) {
             e.printStackTrace();
         }
     }
 };


 @Override
 public void initAndUad(Context con) {
   
  
 }

}
