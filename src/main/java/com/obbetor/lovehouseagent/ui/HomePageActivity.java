/*
 * Home screen: a list of featured projects from ApplicationContext.findLouPansJXList, an
 * auto-rotating ad pager built from ApplicationContext.advLists, and tiles that open other
 * screens. onCreate requests the featured projects and the ads, and the receiver refreshes the
 * list or rebuilds the pager when the matching broadcast flag arrives. Two single-thread executors
 * tick every 3 s: one advances currentItem under the avdPager lock, the other, started in onStart
 * and stopped in onStop, posts message 0 so the main-thread handler moves the pager to
 * currentItem. MyPageChangeListener writes the selected page back into currentItem and updates
 * dots, ad name and text.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.TeamAdapter;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.bean.Info;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class HomePageActivity extends FindBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private TextView city;
	private MyReceiver myReceiver = null;
	/**
	 * Written by the ScrollTask thread and by the page listener on the main thread; both writes
	 * hold the avdPager monitor.
	 */
	private int currentItem = 0; // 当前图片的索引号
	/**
	 * Rebuilt on every page instantiation, holding one dot view per page when there are one to six
	 * pages.
	 */
	private List<View> dots; // 图片标题正文的那些点
	/**
	 * One inflated adv_item per ad, in the same order as ApplicationContext.advLists, so page
	 * index, ad index and dot index all match.
	 */
	final ArrayList<View> views = new ArrayList<View>();
	private ViewPager avdPager = null;

	private LinearLayout payLouPanLayout = null;
	private LinearLayout tuanGouLayout = null;
	private LinearLayout zongcLayout = null;
	private LinearLayout mostLayout = null;
	private TextView group,tips = null;
	private ListView team_pullList = null;
	private FinalBitmap fb;
	private TextView titlelefTextView = null;
	private LinearLayout letf_ll = null;
	/**
	 * Overwritten for each ad while the pages are built; only its first element is displayed.
	 */
	private String[] imageUrls = {};

	private Handler mHandler = new Handler();

	private ScrollView sView = null;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
	 * toast.
	 */
	private long exitTime;// 记录退出时间

	private TextView scrollTextView;// 消息
	private String advString = "";

	List<Info> infos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage_activity);
		// Used by the ADVLIST branch to load each ad's first image into its page's ImageView.
		fb = FinalBitmap.create(this);// 初始化FinalBitmap模块

		initView();
		initReceiver();
		HttpNetWork.findLouPanJX(HomePageActivity.this, "是");
		HttpNetWork.getAdv(HomePageActivity.this);
		// 每三秒推进一次轮播索引
		
		
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// Advances currentItem every 3 s on its own thread, until onDestroy shuts it down. The
		// onStart executor, which actually moves the pager, is separate from this one.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3,TimeUnit.SECONDS);
	}
	
	private TeamAdapter allAdapter ;
	public void scrollToTop()
	{
		// Posting to mHandler queues the scroll on the main looper after work already queued, such
		// as a relayout from a just-notified adapter.
		Runnable scrollViewRunable = new Runnable()
		{

			@Override
			public void run()
			{
				sView.scrollTo(10, 10);
			}

		};
		
		mHandler.post(scrollViewRunable);
	}
	
	//轮播
	private ScheduledExecutorService scheduledExecutorService;
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// The monitor is the pager view; the ADVLIST branch re-fetches the same view by id, so
			// the lock object stays the same.
			synchronized (avdPager) {
				// Wraps the index around the ad count. For example, with 4 ads, index 3 advances
				// to 0. Before the ads have come there is nothing to advance.
				int ads = ApplicationContext.advLists.size();
				if (ads > 0) {
					currentItem = (currentItem + 1) % ads;
				}
				handler.sendEmptyMessage(1);

			}
		}

	}
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		// Stops the currentItem ticker created in onCreate; the pager-moving executor is stopped
		// separately in onStop.
		scheduledExecutorService.shutdown();
	}

	@Override
	protected void onResume() {
		scrollToTop();
		super.onResume();
	}

	private void initView() {
		city = (TextView) findViewById(R.id.city);
		// The city label shows the stored location text as it is.
		city.setText(ApplicationContext.myLocation);
		titlelefTextView = (TextView) findViewById(R.id.mian_header_leftTxt);
		letf_ll = (LinearLayout) findViewById(R.id.letf_ll);
		letf_ll.setOnClickListener(this);
		tiger_ll = (LinearLayout) findViewById(R.id.tiger_ll);
		tiger_ll.setOnClickListener(this);
		sView = (ScrollView) findViewById(R.id.sv);

		scrollTextView = (TextView) findViewById(R.id.text1);
		team_pullList = (ListView) findViewById(R.id.team_pullList);
		team_pullList.setOnItemClickListener(this);

		team_pullList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		
		avdPager = (ViewPager) findViewById(R.id.avd_page);
		payLouPanLayout = (LinearLayout) findViewById(R.id.index_selling_layout);
		payLouPanLayout.setOnClickListener(this);
		tuanGouLayout = (LinearLayout) findViewById(R.id.index_team_buy_layout);
		tuanGouLayout.setOnClickListener(this);
		zongcLayout = (LinearLayout) findViewById(R.id.index_crowd_house_layout);
		zongcLayout.setOnClickListener(this);
		mostLayout = (LinearLayout) findViewById(R.id.most_otn);
		mostLayout.setOnClickListener(this);

		group = (TextView) findViewById(R.id.viewGroup);
		tips = new TextView(this);
		tips.setTextColor(getResources().getColor(R.color.white));
		tips.setText("");

		allAdapter = new TeamAdapter(HomePageActivity.this,
				ApplicationContext.findLouPansJXList);
		
		team_pullList.setAdapter(allAdapter);
		
	

		team_pullList.setOnItemClickListener(this);

		mian_header_rightText = (TextView) findViewById(R.id.mian_header_rightText);
		mian_header_rightText.setOnClickListener(this);
	}

	private TextView mian_header_rightText;

	private LinearLayout tiger_ll;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.letf_ll:
			Intent cityIntent = new Intent(HomePageActivity.this,
					CityListActivity.class);
			startActivity(cityIntent);
			// Finishing here closes the home screen while the city list is open.
			finish();
			break;
		case R.id.mian_header_rightText:
			Intent intent = new Intent(HomePageActivity.this, MapActivity.class);
			startActivity(intent);
			break;
		case R.id.index_selling_layout:
			startActivity(new Intent(HomePageActivity.this,
					SalingHouseActivity.class));
			break;
		case R.id.index_team_buy_layout:
			// With no userId set, LoginActivity opens in place of MyCommissionActivity.
			if(ApplicationContext.userId==null){
				startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
			}else{
				startActivity(new Intent(HomePageActivity.this, MyCommissionActivity.class));
			}
			break;
		case R.id.index_crowd_house_layout:
			startActivity(new Intent(HomePageActivity.this,
					CheckHousePriceActivity.class));
			break;
		case R.id.most_otn:
			startActivity(new Intent(HomePageActivity.this, RankActivity.class));
			break;
		case R.id.tiger_ll:
			startActivity(new Intent(HomePageActivity.this, TigerRankActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 15 is handled, and only a RESULT_OK result with data changes the
		// header text, taken from the "result" extra.
		case 15:
			if (data != null && resultCode == Activity.RESULT_OK) {
				titlelefTextView.setText(data.getStringExtra("result"));
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		// position indexes the shared list directly, which holds because no header views are added
		// to this ListView.
		FindLouPan findLouPan = ApplicationContext.findLouPansJXList
				.get(position);
		Intent intent = new Intent(HomePageActivity.this,
				HouseDetailActivity.class);
		// The whole FindLouPan object travels in the intent for HouseDetailActivity to read back
		// under the "findLouPan" key.
		intent.putExtra("findLouPan", findLouPan);
		startActivity(intent);

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int flag = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (flag) {
			// 精选楼盘已加载
			case ApplicationContext.SECECTHOUSEJX:
				// The adapter holds the shared list, so notifying it shows the newly loaded
				// featured projects.
				allAdapter.notifyDataSetChanged();
				scrollToTop();
				break;
			// 广告已加载
			case ApplicationContext.ADVLIST:
			scrollToTop();
				// Clearing first means a repeated ADVLIST broadcast rebuilds the pages rather than
				// appending duplicates.
				views.clear();

				
				LayoutInflater mInflater = LayoutInflater
						.from(HomePageActivity.this);
				for (int i = 0; i < ApplicationContext.advLists.size(); i++) {

					View view = mInflater.inflate(R.layout.adv_item, null);
					
					 views.add(view);
					 ImageView imageView  = (ImageView)view.findViewById(R.id.avd_img);
					
					
					// imgUrl may list several comma-separated URLs; only the first is shown. A
					// value without a comma yields a one-element array holding the whole string.
					imageUrls = ApplicationContext.advLists.get(i).imgUrl.split(",");
					 fb.display(imageView, imageUrls[0]);
					
					
					
				}

				avdPager = (ViewPager) findViewById(R.id.avd_page);
				// 绑定一个监听器
				avdPager.setOnPageChangeListener(new MyPageChangeListener());
				// 设置ViewPager的适配器
				PagerAdapter mPagerAdapter = new PagerAdapter() {

					// Returns the number of pages to be displayed in the
					// ViewPager.
					@Override
					public int getCount() {
						// Page count equals the number of inflated ad views, and therefore the
						// number of ads.
						return views.size();
					}

					// 来判断显示的是否是同一张图片，这里将两个参数相比较返回即可
					@Override
					public boolean isViewFromObject(View arg0, Object arg1) {
						// instantiateItem returns the page view itself as its key, so identity
						// comparison is enough.
						return arg0 == arg1;
					}

					// 销毁位置上选项
					@Override
					public void destroyItem(View container, int position,
							Object object) {
						((ViewPager) container).removeView(views
								.get(position));
					}

					// 初始化position位置上的界面
					@Override
					public Object instantiateItem(View container, int position) {
						// Pages are the pre-inflated views; a tap on a page posts message 0, which
						// moves the pager to currentItem.
						View imageView = views.get(position);
						imageView.setOnClickListener(new View.OnClickListener() {
							
						
							@Override
							public void onClick(View arg0) {
											handler.sendEmptyMessage(0);
								
							}
						});
						((ViewPager) container).addView(views.get(position));

						
						// v_dot0 is always listed; the other dots are added and made visible up to
						// the page count. For 3 ads, dots holds v_dot0 to v_dot2 with v_dot1 and
						// v_dot2 shown; past six ads the list stays empty.
						dots = new ArrayList<View>();
						if (views.size() == 1) {
						

							dots.add(findViewById(R.id.v_dot0));

						}
						if (views.size() == 2) {
						

							dots.add(findViewById(R.id.v_dot0));

							dots.add(findViewById(R.id.v_dot1));
							View view1 = findViewById(R.id.v_dot1);
							view1.setVisibility(View.VISIBLE);
						}

						else if (views.size() == 3) {

							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
						

							View view1 = findViewById(R.id.v_dot1);
							view1.setVisibility(View.VISIBLE);

							View view2 = findViewById(R.id.v_dot2);
							view2.setVisibility(View.VISIBLE);
						} else if (views.size() == 4) {
			

							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));

							View view1 = findViewById(R.id.v_dot1);
							view1.setVisibility(View.VISIBLE);

							View view2 = findViewById(R.id.v_dot2);
							view2.setVisibility(View.VISIBLE);

							View view3 = findViewById(R.id.v_dot3);
							view3.setVisibility(View.VISIBLE);
						} else if (views.size() == 5) {
				

							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));
							dots.add(findViewById(R.id.v_dot4));


							View view1 = findViewById(R.id.v_dot1);
							view1.setVisibility(View.VISIBLE);

							View view2 = findViewById(R.id.v_dot2);
							view2.setVisibility(View.VISIBLE);

							View view3 = findViewById(R.id.v_dot3);
							view3.setVisibility(View.VISIBLE);

							View view4 = findViewById(R.id.v_dot4);
							view4.setVisibility(View.VISIBLE);
						} else if (views.size() == 6) {

							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));
							dots.add(findViewById(R.id.v_dot4));
							dots.add(findViewById(R.id.v_dot5));

							View view1 = findViewById(R.id.v_dot1);
							view1.setVisibility(View.VISIBLE);

							View view2 = findViewById(R.id.v_dot2);
							view2.setVisibility(View.VISIBLE);

							View view3 = findViewById(R.id.v_dot3);
							view3.setVisibility(View.VISIBLE);

							View view4 = findViewById(R.id.v_dot4);
							view4.setVisibility(View.VISIBLE);

							View view5 = findViewById(R.id.v_dot5);
							view5.setVisibility(View.VISIBLE);
						}

						// The same view is both the page content and the key compared by
						// isViewFromObject.
						return views.get(position);

					}
				};
				avdPager.setAdapter(mPagerAdapter);
				

				break;

			default:
				break;
			}
		}
	}

	/*
	 * 定义一个ViewPager页面切换的监听器
	 */

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0; // 刚开始的时候在0这个位置
		/**
		 * This method will be invoked when a new page becomes selected.
		 * position: Position index of the new selected page.
		 */
		@Override
		public void onPageSelected(int position) {
			// Page positions run from 0 to views.size() - 1, which equals the ad count, so the
			// modulo keeps the index in range.
			showAdName(position % ApplicationContext.advLists.size());
			synchronized (avdPager) { // ScrollTask advances currentItem under the same lock
				// Lets auto-rotation continue from a page the user swiped to instead of jumping
				// back.
				currentItem = position;
			}
			// Moves the focus drawable from the previous dot to this one. Dot index equals page
			// index; past six pages there are no dots to move.
			if (!dots.isEmpty()) {
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			}
			// Remembered so the next selection can reset this page's dot to the normal drawable.
			oldPosition = position;
		
			// The ad content is HTML; fromHtml turns it into plain text for the message line under
			// the pager.
			advString = Html.fromHtml(ApplicationContext.advLists.get(position).content).toString();
					
			scrollTextView.setText(advString);
			scrollTextView.setTextSize(17);
		}

		/**
		 * This method will be invoked when the current page is scrolled,
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		/**
		 * Called when the scroll state changes.
		 */
		@Override
		public void onPageScrollStateChanged(int position) {

		}

		private void showAdName(int selectItems) {
			group.setText(ApplicationContext.advLists.get(selectItems).name);
		}
	}

	private class MyPageTask implements Runnable {

		@Override
		public void run() {
			// Runs on the executor thread, so it only posts a message; the pager is moved on the
			// main thread by handler.
			handler.sendEmptyMessage(0);

		}

	}

	/**
	 * Created in a field initializer, so it is bound to the main looper of the thread that builds
	 * the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Reads currentItem without the avdPager lock that guards its writes.
				avdPager.setCurrentItem(currentItem);
				break;

			default:
				break;
			}
		}

	};

	private ScheduledExecutorService scheduledExecutor;

	@Override
	public void onStart() {
		super.onStart();
		// 每隔3s就切换一下当前的广告条
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor.scheduleAtFixedRate(new MyPageTask(), 3, 3,
				TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		scheduledExecutor.shutdown();
		super.onStop();
	}

	/**
	 * 监听返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms exit. For example, a press at t shows the toast; a
			// second at t + 1500 exits, while one at t + 2500 shows the toast again and restarts
			// the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出叮当有房", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish, System.exit ends the whole process rather than only this activity.
				System.exit(0);
			}
			// Returning true consumes the back press, so the default handling that would close the
			// activity does not run on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
