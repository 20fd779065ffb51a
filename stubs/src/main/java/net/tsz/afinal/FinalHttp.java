/*
 * Stand-in for the afinal library's FinalHttp (not served by any registry): a small working
 * replacement with the members the app calls. It really POSTs over HttpURLConnection (which
 * honours the JVM's https.proxyHost/https.proxyPort), off the main thread, and calls the
 * callback on the main looper.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FinalHttp {

	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	static final AtomicInteger RUNNING = new AtomicInteger();

	interface Body {
		void write(HttpURLConnection connection) throws IOException;
	}

	/** Requests and image loads whose answer is not yet posted to the main looper; waiters poll it. */
	public static int running() {
		return RUNNING.get();
	}

	public void post(String url, final HttpEntity entity, final String contentType,
			AjaxCallBack<? extends Object> callBack) {
		send(url, new Body() {
			public void write(HttpURLConnection connection) throws IOException {
				connection.setRequestProperty("Content-Type", contentType);
				if (entity != null) {
					OutputStream out = connection.getOutputStream();
					entity.writeTo(out);
					out.close();
				}
			}
		}, callBack);
	}

	public void post(String url, final AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		send(url, new Body() {
			public void write(HttpURLConnection connection) throws IOException {
				params.writeTo(connection);
			}
		}, callBack);
	}

	@SuppressWarnings("unchecked")
	private void send(final String url, final Body body, AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		RUNNING.incrementAndGet();
		EXECUTOR.execute(new Runnable() {
			public void run() {
				int code = 0;
				String text = null;
				Throwable error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					body.write(connection);
					code = connection.getResponseCode();
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					text = in == null ? "" : new String(in.readAllBytes(), "utf-8");
					connection.disconnect();
				} catch (IOException e) {
					error = e;
				}
				final int status = code;
				final String reply = text;
				final Throwable failure = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					// Only onSuccess or onFailure is called here; the library's FinalHttp also
					// calls onStart before the request and onLoading as it goes.
					public void run() {
						if (failure == null && status < 300) {
							cb.onSuccess(reply);
						} else {
							cb.onFailure(failure, status, failure == null ? reply : failure.getMessage());
						}
					}
				});
				RUNNING.decrementAndGet();
			}
		});
	}
}
