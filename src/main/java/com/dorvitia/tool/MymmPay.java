/*
 * Holds the pay state that all the tool classes share. init must run first: it stores the context
 * and both SDKs, reads the screen size, gives PayConfig the game delegate and runs the daily
 * sign-in, and RecordOpreate, payAll, toastShow and the lifecycle calls all depend on what it
 * stores. payAll records a listener and pay id, then the chosen SDK calls payResultSuccess,
 * payResultFalse or payResultCancel, and these pass the stored id to that listener. Only one
 * purchase is tracked, because each payAll overwrites psi and payId.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorvitia.mypay.MiGuSdkPayInterface;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.OtherSDKPayInterface;
import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

/**
 * The hub between the game and the pay SDKs: keeps the listener and pay id of the current
 * purchase, pays through MiGu on a China Mobile SIM and through the other SDK elsewhere.
 */
public class MymmPay implements MymmPayInterFace {
	public static MymmPay instance;

	public static MymmPay getInstance() {
		if (instance == null) {
			instance = new MymmPay();
		}
		return instance;
	}

	/**
	 * Set by init; RecordOpreate opens its preferences through this context, so records cannot be
	 * read or written before init.
	 */
	public Context context;
	public String gameId = "4";
	/**
	 * Parsed in init as an index into PayConfig.limitMoneyArr, so "1" picks the second entry.
	 */
	public String Um_Number = "1";
	public float limitMoney;
	public float screenWidth, screenHeight;
	public Vector<Dialog> dpv = new Vector<Dialog>();
	/**
	 * The listener and pay id of the latest payAll; the result callbacks read both, so a second
	 * payAll before the first result redirects that result.
	 */
	PaySuccessInterface psi;
	int payId;
	OtherSDKPayInterface other;
	MiGuSdkPayInterface migu;
	Random random = new Random();

	public void init(Context con, PayConfigMethodInterface pcmi, OtherSDKPayInterface osp, Object sdk1,
			Object sdk2, Object sdk3, MiGuSdkPayInterface mgp, UUADSDKPay uuad, Object sdk4) {
		context = con;
		other = osp;
		migu = mgp;
		// The cast requires con to be an Activity; a plain Context throws ClassCastException.
		screenWidth = ((Activity) con).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) con).getWindowManager().getDefaultDisplay().getHeight();
		PayConfig.getInstance().init(pcmi);
		limitMoney = PayConfig.limitMoneyArr[Integer.valueOf(Um_Number)];
		// A null SDK is skipped here, but payAll, exitGame and the lifecycle calls expect the SDK
		// they pick to be present.
		if (osp != null) {
			osp.init(con, this);
		}
		if (mgp != null) {
			mgp.init(con, this);
		}
		// 每天第一次进入游戏时签到
		RecordOpreate ro = RecordOpreate.getInstance();
		// Today's date as yyyyMMdd in the device's time zone, compared with the stored day as
		// text.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Before the first sign-in lastSignDay reads "0", so the first start always signs in;
		// after that, a start signs in only when the date string has changed.
		if (!today.equals(ro.getData(RecordOpreate.lastSignDay))) {
			ro.setData(RecordOpreate.lastSignDay, today);
			// The sign-in count goes from the default "0" to "1" on the first day and rises by one
			// on each later day that signs in.
			ro.setData(RecordOpreate.hasSignDate, "" + (Integer.valueOf(ro.getData(RecordOpreate.hasSignDate)) + 1));
			new DialogSignDate(con).pay();
		}
	}

	/**
	 * idOrCode is the pay id as an Integer, or a paycode whose last two digits are the one-based
	 * pay point.
	 */
	public void payAll(PaySuccessInterface psi, Object idOrCode) {
		this.psi = psi;
		if (idOrCode instanceof Integer) {
			payId = (Integer) idOrCode;
		} else {
			String paycode = (String) idOrCode;
			// For a paycode such as rmb20's "008", this takes "08" and gives pay id 7, and rmb30's
			// "010" gives 9; a code shorter than two characters throws.
			payId = Integer.valueOf(paycode.substring(paycode.length() - 2)) - 1;
		}
		// The SIM is checked at every payment, so a changed card takes effect without a restart.
		if (isChinaMobile()) {
			migu.pay();
		} else {
			other.pay();
		}
	}

	/**
	 * payMoney is ignored; on success the price comes from Tmone by pay id.
	 */
	public void payAll(PaySuccessInterface psi, String paycode, float payMoney) {
		payAll(psi, paycode);
	}

	boolean isChinaMobile() {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// The operator string must equal one of three fixed codes; any other value sends payments
		// and the exit to the other SDK.
		return "46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator);
	}

	@Override
	public void payResultSuccess() {
		RecordOpreate ro = RecordOpreate.getInstance();
		// Adds this pay point's price, Tmone[payId - addPayCode], to the stored total; pay id 7 on
		// a fresh record turns "0" into 20, saved as "20.0".
		float total = Float.valueOf(ro.getData(RecordOpreate.totalMoey)) + getTmoney()[payId - addPayCode()];
		ro.setData(RecordOpreate.totalMoey, "" + total);
		// The total is saved before the listener runs, so a listener that reads totalMoey already
		// sees this purchase.
		psi.doPaySuccess(payId);
	}

	@Override
	public void payResultFalse() {
		psi.doPayFalse(payId);
	}

	@Override
	public void payResultCancel() {
		psi.doPayCancel(payId);
	}

	@Override
	public int getPayId() {
		return payId;
	}

	@Override
	public float[] getTmoney() {
		return WinPayResult.Tmone;
	}

	@Override
	public int addPayCode() {
		return WinPayResult.addPayCode;
	}

	/**
	 * Returns 0 to n-1; n must be positive.
	 */
	public int getRandomNum(int n) {
		return random.nextInt(n);
	}

	public boolean tanLibao() {
		// With LiBaoGL at 50, draws 0 to 49 out of 0 to 99 pass, so about half of the calls are
		// true.
		return getRandomNum(100) < WinPayResult.getInstance().LiBaoGL;
	}

	public String getUmNum() {
		return Um_Number;
	}

	public void toastShow(String msg) {
		other.toastShow(msg);
	}

	/**
	 * Leaves through the same SDK that payAll would pick at this moment.
	 */
	public void exitGame() {
		if (isChinaMobile()) {
			migu.exitGame();
		} else {
			other.exitGame();
		}
	}

	/**
	 * Lifecycle calls go only to the other SDK, whatever the SIM.
	 */
	public void onResume() {
		other.onResume();
	}

	public void onPause() {
		other.onPause();
	}

	public void onDestroy() {
		other.onDestroy();
	}

	/**
	 * kind 0 is the rmb30 gift pack, any other kind the rmb20 one.
	 */
	public void showLiBao(final int kind) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				WinPayResult wpr = WinPayResult.getInstance();
				// The DialogPay is built on the UI thread; rmb30 is "010" (pay id 9), rmb20 is
				// "008" (pay id 7), and kind also goes to the constructor.
				new DialogPay(context, kind).Pay(kind == 0 ? wpr.rmb30 : wpr.rmb20, 0);
			}
		});
	}
}
