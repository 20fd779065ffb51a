/*
 * Robolectric tests for the auction list and detail screens, run against the seeded Backend.
 * openList sets the city and builds BiddingActivity, whose ViewPager holds two pages, each with a
 * houseList. page reaches a page's list, and rows renders every row as "name price status".
 * openDetail clicks a row and builds BiddingDetailActivity from the intent the list started. bid
 * types an amount, taps the bid button and returns the resulting toast, so each bid rule reads as
 * one assertion.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BiddingTest extends AppTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView page(Activity a, int position) {
		return (ListView) ((ViewPager) a.findViewById(R.id.auction_fragment_viewpage)).getChildAt(position)
				.findViewById(R.id.houseList);
	}

	/** Each row of the page's list as drawn: name, start price and status. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.auction_house_adress_text) + " " + text(row, R.id.auction_start_price_text) + " "
					+ text(row, R.id.auction_house_status_img));
		}
		return rows;
	}

	private static BiddingActivity openList() {
		// The city is set before the screen is built, because setup runs onCreate and settle then
		// waits for the requests it sent.
		ApplicationContext.myLocation = "上海";
		BiddingActivity list = Robolectric.buildActivity(BiddingActivity.class).setup().get();
		settle();
		return list;
	}

	/** Taps the list's row and opens the detail screen it starts. */
	private static BiddingDetailActivity openDetail(BiddingActivity list, int position) {
		// A null view is enough for the row click to start the detail screen. Its intent is taken
		// from the shadow rather than launched, and setup builds the screen from it.
		page(list, 0).performItemClick(null, position, position);
		BiddingDetailActivity detail = Robolectric.buildActivity(BiddingDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		settle();
		return detail;
	}

	private static String bid(Activity detail, String money) {
		((EditText) detail.findViewById(R.id.many_rdu)).setText(money);
		detail.findViewById(R.id.hand_bail_money_text).performClick();
		settle();
		return lastToast();
	}

	@Test
	public void b1_auctionListShowsTheCitysAuctionsSearchesSwitchesTabsAndOpensFlowAndDetail() {
		BiddingActivity a = openList();
		assertEquals(Arrays.asList("浦东临江公寓 ￥2000000 竞拍进行中", "静安里弄洋房 ￥5000000 竞拍进行中",
				"徐汇滨江小户型 ￥1500000 竞拍已截止"), rows(page(a, 0)));
		assertNotNull(((ImageView) page(a, 0).getChildAt(0).findViewById(R.id.img_im)).getDrawable());

		a.findViewById(R.id.iv_paipai_search_btn).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.header_etd_srearch_layout).getVisibility());
		((EditText) a.findViewById(R.id.et_paipai_search_text)).setText("静安");
		settle();
		assertEquals(Arrays.asList("静安里弄洋房 ￥5000000 竞拍进行中"), rows(page(a, 0)));
		assertEquals("the price page's list is told of the change", 1, page(a, 1).getCount());
		a.findViewById(R.id.iv_paipai_search_btn_start).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.header_etd_srearch_layout_two).getVisibility());

		ViewPager pager = (ViewPager) a.findViewById(R.id.auction_fragment_viewpage);
		a.findViewById(R.id.auction_price_linear).performClick();
		settle();
		assertEquals(1, pager.getCurrentItem());
		// 0xFFFFFFFF is opaque white; the selected tab's label turns white.
		assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.auction_price_frame_text)).getCurrentTextColor());
		assertEquals(3, rows(page(a, 1)).size());
		a.findViewById(R.id.auction_area_linear).performClick();
		assertEquals(0, pager.getCurrentItem());

		// The row button opens only an auction still in progress.
		page(a, 0).getAdapter().getView(2, null, page(a, 0)).findViewById(R.id.auction_btn_buy_text).performClick();
		assertEquals("竞拍已截止", lastToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		page(a, 1).performItemClick(null, 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(BiddingDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The id extra carries the auction's server id as a string.
		assertEquals("102", detail.getStringExtra("id"));

		a.findViewById(R.id.header_step_sell_text).performClick();
		Activity flow = Robolectric.buildActivity(FlowContentActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		flow.findViewById(R.id.header_leftImg).performClick();
		assertTrue(flow.isFinishing());

		// A row bound again to an auction not yet begun says so, and its button too.
		FindLouPan later = ApplicationContext.jingpaiList.get(2);
		later.serviceBegin = "2099-01-01 00:00:00";
		later.serviceEnd = "2099-02-01 00:00:00";
		View row = page(a, 0).getAdapter().getView(2, page(a, 0).getAdapter().getView(0, null, page(a, 0)), page(a, 0));
		assertEquals("竞拍未开始", text(row, R.id.auction_house_status_img));
	}

	@Test
	public void b2_detailShowsTheAuctionAndABidIsKeptWithItsAnswerShownOnce() throws Exception {
		BiddingActivity list = openList();
		BiddingDetailActivity d = openDetail(list, 0);
		assertEquals("浦东临江公寓", text(d.getWindow().getDecorView(), R.id.title));
		assertEquals("￥2000000", text(d.getWindow().getDecorView(), R.id.auction_start_price_text));
		assertEquals("2600000", text(d.getWindow().getDecorView(), R.id.pinggujia));
		assertEquals("200000", text(d.getWindow().getDecorView(), R.id.baozhengjin));
		// A drawable on the background image shows that the image load finished during settle.
		assertNotNull(((ImageView) d.findViewById(R.id.backgroud)).getDrawable());
		d.findViewById(R.id.detials_pro_layout).performClick();
		WebView description = (WebView) d.findViewById(R.id.detials_pro_text);
		assertEquals(View.VISIBLE, description.getVisibility());
		assertTrue(shadowOf(description).getLastLoadData().data.contains("法院委托拍卖"));

		// The bids below go through the rules in turn: not logged in, blank amount (a lone space
		// counts as blank), accepted, not above the current highest bid, below the start price,
		// and auction ended.
		assertEquals("您还没登录呢", bid(d, "2100000"));
		HttpNetWork.userLogin(d, "13800000001", "pass1001");
		settle();
		assertEquals("您还没输入起拍价", bid(d, " "));
		// Installs a second package and sends the app's own action and extra from that package's
		// context. collectTuangou staying null shows the broadcast caused no request.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		shadowOf(d.getPackageManager()).installPackage(other);
		d.createPackageContext(other.packageName, 0)
				.sendBroadcast(new Intent("com.obbetor.lovehouseagent").putExtra("com.obbetor.lovehouseagent", 35));
		settle();
		assertNull("another app's broadcast sends no bookmark request", ApplicationContext.collectTuangou);
		// Counting toasts around the accepted bid shows that its answer produces exactly one
		// toast.
		int toasts = ShadowToast.shownToastCount();
		assertEquals("竞拍成功", bid(d, "2100000"));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// Index 0 is the only row: the table length is still 1 after all the later rejected bids.
		JSONObject kept = backend.table("bids").getJSONObject(0);
		assertEquals("101 1 2100000", kept.getString("auction") + " " + kept.getString("uid") + " " + kept.getString("money"));
		// The same 2100000 is now refused because it only equals the highest bid; a bid must be
		// strictly higher.
		assertEquals("出价须高于当前最高价2100000", bid(d, "2100000"));
		assertEquals("出价不能低于起拍价2000000", bid(d, "1000"));
		// Row 2 is the ended auction, so the bid is refused even though 1600000 is above its
		// 1500000 start price.
		assertEquals("竞拍已截止", bid(openDetail(list, 2), "1600000"));
		assertEquals(1, backend.table("bids").length());

		d.findViewById(R.id.jijiaqi).performClick();
		assertEquals(MyMeterHouseActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}
}
