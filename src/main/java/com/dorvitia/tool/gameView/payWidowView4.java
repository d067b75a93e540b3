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

public class payWidowView4 extends View{

	public static DialogPay instance;
	public static int backAlpha=45;
	int animTick;
	private Context context;
	Boolean hasShow=false;
	int rdbglen=3;
	public String centerStr="升级到尊贵vip，";
	public String yuan="￥";
	Window dialogWindow;
	WindowManager.LayoutParams param;
	WindowManager windowManager;
	public View payWidowView;
	int frameIndex=0;
	long lastFrameTime;
	double PI=3.1415926;
	float x,y;
	boolean fromMymmPay;
	Dialog dialog;
	public int payBitIndex;
	String paycode;
	float payMoney;
	PaySuccessInterface psi;
	int payId;
	boolean isClean;
	boolean isFullScreen;
	public int width,height;
	Bitmap bg;
	Bitmap hand;
	Bitmap config;
	Bitmap handFrameTop;
	Bitmap handFrameBottom;
	Bitmap payBG;
	Bitmap back;
	RectF exit;
	int coin;
	String coinName;
	int coinMoey;
	Bitmap button;
	RectF buttonRect;
	float textSize;
	public payWidowView4(Context context,Dialog dia) {
		super(context);
		
			dialog=dia;
			payBitIndex=DialogPay.payBitIndex;
			paycode=DialogPay.paycode;
			payMoney=DialogPay.payMoney;
			psi=DialogPay.psi;
			fromMymmPay=DialogPay.fromMymmPay;
			payId=DialogPay.payId;
			isClean=DialogPay.isClean;
			isFullScreen=DialogPay.isFullScreen;
		 width = (int)MymmPay.getInstance().screenWidth;

			   height = (int)MymmPay.getInstance().screenHeight;

				 bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
				 
				 int min=width<height?width:height;
				 float scale=min/480f;
				 
				 System.out.println("min"+min);
				 hand=ImageUtil.getImageFromAssetsFile(context, "extendsImage/tipsFrames3.png");
				 config=ImageUtil.getImageFromAssetsFile(context,"extendsImage/mr_an11.png");
				 config=ImageUtil.imgMatixBili(config, width/480, width/480);
				 hand=ImageUtil.imgMatixBili(hand, width/480, width/480);
				 handFrameTop=Bitmap.createBitmap(hand,0,0,hand.getWidth(),hand.getHeight()/2);
				 handFrameBottom=Bitmap.createBitmap(hand,0,hand.getHeight()/2,hand.getWidth(),hand.getHeight()/2);
				 
				 if(payBitIndex==10){
					 payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/exitbg.jpg");
					 back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
					 back = ImageUtil.imgMatix(back, min/18, min/18);
			   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
						
					 
				 }else if(payBitIndex==7){
					 payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/gou_zi61.png");
					 back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
					 back = ImageUtil.imgMatix(back, min/18, min/18);
			   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
				 }else if(payBitIndex==8){
					 payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/gou_zi6.png");
					 back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
					 back = ImageUtil.imgMatix(back, min/18, min/18);
			   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
				}
				 
				 else{
				 
				 button=ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");
				  back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
				 
				  bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
				  button=ImageUtil.imgMatixBili(button, scale);
				
				  buttonRect=new RectF(width/2-button.getWidth()/2,height/2+height/30,width/2+button.getWidth()/2,height/2+button.getHeight()+height/30);
				  
				  payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/rdbg.png");
				  back=ImageUtil.imgMatix(back, min/18, min/18);
					if(isClean){
						backAlpha=250;
						textSize=20f*scale;
					}else{
						backAlpha=45;
						textSize=12f*scale;
					}
				 
				 }
				 payBG = ImageUtil.imgMatix(payBG,width,height);
				
		   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
		   		coin=WinPayResult.getInstance().coin[payId-WinPayResult.addPayCode];
				coinName=WinPayResult.getInstance().coinName;
				coinMoey=(int) WinPayResult.getInstance().Tmone[payId-WinPayResult.addPayCode];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
         
		
		
		canvas.drawBitmap(payBG, 0, 0,paint);
	    if(payBitIndex==10){
		   canvas.drawBitmap(back, exit.left, exit.top,paint);
	    }else if(payBitIndex==7){
	    	canvas.drawBitmap(back, exit.left, exit.top,paint);
	    }else if(payBitIndex==8){
	    	canvas.drawBitmap(back, exit.left, exit.top,paint);
	    }else{
		   canvas.drawBitmap(button, buttonRect.left, buttonRect.top,paint);
		   canvas.drawBitmap(back, exit.left, exit.top,paint);
		   paint.setAlpha(backAlpha);
		  
		   String st=coin+coinName+coinMoey+yuan;
		   if(isClean){
			    st=coin+coinName+coinMoey+"元";
				int textWidth=(int) paint.measureText(st);
			   canvas.drawText(st,width/2-textWidth/2,height*5/6,paint);
		   }else{
			   canvas.drawText(st,textSize,height-textSize,paint);
		   }
		  
	    }
	    paint.setAlpha(255);
	    if(payBitIndex!=10){
		animTick+=10;
		if(System.currentTimeMillis()-lastFrameTime>=300){
			frameIndex++;
			frameIndex=frameIndex%2;
			lastFrameTime=System.currentTimeMillis();
		}
		if(payBitIndex==7){
			matixDraw(config, new RectF(width/2+width/30,height/2+height/8,width/2+width/30,height/2+height/8),animTick, canvas, paint);
			
			 drawHand(width/2-width/20,height/2+height/10,frameIndex, canvas, paint);
		}else if(payBitIndex==8){
			 drawHand(width/2-width/20,height/2+height/4+height/30,frameIndex, canvas, paint);
		}else{
			drawHand(width/2-width/15,height/2+height/15,frameIndex, canvas, paint);
		}
	    }
		invalidate();
		super.onDraw(canvas);
	}
	
	
	//设置图片摇摆的接口
		public void matixDraw(Bitmap bitmap, RectF center, int degree,
				Canvas canvas, Paint paint) {
			//1,计算正弦函数的值,把它赋给变量 y
			y = (float) Math.sin(degree * PI / 180);
			//2,根据这个正弦值来缩放图片的尺寸，使图片大小呈现上下浮动的效果
			float newWidth = bitmap.getWidth() + 10 * y * 2;
			// 图片的新高度
			float newHeight = bitmap.getHeight() + 6 * y * 2; 
			
			
			Bitmap scaled = ImageUtil.imgMatix(bitmap, newWidth, newHeight);
			//这样做是为了要保持引导栏的中心点的位置不变
			canvas.drawBitmap(scaled, center.centerX()
					- scaled.getWidth() / 2, center.centerY()
					- scaled.getHeight() / 2, paint);
		}

