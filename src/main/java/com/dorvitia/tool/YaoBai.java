/*
 * Keeps the pointer's turn across frames. The caller runs xuanzhuan once per frame and it holds
 * all the movement; choose runs once per spin; the caller reads state, zx and the yx, yy shake
 * from the public fields.
 */
package com.dorvitia.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

/**
 * The wheel's pointer: once startxz is set it picks slot zx by the weights p, turns the given
 * degrees plus that slot's angle, slowing down and shaking by yx/yy, then stops with state 2.
 */
public class YaoBai {
	/** 0 未转动, 1 转动中, 2 停止 */
	public int state = 0;
	public boolean startxz;
	public int zx;
	public float yx, yy;
	/**
	 * angle climbs toward target; target starts at the constructor's degrees and gets the chosen
	 * slot's angle added once per spin.
	 */
	float angle, target;
	int[] p;
	Random random = new Random();

	public YaoBai(int jiaodu, int[] p) {
		this.target = jiaodu;
		this.p = p;
	}

	/**
	 * 按权重选出停下的格子
	 */
	public int choose() {
		int sum = 0;
		for (int w : p) {
			sum += w;
		}
		// The weights must sum to more than zero, or nextInt throws. With getZP's weights summing
		// to 100, r 22 becomes 12, then 2, then -3, which picks slot 2.
		int r = random.nextInt(sum);
		for (int i = 0; i < p.length; i++) {
			r -= p[i];
			if (r < 0) {
				return i;
			}
		}
		return p.length - 1;
	}

	/**
	 * Advances one frame and draws b at x,y turned about px,py.
	 */
	public void xuanzhuan(Bitmap b, Canvas canvas, Paint paint, float x, float y, float px, float py) {
		if (state == 0 && startxz) {
			zx = choose();
			// With 12 slots, slot 2 adds 360*2/12 = 60 degrees.
			target += 360f * zx / p.length;
			state = 1;
		}
		if (state == 1) {
			// Each frame covers 1/40 of the remaining gap plus one degree, so the pointer slows
			// down but always moves; from 0 toward 780, the first step is 20.5.
			float step = (target - angle) / 40 + 1;
			// Snaps to the target once the gap is at most about one degree (40/39), since the step
			// then reaches it.
			if (angle + step >= target) {
				angle = target;
				yx = 0;
				yy = 0;
				state = 2;
			} else {
				angle += step;
				// Each axis shakes by -3 to 3 while turning; the shake is cleared when the pointer
				// stops.
				yx = random.nextInt(7) - 3;
				yy = random.nextInt(7) - 3;
			}
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle % 360, px, py);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(b, matrix, paint);
	}
}
