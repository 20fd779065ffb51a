/*
 * Checks the project screens: the on-sale list with its filter menus, the map of projects, and the
 * garrisoned projects. The on-sale and map tests set ApplicationContext.myLocation before start(),
 * because both the listings and the area menu follow that city. Filters are chosen through pick(),
 * which opens a bar's popup menu and taps a row. The map tests read marker names through
 * markers(). The garrison test creates its data with HttpAgentWork.getwatch before it opens the
 * list.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Projects on sale, the projects map and the garrisoned projects. */
public class SalingTest extends AppTest {

	@Test
	public void h4_salingHouseListsTheCitysProjectsNarrowedByAreaTypeAndPrice() {
		ApplicationContext.myLocation = "上海";
		Activity activity = start(SalingHouseActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.sell_house_list);
		// ids fixes which texts rows() reads from each row; the expected strings show each row's
		// texts joined by a space and rows joined by "|".
		int[] ids = { R.id.title, R.id.price };
		assertEquals("滨江花园 售价：45000元/平|梧桐雅苑 售价：52000元/平|春申商业广场 售价：30000元/平|陆家嘴中心 售价：80000元/平",
				rows(list, ids));
		// Filters add up: area 浦东 keeps two of the four projects, and type 写字楼 leaves one of
		// those. Picking type row 0 then clears the type, and price 3-5万 keeps only the 45000 one.
		pick(activity, R.id.search_item_area_layout, 1); // 浦东
		assertEquals("滨江花园 售价：45000元/平|陆家嘴中心 售价：80000元/平", rows(list, ids));
		pick(activity, R.id.search_item_type_layout, 3); // 写字楼
		assertEquals("陆家嘴中心 售价：80000元/平", rows(list, ids));
		pick(activity, R.id.search_item_type_layout, 0);
		pick(activity, R.id.search_item_price_layout, 2); // 3-5万
		assertEquals("滨江花园 售价：45000元/平", rows(list, ids));
		// The bar labels show the chosen filters: the area 浦东, the word 类型 after the type was
		// cleared, and the price range.
		assertEquals("浦东 类型 3-5万", text(activity, R.id.tv_saling_city) + " " + text(activity, R.id.tv_saling_area)
				+ " " + text(activity, R.id.search_item_price_text));

		// The team-buy button of row 0 starts BaobeiKehuActivity with the project's id "1", a type
		// of 1 and its name.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_team_buy_layout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaobeiKehuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1 1 滨江花园", next.getStringExtra("id") + " " + next.getIntExtra("type", 0) + " " + next.getStringExtra("name"));
	}

	@Test
	public void h5_mapShowsAMarkerPerProjectNarrowsByNameAndShowsTheTappedOnesInfo() {
		ApplicationContext.myLocation = "上海";
		Activity activity = start(MapActivity.class);
		BaiduMap map = ((MapView) activity.findViewById(R.id.id_bmapView)).getMap();
		assertEquals("滨江花园|梧桐雅苑|春申商业广场|陆家嘴中心", markers(map));
		// Opening the search bar and typing 花园 narrows the markers to the one name containing it;
		// clearing the text brings all four back.
		activity.findViewById(R.id.ll_saling_search).performClick();
		((EditText) activity.findViewById(R.id.et_saling_search_text)).setText("花园");
		settle();
		assertEquals("滨江花园", markers(map));
		((EditText) activity.findViewById(R.id.et_saling_search_text)).setText("");
		settle();
		assertEquals(4, map.getMarkers().size());

		// Tapping marker 3 opens an info window whose view shows that project's name, price per
		// square metre and address. Its image has a drawable only after settle().
		map.performMarkerClick(map.getMarkers().get(3));
		View info = map.getInfoWindow().getBitmapDescriptor().getView();
		assertEquals("陆家嘴中心 80000元/平米 上海浦东新区世纪大道100号", ((TextView) info.findViewById(R.id.popu_name)).getText()
				+ " " + ((TextView) info.findViewById(R.id.popu_price)).getText() + " "
				+ ((TextView) info.findViewById(R.id.popu_bijiao)).getText());
		settle();
		assertNotNull(((ImageView) info.findViewById(R.id.popu_layout_img)).getDrawable());
	}

