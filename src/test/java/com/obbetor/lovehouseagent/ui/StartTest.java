/*
 * Drives the app from the launcher: MainActivity's tabs, login and logout, the Agent dashboard,
 * Home's carousel and featured list, and the profile with its change screens and avatar. Every
 * screen goes through open(), which records its controller in opened so closeScreens() can pause,
 * stop and destroy it after the test, in reverse order of opening. Starts are followed through
 * next(), which takes the application's next started intent, checks its class and opens that
 * screen from it. So each start a test triggers must be consumed in order, or the next check sees
 * the wrong one. logIn() chains these steps through the Agent tab to the tab host shown after
 * login.
 */
package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The start: the tabs from the launcher, logging in and out, the Home and Agent tabs, the profile. */
public class StartTest extends AppTest {

	/** Every screen a test opened, closed after it as leaving the app closes them. */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@After
	public void closeScreens() {
		// Walking backwards destroys later screens before the ones opened earlier. clear() leaves
		// the static list empty for the next test, which also lets a test call this method
		// directly.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() drives the activity through creation to resumed. The controller is recorded
		// before settle(), so a failure while settling still leaves the screen to be closed.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		settle();
		return controller.get();
	}

	private static TabActivity launch() {
		// A null intent opens MainActivity as the launcher does, with no extras.
		return open(MainActivity.class, null);
	}

	/** Checks the tab's radio button as a user taps it and returns the tab's screen. */
	private static Activity tab(TabActivity host, int radio) {
		((RadioButton) host.findViewById(radio)).performClick();
		// settle() lets the tab's screen finish loading before getCurrentActivity() returns it.
		settle();
		return host.getCurrentActivity();
	}

	/** The screen the app started last, built from the intent it was started with. */
	private static <T extends Activity> T next(Class<T> screen) {
		// The application's shadow records starts made by every screen, so this picks up a start
		// whichever activity made it. The assertion fails if the oldest unread start is for
		// another screen.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Logs in from the Agent tab's login button; returns the tab host the login opens. */
	private static TabActivity logIn(String phone, String pwd) {
		// The login button sits on the Agent tab (radio_button3) of a freshly launched tab host.
		click(tab(launch(), R.id.radio_button3), R.id.btn_login);
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.phone, phone);
		type(login, R.id.password, pwd);
		click(login, R.id.login_text);
		// A successful login starts AfterLoginActivity, a second tab host, which is what this
		// returns.
		return next(AfterLoginActivity.class);
	}

