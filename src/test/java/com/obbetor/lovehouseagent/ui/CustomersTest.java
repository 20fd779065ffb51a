/*
 * Exercises the Customers tab and the screens it opens, driven the way a user would drive them:
 * the tab's own login form, registration, password reset, the customer list with its stage filter
 * and name search, the detail screen, reporting a customer by form or from the phone's contacts,
 * and binding a store. The helpers at the top build on one another. tab() logs in through the
 * form, rows() reads the list's adapter, tapRow() follows the started intent into the detail
 * screen, and filter() picks a stage from the header popup. Tests read and seed the shared backend
 * tables, so the expected ids, counts and orders follow from that seeded data. Contacts is a stub
 * provider that c3 and HouseDetailTest register so the contact picker returns fixed names and
 * numbers.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.Customer;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomersTest extends AppTest {

	/** The Customers tab as the tab host starts it, logged in through its own form. */
	private static CustomerMainActivity tab(String phone, String password) {
		// setup() takes the activity through create, start and resume, so the login form's views
		// exist before anything is typed into them.
		CustomerMainActivity tab = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		type(tab, R.id.phone, phone);
		type(tab, R.id.password, password);
		click(tab, R.id.login_text);
		return tab;
	}

	/**
	 * Reads each adapter item as a Customer rather than reading row views, so the order is the
	 * adapter's own and no rows need to be laid out; an empty adapter gives an empty list.
	 */
	private static List<String> rows(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.list_view);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Customer) list.getAdapter().getItem(i)).username);
		}
		return names;
	}

	/** Taps a row and opens the screen it starts. */
	private static Activity tapRow(Activity a, int position) {
		// performItemClick with a null view only fires the list's item-click listener; the intent
		// that listener started is then built into a fresh CustomerDetailActivity, so the caller
		// gets the screen with whatever extras the tab put on it.
		ListView list = (ListView) a.findViewById(R.id.list_view);
		list.performItemClick(null, position, position);
		Intent next = shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity(CustomerDetailActivity.class, next).setup().get();
	}

	private static void filter(Activity tab, int position) {
		// The header title opens the stage popup; position is the popup row, where c1 shows 1
		// restores the full list and 2, 3, 4 narrow it step by step.
		click(tab, R.id.mian_header_titleName);
		ListView list = (ListView) popup(R.id.lv_foods_popup_window);
		list.performItemClick(null, position, position);
	}

	@Test
	public void a2_tabLoginFormLogsInAndRemembersThePassword() throws Exception {
		CustomerMainActivity tab = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		assertEquals("登录", text(tab, R.id.mian_header_titleName));
		// With both fields empty the click must stop at the empty-field toast.
		click(tab, R.id.login_text);
		assertEquals("手机号或密码不能为空", lastToast());

		type(tab, R.id.phone, "13800000001");
		type(tab, R.id.password, "pass1001");
		// Ticking the remember box before logging in is what makes the fresh activity below come
		// up with both fields filled.
		click(tab, R.id.check_login);
		click(tab, R.id.login_text);
		assertEquals("1", ApplicationContext.userId);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tt2).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.sv).getVisibility());
		// The five rows are agent 1's seeded customers, so the list is loaded right after login
		// without a second step.
		assertEquals(5, rows(tab).size());

		clearSession();
		// After the session is cleared a new tab shows the login form again (sv visible), yet the
		// phone and password typed earlier are restored.
		CustomerMainActivity again = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.sv).getVisibility());
		assertEquals("13800000001", text(again, R.id.phone));
		assertEquals("pass1001", text(again, R.id.password));
	}

	@Test
	public void a3_registerRefusesAUsedPhoneChecksTheSmsCodeAndTheNewAgentLogsIn() {
		CustomerMainActivity tab = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		// The controller is kept so the register screen can be destroyed at the end of the test.
		click(tab, R.id.register);
		ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup();
		RegisterActivity register = controller.get();
		// The phone already has an account, so the code request is refused with a toast and no SMS
		// code is recorded for it.
		type(register, R.id.edt_register_phone, "13800000002");
		click(register, R.id.register_validate_text);
		assertEquals("该手机号已注册", lastToast());
		assertNull(smsCode("13800000002"));

		type(register, R.id.edt_register_phone, "13900000009");
		click(register, R.id.register_validate_text);
		// Sending the code completes asynchronously, so the test waits until the backend holds a
		// code and the success toast is showing.
		await(() -> smsCode("13900000009") != null && "发送成功".equals(lastToast()));
		String code = smsCode("13900000009");
		// Types a code guaranteed to differ from the real one: if the real code is 000000 the
		// wrong one is 111111, otherwise it is 000000.
		type(register, R.id.edt_register_pa, code.equals("000000") ? "111111" : "000000");
		// The checks run in a fixed order (password, then agreement, then the SMS code), and each
		// toast appears only once every earlier check passes.
		click(register, R.id.text_register_register);
		assertEquals("请输入密码", lastToast());
		type(register, R.id.edt_register_password, "newpass9");
		click(register, R.id.text_register_register);
		assertEquals("请先同意用户协议", lastToast());
		((CheckBox) register.findViewById(R.id.check_register_protocol)).setChecked(true);
		click(register, R.id.text_register_register);
		assertEquals("验证失败", lastToast());
		type(register, R.id.edt_register_pa, code);
		click(register, R.id.text_register_register);
		assertEquals("注册成功", lastToast());
		assertTrue(register.isFinishing());

		// The new account logs in through the tab's form with the password set at registration and
		// gets the id the backend assigned it.
		tab("13900000009", "newpass9");
		assertEquals("4", ApplicationContext.userId);
		controller.destroy();
	}

	@Test
	public void a4_forgetPasswordSetsANewPasswordThatLogsIn() {
		CustomerMainActivity tab = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		// This link opens ForgetPasswordActivity.
		click(tab, R.id.remeber_password);
		ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup();
		ForgetPasswordActivity forget = controller.get();
		type(forget, R.id.change_pas_phone_edt, "13800000001");
		click(forget, R.id.change_pas_id_text);
		await(() -> smsCode("13800000001") != null && "发送成功".equals(lastToast()));
		type(forget, R.id.change_pas_id_edt, smsCode("13800000001"));
		type(forget, R.id.change_pas_second_edt, "fresh1001");
		click(forget, R.id.change_pas_btn_text);
		assertEquals("修改密码成功", lastToast());
		assertTrue(forget.isFinishing());
		controller.destroy();

		// Logs in with the old password directly through the network layer, so the server's
		// rejection is visible in loginErr and userId stays null.
		HttpNetWork.userLogin(tab, "13800000001", "pass1001");
		settle();
		assertEquals("密码错误", ApplicationContext.loginErr);
		assertNull(ApplicationContext.userId);
		// The new password set through the reset screen logs in through the form.
		tab("13800000001", "fresh1001");
		assertEquals("1", ApplicationContext.userId);
	}

	@Test
	public void c1_reportedCustomersNewestFirstFilteredByStageAndSearchedByName() {
		CustomerMainActivity tab = tab("13800000001", "pass1001");
		// Newest reported first, as the seeded report times order them.
		List<String> all = Arrays.asList("陈小五", "周二", "陈一", "吴三", "郑四");
		assertEquals(all, rows(tab));

		// Each later stage keeps a subset of the previous one: 4 rows, then 2, then 1, and
		// position 1 brings back all five.
		filter(tab, 2);
		assertEquals("带看", text(tab, R.id.mian_header_titleName));
		assertEquals(Arrays.asList("陈小五", "周二", "吴三", "郑四"), rows(tab));
		filter(tab, 3);
		assertEquals(Arrays.asList("吴三", "郑四"), rows(tab));
		filter(tab, 4);
		assertEquals(Arrays.asList("郑四"), rows(tab));
		filter(tab, 1);
		assertEquals(all, rows(tab));

		// The search bar opens an input, and typing narrows the list to names containing the typed
		// text.
		click(tab, R.id.serchLL);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_saling_search_visible).getVisibility());
		type(tab, R.id.et_saling_search_text, "陈");
		assertEquals(Arrays.asList("陈小五", "陈一"), rows(tab));
		// Tapping the open search bar closes it, brings back the search button and restores the
		// unfiltered list.
		click(tab, R.id.ll_saling_search_visible);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.serchLL).getVisibility());
		assertEquals(all, rows(tab));
	}

	/** Agent 1's customers made 32, the n-th reported at the (n % 3)-th of three times. */
	private static void reportedInTurns() throws Exception {
		// Only three distinct times, so many customers share a time and the list's order among
		// equal times is what the test pins down.
		String[] times = { "2015-07-01 09:00:00", "2015-07-02 09:00:00", "2015-07-03 09:00:00" };
		int n = 0;
		// n counts agent 1's rows in backend order, so the existing rows get times 0, 1, 2, 0, 1
		// in turn.
		for (JSONObject row : backend.rows("customers")) {
			if (row.optString("agent").equals("1")) {
				row.put("reportTime", times[n++ % 3]);
			}
		}
		// Adds rows until n reaches 32, each with id "9"+n, a distinct phone and time times[n %
		// 3]; for n = 5 that is id "95", username 客户5, the newest time.
		for (; n < 32; n++) {
			backend.table("customers").put(new JSONObject().put("id", "9" + n).put("agent", "1").put("project", "1")
					.put("username", "客户" + n).put("phone", "139222200" + n).put("reportTime", times[n % 3]));
		}
	}

	@Test
	public void c1_customersReportedAtTheSameTimesAreListedNewestFirst() throws Exception {
		// Rows with n % 3 == 2 share the newest time, so the list starts with n = 2, 5, 8, which
		// shows equal times keep backend order; n = 30 is the last row of the oldest group and
		// therefore the last of all 32.
		reportedInTurns();
		List<String> shown = rows(tab("13800000001", "pass1001"));
		assertEquals(32, shown.size());
		assertEquals(Arrays.asList("吴三", "客户5", "客户8"), shown.subList(0, 3));
		assertEquals("客户30", shown.get(31));
	}

	@Test
	public void c2_customerDetailShowsStagesAndSavesThePurchaseIntent() {
		CustomerMainActivity tab = tab("13800000001", "pass1001");
		// Row 3 of the newest-first list.
		Activity detail = tapRow(tab, 3);
		assertEquals("吴三", text(detail, R.id.tv_custome_name));
		assertEquals("13911110003", text(detail, R.id.tv_custome_tel));
		assertEquals("春申商业广场", text(detail, R.id.tv_house_name));
		assertEquals("结佣", text(detail, R.id.tv_daikan));
		// The fourth time is empty because that stage has not been reached.
		assertEquals(Arrays.asList("05-20 11:00", "05-22 10:00", "05-25 15:30", ""),
				Arrays.asList(text(detail, R.id.tv_time_one), text(detail, R.id.tv_time_two),
						text(detail, R.id.tv_time_three), text(detail, R.id.tv_time_four)));
		// Reached stages are drawn in the yellow colour and the next, unreached one in grey.
		int yellow = detail.getResources().getColor(R.color.yuan_huangse);
		int grey = detail.getResources().getColor(R.color.yuan_huise);
		assertEquals(yellow, ((TextView) detail.findViewById(R.id.tv_three)).getCurrentTextColor());
		assertEquals(grey, ((TextView) detail.findViewById(R.id.tv_four)).getCurrentTextColor());

		type(detail, R.id.tv_yixiang_content, "想要三室，预算300万");
		// Saving the purchase intent toasts success and closes the detail screen.
		click(detail, R.id.btn_dichan_head_titile);
		assertEquals("修改购房意向成功", lastToast());
		assertTrue(detail.isFinishing());

		// A fresh tab with the session still logged in reloads the list, so the detail opened from
		// it shows the text as the backend now holds it.
		CustomerMainActivity reloaded = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
		settle();
		assertEquals("想要三室，预算300万", text(tapRow(reloaded, 3), R.id.tv_yixiang_content));
	}

	/** The phone's contacts: 林八 (8) with one number, and 陈九 (9) with none. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A contact URI ends in the contact id; the one-row cursor gives that id a fixed
			// display name.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor contact = new MatrixCursor(new String[] { ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID });
				contact.addRow(new Object[] { uri.getLastPathSegment().equals("9") ? "陈九" : "林八", uri.getLastPathSegment() });
				return contact;
			}
			// Any other URI is treated as the phone-number query, which returns a number only for
			// contact 8, matched either in the selection text or as the first argument; every
			// other contact gets an empty cursor.
			MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
			if (selection.endsWith(" = 8") || args != null && args[0].equals("8")) {
				phones.addRow(new Object[] { "13911110008" });
			}
			return phones;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports that the provider loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The stub stores nothing: inserts return null, and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks the contact from the screen's report menu; returns the form it opens. */
	static ReportedCustomerActivity pickContact(Activity screen, String contact) {
		// Opens the report menu and taps its contacts entry; receiveResult then hands the contact
		// URI back as if the picker had returned OK, and the form the screen starts in response is
		// built and returned. It is package-visible so HouseDetailTest can reuse it.
		click(screen, R.id.baobeikehu);
		popup(R.id.tv_add_tongxunlu).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact)));
		return Robolectric.buildActivity(ReportedCustomerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	@Test
	public void c3_reportMenuReportsANewCustomerFromTheFormOrTheContacts() {
		CustomerMainActivity tab = tab("13800000001", "pass1001");
		click(tab, R.id.baobeikehu);
		popup(R.id.tv_baobei).performClick();
		Intent report = shadowOf(tab).getNextStartedActivity();
		assertEquals(ReportedCustomerActivity.class.getName(), report.getComponent().getClassName());
		ActivityController<ReportedCustomerActivity> controller = Robolectric.buildActivity(ReportedCustomerActivity.class, report).setup();
		ReportedCustomerActivity form = controller.get();
		// Validation runs name first, then phone; a toast names the first missing field.
		click(form, R.id.queding_btn);
		assertEquals("请输入客户姓名", lastToast());
		type(form, R.id.name_et, "冯九");
		click(form, R.id.queding_btn);
		assertEquals("请输入客户手机号", lastToast());
		type(form, R.id.phooe, "13911110009");
		click(form, R.id.queding_btn);
		assertEquals("报备成功", lastToast());
		assertTrue(form.isFinishing());
		// The newly reported customer heads the tab's list.
		assertEquals("冯九", rows(tab).get(0));
		controller.destroy();

		// Registers the stub under the contacts authority, so the app's contact queries resolve to
		// Contacts above.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		click(tab, R.id.baobeikehu);
		popup(R.id.tv_add_tongxunlu).performClick();
		Intent pick = shadowOf(tab).getNextStartedActivity();
		// The contacts entry starts a system pick rather than the form; the form is only started
		// once a contact comes back.
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(tab).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
		ReportedCustomerActivity fromContacts = Robolectric.buildActivity(ReportedCustomerActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();
		assertEquals("林八", text(fromContacts, R.id.name_et));
		assertEquals("13911110008", text(fromContacts, R.id.phooe));
		// a contact with no number after one with a number: the form gets no number
		assertEquals("", text(pickContact(tab, "9"), R.id.phooe));

		// The third menu entry opens BindStoreActivity, and the window's alpha is back to 1.0
		// after the menu has closed.
		click(tab, R.id.baobeikehu);
		popup(R.id.tv_bangding).performClick();
		assertEquals(BindStoreActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1.0f, tab.getWindow().getAttributes().alpha, 0);
	}

	@Test
	public void p8_bindStoreByItsCode() throws Exception {
		logIn();
		BindStoreActivity bind = Robolectric.buildActivity(BindStoreActivity.class).setup().get();
		// An empty code is refused before anything is sent.
		click(bind, R.id.commit);
		assertEquals("请输入新门店码", lastToast());
		type(bind, R.id.code_et, "XX9999");
		click(bind, R.id.commit);
		assertEquals("门店码输入错误", lastToast());
		// A valid store code binds the store; user 1's store field in the backend now holds "2".
		type(bind, R.id.code_et, "SH1002");
		click(bind, R.id.commit);
		assertEquals("绑定门店成功", lastToast());
		assertTrue(bind.isFinishing());
		assertEquals("2", backend.find("users", "id", "1").getString("store"));
	}
}
