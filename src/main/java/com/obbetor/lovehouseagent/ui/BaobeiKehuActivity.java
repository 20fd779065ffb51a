/*
 * Screen that first logs an agent in, then lists the agent's customers so one can be picked and
 * reported for a house. onCreate reads the type, id and name extras and wires the views. It then
 * shows either the login form (when ApplicationContext.userId is null) or the customer list, which
 * HttpAgentWork.findOrder fills into the shared ApplicationContext.customersList. Network results
 * come back as broadcasts on action "com.obbetor.lovehouseagent" and are handled by MyReceiver. On
 * login it switches to list mode; on a report result it refreshes the adapter or closes the
 * screen. A pick in onItemClick is kept in the static name, phone and id fields and the counter
 * label, and the commit button checks them before calling HttpAgentWork.getBangDing.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.obbetor.lovehouseagent.adpter.BaobeiCustomerAdapter;
import com.obbetor.lovehouseagent.bean.Customer;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.DateUtil;
import com.obbetor.lovehouseagent.util.SharePreferencesUtil;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.view.BaobeiPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BaobeiKehuActivity extends FindBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private LinearLayout baobeikehu=null;// 报备客户
	private MyReceiver myReceiver = null;
	private LinearLayout serchLL = null;// 搜索按钮
	/**
	 * Static so settextviewText can reach it; it holds "1" once a customer is picked, and commit
	 * treats "0" as nothing picked.
	 */
	static private TextView tv_baobei_num = null;// 0 图标
	/**
	 * The picked customer's name, phone and id, set in onItemClick and sent by commit; being
	 * static, they outlive this instance.
	 */
	public static String nameString = null;
	public static String phoneString = null;
	public static String idString = null;
	private BaobeiCustomerAdapter customerAdapter = null;
	private ListView list_view = null;
	private EditText edit_city = null;
	private ImageView check_login = null;// 记住密码
	private TextView name_tv = null;
	private Button commit = null;// 确认报备
	private LinearLayout boom = null;
	/**
	 * Countdown that blocks repeated commits; see TimeCount.
	 */
	private TimeCount time;
	private ImageView backImageView = null;// 返回键
	/**
	 * 1 lets list rows be selected and shows the back button; read from the "type" extra and
	 * forced to 1 after a login broadcast.
	 */
	private int type1 = 0;
	private String houseId = null;
	private TextView titleTextView = null;// 一标题
	private Button register = null;// 注册
	private EditText phone = null;// 手机号
	private EditText password = null;// 密码
	private Button loginButton = null;// 登录
	private String name = "";// 中介名字
	private ScrollView sView = null;
	private TextView forgetpasswordTextView = null;// 忘记密码
	private LinearLayout ll_saling_search_visible;
	private EditText et_saling_search_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baobei_kehu_activity);
		type1 = getIntent().getIntExtra("type", 0);
		houseId = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		initView();
		// 3000 ms with 1000 ms ticks: each tick makes commit unclickable and onFinish re-enables
		// it, so a second report can't be sent for about three seconds.
		time = new TimeCount(3000, 1000);
		initReceiver();
		if (type1 == 1) {
			backImageView.setVisibility(View.VISIBLE);
		} else {
			backImageView.setVisibility(View.INVISIBLE);
		}
		// A null userId means no session: show the login form. Otherwise fetch customers for
		// houseId at once and hide registration.
		if (ApplicationContext.userId == null) {
			sView.setVisibility(View.VISIBLE);
		} else {
			HttpAgentWork.findOrder(this, houseId);
			titleTextView.setText("报备客户");
			register.setVisibility(View.INVISIBLE);
			sView.setVisibility(View.GONE);
		}
		// A non-zero remember flag restores the stored phone and password into the login fields.
		if (SharePreferencesUtil.readInPassword(this) == 0) {
			check_login.setBackgroundResource(R.drawable.checkbox_false2);
		} else {
			check_login.setBackgroundResource(R.drawable.checkbox_true2);
			phone.setText(SharePreferencesUtil.readInUserId(this));
			password.setText(SharePreferencesUtil.readInUserPassword(this));
		}
	}

	// 组件初始化
	private void initView() {
		// 复选框
		check_login = (ImageView) findViewById(R.id.check_login);
		check_login.setOnClickListener(this);
		// 忘记密码
		forgetpasswordTextView = (TextView) findViewById(R.id.remeber_password);
		forgetpasswordTextView.setOnClickListener(this);
		sView = (ScrollView) findViewById(R.id.sv);
		// 登录
		loginButton = (Button) findViewById(R.id.login_text);
		loginButton.setOnClickListener(this);
		// 手机
		phone = (EditText) findViewById(R.id.phone);
		// 密码
		password = (EditText) findViewById(R.id.password);
		// 注册
		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(this);
		// 标题
		titleTextView = (TextView) findViewById(R.id.mian_header_titleName);
		titleTextView.setText("登录");
		// 背景
		boom = (LinearLayout) findViewById(R.id.boom);
		// 返回按钮
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		// 名字
		name_tv = (TextView) findViewById(R.id.name_tv);

		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		// 报备客户
		baobeikehu = (LinearLayout) findViewById(R.id.baobeikehu);
		baobeikehu.setOnClickListener(this);
		// 客户列表
		list_view = (ListView) findViewById(R.id.list_view);
		list_view.setDividerHeight(0);// 去掉下划线
		list_view.setOnItemClickListener(this);
		// 数据配置
		customerAdapter = new BaobeiCustomerAdapter(this,
				ApplicationContext.customersList, type1);
		list_view.setAdapter(customerAdapter);
		name_tv.setText(name);
		tv_baobei_num = (TextView) findViewById(R.id.tv_baobei_num);
		serchLL = (LinearLayout) findViewById(R.id.serchLL);
		serchLL.setOnClickListener(this);
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		ll_saling_search_visible.setOnClickListener(this);
		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the search text refetches from the server and rebinds the full shared
				// list.
				if (s.length() == 0) {
					HttpAgentWork.findOrder(BaobeiKehuActivity.this, houseId);
					customerAdapter = new BaobeiCustomerAdapter(
							BaobeiKehuActivity.this,
							ApplicationContext.customersList, type1);
					list_view.setAdapter(customerAdapter);
				} else {
					// Keeps customers whose username contains the typed text (case-sensitive
					// substring), newest reportTime first; e.g. reports at 10:00 and 12:00 list
					// the 12:00 one on top.
					List<Customer> searchCustomersList = new ArrayList<Customer>();
					for (int i = 0; i < ApplicationContext.customersList.size(); i++) {
						String searchString = et_saling_search_text.getText()
								.toString();
						if (ApplicationContext.customersList.get(i).username
								.contains(searchString)) {
							searchCustomersList
									.add(ApplicationContext.customersList
											.get(i));
							Collections.sort(searchCustomersList,
									new Comparator<Customer>() {
										@Override
										public int compare(Customer lhs,
												Customer rhs) {
											Date date1 = DateUtil
													.stringToDate(lhs.reportTime);
											Date date2 = DateUtil
													.stringToDate(rhs.reportTime);
											return date2.compareTo(date1);
										}
									});
						}
					}
					// A new adapter over the filtered copy; the shared list itself is not changed.
					customerAdapter = new BaobeiCustomerAdapter(
							BaobeiKehuActivity.this,
							searchCustomersList, type1);
					list_view.setAdapter(customerAdapter);

				}
			}
		});
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Registered with ApplicationContext.BROADCAST_PERMISSION, so only senders holding it
		// reach MyReceiver; unregistered in onDestroy.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		// Clears the picked position that onItemClick stores, so the next instance starts with
		// nothing picked.
		ApplicationContext.indexmys = -1;
	}

	public static void settextviewText(String num) {
		tv_baobei_num.setText(num);
	}

	private final static int REQUEST_CONTACT = 1;

	/**
	 * Opens the system contact picker; the chosen contact comes back in onActivityResult.
	 */
	private void startContact() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, REQUEST_CONTACT);
	}

	private BaobeiPopup spp = null;

	/**
	 * Shows the options popup at the bottom of baobei_page and dims the window to half opacity;
	 * only the cancel item sets full opacity again.
	 */
	private void popMenu() {
		View baobei = findViewById(R.id.baobei_page);
		spp = new BaobeiPopup(this, itemsOnClick);
		spp.showAtLocation(baobei, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Manual report: opens ReportedCustomerActivity with an empty name and phone.
			case R.id.tv_baobei:
				Intent intent = new Intent(BaobeiKehuActivity.this,
						ReportedCustomerActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", houseId);
				intent.putExtra("newphone", "");
				intent.putExtra("newname", "");
				startActivity(intent);
				spp.dismiss();
				break;
			case R.id.tv_add_tongxunlu:
				startContact();
				spp.dismiss();
				break;
			case R.id.tv_bangding:
				Intent intnt = new Intent(BaobeiKehuActivity.this,
						BindStoreActivity.class);
				startActivity(intnt);
				spp.dismiss();
				break;
			case R.id.cancle:
				WindowManager.LayoutParams params = getWindow()
						.getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				spp.dismiss();
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register:
			startActivity(new Intent(BaobeiKehuActivity.this,
					RegisterActivity.class));
			break;
		// Toggles remember-password, but only when both fields are non-blank. Turning it on stores
		// the flag plus the current phone and password; turning it off calls recordInPassword and
		// shows the unchecked box.
		case R.id.check_login:
			if (phone.getText().toString().trim().length() == 0
					|| password.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(this, "手机号或密码不能为空");
			} else {
				if (SharePreferencesUtil.readInPassword(this) == 0) {
					SharePreferencesUtil.recordPassword(this);
					check_login.setBackgroundResource(R.drawable.checkbox_true2);
					SharePreferencesUtil.recordUser(BaobeiKehuActivity.this,
							phone.getText().toString(), password.getText()
									.toString());
				} else {
					SharePreferencesUtil.recordInPassword(this);
					check_login
							.setBackgroundResource(R.drawable.checkbox_false2);
				}
			}
			break;
		case R.id.remeber_password:
			startActivity(new Intent(BaobeiKehuActivity.this,
					ForgetPasswordActivity.class));
			break;
		// Login is sent via HttpNetWork.userLogin and its result arrives as a USER_LOGIN
		// broadcast; the typed phone and password are also kept in ApplicationContext.
		case R.id.login_text:
			if (phone.getText().toString().trim().length() == 0
					|| password.getText().toString().trim().length() == 0) {
				Toast.makeText(BaobeiKehuActivity.this, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// 登录验证
				HttpNetWork.userLogin(BaobeiKehuActivity.this, phone.getText()
						.toString(), password.getText().toString());
				ApplicationContext.userPhoneId = phone.getText()
						.toString();
				ApplicationContext.userPassword = password.getText()
						.toString();
			}
			break;
		case R.id.serchLL:
			serchLL.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		// Closing search rebinds the full list and empties the text, which in turn fires
		// afterTextChanged and refetches.
		case R.id.ll_saling_search_visible:
			ll_saling_search_visible.setVisibility(View.GONE);
			serchLL.setVisibility(View.VISIBLE);
			customerAdapter = new BaobeiCustomerAdapter(this,
					ApplicationContext.customersList, type1);
			list_view.setAdapter(customerAdapter);
			et_saling_search_text.setText("");
			break;
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.baobeikehu:
			popMenu();
			break;
		case R.id.commit:
			// The label reads "0" until a row is picked. After a pick, the timer starts and the
			// report is sent with the static selection fields.
			if (tv_baobei_num.getText().toString().equals("0")) {
				ToastUtils.showMessage(this, "您还没有选择客户");
			} else {
				time.start();
				HttpAgentWork.getBangDing(BaobeiKehuActivity.this, houseId,
						ApplicationContext.userId, phoneString, nameString,
						idString);
			}
			break;
		default:
			break;
		}
	}

	private String newname;
	private String newphone;

	// 添加联系人
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		switch (reqCode) {
		// Request code 15 is ignored; any other code, REQUEST_CONTACT included, is read as a
		// contact pick.
		case 15:
			break;
		default:
			if (resultCode == Activity.RESULT_OK) {
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				// Reads the picked contact's display name and _ID, then queries that contact's
				// phone rows by the id.
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();
				newname = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phone = contentResolver
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = ?", new String[] { String.valueOf(contactId) }, null);
				newphone = ""; // 没有号码的联系人不带上一个联系人的号码
				// With several numbers the loop keeps the last one.
				while (phone.moveToNext()) {
					newphone = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
				// Opens ReportedCustomerActivity prefilled with the contact's name and number.
				Intent intent = new Intent(BaobeiKehuActivity.this,
						ReportedCustomerActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", houseId);
				intent.putExtra("newphone", newphone);
				intent.putExtra("newname", newname);
				startActivity(intent);
			}

		}
		super.onActivityResult(reqCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking only works in type 1. It flags the adapter, stores the position in
		// ApplicationContext.indexmys, shows the bottom bar and sets the counter to 1; a new pick
		// overwrites the previous one.
		if (type1 == 1) {
			customerAdapter.setFlag(true);
			ApplicationContext.indexmys = position;
			boom.setVisibility(View.VISIBLE);
			nameString = ((Customer) customerAdapter.getItem(position)).username;
			phoneString = ((Customer) customerAdapter.getItem(position)).phone;
			idString = ((Customer) customerAdapter.getItem(position)).id;
			tv_baobei_num.setText("1");
			customerAdapter.notifyDataSetChanged();
			tv_baobei_num.setText("1");
		}
	}

	private long exitTime;

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The int extra keyed by the action name tells which network result arrived; a missing
			// extra gives 0 and falls to default.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.MYBANGDING:
				// mybangdingloupan is "ok" on success; otherwise it holds the message shown as a
				// toast.
				if ("ok".equals(ApplicationContext.mybangdingloupan)) {
					customerAdapter.notifyDataSetChanged();
					Toast.makeText(BaobeiKehuActivity.this, "报备成功", Toast.LENGTH_SHORT).show();
					finish();
					if (type1 == 1) {
						finish();
					}
				} else {
					ToastUtils.showMessage(BaobeiKehuActivity.this,
							ApplicationContext.mybangdingloupan);
				}
				break;
			case ApplicationContext.BAOBEIKEHU:
				customerAdapter.notifyDataSetChanged();
				break;
			// After login, switch to pick mode, fetch customers, and swap the login form for the
			// list.
			case ApplicationContext.USER_LOGIN:
				type1 = 1;// 登录后即可选择客户
				HttpAgentWork.findOrder(BaobeiKehuActivity.this, houseId);
				sView.setVisibility(View.GONE);
				titleTextView.setText("报备客户");
				backImageView.setVisibility(View.VISIBLE);
				register.setVisibility(View.INVISIBLE);
				// Hides the keyboard when remember-password is off.
				if (SharePreferencesUtil
						.readInPassword(BaobeiKehuActivity.this) == 0) {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Disables commit on each tick and re-enables it when the countdown ends.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			commit.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			commit.setClickable(false);
		}
	}

}
