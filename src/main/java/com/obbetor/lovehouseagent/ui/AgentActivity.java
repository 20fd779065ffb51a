/*
 * An Android screen that shows either a login panel or an agent profile panel, depending on
 * whether ApplicationContext.userId is set. When a user is logged in, onCreate and onResume fill
 * the profile from static ApplicationContext fields. They call HttpAgentWork and post two
 * FinalHttp requests, mendiandizhi and yongjin, whose callbacks write the parsed results back into
 * ApplicationContext and then into TextViews. MyReceiver handles the app's own broadcast action
 * and copies further ApplicationContext values into the score views, choosing which by an int
 * extra. Clicks open other screens, most only after login, and two Back presses within two seconds
 * end the process.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.CommissionAdapter;
import com.obbetor.lovehouseagent.bean.MyYongJin;
import com.obbetor.lovehouseagent.bean.Store;
import com.obbetor.lovehouseagent.network.HttpAgentWork;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own views through onClick, so every clickable view in the layout must be wired in
 * initView.
 */
public class AgentActivity extends FindBaseActivity implements View.OnClickListener{

	//登录布局和展示布局
	private LinearLayout agent_login, personMessage;
	//佣金、信誉值、积分、贷款计算器、排行榜、消息、服务、反馈
	private LinearLayout seller_yongji,seller_xinyongzhi,seller_jifen,daikuaijijiaqi,
	seller_paihangbang,seller_message,seller_service,seller_feedback;
	//登录按钮
	private Button btn_login;
	//佣金、积分、门店地址
	private TextView yongjin_tv,jifen_tv,user_gongsi_name;
	//姓名、门店、信誉值
	private TextView user_name,user_store,xinyongzhi;
	//头像
	private ImageView user_header;
	//返回退出程序
	private long exitTime;
	/**
	 * Created once in onCreate and used to load the header image from ApplicationContext.userimg.
	 */
	private FinalBitmap fb;
	/**
	 * Replaced with a new adapter over ApplicationContext.myYongJinsList each time a yongjin
	 * response parses.
	 */
	private CommissionAdapter commissionAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so these two
		// lines cannot swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agent_main_activity);
		//图片加载工具
		fb = FinalBitmap.create(AgentActivity.this);
		
		// Views must be looked up before the visibility switch below touches personMessage and
		// agent_login.
		initView();
		initReceiver();
		