	@Test
	public void h5_markersStayWhenTheCityIsFoundAfterTheListingsCame() {
		ApplicationContext.myLocation = "上海";
		MapActivity activity = start(MapActivity.class);
		BaiduMap map = ((MapView) activity.findViewById(R.id.id_bmapView)).getMap();
		// The geocode result is built by hand with a fixed location and no error. It is passed
		// straight to onGetGeoCodeResult after the listings have loaded. The map must move there
		// and keep all four markers, and tapping the first marker must still open its info window.
		GeoCodeResult found = new GeoCodeResult() {
			@Override
			public LatLng getLocation() {
				return new LatLng(31.23, 121.47);
			}
		};
		found.error = SearchResult.ERRORNO.NO_ERROR;
		activity.onGetGeoCodeResult(found); // as a geocoder that knows the city answers
		assertEquals(31.23, map.getMapStatus().target.latitude, 0);
		assertEquals("滨江花园|梧桐雅苑|春申商业广场|陆家嘴中心", markers(map));
		map.performMarkerClick(map.getMarkers().get(0));
		assertEquals("滨江花园", ((TextView) map.getInfoWindow().getBitmapDescriptor().getView().findViewById(R.id.popu_name)).getText());
	}

	@Test
	public void g8_garrisonHouseListsUnwatchesOnConfirmAndLeadsToSalingAndRules() {
		logIn();
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		// Project 2 is garrisoned before project 4; the list then shows 4 (陆家嘴中心) first and 2
		// second.
		HttpAgentWork.getwatch(detail, "2", "1"); // as HouseDetailActivity garrisons a project
		settle();
		HttpAgentWork.getwatch(detail, "4", "1");
		settle();
		Activity activity = start(GarrisonHouseActivity.class);
		// By the time the list is read, the loading dialog is no longer showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
		ListView list = (ListView) activity.findViewById(R.id.zhushou_list);
		assertEquals("陆家嘴中心 80000元/套|梧桐雅苑 52000元/套", rows(list, R.id.title, R.id.price));

		// A long press on row 0 asks for confirmation. The positive button removes that project
		// from the list and leaves one row in the garrisons table.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定取消驻守?", shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("取消驻守成功", lastToast());
		assertEquals("梧桐雅苑", rows(list, R.id.title));
		assertEquals(1, backend.table("garrisons").length());

		// Removing the last project hides the list and shows not_zhushou, which leads to
		// SalingHouseActivity.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(View.GONE, list.getVisibility());
		View none = activity.findViewById(R.id.not_zhushou);
		assertEquals(View.VISIBLE, none.getVisibility());

		none.performClick();
		assertEquals(SalingHouseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.rule_btn).performClick();
		Intent rules = shadowOf(activity).getNextStartedActivity();
		assertEquals(GarrisonHouseRuleActivity.class.getName(), rules.getComponent().getClassName());
		// The rules screen is built from the intent started for it, and its back button finishes
		// it.
		Activity ruleScreen = Robolectric.buildActivity(GarrisonHouseRuleActivity.class, rules).setup().get();
		ruleScreen.findViewById(R.id.header_leftImg).performClick();
		assertTrue(ruleScreen.isFinishing());
	}

	@Test
	public void h4_areaMenuListsTheCurrentCitysDistricts() {
		// With 北京 as the city, the area menu lists 不限 and that city's two districts.
		ApplicationContext.myLocation = "北京";
		Activity activity = start(SalingHouseActivity.class);
		activity.findViewById(R.id.search_item_area_layout).performClick();
		assertEquals("不限|朝阳|海淀", rows(menu(), R.id.tv_foods_list_pop));
	}

	/** Opens the menu bar's menu and taps its row at pos. */
	private static void pick(Activity activity, int bar, int pos) {
		// The bar click comes first, so the menu popup exists when menu() looks it up.
		activity.findViewById(bar).performClick();
		shadowOf(menu()).performItemClick(pos);
	}

	/** The names on the map's markers, in order, joined by "|". */
	private static String markers(BaiduMap map) {
		StringBuilder names = new StringBuilder();
		// Each marker's name comes from the R.id.name TextView in the view its icon was made from.
		// Names are joined with "|", with nothing before the first.
		for (Marker marker : map.getMarkers()) {
			names.append(names.length() == 0 ? "" : "|").append(((TextView) marker.getIcon().getView().findViewById(R.id.name)).getText());
		}
		return names.toString();
	}

	private static ListView menu() {
		return (ListView) popup(R.id.lv_salling_top_menu);
	}
}
