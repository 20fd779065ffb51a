/*
 * Shows one of four agent rankings at a time in a single ListView. selectRanking records the
 * chosen tab, colours the tab row and sends that ranking's HttpAgentWork query. The receiver then
 * builds a new Rank1Adapter over the matching static list, but only if the reply's code belongs to
 * the tab still selected. The tab field is the state shared between the click handler and the
 * receiver.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.Rank1Adapter;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

/**
 * 排行榜: four rankings of the agents, one per tab (报备, 带看, 本公司报备, 按公司带看). Tab i is
 * shown with Rank1Adapter type i; each reply arrives as its own broadcast (24883, 97, 24884, 24885).
 */
public class RankActivity extends FindBaseActivity implements View.OnClickListener {

	private ImageView backImageView = null;
	/**
	 * Indexed like tab: tabs[i] selects ranking i.
	 */
	private TextView[] tabs = new TextView[4];
	private ListView rank_list = null;
	private MyReceiver myReceiver = null;
	/** 当前的排行榜 */
	private int tab = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rank_activity);

		backImageView = (ImageView) findViewById(R.id.back);
		backImageView.setOnClickListener(this);
		tabs[0] = (TextView) findViewById(R.id.img1);
		tabs[1] = (TextView) findViewById(R.id.img2);
		tabs[2] = (TextView) findViewById(R.id.img3);
		tabs[3] = (TextView) findViewById(R.id.img4);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(this);
		}
		rank_list = (ListView) findViewById(R.id.rank_list);

		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, intentFilter, ApplicationContext.BROADCAST_PERMISSION, null);

		// Opens on ranking 0 and queries it right away, once the receiver exists.
		selectRanking(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.img1:
			selectRanking(0);
			break;
		case R.id.img2:
			selectRanking(1);
			break;
		case R.id.img3:
			selectRanking(2);
			break;
		case R.id.img4:
			selectRanking(3);
			break;
		}
	}

	/**
	 * 选中一个排行榜并查询它
	 */
	private void selectRanking(int tab) {
		// Set before the request goes out so that the receiver accepts only this ranking's reply.
		this.tab = tab;
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab turns red and the others grey.
			tabs[i].setTextColor(Color.parseColor(i == tab ? "#c40000" : "#6C6C6C"));
		}
		switch (tab) {
		case 0:
			// The type string does not follow the tab index: tab 0 sends "2" and tab 1 sends "1",
			// while tabs 2 and 3 send "3" and "4" together with the user's userstore.
			HttpAgentWork.getwholeService2(this, "2");
			break;
		case 1:
			HttpAgentWork.getwholeService1(this, "1");
			break;
		case 2:
			HttpAgentWork.getwholeService3(this, "3", ApplicationContext.userstore);
			break;
		case 3:
			HttpAgentWork.getwholeService4(this, "4", ApplicationContext.userstore);
			break;
		}
	}

	//广播接收器
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			// Stale replies are dropped. If the user taps tab 1 and then tab 0 before the first
			// reply lands, the RANKLIST reply arrives with tab == 0 and is ignored, and only the
			// later RANKLIST2 reply fills the list.
			if (type == ApplicationContext.RANKLIST2 && tab == 0) {// 报备排行榜
				// A new adapter is built for each accepted reply; the third argument always equals
				// the tab index.
				rank_list.setAdapter(new Rank1Adapter(RankActivity.this, ApplicationContext.rankLists2, 0));
			} else if (type == ApplicationContext.RANKLIST && tab == 1) {// 带看排行榜
				rank_list.setAdapter(new Rank1Adapter(RankActivity.this, ApplicationContext.rankLists, 1));
			} else if (type == ApplicationContext.RANKLIST3 && tab == 2) {// 本公司报备排行榜
				rank_list.setAdapter(new Rank1Adapter(RankActivity.this, ApplicationContext.rankLists3, 2));
			} else if (type == ApplicationContext.RANKLIST4 && tab == 3) {// 按公司带看排行榜
				rank_list.setAdapter(new Rank1Adapter(RankActivity.this, ApplicationContext.rankLists4, 3));
			}
		}
	}
}
