/*
 * Lets the agent rate a service commissioner with flowers or eggs, and trade points for either.
 * onCreate builds the views, registers the receiver and requests the list for
 * ApplicationContext.myLocation. When FWZYMY arrives, the adapter redraws
 * ApplicationContext.commissesList and its first entry becomes the selected commiss. The user's
 * own totals live in ApplicationContext.useryflowers and useryeggs as decimal strings. Each button
 * parses one of them, changes it by one, writes it back and redraws.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.SayCommissAdapter;
import com.obbetor.lovehouseagent.bean.SayCommiss;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 评价服务专员: 本城市的服务专员, 送鲜花(打赏)或扔鸡蛋(打脸), 用积分兑换鲜花鸡蛋
 * type "0" 为鲜花, "1" 为鸡蛋
 * 
 */
public class SayCommissActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;
	// 选中的服务专员: 姓名、鲜花、鸡蛋
	private LinearLayout personMessage = null;
	private TextView nameTextView, huaTextView, eggTextView;
	// 打赏、打脸
	private Button dashangButton, dalianButton;
	// 我的鲜花、鸡蛋
	private TextView myHuaTextView, myEggTextView;
	// 兑换鲜花、鸡蛋
	private Button duihuanHuaButton, duihuanEggButton;
	private ListView listView = null;
	private SayCommissAdapter sayCommissAdapter = null;
	/**
	 * The entry the rating buttons act on. It is set by a row tap or by the first entry once the
	 * list arrives, and stays null before either happens.
	 */
	private SayCommiss commiss = null;
	// -----广播-----
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saycommiss_activity);
		initView();
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
		// Sent after the receiver is registered, so the FWZYMY broadcast is caught.
		HttpAgentWork.listServercomm(SayCommissActivity.this, ApplicationContext.myLocation);
	}

	private void initView() {
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		personMessage = (LinearLayout) findViewById(R.id.personMessage);
		nameTextView = (TextView) personMessage.findViewById(R.id.name);
		huaTextView = (TextView) personMessage.findViewById(R.id.hua);
		eggTextView = (TextView) personMessage.findViewById(R.id.egg);
		dashangButton = (Button) findViewById(R.id.dashang_btn);
		dashangButton.setOnClickListener(this);
		dalianButton = (Button) findViewById(R.id.dalian_btn);
		dalianButton.setOnClickListener(this);
		myHuaTextView = (TextView) findViewById(R.id.hua2);
		myEggTextView = (TextView) findViewById(R.id.egg2);
		duihuanHuaButton = (Button) findViewById(R.id.duihuaxianhua);
		duihuanHuaButton.setOnClickListener(this);
		duihuanEggButton = (Button) findViewById(R.id.duihuanjidan);
		duihuanEggButton.setOnClickListener(this);
		// Reads the shared totals, so the user's counts show before any request returns.
		showMine();
		listView = (ListView) findViewById(R.id.houseList);
		// The adapter wraps the shared list itself, so notifyDataSetChanged in the receiver is
		// enough to show new data.
		sayCommissAdapter = new SayCommissAdapter(SayCommissActivity.this, ApplicationContext.commissesList);
		listView.setAdapter(sayCommissAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same shared list the adapter draws, so the row tapped and
				// the entry picked always match.
				commiss = ApplicationContext.commissesList.get(position);
				showCommiss();
			}
		});
	}

	// 选中的服务专员
	private void showCommiss() {
		// The panel becomes visible only once a commissioner has been chosen.
		personMessage.setVisibility(View.VISIBLE);
		nameTextView.setText(commiss.realName);
		huaTextView.setText("鲜花 " + commiss.flowers);
		eggTextView.setText("鸡蛋 " + commiss.egg);
	}

	// 我的鲜花、鸡蛋
	private void showMine() {
		myHuaTextView.setText("我的鲜花 " + ApplicationContext.useryflowers);
		myEggTextView.setText("我的鸡蛋 " + ApplicationContext.useryeggs);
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
		case R.id.dashang_btn:
			// 打赏: 送一朵鲜花
			if (Integer.parseInt(ApplicationContext.useryflowers) == 0) {
				// With zero flowers, break skips both the request and the count changes.
				ToastUtils.showMessage(SayCommissActivity.this, "您没有鲜花了，请先用积分兑换");
				break;
			}
			// Sends type "0" for a flower, with an empty fourth argument. Both counts then change
			// locally without waiting for a reply: the user's 3 flowers and the commissioner's 10
			// become 2 and 11.
			HttpAgentWork.judgeServercomm(SayCommissActivity.this, ApplicationContext.userId, commiss.employee, "", "0");
			ApplicationContext.useryflowers = String.valueOf(Integer.parseInt(ApplicationContext.useryflowers) - 1);
			commiss.flowers = String.valueOf(Integer.parseInt(commiss.flowers) + 1);
			showCommiss();
			showMine();
			break;
		case R.id.dalian_btn:
			// 打脸: 扔一个鸡蛋
			if (Integer.parseInt(ApplicationContext.useryeggs) == 0) {
				// With zero eggs, break skips both the request and the count changes.
				ToastUtils.showMessage(SayCommissActivity.this, "您没有鸡蛋了，请先用积分兑换");
				break;
			}
			// Same pattern with type "1": the user's eggs drop by one and the commissioner's eggs
			// rise by one straight after the request.
			HttpAgentWork.judgeServercomm(SayCommissActivity.this, ApplicationContext.userId, commiss.employee, "", "1");
			ApplicationContext.useryeggs = String.valueOf(Integer.parseInt(ApplicationContext.useryeggs) - 1);
			commiss.egg = String.valueOf(Integer.parseInt(commiss.egg) + 1);
			showCommiss();
			showMine();
			break;
		case R.id.duihuaxianhua:
			// 积分兑换鲜花
			HttpAgentWork.scoreExchange(SayCommissActivity.this, ApplicationContext.userId, "0");
			// Adds one flower on screen right after the exchange request for type "0". The points
			// spent are not tracked here.
			ApplicationContext.useryflowers = String.valueOf(Integer.parseInt(ApplicationContext.useryflowers) + 1);
			showMine();
			break;
		case R.id.duihuanjidan:
			// 积分兑换鸡蛋
			HttpAgentWork.scoreExchange(SayCommissActivity.this, ApplicationContext.userId, "1");
			// Adds one egg on screen right after the exchange request for type "1".
			ApplicationContext.useryeggs = String.valueOf(Integer.parseInt(ApplicationContext.useryeggs) + 1);
			showMine();
			break;
		default:
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra("com.obbetor.lovehouseagent", 0)) {
			case ApplicationContext.FWZYMY:
				// 服务专员列表
				sayCommissAdapter.notifyDataSetChanged();
				// An empty list leaves the earlier selection and the panel as they were.
				if (ApplicationContext.commissesList.size() > 0) {
					commiss = ApplicationContext.commissesList.get(0);
					showCommiss();
				}
				break;
			default:
				break;
			}
		}
	}
}
