/*
 * Shows a full-screen splash for three seconds, then follows the static logoAct.gameType: it opens
 * the target activity at once, fills a progress bar over 120 frames and then opens it, or picks
 * one of those two at random. onDraw calls invalidate on every pass, so the frame counters set the
 * timing. The go flag lets the target start, and this activity finish, only once. Every launch
 * path also sets the shared HttpUtil hasTakeNum flag.
 */
package com.dorvitia.tool.gameView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.logoAct;
import com.dorvitia.tool.logoActJkzg;

/**
 * 通用加载页  进度条按帧数走满后立刻开始游戏。
 * */

public class loadingView1 extends View{
	
	Context context;
	Bitmap load0;  //公用静态首图
	Bitmap load1;  //图标
	Bitmap loadbg; //加载背景图
	Bitmap bar1,bar2;

	/**
	 * Set on the first launch, so the frames that follow don't start the target activity again.
	 */
	boolean go;
	/**
	 * Creation time in milliseconds. The splash phase lasts until 3000 ms have passed since this
	 * time.
	 */
	long start;
	Class actClass;
	int startInitMIgu=0;  //帧计数，到3时调用initMIGu
	
	int width,height;//屏幕宽，高(随横竖屏变化)
	float x1,x2,x3,x4,y1,y2,y3,y4,add,addnum,addy1,addy2,addy3,adf,textsize;
    /**
     * count is the number of frames of bar progress so far, capped at co. With co=120 the bar
     * fills after 120 calls to loadDraw.
     */
    int count,co=120;
    int zhen=60;
	/**
	 * entergame is fixed once in the constructor and only read when gameType is "-1".
	 */
	boolean zhengfan=true,entergame;

	
	public loadingView1(Context context,Class clazz) {
		super(context);
		this.actClass=clazz;
		this.context=context;
		start=System.currentTimeMillis();
		// The context is cast to Activity, so any other kind of Context throws ClassCastException
		// here.
		width=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		height=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		load0=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/load.jpg");
		load1=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/load1.jpg");
		loadbg=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/loadbg.jpg");
		bar1=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/bar1.png");
		bar2=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/bar2.png");
		
		int minXY;
		if(width<height){
			minXY=width;
		}else{
			minXY=height;
		}
		// For example, a 720x1280 screen gives minXY 720 and bili 1.5. The icon and bar images
		// scale by 1.5, while the full-screen images are stretched to width x height.
		float bili=minXY/480f; //宽高最小值和480的比例
		
		// If either splash image is missing, a toast is shown, blank images stand in, and all
		// scaling and layout below is skipped.
		if(load0==null||load1==null){
			Toast.makeText(context, "检查下有没有extendUiImage文件", Toast.LENGTH_LONG).show();
			load0=load1=loadbg=bar1=bar2=Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888);
			// After this early return, textsize, add and the positions stay 0 and entergame stays
			// false, so "-1" always takes the progress-bar path.
			return;
		}
		load0=ImageUtil.imgMatix(load0, width, height);
		load1=ImageUtil.imgMatixBili(load1, bili);
		loadbg=ImageUtil.imgMatix(loadbg, width, height);
		bar1=ImageUtil.imgMatixBili(bar1, bili);
		bar2=ImageUtil.imgMatixBili(bar2, bili);
		
		// These use int division. With width and minXY both 720, minXY/10*2 is 144, so x1=216 and
		// x4=432.
		x1=width/2-minXY/10*2;x2=width/2-minXY/10;x3=width/2;x4=width/2+minXY/10;
		y1=y2=y3=y4=height/2;
		add=height/150;
		textsize=minXY/15;//字体根据屏幕放缩 
		
		//60%几率进游戏
		if(System.currentTimeMillis()%100<60){
			entergame=true;
		}
		
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		paint.setTextSize(textsize);//根据屏幕大小变化调整字体大小
		
		if(System.currentTimeMillis()-start<=3000){  //停留3秒
			canvas.drawBitmap(load0, 0, 0,  paint);//加载map0
			canvas.drawBitmap(load1, width/2-load1.getWidth()/2, height/2-load1.getHeight()/2,  paint);//加载图标中心定位
			// Counts splash frames and keeps rising past 3, so the check below is true only on the
			// third frame and initMIGu runs once. The context must be a logoActJkzg.
			startInitMIgu++;
			if(startInitMIgu==3){
				((logoActJkzg)context).initMIGu();
			}
		}else {
			// gameType is read again on every frame after the splash and must be non-null here.
			// Any value other than "0", "1" or "-1" draws nothing and just keeps redrawing.
			if(logoAct.gameType.equals("0")){
				HttpUtil.getInstance().hasTakeNum=true;				
				if(go==false){   
					go=true;
					// A zero-delay post runs the launch after the current draw returns, not in the
					// middle of it.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							//加载替换
							Intent intent=new Intent(context,actClass);
							context.startActivity(intent);
							((Activity)context).finish();
						}
					}, 0);
				}
			}else if(logoAct.gameType.equals("1")){
				loadDraw(canvas, paint);
			}else if(logoAct.gameType.equals("-1")){
				if(entergame){
					HttpUtil.getInstance().hasTakeNum=true;				
					if(go==false){   
						go=true;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								//加载替换
								Intent intent=new Intent(context,actClass);
								context.startActivity(intent);
								((Activity)context).finish();
							}
						}, 0);
					}
				}else{
					loadDraw(canvas, paint);
				}
			}
		}
		// Requests the next frame. This loop is what advances count and the splash timer.
		this.invalidate();
		super.onDraw(canvas);
	}

	
	/**
	 * Advances the bar by one frame, then draws the background, the empty bar, the filled part and
	 * the texts. It launches the target once count reaches co.
	 */
	public void loadDraw(Canvas canvas,Paint paint){
		
		if(count<co){
			count++;
		}
		canvas.drawBitmap(loadbg, 0, 0,  paint);
		// Vertical positions use getHeight(), the view's laid-out height, while horizontal
		// centring uses the display width.
		canvas.drawBitmap(bar1, width/2-bar1.getWidth()/2, getHeight()*2/3,  paint);//加载图标居中
		System.out.println(count);
		// Crops bar2 to count/co of its width: a 300 px bar at count 30 gives 75 px. Math.max
		// keeps the width at least 1, because createBitmap rejects 0, which a bar narrower than
		// 120 px gives at count 1.
		canvas.drawBitmap(Bitmap.createBitmap(bar2, 0, 0, Math.max(1, bar2.getWidth()*count/co), bar2.getHeight()), 
				width/2-bar2.getWidth()/2, getHeight()*2/3,  paint);//加载图标居中
		// Integer percent: count 60 gives 6000/120 = 50%, and only count 120 shows 100%.
		String str=count*100/co+"%";
		int text_width=(int)paint.measureText(str);//字符屏幕上长度
		// The percent text sits with its baseline one bar height above the bar's top, centred by
		// its measured width.
		canvas.drawText(str, width/2-text_width/2,getHeight()*2/3-bar2.getHeight(), paint);
		
		String str2="加载中...";
		int text_width2=(int)paint.measureText(str2);//字符屏幕上长度
		canvas.drawText(str2, width/2-text_width2/2,getHeight()*4/5, paint);
		
		// This fires once the bar is full.
		if(count==co){
			HttpUtil.getInstance().hasTakeNum=true;				
			if(go==false){   
				go=true;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						//加载替换
						Intent intent=new Intent(context,actClass);
						context.startActivity(intent);
						((Activity)context).finish();
					}
				}, 0);
			}
		}
	}

}
