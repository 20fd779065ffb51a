/*
 * Acts as a login form and as a list of the agent's reported customers. In type 1 it also lets the
 * user pick one customer to bind to the house id passed in the intent. If
 * ApplicationContext.userId is null the login ScrollView is shown; otherwise findOrder is
 * requested and the customer panel tt2 is shown. Results arrive as broadcasts: USER_LOGIN switches
 * to the customer panel, BAOBEIKEHU refreshes the adapter over ApplicationContext.customersList,
 * and MYBANGDING reports a bind result. The selected row is shared through
 * ApplicationContext.indexmys, which onDestroy resets to -1.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.CustomerAdapter;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.SharePreferencesUtil;
import com.obbetor.lovehouseagent.util.ToastUtils;

public class CustomerActivity extends FindBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private EditText et_saling_search_text;
	private EditText et_saling_search_text_start;
	/** 上一次按返回键的时间 */
	private long exitTime;
	private ImageView iv_saling_search_btn;
	private ImageView iv_saling_search_btn_start;
	private LinearLayout ll_saling_search;
	private LinearLayout ll_saling_search_visible;
	private LinearLayout baobeikehu = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private MyReceiver myReceiver = null;

	private CustomerAdapter customerAdapter = null;
	private ListView list_view = null;
	private EditText edit_city = null;

	private ImageView check_login = null;
	private TextView name_tv = null;

	private Button commit = null;
	private LinearLayout boom = null;
	private ImageView backImageView = null;
	/**
	 * Read once from the "type" intent extra, defaulting to 0. It decides whether the back arrow
	 * shows, whether rows can be selected and how the back key behaves.
	 */
	private int type1 = 0;// 1是绑定客户

	private String houseId = null;
	/**
	 * Set only by onItemClick and sent with the bind request, so they stay null until a row is
	 * picked.
	 */
	private String nameString = null;
	private String phoneString = null;

	private TextView titleTextView = null;

	private Button register = null;
	private EditText phone = null;
	private EditText password = null;
	private Button loginButton = null;
	private ScrollView sView = null;
	/**
	 * Customer panel; it is visible exactly when the login ScrollView sView is hidden.
	 */
	private LinearLayout tt2 = null;

	private TextView forgetpasswordTextView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_activity);

		// Must be read before initView, because the CustomerAdapter is built there with type1.
		type1 = getIntent().getIntExtra("type", 0);
		houseId = getIntent().getStringExtra("id");

		initView();
		initReceiver();

		if (type1 == 1) {
			backImageView.setVisibility(View.VISIBLE);
		} else {
			backImageView.setVisibility(View.INVISIBLE);
		}

		// Same panel switch as the USER_LOGIN broadcast, applied here when a user is already
		// logged in.
		if (ApplicationContext.userId == null) {
			sView.setVisibility(View.VISIBLE);
			tt2.setVisibility(View.GONE);
		} else {
			HttpAgentWork.findOrder(CustomerActivity.this, houseId);
			titleTextView.setText("报备客户");
			register.setVisibility(View.INVISIBLE);
			sView.setVisibility(View.GONE);
			tt2.setVisibility(View.VISIBLE);
		}

		/** 检查是否已经记住密码 */
		if (SharePreferencesUtil.readInPassword(this) == 0) {
			/** 没有记住密码 */
			check_login.setBackgroundResource(R.drawable.checkbox_false2);
		} else {
			/** 记住密码 */
			check_login.setBackgroundResource(R.drawable.checkbox_true2);
			/** 显示用户名和密码 */
			phone.setText(SharePreferencesUtil.readInUserId(this));
			// Restores the saved phone and password into the form only when the remember flag is
			// non-zero.
			password.setText(SharePreferencesUtil.readInUserPassword(this));
		}

		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// 文本发生变化时的回调，charSequence文本改变后的文字内容
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
				// 文本改变之前 ，回调，charSequence文本改变之前的文字内容
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// 文本改变之后的回调 editable 改变后的文本内容
				editable.length();
			}
		});
	}

	/**
	 * 找到Id
	 */
	private void initView() {
		check_login = (ImageView) findViewById(R.id.check_login);
		check_login.setOnClickListener(this);

		forgetpasswordTextView = (TextView) findViewById(R.id.remeber_password);
		forgetpasswordTextView.setOnClickListener(this);

		sView = (ScrollView) findViewById(R.id.sv);
		tt2 = (LinearLayout) findViewById(R.id.tt2);

		loginButton = (Button) findViewById(R.id.login_text);
		loginButton.setOnClickListener(this);

		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);

		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(this);

		titleTextView = (TextView) findViewById(R.id.mian_header_titleName);
		titleTextView.setText("登录");
		boom = (LinearLayout) findViewById(R.id.boom);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);

		name_tv = (TextView) findViewById(R.id.name_tv);
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);

		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);

		// edit_city is never looked up, so it may still be null here
		if (edit_city != null) {
			edit_city.setOnClickListener(this);
		}

		baobeikehu = (LinearLayout) findViewById(R.id.baobeikehu);
		baobeikehu.setOnClickListener(this);

		list_view = (ListView) findViewById(R.id.list_view);
		list_view.setDividerHeight(0);
		list_view.setOnItemClickListener(this);
		// Shares ApplicationContext.customersList, so onItemClick's position indexes that list
		// directly.
		customerAdapter = new CustomerAdapter(this,
				ApplicationContext.customersList, type1);
		list_view.setAdapter(customerAdapter);

		iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
		iv_saling_search_btn = (ImageView) findViewById(R.id.iv_saling_search_btn);

		et_saling_search_text_start = (EditText) findViewById(R.id.et_saling_search_text_start);
		et_saling_search_text_start.setOnClickListener(this);
		iv_saling_search_btn_start.setOnClickListener(this);
		iv_saling_search_btn.setOnClickListener(this);
		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
		ll_saling_search.setOnClickListener(this);
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		ll_saling_search_visible.setOnClickListener(this);
	}

	/**
	 * 初始化广播接受器
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseagent");
		// Only broadcasts sent with ApplicationContext.BROADCAST_PERMISSION and this action reach
		// the receiver.
		registerReceiver(myReceiver, intentFilter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		// Clears the shared selection so the commit check sees no customer chosen the next time
		// this screen is used.
		ApplicationContext.indexmys = -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_leftImg:
			finish();
			break;
		case R.id.register:
			Intent intent = new Intent(CustomerActivity.this,
					RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.check_login:
			// Toggling needs both fields non-empty after trimming; otherwise only a toast is
			// shown.
			if ((phone.getText().toString().trim().length() == 0)
					|| (password.getText().toString().trim().length() == 0)) {
				ToastUtils.showMessage(CustomerActivity.this, "手机号或密码不能为空");
			} else {
				/** 记住密码 */
				if (SharePreferencesUtil.readInPassword(CustomerActivity.this) == 0) {
					SharePreferencesUtil
							.recordPassword(CustomerActivity.this);
					check_login.setBackgroundResource(R.drawable.checkbox_true2);
					/** 记录用户名和密码 */
					SharePreferencesUtil.recordUser(CustomerActivity.this,phone.getText().toString(), password.getText().toString());
				} else {
					SharePreferencesUtil
							.recordInPassword(CustomerActivity.this);
					check_login.setBackgroundResource(R.drawable.checkbox_false2);
				}
			}
			break;
		case R.id.remeber_password:
			Intent intent1 = new Intent(CustomerActivity.this,
					ForgetPasswordActivity.class);
			startActivity(intent1);
			break;
		case R.id.login_text:
			if ((phone.getText().toString().trim().length() == 0)
					|| (password.getText().toString().trim().length() == 0)) {
				Toast.makeText(CustomerActivity.this, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The result arrives through the USER_LOGIN broadcast; the credentials are copied
				// into shared state immediately, before the server answers.
				HttpNetWork.userLogin(CustomerActivity.this, phone.getText()
						.toString(), password.getText().toString());
				ApplicationContext.userPhoneId=phone.getText().toString();
				ApplicationContext.userPassword=password.getText().toString();
			}
			break;
		// This button and the two start controls swap which of the two search bars is visible.
		case R.id.iv_saling_search_btn:
			ll_saling_search.setVisibility(View.VISIBLE);
			ll_saling_search_visible.setVisibility(View.GONE);
			break;
		case R.id.baobeikehu:
			Intent it = new Intent(CustomerActivity.this,
					ReportedCustomerActivity.class);
			// Opens the report screen in type 2 with the same house id.
			it.putExtra("type", 2);
			it.putExtra("id", houseId);
			startActivity(it);
			break;
		case R.id.commit:
			// A negative index means no row was picked; onItemClick is the only place here that
			// sets a non-negative one.
			if (ApplicationContext.indexmys < 0) {
				ToastUtils.showMessage(CustomerActivity.this, "请先选择一个客户");
			} else {
				// Uses the name and phone captured at selection time, not the list's current
				// contents.
				HttpAgentWork.getBangDing(CustomerActivity.this, houseId,
						ApplicationContext.userId, phoneString, nameString, "");
			}
			break;
		case R.id.iv_saling_search_btn_start:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		case R.id.et_saling_search_text_start:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Every request code falls through to the default handling.
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Selection works only in bind mode; in other modes a tap does nothing.
		if (type1 == 1) {
			customerAdapter.setFlag(true);
			ApplicationContext.indexmys = position;
			// Reveals the bottom bar with the picked customer's name and the commit button.
			boom.setVisibility(View.VISIBLE);
			nameString = ApplicationContext.customersList.get(position).username;
			phoneString = ApplicationContext.customersList.get(position).phone;
			name_tv.setText(ApplicationContext.customersList.get(position).username);
			customerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 手机物理按键监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// In bind mode back simply returns to the caller. Otherwise two presses within 2000 ms
			// exit: with exitTime 0, a press at 10000 shows the toast and stores 10000, and a
			// second press at 11500 (1500 ms later) finishes and calls System.exit(0).
			if (type1 == 1) {
				finish();
			} else {
				/** 判断是否退出 */
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出爱房团",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					System.exit(0);
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the back key so the default finish does not also run; all other
		// keys go to the superclass.
		return true;
	}

	/**
	 * 广播接收器
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.USER_LOGIN:// 登录成功
				// Puts the screen into the same logged-in state onCreate uses when userId is
				// already set.
				HttpAgentWork.findOrder(CustomerActivity.this, houseId);
				tt2.setVisibility(View.VISIBLE);
				sView.setVisibility(View.GONE);
				titleTextView.setText("报备客户");
				register.setVisibility(View.INVISIBLE);
				/** 隐藏键盘 */
				if (SharePreferencesUtil.readInPassword(CustomerActivity.this) == 0) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			case ApplicationContext.BAOBEIKEHU:// 查询客户列表成功
				customerAdapter.notifyDataSetChanged();
				break;
			case ApplicationContext.MYBANGDING:// 绑定楼盘成功
				// Any value other than "ok" ends silently; on success bind mode also closes the
				// screen.
				if ("ok".equals(ApplicationContext.mybangdingloupan)) {
					ToastUtils.showMessage(CustomerActivity.this, "报备成功");
					if (type1 == 1) {
						finish();
					}
				}
				break;
			}
		}
	}
}
