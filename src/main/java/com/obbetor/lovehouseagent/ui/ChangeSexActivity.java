/*
 * Changes the user's sex with a single tap and no confirm step. Each tap stores "male" or "female"
 * in sex and sends it. The receiver registered in onCreate reads the reply from
 * ApplicationContext.setSex and, on "ok", updates the session, the check marks and the caller's
 * result. showSex draws the marks from a stored value, both at start and after a change.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

/**
 * 修改性别: a tap on 男 or 女 sends "male" or "female" to user/setSex (broadcast 40). Once the
 * server says "ok" it goes into the session and back to MySelfInfoActivity as the text shown
 * (result code 11, extra "sex").
 */
public class ChangeSexActivity extends FindBaseActivity implements View.OnClickListener {
	private MyReceiver myReceiver = null;
	/** 选中标记 */
	private ImageView manImageView = null;
	private ImageView womanImageView = null;
	/**
	 * Holds the value last sent, which the receiver reads; a second tap before the reply arrives
	 * replaces it.
	 */
	private String sex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person_message_sex);
		initView();
		initReceiver();
	}

	private void initView() {
		// 返回
		findViewById(R.id.seller_back).setOnClickListener(this);
		findViewById(R.id.sex_man).setOnClickListener(this);
		findViewById(R.id.sex_woman).setOnClickListener(this);
		manImageView = (ImageView) findViewById(R.id.man_img);
		womanImageView = (ImageView) findViewById(R.id.woman_img);
		showSex(ApplicationContext.usersex);
	}

	/**
	 * INVISIBLE keeps each mark's space in the layout. Any value other than the two, an empty one
	 * included, hides both marks.
	 */
	private void showSex(String s) {
		manImageView.setVisibility("male".equals(s) ? View.VISIBLE : View.INVISIBLE);
		womanImageView.setVisibility("female".equals(s) ? View.VISIBLE : View.INVISIBLE);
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
			// Replies meant for other screens share the action and fall through to default.
			case ApplicationContext.CHANGESEX:// 修改性别
				if ("ok".equals(ApplicationContext.setSex)) {
					ApplicationContext.usersex = sex;
					// Redraws the marks before finishing, from the value the server accepted.
					showSex(sex);
					ToastUtils.showMessage(ChangeSexActivity.this, "修改性别成功");
					Intent data = new Intent();
					// The caller gets display text rather than the stored value.
					data.putExtra("sex", "male".equals(sex) ? "男" : "女");
					ChangeSexActivity.this.setResult(11, data);
					finish();
				} else {
					ToastUtils.showMessage(ChangeSexActivity.this, ApplicationContext.setSex);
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
		case R.id.sex_man:
			// Tapping the sex that is already chosen still sends a request.
			sex = "male";
			HttpNetWork.setSex(this, ApplicationContext.userId, sex);
			break;
		case R.id.sex_woman:
			sex = "female";
			HttpNetWork.setSex(this, ApplicationContext.userId, sex);
			break;
		default:
			break;
		}
	}
}
