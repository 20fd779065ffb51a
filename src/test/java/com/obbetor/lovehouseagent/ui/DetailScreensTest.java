/*
 * Drives the detail screens opened from listings together with the two loan calculators. pages()
 * and swipeLeft() inspect and move a ViewPager the way a finger would. page() and compute() fill
 * in a MeterHousingActivity page found by its fragment tag and read its result line. pick() and
 * result() work the popups and the result dialog of MyMeterHouseActivity. The expected payments
 * come from the standard amortised-loan and equal-principal formulas, and the comments beside the
 * assertions work through their numbers.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailScreensTest extends AppTest {

	/**
	 * Prefix joined to each file name to build the comma-separated imgUrl extra in d6.
	 */
	private static final String UP = "https://www.house-agent.example/upload/";

	/** The captions of the pager's pages built so far, checking each page's image has loaded. */
	private static List<String> pages(ViewPager pager) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			assertNotNull(((ImageView) pager.getChildAt(i).findViewById(R.id.img_iv)).getDrawable());
			names.add(((TextView) pager.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	/** A finger dragged from the right edge to the left across the view. */
	private static void swipeLeft(View view) {
		// Presses at 90% of the width, makes eight moves 10% further left and 10 ms apart, then
		// lifts at 10%. On a 480-pixel view that is a drag from x 432 to x 48 in 90 ms, enough for
		// the pager to move to the next page. Idling the main looper lets the pager's scroll
		// callbacks run before the caller asserts.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f, w = view.getWidth();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void d5_huXingShowsTheProjectsFloorPlans() {
		// Project "1" has two floor plans, so the counter reads 1/2 and then 2/2 after one swipe.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuXingActivity.class).putExtra("houseId", "1");
		HuXingActivity activity = Robolectric.buildActivity(HuXingActivity.class, intent).setup().get();
		settle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pick_view);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(pages(pager).containsAll(java.util.Arrays.asList("两室一厅", "三室两厅")));
		assertEquals("1/2", text(activity, R.id.geshu));
		swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", text(activity, R.id.geshu));
	}

	@Test
	public void d6_louPanTuPianShowsEachImageWithTheName() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LouPanTuPianActivity.class)
				.putExtra("imgUrl", UP + "house1.png," + UP + "house2.png," + UP + "house3.png").putExtra("name", "滨江花园");
		LouPanTuPianActivity activity = Robolectric.buildActivity(LouPanTuPianActivity.class, intent).setup().get();
		settle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pick_view);
		assertEquals("滨江花园", text(activity, R.id.header_titleName));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", text(activity, R.id.geshu));
		// Jumping to the last page and settling builds it, after which all three pages are
		// children.
		pager.setCurrentItem(2);
		settle();
		assertEquals(3, pages(pager).size());
		assertEquals("3/3", text(activity, R.id.geshu));
	}

	@Test
	public void d7_houseDetailMapShowsTheProjectAsAMarker() throws Exception {
		// The project as HomePage loaded it and HouseDetailActivity passes it on.
		FindLouPan p = FindLouPan.createFromJson(new org.json.JSONObject(backend.find("projects", "id", "2").toString()));
		ApplicationContext.findLouPansJXList.add(p);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailMapActivity.class)
				.putExtra("name", p.name).putExtra("address", p.address).putExtra("description", p.description)
				.putExtra("surrounding", p.surrounding).putExtra("traffic", p.traffic).putExtra("renovation", p.renovation)
				.putExtra("prize", p.prize).putExtra("imgUrl", p.imgUrl).putExtra("houseId", p.id);
		HouseDetailMapActivity activity = Robolectric.buildActivity(HouseDetailMapActivity.class, intent).setup().get();
		BaiduMap map = ((MapView) activity.findViewById(R.id.id_bmapView)).getMap();
		// Exactly one marker, placed at the project's coordinates; its icon is a view showing the
		// project name, and the map is centred on the marker.
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals(31.19, marker.getPosition().latitude, 1e-9);
		assertEquals(121.44, marker.getPosition().longitude, 1e-9);
		assertEquals("梧桐雅苑", ((TextView) marker.getIcon().getView().findViewById(R.id.name)).getText().toString());
		assertEquals(marker.getPosition(), map.getMapStatus().target);
		assertEquals("梧桐雅苑", text(activity, R.id.map_house_name_text));
		assertEquals("上海徐汇区衡山路8号", text(activity, R.id.map_house_adress_text));
	}

	private static View page(FragmentActivity activity, int position) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so only pages already created can be found.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.calcul_price_viewpage + ":" + position).getView();
	}

	private static String compute(View page, int button, int[] fields, String... values) {
		// fields and values are paired by index, so values needs at least as many entries as
		// fields.
		for (int i = 0; i < fields.length; i++) {
			((EditText) page.findViewById(fields[i])).setText(values[i]);
		}
		page.findViewById(button).performClick();
		return ((TextView) page.findViewById(R.id.jijiaqi)).getText().toString();
	}

	@Test
	public void d9_loanPagesComputeTheMonthlyPaymentAndTabsAndSwipesSwitchPages() {
		MeterHousingActivity activity = Robolectric.buildActivity(MeterHousingActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.calcul_price_viewpage);
		int[] loan = { R.id.daikuan_ed, R.id.daikuan_year, R.id.bfb };
		// 500000 at 4.9% over 30 years: 2653.63 a month (i = 4.9%/12, 500000·i·(1+i)^360/((1+i)^360−1)).
		assertEquals("请填写贷款总额", lastToastAfter(page(activity, 0), R.id.strat_iv));
		// The first click with an empty form gives the missing-total toast; the filled form then
		// shows the amortised payment.
		assertEquals("每月还款：2653.63元", compute(page(activity, 0), R.id.strat_iv, loan, "500000", "30", "4.9"));

		// Tapping the provident tab moves the pager to page 1 once the looper has idled and moves
		// the underline to that tab.
		activity.findViewById(R.id.provident_loan_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.provident_loan_view).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.business_loan_view).getVisibility());
		// 300000 at 3.25% over 15 years: 2108.01.
		assertEquals("每月还款：2108.01元", compute(page(activity, 1), R.id.strat_iv, loan, "300000", "15", "3.25"));

		// A swipe from page 1 reaches the combined page and marks its tab with the selected text
		// colour.
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0xffff7200, ((TextView) activity.findViewById(R.id.combined_loan_text)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.provident_loan_view).getVisibility());
		// 300000 at 3.25% (1701.59) and 400000 at 4.9% (2617.78) over 20 years: 4319.36.
		View combined = page(activity, 2);
		assertEquals("请填写公积金贷款总额", lastToastAfter(combined, R.id.rl_jisuan));
		// The combined page takes five fields in this order: provident total and rate, commercial
		// total and rate, then years.
		assertEquals("每月还款：4319.36元", compute(combined, R.id.rl_jisuan, new int[] { R.id.et_gongjijin_money,
				R.id.et_gongjijin_lilv, R.id.et_shangye_money, R.id.shangye_lilv, R.id.daikuan_year },
				"300000", "3.25", "400000", "4.9", "20"));
	}

	private static String lastToastAfter(View page, int button) {
		page.findViewById(button).performClick();
		return lastToast();
	}

	/** Opens the picker row's popup and taps its row at pos. */
	private static void pick(Activity activity, int row, int pos) {
		activity.findViewById(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) popup(R.id.listview);
		// Passes a real row view from the adapter, so the click listener gets a view for the
		// tapped row just as a user tap would give it.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	private static String[] result(Activity activity) {
		// The result appears in the latest dialog; both lines are read before truell dismisses it,
		// and the dialog must be closed after that click.
		activity.findViewById(R.id.strat_iv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String[] shown = { ((TextView) dialog.findViewById(R.id.jijiaqi)).getText().toString(),
				((TextView) dialog.findViewById(R.id.jijiaqi2)).getText().toString() };
		dialog.findViewById(R.id.truell).performClick();
		assertFalse(dialog.isShowing());
		return shown;
	}

	@Test
	public void b3_auctionCalculatorShowsEqualInstalmentAndEqualPrincipalPayments() {
		MyMeterHouseActivity activity = Robolectric.buildActivity(MyMeterHouseActivity.class).setup().get();
		// Each click with a missing input gives a toast for the first missing one, in the order
		// price, area, ratio, years, rate.
		View go = activity.findViewById(R.id.strat_iv);
		go.performClick();
		assertEquals("请输入单价", lastToast());
		((EditText) activity.findViewById(R.id.danjia_ed)).setText("10000");
		go.performClick();
		assertEquals("请输入面积", lastToast());
		((EditText) activity.findViewById(R.id.mianji_ed)).setText("100");
		go.performClick();
		assertEquals("请选择揭成数", lastToast());
		// Popup row 2 is 70%, row 19 is 20 years (240 months) and row 3 is 5.5%.
		pick(activity, R.id.jieceng_rl, 2);
		assertEquals("7成", text(activity, R.id.jiecheng_tv));
		go.performClick();
		assertEquals("请选择揭年数", lastToast());
		pick(activity, R.id.jienian_rl, 19);
		go.performClick();
		assertEquals("请选择贷款利率", lastToast());
		pick(activity, R.id.daikuanlilv, 3);
		assertEquals("5.5", text(activity, R.id.bfb));
		// 10000 × 0.7 × 100 = 700000 at 5.5% over 240 months: 4815.21 a month.
		assertEquals("每月还款：4815.21元", result(activity)[0]);
		// 等额本金: first month 700000/240 + 700000 × 5.5%/12 = 2916.67 + 3208.33.
		activity.findViewById(R.id.business_radioGroup2_btn2).performClick();
		String[] first = result(activity);
		assertEquals("首月还款额为：6125.00元", first[0]);
		assertEquals("首月贷款利息：3208.33元", first[1]);

		// By loan total: 100000 over 36 months, first month 100000/36 + 458.33 (no int division).
		activity.findViewById(R.id.business_radioGroup1_btn2).performClick();
		go.performClick();
		assertEquals("请填写贷款总额", lastToast());
		((EditText) activity.findViewById(R.id.daikuan_ed)).setText("100000");
		// Row 2 of the years popup is 3 years, 36 months.
		pick(activity, R.id.jienian_rl, 2);
		first = result(activity);
		assertEquals("首月还款额为：3236.11元", first[0]);
		assertEquals("首月贷款利息：458.33元", first[1]);
		// Switching back to equal instalments reuses the same 100000 over 36 months at 5.5%.
		activity.findViewById(R.id.business_radioGroup2_btn1).performClick();
		assertEquals("每月还款：3019.59元", result(activity)[0]);
	}
}