		// A null userId is the only test for logged out; any non-null value, even empty, shows the
		// profile panel.
		if (ApplicationContext.userId == null) {
			personMessage.setVisibility(View.GONE);
			agent_login.setVisibility(View.VISIBLE);
		}else{
			personMessage.setVisibility(View.VISIBLE);
			agent_login.setVisibility(View.GONE);
			//积分
			HttpAgentWork.selectJiFen(AgentActivity.this, ApplicationContext.userId);
			//信用值
			HttpAgentWork.selectGrade(AgentActivity.this, ApplicationContext.userId);
			// The length test runs first. An empty store id or the literal text "null" counts as
			// no store, so both labels show 暂无 and no store request is sent.
			if (ApplicationContext.userstore.length() == 0||ApplicationContext.userstore.equals(null)||
					ApplicationContext.userstore.equals("null")) {
				user_store.setText("暂无");
				user_gongsi_name.setText("暂无");
			}else{
				mendiandizhi();
			}
			//我的佣金-收佣界面-待接金额
			yongjin(ApplicationContext.userId, "");
			fb.display(user_header, ApplicationContext.userimg);
			if (ApplicationContext.userrealName.equals("null")||ApplicationContext.userrealName.equals(null)||
					ApplicationContext.userrealName.length() == 0) {
				user_name.setText("暂无");
			}else{
				user_name.setText(ApplicationContext.userrealName);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume repeats the onCreate work so the panel refreshes after returning from
		// LoginActivity or any child screen. initView only re-finds the same views, and
		// initReceiver returns early on every call after the first.
		initView();
		initReceiver();
		
		if (ApplicationContext.userId == null) {
			personMessage.setVisibility(View.GONE);
			agent_login.setVisibility(View.VISIBLE);
		}else{
			personMessage.setVisibility(View.VISIBLE);
			agent_login.setVisibility(View.GONE);
			//积分
			HttpAgentWork.selectJiFen(AgentActivity.this, ApplicationContext.userId);
			//信用值
			HttpAgentWork.selectGrade(AgentActivity.this, ApplicationContext.userId);
			//我的佣金-收佣-代接
			yongjin(ApplicationContext.userId, "0");
			if (ApplicationContext.userstore.length() == 0||ApplicationContext.userstore.equals(null)||
					ApplicationContext.userstore.equals("null")) {
				user_store.setText("暂无");
				user_gongsi_name.setText("暂无");
			}else{
				mendiandizhi();
			}
			fb.display(user_header, ApplicationContext.userimg);
			if (ApplicationContext.userrealName.equals("null")||ApplicationContext.userrealName.equals(null)||
					ApplicationContext.userrealName.length() == 0) {
				user_name.setText("暂无");
			}else{
				user_name.setText(ApplicationContext.userrealName);
			}
			// Shows the cached mydaijie at once; the yongjin request below overwrites it when its
			// response arrives.
			yongjin_tv.setText(ApplicationContext.mydaijie);
			yongjin(ApplicationContext.userId, "0");
		}
	}
	
	/**
	 * Posts {"id": userstore} as UTF-8 text/plain to the store list endpoint. On success it
	 * rebuilds ApplicationContext.storeList and takes the name and address of the first store
	 * only, for the two store labels.
	 */
	private void mendiandizhi(){
		  FinalHttp fh = new FinalHttp();
		  JSONObject object = new JSONObject();
		  try {
			  object.put("id", ApplicationContext.userstore);
		  } catch (JSONException e1) {
				e1.printStackTrace();
		  }
		  StringEntity stringEntity = null;
		  try {
			  stringEntity = new StringEntity(object.toString(),"utf-8");
		  } catch (UnsupportedEncodingException e1) {
				 e1.printStackTrace();
		  }
		  fh.post("https://api.example/index.php/agent/listStores", stringEntity, "text/plain", new AjaxCallBack<Object>() {
		  @Override
		  public void onFailure(Throwable t, int errorNo, String strMsg) {
			  super.onFailure(t, errorNo, strMsg);
		  }
		  @Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					// The list is emptied only after "list" has parsed, so a body without "list"
					// throws before this line and keeps the old stores.
					ApplicationContext.storeList.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
					Store myGroupList = Store.createFromJson(jsonArray.getJSONObject(i));
						ApplicationContext.storeList.add(myGroupList);
					}
					// An empty array gives "" for name and address. The checks below then show 暂无;
					// for example, {"list":[]} leaves both labels at 暂无.
					ApplicationContext.usercommpity = ApplicationContext.storeList.isEmpty() ? "" : ApplicationContext.storeList.get(0).name;
					ApplicationContext.usercommpityaddress = ApplicationContext.storeList.isEmpty() ? "" : ApplicationContext.storeList.get(0).address;
					// Besides empty, a store whose name or address was stored as the text "null"
					// is also shown as 暂无.
					if (ApplicationContext.usercommpity.equals("null")||ApplicationContext.usercommpity.equals(null)||
							ApplicationContext.usercommpity.length() == 0) {
						user_store.setText("暂无");
					}else{
						user_store.setText(ApplicationContext.usercommpity);
					}
					if (ApplicationContext.usercommpityaddress.equals("null")||ApplicationContext.usercommpityaddress.equals(null)||
							ApplicationContext.usercommpityaddress.length() == 0) {
						user_gongsi_name.setText("暂无");
					}else{
						user_gongsi_name.setText(ApplicationContext.usercommpityaddress);
					}
			     	} catch (JSONException e) {
					e.printStackTrace();
			    	}
		   	 	}
		  });
	}
	
	/**
	 * 我的佣金、返佣
	 * 
	 */
	private void yongjin(final String agent,String payStatus) {
		  // Posts {"agent": agent, "payStatus": payStatus}; onCreate passes "" and onResume passes
		  // "0". The response must hold string fields "sum" and "list" and an array "arr", or the
		  // JSONException stops parsing partway.
		  FinalHttp fh = new FinalHttp();
		  JSONObject object = new JSONObject();
		  try {
			  object.put("agent", agent);
			  object.put("payStatus", payStatus);
		  } catch (JSONException e1) {
				e1.printStackTrace();
		  }
		  StringEntity stringEntity = null;
		  try {
			  stringEntity = new StringEntity(object.toString(),"utf-8");
		  } catch (UnsupportedEncodingException e1) {
				 e1.printStackTrace();
		  }
		  fh.post("https://api.example/index.php/agent/paymentList", stringEntity, "text/plain", new AjaxCallBack<Object>() {
		  @Override
		  public void onFailure(Throwable t, int errorNo, String strMsg) {
			  super.onFailure(t, errorNo, strMsg);
		  }
		  @Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Cleared before parsing, so a malformed body leaves myYongJinsList empty rather
				// than holding stale entries.
				ApplicationContext.myYongJinsList.clear();
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					// "sum" is what yongjin_tv shows. "list" is kept as a raw string in myyijie,
					// not parsed as an array.
					ApplicationContext.mydaijie = jsonObject.getString("sum");
					ApplicationContext.myyijie = jsonObject.getString("list");
					JSONArray jsonArray = jsonObject.getJSONArray("arr");
					// Each element of "arr" becomes one MyYongJin in the shared list that the new
					// adapter wraps.
					for (int i = 0; i < jsonArray.length(); i++) {
					MyYongJin myGroupList = MyYongJin.createFromJson(jsonArray.getJSONObject(i));
					ApplicationContext.myYongJinsList.add(myGroupList);
					}
					commissionAdapter = new CommissionAdapter(AgentActivity.this, ApplicationContext.myYongJinsList);
					yongjin_tv.setText(ApplicationContext.mydaijie);
			     	} catch (JSONException e) {
					e.printStackTrace();
			    	}
		   	 	}
		  });
	}
	
	/**
	 * Each call repeats all lookups and listener assignments; setting the same listener again has
	 * no added effect.
	 */
	private void initView(){
		//登录布局和展示布局
		agent_login = (LinearLayout) findViewById(R.id.agent_login);
		personMessage = (LinearLayout) findViewById(R.id.personMessage);

		//佣金、信誉值、积分、贷款计算器、排行榜、消息、服务、反馈
		seller_yongji = (LinearLayout) findViewById(R.id.seller_yongji);
		seller_xinyongzhi = (LinearLayout) findViewById(R.id.seller_xinyongzhi);
		seller_jifen = (LinearLayout) findViewById(R.id.seller_jifen);
		daikuaijijiaqi = (LinearLayout) findViewById(R.id.daikuaijijiaqi);
		btn_login = (Button) findViewById(R.id.btn_login);
		seller_paihangbang = (LinearLayout) findViewById(R.id.seller_paihangbang);
		seller_message = (LinearLayout) findViewById(R.id.seller_message);
		seller_service = (LinearLayout) findViewById(R.id.seller_service);
		seller_feedback = (LinearLayout) findViewById(R.id.seller_feedback);

		yongjin_tv = (TextView) findViewById(R.id.yongjin_tv);
		xinyongzhi = (TextView) findViewById(R.id.xinyongzhi);
		jifen_tv = (TextView) findViewById(R.id.jifen_tv);

		user_name = (TextView) findViewById(R.id.user_name);
		user_store = (TextView) findViewById(R.id.user_store);
		user_gongsi_name = (TextView) findViewById(R.id.user_gongsi_name);
		user_header = (ImageView) findViewById(R.id.user_header);
		
		btn_login.setOnClickListener(this);
		personMessage.setOnClickListener(this);
		
		seller_yongji.setOnClickListener(this);
		seller_xinyongzhi.setOnClickListener(this);
		seller_jifen.setOnClickListener(this);
		daikuaijijiaqi.setOnClickListener(this);
		seller_paihangbang.setOnClickListener(this);
		seller_message.setOnClickListener(this);
		seller_service.setOnClickListener(this);
		seller_feedback.setOnClickListener(this);
		// These three entries are never read elsewhere, so they are looked up only to attach the
		// click listener.
		findViewById(R.id.seller_loupan).setOnClickListener(this);
		findViewById(R.id.seller_paipai).setOnClickListener(this);
		findViewById(R.id.seller_zhuanjifen).setOnClickListener(this);
	}
	
	/**
	 * Registers at most once per activity instance, so onDestroy's single unregister matches it.
	 */
	private void initReceiver() {
		// 只注册一次，避免 onCreate 与 onResume 重复注册导致泄漏
		if (myReceiver != null) {
			return;
		}
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Passing BROADCAST_PERMISSION means Android only delivers broadcasts from senders that
		// hold that permission.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	/**
	 * Stays null until the first initReceiver call; the null check there depends on this starting
	 * value.
	 */
	private MyReceiver myReceiver = null;
	
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The int extra uses the same key as the action. A missing extra gives 0, which
			// reaches a case only if one of the type constants equals 0.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			// MYJIFEN and MYJIFENS both write jifen_tv, from myJiFen and credit respectively, so
			// the last broadcast received decides what it shows.
			case ApplicationContext.MYJIFEN:
				jifen_tv.setText(ApplicationContext.myJiFen);
				break;
			case ApplicationContext.MYYONGJIN:
				yongjin_tv.setText(ApplicationContext.mydaijie);
				break;
			case ApplicationContext.XINYONGD:
				//信用值
				//分数
				if (ApplicationContext.mypraise.length() == 0||ApplicationContext.mypraise.equals("null")||
						ApplicationContext.mypraise.equals(null)) {
					int i = 0*2;
					xinyongzhi.setText(String.valueOf(i));
				}else{
					int i = Integer.parseInt(ApplicationContext.mypraise)*2;
					xinyongzhi.setText(String.valueOf(i));
				}
				break;
				case ApplicationContext.MYJIFENS:
					//积分
				jifen_tv.setText(ApplicationContext.credit);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in initReceiver so the activity is not kept alive by the
		// system after destruction.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		// Every entry except the loan calculator and the login button checks userId first and
		// shows a toast instead of navigating when it is null.
		switch (v.getId()) {
		case R.id.seller_yongji:
			// 我的佣金
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,MyCommissionActivity.class));
			}
			break;
		case R.id.seller_xinyongzhi:
			//我的信誉值
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,MyCreditActivity.class));
			}
			break;
		case R.id.seller_jifen:
			//我的积分
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,MyXinYongActivity.class));
			}
			break;
		case R.id.daikuaijijiaqi:
			//贷款计算器
			startActivity(new Intent(this,MeterHousingActivity.class));
			break;
		case R.id.seller_paihangbang:
			// 排行榜
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,RankActivity.class));
			}
			break;
		case R.id.seller_message:
			// 我的消息
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,MyMessageActivity.class));
			}
			break;
		case R.id.seller_service:
			// 服务
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,SayCommissActivity.class));
			}
			break;
		case R.id.seller_feedback:
			// 反馈
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,SuggesstionActivity.class));
			}
			break;
		case R.id.seller_loupan:
			// 驻守楼盘
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,GarrisonHouseActivity.class));
			}
			break;
		case R.id.seller_paipai:
			// 竞拍
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,BiddingActivity.class));
			}
			break;
		case R.id.seller_zhuanjifen:
			// 新屋赚积分
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,NewIntegralActivity.class));
			}
			break;
		case R.id.personMessage:
			// 个人信息
			if (ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没有登录~", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this,MySelfInfoActivity.class));
			}
			break;
		// The login button only opens LoginActivity; the panel switches when onResume runs with a
		// userId set.
		case R.id.btn_login:
			// 登录页面
			startActivity(new Intent(this,LoginActivity.class));
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a Back key-down is handled here; every other key, and Back key-up, goes to the
		// superclass.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// The first press, or one more than 2000 ms after the last, only records the time. For
			// example, presses at 10000 and 11500 ms end the app, while presses at 10000 and 12500
			// ms just show the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出爱房团",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				// finish closes this screen and System.exit(0) then ends the whole process,
				// including any other activities still on the stack.
				finish();
				System.exit(0);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
