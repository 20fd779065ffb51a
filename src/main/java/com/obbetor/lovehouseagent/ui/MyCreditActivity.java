/*
 * Shows the agent's credit profile: the avatar, the total review count, the shares of praise,
 * medium and bad reviews, a list of credit entries and one of five grade icons. The counts arrive
 * as strings in ApplicationContext and are parsed once in onCreate, where the percentages and the
 * grade icon are worked out. The list adapter wraps the shared ApplicationContext.myXinYongsList.
 * A broadcast receiver, registered in onCreate and unregistered in onDestroy, refreshes that list
 * when a matching broadcast arrives, and a button opens the credit rule screen.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.MyXinYongAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.tsz.afinal.FinalBitmap;

public class MyCreditActivity extends FindBaseActivity implements
		View.OnClickListener {
	private ImageView backImageView = null;
	private MyXinYongAdapter myXinYongAdapter = null;
	private Button rule = null;
	private ImageView touxiang = null;
	private FinalBitmap fb;
	private ListView listView = null;
	private TextView zongping = null;
	private TextView haoping = null;
	private TextView zhongping = null;
	private TextView chaping = null;
	/**
	 * haop, zhongp and chap hold the counts parsed from mypraise, mymedium and mybad in onCreate.
	 */
	private int zhongp = 0;
	private int haop = 0;
	private int zongsp = 0;
	private int chap = 0;
	private MyReceiver myReceiver = null;
	/**
	 * The five grade icons; onCreate chooses which one is visible from the praise count.
	 */
	private ImageView dengji1, dengji2, dengji3, dengji4, dengji5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycredit_activity);
		this.fb = FinalBitmap.create(this);
		/**
		 * 初始化控件和添加事件监听
		 */
		initView();
		// The receiver is registered with ApplicationContext.BROADCAST_PERMISSION, so only senders
		// holding that permission can trigger a refresh.
		initReceiver();
		// FinalBitmap loads the avatar from userimg into touxiang, which initView must already
		// have bound.
		fb.display(touxiang, ApplicationContext.userimg);
		// Integer.parseInt throws NumberFormatException for a null or non-numeric string, so these
		// three fields must hold plain integers before the screen opens.
		haop = Integer.parseInt(ApplicationContext.mypraise);
		zhongp = Integer.parseInt(ApplicationContext.mymedium);
		chap = Integer.parseInt(ApplicationContext.mybad);
		// The sum is stored back into ApplicationContext.xinyongNum and is the divisor for all
		// three shares.
		ApplicationContext.xinyongNum = haop + zhongp + chap;
		// With no reviews, the division is skipped and every share shows 0%; zongping is not set
		// in that case.
		if (ApplicationContext.xinyongNum == 0) {
			haoping.setText("0%");
			zhongping.setText("0%");
			chaping.setText("0%");
		} else {
			zongping.setText(ApplicationContext.xinyongNum + "");
			// Each share is rounded to two decimals, parsed back and then scaled. For example, 1
			// praise out of 3 gives 0.333, which becomes "0.33", then 33 and "33%". Because each
			// share is rounded on its own, the three can total 99 or 101: a 1/6, 1/6, 4/6 split
			// shows 17%, 17% and 67%.
			float haopingf = (float) haop / (float) ApplicationContext.xinyongNum;
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)); // 小数点，parseFloat 能读
			String haopingString = df.format(haopingf);
			float haopingfloat = Float.parseFloat(haopingString);
			int haopingint = Math.round(haopingfloat * 100);
			haoping.setText(haopingint + "%");
			float zhongpf = (float) zhongp
					/ (float) ApplicationContext.xinyongNum;
			String zhongString = df.format(zhongpf);
			float zhongfloat = Float.parseFloat(zhongString);
			int zhongpint = Math.round(zhongfloat * 100);
			zhongping.setText(zhongpint + "%");
			float chapingf = (float) chap / (float) ApplicationContext.xinyongNum;
			String chapString = df.format(chapingf);
			float chapfloat = Float.parseFloat(chapString);
			int chapint = Math.round(chapfloat * 100);
			chaping.setText(chapint + "%");
		}
		// The grade uses twice the praise count, which is always even. Praise 0 to 2 shows
		// dengji1; 3 to 7 shows dengji2, with the third branch catching 6 and 7; 8 to 11 shows
		// dengji3; 12 to 23 shows dengji4; and 24 to 43 shows dengji5. With 44 or more, or a
		// negative count, no branch runs and the icons are not changed.
		if ((haop * 2) >= 0 && (haop * 2) < 5) {
			dengji1.setVisibility(View.VISIBLE);
			dengji2.setVisibility(View.INVISIBLE);
			dengji3.setVisibility(View.INVISIBLE);
			dengji4.setVisibility(View.INVISIBLE);
			dengji5.setVisibility(View.INVISIBLE);
		} else if ((haop * 2) > 4 && (haop * 2) < 12) {
			dengji1.setVisibility(View.INVISIBLE);
			dengji2.setVisibility(View.VISIBLE);
			dengji3.setVisibility(View.INVISIBLE);
			dengji4.setVisibility(View.INVISIBLE);
			dengji5.setVisibility(View.INVISIBLE);
		} else if ((haop * 2) > 4 && (haop * 2) < 15) {
			dengji1.setVisibility(View.INVISIBLE);
			dengji2.setVisibility(View.VISIBLE);
			dengji3.setVisibility(View.INVISIBLE);
			dengji4.setVisibility(View.INVISIBLE);
			dengji5.setVisibility(View.INVISIBLE);
		} else if ((haop * 2) > 14 && (haop * 2) < 23) {
			dengji1.setVisibility(View.INVISIBLE);
			dengji2.setVisibility(View.INVISIBLE);
			dengji3.setVisibility(View.VISIBLE);
			dengji4.setVisibility(View.INVISIBLE);
			dengji5.setVisibility(View.INVISIBLE);
		} else if ((haop * 2) > 22 && (haop * 2) < 47) {
			dengji1.setVisibility(View.INVISIBLE);
			dengji2.setVisibility(View.INVISIBLE);
			dengji3.setVisibility(View.INVISIBLE);
			dengji4.setVisibility(View.VISIBLE);
			dengji5.setVisibility(View.INVISIBLE);
		} else if ((haop * 2) > 46 && (haop * 2) < 88) {
			dengji1.setVisibility(View.INVISIBLE);
			dengji2.setVisibility(View.INVISIBLE);
			dengji3.setVisibility(View.INVISIBLE);
			dengji4.setVisibility(View.INVISIBLE);
			dengji5.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		rule = (Button) findViewById(R.id.rule);
		rule.setOnClickListener(this);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		zongping = (TextView) findViewById(R.id.zongping);
		haoping = (TextView) findViewById(R.id.haoping);
		zhongping = (TextView) findViewById(R.id.zhongping);
		chaping = (TextView) findViewById(R.id.chaping);
		listView = (ListView) findViewById(R.id.xinyongzhi_listview);
		listView.setDividerHeight(0);
		// The adapter wraps the shared list directly, so the receiver only needs
		// notifyDataSetChanged after that list is changed elsewhere.
		myXinYongAdapter = new MyXinYongAdapter(MyCreditActivity.this,
				ApplicationContext.myXinYongsList);
		listView.setAdapter(myXinYongAdapter);
		dengji1 = (ImageView) findViewById(R.id.dengji1);
		dengji2 = (ImageView) findViewById(R.id.dengji2);
		dengji3 = (ImageView) findViewById(R.id.dengji3);
		dengji4 = (ImageView) findViewById(R.id.dengji4);
		dengji5 = (ImageView) findViewById(R.id.dengji5);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// This same string is the action filtered here and the extra key that MyReceiver reads.
		filter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in onCreate; without it, the receiver would outlive
		// the activity and Android would report a leaked receiver.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		case R.id.rule:
			// Opens the rule screen on top of this one, and this activity stays in the back stack.
			Intent intent = new Intent(MyCreditActivity.this,
					MyCreditRuleActivity.class);
			startActivity(intent);
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as 0; only a type equal to XINYONGD refreshes the list.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);

			switch (type) {
			case ApplicationContext.XINYONGD:
				myXinYongAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

}
