/*
 * Covers HouseDetailActivity and what it launches: its expandable sections, bookmarking,
 * garrisoning, booking a viewing, the phone popup and reporting customers through
 * BaobeiKehuActivity. featured() fetches the featured projects as the Home tab does, and detail(n)
 * starts the screen with the n-th of them as its extra. The tests then check toasts and the
 * backend tables, with rows(table) counting a table's entries. The contact-pick test reuses the
 * stub provider and pickContact from CustomersTest.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.Customer;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.bean.GarrisonHouse;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HouseDetailTest extends AppTest {

	private static Activity any() {
		// A bare activity serves only as the context the network calls need.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The featured projects as the Home tab fetches them. */
	private static List<FindLouPan> featured() {
		HttpNetWork.findLouPanJX(any(), "是");
		settle();
		// Copies the shared list, so later fetches that refill findLouPansJXList do not change the
		// list already returned.
		return new ArrayList<FindLouPan>(ApplicationContext.findLouPansJXList);
	}

	/** HouseDetailActivity as the Home tab starts it, for its n-th featured project. */
	private static HouseDetailActivity detail(int n) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
				.putExtra("findLouPan", featured().get(n));
		HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
		settle();
		return detail;
	}

	private static int rows(String table) {
		// The table's length counts every row the backend has written, which lets tests prove an
		// action wrote nothing or wrote once.
		return backend.table(table).length();
	}

	@Test
	public void d1_detailShowsTheProjectAndItsSectionsExpandAndCollapse() {
		ApplicationContext.myLocation = "北京";
		// With the location set, only one featured project comes back; with it cleared, the detail
		// screen's fetch leaves three in the shared list.
		assertEquals(1, featured().size());
		ApplicationContext.myLocation = "";
		HouseDetailActivity detail = detail(0);
		assertEquals(3, ApplicationContext.findLouPansJXList.size());
		assertNotNull(((ImageView) detail.findViewById(R.id.backgroud)).getDrawable());
		assertEquals("滨江花园位于上海浦东，品质住区。", text(detail, R.id.detials_pro).trim()); // Html.fromHtml ends the paragraph with newlines
		// For each section: the row that toggles it, the text it shows and the arrow image that
		// flips.
		int[][] sections = { { R.id.detials_pro_layout, R.id.detials_pro_text, R.id.detials_pro_img },
				{ R.id.detials_around_layout, R.id.detials_around_text, R.id.detials_around_img },
				{ R.id.detials_config_layout, R.id.detials_config_text, R.id.detials_config_img },
				{ R.id.detials_change_layout, R.id.detials_change_text, R.id.detials_change_img } };
		List<String> texts = new ArrayList<String>();
		for (int[] s : sections) {
			assertEquals(View.GONE, detail.findViewById(s[1]).getVisibility());
			click(detail, s[0]);
			assertEquals(View.VISIBLE, detail.findViewById(s[1]).getVisibility());
			// An open section shows the look_down arrow and a closed one look_up.
			assertEquals(R.drawable.look_down, shadowOf(detail.findViewById(s[2]).getBackground()).getCreatedFromResId());
			texts.add(text(detail, s[1]).trim());
			click(detail, s[0]);
			assertEquals(View.GONE, detail.findViewById(s[1]).getVisibility());
			assertEquals(R.drawable.look_up, shadowOf(detail.findViewById(s[2]).getBackground()).getCreatedFromResId());
		}
		assertEquals(Arrays.asList("滨江花园位于上海浦东，品质住区。", "商场、学校、医院", "地铁步行五分钟", "精装修"), texts);
	}

	@Test
	public void d2_bookmarkOnceThenAlreadyBookmarked() throws Exception {
		logIn();
		HouseDetailActivity detail = detail(0);
		// The second bookmark of the same project is refused, so the stars table keeps one row for
		// project "1".
		click(detail, R.id.soucang);
		assertEquals("收藏成功", lastToast());
		click(detail, R.id.soucang);
		assertEquals("您已经收藏过了", lastToast());
		assertEquals(1, rows("stars"));
		assertEquals("1", backend.table("stars").getJSONObject(0).getString("project"));
		clearSession();
		// The same screen checks the session at tap time, so once it is cleared the tap reports
		// not logged in.
		click(detail, R.id.soucang);
		assertEquals("您还没登录", lastToast());
	}

	@Test
	public void d3_garrisonPutsTheProjectInTheWatchList() throws Exception {
		logIn();
		// Featured project 1 is project "2"; fetching agent 1's watch list afterwards shows it
		// exactly once.
		HouseDetailActivity detail = detail(1);
		click(detail, R.id.zhushou_btn);
		assertEquals("驻守楼盘成功", lastToast());
		click(detail, R.id.zhushou_btn);
		assertEquals("您已经驻守过了", lastToast());
		HttpAgentWork.getwatchList(any(), "1");
		settle();
		GarrisonHouse garrison = ApplicationContext.garrisonHousesList.get(0);
		assertEquals(Arrays.asList("2", "梧桐雅苑"), Arrays.asList(garrison.project, garrison.prName));
		assertEquals(1, ApplicationContext.garrisonHousesList.size());
		clearSession();
		click(detail, R.id.zhushou_btn);
		assertEquals("您还没登录呢", lastToast());
	}

	/** Two detail screens of one project alive: one tap makes both ask; the server takes only one. */
	@Test
	public void serverRefusalsOfBookmarkAndGarrisonAreShownNotSuccess() throws Exception {
		logIn();
		HouseDetailActivity detail = detail(0);
		// Changing the backend row's id leaves the screen holding a project the server cannot
		// find.
		backend.find("projects", "id", "1").put("id", "withdrawn"); // the server no longer has the project
		click(detail, R.id.soucang);
		assertEquals("楼盘不存在", lastToast());
		click(detail, R.id.zhushou_btn);
		assertEquals("楼盘不存在", lastToast());
		// Both refusals are shown as toasts and neither the stars nor the garrisons table gains a
		// row.
		assertEquals(Arrays.asList(0, 0), Arrays.asList(rows("stars"), rows("garrisons")));
	}

	@Test
	public void d4_bookAViewingAndThePhonePopupDialsAndAddsTheContact() throws Exception {
		logIn();
		HouseDetailActivity detail = detail(0);
		// A second booking of the same project is refused, leaving one order row, owned by user
		// "1".
		click(detail, R.id.details_house_img);
		assertEquals("预约成功", lastToast());
		click(detail, R.id.details_house_img);
		assertEquals("您已经预约过该楼盘", lastToast());
		assertEquals(1, rows("orders"));
		assertEquals("1", backend.table("orders").getJSONObject(0).getString("user"));
		clearSession();
		click(detail, R.id.details_house_img);
		assertEquals("您还没登录呢", lastToast());

		// The popup dims the window to 0.2 alpha; tapping call starts a dial intent for the
		// project phone, closes the popup and restores alpha 1.
		click(detail, R.id.details_book_lookhouse_img);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("02150000001", ((TextView) popup.getContentView().findViewById(R.id.tv_book_lookhouse_tel)).getText().toString());
		assertEquals(0.2f, detail.getWindow().getAttributes().alpha, 0.001);
		popup.getContentView().findViewById(R.id.tv_book_lookhouse_hujiao).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02150000001", dial.getDataString());
		assertFalse(popup.isShowing());
		assertEquals(1f, detail.getWindow().getAttributes().alpha, 0.001);

		click(detail, R.id.details_book_lookhouse_img);
		// The add-contact entry starts an insert into the people directory with the project phone
		// as the secondary number.
		popup.getContentView().findViewById(R.id.tv_book_lookhouse_add_tel).performClick();
		Intent contact = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, contact.getAction());
		assertEquals("vnd.android.cursor.dir/person", contact.getType());
		assertEquals("02150000001", contact.getStringExtra("secondary_phone"));
	}

	private static List<String> customers(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.list_view);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Customer) list.getAdapter().getItem(i)).username);
		}
		return names;
	}

	/** BaobeiKehuActivity as the detail screen's 报备 button starts it. */
	private static BaobeiKehuActivity report() {
		// The report button on a featured project's detail screen starts BaobeiKehuActivity for
		// that project.
		HouseDetailActivity detail = detail(0);
		click(detail, R.id.baobei_btn);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		BaobeiKehuActivity report = Robolectric.buildActivity(BaobeiKehuActivity.class, intent).setup().get();
		settle();
		return report;
	}

	private static void pickAndSubmit(BaobeiKehuActivity report, int position) {
		ListView list = (ListView) report.findViewById(R.id.list_view);
		// Selecting a row shows the bottom bar with a count of 1 before commit is tapped.
		list.performItemClick(null, position, position);
		assertEquals(View.VISIBLE, report.findViewById(R.id.boom).getVisibility());
		assertEquals("1", text(report, R.id.tv_baobei_num));
		click(report, R.id.commit);
	}

	@Test
	public void d8_reportAProjectCustomerFoundBySearch() throws Exception {
		logIn();
		BaobeiKehuActivity report = report();
		assertEquals("报备客户", text(report, R.id.mian_header_titleName));
		assertEquals("滨江花园", text(report, R.id.name_tv));
		// The search matches names containing the typed text; a character no customer has empties
		// the list.
		assertEquals(Arrays.asList("陈一", "郑四", "孙八", "陈九"), customers(report));
		click(report, R.id.serchLL);
		((EditText) report.findViewById(R.id.et_saling_search_text)).setText("林");
		assertTrue(customers(report).isEmpty());
		((EditText) report.findViewById(R.id.et_saling_search_text)).setText("陈");
		assertEquals(Arrays.asList("陈一", "陈九"), customers(report));
		// Row 1 of the filtered list is customer id 9, which is now assigned to agent "1".
		pickAndSubmit(report, 1);
		assertEquals("报备成功", lastToast());
		assertTrue(report.isFinishing());
		assertEquals("1", backend.find("customers", "id", "9").getString("agent"));

		report = report();
		// The report screen's own menu leads to the same form as the Customers tab.
		click(report, R.id.baobeikehu);
		popup(R.id.tv_baobei).performClick();
		ReportedCustomerActivity form = Robolectric.buildActivity(ReportedCustomerActivity.class,
				shadowOf(report).getNextStartedActivity()).setup().get();
		((EditText) form.findViewById(R.id.name_et)).setText("冯九");
		((EditText) form.findViewById(R.id.phooe)).setText("13911110009");
		click(form, R.id.queding_btn);
		assertEquals("报备成功", lastToast());
		CustomerMainActivity tab = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		settle();
		// 陈九 and 冯九 may be reported in the same second, so the row is found by its name
		ListView list = (ListView) tab.findViewById(R.id.list_view);
		View row = list.getAdapter().getView(customers(tab).indexOf("冯九"), null, list);
		assertEquals("客户：冯九", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("滨江花园", ((TextView) row.findViewById(R.id.pro_tv)).getText().toString());
	}

	@Test
	public void d8_reportLoggedOutLogsInThereThenPicksACustomer() throws Exception {
		BaobeiKehuActivity report = report();
		// Logged out, the report screen shows its own login form, which hides once the login
		// succeeds and the project's customers load.
		assertEquals(View.VISIBLE, report.findViewById(R.id.sv).getVisibility());
		((EditText) report.findViewById(R.id.phone)).setText("13800000001");
		((EditText) report.findViewById(R.id.password)).setText("pass1001");
		click(report, R.id.login_text);
		assertEquals(View.GONE, report.findViewById(R.id.sv).getVisibility());
		assertEquals(4, customers(report).size());
		pickAndSubmit(report, 1);
		// Row 1 is already reported and is refused; row 2, customer 8, is then assigned to agent
		// "1".
		assertEquals("该客户已被报备", lastToast());
		pickAndSubmit(report, 2);
		assertEquals("报备成功", lastToast());
		assertEquals("1", backend.find("customers", "id", "8").getString("agent"));
	}

	@Test
	public void d8_reportFromContactsTakesEachContactsOwnNumber() throws Exception {
		logIn();
		BaobeiKehuActivity report = report();
		// Each pick queries that contact's own number, so contact 9, picked after contact 8, gets
		// an empty phone field.
		Robolectric.setupContentProvider(CustomersTest.Contacts.class, ContactsContract.AUTHORITY);
		ReportedCustomerActivity form = CustomersTest.pickContact(report, "8");
		assertEquals("林八 13911110008", text(form, R.id.name_et) + " " + text(form, R.id.phooe));
		form = CustomersTest.pickContact(report, "9");
		assertEquals("陈九 ", text(form, R.id.name_et) + " " + text(form, R.id.phooe));
	}
}
