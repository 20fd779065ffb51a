/*
 * Checks that phone and password are not empty, sends them to HttpNetWork.userLogin and waits for
 * the result broadcast. On USER_LOGIN it opens AfterLoginActivity and finishes itself; on
 * NOTUSER_LOGIN it shows ApplicationContext.loginErr in a toast. The register and forgot-password
 * buttons only open their own screens.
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
 * 登录: phone and password → user/login. Code 1 (session filled) opens the tabs on the Agent tab
 * (AfterLoginActivity); code 4641 shows the server's reason (loginErr).
 */
public class LoginActivity extends FindBaseActivity implements View.OnClickListener {
	private EditText phone, password;
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_activity);
		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.header_leftImg).setOnClickListener(this);
		findViewById(R.id.login_text).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.remeber_password).setOnClickListener(this);
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Registered for the activity's lifetime and removed in onDestroy; any USER_LOGIN
		// broadcast arriving while this screen exists triggers the navigation.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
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
		case R.id.register:// 注册
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.remeber_password:// 忘记密码
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		case R.id.login_text:// 登录
			// Emptiness is checked on the trimmed text, but the untrimmed text is what gets sent
			// and stored, so surrounding spaces reach the server.
			if (phone.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (password.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入密码");
			} else {
				HttpNetWork.userLogin(this, phone.getText().toString(), password.getText().toString());
				// Stored right after the request goes out and before any reply, so these fields
				// hold the last attempted credentials even when login fails.
				ApplicationContext.userPhoneId = phone.getText().toString();
				ApplicationContext.userPassword = password.getText().toString();
			}
			break;
		default:
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra("com.obbetor.lovehouseagent", 0)) {
			case ApplicationContext.USER_LOGIN:// 登录成功
				startActivity(new Intent(LoginActivity.this, AfterLoginActivity.class));
				// Finishing keeps the login screen out of the back stack once the user is signed
				// in.
				finish();
				break;
			case ApplicationContext.NOTUSER_LOGIN:// 登录失败
				ToastUtils.showMessage(LoginActivity.this, ApplicationContext.loginErr);
				break;
			default:
				break;
			}
		}
	}
}
