/*
 * Shared JUnit base for the Robolectric tests. Before each test it creates or reuses one Backend
 * for the JVM, reseeds it, routes HTTPS to it through the proxy and trust-store system properties,
 * and clears ApplicationContext's static session. Helpers then drive screens the way the app does,
 * and settle and await pump the main looper until FinalHttp reports nothing in flight, so
 * assertions read finished results. The remaining helpers read back what the app showed: texts,
 * list rows, the latest popup, toasts, broadcasts and logged SMS codes.
 */
package com.obbetor.lovehouseagent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.obbetor.lovehouseagent.network.HttpNetWork;

import net.tsz.afinal.FinalHttp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM on a free loopback port, the
 * JVM's proxy and trust-store settings point the app's URLs at it, and each test starts from its
 * seed with no one logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static, so one server on one port serves every test in the JVM; it is constructed once, with
	 * port 0.
	 */
	protected static Backend backend;

	@Before
	public void startBackend() throws Exception {
		if (backend == null) {
			backend = new Backend(0);
		}
		// Reseeding before every test undoes what earlier tests wrote, so the tests can run in any
		// order.
		backend.reset();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(backend.port()));
		System.setProperty("javax.net.ssl.trustStore", backend.store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", Backend.STORE_PASSWORD);
		clearSession();
	}

	/** Puts ApplicationContext's session fields and caches back to how the process starts. */
	protected static void clearSession() throws IllegalAccessException {
		// getFields returns only public fields, and only static, non-final ones are reset, so
		// constants such as LOVEHOUSECLIENT_NOTIFI keep their values. myLocation, unzhushouloupan
		// and mybangdingloupan go back to "" and every other String to null. Lists are cleared in
		// place, not replaced.
		for (Field field : ApplicationContext.class.getFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
				continue;
			}
			if (field.getType() == String.class) {
				boolean empty = field.getName().equals("myLocation") || field.getName().equals("unzhushouloupan")
						|| field.getName().equals("mybangdingloupan");
				field.set(null, empty ? "" : null);
			} else if (List.class.isAssignableFrom(field.getType())) {
				((List<?>) field.get(null)).clear();
			}
		}
	}

	/** Runs the main looper until every request and image load has been answered. */
	protected static void settle() {
		await(() -> FinalHttp.running() == 0);
	}

	/** Runs the main looper until the condition holds (ten seconds at most). */
	protected static void await(Callable<Boolean> condition) {
		// The deadline is ten seconds from the first call. Each pass idles the looper, checks,
		// then sleeps 5 ms so background HTTP threads can finish.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				// running() is read first: once it is 0, every answer is already in the looper's queue
				if (FinalHttp.running() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(5);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Logs the seed's first agent in as the login screens do; returns the screen it was sent from. */
	protected static Activity logIn() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HttpNetWork.userLogin(from, "13800000001", "pass1001");
		settle();
		return from;
	}

	/** The screen as an explicit intent starts it, once its first requests are answered. */
	protected static <T extends Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		settle();
		return activity;
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A view of the popup window shown last. */
	protected static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The rows the list shows, each as its texts joined by spaces, joined by "|". */
	protected static String rows(ListView list, int... ids) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			for (int j = 0; j < ids.length; j++) {
				// The first text of row 0 starts bare, the first text of each later row starts
				// with "|", and other texts start with a space: ids A and B over two rows give "a0
				// b0|a1 b1".
				shown.append(j == 0 ? (i == 0 ? "" : "|") : " ").append(((TextView) row.findViewById(ids[j])).getText());
			}
		}
		settle(); // the rows' images
		return shown.toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The broadcast codes the app has sent so far, in order. */
	protected static List<Integer> broadcastCodes() {
		List<Intent> intents = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		List<Integer> codes = new java.util.ArrayList<Integer>();
		for (Intent intent : intents) {
			// Intents without the extra count as 0, so the list keeps exactly one entry per
			// broadcast.
			codes.add(intent.getIntExtra(ApplicationContext.LOVEHOUSECLIENT_NOTIFI, 0));
		}
		return codes;
	}

	/** The code the AVOSCloud stand-in last logged as sent to the phone. */
	protected static String smsCode(String phone) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AVOSCloud")) {
			// Every matching INFO item overwrites code, so the last SMS to the phone wins. The
			// regex keeps the six digits after 验证码, and null means no SMS was logged for that
			// phone.
			if (item.type == Log.INFO && item.msg.startsWith("SMS to " + phone)) {
				code = item.msg.replaceAll(".*验证码 (\\d{6}).*", "$1");
			}
		}
		return code;
	}
}
