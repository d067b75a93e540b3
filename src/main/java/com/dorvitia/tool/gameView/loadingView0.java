/*
 * Splash screen for logoActJkzg. For the first 3 seconds it shows load0 with load1 centred, and on
 * the third frame it calls initMIGu on the context, which must therefore be a logoActJkzg. After
 * that, logoAct.gameType decides the next step. "0" opens actClass at once. "1" shows the bouncing
 * 加载中 animation until 6 seconds after construction. "-1" opens at once when entergame is set and
 * animates otherwise. Each route to actClass sets HttpUtil's hasTakeNum and posts the switch once,
 * guarded by go. If the asset images are missing, a toast is shown and 1x1 blank bitmaps are drawn
 * instead.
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

public class loadingView0 extends View{
    Class actClass;
    Context context;
    long start;
    public loadingView0(Context context,Class cla) {
        super(context);
        actClass=cla;
        this.context =context;
        start=System.currentTimeMillis();
        
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        
        load0 =ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load.jpg");
        load1 =ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load1.jpg");
        loadbg=ImageUtil.getImageFromAssetsFile(context, "extendUiImage/loadbg.jpg");
        int min;
        if(width<height){
            min=width;
        }else{
            min=height;
        }
        float scale = min/480f;
        if(load0!=null&&load1!=null){
            load0=ImageUtil.imgMatix(load0, width, height);
            load1=ImageUtil.imgMatixBili(load1, scale);
            loadbg=ImageUtil.imgMatix(loadbg, width, height);
            
            
            // Integer division as in the text layout: for min 1080, re is 108, giving x positions
            // of centre-216, centre-108, centre and centre+108.
            float re = (min)/(10);
            
            
            x1 = width/2+(-2)*(re);
            x2 = width/2+(1)*(-re);
            x3 = width/2+(0)*(re);
            x4 = width/2+(1)*(re);

            y1=height/2;
            y2=height/2;
            y3=height/2;
            y4=height/2;
            add=height/150;
            // Randomly decides (about 60%) whether "-1" game type goes straight into the game
          long time =System.currentTimeMillis();
       // time % 100 looks only at the last two digits of the millisecond clock, so 60 of the 100
       // possible values set entergame.
       if(time%100<60){
           entergame =true;
           
       }
        }else{
            Toast.makeText(context, "检查下有没有extendUiImage文件", Toast.LENGTH_LONG).show();
            load0=load1=loadbg=Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        
    }
    int width,height;
    Bitmap load0,load1,loadbg;
    
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        
        // Includes the 3000 ms boundary; the splash ends on the first frame drawn after it.
        if(System.currentTimeMillis() - start <= 3000){

            canvas.drawBitmap(load0, 0f, 0f, paint);
            canvas.drawBitmap(load1, width/2-(load1.getWidth())/2, height/2-(load1.getHeight())/2, paint);
            
            

            // Counts splash frames so that initMIGu runs only on the third one; later frames push
            // the counter past 3.
            startInitMIgu++;
           if(startInitMIgu == 3){
               ((logoActJkzg) context).initMIGu();
           }
        }else{
                // A gameType other than "0", "1" or "-1" draws nothing after the splash, and
                // invalidate keeps the empty loop running.
                if (logoAct.gameType.equals("0")) {
                    HttpUtil.getInstance().hasTakeNum = true;
                    if (!go) {
                        go = true;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(context, actClass);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            }
                        }, 0l);
                    }
                    
                }else if (logoAct.gameType.equals("1")) {
                    loadDraw(canvas, paint);
                }else if (logoAct.gameType.equals("-1")) {
                    // entergame was fixed in the constructor, so this choice stays the same for
                    // the lifetime of the view.
                    if(entergame){
                       HttpUtil.getInstance().hasTakeNum = true;
                     if (!go) {
                                 go = true;
                                 new Handler().postDelayed(new Runnable() {

                                     @Override
                                     public void run() {
                                         Intent intent = new Intent(context, actClass);
                                         context.startActivity(intent);
                                         ((Activity) context).finish();
                                     }
                                 }, 0l);
                             }
                    }else{
                        loadDraw(canvas, paint);
                    }
                        
                   
                }
        }
        // Requesting the next frame keeps both the splash timer and the animation moving.
        invalidate();
        super.onDraw(canvas);
    }
    int startInitMIgu = 0;
   
   
    
    boolean entergame;
    float x1,x2,x3,x4,y1,y2,y3,y4,addnum,add,addy1,addy2,addy3,adf;
     boolean go;
     int zhen=60;
     boolean zhengfan =true;
     String[] dian = new String[]{".",". .",". . ."};int i=0;
     /**
      * Same bouncing-text animation as the loading view: the direction and the dot string change
      * every 10 frames, and each of the three characters is moved during its own 20-frame window
      * of the 60-frame cycle.
      */
     public void loadDraw(Canvas canvas,Paint paint){

       canvas.drawBitmap(loadbg, 0f, 0f, paint);
       paint.setTextSize(50);
       canvas.drawText("加", x1, y1+addy1, paint);
       canvas.drawText("载", x2, y2+addy2, paint);
       canvas.drawText("中", x3, y3+addy3, paint);
       canvas.drawText(dian[i], x4, y4, paint);
       
       if(zhen>=60){
           zhen=0;
       }
       zhen++;
       if(zhen%10==0){
           zhengfan = !zhengfan;
           i++;if(i>2){
               i=0;
           }
       }
       if(zhengfan){
           adf=-1;
       }else{
           adf=1;
       }
       addnum+=add*adf;
       
         if(zhen<=20){

             
                 addy1=addnum;
            
         }else if(zhen<=40){
                 addy2=addnum; 
         }else if(zhen<=60){
                 addy3=addnum;
         }
       
       // Measured from construction, so after the 3-second splash the animation runs for about 3
       // more seconds before the switch is posted.
       if (System.currentTimeMillis() - start > 6000) {
           HttpUtil.getInstance().hasTakeNum = true;
            if (!go) {
                go = true;

                new Handler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, actClass);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                }, 0l);
            } 
       }
}

    
}
