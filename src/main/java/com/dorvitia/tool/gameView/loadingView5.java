/*
 * Shows a loading screen as a custom view that redraws itself every frame. For the first 2000 ms
 * after construction it draws a full-screen image with a second image centred on it. After that it
 * draws a background and a progress bar whose filled part grows by one step per frame until a
 * counter reaches 300. At 300 it sets a flag on the HttpUtil singleton, then posts one task that
 * starts the activity class passed to the constructor and finishes the host. The context must be
 * an Activity, because both the constructor and the task cast it.
 */
package com.dorvitia.tool.gameView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.ImageUtil;

public class loadingView5 extends View {
	int height, width;
	Context context;
	Class actClass;
	float adf;
	/**
	 * Set when the launch is posted, so the activity starts only once even though onDraw keeps
	 * running after count reaches 300.
	 */
	boolean go;
	public loadingView5(Context context, Class cls) {
		super(context);
		actClass = cls;
		this.context = context;
		start = System.currentTimeMillis();
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		load0 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load.jpg");
		load1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load1.jpg");
		loadbg = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/loadbg.jpg");
		bar1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/bar1.png");
		bar2 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/bar2.png");
		int min = width < height ? width : height;
		// Scale factor against a 480-pixel shorter side; for example, a 720x1280 display gives min
		// 720 and bl 1.5.
		float bl = min / 480f;
		// Only load0 and load1 are checked. The fallback puts one shared 1x1 bitmap in all five
		// fields, so onDraw can draw without null checks.
		if (load0 != null && load1 != null) {
			load0 = ImageUtil.imgMatix(load0, width, height);
			load1 = ImageUtil.imgMatixBili(load1, bl);
			loadbg = ImageUtil.imgMatix(loadbg, width, height);
			bar1 = ImageUtil.imgMatixBili(bar1, bl);
			bar2 = ImageUtil.imgMatixBili(bar2, bl);

			// min / 10 is integer division done before the float conversion.
			float xe = min / 10;
			x1 = width / 2 - xe * 2;
			x2 = width / 2 - xe * 1;
			x3 = width / 2 + xe * 0;
			x4 = width / 2 + xe * 1;
			y1 = height / 2;
			y2 = height / 2;
			y3 = height / 2;
			y4 = height / 2;
			add = height / 150;
			textsize = min / 15;
		} else {
			Toast.makeText(context, "检查下有没有extendUiImage文件",
					Toast.LENGTH_LONG).show();
			load0 = load1 = loadbg = bar1 = bar2 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
	}

	Bitmap load0, load1, loadbg, bar1, bar2;
	float x1, x2, x3, x4, y1, y2, y3, y4;
	float add;
	int count=0;
	float textsize;
	int zhen = 60;
	float addy1, addy2, addy3, addnum;
	boolean zhengfan = true;
	long start;

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(textsize);
		paint.setColor(Color.WHITE);
		if (System.currentTimeMillis() - start > 2000) {
			if(count<300)
				count++;
			canvas.drawBitmap(loadbg, 0, 0, paint);
			canvas.drawBitmap(bar1, width / 2 - bar1.getWidth()/2, getHeight()*2/3, paint);
			System.out.println(count);
			// Crops bar2 to count/300 of its width; for example, a 300-pixel bar at count 150
			// gives 150 pixels. Math.max keeps the width at least 1, which createBitmap requires.
			Bitmap b1=Bitmap.createBitmap(bar2, 0, 0, Math.max(1, bar2.getWidth()*count/300), bar2.getHeight());
			canvas.drawBitmap(b1, width / 2 - bar2.getWidth()/2, getHeight()*2/3, paint);
			
			// Integer percentage: count 150 gives 150*100/300 = 50%.
			String cou=count*100/300+"%";
			int w=(int) paint.measureText(cou);
			// The percentage sits one bar height above the bar's top edge.
			canvas.drawText(cou,  width / 2 - w/2, getHeight()*2/3-bar2.getHeight(), paint);
			
			int w1=(int) paint.measureText("加载中...");
			canvas.drawText("加载中...",  width / 2 - w1/2, getHeight()*4/5, paint);
			if(count==300){
				HttpUtil.getInstance().hasTakeNum = true;
				if(!go){
					go=true;
					Handler  handler  =  new  Handler();
					handler.postDelayed( new  Runnable() {
						@Override
						public  void  run() {
							Intent intent = new Intent(context, actClass);
							context.startActivity(intent);
							((Activity) context).finish();
						}   }, 0 );
				}
			}
		} else {
			canvas.drawBitmap(load0, 0, 0, paint);
			canvas.drawBitmap(load1, width / 2 - load1.getWidth() / 2, height
					/ 2 - load1.getHeight() / 2, paint);
		}
		// Requesting another draw from inside onDraw keeps the animation and the timer checks
		// running.
		invalidate();
		super.onDraw(canvas);
	}
}
