/*
 * Boots MainActivity through Robolectric against the in-process Backend and waits until the home
 * carousel has shown a caption. It then walks the decor view tree and prints every visible text.
 * show turns plain views into one line each and expands every AdapterView into one indented,
 * '|'-joined line per adapter row, built by texts. The closing assertions look for three seeded
 * project names among those row lines.
 */
package com.obbetor.lovehouseagent;

import static org.junit.Assert.assertTrue;

import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does (`mvn -q test -Dtest=AppStart`), with the backend stand-in on
 * loopback and the proxy setting pointing at it, and prints what the Home tab shows: its texts, then
 * the rows of its featured-projects list.
 */
public class AppStart extends AppTest {

	@Test
	public void startTheApp() {
		final TabActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the carousel moves on by itself every three seconds, and then shows the ad's caption
		await(() -> ((TextView) main.getCurrentActivity().findViewById(R.id.viewGroup)).length() > 0);
		List<String> lines = new ArrayList<String>();
		show(main.getWindow().getDecorView(), lines);
		System.out.println("== " + main.getCurrentActivity().getClass().getSimpleName() + " (backend stand-in on 127.0.0.1:"
				+ backend.port() + ") ==");
		for (String line : lines) {
			System.out.println(line);
		}
		for (String project : new String[] {"滨江花园", "梧桐雅苑", "朝阳公园壹号"}) {
			// The two leading spaces and the trailing " | " match only a row line from show whose
			// first text is the name and which has further texts, never a standalone TextView
			// line.
			assertTrue(project, String.join("\n", lines).contains("  " + project + " | "));
		}
	}

	/** The texts of the shown views, in layout order; a list's rows one a line, indented. */
	private static void show(View view, List<String> lines) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// Rows are built fresh from the adapter with no convert view, so rows the list has not
			// laid out are printed too.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				List<String> row = new ArrayList<String>();
				texts(list.getAdapter().getView(i, null, list), row);
				lines.add("  " + String.join(" | ", row));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add(((TextView) view).getText().toString().trim());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), lines);
			}
		}
	}

	private static void texts(View view, List<String> row) {
		// Only the row view's own visibility is checked here, because a freshly built row is not
		// attached to a window and isShown would return false for it.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
			row.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), row);
			}
		}
	}
}
