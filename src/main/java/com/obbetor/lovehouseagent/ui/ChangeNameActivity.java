/*
 * Lets the user edit their real name. The field starts with the session's name. A confirm tap
 * trims it, keeps it in name and sends the request. The reply comes back not as a return value but
 * as a broadcast to the receiver registered in onCreate, with the outcome left in
 * ApplicationContext.setName. name therefore has to hold exactly what was sent until that reply is
 * handled.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 修改姓名: sends the new name to user/setRealName (broadcast 39). Once the server says "ok" the
 * name goes into the session and back to MySelfInfoActivity (RESULT_OK, extra "result").
 */
public class ChangeNameActivity extends FindBaseActivity implements View.OnClickListener {
	private MyReceiver myReceiver = null;
	/** 姓名 */
	private EditText nameEditText = null;
	/** 确定 */
	private TextView confirmTextView = null;
	/**
	 * Set only when a request goes out. The receiver stores this value, so editing the field
	 * afterwards does not change what is saved.
	 */
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitiy_person_messge_modifyname);
		initView();
		initReceiver();
	}

	private void initView() {
		// 返回
		findViewById(R.id.seller_back).setOnClickListener(this);
		nameEditText = (EditText) findViewById(R.id.change_nicname_text);
		nameEditText.setText(ApplicationContext.userrealName);
		confirmTextView = (TextView) findViewById(R.id.change_nicname_confrim_text);
		confirmTextView.setOnClickListener(this);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// All the app's replies share this action and are told apart by the int extra; the
		// permission limits which senders can reach the receiver.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; a receiver left registered after the activity
		// is gone would leak it.
		unregisterReceiver(myReceiver);
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// This is 0 when the extra is missing, which falls to default and is ignored, as are
			// replies meant for other screens.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.CHANGENAME:// 修改姓名
				if ("ok".equals(ApplicationContext.setName)) {
					ApplicationContext.userrealName = name;
					ToastUtils.showMessage(ChangeNameActivity.this, "修改姓名成功");
					Intent data = new Intent();
					data.putExtra("result", name);
					ChangeNameActivity.this.setResult(RESULT_OK, data);
					finish();
				} else {
					// Any answer other than "ok" is shown to the user as the message itself.
					ToastUtils.showMessage(ChangeNameActivity.this, ApplicationContext.setName);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seller_back:
			finish();
			break;
		case R.id.change_nicname_confrim_text:
			// A name made only of spaces counts as empty.
			if (nameEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入姓名");
			} else {
				name = nameEditText.getText().toString().trim();
				HttpNetWork.setRealName(this, ApplicationContext.userId, name);
			}
			break;
		default:
			break;
		}
	}
}
