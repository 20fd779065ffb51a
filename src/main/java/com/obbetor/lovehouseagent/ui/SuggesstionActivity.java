/*
 * Sends the agent's feedback text and reports the result. onCreate binds the back button, text
 * field and submit button and registers the receiver under BROADCAST_PERMISSION. Submit sends the
 * trimmed text for ApplicationContext.userId. The YIJIAN case then either thanks the user and
 * closes, or shows ApplicationContext.addyijian as the error.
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
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 意见反馈
 * 
 */
public class SuggesstionActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;
	// 反馈内容
	private EditText contentEditText = null;
	// 提交
	private Button commitButton = null;
	// -----广播-----
	private MyReceiver myReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.suggesstion_activity);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		contentEditText = (EditText) findViewById(R.id.ied);
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.commit:
			String content = contentEditText.getText().toString().trim();
			// Input that is empty after trimming shows a prompt and sends nothing.
			if (content.length() == 0) {
				ToastUtils.showMessage(SuggesstionActivity.this, "请输入您的意见");
			} else {
				// The screen stays open with the text in place until the receiver reports the
				// outcome.
				HttpNetWork.feedback(SuggesstionActivity.this, ApplicationContext.userId, content);
			}
			break;
		default:
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra("com.obbetor.lovehouseagent", 0)) {
			case ApplicationContext.YIJIAN:
				// equals is called on addyijian itself, so it must be non-null when YIJIAN
				// arrives.
				if (ApplicationContext.addyijian.equals("ok")) {
					ToastUtils.showMessage(SuggesstionActivity.this, "反馈成功，谢谢您的意见");
					finish();
				} else {
					ToastUtils.showMessage(SuggesstionActivity.this, ApplicationContext.addyijian);
				}
				break;
			default:
				break;
			}
		}
	}
}
