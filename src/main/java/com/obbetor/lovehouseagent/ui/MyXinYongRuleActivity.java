/*
 * Shows the 积分规则 list held in ApplicationContext.jiFenRules. It asks HttpAgentWork.listPointSpec
 * for the rules, and the JIFENRULE broadcast tells the adapter to redraw from that shared list.
 * The back arrow finishes the activity.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.JiFenRuleAdapter;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

/**
 * 积分规则
 * 
 */
public class MyXinYongRuleActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;
	private ListView listView = null;
	private JiFenRuleAdapter jiFenRuleAdapter = null;
	// -----广播-----
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myxinyongrule_activity);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		// The adapter wraps the static list, so the receiver refreshes it in place rather than
		// replacing the adapter.
		jiFenRuleAdapter = new JiFenRuleAdapter(MyXinYongRuleActivity.this, ApplicationContext.jiFenRules);
		listView.setAdapter(jiFenRuleAdapter);
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Registered before the request below so its reply is not missed; removed again in
		// onDestroy.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
		// The request carries the logged-in userId from ApplicationContext.
		HttpAgentWork.listPointSpec(MyXinYongRuleActivity.this, ApplicationContext.userId);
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

	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra("com.obbetor.lovehouseagent", 0)) {
			// Every other broadcast code on the shared action is ignored on this screen.
			case ApplicationContext.JIFENRULE:
				// 积分规则
				jiFenRuleAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
