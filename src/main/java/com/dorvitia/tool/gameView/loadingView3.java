/*
 * A time-driven loading screen. It shows the splash images for two seconds, then a background with
 * the characters of "加载中" bobbing in turn beside a cycling dot string. Seven seconds after
 * creation it starts the target activity once and finishes this one. All the animation state moves
 * one step per onDraw, which re-invalidates itself each frame.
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

/**
 * 通用加载页  加载是根据时间完成加载，时间一到立刻开始游戏。
 * */

public class loadingView3 extends View{
	
	Context context;
	Bitmap load0;  //公用静态首图
	Bitmap load1;  //图标
	Bitmap loadbg; //加载背景图

	/**
	 * Stops a second launch across the frames that keep coming after the seven-second mark.
	 */
	boolean go;
	long start;
	Class actClass;
	
	int width,height;//屏幕宽，高(随横竖屏变化)
	float x1,x2,x3,x4,y1,y2,y3,y4,add,addnum,addy1,addy2,addy3,adf;
    int zhen=60;
	boolean zhengfan=true;
	/**
	 * i indexes this array and cycles 0, 1, 2.
	 */
	String[] dian={".",". .",". . ."};
	int i=0;
	
	public loadingView3(Context context,Class clazz) {
		super(context);
		this.actClass=clazz;
		this.context=context;
		start=System.currentTimeMillis();
		width=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		height=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		load0=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/load.jpg");
		load1=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/load1.jpg");
		loadbg=ImageUtil.getImageFromAssetsFile(context,"extendUiImage/loadbg.jpg");
		
		int minXY;
		if(width<height){
			minXY=width;
		}else{
			minXY=height;
		}
		float bili=minXY/480f; //宽高最小值和480的比例
		
		if(load0==null||load1==null){
			Toast.makeText(context, "检查下有没有extendUiImage文件", Toast.LENGTH_LONG).show();
			// With the early return, add stays 0, so the characters don't move.
			load0=load1=loadbg=Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888);
			return;
		}
		load0=ImageUtil.imgMatix(load0, width, height);
		load1=ImageUtil.imgMatixBili(load1, bili);
		loadbg=ImageUtil.imgMatix(loadbg, width, height);
		
		x1=width/2-minXY/10*2;x2=width/2-minXY/10;x3=width/2;x4=width/2+minXY/10;
		y1=y2=y3=y4=height/2;
		// Per-frame vertical step, in int division: a height of 1280 gives 8.
		add=height/150;
		
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		if(System.currentTimeMillis()-start<=2000){  //停留2秒
			canvas.drawBitmap(load0, 0, 0,  paint);//加载map0
			canvas.drawBitmap(load1, width/2-load1.getWidth()/2, height/2-load1.getHeight()/2,  paint);//加载图标中心定位
		}else {
			canvas.drawBitmap(loadbg, 0, 0,  paint);
			paint.setTextSize(50);
			canvas.drawText("加", x1, y1+addy1, paint);
			canvas.drawText("载", x2, y2+addy2, paint);
			canvas.drawText("中", x3, y3+addy3, paint);
			canvas.drawText(dian[i], x4, y4, paint);
			// zhen starts at 60, so the first frame resets it. It then runs 1..60 in each cycle.
			if(zhen>=60){
				zhen=0;
			}
			zhen++;
			// Every 10 frames the bob direction flips and the dots advance, so each direction
			// lasts 10 frames.
			if(zhen%10==0){
				zhengfan=!zhengfan;
				i++;
				if(i>2){
					i=0;
				}
			}
			if(zhengfan){
				adf=-1;
			}else{
				adf=1;
			}
			// addnum builds up across frames and is shared. Each character copies it only during
			// its own 20-frame slice (1-20, 21-40, 41-60), then keeps its last value.
			addnum+=add*adf;
			if(zhen<=20){
				addy1=addnum;
			}else if(zhen<=40){
				addy2=addnum;
			}else if(zhen<=60){
				addy3=addnum;
			}
			
			// The seven seconds include the 2 s splash, so the animation shows for about 5 s.
			if(System.currentTimeMillis()-start>7000){  //开始7秒后进入游戏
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
		this.invalidate();
		super.onDraw(canvas);
	}

}
