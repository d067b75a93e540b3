/*
 * Full-screen dialog view that offers free coins. It draws a stretched background, a white caption
 * and a button. The first touch anywhere closes the dialog and reports the free result to
 * WinPayResult. The constructor copies coinNum and payBitIndex from DialogFreePay, so those static
 * fields must be set before the view is built. payBitIndex 1 picks the 50-coin caption and any
 * other value picks the 100-coin one.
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

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.DialogFreePay;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPayResult;

public class freePayWidowView4 extends View {
    
    
    
    Bitmap  payBG;
    Bitmap freeNum;
    Bitmap button;
    String paycode;
    int coinNum;
    boolean fromMymmPay;

    
    Dialog dialog;
    Window dialogWindow;
    RectF exit,buttonRect;

    
    public int width;
    public int height;
    PaySuccessInterface psi;
    public View payWidowView;
    Bitmap[] payArrayBit;
    /**
     * Static and overwritten by each constructor call with DialogFreePay.payBitIndex; onTouchEvent
     * passes it to freeResult as the index.
     */
    public static int time=0;
    public int payBitIndex;

    float  textSize;
    String str ="";


    public freePayWidowView4(Context context, Dialog dia) {
        super(context);

        dialog = dia;
        coinNum=DialogFreePay.coinNum;
        payBitIndex = DialogFreePay.payBitIndex;
        time=DialogFreePay.payBitIndex;
        width = (int) MymmPay.getInstance().screenWidth;
        height = (int) MymmPay.getInstance().screenHeight;
        int min;
        if (width < height) {
            min = width;
        } else {
            min = height;
        }
        // A 480 px reference on the shorter side; for example, 720x1280 gives scale 1.5, so the
        // button grows by 1.5 and the text is 20 * 1.5 = 30 px.
        float scale = min / 480f;
        payArrayBit = new Bitmap[2];
        if(payBitIndex==1){
            str="免费获取50"+WinPayResult.coinName;
        }else{
            str="免费获取100"+WinPayResult.coinName;
        }
        payBG = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/rdbg.png");
            // The background is stretched to exactly the screen size, so it is drawn at 0,0 with
            // no offset.
            payBG = ImageUtil.imgMatix(payBG, width, height);
            button = ImageUtil.getImageFromAssetsFile(context,
                    "extendsImage/button.png");
            
            button = ImageUtil.imgMatixBili(button, scale);


            // The button is centred horizontally with its top at height/2 + height/30, just under
            // the caption whose baseline sits at height/2.
            buttonRect = new RectF(width/2-button.getWidth()/2, height/2+height/30, 
                    width/2+button.getWidth()/2,  height/2+button.getHeight()+height/30);

            textSize = 20*scale;
            
       
          
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        canvas.drawBitmap(payBG, 0,0,paint);
        int textWidth =(int) paint.measureText(str);
        // The caption is centred by subtracting half its measured width; its baseline is the
        // vertical middle of the screen.
        canvas.drawText(str, width/2-textWidth/2, height/2, paint);
        canvas.drawBitmap(button, buttonRect.left, buttonRect.top, paint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       
       
        
        // No hit test against buttonRect is done, so a touch anywhere on the view dismisses the
        // dialog and reports a true result with time and coinNum.
        dialog.dismiss();
        WinPayResult.getInstance().freeResult(true, time, coinNum);
       
         

        invalidate();
        return super.onTouchEvent(event);
    }

   
}