		public void drawHand(float x,float y,int index,Canvas canvas,Paint paint){
			if(index%2==0){
				canvas.drawBitmap(handFrameBottom,x,y, paint);
			}else{
				canvas.drawBitmap(handFrameTop,x,y, paint);
			}
		}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		
		
		
		if(exit.contains(x, y)){
			dialog.dismiss();
			MymmPay.getInstance().dpv.remove(dialog);
			if(payBitIndex==10){
				WinPayResult.getInstance().exitGame();
			}
		}else if(payBitIndex==10){
			if(fromMymmPay){
				MymmPay.getInstance().payAll(psi, paycode, payMoney);
			}else{
				MymmPay.getInstance().payAll(ExitPayResult.getInstance(), paycode, payMoney);
			}
		}else if(payBitIndex==7){
			if(fromMymmPay){
				MymmPay.getInstance().payAll(psi, paycode, payMoney);
			}else{
				
				MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
			}
				
		}else if(payBitIndex==8){
			if(fromMymmPay){
				MymmPay.getInstance().payAll(psi, paycode, payMoney);
			}else{
				MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
			}
		
	    }else{
			if(!isFullScreen){
				if(buttonRect.contains(x,y)){
						if(fromMymmPay){
							MymmPay.getInstance().payAll(psi, paycode, payMoney);
						}else{
							MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
						}
					
					
				}
			}else{
				if(fromMymmPay){
					MymmPay.getInstance().payAll(psi, paycode, payMoney);
				}else{
					MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
				}
				
			}
		}
		
		invalidate();
		return super.onTouchEvent(event);
	}
	
}
