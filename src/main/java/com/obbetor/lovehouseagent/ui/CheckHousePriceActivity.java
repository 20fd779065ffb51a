/*
 * Shows house prices per city in a list and, when a city is tapped, draws that city's price trend
 * as a line chart inside a ViewPager. onCreate builds the views, selects tab 0, registers the
 * broadcast receiver and then requests the city list. The list adapter reads the shared
 * ApplicationContext.pricesList directly, so a result broadcast only has to trigger
 * notifyDataSetChanged. A row tap stores the position in ApplicationContext.indexmys and requests
 * chart data. The ZHEXIANTU broadcast then turns ApplicationContext.lineChartsList into a
 * ChartView that becomes the pager's only page.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.HousePriceAdapter;
import com.obbetor.lovehouseagent.bean.HousePrice;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.view.ChartView;

import java.util.ArrayList;

public class CheckHousePriceActivity extends FindBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 房价列表适配器 */
	private HousePriceAdapter housePriceAdapter = null;
	/**
	 * Shown only on tab 1; init_title hides it on tabs 0 and 2.
	 */
	private LinearLayout sousuo = null;
	/**
	 * Visible only on tab 0.
	 */
	private LinearLayout houseFrameLayout = null;
	/**
	 * Visible only on tab 1, together with sousuo.
	 */
	private LinearLayout mapFjLayout = null;
	/**
	 * Visible on tabs 0 and 2, hidden on tab 1.
	 */
	private LinearLayout jiLayout = null;
	/** 房价列表listView */
	private ListView priceListView = null;

	/**
	 * Holds the trend chart; it gets a new single-page adapter each time a ZHEXIANTU broadcast
	 * arrives.
	 */
	private ViewPager viewpage = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives while this
	 * activity exists.
	 */
	private MyReceiver myReceiver = null;

	private ImageView backImageView = null;
	private TextView header_rightButton_two;
	private ImageView header_leftImg;

	private LinearLayout select_house_house_layout;// 房源的图片和文字 按钮
	private LinearLayout select_house_around_layout;// 周边的图片和文字 按钮
	private LinearLayout select_house_message_layout;// 消息的图片和文字 按钮
	private ImageView select_house_house_img;// 房源的png
	private ImageView select_house_around_img;// 周边的png
	private ImageView select_house_message_img;// 消息的png
	private TextView select_house_house_text;// 房源的text
	private TextView select_house_around_text;// 周边的text
	private TextView select_house_message_text;// 消息的text

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_price_layout);

		// Must run before init_title, which dereferences the tab icons, texts and panels looked up
		// here; calling it later would throw a NullPointerException.
		init_View();
		init_title(0);
		initReceiver();

		// Issued after the receiver is registered, so the HOUSEPRICE broadcast that follows a
		// successful query has a listener to reach.
		HttpNetWork.listHpriceCity(this);
	}

	/**
	 * 初始化View控件
	 */
	private void init_View() {
		viewpage = (ViewPager) findViewById(R.id.viewpage);
		sousuo = (LinearLayout) findViewById(R.id.sousuo);
		houseFrameLayout = (LinearLayout) findViewById(R.id.select_house_frame);
		mapFjLayout = (LinearLayout) findViewById(R.id.map_ll);
		jiLayout = (LinearLayout) findViewById(R.id.jilu);
		priceListView = (ListView) findViewById(R.id.select_price_listview);
		priceListView.setDividerHeight(0);
		priceListView.setOnItemClickListener(this);
		// The adapter shares ApplicationContext.pricesList itself; onItemClick relies on list
		// positions matching indexes in that list.
		housePriceAdapter = new HousePriceAdapter(this,ApplicationContext.pricesList);
		priceListView.setAdapter(housePriceAdapter);
		backImageView = (ImageView) findViewById(R.id.back);
		backImageView.setOnClickListener(this);
		select_house_house_layout = (LinearLayout) findViewById(R.id.select_house_house_layout);
		select_house_house_layout.setOnClickListener(this);
		select_house_around_layout = (LinearLayout) findViewById(R.id.select_house_around_layout);
		select_house_around_layout.setOnClickListener(this);
		select_house_message_layout = (LinearLayout) findViewById(R.id.select_house_message_layout);
		select_house_message_layout.setOnClickListener(this);
		select_house_house_img = (ImageView) findViewById(R.id.select_house_house_img);
		select_house_around_img = (ImageView) findViewById(R.id.select_house_around_img);
		select_house_message_img = (ImageView) findViewById(R.id.select_house_message_img);
		select_house_house_text = (TextView) findViewById(R.id.select_house_house_text);
		select_house_around_text = (TextView) findViewById(R.id.select_house_around_text);
		select_house_message_text = (TextView) findViewById(R.id.select_house_message_text);
	}

	/**
	 * 初始化广播接收器
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseagent");
		// Only broadcasts sent with ApplicationContext.BROADCAST_PERMISSION and this action string
		// reach the receiver; the result type travels as an int extra under the same key.
		registerReceiver(myReceiver, intentFilter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; leaving it out leaks the receiver after the
		// activity is gone.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.select_house_house_layout:
			init_title(0);
			break;
		case R.id.select_house_around_layout:
			init_title(1);
			break;
		case R.id.select_house_message_layout:
			init_title(2);
			break;
		}
	}
	
	/**
	 * 初始化title
	 */
	private void init_title(int tab) {
		// Each case sets every icon, text colour and panel, so the result never depends on which
		// tab was shown before; an unknown tab value changes nothing.
		switch (tab) {
		case 0:
			select_house_house_img.setBackgroundResource(R.drawable.house_press);
			// The selected tab gets the red highlight colour and the other two get grey.
			select_house_house_text.setTextColor(Color.parseColor( "#c40000"));
			select_house_around_img.setBackgroundResource(R.drawable.around_normal);
			select_house_around_text.setTextColor(Color.parseColor( "#6C6C6C"));
			select_house_message_img.setBackgroundResource(R.drawable.message_normal);
			select_house_message_text.setTextColor(Color.parseColor( "#6C6C6C"));
			sousuo.setVisibility(View.GONE);
			houseFrameLayout.setVisibility(View.VISIBLE);
			mapFjLayout.setVisibility(View.GONE);
			jiLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			select_house_house_img.setBackgroundResource(R.drawable.house_normal);
			select_house_house_text.setTextColor(Color.parseColor( "#6C6C6C"));
			select_house_around_img.setBackgroundResource(R.drawable.around_press);
			select_house_around_text.setTextColor(Color.parseColor( "#c40000"));
			select_house_message_img.setBackgroundResource(R.drawable.message_normal);
			select_house_message_text.setTextColor(Color.parseColor( "#6C6C6C"));
			sousuo.setVisibility(View.VISIBLE);
			houseFrameLayout.setVisibility(View.GONE);
			mapFjLayout.setVisibility(View.VISIBLE);
			jiLayout.setVisibility(View.GONE);
			break;
		case 2:
			select_house_house_img.setBackgroundResource(R.drawable.house_normal);
			select_house_house_text.setTextColor(Color.parseColor( "#6C6C6C"));
			select_house_around_img.setBackgroundResource(R.drawable.around_normal);
			select_house_around_text.setTextColor(Color.parseColor( "#6C6C6C"));
			select_house_message_img.setBackgroundResource(R.drawable.message_press);
			select_house_message_text.setTextColor(Color.parseColor( "#c40000"));
			sousuo.setVisibility(View.GONE);
			houseFrameLayout.setVisibility(View.GONE);
			mapFjLayout.setVisibility(View.GONE);
			jiLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes pricesList directly, which works because that list is the adapter's
		// data source.
		HousePrice housePrice = ApplicationContext.pricesList.get(position);
		housePriceAdapter.setFlag(true);
		// Records the chosen row in shared state so other code reading indexmys sees the current
		// city.
		ApplicationContext.indexmys = position;
		// The chart data arrives later through the ZHEXIANTU broadcast, not as a return value.
		HttpNetWork.listHousCharts(this, housePrice.hous_city);
		// Redraws the rows so the adapter can reflect the new flag and index.
		housePriceAdapter.notifyDataSetChanged();
	}
	
	//广播接收器
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields 0, which is handled only if it matches one of the case
			// constants.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.HOUSEPRICE:// 房价列表查询成功
				housePriceAdapter.notifyDataSetChanged();
				break;
			case ApplicationContext.ZHEXIANTU:// 走势图查询成功
				
				String hous_city = "";
				String[] prices = new String[ApplicationContext.lineChartsList.size()];
				String[] months= new String[ApplicationContext.lineChartsList.size()];
				// Fills two index-aligned arrays from the same entry; for example, three entries
				// give months[0..2] and prices[0..2]. hous_city ends up as the last entry's city.
				// An empty list gives empty arrays and a title ending in an empty city name.
				for (int i = 0; i < ApplicationContext.lineChartsList.size(); i++) {
					months[i]=ApplicationContext.lineChartsList.get(i).month;
					prices[i]=ApplicationContext.lineChartsList.get(i).tprice;
					hous_city=ApplicationContext.lineChartsList.get(i).hous_city;
				}

				/**
				 * 构建表格类
				 */
				ChartView myView = new ChartView(CheckHousePriceActivity.this);

				String[] xInfo = months;// 设置X轴显示内容
				// Fixed axis labels from 0 to 120000 in steps of 20000, whatever the received
				// prices are.
				String[] yInfo = { "0", "20000", "40000", "60000", "80000","100000", "120000"};
				/** 设置显示的折线表格的值 */
				String[] f = prices;
				/** 字符串显示的是表格的标题 */
				myView.SetInfo(xInfo, yInfo, f,"       房价走势图:" + hous_city);
				// The pager always has exactly one page, the chart built above.
				ArrayList<View> views = new ArrayList<View>();
				views.add(myView);
				PagerAdapter mPagerAdapter = new PagerAdapter() {
					@Override
					public boolean isViewFromObject(View arg0, Object arg1) {
						// Identity comparison works because instantiateItem returns the page view
						// itself as its key object.
						return (arg0 == arg1);
					}

					@Override
					public int getCount() {
						// Always 1 here, since views holds only myView.
						return views.size();
					}

					@Override
					public void destroyItem(View container, int position,
							Object object) {
						((ViewPager) container).removeView(views.get(position));
					}

					@Override
					public Object instantiateItem(View container, int position) {
						((ViewPager) container).addView(views.get(position));
						// Returning the view itself is what lets isViewFromObject match it with
						// ==.
						return views.get(position);
					}
				};
				// Replacing the adapter discards the previous chart, so only the most recently
				// requested city is shown.
				viewpage.setAdapter(mPagerAdapter);
				break;
			}
		}
	}
	
	
}
