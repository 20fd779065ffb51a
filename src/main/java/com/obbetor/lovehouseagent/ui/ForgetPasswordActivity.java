/*
 * Resets a forgotten password in steps driven by clicks and by broadcasts. The send-code button
 * checks the phone number format and calls HttpAgentWork.isRegister. MyReceiver reacts to type
 * codes carried in broadcasts: it asks MesssageAuthen to send an SMS code when
 * ApplicationContext.phoneRegistered is set, and it starts a 60-second resend countdown on the
 * code-sent type. The submit button verifies the SMS code with AVOSCloud and, on success, calls
 * HttpNetWork.forgetpassword. A CHANGEPASSWORDS broadcast with an ok result closes the screen.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.network.MesssageAuthen;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.util.WriteUser;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends FindBaseActivity implements OnClickListener {
	/**
	 * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled only while
	 * this screen exists.
	 */
	private MyReceiver myReceiver = null;

	/** 返回 */
	private ImageView backImageView = null;
	/** 手机号 */
	private EditText phoneEditText = null;
	/** 验证码 */
	private EditText codeEditText = null;
	/** 发送验证码 */
	private Button codeTextView = null;
	/** 确认密码 */
	private EditText reEditText = null;

	/**
	 * Countdown timer; it is replaced on every validateTiming call and cancelled when the count
	 * reaches zero or the activity is destroyed.
	 */
	private Timer timer;
	
	private String key;
	/** 提交 */
	private Button commitButton = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_pas_layout);

		// 初始化布局
		initView();
		// 初始化广播接收者
		initReceiver();

	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// 返回
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		// 手机号
		phoneEditText = (EditText) findViewById(R.id.change_pas_phone_edt);
		// 验证码
		codeEditText = (EditText) findViewById(R.id.change_pas_id_edt);
		// 设置密码
		reEditText = (EditText) findViewById(R.id.change_pas_second_edt);
		// 发送验证码
		codeTextView = (Button) findViewById(R.id.change_pas_id_text);
		codeTextView.setOnClickListener(this);
		// 提交
		commitButton = (Button) findViewById(R.id.change_pas_btn_text);
		commitButton.setOnClickListener(this);
	}

	/**
	 * 初始化广播接收者
	 */
	private void initReceiver() {
		// Only broadcasts on the app action from senders holding
		// ApplicationContext.BROADCAST_PERMISSION are delivered, and onReceive runs on the main
		// thread because no handler is passed.
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// 添加接收者过滤
		filter.addAction("com.obbetor.lovehouseagent");
		// 注册
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}
	
	/**
	 * Restarts the count at 60 and disables the send button; the previous timer is cancelled first
	 * so that two timers never decrement timing at the same time.
	 */
	public void validateTiming(){
		timing=60;
		codeTextView.setEnabled(false);
		if (timer!=null) {
			timer.cancel();
		}
		timer=new Timer();
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				// The value is sent first and then decremented, so messages carry 60, 59 and so on
				// down to 0, one per second starting at once; the zero arrives after 60 seconds.
				handler.sendEmptyMessage(timing--);
				
			}},0,1000);
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage updates the button there and
	 * not on the timer thread.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Zero re-enables the button, restores its label, clears key and cancels the timer,
			// which ends the countdown.
			if (msg.what==0) {
				key=null;
				codeTextView.setEnabled(true);
				codeTextView.setText("获取验证码");
				if (timer!=null) {
					timer.cancel();
				}
			}else{
				codeTextView.setText("重新发送("+msg.what+"秒)");
			}

		}
		
	};
	
 int timing=60;//倒计时

	/**
	 * Cancelling the timer stops countdown messages from reaching the handler after the screen is
	 * gone.
	 */
	@Override
	public void onDestroy() {
		if (timer!=null) {
			timer.cancel();
		}
		super.onDestroy();
		// 注销广播接收者
		unregisterReceiver(myReceiver);
	}

	/**
	 * 广播接收者
	 * 
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The type code is an int extra whose key is the action name; a missing extra reads as
			// 0.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.isExist:// 获取短信验证码
				// The registration result is read from a static flag on ApplicationContext, not
				// from the broadcast; an unregistered number gets a toast and no SMS.
				if (ApplicationContext.phoneRegistered) {
					MesssageAuthen.sendMessage(ForgetPasswordActivity.this,phoneEditText.getText().toString().trim());
				} else {
					ToastUtils.showMessage(getApplicationContext(), "您还没有注册呢");
				}
				break;
			case ApplicationContext.MESSAGECODE_SCCUSS: // 短信验证码回调
				validateTiming();//计时器
				break;
			case ApplicationContext.CHANGEPASSWORDS:// 修改密码
				// Success depends on the static changepasswords string; any value other than ok
				// leaves the screen open with no message.
				if("ok".equals(ApplicationContext.changepasswords)){
					ToastUtils.showMessage(getApplicationContext(), "修改密码成功");
					finish();
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	
	
	/**
	 * 密码设置功能
	 */
	public void resetPassword() {
		final String phone=phoneEditText.getText().toString();
		String code=codeEditText.getText().toString();
		
		// Both fields must be non-empty and the code must pass WriteUser.isValidateNo before
		// anything is sent; each failure shows its own toast.
		if (!(phoneEditText.getText().toString().length() == 0)&& !(codeEditText.getText().toString().length() == 0)) {
			if(WriteUser.isValidateNo(codeEditText.getText().toString().trim())){ //验证码格式正确
				// The code is checked against the phone number in the background, and done
				// receives a null exception on success.
				AVOSCloud.verifySMSCodeInBackground(code,phone, new AVMobilePhoneVerifyCallback()
					{
				 @Override
				 public void done(AVException e)
				 {
					 if (e == null)
					 {
							try {
								// The new password is read from reEditText when verification
								// completes, not when submit was tapped.
								HttpNetWork.forgetpassword(ForgetPasswordActivity.this,phone,reEditText.getText().toString());
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						 
					 }else
					 {
						 e.printStackTrace();
						 ToastUtils.showMessage(getApplicationContext(), "验证失败");
					 }
				 }
			   });
			}else {
				ToastUtils.showMessage(getApplicationContext(), "验证码输入不正确");
			}
		}else{
			ToastUtils.showMessage(getApplicationContext(), "手机号或验证码不能为空");
		}
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.change_pas_id_text://发送验证码
			if (phoneEditText.getText().toString().trim().length()==0){
				ToastUtils.showMessage(this, "请输入手机号");//手机号为空提醒
			} else{
				// A number in a valid format starts the registration check; an empty or malformed
				// number gets its own toast and nothing is sent.
				if(WriteUser.isPhoneNo(phoneEditText.getText().toString().trim())){//判断手机号格式正确与否
					HttpAgentWork.isRegister(this,phoneEditText.getText().toString());//验证手机号是否注册
				}else{
					ToastUtils.showMessage(this, "请输入正确手机号");//手机号格式错误提醒
				}
			}
			break;
		case R.id.change_pas_btn_text://提交
			resetPassword();
			break;
		default:
			break;
		}
	}
}
