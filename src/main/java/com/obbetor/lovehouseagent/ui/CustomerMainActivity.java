/*
 * Shows an agent's customer list and a login form on one screen, switching between them by whether
 * ApplicationContext.userId is set. Every list view reads the shared
 * ApplicationContext.mainCustomersList, sorted newest report first, either whole, narrowed by a
 * username search, or narrowed by a stage chosen from the title popup. Each time the list changes,
 * a new CustomerAdapter and a new item click listener are built over the same list, so a click
 * position always indexes the list on screen. A receiver registered in onCreate and removed in
 * onDestroy reacts to login, report and bind broadcasts by rebuilding the list. A bottom menu
 * starts the report form, the contact picker or the bind screen.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.CustomeListAdapter;
import com.obbetor.lovehouseagent.adpter.CustomerAdapter;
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

/**
 * Listens for its own view clicks; the login form, search bar, title, commit button and menu row
 * all register this activity as their listener in initView.
 */
public class CustomerMainActivity extends FindBaseActivity implements OnClickListener {
	/**
	 * Kept in a field so that onDestroy can unregister the same instance that initReceiver
	 * registered.
	 */
	private MyReceiver myReceiver = null;
	private LinearLayout serchLL = null, baobeikehu = null;
	/**
	 * Replaced with a new instance every time the list is rebuilt; item click handlers call
	 * notifyDataSetChanged on whichever adapter is current when they run.
	 */
	private CustomerAdapter customerAdapter = null;
	private ListView list_view = null;
	private ImageView check_login = null;
	private TextView name_tv = null;
	private Button commit = null;
	private LinearLayout boom = null;
	private ImageView backImageView = null;
	/**
	 * Read from the "type" extra, 0 when absent, and passed to every CustomerAdapter. A value of 1
	 * makes the back key finish at once and makes a successful bind broadcast close this screen.
	 */
	private int type1 = 0;
	/**
	 * From the "id" extra; it is only used as the house argument of getBangDing when commit is
	 * pressed.
	 */
	private String houseId = null;
	/**
	 * Both values are set by the most recent list item click and are sent with the commit request,
	 * so commit uses whichever customer was tapped last.
	 */
	private String nameString = null;// 报备的客户名称
	private String phoneString = null;// 报备的客户手机号
	private TextView titleTextView = null;
	private Button register = null;
	private EditText phone = null, password = null;// 登录的手机号
	private Button loginButton = null;
	private ScrollView sView = null;
	private LinearLayout tt2 = null;
	private TextView forgetpasswordTextView = null;

	/**
	 * A new list is created on every non-empty search edit, so results from an earlier query never
	 * carry over.
	 */
	private List<Customer> searchCustomersList;// 搜索到的客户
	private LinearLayout ll_saling_search_visible;//搜索布局
	private EditText et_saling_search_text;//搜索输入框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initView, because initView looks up every widget by id and
		// would get null otherwise.
		setContentView(R.layout.customermain_activity);
		type1 = getIntent().getIntExtra("type", 0);
		houseId = getIntent().getStringExtra("id");
		// initView needs the layout, and initOrderDate must run before the title is first tapped,
		// because showPopWindow hands orderGroupAdapter to the popup list.
		initView();
		initOrderDate();
		initReceiver();
		// The title shows the login label while no user id is known and the "all" label once
		// logged in; tapping it opens the stage filter in either state.
		if (ApplicationContext.userId == null) {
			titleTextView.setText("登录");
			
		} else {
			titleTextView.setText("所有");
			
		}

		// Without a user id only the login scroll view sView is shown; with one, the list
		// container tt2 is shown, the register button is hidden, and reportList is called for that
		// user.
		if (ApplicationContext.userId == null) {
			sView.setVisibility(View.VISIBLE);
			tt2.setVisibility(View.GONE);
		} else {
			HttpAgentWork.reportList(CustomerMainActivity.this,
					ApplicationContext.userId);
			register.setVisibility(View.INVISIBLE);
			sView.setVisibility(View.GONE);
			tt2.setVisibility(View.VISIBLE);
		}

