/*
 * Lists the agent's commission records in two modes, pending and settled, both fetched from the
 * same paymentList endpoint with payStatus "0" or "1". Each request posts a JSON body holding the
 * agent id and the status. On success, the entries in the response's "arr" replace the contents of
 * the shared ApplicationContext.myYongJinsList, and a fresh CommissionAdapter is bound to the list
 * view. The totals shown in the text views are also kept in ApplicationContext, so initView
 * restores them when the screen is rebuilt. The pending list is requested on create, and tapping
 * either header section moves the underline and reloads.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.CommissionAdapter;
import com.obbetor.lovehouseagent.bean.MyYongJin;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommissionActivity extends FindBaseActivity implements View.OnClickListener {
	private ImageView backImageView = null;
	private TextView daijieTextView = null;
	private TextView yijingjieTextView = null;
	private CommissionAdapter commissionAdapter = null;
	private ListView list_view = null;
	/**
	 * ll_daijie and ll_yijie are the tappable sections; iv_line1 and iv_line2 are their
	 * underlines, and a tap shows one underline and hides the other as GONE.
	 */
	private LinearLayout ll_daijie,ll_yijie;
	private ImageView iv_line1,iv_line2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycommission_activity);

		/**
		 * 初始化控件和添加点击监听事件
		 */
		yongjin(ApplicationContext.userId, "0");
		// The pending request is sent just before this call, yet its callback writes to
		// daijieTextView, yijingjieTextView and list_view, so this call must assign those fields
		// before the response is delivered.
		initView();
	}

	/**
	 * 获取待解佣金列表请求方法
	 * @param agent
	 * @param payStatus
	 */
	private void yongjin(String agent, String payStatus) {
		// A new FinalHttp client is made for every request; the two loaders share nothing except
		// the ApplicationContext fields.
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The body is an object such as {"agent":"42","payStatus":"0"}; a JSONException here
			// is only logged, and the request still goes out with whatever was added.
			object.put("agent", agent);
			object.put("payStatus", payStatus);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			// The JSON text becomes a UTF-8 string entity; if that encoding is rejected, the
			// exception is logged and the entity stays null.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		// Both lists come from this one endpoint, and only payStatus decides which records are
		// returned; the body is labelled text/plain.
		fh.post("https://www.house-agent.example/index.php/agent/paymentList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(MyCommissionActivity.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The shared list is emptied before parsing, so a malformed response
						// leaves no stale records behind, including records loaded by the other
						// tab.
						ApplicationContext.myYongJinsList.clear();
						try {
							JSONObject jo = new JSONObject(t.toString());
							// sum feeds the pending total and list feeds the settled total; both
							// are stored in ApplicationContext before display so that initView can
							// show them on the next visit.
							ApplicationContext.mydaijie = jo.getString("sum");
							ApplicationContext.myyijie = jo.getString("list");
							daijieTextView.setText(ApplicationContext.mydaijie);
							yijingjieTextView.setText(ApplicationContext.myyijie);
							// Each element of arr becomes one MyYongJin; an empty array gives an
							// empty list and an adapter with no rows.
							JSONArray list = jo.getJSONArray("arr");
							for (int i = 0; i < list.length(); i++) {
								MyYongJin myYongJin = MyYongJin
										.createFromJson(list.getJSONObject(i));
								ApplicationContext.myYongJinsList
										.add(myYongJin);
							}
							// Every successful response binds a newly built adapter rather than
							// notifying the old one.
							commissionAdapter = new CommissionAdapter(
									MyCommissionActivity.this,
									ApplicationContext.myYongJinsList);
							list_view.setAdapter(commissionAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
							if (commissionAdapter != null) { // 列表已清空，显示中的列表跟着刷新
								commissionAdapter.notifyDataSetChanged();
							}
						}

					}
				});

	}

	/**
	 * 获取已解佣金列表请求方法
	 * @param agent
	 * @param payStatus
	 */
	private void yijieyongjin(String agent, String payStatus) {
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
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		fh.post("https://www.house-agent.example/index.php/agent/paymentList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(MyCommissionActivity.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Like the pending loader, this clears and refills the same shared list,
						// so whichever response arrives last decides what the list shows.
						ApplicationContext.myYongJinsList.clear();
						try {
							JSONObject jo = new JSONObject(t.toString());
							// Only the settled total is read here; the pending total and its text
							// view keep their previous value.
							ApplicationContext.myyijie = jo.getString("list");
							JSONArray list = jo.getJSONArray("arr");
							for (int i = 0; i < list.length(); i++) {
								MyYongJin myYongJin = MyYongJin
										.createFromJson(list.getJSONObject(i));
								ApplicationContext.myYongJinsList
										.add(myYongJin);
							}
							commissionAdapter = new CommissionAdapter(
									MyCommissionActivity.this,
									ApplicationContext.myYongJinsList);
							list_view.setAdapter(commissionAdapter);
							yijingjieTextView.setText(ApplicationContext.myyijie);
						} catch (JSONException e) {
							e.printStackTrace();
							if (commissionAdapter != null) { // 列表已清空，显示中的列表跟着刷新
								commissionAdapter.notifyDataSetChanged();
							}
						}

					}
				});

	}

	/**
	 * 初始化控件和添加事件监听
	 */
	private void initView() {
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		daijieTextView = (TextView) findViewById(R.id.daijie);
		yijingjieTextView = (TextView) findViewById(R.id.yijie);
		list_view = (ListView) findViewById(R.id.list_view);
		list_view.setDividerHeight(0);
		ll_yijie = (LinearLayout) findViewById(R.id.ll_yijie);
		ll_yijie.setOnClickListener(this);
		ll_daijie = (LinearLayout) findViewById(R.id.ll_daijie);
		ll_daijie.setOnClickListener(this);
		iv_line1 = (ImageView)findViewById(R.id.iv_line1);
		iv_line2= (ImageView)findViewById(R.id.iv_line2);
		// Until a response arrives, the totals show whatever ApplicationContext.mydaijie and
		// myyijie already hold, for example values from an earlier load.
		daijieTextView.setText(ApplicationContext.mydaijie);
		yijingjieTextView.setText(ApplicationContext.myyijie);
	}

	@Override
	public void onClick(View view) {
		// Every tap on a section moves the underline and sends a new request, and each success
		// rebuilds the adapter.
		switch (view.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.ll_daijie:
			iv_line1.setVisibility(View.VISIBLE);
			iv_line2.setVisibility(View.GONE);
			yongjin(ApplicationContext.userId, "0");
			break;
		case R.id.ll_yijie:
			iv_line2.setVisibility(View.VISIBLE);
			iv_line1.setVisibility(View.GONE);
			yijieyongjin(ApplicationContext.userId, "1");
			break;
		}
	}
	

}
