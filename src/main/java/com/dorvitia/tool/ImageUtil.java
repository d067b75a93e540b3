/*
 * Loads bitmaps from the app's assets and scales them. Every scaling helper ends in imgMatixScale,
 * which copies the whole bitmap through a scaling Matrix.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/**
	 * 从assets中读取图片，没有该文件时返回null
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		try {
			InputStream is = context.getResources().getAssets().open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap imgMatix(Bitmap b, float w, float h) {
		// The ratios come from the target size, so a 200x100 bitmap scaled to 100x100 gets sx 0.5
		// and sy 1.0.
		return imgMatixScale(b, w / b.getWidth(), h / b.getHeight());
	}

	/**
	 * 按比例缩放
	 */
	public static Bitmap imgMatixBili(Bitmap b, float s) {
		return imgMatixScale(b, s, s);
	}

	public static Bitmap imgMatixBili(Bitmap b, float sx, float sy) {
		return imgMatixScale(b, sx, sy);
	}

	public static Bitmap imgMatixScale(Bitmap b, float sx, float sy) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		// The final true filters the bitmap, which smooths the scaled pixels; the result is a new
		// bitmap of the scaled size.
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
	}
}
