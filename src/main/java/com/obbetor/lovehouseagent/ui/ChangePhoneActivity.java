/*
 * Binds a new phone number in two taps. The getcode tap checks the number and asks MesssageAuthen
 * to send it a code. The submit tap checks that the code is well formed, has AVOSCloud verify the
 * code and the phone together, and only on success sends the phone to the app server. The server's
 * answer arrives as a broadcast, which the receiver registered in onCreate reads from
 * ApplicationContext.setPhone.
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

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.network.MesssageAuthen;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.util.WriteUser;

/**
 * 手机绑定: an SMS code goes to the new phone; once it checks out the phone goes to user/setPhone
 * (broadcast 49). On "ok" it becomes the session's phone and login id and goes back to
 * MySelfInfoActivity (result code 11, extra "phone"); any other answer is shown.
 */
public class ChangePhoneActivity extends FindBaseActivity implements View.OnClickListener {
	private MyReceiver myReceiver = null;
	/** 手机号 */
	private EditText phoneEditText = null;
	/** 验证码 */
	private EditText codeEditText = null;
	/**
	 * Set on the submit tap before any check. Both the verify callback and the receiver read it,
	 * so it holds the number submitted last.
	 */
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitiy_person_messge_bingdtel);
		initView();
		initReceiver();
	}

	private void initView() {
		// 返回
		findViewById(R.id.img_back12).setOnClickListener(this);
		phoneEditText = (EditText) findViewById(R.id.change_person_phone_text);
		codeEditText = (EditText) findViewById(R.id.change_phone_code_text);
		// 发送验证码
		findViewById(R.id.getcode).setOnClickListener(this);
		// 提交
		findViewById(R.id.bindingtel_submit).setOnClickListener(this);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// The int extra on this shared action tells this screen's reply apart from the others.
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
			case ApplicationContext.CHANGEPHONE:// 修改手机号
				if ("ok".equals(ApplicationContext.setPhone)) {
					// Both session fields take the new number, the one that is shown and the login
					// id.
					ApplicationContext.userphone = phone;
					ApplicationContext.userPhoneId = phone;
					ToastUtils.showMessage(ChangePhoneActivity.this, "修改手机号成功");
					Intent data = new Intent();
					data.putExtra("phone", phone);
					ChangePhoneActivity.this.setResult(11, data);
					finish();
				} else {
					ToastUtils.showMessage(ChangePhoneActivity.this, ApplicationContext.setPhone);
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
		case R.id.img_back12:
			finish();
			break;
		case R.id.getcode:// 发送验证码
			// An empty field and a malformed number get different messages; a code is sent only to
			// a number that WriteUser.isPhoneNo accepts.
			if (phoneEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (WriteUser.isPhoneNo(phoneEditText.getText().toString().trim())) {
				MesssageAuthen.sendMessage(this, phoneEditText.getText().toString().trim());
			} else {
				ToastUtils.showMessage(this, "请输入正确手机号");
			}
			break;
		case R.id.bindingtel_submit:// 提交
			phone = phoneEditText.getText().toString().trim();
			String code = codeEditText.getText().toString().trim();
			// The number is not checked with isPhoneNo again here; the SMS check below ties the
			// code to this number.
			if (phone.length() == 0 || code.length() == 0) {
				ToastUtils.showMessage(this, "手机号或验证码不能为空");
			} else if (!WriteUser.isValidateNo(code)) {
				ToastUtils.showMessage(this, "验证码输入不正确");
			} else {
				// The code is checked against this exact number, so a code that was sent to
				// another number fails.
				AVOSCloud.verifySMSCodeInBackground(code, phone, new AVMobilePhoneVerifyCallback() {
					@Override
					public void done(AVException e) {
						// A null exception means the code matched, and only then does the server
						// receive the new phone.
						if (e == null) {
							HttpNetWork.changePhone(ChangePhoneActivity.this, ApplicationContext.userId, phone);
						} else {
							ToastUtils.showMessage(getApplicationContext(), "验证失败");
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}
}
