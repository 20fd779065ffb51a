/*
 * Lists the current city's projects and narrows them with three drop-down menus. onCreate binds
 * the views, registers a receiver for the app-wide action, and only then fires two requests, so a
 * reply that comes quickly is not missed. The receiver either rebuilds the area choices or runs
 * filter. Each menu pick stores a position in area, type or price and also calls filter. filter
 * rebuilds showList, the list the adapter draws, from the shared
 * ApplicationContext.findLouPansList.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.CustomeListAdapter;
import com.obbetor.lovehouseagent.adpter.SalingHouseAdapter;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在售楼盘: the current city's projects (project/find, code 5), narrowed on this screen by area
 * (util/areas, code 6), type and price. A row's button reports customers to that project.
 */
public class SalingHouseActivity extends FindBaseActivity implements View.OnClickListener {

	/**
	 * ALL sits at position 0 of every menu, and filter reads position 0 as no restriction.
	 */
	private static final String ALL = "不限";
	private static final List<String> TYPES = Arrays.asList(ALL, "住宅", "商铺", "写字楼");
	/**
	 * PRICES and PRICE_BOUNDS both have five entries, so menu position p uses the bounds at p-1
	 * and p. For example, 3-5万 at position 2 keeps a price x with 30000 <= x < 50000.
	 */
	private static final List<String> PRICES = Arrays.asList(ALL, "3万以下", "3-5万", "5-8万", "8万以上");
	// 价格区间的界限(元/平), PRICES.get(i) 为 [PRICE_BOUNDS[i-1], PRICE_BOUNDS[i])
	private static final double[] PRICE_BOUNDS = { 0, 30000, 50000, 80000, Double.MAX_VALUE };

	private ImageView backImageView = null;
	private LinearLayout search_item_area_layout, search_item_type_layout, search_item_price_layout;
	private TextView tv_saling_city, tv_saling_area, search_item_price_text;
	private ListView sell_house_list = null;
	private SalingHouseAdapter salingHouseAdapter = null;
	/**
	 * This is the adapter's backing list. filter clears and refills this same object, so the
	 * adapter never needs a new list.
	 */
	private List<FindLouPan> showList = new ArrayList<FindLouPan>();
	/**
	 * Holds only ALL until the area broadcast arrives, so an area menu opened earlier offers just
	 * 不限.
	 */
	private List<String> areas = new ArrayList<String>();
	private MyReceiver myReceiver = null;

	// 筛选条件: 各菜单选中的位置, 0 为不限
	private int area = 0, type = 0, price = 0;

	/**
	 * Built on first use and shared by all three menus. showMenu swaps in a new adapter and click
	 * listener each time it opens.
	 */
	private PopupWindow popupWindow;
	private ListView lv_salling_top_menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.salinghouse_activity);

		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		search_item_area_layout = (LinearLayout) findViewById(R.id.search_item_area_layout);
		search_item_area_layout.setOnClickListener(this);
		search_item_type_layout = (LinearLayout) findViewById(R.id.search_item_type_layout);
		search_item_type_layout.setOnClickListener(this);
		search_item_price_layout = (LinearLayout) findViewById(R.id.search_item_price_layout);
		search_item_price_layout.setOnClickListener(this);
		tv_saling_city = (TextView) findViewById(R.id.tv_saling_city);
		tv_saling_area = (TextView) findViewById(R.id.tv_saling_area);
		search_item_price_text = (TextView) findViewById(R.id.search_item_price_text);
		sell_house_list = (ListView) findViewById(R.id.sell_house_list);
		salingHouseAdapter = new SalingHouseAdapter(this, showList);
		sell_house_list.setAdapter(salingHouseAdapter);
		// Puts ALL at position 0 so area positions match the menu rows even before the real areas
		// arrive.
		areas.add(ALL);

		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseagent");
		// Only broadcasts from senders holding ApplicationContext.BROADCAST_PERMISSION reach this
		// receiver.
		registerReceiver(myReceiver, intentFilter, ApplicationContext.BROADCAST_PERMISSION, null);

		// The list stays empty until the receiver gets SECECTHOUSE and runs filter.
		HttpNetWork.findLouPan(this);
		HttpNetWork.getCityAreas(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. The receiver holds this activity's lists and
		// views.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.search_item_area_layout:
			// The menu index 0, 1 or 2 tells the click listener which selection field and which
			// header label to update.
			showMenu(v, areas, 0);
			break;
		case R.id.search_item_type_layout:
			showMenu(v, TYPES, 1);
			break;
		case R.id.search_item_price_layout:
			showMenu(v, PRICES, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * 筛选菜单: 选中一项后记下它, 显示在菜单条上, 再筛选列表
	 */
	private void showMenu(View parent, final List<String> items, final int menu) {
		if (popupWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.salinghouse_top_menu_listview, null);
			lv_salling_top_menu = (ListView) view.findViewById(R.id.lv_salling_top_menu);
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A focusable popup with a background drawable closes on a touch outside it or on the
			// back key.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		}
		// A new adapter on each open, because the three menus show different item lists.
		lv_salling_top_menu.setAdapter(new CustomeListAdapter(this, items));
		// The listener captures items and menu, which is why both parameters are final.
		lv_salling_top_menu.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (menu == 0) {
					area = position;
					// Position 0 puts back the header's default string instead of showing 不限. The
					// area choice is shown in tv_saling_city.
					tv_saling_city.setText(position == 0 ? getString(R.string.saling_area) : items.get(position));
				} else if (menu == 1) {
					type = position;
					tv_saling_area.setText(position == 0 ? getString(R.string.saling_type) : items.get(position));
				} else {
					price = position;
					search_item_price_text.setText(position == 0 ? getString(R.string.saling_price) : items.get(position));
				}
				popupWindow.dismiss();
				// Runs after every pick, so all three conditions always apply together.
				filter();
			}
		});
		popupWindow.showAsDropDown(parent);
	}

	/**
	 * 按区域, 类型, 价格筛选查到的楼盘
	 */
	private void filter() {
		// A project is kept only if it passes every test whose position is nonzero. A zero
		// position skips that test.
		showList.clear();
		for (int i = 0; i < ApplicationContext.findLouPansList.size(); i++) {
			FindLouPan findLouPan = ApplicationContext.findLouPansList.get(i);
			// Compares the chosen area label with the project's area text for exact equality.
			if (area != 0 && !areas.get(area).equals(findLouPan.area)) {
				continue;
			}
			if (type != 0 && !TYPES.get(type).equals(findLouPan.type)) {
				continue;
			}
			// The range is half-open. A prize of exactly 50000 falls under 5-8万, not 3-5万.
			// Position 4 uses 80000 and Double.MAX_VALUE, so it keeps everything from 80000 up.
			if (price != 0 && (Double.parseDouble(findLouPan.prize) < PRICE_BOUNDS[price - 1]
					|| Double.parseDouble(findLouPan.prize) >= PRICE_BOUNDS[price])) {
				continue;
			}
			showList.add(findLouPan);
		}
		// Tells the ListView to redraw from the refilled showList.
		salingHouseAdapter.notifyDataSetChanged();
	}

	//广播接收器
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives 0, which falls to the default case and is ignored.
			int flag = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (flag) {
			case ApplicationContext.SECECTHOUSE:// 在售楼盘
				filter();
				break;
			case ApplicationContext.GETAREASLIST:// 区域
				// Rebuilds the list with ALL first, so menu positions still start at 不限.
				areas.clear();
				areas.add(ALL);
				areas.addAll(ApplicationContext.areasList);
				break;
			default:
				break;
			}
		}
	}
}
