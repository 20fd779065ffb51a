/*
 * Changes the user's password. The submit tap requires both fields, keeps the new password in
 * newPwd and sends the old and new ones. The receiver registered in onCreate waits for the
 * broadcast and reads the outcome from ApplicationContext.setPassword. On success it copies newPwd
 * into the session and closes. No result is set, so the caller gets the default cancelled result.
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
 * 修改密码: the old and new password go to user/setPwd (broadcast 50). On "ok" the new one
 * becomes the session's password, so the re-login MySelfInfoActivity makes uses it; any other
 * answer (a wrong old password) is shown.
 */
public class ChangePassWordActivity extends FindBaseActivity implements View.OnClickListener {
	private MyReceiver myReceiver = null;
	/** 原密码 */
	private EditText oldEditText = null;
	/** 新密码 */
	private EditText newEditText = null;
	/**
	 * Keeps the value that was sent for use when the reply arrives; the field itself may change
	 * while the request is pending.
	 */
	private String newPwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitiy_person_messge_password);
		initView();
		initReceiver();
	}

	private void initView() {
		// 返回
		findViewById(R.id.modifypass_img).setOnClickListener(this);
		oldEditText = (EditText) findViewById(R.id.oldpsw);
		newEditText = (EditText) findViewById(R.id.newpsw);
		// 提交
		findViewById(R.id.change_pas_text).setOnClickListener(this);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// The action is shared across the app, and the int extra read in onReceive picks out this
		// screen's reply.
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
			// Replies meant for other screens arrive here too and fall through to default.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.CHANGEPASSWORD:// 修改密码
				if ("ok".equals(ApplicationContext.setPassword)) {
					// The session takes the new password only after the server accepts it, so a
					// rejected change leaves the old one in place.
					ApplicationContext.userPassword = newPwd;
					ToastUtils.showMessage(ChangePassWordActivity.this, "修改密码成功");
					finish();
				} else {
					ToastUtils.showMessage(ChangePassWordActivity.this, ApplicationContext.setPassword);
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
		case R.id.modifypass_img:
			finish();
			break;
		case R.id.change_pas_text:
			// Nothing is trimmed here, so spaces count as characters and a password made only of
			// spaces passes this check.
			if (oldEditText.getText().toString().length() == 0 || newEditText.getText().toString().length() == 0) {
				ToastUtils.showMessage(this, "原密码或新密码不能为空");
			} else {
				newPwd = newEditText.getText().toString();
				HttpNetWork.changePasswordPath(this, ApplicationContext.userId, oldEditText.getText().toString(), newPwd);
			}
			break;
		default:
			break;
		}
	}
}
