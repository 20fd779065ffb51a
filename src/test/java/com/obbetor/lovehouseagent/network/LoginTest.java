/*
 * Checks HttpNetWork.userLogin against the seeded Backend. A wrong password leaves userId null and
 * puts the server's error text in loginErr. The right password then fills the user id, name,
 * phone, avatar and store fields.
 */
package com.obbetor.lovehouseagent.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

	@Test
	public void userLoginFillsTheSessionOrKeepsTheServersError() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		HttpNetWork.userLogin(activity, "13800000001", "wrong");
		settle();
		assertEquals("密码错误", ApplicationContext.loginErr);
		assertNull(ApplicationContext.userId);

		HttpNetWork.userLogin(activity, "13800000001", "pass1001");
		settle();
		assertEquals("1", ApplicationContext.userId);
		assertEquals("张三", ApplicationContext.userrealName);
		assertEquals("13800000001", ApplicationContext.userphone);
		assertEquals("https://www.house-agent.example/upload/head1.png", ApplicationContext.userimg);
		assertEquals("1", ApplicationContext.userstore);
		// broadcastCodes covers the whole test, so this pins the exact sequence that both attempts
		// produced, not only the last broadcast.
		assertEquals(java.util.Arrays.asList(4641, 1), broadcastCodes());
	}
}
