/*
 * Robolectric tests for the agent screens (credit, points, messages, commissioner rating, feedback
 * and share), run against the seeded Backend. Each test logs in through AppTest, sometimes fires
 * the request that AgentActivity would, and starts the screen with start so its own requests have
 * settled. It then reads texts and adapter rows and checks the Backend's tables for what was
 * written. The helpers build rows straight from the adapter, so rows beyond the visible area count
 * too.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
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
import com.obbetor.lovehouseagent.network.HttpAgentWork;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The Agent tab's screens, each started as AgentActivity starts it, with agent 1 logged in. */
public class AgentScreensTest extends AppTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * The row is built fresh with no convert view, so it reflects the adapter's data at the time
	 * of the call, even after a change.
	 */
	private static View row(Activity activity, int list, int position) {
		ListView listView = (ListView) activity.findViewById(list);
		return listView.getAdapter().getView(position, null, listView);
	}

	private static int count(Activity activity, int list) {
		return ((ListView) activity.findViewById(list)).getAdapter().getCount();
	}

	@Test
	public void g3_creditShowsCountsPercentagesLevelAndReviews() {
		Activity host = logIn();
		// Settling before start means this answer is already in before the screen is built.
		HttpAgentWork.selectGrade(host, ApplicationContext.userId); // as AgentActivity does on open
		settle();
		MyCreditActivity credit = start(MyCreditActivity.class);
		assertEquals("15", text(credit.getWindow().getDecorView(), R.id.zongping));
		// With 15 reviews, the three percentages fit 8, 4 and 3 of them rounded to whole numbers:
		// 8/15 is 53.3, 4/15 is 26.7 and 3/15 is 20.
		assertEquals("53%", text(credit.getWindow().getDecorView(), R.id.haoping));
		assertEquals("27%", text(credit.getWindow().getDecorView(), R.id.zhongping));
		assertEquals("20%", text(credit.getWindow().getDecorView(), R.id.chaping));
		assertEquals(View.VISIBLE, credit.findViewById(R.id.dengji3).getVisibility()); // 8 good → 16
		assertEquals(View.INVISIBLE, credit.findViewById(R.id.dengji2).getVisibility());
		assertEquals(15, count(credit, R.id.xinyongzhi_listview));
		View newest = row(credit, R.id.xinyongzhi_listview, 0);
		assertEquals("孙丽 2015-06-22 16:00:00 好评 陆家嘴中心", text(newest, R.id.name1) + " " + text(newest, R.id.time)
				+ " " + text(newest, R.id.pjia) + " " + text(newest, R.id.name2));

		credit.findViewById(R.id.rule).performClick();
		assertEquals(MyCreditRuleActivity.class.getName(),
				shadowOf(credit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "de-rDE") // a device whose numbers have a decimal comma
	public void g3_creditShowsItsPercentagesOnADeviceWithADecimalComma() {
		g3_creditShowsCountsPercentagesLevelAndReviews();
	}

	@Test
	public void g4_pointsTotalAndHistoryNewestFirstAndTheRules() {
		logIn();
		MyXinYongActivity points = start(MyXinYongActivity.class);
		assertEquals("120", text(points.getWindow().getDecorView(), R.id.seller_socer_total_text));
		assertEquals(8, count(points, R.id.seller_score_list));
		View newest = row(points, R.id.seller_score_list, 0);
		assertEquals("客户带看 10 2015-06-20 10:45:00",
				text(newest, R.id.content) + " " + text(newest, R.id.count) + " " + text(newest, R.id.time));
		// Row 7 is the last of 8, so this checks the newest-first order from the oldest end.
		assertEquals("注册奖励 20", text(row(points, R.id.seller_score_list, 7), R.id.content) + " "
				+ text(row(points, R.id.seller_score_list, 7), R.id.count));

		points.findViewById(R.id.rule_btn).performClick();
		Intent next = shadowOf(points).getNextStartedActivity();
		assertEquals(MyXinYongRuleActivity.class.getName(), next.getComponent().getClassName());
		MyXinYongRuleActivity rules = Robolectric.buildActivity(MyXinYongRuleActivity.class, next).setup().get();
		settle();
		assertEquals(7, count(rules, R.id.list_view));
		assertEquals("兑换鲜花 -10", text(row(rules, R.id.list_view, 5), R.id.name) + " "
				+ text(row(rules, R.id.list_view, 5), R.id.jifen));
	}

	@Test
	public void g4_pointsOfTheSameTimeKeepTheOrderTheServerListsThemIn() throws Exception {
		// Giving record 6 the same timestamp as the newest entry creates a tie in the sort. The
		// expected order has 报备客户 above 客户带看.
		backend.find("points", "id", "6").put("createTime", "2015-06-20 10:45:00"); // 报备客户, as new as 客户带看
		Activity host = logIn();
		HttpAgentWork.selectJiFen(host, ApplicationContext.userId); // as AgentActivity does on open
		settle();
		MyXinYongActivity points = start(MyXinYongActivity.class);
		assertEquals("报备客户 客户带看", text(row(points, R.id.seller_score_list, 0), R.id.content) + " "
				+ text(row(points, R.id.seller_score_list, 1), R.id.content));
	}

	@Test
	public void g5_messagesListedAndAMarkIsKept() throws Exception {
		logIn();
		MyMessageActivity messages = start(MyMessageActivity.class);
		assertEquals(3, count(messages, R.id.commomlistview));
		View second = row(messages, R.id.commomlistview, 1);
		assertEquals("佣金到账", text(second, R.id.title));
		// The color is captured before the click, so the check compares against it and does not
		// depend on exact color values.
		int unmarked = ((TextView) second.findViewById(R.id.title)).getCurrentTextColor();

		ListView list = (ListView) messages.findViewById(R.id.commomlistview);
		// The old row view only triggers the click. The color after marking is read from a newly
		// built row.
		list.performItemClick(second, 1, 1);
		settle();
		assertEquals("0", backend.find("messages", "title", "佣金到账").getString("status"));
		int marked = ((TextView) row(messages, R.id.commomlistview, 1).findViewById(R.id.title)).getCurrentTextColor();
		assertTrue(marked != unmarked);

		// A fresh screen instance shows the same marked color, so the mark outlives the first
		// screen. Row 0 was never clicked and keeps the unmarked color.
		MyMessageActivity again = start(MyMessageActivity.class);
		assertEquals(marked, ((TextView) row(again, R.id.commomlistview, 1).findViewById(R.id.title)).getCurrentTextColor());
		assertEquals(unmarked, ((TextView) row(again, R.id.commomlistview, 0).findViewById(R.id.title)).getCurrentTextColor());
	}

	@Test
	public void g6_commissionersOfTheCityRatedAndFlowersOrEggsBoughtWithPoints() throws Exception {
		logIn();
		// Must be set before start, which creates the screen and settles its first requests.
		ApplicationContext.myLocation = "上海"; // the city chosen on the Home tab
		SayCommissActivity say = start(SayCommissActivity.class);
		assertEquals(2, count(say, R.id.houseList));
		View panel = say.findViewById(R.id.personMessage);
		assertEquals("陈晓 鲜花 12", text(panel, R.id.name) + " " + text(panel, R.id.hua));
		ListView list = (ListView) say.findViewById(R.id.houseList);
		// The item click refills the personMessage panel without a request to wait for, so no
		// settle is needed before reading it.
		list.performItemClick(row(say, R.id.houseList, 1), 1, 1);
		assertEquals("刘洋 鸡蛋 0", text(panel, R.id.name) + " " + text(panel, R.id.egg));

		// One exchange costs 10 points: the total later drops from 120 to 110, the panel's egg
		// count rises from 0 to 1, and the server stores new values for both the commissioner's
		// egg and the user's yflowers.
		say.findViewById(R.id.dalian_btn).performClick();
		say.findViewById(R.id.duihuaxianhua).performClick();
		settle();
		assertEquals("鸡蛋 1", text(panel, R.id.egg));
		assertEquals("我的鸡蛋 1 我的鲜花 7", text(say.getWindow().getDecorView(), R.id.egg2) + " "
				+ text(say.getWindow().getDecorView(), R.id.hua2));
		assertEquals("1", backend.find("commissioners", "employee", "102").getString("egg"));
		assertEquals("7", backend.find("users", "id", "1").getString("yflowers"));

		// A new screen instance still shows 1 egg, so the count was stored and is not only the
		// first panel's text.
		SayCommissActivity again = start(SayCommissActivity.class);
		list = (ListView) again.findViewById(R.id.houseList);
		list.performItemClick(row(again, R.id.houseList, 1), 1, 1);
		assertEquals("鸡蛋 1", text(again.findViewById(R.id.personMessage), R.id.egg));
		MyXinYongActivity points = start(MyXinYongActivity.class);
		assertEquals("110", text(points.getWindow().getDecorView(), R.id.seller_socer_total_text));
		assertEquals("兑换鲜花 -10", text(row(points, R.id.seller_score_list, 0), R.id.content) + " "
				+ text(row(points, R.id.seller_score_list, 0), R.id.count));
	}

	@Test
	public void g7_feedbackIsSentAndSaidSoAndEmptyGetsItsMessage() throws Exception {
		logIn();
		SuggesstionActivity suggest = start(SuggesstionActivity.class);
		// Checking the table as well as the toast shows that the empty case never writes feedback.
		suggest.findViewById(R.id.commit).performClick();
		settle();
		assertEquals("请输入您的意见", lastToast());
		assertEquals(0, backend.table("feedback").length());

		((EditText) suggest.findViewById(R.id.ied)).setText("希望增加楼盘筛选");
		suggest.findViewById(R.id.commit).performClick();
		settle();
		assertEquals("反馈成功，谢谢您的意见", lastToast());
		assertTrue(suggest.isFinishing());
		assertEquals("1 希望增加楼盘筛选", backend.table("feedback").getJSONObject(0).getString("agent") + " "
				+ backend.table("feedback").getJSONObject(0).getString("content"));
	}

	@Test
	public void g9_shareHandsTheTextAndUrlToTheChooser() {
		// No login here; the share screen works without a session.
		NewIntegralActivity share = start(NewIntegralActivity.class);
		share.findViewById(R.id.zhuanjifen_fenxiang).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the intent it offers in EXTRA_INTENT, which is where the shared text
		// sits.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我是分享文本 http://sharesdk.cn", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
