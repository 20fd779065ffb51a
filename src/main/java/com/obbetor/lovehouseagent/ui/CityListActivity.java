/*
 * Shows the list of cities and makes the one chosen the current city. The adapter wraps
 * ApplicationContext.cityList itself. getCityList, called after the receiver is registered, fills
 * that list and broadcasts, and the receiver only asks the adapter to redraw. A tap on a row or on
 * the current city goes through chooseCity, which sets myLocation and starts MainActivity before
 * closing this screen.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

/**
 * 选择城市: lists the cities of util/cities (broadcast 105). The city chosen, or the current one
 * on top, becomes ApplicationContext.myLocation, which the Home tab shows and its lists ask for.
 * HomePageActivity closed its tab host on the way here, so the tabs are started again.
 */
public class CityListActivity extends FindBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private MyReceiver myReceiver = null;
	/** 当前城市 */
	private TextView locationTextView = null;
	private ListView cityListView = null;
	/**
	 * ArrayAdapter keeps the list it is given rather than a copy, so whatever getCityList puts
	 * into cityList shows on notifyDataSetChanged.
	 */
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_table);
		initView();
		initReceiver();
		// Sent after initReceiver, so the receiver is already in place when the reply comes.
		HttpAgentWork.getCityList(this);
	}

	private void initView() {
		locationTextView = (TextView) findViewById(R.id.location_city_text);
		locationTextView.setText(ApplicationContext.myLocation);
		locationTextView.setOnClickListener(this);
		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		adapter = new ArrayAdapter<String>(this, R.layout.city_group_listview, R.id.tv_city_list_pop,
				ApplicationContext.cityList);
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(this);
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
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.GETCITY:// 城市列表
				// The items are already in the shared list, so the adapter only needs to redraw.
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	/** Makes the city the one in use and goes back to the tabs. */
	private void chooseCity(String city) {
		ApplicationContext.myLocation = city;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_city_text:
			// Keeps the current city but still goes through chooseCity, so the tabs are opened
			// again.
			chooseCity(ApplicationContext.myLocation);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter shows cityList in its own order, so the position indexes the list directly.
		chooseCity(ApplicationContext.cityList.get(position));
	}
}
