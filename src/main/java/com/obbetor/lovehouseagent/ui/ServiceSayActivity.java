/*
 * Edits the agent's service declaration. The field starts from ApplicationContext.userdeclare.
 * Confirming stores the trimmed text in declare and sends it for ApplicationContext.userId. On the
 * XUANYAN broadcast, any reply other than "ok" is shown as the message text, and the screen stays
 * open.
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

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 服务宣言: shows the agent's declaration and sends an edited one to user/setDeclare (broadcast
 * 41). On "ok" it goes into the session.
 */
public class ServiceSayActivity extends FindBaseActivity implements View.OnClickListener {
	private MyReceiver myReceiver = null;
	/** 宣言 */
	private EditText contentEditText = null;
	/**
	 * The text last sent. The receiver copies it into userdeclare, so it must be set before the
	 * request goes out.
	 */
	private String declare;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitiy_person_messge_service);
		initView();
		initReceiver();
	}

	private void initView() {
		// 返回
		findViewById(R.id.servic_back).setOnClickListener(this);
		contentEditText = (EditText) findViewById(R.id.change_service_content_edt);
		// Prefills the stored declaration so the user edits it rather than starting over.
		contentEditText.setText(ApplicationContext.userdeclare);
		// 确定
		findViewById(R.id.change_service_confrim_text).setOnClickListener(this);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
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
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.XUANYAN:// 更新服务宣言
				// Calling equals on the literal also handles a null addxuanyan, which then shows
				// as a failure.
				if ("ok".equals(ApplicationContext.addxuanyan)) {
					ApplicationContext.userdeclare = declare;
					ToastUtils.showMessage(ServiceSayActivity.this, "修改服务宣言成功");
					finish();
				} else {
					ToastUtils.showMessage(ServiceSayActivity.this, ApplicationContext.addxuanyan);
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
		case R.id.servic_back:
			finish();
			break;
		case R.id.change_service_confrim_text:
			// Text of only spaces counts as empty and is not sent.
			if (contentEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入服务宣言");
			} else {
				declare = contentEditText.getText().toString().trim();
				HttpNetWork.changeServicePath(this, ApplicationContext.userId, declare);
			}
			break;
		default:
			break;
		}
	}
}
