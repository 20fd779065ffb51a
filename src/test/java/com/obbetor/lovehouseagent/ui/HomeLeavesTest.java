/*
 * Checks Home-tab screens that need no other screen to reach them: the city price list and its
 * trend chart, the agent rankings, the project sales ranking and the commission lists. Each screen
 * is started through start() and its list rows are compared as one "|"-joined string of the given
 * text views. Native graphics mode makes the chart really draw, so single pixels can be checked.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The Home tab's screens that stand on their own, each started as HomePageActivity starts it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLeavesTest extends AppTest {

	@Test
	public void h6_checkHousePriceListsCityPricesAndChartsTheTappedCitysTrend() {
		// The location is set before the screen starts; the expected list begins with that city.
		ApplicationContext.myLocation = "上海";
		Activity activity = start(CheckHousePriceActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.select_price_listview);
		assertEquals("上海 52000 -0.95%|北京 60500 +2.54%|广州 32000 +1.59%",
				rows(list, R.id.cityname, R.id.cityprice, R.id.cityprcent));

		shadowOf(list).performItemClick(1);
		settle();
		View chart = ((ViewPager) activity.findViewById(R.id.viewpage)).getChildAt(0);
		// Laying out and drawing at a fixed 480×220 makes pixel positions predictable: the formula
		// gives x ≈ 404.6 and y ≈ 115.3, checked at 405, 115. The other city's 52000 would sit at
		// y ≈ 126.7, so pixel 127 must stay transparent.
		Bitmap bitmap = Bitmap.createBitmap(480, 220, Bitmap.Config.ARGB_8888);
		chart.layout(0, 0, 480, 220);
		chart.draw(new Canvas(bitmap));
		// 北京's sixth month, 60500 of 120000: x = 48 + 416 * 6 / 7, y = 196 - 160 * 60500 / 120000
		assertEquals(0xffc40000, bitmap.getPixel(405, 115));
		assertEquals(0, bitmap.getPixel(405, 127)); // where 上海's 52000 would be
	}

	@Test
	public void h7_rankShowsFourRankingsEachSortedFromTheAgentsFigures() {
		logIn();
		Activity activity = start(RankActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.rank_list);
		int[] ids = { R.id.chart_list_name_text, R.id.chart_list_adress_text, R.id.chart_sell_num_text, R.id.content };
		assertEquals("张三 安家房产张杨路店 5  组报备|李四 安家房产徐家汇店 2  组报备|王五  2  组报备", rows(list, ids));
		// Each image button loads its own ranking, and every list runs from the highest count
		// down.
		activity.findViewById(R.id.img2).performClick();
		settle();
		assertEquals("张三 安家房产张杨路店 2  组带看|王五  1  组带看", rows(list, ids));
		activity.findViewById(R.id.img3).performClick();
		settle();
		assertEquals("张三 安家房产张杨路店 5  组报备|李四 安家房产徐家汇店 2  组报备", rows(list, ids));
		activity.findViewById(R.id.img4).performClick();
		settle();
		assertEquals("张三 安家房产张杨路店 2  组带看", rows(list, ids));
	}

	@Test
	public void h8_tigerRankShowsProjectsBySales() {
		Activity activity = start(TigerRankActivity.class);
		// Not ordered by unit price, since 52000 comes before 90000; in every row the top figure
		// is three times the unit price, e.g. 52000 → 156000.
		assertEquals("梧桐雅苑 52000元/平米 最高可达156000元|朝阳公园壹号 90000元/平米 最高可达270000元"
				+ "|陆家嘴中心 80000元/平米 最高可达240000元|滨江花园 45000元/平米 最高可达135000元",
				rows((ListView) activity.findViewById(R.id.listview), R.id.name, R.id.price, R.id.jine));
	}

	@Test
	public void g2_myCommissionShowsPendingAndSettledListsAndTotals() {
		logIn();
		Activity activity = start(MyCommissionActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		int[] ids = { R.id.name, R.id.namep, R.id.price, R.id.time };
		// The settled total 375000 is the sum of the two settled rows, 240000 + 135000, and the
		// pending total equals the single pending row, which has an empty time and so ends in a
		// space.
		assertEquals("156000", ((TextView) activity.findViewById(R.id.daijie)).getText().toString());
		assertEquals("375000", ((TextView) activity.findViewById(R.id.yijie)).getText().toString());
		assertEquals("刘女士 梧桐雅苑 ￥156000 ", rows(list, ids));

		activity.findViewById(R.id.ll_yijie).performClick();
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_line2).getVisibility());
		assertEquals("陈先生 陆家嘴中心 ￥240000 2015-06-18|王先生 滨江花园 ￥135000 2015-05-20", rows(list, ids));
	}
}
