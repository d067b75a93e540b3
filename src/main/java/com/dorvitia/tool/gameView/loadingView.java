/*
 * Splash and loading screen that ends by starting actClass and finishing the hosting Activity, so
 * the context must be an Activity. Nothing is drawn unless logoAct.Zhenshi is true. In the first 2
 * seconds it shows load0 with load1 centred. After that it shows either a progress bar
 * (gameHorial) or bouncing 加载中 text. Both loading paths set HttpUtil's hasTakeNum and post the
 * activity switch once, guarded by go. The bar finishes after 60 frames; the text finishes 6
 * seconds after construction.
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

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.logoAct;
import com.dorvitia.tool.logoActJkzg;

public class loadingView extends View {
    Bitmap loadbg, load0, load1;
    Bitmap bar1, bar2;
    int width, height;
    Class actClass;
    Context context;
    long start;
    boolean gameHorial;
    float textsize;

    public loadingView(Context context, Class cla) {
        super(context);
        actClass = cla;
        
        this.context = context;
        start = System.currentTimeMillis();
        width = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth();
        height = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight();
        load0 = ImageUtil.getImageFromAssetsFile(context,
                "extendUiImage/load.jpg");
        load1 = ImageUtil.getImageFromAssetsFile(context,
                "extendUiImage/load1.jpg");
        loadbg = ImageUtil.getImageFromAssetsFile(context,
                "extendUiImage/loadbg.jpg");
        int min;
        if (width < height) {
            min = width;
        } else {
            min = height;
        }
        float scale = min / 480f;
        load0 = ImageUtil.imgMatix(load0, width, height);
        load1 = ImageUtil.imgMatixBili(load1, scale);
        loadbg = ImageUtil.imgMatix(loadbg, width, height);
        // gameid "0" or "3" selects the text animation; every other value selects the bar. The bar
        // bitmaps are loaded only in the bar case, which is the only case where loadDraw uses
        // them.
        if(logoActJkzg.gameid.equals("0")||logoActJkzg.gameid.equals("3")){
            gameHorial = false;
        }else{
            gameHorial = true;
        }
        if (gameHorial) {
            bar1 = ImageUtil.getImageFromAssetsFile(context,
                    "extendUiImage/bar1.png");
            bar2 = ImageUtil.getImageFromAssetsFile(context,
                    "extendUiImage/bar2.png");
            bar1 = ImageUtil.imgMatixBili(bar1, scale);
            bar2 = ImageUtil.imgMatixBili(bar2, scale);
        }
        

        // min / 10 is integer division. For min 1080, re is 108, which places 加 at centre-216, 载
        // at centre-108, 中 at the centre and the dots at centre+108.
        float re = min / 10;

        x1 = width / 2 + (-2) * (re);
        x2 = width / 2 + (1) * (-re);
        x3 = width / 2 + (0) * re;
        x4 = width / 2 + (1) * re;

        y1 = height / 2;
        y2 = height / 2;
        y3 = height / 2;
        y4 = height / 2;
        // The vertical step per frame for the bouncing text, in integer pixels; for example, a
        // 1920 px height gives 12.
        add = height / 150;
        textsize = min / 15;

    }

    float x1, x2, x3, x4, y1, y2, y3, y4, addnum, add, addy1, addy2, addy3, adf;
    boolean go;

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(textsize);

        // While Zhenshi is false the canvas is left empty, but invalidate still keeps the frame
        // loop running.
        if (logoAct.Zhenshi) {
            
            if (System.currentTimeMillis() - start < 2000) {
                zhongGaoDraw(canvas, paint);
            }else{
                if(gameHorial){
                loadDraw(canvas, paint);
            }else{
                loadDraw1(canvas,paint);
            }
            }
        }
        invalidate();
        super.onDraw(canvas);
    }

    int count = 0;
    /**
     * co is the number of frames the progress bar takes to fill, and count never exceeds it.
     */
    int co = 60;
    /**
     * Starts at 60 so that the first loadDraw1 call resets it to 0 and begins a fresh 1..60 cycle.
     */
    int zhen = 60;
    boolean zhengfan = true;
    String[] dian = new String[] { ".", ". .", ". . ." };
    int i = 0;

    public void zhongGaoDraw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(load0, 0f, 0f, paint);
        canvas.drawBitmap(load1, width / 2 - (load1.getWidth()) / 2, height
                / 2 - (load1.getHeight()) / 2, paint);

    }

    public void loadDraw(Canvas canvas, Paint paint) {
        if (count < co) {
            count++;
        }

        canvas.drawBitmap(loadbg, 0, 0, paint);
        canvas.drawBitmap(bar1, width / 2 - bar1.getWidth() / 2,
                getHeight() * 2 / 3, paint);
        System.out.println(count);
        // bar2 is cropped to count/co of its width; for example, count 30 of 60 on a 400 px bar
        // shows 200 px. Math.max keeps the width at least 1, because Bitmap.createBitmap rejects a
        // zero width.
        canvas.drawBitmap(Bitmap.createBitmap(bar2, 0, 0, Math.max(1, bar2.getWidth()
                * count / co), bar2.getHeight()), width / 2 - bar2.getWidth()
                / 2, getHeight() * 2 / 3, paint);
        // An integer percentage: 30 * 100 / 60 gives "50%".
        String str = count * 100 / co + "%";
        int te = (int) paint.measureText(str);
        canvas.drawText(str, width / 2 - te / 2, getHeight() * 2 / 3
                - bar2.getHeight(), paint);
        int tex = (int) paint.measureText("加载中...");
        canvas.drawText("加载中...", width / 2 - tex / 2, getHeight() * 4 / 5, paint);
        if (count == co) {

            HttpUtil.getInstance().hasTakeNum = true;
            // go makes sure only one activity switch is posted, even though this branch runs on
            // every frame once count equals co.
            if (!go) {
                go = true;
                // A zero delay still defers the switch until after the current draw pass returns.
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

    public void loadDraw1(Canvas canvas, Paint paint) {
        canvas.drawBitmap(loadbg, 0f, 0f, paint);
        paint.setTextSize(50);
        canvas.drawText("加", x1, y1 + addy1, paint);
        canvas.drawText("载", x2, y2 + addy2, paint);
        canvas.drawText("中", x3, y3 + addy3, paint);
        canvas.drawText(dian[i], x4, y4, paint);
        if (zhen >= 60) {
            zhen = 0;
        }
        zhen++;
        // Every 10 frames the bounce direction reverses and the dot string moves to the next of
        // its three forms, wrapping back to one dot.
        if (zhen % 10 == 0) {
            zhengfan = !zhengfan;
            i++;
            if (i > 2) {
                i = 0;
            }
        }
        if (zhengfan) {
            adf = -1;
        } else {
            adf = 1;
        }
        // addnum swings up and down by add per frame and is never reset, so the offset drifts as
        // the direction flips.
        addnum += add * adf;

        // Frames 1-20 move 加, 21-40 move 载 and 41-60 move 中. Each character keeps its last offset
        // outside its own window.
        if (zhen <= 20) {

            addy1 = addnum;
        } else if (zhen <= 40) {
            addy2 = addnum;
        } else if (zhen <= 60) {
            addy3 = addnum;
        }
        // Measured from construction, so the 2-second splash counts toward the 6 seconds.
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
