/*
 * Shows the agent's credit total and a history list of credit records held in
 * ApplicationContext.myJiFensList. On create it sorts and shows whatever list is already stored,
 * registers a receiver, and calls HttpAgentWork.selectJiFen for the current user. When a broadcast
 * carrying the MYJIFENS type arrives, the receiver shows ApplicationContext.credit and sorts and
 * rebinds the list. The receiver lives from onCreate until onDestroy.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.MyJiFenAdapter;
import com.obbetor.lovehouseagent.bean.MyJiFen;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.util.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * 我的信用
 * 
 */
public class MyXinYongActivity extends FindBaseActivity implements OnClickListener {
	
	// 积分规则
	private Button ruleButton = null;
	// 返回键
	private ImageView backImageView = null;
	// -----广播-----
	private MyReceiver myReceiver = null;
	/**
	 * Rebuilt over the shared list whenever an update arrives.
	 */
	private MyJiFenAdapter myJiFenAdapter = null;
	private ListView mylListView = null;
	private TextView jifenTextView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myxinyong_activity);
		initView();
		initReceiver();
		HttpAgentWork.selectJiFen(MyXinYongActivity.this, ApplicationContext.userId);
	}

	// 初始化组件
	private void initView() {

		jifenTextView = (TextView) findViewById(R.id.seller_socer_total_text); // 总积分

		ruleButton = (Button) findViewById(R.id.rule_btn);
		ruleButton.setOnClickListener(this);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);

		// 积分 list
		mylListView = (ListView) findViewById(R.id.seller_score_list);
		// A height of zero hides the dividers between rows.
		mylListView.setDividerHeight(0);
		
		//----Collections----对list进行排序
		Collections.sort(ApplicationContext.myJiFensList, new Comparator<MyJiFen>() {
			@Override
			public int compare(MyJiFen lhs, MyJiFen rhs) {
				Date date1 = DateUtil.stringToDate(lhs.createTime);
				Date date2 = DateUtil.stringToDate(rhs.createTime);
				return date2.compareTo(date1);
			}
		});

		myJiFenAdapter = new MyJiFenAdapter(MyXinYongActivity.this, ApplicationContext.myJiFensList);
		mylListView.setAdapter(myJiFenAdapter);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Only broadcasts for this action from senders holding
		// ApplicationContext.BROADCAST_PERMISSION are delivered.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; a receiver left registered after destroy keeps
		// a reference to the dead activity.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.rule_btn:
			it = new Intent(MyXinYongActivity.this, MyXinYongRuleActivity.class);
			startActivity(it);
			break;

		default:
			break;
		}

	}

	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// The update type rides in an int extra named like the action; a missing extra reads
			// as 0 and falls to default.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.MYJIFENS:
				// 显示积分
				jifenTextView.setText(ApplicationContext.credit);
				//----Collections----对list进行排序
				Collections.sort(ApplicationContext.myJiFensList, new Comparator<MyJiFen>() {
					@Override
					public int compare(MyJiFen lhs, MyJiFen rhs) {
						Date date1 = DateUtil.stringToDate(lhs.createTime);
						Date date2 = DateUtil.stringToDate(rhs.createTime);
						return date2.compareTo(date1);
					}
				});
				// A new adapter is set so the view shows the freshly sorted contents.
				myJiFenAdapter = new MyJiFenAdapter(MyXinYongActivity.this, ApplicationContext.myJiFensList);
				mylListView.setAdapter(myJiFenAdapter);
				myJiFenAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