		// A stored flag of 0 means remember-password is off. Any other value shows the checked box
		// and fills the phone and password fields from preferences.
		if ((SharePreferencesUtil.readInPassword(CustomerMainActivity.this)) == 0) {
			check_login.setBackgroundResource(R.drawable.checkbox_false2);
		} else {
			check_login.setBackgroundResource(R.drawable.checkbox_true2);
			phone.setText(SharePreferencesUtil
					.readInUserId(CustomerMainActivity.this));
			password.setText(SharePreferencesUtil
					.readInUserPassword(CustomerMainActivity.this));
		}
	}

	/**
	 * Looks up every widget, wires click listeners, and shows mainCustomersList sorted newest
	 * first with a click handler that opens the detail screen.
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
		titleTextView.setOnClickListener(this);

		boom = (LinearLayout) findViewById(R.id.boom);
		name_tv = (TextView) findViewById(R.id.name_tv);
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		baobeikehu = (LinearLayout) findViewById(R.id.baobeikehu);
		baobeikehu.setOnClickListener(this);
		serchLL = (LinearLayout) findViewById(R.id.serchLL);
		serchLL.setOnClickListener(this);
		list_view = (ListView) findViewById(R.id.list_view);
		list_view.setDividerHeight(0);

		// The comparator returns date2.compareTo(date1), the reverse of natural order. If customer
		// A was reported later than B, compare(A, B) is negative and A is placed first, so the
		// newest report tops the list.
		Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

			@Override
			public int compare(Customer lhs, Customer rhs) {
				// 按照时间高低排列
				Date date1 = DateUtil.stringToDate(lhs.reportTime);
				Date date2 = DateUtil.stringToDate(rhs.reportTime);
				return date2.compareTo(date1);
			}
		});
		// The adapter and the click handler below both read mainCustomersList, which keeps click
		// positions aligned with the rows shown.
		customerAdapter = new CustomerAdapter(CustomerMainActivity.this,
				ApplicationContext.mainCustomersList, type1);
		list_view.setAdapter(customerAdapter);
		// 列表项点击进入客户详情
		list_view.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int arg2,
					long id) {
				// The tapped customer's name and phone are kept for the commit button, and the
				// name is shown in name_tv before the detail screen opens.
				nameString = ApplicationContext.mainCustomersList.get(arg2).username;
				phoneString = ApplicationContext.mainCustomersList.get(arg2).phone;
				name_tv.setText(ApplicationContext.mainCustomersList.get(arg2).username);
				customerAdapter.notifyDataSetChanged();
				// Every field of the tapped Customer is copied into extras under the field's own
				// name, so CustomerDetailActivity needs no access to the shared list.
				Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
				intent.putExtra("name", nameString);
				intent.putExtra("phone", phoneString);
				intent.putExtra("projectName",ApplicationContext.mainCustomersList.get(arg2).projectName);
				intent.putExtra("reportTime",ApplicationContext.mainCustomersList.get(arg2).reportTime);
				intent.putExtra("owner", ApplicationContext.mainCustomersList.get(arg2).owner);
				intent.putExtra("project",ApplicationContext.mainCustomersList.get(arg2).project);
				intent.putExtra("agent",ApplicationContext.mainCustomersList.get(arg2).agent);
				intent.putExtra("book",ApplicationContext.mainCustomersList.get(arg2).book);
				intent.putExtra("bookTime",ApplicationContext.mainCustomersList.get(arg2).bookTime);
				intent.putExtra("checkin",ApplicationContext.mainCustomersList.get(arg2).checkin);
				intent.putExtra("checkinTime",ApplicationContext.mainCustomersList.get(arg2).checkinTime);
				intent.putExtra("conclude",ApplicationContext.mainCustomersList.get(arg2).conclude);
				intent.putExtra("concludeTime",ApplicationContext.mainCustomersList.get(arg2).concludeTime);
				intent.putExtra("intent",ApplicationContext.mainCustomersList.get(arg2).intent);
				startActivity(intent);

			}
		});
		if (ApplicationContext.userId == null) {
			titleTextView.setText("登录");
		} else {
			titleTextView.setText("所有");
		}
		
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		ll_saling_search_visible.setOnClickListener(this);//搜索控件的关闭点击事件
		//输入框输入变化监听
		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		// Only afterTextChanged does any work; it runs after each edit, including the one caused
		// by setText("") when the search bar is closed.
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//如果没有输入，就获取全部的客户，否则获取相应的客户
				if (s.length() == 0) {
					HttpAgentWork.reportList(CustomerMainActivity.this,ApplicationContext.userId);	
					Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

						@Override
						public int compare(Customer lhs, Customer rhs) {
							// 按照时间高低排列
							Date date1 = DateUtil.stringToDate(lhs.reportTime);
							Date date2 = DateUtil.stringToDate(rhs.reportTime);
							return date2.compareTo(date1);
						}
					});
				    customerAdapter = new CustomerAdapter(CustomerMainActivity.this,ApplicationContext.mainCustomersList, type1);
					list_view.setAdapter(customerAdapter);
					// 列表项点击进入客户详情
					list_view.setOnItemClickListener(new OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
							nameString = ApplicationContext.mainCustomersList.get(arg2).username;
							phoneString = ApplicationContext.mainCustomersList.get(arg2).phone;
							name_tv.setText(ApplicationContext.mainCustomersList.get(arg2).username);
							customerAdapter.notifyDataSetChanged();
							Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
							intent.putExtra("name", nameString);
							intent.putExtra("phone", phoneString);
							intent.putExtra("projectName",ApplicationContext.mainCustomersList.get(arg2).projectName);
							intent.putExtra("reportTime",ApplicationContext.mainCustomersList.get(arg2).reportTime);
							intent.putExtra("owner", ApplicationContext.mainCustomersList.get(arg2).owner);
							intent.putExtra("project",ApplicationContext.mainCustomersList.get(arg2).project);
							intent.putExtra("agent",ApplicationContext.mainCustomersList.get(arg2).agent);
							intent.putExtra("book",ApplicationContext.mainCustomersList.get(arg2).book);
							intent.putExtra("bookTime",ApplicationContext.mainCustomersList.get(arg2).bookTime);
							intent.putExtra("checkin",ApplicationContext.mainCustomersList.get(arg2).checkin);
							intent.putExtra("checkinTime",ApplicationContext.mainCustomersList.get(arg2).checkinTime);
							intent.putExtra("conclude",ApplicationContext.mainCustomersList.get(arg2).conclude);
							intent.putExtra("concludeTime",ApplicationContext.mainCustomersList.get(arg2).concludeTime);
							intent.putExtra("intent",ApplicationContext.mainCustomersList.get(arg2).intent);			
							startActivity(intent);
						}
					});
				} else {
					// Matching is a case-sensitive substring test on username. A query of "an"
					// keeps "Dan" and "Anna" only if the case matches, so "Anna" is dropped.
					// Matches are collected into searchCustomersList.
					searchCustomersList = new ArrayList<Customer>();
					for(int i=0;i<ApplicationContext.mainCustomersList.size();i++){

						// The text is read from the field again on each pass rather than taken
						// from s; both hold the same content at this point.
						String searchString = et_saling_search_text.getText().toString();
						if(ApplicationContext.mainCustomersList.get(i).username.contains(searchString)){
							searchCustomersList.add(ApplicationContext.mainCustomersList.get(i));
							    // Sorting and rebinding happen after each match is added, so once
							    // the loop ends the adapter holds every match in newest-first
							    // order, and clicks read from searchCustomersList.
							    Collections.sort(searchCustomersList, new Comparator<Customer>() {
	
									@Override
									public int compare(Customer lhs,Customer rhs) {
										// 按照时间高低排列
										Date date1 = DateUtil.stringToDate(lhs.reportTime);
										Date date2 = DateUtil.stringToDate(rhs.reportTime);
										return date2.compareTo(date1);
									}
								});
							customerAdapter = new CustomerAdapter(CustomerMainActivity.this,searchCustomersList, type1);
							list_view.setAdapter(customerAdapter);
							list_view.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									nameString = searchCustomersList.get(position).username;
									phoneString = searchCustomersList.get(position).phone;
									name_tv.setText(searchCustomersList.get(position).username);
									customerAdapter.notifyDataSetChanged();
									Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
									intent.putExtra("name", nameString);
									intent.putExtra("phone", phoneString);
									intent.putExtra("projectName",searchCustomersList.get(position).projectName);
									intent.putExtra("reportTime",searchCustomersList.get(position).reportTime);
									intent.putExtra("owner", searchCustomersList.get(position).owner);
									intent.putExtra("project",searchCustomersList.get(position).project);
									intent.putExtra("agent",searchCustomersList.get(position).agent);
									intent.putExtra("book",searchCustomersList.get(position).book);
									intent.putExtra("bookTime",searchCustomersList.get(position).bookTime);
									intent.putExtra("checkin",searchCustomersList.get(position).checkin);
									intent.putExtra("checkinTime",searchCustomersList.get(position).checkinTime);
									intent.putExtra("conclude",searchCustomersList.get(position).conclude);
									intent.putExtra("concludeTime",searchCustomersList.get(position).concludeTime);
									intent.putExtra("intent",searchCustomersList.get(position).intent);			
									startActivity(intent);
								}
							});
						}
						
					}
					// 没有匹配的客户时显示空列表
					if (searchCustomersList.isEmpty()) {
						// When nothing matches, the loop never builds an adapter, so the previous
						// results would stay on screen; binding an adapter over the empty list
						// clears them.
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this,searchCustomersList, type1);
						list_view.setAdapter(customerAdapter);
					}
				}
			
			}	
		});
	}

	/**
	 * Registers the receiver for a single action string. Passing
	 * ApplicationContext.BROADCAST_PERMISSION means only senders holding that permission are
	 * delivered here.
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The same string is used as the extra key that onReceive reads the event type from.
		filter.addAction("com.obbetor.lovehouseagent");
		// 注册广播
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		// Unregistering is needed because the receiver was registered against this activity's
		// context; without it the receiver would outlive the screen.
		super.onDestroy();
		// 移除广播接收器
		unregisterReceiver(myReceiver);
		// Resetting indexmys to -1 means a negative selection, which the commit button treats as
		// "no customer chosen".
		ApplicationContext.indexmys = -1;
	}

	/**
	 * Handles three event types sent under the shared action and ignores any other value. Each
	 * handler re-sorts the shared list and rebinds the list view so the rows match its current
	 * order.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives 0, which reaches the default branch and does nothing.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			// After login: reportList is called, the list is sorted and bound, the list container
			// replaces the login form, the title changes to the "all" label and the register
			// button is hidden.
			case ApplicationContext.USER_LOGIN:
				HttpAgentWork.reportList(CustomerMainActivity.this,ApplicationContext.userId);	
				Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

					@Override
					public int compare(Customer lhs, Customer rhs) {
						// 按照时间高低排列
						Date date1 = DateUtil.stringToDate(lhs.reportTime);
						Date date2 = DateUtil.stringToDate(rhs.reportTime);
						return date2.compareTo(date1);
					}
				});
				customerAdapter = new CustomerAdapter(CustomerMainActivity.this,ApplicationContext.mainCustomersList, type1);
				list_view.setAdapter(customerAdapter);
				// 列表项点击进入客户详情
				list_view.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
						nameString = ApplicationContext.mainCustomersList.get(arg2).username;
						phoneString = ApplicationContext.mainCustomersList.get(arg2).phone;
						name_tv.setText(ApplicationContext.mainCustomersList.get(arg2).username);
						customerAdapter.notifyDataSetChanged();
						Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
						intent.putExtra("name", nameString);
						intent.putExtra("phone", phoneString);
						intent.putExtra("projectName",ApplicationContext.mainCustomersList.get(arg2).projectName);
						intent.putExtra("reportTime",ApplicationContext.mainCustomersList.get(arg2).reportTime);
						intent.putExtra("owner", ApplicationContext.mainCustomersList.get(arg2).owner);
						intent.putExtra("project",ApplicationContext.mainCustomersList.get(arg2).project);
						intent.putExtra("agent",ApplicationContext.mainCustomersList.get(arg2).agent);
						intent.putExtra("book",ApplicationContext.mainCustomersList.get(arg2).book);
						intent.putExtra("bookTime",ApplicationContext.mainCustomersList.get(arg2).bookTime);
						intent.putExtra("checkin",ApplicationContext.mainCustomersList.get(arg2).checkin);
						intent.putExtra("checkinTime",ApplicationContext.mainCustomersList.get(arg2).checkinTime);
						intent.putExtra("conclude",ApplicationContext.mainCustomersList.get(arg2).conclude);
						intent.putExtra("concludeTime",ApplicationContext.mainCustomersList.get(arg2).concludeTime);
						intent.putExtra("intent",ApplicationContext.mainCustomersList.get(arg2).intent);
						startActivity(intent);
					}
				});
				tt2.setVisibility(View.VISIBLE);
				sView.setVisibility(View.GONE);
				titleTextView.setText("所有");
				register.setVisibility(View.INVISIBLE);
				// The soft keyboard is hidden only when remember-password is off; with it on, the
				// keyboard is left as it is.
				if ((SharePreferencesUtil.readInPassword(CustomerMainActivity.this)) == 0) {
					((InputMethodManager) CustomerMainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			// A report event re-sorts and rebinds the list as it already stands; unlike the login
			// and bind branches it does not call reportList first.
			case ApplicationContext.BAOBEI:

				Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

					@Override
					public int compare(Customer lhs, Customer rhs) {
						// 按照时间高低排列
						Date date1 = DateUtil.stringToDate(lhs.reportTime);
						Date date2 = DateUtil.stringToDate(rhs.reportTime);
						return date2.compareTo(date1);
					}
				});
				customerAdapter = new CustomerAdapter(CustomerMainActivity.this,ApplicationContext.mainCustomersList, type1);
				list_view.setAdapter(customerAdapter);
				// 列表项点击进入客户详情
				list_view.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int arg2, long id) {
						nameString = ApplicationContext.mainCustomersList
								.get(arg2).username;
						phoneString = ApplicationContext.mainCustomersList
								.get(arg2).phone;
						name_tv.setText(ApplicationContext.mainCustomersList
								.get(arg2).username);
						customerAdapter.notifyDataSetChanged();
						Intent intent = new Intent(CustomerMainActivity.this,
								CustomerDetailActivity.class);
						intent.putExtra("name", nameString);
						intent.putExtra("phone", phoneString);
						intent.putExtra(
								"projectName",
								ApplicationContext.mainCustomersList.get(arg2).projectName);
						intent.putExtra("reportTime",ApplicationContext.mainCustomersList.get(arg2).reportTime);
						intent.putExtra("owner",ApplicationContext.mainCustomersList.get(arg2).owner);
						intent.putExtra("project",ApplicationContext.mainCustomersList.get(arg2).project);
						intent.putExtra("agent",ApplicationContext.mainCustomersList.get(arg2).agent);
						intent.putExtra("book",ApplicationContext.mainCustomersList.get(arg2).book);
						intent.putExtra("bookTime",ApplicationContext.mainCustomersList.get(arg2).bookTime);
						intent.putExtra("checkin",ApplicationContext.mainCustomersList.get(arg2).checkin);
						intent.putExtra("checkinTime",ApplicationContext.mainCustomersList.get(arg2).checkinTime);
						intent.putExtra("conclude",ApplicationContext.mainCustomersList.get(arg2).conclude);
						intent.putExtra("concludeTime",ApplicationContext.mainCustomersList.get(arg2).concludeTime);
						intent.putExtra("intent",ApplicationContext.mainCustomersList.get(arg2).intent);
						startActivity(intent);
					}
				});
				customerAdapter.notifyDataSetChanged();
				break;
			case ApplicationContext.MYBANGDING:
				// Nothing happens unless ApplicationContext.mybangdingloupan is exactly "ok";
				// calling equals on the literal keeps a null value from throwing.
				if ("ok".equals(ApplicationContext.mybangdingloupan)) {
					// On success the user is told the report went through, reportList is called
					// again, and the list is re-sorted and rebound.
					ToastUtils.showMessage(CustomerMainActivity.this, "报备成功");
					// 刷新数据适配器
					customerAdapter.notifyDataSetChanged();
					HttpAgentWork.reportList(CustomerMainActivity.this,ApplicationContext.userId);
					
					Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

						@Override
						public int compare(Customer lhs, Customer rhs) {
							// 按照时间高低排列
							Date date1 = DateUtil.stringToDate(lhs.reportTime);
							Date date2 = DateUtil.stringToDate(rhs.reportTime);
							return date2.compareTo(date1);
						}
					});
					customerAdapter = new CustomerAdapter(CustomerMainActivity.this,ApplicationContext.mainCustomersList, type1);
					list_view.setAdapter(customerAdapter);
					// 列表项点击进入客户详情
					list_view.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int arg2, long id) {
							nameString = ApplicationContext.mainCustomersList
									.get(arg2).username;
							phoneString = ApplicationContext.mainCustomersList
									.get(arg2).phone;
							name_tv.setText(ApplicationContext.mainCustomersList
									.get(arg2).username);
							customerAdapter.notifyDataSetChanged();
							Intent intent = new Intent(CustomerMainActivity.this,
									CustomerDetailActivity.class);
							intent.putExtra("name", nameString);
							intent.putExtra("phone", phoneString);
							intent.putExtra(
									"projectName",
									ApplicationContext.mainCustomersList.get(arg2).projectName);
							intent.putExtra("reportTime",ApplicationContext.mainCustomersList.get(arg2).reportTime);
							intent.putExtra("owner",ApplicationContext.mainCustomersList.get(arg2).owner);
							intent.putExtra("project",ApplicationContext.mainCustomersList.get(arg2).project);
							intent.putExtra("agent",ApplicationContext.mainCustomersList.get(arg2).agent);
							intent.putExtra("book",ApplicationContext.mainCustomersList.get(arg2).book);
							intent.putExtra("bookTime",ApplicationContext.mainCustomersList.get(arg2).bookTime);
							intent.putExtra("checkin",ApplicationContext.mainCustomersList.get(arg2).checkin);
							intent.putExtra("checkinTime",ApplicationContext.mainCustomersList.get(arg2).checkinTime);
							intent.putExtra("conclude",ApplicationContext.mainCustomersList.get(arg2).conclude);
							intent.putExtra("concludeTime",ApplicationContext.mainCustomersList.get(arg2).concludeTime);
							intent.putExtra("intent",ApplicationContext.mainCustomersList.get(arg2).intent);
							startActivity(intent);
						}
					});
					// When this screen was opened with type 1 it closes after a successful bind
					// and returns to the screen that started it.
					if (type1 == 1) {
						CustomerMainActivity.this.finish();
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Click handler handed to BaobeiPopup. Each branch dismisses the popup after acting on the
	 * chosen row.
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_baobei:// 去报备
				// Opens the report form with type 1 and blank id, phone and name, the same extras
				// the contact path sends but with nothing prefilled.
				Intent in = new Intent(CustomerMainActivity.this,ReportedCustomerActivity.class);
				in.putExtra("type", 1);
				in.putExtra("id", "");
				in.putExtra("newphone", "");
				in.putExtra("newname", "");
				startActivity(in);
				spp.dismiss();
				break;
			case R.id.tv_add_tongxunlu:// 从通讯录添加
				startContact();
				spp.dismiss();
				break;
			case R.id.tv_bangding:// 直接邦定
				Intent intnt = new Intent(CustomerMainActivity.this,BindStoreActivity.class);
				startActivity(intnt);
				spp.dismiss();
				break;
			case R.id.cancle:
				// Undoes the 0.5 window alpha that popMenu applied when the menu was shown.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
				spp.dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the difference on
	 * the first press is far above 2000 ms and the toast always appears first.
	 */
	private long exitTime;
	private BaobeiPopup spp;
	/**
	 * Request code for the contact picker. onActivityResult handles every code except 15 the same
	 * way, so this value only needs to differ from 15.
	 */
	private static final int REQUEST_CONTACT = 1;
	private String newphone;
	private String newname;

	/**
	 * Builds the full-screen filter popup on first use and reuses it afterwards. It is shown below
	 * the title, and a tapped row rebuilds the list from one stage list.
	 */
	private void showPopWindow(View parent) {
		//pop窗口
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Inflation, list lookup and adapter setup happen only once; later calls only re-apply the
		// settings and show the existing window.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			viewOrder = layoutInflater.inflate(R.layout.custome_popup_window,null);
			order_listview = (ListView) viewOrder.findViewById(R.id.lv_foods_popup_window);
			order_listview.setAdapter(orderGroupAdapter);
			popupWindow = new PopupWindow(viewOrder, screenWidth, screenHeight);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);
		// Shown 400 pixels left of and 10 pixels below the title view's bottom-left corner.
		popupWindow.showAsDropDown(parent, -400, 10);
		// 筛选列表item点击
		order_listview.setOnItemClickListener(new OnItemClickListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				// The title takes the chosen label, so it shows which filter is active.
				titleTextView.setText(order_groups.get(position).toString());
				if (position == 0) {
					// The stage lists are fields that live as long as the activity, so each is
					// cleared before refilling; otherwise choosing the same filter twice would
					// double its rows.
					if (suoyouList.size() > 0) {
						suoyouList.clear();
					}
					for (int i = 0; i < ApplicationContext.mainCustomersList.size(); i++) {
						suoyouList.add(ApplicationContext.mainCustomersList.get(i));
						Collections.sort(suoyouList,new Comparator<Customer>() {

							@Override
							public int compare(Customer lhs,Customer rhs) {
								// 按照时间高低排列
								Date date1 = DateUtil.stringToDate(lhs.reportTime);
								Date date2 = DateUtil.stringToDate(rhs.reportTime);
								return date2.compareTo(date1);
							}
						});
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this,suoyouList, type1);
						list_view.setAdapter(customerAdapter);
						list_view.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
								nameString = suoyouList.get(arg2).username;
								phoneString = suoyouList.get(arg2).phone;
								name_tv.setText(suoyouList.get(arg2).username);
								customerAdapter.notifyDataSetChanged();
								Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
								intent.putExtra("name", nameString);
								intent.putExtra("phone", phoneString);
								intent.putExtra("projectName",suoyouList.get(arg2).projectName);
								intent.putExtra("reportTime",suoyouList.get(arg2).reportTime);
								intent.putExtra("owner", suoyouList.get(arg2).owner);
								intent.putExtra("project",suoyouList.get(arg2).project);
								intent.putExtra("agent",suoyouList.get(arg2).agent);
								intent.putExtra("book",suoyouList.get(arg2).book);
								intent.putExtra("bookTime",suoyouList.get(arg2).bookTime);
								intent.putExtra("checkin",suoyouList.get(arg2).checkin);
								intent.putExtra("checkinTime",suoyouList.get(arg2).checkinTime);
								intent.putExtra("conclude",suoyouList.get(arg2).conclude);
								intent.putExtra("concludeTime",suoyouList.get(arg2).concludeTime);
								intent.putExtra("intent",suoyouList.get(arg2).intent);
								startActivity(intent);
							}
						});
					}
				} else if (position == 1) {
					if (baobeiList.size() > 0) {
						baobeiList.clear();
					}
					for (int i = 0; i < ApplicationContext.mainCustomersList.size(); i++) {
						// A customer joins the list only when the field is neither the text "null"
						// nor empty. With reportTime "null" or "" the customer is left out; with
						// any other text it is kept.
						if (!ApplicationContext.mainCustomersList.get(i).reportTime
								.equals("null")&& !ApplicationContext.mainCustomersList.get(i).reportTime.equals(null)) {
							if (ApplicationContext.mainCustomersList.get(i).reportTime.length() != 0) {
								baobeiList.add(ApplicationContext.mainCustomersList.get(i));
								Collections.sort(baobeiList,new Comparator<Customer>() {

									@Override
									public int compare(Customer lhs,Customer rhs) {
										// 按照时间高低排列
										Date date1 = DateUtil.stringToDate(lhs.reportTime);
										Date date2 = DateUtil.stringToDate(rhs.reportTime);
										return date2.compareTo(date1);
									}
								});
							}
						}
						// The adapter and handler are bound over baobeiList, so a click position
						// indexes the filtered list and not the shared one.
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this, baobeiList, type1);
						list_view.setAdapter(customerAdapter);
						list_view.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
								nameString = baobeiList.get(arg2).username;
								phoneString = baobeiList.get(arg2).phone;
								name_tv.setText(baobeiList.get(arg2).username);
								customerAdapter.notifyDataSetChanged();
								Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
								intent.putExtra("name", nameString);
								intent.putExtra("phone", phoneString);
								intent.putExtra("projectName",baobeiList.get(arg2).projectName);
								intent.putExtra("reportTime",baobeiList.get(arg2).reportTime);
								intent.putExtra("owner", baobeiList.get(arg2).owner);
								intent.putExtra("project",baobeiList.get(arg2).project);
								intent.putExtra("agent",baobeiList.get(arg2).agent);
								intent.putExtra("book",baobeiList.get(arg2).book);
								intent.putExtra("bookTime",baobeiList.get(arg2).bookTime);
								intent.putExtra("checkin",baobeiList.get(arg2).checkin);
								intent.putExtra("checkinTime",baobeiList.get(arg2).checkinTime);
								intent.putExtra("conclude",baobeiList.get(arg2).conclude);
								intent.putExtra("concludeTime",baobeiList.get(arg2).concludeTime);
								intent.putExtra("intent",baobeiList.get(arg2).intent);
								startActivity(intent);
							}
						});
					}
				} else if (position == 2) {
					if (daikanList.size() > 0) {
						daikanList.clear();
					}
					for (int i = 0; i < ApplicationContext.mainCustomersList.size(); i++) {
						// The same inclusion rule as the report filter, applied to book: the text
						// "null" or an empty string excludes the customer.
						if (!ApplicationContext.mainCustomersList.get(i).book.equals("null")
								&& !ApplicationContext.mainCustomersList.get(i).book.equals(null)) {
							if (ApplicationContext.mainCustomersList.get(i).book.length() != 0) {
								daikanList.add(ApplicationContext.mainCustomersList.get(i));
								Collections.sort(daikanList,new Comparator<Customer>() {

									@Override
									public int compare(Customer lhs,Customer rhs) {
										// 按照时间高低排列
										Date date1 = DateUtil.stringToDate(lhs.reportTime);
										Date date2 = DateUtil.stringToDate(rhs.reportTime);
										return date2.compareTo(date1);
									}
								});
							}
						}
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this, daikanList, type1);
						list_view.setAdapter(customerAdapter);
						list_view.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
								nameString = daikanList.get(arg2).username;
								phoneString = daikanList.get(arg2).phone;
								name_tv.setText(daikanList.get(arg2).username);
								customerAdapter.notifyDataSetChanged();
								Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
								intent.putExtra("name", nameString);
								intent.putExtra("phone", phoneString);
								intent.putExtra("projectName",daikanList.get(arg2).projectName);
								intent.putExtra("reportTime",daikanList.get(arg2).reportTime);
								intent.putExtra("owner", daikanList.get(arg2).owner);
								intent.putExtra("project",daikanList.get(arg2).project);
								intent.putExtra("agent",daikanList.get(arg2).agent);
								intent.putExtra("book",daikanList.get(arg2).book);
								intent.putExtra("bookTime",daikanList.get(arg2).bookTime);
								intent.putExtra("checkin",daikanList.get(arg2).checkin);
								intent.putExtra("checkinTime",daikanList.get(arg2).checkinTime);
								intent.putExtra("conclude",daikanList.get(arg2).conclude);
								intent.putExtra("concludeTime",daikanList.get(arg2).concludeTime);
								intent.putExtra("intent",daikanList.get(arg2).intent);
								startActivity(intent);
							}
						});
					}
				} else if (position == 3) {
					if (jieyongList.size() > 0) {
						jieyongList.clear();
					}
					for (int i = 0; i < ApplicationContext.mainCustomersList.size(); i++) {
						// The same inclusion rule applied to checkin, filling jieyongList.
						if (!ApplicationContext.mainCustomersList.get(i).checkin.equals("null")
								&& !ApplicationContext.mainCustomersList.get(i).checkin.equals(null)) {
							if (ApplicationContext.mainCustomersList.get(i).checkin.length() != 0) {
								jieyongList.add(ApplicationContext.mainCustomersList.get(i));
								Collections.sort(jieyongList,new Comparator<Customer>() {

									@Override
									public int compare(Customer lhs,Customer rhs) {
										// 按照时间高低排列
										Date date1 = DateUtil.stringToDate(lhs.reportTime);
										Date date2 = DateUtil.stringToDate(rhs.reportTime);
										return date2.compareTo(date1);
									}
								});
							}
						}
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this, jieyongList, type1);
						list_view.setAdapter(customerAdapter);
						list_view.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
								nameString = jieyongList.get(arg2).username;
								phoneString = jieyongList.get(arg2).phone;
								name_tv.setText(jieyongList.get(arg2).username);
								customerAdapter.notifyDataSetChanged();
								Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
								intent.putExtra("name", nameString);
								intent.putExtra("phone", phoneString);
								intent.putExtra("projectName",jieyongList.get(arg2).projectName);
								intent.putExtra("reportTime",jieyongList.get(arg2).reportTime);
								intent.putExtra("owner", jieyongList.get(arg2).owner);
								intent.putExtra("project",jieyongList.get(arg2).project);
								intent.putExtra("agent",jieyongList.get(arg2).agent);
								intent.putExtra("book",jieyongList.get(arg2).book);
								intent.putExtra("bookTime",jieyongList.get(arg2).bookTime);
								intent.putExtra("checkin",jieyongList.get(arg2).checkin);
								intent.putExtra("checkinTime",jieyongList.get(arg2).checkinTime);
								intent.putExtra("conclude",jieyongList.get(arg2).conclude);
								intent.putExtra("concludeTime",jieyongList.get(arg2).concludeTime);
								intent.putExtra("intent",jieyongList.get(arg2).intent);
								startActivity(intent);
							}
						});
					}

				} else if (position == 4) {
					if (chengjiaoList.size() > 0) {
						chengjiaoList.clear();
					}
					for (int i = 0; i < ApplicationContext.mainCustomersList.size(); i++) {
						// The same inclusion rule applied to conclude, filling chengjiaoList.
						if (!ApplicationContext.mainCustomersList.get(i).conclude.equals("null")
								&& !ApplicationContext.mainCustomersList.get(i).conclude.equals(null)) {
							if (ApplicationContext.mainCustomersList.get(i).conclude.length() != 0) {
								chengjiaoList.add(ApplicationContext.mainCustomersList.get(i));
								Collections.sort(chengjiaoList,new Comparator<Customer>() {

									@Override
									public int compare(Customer lhs,Customer rhs) {
										// 按照时间高低排列
										Date date1 = DateUtil.stringToDate(lhs.reportTime);
										Date date2 = DateUtil.stringToDate(rhs.reportTime);
										return date2.compareTo(date1);
									}
								});
							}
						}
						customerAdapter = new CustomerAdapter(CustomerMainActivity.this, chengjiaoList, type1);
						list_view.setAdapter(customerAdapter);
						list_view.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,View view, int arg2, long id) {
								nameString = chengjiaoList.get(arg2).username;
								phoneString = chengjiaoList.get(arg2).phone;
								name_tv.setText(chengjiaoList.get(arg2).username);
								customerAdapter.notifyDataSetChanged();
								Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
								intent.putExtra("name", nameString);
								intent.putExtra("phone", phoneString);
								intent.putExtra("projectName",chengjiaoList.get(arg2).projectName);
								intent.putExtra("reportTime",chengjiaoList.get(arg2).reportTime);
								intent.putExtra("owner", chengjiaoList.get(arg2).owner);
								intent.putExtra("project",chengjiaoList.get(arg2).project);
								intent.putExtra("agent",chengjiaoList.get(arg2).agent);
								intent.putExtra("book",chengjiaoList.get(arg2).book);
								intent.putExtra("bookTime",chengjiaoList.get(arg2).bookTime);
								intent.putExtra("checkin",chengjiaoList.get(arg2).checkin);
								intent.putExtra("checkinTime",chengjiaoList.get(arg2).checkinTime);
								intent.putExtra("conclude",chengjiaoList.get(arg2).conclude);
								intent.putExtra("concludeTime",chengjiaoList.get(arg2).concludeTime);
								intent.putExtra("intent",chengjiaoList.get(arg2).intent);
								startActivity(intent);
							}
						});
					}
				}
				// The popup closes after any row choice, including positions outside 0 to 4.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	};

	/**
	 * Created lazily by showPopWindow together with viewOrder and order_listview; all three are
	 * null until the title is first tapped.
	 */
	private PopupWindow popupWindow;
	private View viewOrder;
	private ListView order_listview;
	private CustomeListAdapter orderGroupAdapter;
	private List<String> order_groups;
	/**
	 * Filtered copies rebuilt by the filter popup; each holds references to the same Customer
	 * objects as the shared list.
	 */
	private List<Customer> baobeiList = new ArrayList<Customer>(); // 报备
	private List<Customer> daikanList = new ArrayList<Customer>(); // 带看
	private List<Customer> jieyongList = new ArrayList<Customer>(); // 结佣
	private List<Customer> chengjiaoList = new ArrayList<Customer>(); // 成交
	private List<Customer> suoyouList = new ArrayList<Customer>(); // 所有

	/**
	 * The insertion order fixes the row positions that showPopWindow maps to filters. Reordering
	 * these labels means changing the position branches to match.
	 */
	private void initOrderDate() {
		order_groups = new ArrayList<String>();
		order_groups.add("所有");
		order_groups.add("报备");
		order_groups.add("带看");
		order_groups.add("结佣");
		order_groups.add("成交");
		orderGroupAdapter = new CustomeListAdapter(CustomerMainActivity.this,order_groups);
	}

	/**
	 * Shows the report menu anchored to the bottom centre of baobei_page and dims the whole window
	 * to half opacity; only the cancel row restores full opacity.
	 */
	private void popMenu() {
		View baobei = findViewById(R.id.baobei_page);
		spp = new BaobeiPopup(CustomerMainActivity.this, itemsOnClick);
		spp.showAtLocation(baobei, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	};

	/**
	 * Opens the system contact picker; the chosen contact comes back through onActivityResult
	 * under REQUEST_CONTACT.
	 */
	private void startContact() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, REQUEST_CONTACT);
	}

	/**
	 * Opens the system screen for inserting a new contact into the contacts directory, using the
	 * person MIME type.
	 */
	private void toContacts() {
		Intent it = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(
				Uri.parse("content://com.android.contacts"), "contacts"));
		it.setType("vnd.android.cursor.dir/person");
		startActivity(it);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		// Tapping the title opens the stage filter anchored to the title itself.
		case R.id.mian_header_titleName:
			showPopWindow(arg0);
			break;
		case R.id.register:// 注册
			Intent rintent = new Intent(this, RegisterActivity.class);
			startActivity(rintent);
			break;
		// Toggles remember-password, but only when both trimmed fields are non-empty. The saved
		// values are the raw text: a phone typed as " 138 " is stored with its spaces, and
		// trimming is used only for the blank check.
		case R.id.check_login:
			if (phone.getText().toString().trim().length() == 0
					|| password.getText().toString().trim().length() == 0) {
				ToastUtils.showMessage(CustomerMainActivity.this,"手机号或密码不能为空");
			} else {
				// A stored flag of 0 means not yet remembered, so this branch records the flag and
				// the credentials. Any other value turns remembering off and shows the unchecked
				// box.
				if ((SharePreferencesUtil.readInPassword(CustomerMainActivity.this)) == 0) {
					// 第一次保存密码
					SharePreferencesUtil
							.recordPassword(CustomerMainActivity.this);
					check_login.setBackgroundResource(R.drawable.checkbox_true2);
					// 保存用户名和密码
					SharePreferencesUtil.recordUser(CustomerMainActivity.this,
							phone.getText().toString(), password.getText()
									.toString());
				} else {
					// 不保存密码
					SharePreferencesUtil.recordInPassword(CustomerMainActivity.this);
					check_login.setBackgroundResource(R.drawable.checkbox_false2);
				}
			}
			break;
		case R.id.remeber_password:// 忘记密码
			Intent fintent = new Intent(CustomerMainActivity.this, ForgetPasswordActivity.class);
			startActivity(fintent);
			break;
		// Blank phone or password shows a toast. Otherwise userLogin is called and the raw phone
		// and password are stored in ApplicationContext; the change to the list view happens in
		// the receiver's USER_LOGIN branch, not here.
		case R.id.login_text:// 登录按钮
			if (phone.getText().toString().trim().length() == 0|| password.getText().toString().trim().length() == 0) {
				Toast.makeText(CustomerMainActivity.this, "手机号或密码不能为空",Toast.LENGTH_SHORT).show();
			} else {
				HttpNetWork.userLogin(CustomerMainActivity.this, phone.getText().toString(), password.getText().toString());
				ApplicationContext.userPhoneId = phone.getText().toString();
				ApplicationContext.userPassword = password.getText().toString();

			}
			break;
			
			//***************搜索功能**************************
		case R.id.serchLL://搜索布局可见
			// Replaces the search entry row with the search input layout.
			serchLL.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		// Closing the search restores the full sorted list. setText("") then fires
		// afterTextChanged with empty text, which runs the empty-query rebuild and calls
		// reportList.
		case R.id.ll_saling_search_visible://点击搜索布局的关闭控件
			ll_saling_search_visible.setVisibility(View.GONE);
			serchLL.setVisibility(View.VISIBLE);
			Collections.sort(ApplicationContext.mainCustomersList, new Comparator<Customer>() {

				@Override
				public int compare(Customer lhs, Customer rhs) {
					// 按照时间高低排列
					Date date1 = DateUtil.stringToDate(lhs.reportTime);
					Date date2 = DateUtil.stringToDate(rhs.reportTime);
					return date2.compareTo(date1);
				}
			});
			customerAdapter = new CustomerAdapter(CustomerMainActivity.this,ApplicationContext.mainCustomersList, type1);
			list_view.setAdapter(customerAdapter);
			et_saling_search_text.setText("");
			break;

		case R.id.baobeikehu:// 弹出客户报备的菜单框
			popMenu();

			break;
		case R.id.commit:// 确认

			// A negative indexmys, such as the -1 left by onDestroy, means no customer is
			// selected. Otherwise getBangDing is called with houseId, the user id and the name and
			// phone from the last tapped row; the receiver's MYBANGDING branch handles the
			// outcome.
			if (ApplicationContext.indexmys < 0) {
				ToastUtils.showMessage(CustomerMainActivity.this, "请先选择一个客户");
			} else {
				HttpAgentWork.getBangDing(CustomerMainActivity.this, houseId,
						ApplicationContext.userId, phoneString, nameString, "");
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 15 is ignored. Every other code with RESULT_OK is treated as a contact
		// pick, and its name and number are forwarded to the report form.
		String contactId;

		switch (requestCode) {
		case 15:

			break;
		default:
			if (resultCode == RESULT_OK) {
				Uri contactData = data.getData();
				ContentResolver contentResolver = getContentResolver();
				// The picked contact's URI points to a single contact, so the first row holds its
				// display name and _ID.
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				newname = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				contactId = c.getString(c
						.getColumnIndex(ContactsContract.Contacts._ID));
				// Phone numbers are matched by CONTACT_ID. The loop keeps overwriting newphone, so
				// for a contact with two numbers the second one returned is sent.
				Cursor phone = contentResolver
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = " + contactId, null, null);
				newphone = ""; // 没有号码的联系人不带上一个联系人的号码
				while (phone.moveToNext()) {
					newphone = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				// The number cursor is closed right after reading; the managedQuery cursor is left
				// to the activity to manage.
				phone.close();
				// Opens the report form with type 1, a blank id and the picked contact's phone and
				// name prefilled.
				Intent in = new Intent(CustomerMainActivity.this,ReportedCustomerActivity.class);
				in.putExtra("type", 1);
				in.putExtra("id", "");
				in.putExtra("newphone", newphone);
				in.putExtra("newname", newname);
				startActivity(in);
			}
			break;
		}
		// Runs for every request code, including the ignored 15 and cancelled picks.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only back-key presses and consumes them by returning true; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A screen opened with type 1 closes on a single back press.
			if (type1 == 1) {
				finish();
			} else {
				// Otherwise two presses within 2000 ms are needed. A first press at time t shows
				// the toast and records t; a second press at t+1500 gives 1500, not above 2000, so
				// the app exits, while a press at t+2500 shows the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出爱房团",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					// System.exit(0) ends the whole process, not just this activity.
					System.exit(0);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
