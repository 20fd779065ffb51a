/*
 * Crops a bitmap to a rounded shape by drawing a mask and then painting the image through it.
 */
package com.obbetor.lovehouseagent.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ImageUtil {

	/**
	 * 圆角头像: a copy of the bitmap with its corners rounded off (a square one becomes a circle).
	 * A null bitmap, as a failed decode gives, stays null.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// ARGB_8888 has an alpha channel, so the cut-off corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The radius is half the shorter side. A 100x60 bitmap gets radius 30, so both 60-pixel
		// ends become full semicircles.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
		// The mask must be drawn before the image, because SRC_IN uses what is already on the
		// canvas.
		canvas.drawRoundRect(rect, radius, radius, paint);
		// SRC_IN keeps image pixels only where the mask was drawn, so everything outside the
		// rounded rectangle stays transparent.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
