/*
 * Registers an account in two user actions. The code button checks the phone format and asks
 * HttpAgentWork.isRegister whether the number is taken; the isExist broadcast then either shows a
 * toast or sends the SMS code through MesssageAuthen. The register button validates the form,
 * checks the code with AVOSCloud.verifySMSCodeInBackground and calls getRegister only on success.
 * The isRegister broadcast then finishes the screen when registerMsg is "ok".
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.MesssageAuthen;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.util.WriteUser;

/**
 * 注册: 手机号未注册 (user/exist), 短信验证码, 密码, 同意协议 → user/register.
 */
public class RegisterActivity extends FindBaseActivity implements OnClickListener {
	private MyReceiver myReceiver = null;

	/** 返回 */
	private ImageView backImageView = null;
	/** 手机号 */
	private EditText phoneEditText = null;
	/** 验证码 */
	private EditText codeEditText = null;
	/** 发送验证码 */
	private Button codeButton = null;
	/** 密码 */
	private EditText passwordEditText = null;
	/** 同意协议 */
	private CheckBox protocolCheckBox = null;
	/** 注册 */
	private Button registerButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_activity);
		initView();
		initReceiver();
	}

	private void initView() {
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		phoneEditText = (EditText) findViewById(R.id.edt_register_phone);
		codeEditText = (EditText) findViewById(R.id.edt_register_pa);
		codeButton = (Button) findViewById(R.id.register_validate_text);
		codeButton.setOnClickListener(this);
		passwordEditText = (EditText) findViewById(R.id.edt_register_password);
		protocolCheckBox = (CheckBox) findViewById(R.id.check_register_protocol);
		registerButton = (Button) findViewById(R.id.text_register_register);
		registerButton.setOnClickListener(this);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Until onDestroy, every isExist or isRegister broadcast on the shared action is handled
		// by this screen.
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
			case ApplicationContext.isExist:// 手机号是否已注册
				// phoneRegistered is read when the isExist code arrives, and the SMS goes to
				// whatever number the field holds at that moment, trimmed.
				if (ApplicationContext.phoneRegistered) {
					ToastUtils.showMessage(RegisterActivity.this, "该手机号已注册");
				} else {
					MesssageAuthen.sendMessage(RegisterActivity.this, phoneEditText.getText().toString().trim());
				}
				break;
			case ApplicationContext.isRegister:// 注册结果
				// registerMsg "ok" means success; any other value only produces a generic failure
				// toast, and its text is not shown.
				if ("ok".equals(ApplicationContext.registerMsg)) {
					ToastUtils.showMessage(RegisterActivity.this, "注册成功");
					finish();
				} else {
					ToastUtils.showMessage(RegisterActivity.this, "注册失败");
				}
				break;
			default:
				break;
			}
		}
	}

	/** 验证短信验证码后注册 */
	private void register() {
		// phone and password are final because the verification callback uses them later.
		final String phone = phoneEditText.getText().toString().trim();
		String code = codeEditText.getText().toString().trim();
		// The password is sent untrimmed and trimming below only serves the emptiness check, so "
		// ab " registers with its spaces.
		final String password = passwordEditText.getText().toString();
		if (phone.length() == 0 || code.length() == 0) {
			ToastUtils.showMessage(this, "手机号或验证码不能为空");
		} else if (!WriteUser.isValidateNo(code)) {
			ToastUtils.showMessage(this, "验证码输入不正确");
		} else if (password.trim().length() == 0) {
			ToastUtils.showMessage(this, "请输入密码");
		} else if (!protocolCheckBox.isChecked()) {
			ToastUtils.showMessage(this, "请先同意用户协议");
		} else {
			// The register request is made only after the SMS code verifies; a failed verification
			// shows a toast and sends nothing.
			AVOSCloud.verifySMSCodeInBackground(code, phone, new AVMobilePhoneVerifyCallback() {
				@Override
				public void done(AVException e) {
					if (e == null) {
						HttpAgentWork.getRegister(RegisterActivity.this, phone, password);
					} else {
						ToastUtils.showMessage(RegisterActivity.this, "验证失败");
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.register_validate_text:// 发送验证码
			// Checks for empty input first and then the format via WriteUser.isPhoneNo; the SMS is
			// not sent here but only after the exist check replies.
			if (phoneEditText.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (WriteUser.isPhoneNo(phoneEditText.getText().toString().trim())) {
				HttpAgentWork.isRegister(this, phoneEditText.getText().toString().trim());
			} else {
				ToastUtils.showMessage(this, "请输入正确手机号");
			}
			break;
		case R.id.text_register_register:// 注册
			register();
			break;
		default:
			break;
		}
	}
}
