/*
 * Shows a full-screen sign-in grid of two rows of four cells, marking the days already signed from
 * the count stored in RecordOpreate. The inner view reads that count and loads its scaled images
 * when onCreate builds it, and onDraw marks the cells against the count. A touch reports the count
 * to WinPayResult, then either closes the dialog on the close button or starts a payAll purchase,
 * and dismisses the dialog. getSequence is a separate shuffle helper.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;

import java.util.Random;

public class DialogSignDate extends Dialog {
	public int width, height;
	Bitmap payBG;
	public int payBitIndex;
	public View payWidowView;
	Window dialogWindow;
	RectF exit;
	Bitmap back, loadbg2;
	Bitmap hassign;
	Bitmap issign;
	/**
	 * This is parsed when the dialog is constructed, so Um_Number must hold an integer or the
	 * constructor throws.
	 */
	int type = Integer.valueOf(MymmPay.getInstance().Um_Number);
	private Bitmap[] yindao;
	int date;
	int coinNum;
	boolean fromMymmPay;
	String paycode;
	PaySuccessInterface paySuccessListener;
	Dialog xinshouYindao;
	private int gameState = 0;

	public DialogSignDate(Context context) {
		super(context);

		this.width = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		this.height = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payWidowView pw = new payWidowView(getContext());
		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		lp.height = height;
		lp.width = width;
		setContentView(pw);

	}

	public void pay() {
		show();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	class payWidowView extends View {
		float scalesw;
		float scalesh;
		int datearr[][] = new int[2][4];

		public payWidowView(Context context) {
			super(context);
			int n = 0;
			RecordOpreate ro = RecordOpreate.getInstance();
			// The stored sign count is shifted to a zero-based day index; a stored "0" gives -1,
			// and onDraw then marks no cell.
			date = Integer.valueOf(ro.getData(RecordOpreate.hasSignDate)) - 1;
			// Scales against a 480x800 design in portrait or 800x480 in landscape, so a 720x1280
			// screen gives scalesw 1.5 and scalesh 1.6.
			if (width < height) {
				scalesw = width / 480f;
				scalesh = height / 800f;
			} else {
				scalesw = width / 800f;
				scalesh = height / 480f;
			}
			back = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/dialog_close.png");
			back = ImageUtil.imgMatixBili(back, scalesw);
			exit = new RectF(415 * scalesw, 130 * scalesh, (back.getWidth()
					+ 415)
					* scalesw, (back.getHeight() + 130)
					* scalesh);
			loadbg2 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/sign.png");
			hassign = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/touming.png");
			issign = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/finger001.png");
			loadbg2 = ImageUtil.imgMatix(loadbg2, width, height);
			hassign = ImageUtil.imgMatixScale(hassign, scalesw, scalesh);
			issign = ImageUtil.imgMatixScale(issign, scalesw, scalesh);
			System.out.println(scalesw + ",,,," + scalesh);
			// Numbers the cells 0 to 7 row by row, so row 0 holds days 0-3 and row 1 holds days
			// 4-7.
			for (int i = 0; i < datearr.length; i++) {
				for (int j = 0; j < datearr[0].length; j++) {
					datearr[i][j] = n;
					n++;
				}
			}
		}

		protected void onDraw(Canvas canvas) {
			Paint p = new Paint();
			int cellWidth = 95;
			int top = 198;
			int cellHeight = 115;
			int left;
			canvas.drawBitmap(loadbg2, 0, 0, p);
			// Wraps a non-negative date into 0-6 and writes it back to the field, which
			// onTouchEvent then reports; cell 7 is never marked.
			date = date % 7;
			for (int l = 0; l < datearr.length; l++) {
				for (int m = 0; m < datearr[0].length; m++) {
					if (l == 0) {
						left = 48;
					} else {
						left = 94;
					}
					// Earlier days get both images and the current day gets only issign; for date
					// 5 the cell at row 1, column 1 gets only issign at x = (95 + 94) * scalesw, y
					// = (115 + 198) * scalesh.
					if (datearr[l][m] < date) {

						canvas.drawBitmap(hassign, (cellWidth * m + left) * scalesw,
								(cellHeight * l + top) * scalesh, p);
						canvas.drawBitmap(issign, (cellWidth * m + left) * scalesw,
								(cellHeight * l + top) * scalesh, p);
					} else if (datearr[l][m] == date) {
						canvas.drawBitmap(issign, (cellWidth * m + left) * scalesw,
								(cellHeight * l + top) * scalesh, p);
					}
				}
			}
			canvas.drawBitmap(back, exit.left, exit.top, p);
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float pointx = event.getX();
			float pointy = event.getY();
			WinPayResult.getInstance().signResult(date);
			if (exit.contains(pointx, pointy)) {
				DialogSignDate.this.dismiss();

			} else {
				MymmPay.getInstance().payAll(WinPayResult.getInstance(),
						WinPayResult.getInstance().rmb20);
			}
			// Dismisses after either branch, so one touch both acts and closes the dialog.
			DialogSignDate.this.dismiss();

			return super.onTouchEvent(event);

		}

	}

	/**
	 * 打乱序列的方法no表示序列的长度
	 * 
	 * @param no
	 * @return 
	 */
	public static int[] getSequence(int no) {
		// Fills the array with 0 to no-1, then swaps each position with a random one from the
		// whole range, so the result is a permutation of those values; a no of 0 gives an empty
		// array and a negative no throws NegativeArraySizeException.
		int seq[] = new int[no];
		for (int a = 0; a < no; a++) {
			seq[a] = a;
		}
		Random rand = new Random();// 创建一个随机数对象
		for (int a = 0; a < no; a++) {
			int i = rand.nextInt(no);
			int temp = seq[a];
			seq[a] = seq[i];
			seq[i] = temp;
		}
		return seq;
	}

}
