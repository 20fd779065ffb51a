/*
 * Robolectric shadows that let TabActivity-based screens run their tabs for real. The four empty
 * shadows displace Robolectric's own, so the framework's code for those classes runs. Manager
 * takes over LocalActivityManager: startActivity builds each tab's activity once per tab id, and
 * the dispatch calls that the parent forwards move the shown tab, or every tab, through a
 * three-state lifecycle ladder kept in states.
 */
package com.obbetor.lovehouseagent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tabs as Android runs them (robolectric.properties names these shadows). Robolectric's own
 * TabHost and TabActivity shadows only keep the tab specs and start nothing, so the real TabHost,
 * TabActivity and ActivityGroup are put back, and LocalActivityManager starts each tab's activity
 * as Android does: a child of the tab host's activity, built by Robolectric's activity controller,
 * its window shown in the tab content, and moved with its parent (in single mode only the shown tab
 * is resumed; a stopped parent stops every tab).
 */
public class Tabs {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class TabHostActivity extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		/**
		 * The states are ordered so that a comparison such as to < RESUMED means "below resumed".
		 * A tab is never recorded in a created-only state.
		 */
		private static final int STOPPED = 1, STARTED = 2, RESUMED = 3;

		@RealObject
		private LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> tabs = new LinkedHashMap<>();
		private final Map<String, Integer> states = new LinkedHashMap<>();
		private String shown;
		/**
		 * True between dispatchResume and dispatchPause, so a tab that is started or switched to
		 * while the parent is resumed is resumed at once.
		 */
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> tab = tabs.get(id);
			if (tab == null) {
				// Both the child's mParent and its shadow's parent point at the manager's owning
				// activity, so getParent() in the tab returns the tab host's activity.
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				tab = Robolectric.buildActivity(activityClass(intent), intent);
				ReflectionHelpers.setField(Activity.class, tab.get(), "mParent", parent);
				shadowOf(tab.get()).setParent(parent);
				tab.create().start().postCreate(null);
				tabs.put(id, tab);
				states.put(id, STARTED);
			}
			// The tab shown before drops to started (paused, not stopped). Starting the id that is
			// already shown leaves it alone.
			if (!id.equals(shown) && shown != null) {
				move(shown, STARTED);
			}
			shown = id;
			if (resumed) {
				move(id, RESUMED);
			}
			return tab.get().getWindow();
		}

		@SuppressWarnings("unchecked")
		private static Class<? extends Activity> activityClass(Intent intent) {
			try {
				return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		/**
		 * Goes through each lifecycle step between the two states in order: stopped to resumed
		 * runs restart then resume, resumed to stopped runs pause then stop, and a move to the
		 * current state does nothing.
		 */
		private void move(String id, int to) {
			ActivityController<? extends Activity> tab = tabs.get(id);
			int at = states.get(id);
			if (to == RESUMED && at == STOPPED) {
				tab.restart();
			}
			if (to == RESUMED && at != RESUMED) {
				tab.resume();
			}
			if (to < RESUMED && at == RESUMED) {
				tab.pause();
			}
			if (to == STOPPED && at != STOPPED) {
				tab.stop();
			}
			states.put(id, to);
		}

		@Implementation
		protected Activity getActivity(String id) {
			return tabs.containsKey(id) ? tabs.get(id).get() : null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return getActivity(shown);
		}

		@Implementation
		protected String getCurrentId() {
			return shown;
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (shown != null) {
				move(shown, RESUMED);
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			resumed = false;
			if (shown != null) {
				move(shown, STARTED);
			}
		}

		@Implementation
		protected void dispatchStop() {
			for (String id : tabs.keySet()) {
				move(id, STOPPED);
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Each tab is stopped first, so destroy never runs on a started or resumed activity.
			for (String id : tabs.keySet()) {
				move(id, STOPPED);
				tabs.get(id).destroy();
			}
			tabs.clear();
			states.clear();
			shown = null;
		}
	}
}
