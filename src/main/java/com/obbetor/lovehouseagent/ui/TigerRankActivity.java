/*
 * Shows a ranking list that the adapter reads straight from ApplicationContext.tigerRanksList.
 * onCreate wires the back button, attaches the adapter to that shared list and registers the
 * receiver, then asks for the ranking. When the TIGERRANK flag arrives, the adapter is only told
 * to redraw, because it already holds the list.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.TigerRankdapter;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

/**
 * 虎力排行: the projects ranked by their sales (agent/lhSalesRank, broadcast 103).
 */
public class TigerRankActivity extends FindBaseActivity implements View.OnClickListener {

	private ImageView backImageView = null;
	private ListView listView = null;
	private TigerRankdapter tigerRankdapter = null;
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tigerrank_activity);

		backImageView = (ImageView) findViewById(R.id.back);
		backImageView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		// The adapter wraps the shared list, so any rows loaded earlier show at once.
		tigerRankdapter = new TigerRankdapter(this, ApplicationContext.tigerRanksList);
		listView.setAdapter(tigerRankdapter);

		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, intentFilter, ApplicationContext.BROADCAST_PERMISSION, null);

		// Requested after registration, so the TIGERRANK broadcast is not missed.
		HttpAgentWork.getlhSalesRank(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	//广播接收器
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every other flag on the shared action is ignored.
			if (intent.getIntExtra("com.obbetor.lovehouseagent", 0) == ApplicationContext.TIGERRANK) {// 虎力排行查询成功
				tigerRankdapter.notifyDataSetChanged();
			}
		}
	}
}
