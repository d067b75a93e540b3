/*
 * Shows a spinning wheel inside a dialog and, once the spin settles, asks PayConfig for one of
 * four free-pay rewards before closing the dialog. The constructor loads and scales the bitmaps,
 * creates a YaoBai fed with PayConfig.zp, and starts a timer thread. The first touch sets start
 * and tells the YaoBai to begin rotating. onDraw runs every frame through invalidate and draws the
 * wheel through yb.xuanzhuan with yb's yx/yy offsets. It also watches yb.state: state 2 is
 * promoted to 3, and after 100 frames in state 3 the landing index zx picks the reward. If no
 * touch arrives within ten seconds, the timer thread dismisses the dialog and calls
 * enterGameWinPay instead.
 */
package com.dorvitia.tool.gameView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.YaoBai;

public class ZPpayWidowView3 extends View {
    
    
    
    Bitmap loadbgtitle, loadbg, config, bg1, config1;
    Bitmap back, payBG;
    static Bitmap hand, ha1, ha2;

    String paycode;
    int coinNum;
    int type;
    boolean fromMymmPay;

    float scale;
    Dialog dialog, xinshouYindao;
    Window dialogWindow;
    RectF exit, zz, config1Rect;
    private int gameState;

    private Bitmap[] yindao;

    
    public int width;
    public int height;
    PaySuccessInterface psi;
    public View payWidowView;
    public int payBitIndex;

    

    public int item = 12;
    /**
     * Set by the first touch on the UI thread and read by the timer thread to decide whether to
     * fall back to the regular pay flow.
     */
    boolean start = false;
    /**
     * Table handed unchanged to YaoBai; how it is interpreted is defined inside YaoBai.
     */
    int[] p= PayConfig.zp; 
    YaoBai yb;
    /**
     * Frames counted since the wheel reached state 3; the reward is requested once it reaches 100.
     */
    int cc=0;
    public ZPpayWidowView3(Context context, Dialog dia) {
        super(context);

        dialog = dia;
        width = (int) MymmPay.getInstance().screenWidth;
        height = (int) MymmPay.getInstance().screenHeight;
        int min;
        if (width < height) {
            min = width;
        } else {
            min = height;
        }
        // Bitmaps are scaled against a 500 px reference on the shorter screen side; for example, a
        // 1080x1920 screen gives 1080 / 500 = 2.16.
        float scale = min / 500f;
     

        

        loadbgtitle = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/login.png");
        loadbg = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/bg.png");
        config = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/zz.png");
        bg1 = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/bg001.png");
      
        config1 = ImageUtil.getImageFromAssetsFile(context,
                "extendsImage/bg001.png");
   
        System.out.println("scalse-----------"+scale);
        loadbg = ImageUtil.imgMatixBili(loadbg, scale);
        loadbgtitle = ImageUtil.imgMatixBili(loadbgtitle, scale);
        config = ImageUtil.imgMatixBili(config, scale);
        bg1 = ImageUtil.imgMatixBili(bg1, scale);
        config1 = ImageUtil.imgMatixBili(config1, scale);

        exit = new RectF(width+0, 0, width, 0);
    
        // Horizontally width*2/3 - width/6 equals width/2, so the bottom image is centred.
        // Vertically its centre sits at two thirds of the height, plus a third of bg1's height,
        // plus height/8; all of this is integer arithmetic.
        config1Rect = new RectF(width * 2 / 3 - config1.getWidth() / 2-width
                / 6, height  * 2 / 3
                + bg1.getHeight() / 3 - config1.getHeight() / 2+height/8, width
                * 2 / 3 + config1.getWidth() / 2-width / 6, height * 2 / 3
                + bg1.getHeight() / 3 + config1.getHeight() / 2+height/8);
        // A square hit area centred on the screen; config's width is used on both axes.
        zz =new RectF(width/2-config.getWidth()/2,  height/2-config.getWidth()/2, 
                width/2+config.getWidth()/2,  height/2+config.getWidth()/2); 
        
        // Built before the timer thread starts, so onDraw and onTouchEvent always find a wheel to
        // work with.
        yb=new YaoBai(3600,p);
        // If the wheel was not started within 10 seconds, close and fall back to the regular pay
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only the untouched case falls back here; a wheel that was started ends through
                // the reward branch in onDraw.
                if (!start) {
                    dialog.dismiss();
                    PayConfig.getInstance().enterGameWinPay();  
                }
            }
        }).start();

    }

    
    
   

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // After the 100-frame pause, zx values 2, 5, 8 and 11 map to free-pay indices 0, 1, 2 and
        // 3. Any other zx closes the dialog without a reward.
        if(yb.state ==3){
            cc++;
            if(cc>=100){
                if(yb.zx ==2){
                    
                    PayConfig.getInstance().zhuanPanFreePay(0);
                }else if(yb.zx==5){
                    PayConfig.getInstance().zhuanPanFreePay(1);
                   
                }else if(yb.zx==8){
                    PayConfig.getInstance().zhuanPanFreePay(2);
                   
                }else if(yb.zx==11){
                    PayConfig.getInstance().zhuanPanFreePay(3);
                    
                }
                dialog.dismiss();
                
            }
            
        }
        
        else if(yb.state ==2 ){
            // Promoting state 2 to 3 here makes the countdown on cc begin on the next frame.
            yb.state =3;
        }
        
        canvas.drawBitmap(config1, config1Rect.left, config1Rect.top, paint);

        // The title is drawn right above loadbg and follows only the vertical offset yy, while
        // loadbg follows both yx and yy.
        canvas.drawBitmap(loadbgtitle,width/2-loadbgtitle.getWidth()/2,height/2-loadbg.getHeight()/2-loadbgtitle.getHeight()-yb.yy,paint);
        canvas.drawBitmap(loadbg,width/2-loadbg.getWidth()/2-yb.yx,height/2-loadbg.getHeight()/2-yb.yy,paint);
        yb.xuanzhuan(config,canvas,paint,width/2-config.getWidth()/2-yb.yx,  height/2-config.getHeight()/2-yb.yy,config.getWidth()/2,  config.getHeight()/2);
     
        // Requesting another frame keeps onDraw looping, which is what advances cc and the wheel
        // animation.
        invalidate();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xx = event.getX();
        float yy = event.getY();
       
        // A touch anywhere starts the wheel. Later touches leave start true and do not restart it.
        if(!start){
            start =true;
            yb.startxz =true;
        }
         if(zz.contains(xx, yy)){
            if(!start){
                start =true;
                yb.startxz =true;
               
            }
        }
        
        if(exit.contains(xx, yy)){
            
            dialog.dismiss();
           
        }

        return super.onTouchEvent(event);
    }

    
}