	@Test
	public void s1_launcherOpensOnHomeAndEachRadioButtonShowsItsTab() {
		TabActivity main = launch();
		assertTrue(main.getCurrentActivity() instanceof HomePageActivity);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_button0)).isChecked());
		assertTrue(tab(main, R.id.radio_button1) instanceof InformationActivity);
		assertTrue(tab(main, R.id.radio_button2) instanceof CustomerMainActivity);
		Activity agent = tab(main, R.id.radio_button3);
		assertTrue(agent instanceof AgentActivity);
		// isShown() also checks ancestors, so once Home is selected the Agent tab's login button
		// counts as hidden even though its own visibility is unchanged.
		assertTrue(agent.findViewById(R.id.btn_login).isShown());
		assertTrue(tab(main, R.id.radio_button0) instanceof HomePageActivity);
		assertFalse(agent.findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void a1_loginOpensTheAgentTabWithTheAgentAndRefusesWrongOrEmptyInput() {
		click(tab(launch(), R.id.radio_button3), R.id.btn_login);
		LoginActivity login = next(LoginActivity.class);
		// Checks run in order: an empty phone is refused first, then an empty password, then a
		// wrong one. The wrong password leaves userId null and the screen open.
		click(login, R.id.login_text);
		assertEquals("请输入手机号", lastToast());
		type(login, R.id.phone, "13800000001");
		click(login, R.id.login_text);
		assertEquals("请输入密码", lastToast());
		type(login, R.id.password, "wrong");
		click(login, R.id.login_text);
		assertEquals("密码错误", lastToast());
		assertNull(ApplicationContext.userId);
		assertFalse(login.isFinishing());

		type(login, R.id.password, "pass1001");
		click(login, R.id.login_text);
		assertTrue(login.isFinishing());
		// The tab host after login opens on the Agent tab, showing the agent's name.
		TabActivity after = next(AfterLoginActivity.class);
		Activity agent = after.getCurrentActivity();
		assertTrue(agent instanceof AgentActivity);
		assertEquals("张三", text(agent, R.id.user_name));
		// the Home button works straight away (it was left checked while the Agent tab showed)
		assertTrue(tab(after, R.id.radio_button0) instanceof HomePageActivity);
	}

	/** Opens the profile from the Agent tab of the tab host the login opened. */
	private static MySelfInfoActivity profile(TabActivity after) {
		// personMessage on the Agent tab starts the profile screen.
		click(after.getCurrentActivity(), R.id.personMessage);
		MySelfInfoActivity profile = next(MySelfInfoActivity.class);
		// Each call removes one recorded start-for-result. The empty loop therefore discards those
		// made while the profile opened, so later assertions see only new ones.
		while (shadowOf(profile).getNextStartedActivityForResult() != null) {
			// only what the profile starts from here on is looked at
		}
		return profile;
	}

	@Test
	public void a5_logoutClearsTheSessionAndReopensTheLauncher() {
		MySelfInfoActivity profile = profile(logIn("13800000001", "pass1001"));
		// Logging out clears the session fields, finishes the profile and starts MainActivity,
		// whose Agent tab offers the login button again.
		click(profile, R.id.user_out);
		assertNull(ApplicationContext.userId);
		assertNull(ApplicationContext.userrealName);
		assertTrue(profile.isFinishing());
		TabActivity main = next(MainActivity.class);
		assertTrue(tab(main, R.id.radio_button3).findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void g1_dashboardShowsTheAgentAndTheStoreBoundLast() {
		Activity agent = logIn("13800000001", "pass1001").getCurrentActivity();
		// Values come from agent 1's records: points, credit, store name and address, name and
		// unpaid commission. The header image must have a drawable.
		assertEquals("120", text(agent, R.id.jifen_tv));
		assertEquals("16", text(agent, R.id.xinyongzhi)); // 8 good reviews, 2 each
		assertEquals("安家房产张杨路店", text(agent, R.id.user_store));
		assertEquals("上海浦东新区张杨路500号", text(agent, R.id.user_gongsi_name));
		assertEquals("张三", text(agent, R.id.user_name));
		assertEquals("156000", text(agent, R.id.yongjin_tv)); // agent 1's unpaid commission
		assertTrue(((ImageView) agent.findViewById(R.id.user_header)).getDrawable() != null);

		// binding another store shows it at the next login, not the first store ever loaded
		MySelfInfoActivity profile = profile((TabActivity) agent.getParent());
		// Store code SH1002 is bound from the profile. The commit's own result is not checked,
		// only what the next login shows.
		click(profile, R.id.person_modifyshop);
		BindStoreActivity bind = next(BindStoreActivity.class);
		type(bind, R.id.code_et, "SH1002");
		click(bind, R.id.commit);
		click(profile, R.id.user_out);
		// The MainActivity started by logging out is consumed here, so the login below finds its
		// own LoginActivity start next.
		next(MainActivity.class);
		agent = logIn("13800000001", "pass1001").getCurrentActivity();
		assertEquals("安家房产徐家汇店", text(agent, R.id.user_store));
	}

	@Test
	public void g1_dashboardOfAnAgentWhoseStoreIsGoneShowsNoStore() {
		// Removing the first store row leaves agent 1 with no store, so both store fields read 暂无
		// while the name still loads.
		backend.table("stores").remove(0); // agent 1's store, closed since
		Activity agent = logIn("13800000001", "pass1001").getCurrentActivity();
		assertEquals("暂无", text(agent, R.id.user_store));
		assertEquals("暂无", text(agent, R.id.user_gongsi_name));
		assertEquals("张三", text(agent, R.id.user_name));
	}

	@Test
	public void g1_loggedOutShowsTheLoginButtonAndRefusesEntriesNeedingLogin() {
		Activity agent = tab(launch(), R.id.radio_button3);
		assertTrue(agent.findViewById(R.id.btn_login).isShown());
		assertFalse(agent.findViewById(R.id.personMessage).isShown());
		// Each entry that needs a session is refused with the same toast, and the null check shows
		// no screen was started for it.
		for (int entry : new int[] {R.id.seller_yongji, R.id.personMessage, R.id.seller_loupan, R.id.seller_paipai,
				R.id.seller_zhuanjifen}) {
			click(agent, entry);
			assertEquals("您还没有登录~", lastToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}

	@Test
	public void g8_g9_b1_agentTabOpensGarrisonedProjectsAuctionsAndEarningPoints() {
		Activity agent = logIn("13800000001", "pass1001").getCurrentActivity();
		// started() takes the next recorded start, so each click is checked before the next one is
		// made.
		click(agent, R.id.seller_loupan);
		assertEquals(GarrisonHouseActivity.class.getName(), started());
		click(agent, R.id.seller_paipai);
		assertEquals(BiddingActivity.class.getName(), started());
		click(agent, R.id.seller_zhuanjifen);
		assertEquals(NewIntegralActivity.class.getName(), started());
	}

	private static String started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void p1_profileShowsAvatarNameSexAndPhone() {
		// Agent 2 is a different account, so the name, sex and phone here come from that login
		// rather than from agent 1's.
		MySelfInfoActivity profile = profile(logIn("13800000002", "pass2002"));
		assertEquals("李四", text(profile, R.id.personname));
		assertEquals("女", text(profile, R.id.personsex));
		assertEquals("13800000002", text(profile, R.id.personmodifytel));
		assertTrue(((ImageView) profile.findViewById(R.id.touxiang)).getDrawable() != null);
	}

	/** Taps the entry and hands the screen's result back as the change screen would. */
	private static void change(MySelfInfoActivity profile, int entry, Class<?> screen, int code, int result,
			Intent data) {
		// The entry must start the change screen for a result with the given request code.
		// receiveResult then delivers the result and data to onActivityResult, as if that screen
		// had finished.
		click(profile, entry);
		ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(code, started.requestCode);
		shadowOf(profile).receiveResult(started.intent, result, data);
	}

	@Test
	public void p2to6_profileOpensTheChangeScreensAndShowsWhatTheyHandBack() {
		MySelfInfoActivity profile = profile(logIn("13800000001", "pass1001"));
		// Name uses request 15 with RESULT_OK and extra result. Sex and phone use 16 and 17 with
		// result code 11 and extras sex and phone.
		change(profile, R.id.person_name, ChangeNameActivity.class, 15, Activity.RESULT_OK,
				new Intent().putExtra("result", "张小三"));
		assertEquals("张小三", text(profile, R.id.personname));
		change(profile, R.id.person_sex, ChangeSexActivity.class, 16, 11, new Intent().putExtra("sex", "女"));
		assertEquals("女", text(profile, R.id.personsex));
		change(profile, R.id.person_modifytel, ChangePhoneActivity.class, 17, 11,
				new Intent().putExtra("phone", "13900000009"));
		assertEquals("13900000009", text(profile, R.id.personmodifytel));
		// A cancelled phone change with no data leaves the number shown before.
		change(profile, R.id.person_modifytel, ChangePhoneActivity.class, 17, Activity.RESULT_CANCELED, null);
		assertEquals("13900000009", text(profile, R.id.personmodifytel));
		// The service and password entries are checked only for the screen they start.
		click(profile, R.id.person_service);
		assertEquals(ServiceSayActivity.class.getName(), started());
		click(profile, R.id.person_midfypassword);
		assertEquals(ChangePassWordActivity.class.getName(), started());
	}

	/** Picks the popup's choice and returns what the profile started for it. */
	private static ShadowActivity.IntentForResult choose(MySelfInfoActivity profile, int choice) {
		// Tapping the avatar shows a popup; the chosen button must dismiss it before the profile's
		// start is returned.
		click(profile, R.id.touxiang);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(choice).performClick();
		assertFalse(popup.isShowing());
		return shadowOf(profile).getNextStartedActivityForResult();
	}

	@Test
	public void p7_changeAvatarCropsUploadsAndShowsTheNewPicture() throws Exception {
		// the device's SD card is mounted, at a folder of this machine
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// path is a private static field, set here by reflection so the avatar file is written
		// under this temporary folder.
		File sdcard = Files.createTempDirectory("sdcard").toFile();
		ReflectionHelpers.setStaticField(MySelfInfoActivity.class, "path", sdcard + "/lovehouse/agent");
		MySelfInfoActivity profile = profile(logIn("13800000001", "pass1001"));
		ShadowActivity.IntentForResult camera = choose(profile, R.id.btn_take_photo);
		// The camera uses request 2, and a cancelled camera result starts nothing.
		assertEquals(2, camera.requestCode);
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(profile).getNextStartedActivityForResult()); // no crop after a cancelled camera

		ShadowActivity.IntentForResult gallery = choose(profile, R.id.btn_pick_photo);
		// The gallery uses request 1 with ACTION_PICK. The uri it picks is passed on to crop
		// request 3 as that intent's data.
		assertEquals(1, gallery.requestCode);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		assertEquals(picked, crop.intent.getData());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.BLUE);
		// The crop hands back a 150×150 bitmap under data. The upload finishes asynchronously, so
		// await() waits for the success toast.
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		await(() -> "修改头像成功".equals(lastToast())); // and the login that refreshes the session
		String img = backend.find("users", "id", "1").optString("img");
		// The server stores an image name starting with Backend.UPLOAD plus "u", and the session's
		// userimg equals it.
		assertTrue(img, img.startsWith(Backend.UPLOAD + "u"));
		assertEquals(img, ApplicationContext.userimg);
		// The file name is appended to path without a separator: sdcard/lovehouse/agent plus
		// head.jpg gives lovehouse/agenthead.jpg, which must hold data.
		assertTrue(new File(sdcard, "lovehouse/agenthead.jpg").length() > 0);
		Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.touxiang)).getDrawable()).getBitmap();
		// The avatar shown is the cropped bitmap, still 150 pixels wide.
		assertEquals(150, shown.getWidth());
	}

	@Test
	public void p9_aboutUs() {
		MySelfInfoActivity profile = profile(logIn("13800000001", "pass1001"));
		click(profile, R.id.guanyu);
		AboutUsActivity about = next(AboutUsActivity.class);
		// The about text must be non-empty, and seller_back finishes the screen.
		assertTrue(text(about, R.id.tv_aboutus_content).length() > 0);
		click(about, R.id.seller_back);
		assertTrue(about.isFinishing());
	}

	@Test
	public void h9_commissionTileAsksForLoginFirst() {
		// While logged out, the commission tile starts LoginActivity. next() consumes that start
		// so the logIn() below finds its own.
		click(tab(launch(), R.id.radio_button0), R.id.index_team_buy_layout);
		next(LoginActivity.class);
		click(tab(logIn("13800000001", "pass1001"), R.id.radio_button0), R.id.index_team_buy_layout);
		assertEquals(MyCommissionActivity.class.getName(), started());
	}

	@Test
	public void h1_adCarouselShowsEachAdWithItsCaption() {
		Activity home = launch().getCurrentActivity();
		ViewPager ads = (ViewPager) home.findViewById(R.id.avd_page);
		// Two ads give two pages. viewGroup shows the current page's caption, and text1 shows its
		// content, trimmed.
		assertEquals(2, ads.getAdapter().getCount());
		ads.setCurrentItem(1);
		assertEquals("安家经纪人招募季开启", text(home, R.id.viewGroup));
		assertEquals("加入安家，成就你的房产事业。", text(home, R.id.text1).trim());
		ads.setCurrentItem(0);
		assertEquals("滨江花园火热认筹中", text(home, R.id.viewGroup));

		// a second Home tab (the one the login opens) loads the ads again: this one keeps two pages
		tab(logIn("13800000001", "pass1001"), R.id.radio_button0);
		// The first Home tab's pager must still have two pages after the second Home tab loaded
		// the same ads.
		assertEquals(2, ads.getAdapter().getCount());
		ads.setCurrentItem(1);
		assertEquals("安家经纪人招募季开启", text(home, R.id.viewGroup));
	}

	@Test
	public void h1_carouselOfSevenAdsShowsEachAdsCaption() throws Exception {
		// Ids 103 to 107 are added as 资讯广告 news for 上海, each older than the two seeded ads. Their
		// contents are HTML paragraphs.
		for (int i = 3; i <= 7; i++) { // five older ads after the two of the seed
			backend.table("news").put(new JSONObject().put("id", "10" + i).put("city", "上海").put("name", "广告" + i)
					.put("imgUrl", Backend.UPLOAD + "house1.png").put("content", "<p>第" + i + "条</p>")
					.put("createTime", "2015-05-0" + i + " 09:00:00").put("type", "资讯广告"));
		}
		Activity home = launch().getCurrentActivity();
		ViewPager ads = (ViewPager) home.findViewById(R.id.avd_page);
		assertEquals(7, ads.getAdapter().getCount());
		ads.setCurrentItem(1);
		assertEquals("安家经纪人招募季开启", text(home, R.id.viewGroup));
		// Page 6, the last of seven, shows 广告3, the oldest of the five. Its content appears with
		// the paragraph tags removed.
		ads.setCurrentItem(6);
		assertEquals("广告3", text(home, R.id.viewGroup));
		assertEquals("第3条", text(home, R.id.text1).trim());
	}

	@Test
	public void h1_carouselMovesOnThoughItsFirstTickCameBeforeTheAds() throws Exception {
		ActivityController<MainActivity> main;
		// While this thread holds backend's monitor and sleeps 3500 ms after setup, any code that
		// synchronizes on backend must wait until the block ends.
		synchronized (backend) { // a slow server: the ads come after the carousel's first tick
			main = Robolectric.buildActivity(MainActivity.class).setup();
			Thread.sleep(3500);
		}
		opened.add(main);
		settle();
		// After settling, the pager has both ads, and await() waits for the timer to move it on to
		// page 1.
		ViewPager ads = (ViewPager) main.get().getCurrentActivity().findViewById(R.id.avd_page);
		assertEquals(2, ads.getAdapter().getCount());
		await(() -> ads.getCurrentItem() == 1);
	}

	/** The live threads of scheduled executors, but those in the set, as the Home tab's carousel timers. */
	private static int timerThreads(Set<Thread> but) {
		int n = 0;
		// A thread counts if its current stack mentions ScheduledThreadPoolExecutor and it was not
		// alive before. Threads of any other scheduled executor count as well.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (!but.contains(thread.getKey())
					&& Arrays.toString(thread.getValue()).contains(ScheduledThreadPoolExecutor.class.getName())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void h1_closingTheHomeTabEndsItsCarouselTimers() {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		launch();
		// One launch starts two such threads. After the screens are destroyed they must all end,
		// which may take a moment, hence await().
		assertEquals(2, timerThreads(before));
		closeScreens();
		await(() -> timerThreads(before) == 0);
	}

	private static ListView featured(Activity home) {
		return (ListView) home.findViewById(R.id.team_pullList);
	}

	private static String row(ListView list, int position, int id) {
		// A null convertView makes the adapter build a new row, so any position can be read
		// whether or not it is on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void h2_featuredProjectsListAndOpenTheirDetail() {
		Activity home = launch().getCurrentActivity();
		ListView list = featured(home);
		assertEquals(3, list.getAdapter().getCount()); // no city chosen yet: the featured ones of all cities
		assertEquals("滨江花园", row(list, 0, R.id.text_house_name));
		assertEquals("45000元/平米", row(list, 0, R.id.text_house_price));
		assertEquals("朝阳公园壹号", row(list, 2, R.id.text_house_name));
		// Tapping position 1 opens HouseDetailActivity with that project as its serializable
		// findLouPan extra.
		shadowOf(list).performItemClick(1);
		HouseDetailActivity detail = next(HouseDetailActivity.class);
		assertEquals("梧桐雅苑", ((FindLouPan) detail.getIntent().getSerializableExtra("findLouPan")).name);
	}

	@Test
	public void h3_cityChosenFromTheHomeTabIsTheOneItsListsUse() {
		Activity home = launch().getCurrentActivity();
		// The city entry finishes the Home tab's screen and starts CityListActivity.
		click(home, R.id.letf_ll);
		assertTrue(home.isFinishing());
		CityListActivity cities = next(CityListActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertEquals("北京", ApplicationContext.myLocation);

		// Choosing 北京 starts MainActivity again. Its Home tab now shows 北京 and that city's single
		// featured project, and its on-sale list has the city's two projects.
		home = next(MainActivity.class).getCurrentActivity();
		assertEquals("北京", text(home, R.id.city));
		assertEquals(1, featured(home).getAdapter().getCount());
		assertEquals("朝阳公园壹号", row(featured(home), 0, R.id.text_house_name));
		click(home, R.id.index_selling_layout);
		SalingHouseActivity selling = next(SalingHouseActivity.class);
		ListView all = (ListView) selling.findViewById(R.id.sell_house_list);
		assertEquals(2, all.getAdapter().getCount());
		assertEquals("中关村科技楼", row(all, 1, R.id.title));
	}
}
