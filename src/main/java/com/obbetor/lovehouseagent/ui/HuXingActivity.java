/*
 * Shows a project's floor plans as pages the user can swipe. onCreate registers the receiver and
 * then asks for the plans of the houseId extra. When the reply broadcast comes, the receiver
 * builds a PicturePagerAdapter from the image URLs and names in ApplicationContext.huXingsList and
 * resets the counter. The page listener keeps the counter in step as the user swipes.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.PicturePagerAdapter;
import com.obbetor.lovehouseagent.bean.HuXing;
import com.obbetor.lovehouseagent.network.HttpNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型图: the floor plans of the project "houseId" (project/house, broadcast 69), each image with
 * its name, and a "n/m" counter.
 */
public class HuXingActivity extends FindBaseActivity implements View.OnClickListener {
	private ViewPager pick_view;
	private TextView geshu;//第几张/共几张
	private MyReceiver myReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huxing_activity);
		findViewById(R.id.header_leftImg).setOnClickListener(this);
		((TextView) findViewById(R.id.header_titleName)).setText("户型图");
		geshu = (TextView) findViewById(R.id.geshu);
		pick_view = (ViewPager) findViewById(R.id.pick_view);
		pick_view.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The page index starts at 0, so with three plans the second page shows "2/3". The
				// total comes from the same shared list the pages were built from.
				geshu.setText((position + 1) + "/" + ApplicationContext.huXingsList.size());
			}
		});

		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Registered before the request below, so the reply is not missed.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
		HttpNetWork.selectHouseTypePath(this, getIntent().getStringExtra("houseId"));
	}

	/**
	 * 户型图到了 (69): one page per floor plan.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getIntExtra("com.obbetor.lovehouseagent", 0) == ApplicationContext.HUXING) {
				List<String> urls = new ArrayList<String>();
				List<String> names = new ArrayList<String>();
				for (HuXing huXing : ApplicationContext.huXingsList) {
					urls.add(huXing.imgUrl);
					names.add(huXing.name);
				}
				// A new adapter is built for every reply, so the pages always match the current
				// list.
				pick_view.setAdapter(new PicturePagerAdapter(HuXingActivity.this, urls, names));
				// The listener fires only on a page change, so the counter for the first page is
				// set here; an empty list shows a notice instead.
				geshu.setText(urls.size() == 0 ? "暂无户型图" : "1/" + urls.size());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		default:
			break;
		}
	}
}
