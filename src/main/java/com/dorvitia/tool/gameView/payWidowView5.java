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

public class payWidowView5 extends View implements PaySuccessInterface{

	public static DialogPay instance;
	public static int backAlpha=45;
	private Context context;
	Boolean hasShow=false;
	int rdbglen=3;
	public String centerStr="升级到尊贵vip，";
	Window dialogWindow;
	WindowManager.LayoutParams param;
	WindowManager windowManager;
	public View payWidowView;
	int bgkind=-1;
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
	Bitmap button;
	Bitmap payBG;
	RectF exit;
	Bitmap back;
	int coin;
	String coinName;
	int coinMoey;
	RectF buttonRect;
	float textSize;
	Bitmap titrmb20;
	Bitmap titrmb30;
	boolean fromMymmPay;
	public payWidowView5(Context context,Dialog dia) {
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
				 if(payBitIndex==10){
					 payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/exitbg.jpg");
					 back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
					 back = ImageUtil.imgMatix(back, min/18, min/18);
			   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
						
					 
				 }else{
				 
				 button=ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");
				  back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
				 
				  bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
				  button=ImageUtil.imgMatixBili(button, scale);
				
				  buttonRect=new RectF(width/2-button.getWidth()/2,height/2+height/30,width/2+button.getWidth()/2,height/2+button.getHeight()+height/30);
				  
				  payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/rdbg.png");
				  back=ImageUtil.imgMatix(back, min/18, min/18);
					if(isClean){
						backAlpha=120;
						textSize=20f*scale;
					}else{
						backAlpha=30;
						textSize=12f*scale;
					}
				 
				 }
				 payBG = ImageUtil.imgMatix(payBG,width,height);
				
		   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
		   		 coin=WinPayResult.getInstance().coin[payId-WinPayResult.addPayCode];
				 coinName=WinPayResult.getInstance().coinName;
				 coinMoey=(int) WinPayResult.getInstance().Tmone[payId-WinPayResult.addPayCode];
	}

	public payWidowView5(Context context,Dialog dia,int kind) {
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
				 
				
				
				 bgkind=kind;
				 
				 int min=width<height?width:height;
				 float scale=min/480f;
				 
				 System.out.println("min"+min);
				 if(payBitIndex==10){
					 payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/exitbg.jpg");
					 back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
					 back = ImageUtil.imgMatix(back, min/18, min/18);
			   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
						
					 
				 }else{
				 
					 titrmb20=ImageUtil.getImageFromAssetsFile(context, "extendsImage/xsyo3.png");
					 titrmb30=ImageUtil.getImageFromAssetsFile(context, "extendsImage/xsyo6.png");
					 titrmb20=ImageUtil.imgMatixBili(titrmb20, scale);
					 titrmb30=ImageUtil.imgMatixBili(titrmb30, scale);
					 
					 
				  button=ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");
				  back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
				 
				  bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
				  button=ImageUtil.imgMatixBili(button, scale);
				
				  buttonRect=new RectF(width/2-button.getWidth()/2,height/2+height/30,width/2+button.getWidth()/2,height/2+button.getHeight()+height/30);
				  if(kind==0){
				  payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/load.png");
				  buttonRect=new RectF(width/2-button.getWidth()/2,height*2/3+height/30,width/2+button.getWidth()/2,height*2/3+button.getHeight()+height/30);
				  }else{
				  payBG=ImageUtil.getImageFromAssetsFile(context, "extendsImage/bjtc.png");
				  }
				  back=ImageUtil.imgMatix(back, min/18, min/18);
					if(isClean){
						backAlpha=120;
						textSize=20f*scale;
					}else{
						backAlpha=30;
						textSize=12f*scale;
					}
				 
				 }
				 payBG = ImageUtil.imgMatix(payBG,width,height);
				
		   		 exit = new RectF(width-back.getWidth(),0,width,back.getHeight());
		   		 coin=WinPayResult.getInstance().coin[payId-WinPayResult.addPayCode];
				 coinName=WinPayResult.getInstance().coinName;
				 coinMoey=(int) WinPayResult.getInstance().Tmone[payId-WinPayResult.addPayCode];
				 // kind 0: close after 8 seconds unless the pay button was touched
				 new Thread(new Runnable() {
						
						@Override
						public void run() {
							
							if(bgkind==0){
								 try {
					                   Thread.sleep(8000);
					                 } catch (InterruptedException e) {
					                   e.printStackTrace();
					                 }
								 
								 if(!ontouch){
									 dialog.dismiss();
									 MymmPay.getInstance().showLiBao(1);
								 }
							}
							
						}
					}).start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
         
		
		
		canvas.drawBitmap(payBG, 0, 0,paint);
	    if(payBitIndex==10){
	    	paint.setAlpha(backAlpha);
		   canvas.drawBitmap(back, exit.left, exit.top,paint);
	    }else {
	    	if(bgkind==1){
				 if(paycode.equals(WinPayResult.getInstance().rmb20)){
				 canvas.drawBitmap(titrmb20,0,0,paint);
			 }else if(paycode.equals(WinPayResult.getInstance().rmb30)){
				 canvas.drawBitmap(titrmb30,0,0,paint);
			 }
		  }
	    
	   
		   paint.setAlpha(backAlpha);
		   String st=coin+coinName+"资费"+coinMoey+"元";
		   canvas.drawText(st,textSize,height-textSize,paint);
		   paint.setAlpha(backAlpha+100);
		   canvas.drawBitmap(back, exit.left, exit.top,paint);
	    }
		invalidate();
		super.onDraw(canvas);
	}
	
	
	
	boolean ontouch;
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
			
			if(bgkind==0){
				ontouch=true;
				MymmPay.getInstance().showLiBao(1);
			}
			
		}else if(payBitIndex==10){
			if(fromMymmPay){
				MymmPay.getInstance().payAll(psi, paycode, payMoney);
			}else{
				MymmPay.getInstance().payAll(ExitPayResult.getInstance(), paycode, payMoney);
			}
		}else if(!isFullScreen){
			if(buttonRect.contains(x,y)){
						if(fromMymmPay){
							MymmPay.getInstance().payAll(psi, paycode, payMoney);
						}else{
							MymmPay.getInstance().payAll(this, paycode, payMoney);
						}
			
			if(bgkind==0){
				ontouch=true;
			}
				}
			}else{
			
				if(fromMymmPay){
					MymmPay.getInstance().payAll(psi, paycode, payMoney);
				}else{
					MymmPay.getInstance().payAll(this, paycode, payMoney);
				}
				
				if(bgkind==0){
					ontouch=true;
				}
			}
		
		
		invalidate();
		return super.onTouchEvent(event);
	}

	@Override
	public void doPaySuccess(int PayCode) {
		if(fromMymmPay){
			psi.doPaySuccess(PayCode);
		}else{
			WinPayResult.getInstance().doPaySuccess(PayCode);
		}
	}

	@Override
	public void doPayFalse(int PayCode) {
		if(fromMymmPay){
			psi.doPayFalse(PayCode);
		}else{
			WinPayResult.getInstance().doPayFalse(PayCode);
		}
		
		if(bgkind==0){
			dialog.dismiss();
			MymmPay.getInstance().showLiBao(1);
		}
	}

	@Override
	public void doPayCancel(int PayCode) {
		if(fromMymmPay){
			psi.doPayCancel(PayCode);
		}else{
			WinPayResult.getInstance().doPayCancel(PayCode);
		}
		if(bgkind==0){
			dialog.dismiss();
			MymmPay.getInstance().showLiBao(1);
		}
	}
	
	
}
