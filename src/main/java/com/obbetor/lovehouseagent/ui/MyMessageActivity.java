/*
 * Lists the user's messages from ApplicationContext.mysList and asks for a fresh copy with
 * selectMessage, then redraws when the MYMESSAGE broadcast arrives. Tapping a row sends makeMark
 * for that message and changes its status locally so the row redraws at once.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.MyMessagesAdapter;
import com.obbetor.lovehouseagent.bean.MyMessages;
import com.obbetor.lovehouseagent.network.HttpNetWork;

/**
 * 我的消息: 点击一条消息即标记它
 * 
 */
public class MyMessageActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;
	private ListView listView = null;
	private MyMessagesAdapter myMessagesAdapter = null;
	// -----广播-----
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_common_listview);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.commomlistview);
		// Built on the shared static list, which the receiver relies on: a MYMESSAGE broadcast
		// only triggers notifyDataSetChanged, not a new adapter.
		myMessagesAdapter = new MyMessagesAdapter(MyMessageActivity.this, ApplicationContext.mysList);
		listView.setAdapter(myMessagesAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 标记消息
				MyMessages message = ApplicationContext.mysList.get(position);
				HttpNetWork.makeMark(MyMessageActivity.this, message.id);
				// Set locally at once, without waiting for makeMark's reply, so the row redraws
				// immediately.
				message.status = "0";
				myMessagesAdapter.notifyDataSetChanged();
			}
		});
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
		// Sent after the receiver is registered so the MYMESSAGE reply has a listener.
		HttpNetWork.selectMessage(MyMessageActivity.this, ApplicationContext.userId);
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
			case ApplicationContext.MYMESSAGE:
				// 消息列表
				myMessagesAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
