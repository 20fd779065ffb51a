/*
 * Lets the user type a store code and submit it through HttpAgentWork.getattach with
 * ApplicationContext.userId. The result arrives as a broadcast of type BindMy and is read from
 * ApplicationContext.mybind. The value "ok" shows a success message and closes the screen.
 * Anything else reports a wrong code and keeps the screen open for another try. The receiver lives
 * from onCreate to onDestroy.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

public class BindStoreActivity extends FindBaseActivity implements
		View.OnClickListener {

	// 返回按钮
	private ImageView header_leftImg;
	private EditText code_et = null;
	private Button commit = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindstore_activity);
		initView();
		initReceiver();
	}

	private void initView() {
		code_et = (EditText) this.findViewById(R.id.code_et);
		commit = (Button) this.findViewById(R.id.commit);
		commit.setOnClickListener(this);
		
		header_leftImg = (ImageView) this.findViewById(R.id.header_leftImg);
		header_leftImg.setOnClickListener(this);
	}
	
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Only senders holding ApplicationContext.BROADCAST_PERMISSION reach this receiver, and
		// onReceive runs on the main thread.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}
	private MyReceiver myReceiver = null;
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as 0 and falls to default.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);

			switch (type) {
			case ApplicationContext.BindMy:
				if ("ok".equals(ApplicationContext.mybind)) {
					ToastUtils.showMessage(BindStoreActivity.this,"绑定门店成功");
					finish();
				} else {
					ToastUtils.showMessage(BindStoreActivity.this,"门店码输入错误");
				}
				break;
			default:
				break;
			}	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver that initReceiver registered, so it does not outlive this screen.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.commit:
			// The code is checked as blank only after trimming, but the untrimmed text is sent.
			if ( code_et.getText().toString().trim().length()==0){
				ToastUtils.showMessage(BindStoreActivity.this,"请输入新门店码");
			}else {
				HttpAgentWork.getattach(this,ApplicationContext.userId,code_et.getText().toString());
			}
			break;
		default:
			break;
		}
	}
}
