/*
 * Exercises the profile change screens and the city list, each opened on its own with the intent
 * its caller uses. Tests log in through login(), which does what the login form does: it stores
 * the phone and password in ApplicationContext, then calls HttpNetWork.userLogin. Each test then
 * types into a screen, clicks its confirm control, and checks the toast, whether the screen
 * finished, and the result it handed back. Logging in again afterwards reloads the session, so a
 * value still present then is one the server kept rather than one only set in memory.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The screens MySelfInfoActivity and HomePageActivity start, each as its caller starts it. */
public class ProfileTest extends AppTest {

	/** Logs in as the login screens do: the form's phone and password kept, then user/login. */
	private static void login(String phone, String pwd) throws Exception {
		// The session is cleared first, so values left by an earlier login cannot pass for ones
		// this login loaded.
		clearSession();
		ApplicationContext.userPhoneId = phone;
		ApplicationContext.userPassword = pwd;
		// userLogin needs an Activity; a bare one built here is enough, since no app screen is
		// under test at this point.
		HttpNetWork.userLogin(Robolectric.buildActivity(Activity.class).setup().get(), phone, pwd);
		settle();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void p2_changeNameIsKeptAndHandedBack() throws Exception {
		login("13800000001", "pass1001");
		ChangeNameActivity a = open(ChangeNameActivity.class);
		assertEquals("张三", ((EditText) a.findViewById(R.id.change_nicname_text)).getText().toString());
		// A single space counts as no name: the confirm is refused and the screen stays open.
		type(a, R.id.change_nicname_text, " ");
		click(a, R.id.change_nicname_confrim_text);
		assertEquals("请输入姓名", lastToast());
		assertFalse(a.isFinishing());

		type(a, R.id.change_nicname_text, "张小三");
		click(a, R.id.change_nicname_confrim_text);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("张小三", shadowOf(a).getResultIntent().getStringExtra("result"));
		assertEquals("张小三", ApplicationContext.userrealName);
		// The second login must still give 张小三, which shows the name reached the server.
		login("13800000001", "pass1001");
		assertEquals("张小三", ApplicationContext.userrealName);
	}

	@Test
	public void p3_changeSexIsKeptAndHandedBack() throws Exception {
		login("13800000001", "pass1001");
		ChangeSexActivity a = open(ChangeSexActivity.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.man_img).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.woman_img).getVisibility());

		// The result code here is 11 rather than RESULT_OK. The screen hands back the label 女,
		// while the session keeps female.
		click(a, R.id.sex_woman);
		assertTrue(a.isFinishing());
		assertEquals(11, shadowOf(a).getResultCode());
		assertEquals("女", shadowOf(a).getResultIntent().getStringExtra("sex"));
		assertEquals("female", ApplicationContext.usersex);
		login("13800000001", "pass1001");
		assertEquals("female", ApplicationContext.usersex);
	}

	/** Types the phone, asks for its SMS code, types the code the stand-in logged and submits. */
	private static void bindPhone(Activity a, final String phone) {
		// The SMS code arrives asynchronously, so await() polls until smsCode(phone) returns one
		// before it is typed.
		type(a, R.id.change_person_phone_text, phone);
		a.findViewById(R.id.getcode).performClick();
		await(() -> smsCode(phone) != null);
		type(a, R.id.change_phone_code_text, smsCode(phone));
		click(a, R.id.bindingtel_submit);
	}

	@Test
	public void p4_changePhoneWithSmsCodeRefusesAnotherAgentsPhone() throws Exception {
		login("13800000001", "pass1001");
		ChangePhoneActivity a = open(ChangePhoneActivity.class);
		click(a, R.id.bindingtel_submit);
		assertEquals("手机号或验证码不能为空", lastToast());
		// 13800000002 already belongs to another agent, so the binding is refused and the screen
		// stays open.
		bindPhone(a, "13800000002");
		assertEquals("该手机号已被使用", lastToast());
		assertFalse(a.isFinishing());

		bindPhone(a, "13900000009");
		assertTrue(a.isFinishing());
		assertEquals(11, shadowOf(a).getResultCode());
		assertEquals("13900000009", shadowOf(a).getResultIntent().getStringExtra("phone"));
		assertEquals("13900000009", ApplicationContext.userPhoneId);
		// Logging in with the new phone succeeds as the same agent, 张三, with the new number as
		// userphone.
		login("13900000009", "pass1001");
		assertEquals("13900000009", ApplicationContext.userphone);
		assertEquals("张三", ApplicationContext.userrealName);
	}

	@Test
	public void p5_changePasswordChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
		login("13800000001", "pass1001");
		ChangePassWordActivity a = open(ChangePassWordActivity.class);
		click(a, R.id.change_pas_text);
		assertEquals("原密码或新密码不能为空", lastToast());
		type(a, R.id.oldpsw, "nope");
		type(a, R.id.newpsw, "newpass1");
		click(a, R.id.change_pas_text);
		assertEquals("原密码错误", lastToast());
		assertFalse(a.isFinishing());

		// The new-password field still holds newpass1 from the failed attempt, so only the old
		// password needs retyping.
		type(a, R.id.oldpsw, "pass1001");
		click(a, R.id.change_pas_text);
		assertTrue(a.isFinishing());
		assertEquals("newpass1", ApplicationContext.userPassword);
		// The old password no longer works: the login leaves userId null and records 密码错误 in
		// loginErr.
		login("13800000001", "pass1001");
		assertNull(ApplicationContext.userId);
		assertEquals("密码错误", ApplicationContext.loginErr);
		login("13800000001", "newpass1");
		assertEquals("1", ApplicationContext.userId);
	}

	@Test
	public void p6_serviceDeclarationIsKept() throws Exception {
		login("13800000001", "pass1001");
		ServiceSayActivity a = open(ServiceSayActivity.class);
		assertEquals("真诚服务每一位客户", ((EditText) a.findViewById(R.id.change_service_content_edt)).getText().toString());
		// An empty declaration is refused with its own toast before anything is saved.
		type(a, R.id.change_service_content_edt, "");
		click(a, R.id.change_service_confrim_text);
		assertEquals("请输入服务宣言", lastToast());

		type(a, R.id.change_service_content_edt, "有问必答");
		click(a, R.id.change_service_confrim_text);
		assertTrue(a.isFinishing());
		login("13800000001", "pass1001");
		assertEquals("有问必答", ApplicationContext.userdeclare);
	}

	@Test
	public void h3_cityListSetsTheCityAndReturnsToTheTabs() {
		// The myLocation value set before opening is what the screen shows as the current city.
		ApplicationContext.myLocation = "上海";
		CityListActivity a = open(CityListActivity.class);
		settle();
		assertEquals("上海", ((TextView) a.findViewById(R.id.location_city_text)).getText().toString());
		ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
		// The adapter has two cities. getView with a null convertView builds row 1 afresh, and
		// that row must read 北京.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("北京", ((TextView) row.findViewById(R.id.tv_city_list_pop)).getText().toString());

		// Picking 北京 stores it as myLocation, starts MainActivity by class name and finishes the
		// list.
		shadowOf(list).performItemClick(1);
		assertEquals("北京", ApplicationContext.myLocation);
		assertEquals("com.obbetor.lovehouseagent.ui.MainActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
