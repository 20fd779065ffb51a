/*
 * Drives the information tab under Robolectric: each test opens InformationActivity with its own
 * intent, lets pending work run through settle(), then reads what the category pages show. page()
 * finds a category's list by the catalog title on the pager's attached pages, and shown() flattens
 * a view tree into its visible texts, so a whole row can be compared as one string. Tab clicks
 * switch categories, and list taps open DichanZixunActivity. Praise and comment buttons write to
 * the backend's tables, which the tests then read back. The last test parses a news object
 * directly.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.EsTrandsAdapter;
import com.obbetor.lovehouseagent.adpter.EstateAdapter;
import com.obbetor.lovehouseagent.adpter.EstateLoveAdapter;
import com.obbetor.lovehouseagent.bean.NewList;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InformationActivityTest extends AppTest {

	/** The 资讯 tab as MainActivity's TabHost starts it, with every category loaded. */
	private InformationActivity open() {
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)).setup().get();
		// settle() runs before returning, so every test starts from pages the loaded categories
		// have already filled.
		settle();
		return activity;
	}

	/** The list of the shown category page named so. */
	private static ListView page(InformationActivity activity, String name) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		// Only pages the ViewPager currently holds as children are searched, so a category whose
		// page is not attached is reported as missing by the AssertionError below.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (((TextView) page.findViewById(R.id.catalog)).getText().toString().equals(name)) {
				return (ListView) page.findViewById(R.id.information_list);
			}
		}
		throw new AssertionError("no page " + name);
	}

	/** The texts a view shows, visible ones only, in order. */
	private static String shown(View view) {
		// Invisible and gone views add nothing, and neither do their children. Each TextView,
		// including buttons and edit fields, adds its trimmed text and a "|", so an empty one adds
		// just "|"; a title "A" over content "B" reads "A|B|". Any other view that is not a
		// ViewGroup, such as an image, adds nothing, because the loop condition fails at once.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().trim() + "|";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(shown(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	@Test
	public void i1_eachCategoryListedAndTabsSwitchLists() {
		InformationActivity activity = open();
		ListView list = page(activity, "地产资讯");
		assertTrue(list.getAdapter() instanceof EstateAdapter);
		assertEquals("公积金贷款额度上调|首套房公积金贷款最高额度上调。|五月上海新房成交回暖|五月上海新建商品住宅成交面积环比上涨。|", shown(list));
		// setSelection(2) scrolls the list so its third row is laid out; shown() reads only child
		// views, so a row not yet on screen would be missing without it.
		list.setSelection(2);
		settle();
		assertTrue(shown(list).endsWith("|二手房带看量创新高|北京二手房带看量连续三周上升。|"));

		activity.findViewById(R.id.tab_2).performClick();
		settle();
		list = page(activity, "楼盘动态");
		assertTrue(list.getAdapter() instanceof EsTrandsAdapter);
		// The message argument is the flattened text itself, so a failing prefix check prints what
		// the row really showed.
		assertTrue(shown(list), shown(list).startsWith("||2015-06-06 10:00:00|上海|滨江花园三房样板间本周末开放。||李四|赞|李四：|样板间很漂亮||发送|"));
		list.setSelection(1);
		settle();
		assertTrue(shown(list).contains("梧桐雅苑加推5、6号楼"));

		activity.findViewById(R.id.tab_3).performClick();
		settle();
		list = page(activity, "爱团宝典");
		assertTrue(list.getAdapter() instanceof EstateLoveAdapter);
		assertTrue(shown(list).startsWith("如何提高报备成功率|信息准确、及时跟进。|带看前要做的三件事|"));
		list.setSelection(2);
		settle();
		assertTrue(shown(list).contains("佣金结算流程"));

		// the six sectors follow 地产资讯 under the first tab
		activity.findViewById(R.id.tab_1).performClick();
		// sectors and firsts are parallel: page i + 1 of the pager (page 0 being 地产资讯) must be
		// titled sectors[i], and its list must start with firsts[i]. For i = 4 that is page 5,
		// 写字楼, beginning 陆家嘴中心写字楼租金稳中有升.
		String[] sectors = { "城市综合体", "文旅地产", "专业市场", "电商产业园", "写字楼", "海外地产" };
		String[] firsts = { "春申商业广场开业在即", "古镇文旅小镇启幕", "建材市场升级改造", "电商产业园二期招商", "陆家嘴中心写字楼租金稳中有升", "海外置业热度不减" };
		for (int i = 0; i < sectors.length; i++) {
			((ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(i + 1);
			settle();
			assertTrue(sectors[i], shown(page(activity, sectors[i])).startsWith(firsts[i] + "|"));
		}
		// Back on the first tab, its label must have exactly this ARGB text color, and the second
		// tab's cursor must be hidden.
		assertEquals(0xFFFE7200, ((TextView) activity.findViewById(R.id.tab_1)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cursor2).getVisibility());
	}

	/** The detail screen the activity started, opened with that intent, showing header|name|content|. */
	private String detail(InformationActivity activity) {
		// Takes the next intent the activity started, checks that it targets DichanZixunActivity,
		// and builds that screen from the very same intent, so what the detail shows follows from
		// what the list put into it. The picture must have a drawable once settled.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DichanZixunActivity.class.getName(), next.getComponent().getClassName());
		DichanZixunActivity detail = Robolectric.buildActivity(DichanZixunActivity.class, next).setup().get();
		settle();
		assertNotNull(((ImageView) detail.findViewById(R.id.iv_dichan_pic)).getDrawable());
		return shown(detail.findViewById(R.id.tv_dichan_head_titile)) + shown(detail.findViewById(R.id.tv_dichan_title))
				+ shown(detail.findViewById(R.id.tv_dichan_contnet));
	}

	@Test
	public void i2_tappingNewsOpensItsDetailWithTitle() {
		InformationActivity activity = open();
		ListView list = page(activity, "地产资讯");
		// performItemClick takes the row view, its position and its id; position 1 is the second
		// news item, whose title and content the detail must show under the 地产资讯 header.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("地产资讯|五月上海新房成交回暖|五月上海新建商品住宅成交面积环比上涨。|", detail(activity));

		activity.findViewById(R.id.tab_3).performClick();
		settle();
		list = page(activity, "爱团宝典");
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("爱团宝典|如何提高报备成功率|信息准确、及时跟进。|", detail(activity));

		activity.findViewById(R.id.tab_2).performClick();
		settle();
		// Project news rows open their detail through the row's ll_content view rather than
		// through a list item click.
		page(activity, "楼盘动态").getChildAt(0).findViewById(R.id.ll_content).performClick();
		assertEquals("楼盘动态|滨江花园样板间开放|滨江花园三房样板间本周末开放。|", detail(activity));
	}

	@Test
	public void i3_praiseAndCommentProjectNews() {
		InformationActivity activity = open();
		activity.findViewById(R.id.tab_2).performClick();
		settle();
		View row = page(activity, "楼盘动态").getChildAt(0);
		// Before login the praise is refused with a toast, and news_praise keeps only its single
		// seeded row.
		row.findViewById(R.id.person_judge_type_img).performClick();
		assertEquals("您还没登录呢", lastToast());
		assertEquals(1, backend.table("news_praise").length());

		// Logging in as agent 1 (张三) lets the same row's praise go through. The row is then looked
		// up again, because the list may have rebuilt its children after the change.
		HttpNetWork.userLogin(activity, "13800000001", "pass1001");
		settle();
		row.findViewById(R.id.person_judge_type_img).performClick();
		settle();
		assertEquals("点赞成功", lastToast());
		row = page(activity, "楼盘动态").getChildAt(0);
		assertEquals("张三,李四", ((TextView) row.findViewById(R.id.person_names_text)).getText().toString());
		// A second praise by the same agent is refused.
		row.findViewById(R.id.person_judge_type_img).performClick();
		settle();
		assertEquals("您已经赞过了", lastToast());

		((EditText) row.findViewById(R.id.person_judge_content_edt)).setText("周末带客户来看");
		// Sending the typed comment adds it as the row's last comment, giving two in list_comment.
		// The stored row at index 1 carries uid "1", the logged-in agent's id.
		row.findViewById(R.id.fasong).performClick();
		settle();
		assertEquals("评论成功", lastToast());
		row = page(activity, "楼盘动态").getChildAt(0);
		assertTrue(shown(row).endsWith("|张三：|周末带客户来看||发送|"));
		assertEquals(2, ((ListView) row.findViewById(R.id.list_comment)).getCount());
		assertEquals("1", backend.table("news_comments").optJSONObject(1).optString("uid"));

		// the news (seed id 12) is withdrawn meanwhile: the server's error gives 5171
		backend.table("news").remove(11);
		((EditText) row.findViewById(R.id.person_judge_content_edt)).setText("还在吗");
		// With the news removed, the send fails and the comment table still has two rows, so
		// nothing was stored for the failed attempt.
		row.findViewById(R.id.fasong).performClick();
		settle();
		assertEquals("评论失败", lastToast());
		assertEquals(2, backend.table("news_comments").length());
	}

	@Test
	public void newsWhosePraiseAndCommentListsAreNullStillParses() throws Exception {
		// JSON nulls for praise and comment must still yield empty lists, not null ones; the sum
		// below would throw if either were null.
		NewList news = NewList.createFromJson(new JSONObject("{\"id\":\"7\",\"name\":\"新盘开售\",\"praise\":null,\"comment\":null}"));
		assertEquals("新盘开售", news.name);
		assertEquals(0, news.praiseList.size() + news.commentList.size());
	}
}
