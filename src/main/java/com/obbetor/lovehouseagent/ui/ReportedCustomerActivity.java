/*
 * Collects a customer's name and phone, both prefilled from extras, and reports them against
 * houseId through HttpAgentWork.getBangDing together with the user's id. The reply arrives as a
 * MYBANGDING broadcast: mybangdingloupan "ok" closes the screen, and any other value is shown as
 * the error text.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 报备客户: the customer's name and phone (prefilled from "newname"/"newphone", e.g. a picked
 * contact) are reported to the project "id" through agent/submit. The screens behind it say
 * "报备成功" and reload on code 101.
 */
public class ReportedCustomerActivity extends FindBaseActivity implements OnClickListener {
	private MyReceiver myReceiver = null;
	private ImageView backImageView = null;
	private EditText nameEditText = null;// 客户姓名
	private EditText phoneEditText = null;// 客户手机号
	private Button commitButton = null;
	/**
	 * Taken from the "id" extra, read once in onCreate and sent unchanged with every submit.
	 */
	private String houseId = null;// 报备的楼盘

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportedcustomer_activity);
		houseId = getIntent().getStringExtra("id");
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		nameEditText = (EditText) findViewById(R.id.name_et);
		nameEditText.setText(getIntent().getStringExtra("newname"));
		phoneEditText = (EditText) findViewById(R.id.phooe);
		phoneEditText.setText(getIntent().getStringExtra("newphone"));
		commitButton = (Button) findViewById(R.id.queding_btn);
		commitButton.setOnClickListener(this);
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Removed in onDestroy; until then every MYBANGDING broadcast is handled here.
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
			if (intent.getIntExtra("com.obbetor.lovehouseagent", 0) == ApplicationContext.MYBANGDING) {
				if ("ok".equals(ApplicationContext.mybangdingloupan)) {
					// No toast on success here; the screen simply closes.
					finish();
				} else {
					ToastUtils.showMessage(ReportedCustomerActivity.this, ApplicationContext.mybangdingloupan);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.queding_btn:// 确定报备
			// Both fields are trimmed for the check and again for the request, so surrounding
			// spaces never reach the server.
			if (nameEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入客户姓名");
			} else if (phoneEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入客户手机号");
			} else {
				// The last argument is always an empty string.
				HttpAgentWork.getBangDing(this, houseId, ApplicationContext.userId,
						phoneEditText.getText().toString().trim(), nameEditText.getText().toString().trim(), "");
			}
			break;
		default:
			break;
		}
	}
}
