/*
 * Draws a payment prompt inside a Dialog and turns touches on it into payment requests. The
 * constructor copies static settings from DialogPay, screen size from MymmPay, and the coin
 * amount, coin name and price from WinPayResult, so DialogPay's fields must be set before
 * construction. payBitIndex 10 selects an exit layout with only a close icon. Other values add a
 * centred button and a price line. A touch inside the top-right close rectangle dismisses the
 * dialog and removes it from MymmPay's dpv. Any other qualifying touch calls MymmPay.payAll, with
 * psi as the callback when fromMymmPay is set, otherwise with the ExitPayResult or WinPayResult
 * singleton.
 */
package com.dorvitia.tool.gameView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.ExitPayResult;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPayResult;

public class payWidowView0 extends View {
	private Context context;
	public int payBitIndex;
	PaySuccessInterface psi;
	public int width, height;
	boolean fromMymmPay;
	RectF exit, buttonRect;
	Bitmap button, back, payBG, bg;
	Dialog dialog;
	/**
	 * Static, so all instances share it; the constructor overwrites it for non-10 layouts and
	 * onDraw uses it as the paint alpha.
	 */
	public static int backAlpha = 45;
	float textSize;
	int payId;
	boolean isClean;
	boolean isFullScreen;
	Window dialogWindow;
	 WindowManager windowManager;
	 WindowManager.LayoutParams param;
	float payMoney;
	String paycode;
	public View payWidowView;
	public static DialogPay instance;
	int coinMoey,coin;
	String coinName;
	Boolean hasShow = false;
	public payWidowView0(Context context, Dialog dia) {
		super(context);
		this.dialog = dia;
		payBitIndex = DialogPay.payBitIndex;
		paycode = DialogPay.paycode;
		payMoney = DialogPay.payMoney;
		psi = DialogPay.psi;
		fromMymmPay = DialogPay.fromMymmPay;
		payId = DialogPay.payId;
		isClean = DialogPay.isClean;
		isFullScreen = DialogPay.isFullScreen;
		width = (int) MymmPay.getInstance().screenWidth;
		height = (int) MymmPay.getInstance().screenHeight;
		bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
		int min = width < height ? width : height;
		float bl = min / 480f;
		System.out.println("min"+min);
		// In the index-10 branch, button and buttonRect stay null; onDraw and onTouchEvent read
		// them only outside that branch.
		if (payBitIndex == 10) {
			payBG = ImageUtil.getImageFromAssetsFile(context, "extendsImage/exitbg.jpg");
			back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
			back = ImageUtil.imgMatix(back, min / 18, min / 18);
			exit = new RectF(width - back.getWidth(), 0, width,
					back.getHeight());
		} else {
			button = ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");
			back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
			bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
			button = ImageUtil.imgMatixBili(button, bl);
			// The button is centred horizontally with its top at height/2 + height/30; for
			// example, height 480 gives a top of 256.
			buttonRect = new RectF(width / 2 - button.getWidth() / 2, height
					/ 2 + height / 30, width / 2 + button.getWidth() / 2, height
					/ 2 + button.getHeight() + height / 30);
			payBG = ImageUtil.getImageFromAssetsFile(context, "extendsImage/rdbg.png");
			back = ImageUtil.imgMatix(back, min / 18, min / 18);
			// isClean selects a larger, more opaque price text, drawn centred rather than in the
			// corner.
			if (isClean) {
				backAlpha = 120;
				textSize = 20 * bl;
			} else {
				backAlpha = 30;
				textSize = 12f * bl;
			}
		}
		payBG = ImageUtil.imgMatix(payBG, width, height);
		// The close area is the top-right square of the scaled icon; for example, min 720 gives
		// 720/18 = 40 pixels.
		exit = new RectF(width - back.getWidth(), 0, width,
				back.getHeight());
		
		// payId minus addPayCode indexes the coin and Tmone arrays. A payId below addPayCode or
		// past the array ends throws ArrayIndexOutOfBoundsException here.
		coin = WinPayResult.getInstance().coin[payId - WinPayResult.addPayCode];
		coinName = WinPayResult.getInstance().coinName;
		coinMoey = (int) WinPayResult.Tmone[payId - WinPayResult.addPayCode];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		canvas.drawBitmap(payBG, 0, 0, paint);
		if (payBitIndex == 10) {
			// In the exit layout the alpha fades the close icon. In the other layout it is set
			// after the button and icon, so only the text is faded.
			paint.setAlpha(backAlpha);
			canvas.drawBitmap(back, exit.left, exit.top, paint);
		} else {
			canvas.drawBitmap(button, buttonRect.left, buttonRect.top, paint);
			
			canvas.drawBitmap(back, exit.left, exit.top, paint);
			paint.setAlpha(backAlpha);
			// The default string ends in the yuan field; the isClean branch replaces it with a
			// literal suffix.
			String st=coin+coinName+coinMoey+yuan;
			if(isClean){
			 st=coin+coinName+coinMoey+"元";
			int textWidth = (int) paint.measureText(st);
			canvas.drawText(st, width / 2 - textWidth / 2, height * 4 / 5,
					paint);}else{
						// The non-clean text sits at the bottom-left, inset by one text size on
						// each side.
						canvas.drawText(st, textSize, height - textSize,
								paint);	
					}
		}
		invalidate();
		super.onDraw(canvas);
	}

	public String centerStr="升级到尊贵vip，";
	public String yuan="￥";
	int rdbglen=3;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float ex = event.getX();
		float ey = event.getY();
		// The close check comes first, so a touch overlapping both close and pay areas only
		// closes.
		if (exit.contains(ex, ey)) {
			dialog.dismiss();
			MymmPay.getInstance().dpv.remove(dialog);
			if (payBitIndex == 10) {
				WinPayResult.getInstance().exitGame();
			}
		} else {
			// In the exit layout every touch outside the close area requests payment, through
			// ExitPayResult unless fromMymmPay is set.
			if(payBitIndex == 10){
				if (fromMymmPay) {
					MymmPay.getInstance().payAll(psi, paycode, payMoney);
				}else{
					MymmPay.getInstance().payAll(ExitPayResult.getInstance(), paycode, payMoney);
				}
			}else{
			// Unless isFullScreen is set, the touch must land in buttonRect; in full-screen mode
			// any touch outside close pays. Each touch event reaching here counts, whatever its
			// action.
			if (!isFullScreen) {
				if (buttonRect.contains(ex, ey)) {
					if (fromMymmPay) {
						MymmPay.getInstance().payAll(psi, paycode, payMoney);
					} else {
						MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
					}
				}
			} else {
				if (fromMymmPay) {
					MymmPay.getInstance().payAll(psi, paycode, payMoney);
				} else {
					MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
				}
			}
			}
		}
		invalidate();
		return super.onTouchEvent(event);
	}

}
