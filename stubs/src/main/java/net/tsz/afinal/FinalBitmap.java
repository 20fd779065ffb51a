/*
 * Stand-in for the afinal library's FinalBitmap (not served by any registry): downloads the
 * image off the main thread, decodes it and sets it on the view on the main looper.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {

	private static FinalBitmap instance;
	private final Context context;
	/** The latest url asked for each view, so a recycled row shows only its own image. */
	private final Map<View, String> wanted = new WeakHashMap<View, String>();

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context);
		}
		return instance;
	}

	/**
	 * No memory or disk cache here: each call downloads and decodes the image again, unlike the
	 * library's FinalBitmap.
	 */
	public void display(final View view, final String url) {
		if (view == null || url == null || !url.startsWith("http")) {
			return;
		}
		wanted.put(view, url);
		FinalHttp.RUNNING.incrementAndGet();
		FinalHttp.EXECUTOR.execute(new Runnable() {
			public void run() {
				Bitmap decoded = null;
				try (InputStream in = new URL(url).openStream()) {
					byte[] data = in.readAllBytes();
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap bitmap = decoded;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (bitmap != null && url.equals(wanted.get(view))) {
							if (view instanceof ImageView) {
								((ImageView) view).setImageBitmap(bitmap);
							} else {
								view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
							}
						}
					}
				});
				FinalHttp.RUNNING.decrementAndGet();
			}
		});
	}
}
