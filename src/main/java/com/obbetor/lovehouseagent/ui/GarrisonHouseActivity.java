/*
 * Shows the signed-in agent's guarded (驻守) projects from the shared
 * ApplicationContext.garrisonHousesList, and lets a long press cancel one after confirmation.
 * onCreate builds the views, registers a receiver for the app's broadcast action and shows a
 * loading dialog; onResume requests the watch list for ApplicationContext.userId each time the
 * screen returns. The receiver handles two flags read from the broadcast's int extra: a loaded
 * list dismisses the dialog and switches between list and empty panel, and an "ok" cancel result
 * requests the list again, whose result comes back through the same receiver.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.GarrisonHouseAdapter;
import com.obbetor.lovehouseagent.bean.GarrisonHouse;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.util.DialogTool;
import com.obbetor.lovehouseagent.util.DialogUtil;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.util.WaitLoading;

public class GarrisonHouseActivity extends FindBaseActivity implements View.OnClickListener,AdapterView.OnItemLongClickListener{
	
	/**
	 * Empty-state panel, shown in place of the list when it has no entries; tapping it opens
	 * SalingHouseActivity.
	 */
	private LinearLayout not_zhushou = null;
	private Button ruleButton = null;
	private ListView listView = null;
	private GarrisonHouseAdapter garrisonHouseAdapter = null;
	private MyReceiver myReceiver = null;
	private ImageView backImageView = null;
	
	/**
	 * Shared by createAlert and cancelAlert, so the pending waitLoading can be removed from the
	 * same queue it may have been posted to.
	 */
	private Handler loadingHandler = new Handler();
	private WaitLoading waitLoading = null;
	private AlertDialog mAlertDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garrisonhouse_activity);

		initView();
		initReceiver();
		
		createAlert();
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the list refreshes after returning from the rule or selling
		// screens.
		HttpAgentWork.getwatchList(this, ApplicationContext.userId);
		super.onResume();
	}
	
	private void cancelAlert(){
		// Drops any queued run of waitLoading before the dialog is dismissed, so it cannot act on
		// the dialog after the list has loaded.
		loadingHandler.removeCallbacks(waitLoading);
		if(mAlertDialog!=null&&mAlertDialog.isShowing()){
			mAlertDialog.dismiss();
		}
	}
	
	private void createAlert(){
		mAlertDialog = DialogUtil.showLoading("", this);
		waitLoading = new WaitLoading(getApplicationContext(), loadingHandler, mAlertDialog);
		DialogUtil.waitLoading(waitLoading, loadingHandler);
	}
	
	private void initView(){
		backImageView = (ImageView)findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		
		not_zhushou = (LinearLayout)findViewById(R.id.not_zhushou);
		not_zhushou.setOnClickListener(this);
		ruleButton = (Button)findViewById(R.id.rule_btn);
		ruleButton.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.zhushou_list);
		listView.setDividerHeight(0);
		listView.setOnItemLongClickListener(this);
		// The adapter wraps the shared list itself, so notifyDataSetChanged in the receiver shows
		// whatever that list holds now.
		garrisonHouseAdapter = new GarrisonHouseAdapter(GarrisonHouseActivity.this,ApplicationContext.garrisonHousesList);
		listView.setAdapter(garrisonHouseAdapter);
	}
	
	private void initReceiver(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Only broadcasts sent with BROADCAST_PERMISSION are delivered to this receiver.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; both run once per activity instance.
		unregisterReceiver(myReceiver);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;

		case R.id.rule_btn:
			startActivity(new Intent(GarrisonHouseActivity.this, GarrisonHouseRuleActivity.class));
			break;
		case R.id.not_zhushou:
			startActivity(new Intent(GarrisonHouseActivity.this, SalingHouseActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the shared list directly. This only holds because no header views are
		// added to the ListView.
		final GarrisonHouse garrisonHouse = ApplicationContext.garrisonHousesList.get(position);
		final String houseId = garrisonHouse.project;
		final String userId = garrisonHouse.user;
		
		DialogTool.createNormalDialog(GarrisonHouseActivity.this, 
				"确定取消驻守?", "确认", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the confirm button sends the cancel request; the second listener is
						// empty, so that button just closes the dialog.
						HttpAgentWork.getunwatch(GarrisonHouseActivity.this, houseId, userId);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
		
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without this extra reads as 0.
			int flag = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (flag) {
			// 驻守列表已加载
			case ApplicationContext.GetZhuShou:
				cancelAlert();
				// An empty list hides the ListView and shows the not_zhushou panel instead.
				if(ApplicationContext.garrisonHousesList.size()>0){
					listView.setVisibility(View.VISIBLE);
					not_zhushou.setVisibility(View.GONE);
				}else{
					listView.setVisibility(View.GONE);
					not_zhushou.setVisibility(View.VISIBLE);
					
				}
				garrisonHouseAdapter.notifyDataSetChanged();
				break;
			// 取消驻守已返回
			case ApplicationContext.UNZHUSHOULOUPAN:
				// Comparing from the literal side means a null result simply skips the refresh and
				// toast.
				if("ok".equals(ApplicationContext.unzhushouloupan)){
					HttpAgentWork.getwatchList(GarrisonHouseActivity.this, ApplicationContext.userId);
					ToastUtils.showMessage(GarrisonHouseActivity.this, "取消驻守成功");
				}
				break;
			default:
				break;
			}
		}
	}
}
