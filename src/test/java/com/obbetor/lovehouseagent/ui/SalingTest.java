package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Projects on sale, the projects map and the garrisoned projects. */
public class SalingTest extends AppTest {

	@Test
	public void h4_areaMenuListsTheCurrentCitysDistricts() {
		ApplicationContext.myLocation = "北京";
		Activity activity = start(SalingHouseActivity.class);
		activity.findViewById(R.id.search_item_area_layout).performClick();
		assertEquals("不限|朝阳|海淀", rows(menu(), R.id.tv_foods_list_pop));
	}

	private static ListView menu() {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_salling_top_menu);
	}

	private static Activity start(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		settle();
		return activity;
	}

	/** The rows the list shows, each as its texts joined by spaces, joined by "|". */
	private static String rows(ListView list, int... ids) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			for (int j = 0; j < ids.length; j++) {
				shown.append(j == 0 ? (i == 0 ? "" : "|") : " ").append(((TextView) row.findViewById(ids[j])).getText());
			}
		}
		settle(); // the rows' images
		return shown.toString();
	}
}
