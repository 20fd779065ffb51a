/*
 * Shows one property listing, handed in as the "findLouPan" intent extra, with a header image,
 * four collapsible text sections and buttons that open other screens or start network requests.
 * Network results come back as broadcasts with action "com.obbetor.lovehouseagent" and an int type
 * extra; the inner receiver reads the outcome from static fields on ApplicationContext and shows a
 * toast or sends a follow-up request. In the collect and garrison flows the receiver checks
 * houseId against the user's list, then either warns that the listing is already there or sends
 * the add request. onCreate must look up the views before filling them and registers the receiver
 * that onDestroy unregisters. A booking popup is built lazily, dims the window while shown and
 * restores it on dismiss.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.bean.GarrisonHouse;
import com.obbetor.lovehouseagent.bean.MyCollection;
import com.obbetor.lovehouseagent.network.HttpAgentWork;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 楼盘详情页
 */
public class HouseDetailActivity extends FindBaseActivity implements
		View.OnClickListener {
	private ImageView back = null;
	private ImageView soucang = null;
	private Button zhushouButton = null;
	private Button baobeiButton = null;
	private LinearLayout view1 = null;
	private LinearLayout view2 = null;
	private LinearLayout view3 = null;
	private LinearLayout view4 = null;
	private ImageView img1 = null;
	private ImageView img2 = null;
	private ImageView img3 = null;
	private ImageView img4 = null;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private MyReceiver myReceiver = null;
	private FinalBitmap fb;
	private FindLouPan findLouPan = null;
	private String imgString = null;
	/**
	 * Empty until onCreate splits imgUrl; only index 0 is read in this class.
	 */
	private String[] imageUrls = {};
	private ImageView backgroud = null;
	private ImageView share;
	private String telphone;
	/**
	 * Copied from findLouPan.id and used as the key for the collect, garrison, booking and report
	 * screens and requests.
	 */
	private String houseId = null;
	private ImageView details_book_lookhouse_img, details_map_img;
	private PopupWindow popupWindow;
	private View view;
	private TextView tv_book_lookhouse_tel, tv_book_lookhouse_hujiao,
			tv_book_lookhouse_add_tel;
	private List<String> groups;
	private ListView lv_group;
	/**
	 * Each expandedN flag is 0 or 1 for section N; onClick flips it and sets the arrow and text
	 * visibility to match, so 0 means the next tap shows the text.
	 */
	private int expanded1 = 0;
	private int expanded2 = 0;
	private int expanded3 = 0;
	private int expanded4 = 0;

	private ImageView ivg1 = null;
	private ImageView ivg2 = null;
	private ImageView ivg3 = null;
	private ImageView ivg4 = null;

	private TextView detials_pro;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.housedetail_activity);
		fb = FinalBitmap.create(this);
		initView();
		initReceiver();
		// No null check follows: the caller must put a FindLouPan in the intent, and imgUrl must
		// be non-null or split throws.
		findLouPan = (FindLouPan) getIntent().getSerializableExtra("findLouPan");
		imgString = findLouPan.imgUrl;
		telphone = findLouPan.housePhone;
		// imgUrl is a comma-separated list of image URLs; only the first entry, imageUrls[0], becomes
		// the header image.
		imageUrls = imgString.split(",");
		fb.display(backgroud, imageUrls[0]);
		houseId = findLouPan.id;
		// Html.fromHtml returns styled text; concatenating with "" turns it into a plain String,
		// so tags are removed but styling spans are dropped. The description fills both this
		// summary view and the first collapsible section.
		detials_pro.setText(Html.fromHtml(findLouPan.description) + "");
		text1.setText(Html.fromHtml(findLouPan.description) + "");
		text2.setText(Html.fromHtml(findLouPan.surrounding) + "");
		text3.setText(Html.fromHtml(findLouPan.traffic) + "");
		text4.setText(Html.fromHtml(findLouPan.renovation) + "");

	}

	/**
	 * 初始化 *
	 */
	private void initView() {
		// Every view that onClick handles by id gets this activity as its listener here; a view
		// left unregistered would ignore taps.
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		soucang = (ImageView) findViewById(R.id.soucang);
		soucang.setOnClickListener(this);
		backgroud = (ImageView) findViewById(R.id.backgroud);
		zhushouButton = (Button) findViewById(R.id.zhushou_btn);
		zhushouButton.setOnClickListener(this);
		baobeiButton = (Button) findViewById(R.id.baobei_btn);
		baobeiButton.setOnClickListener(this);

		ivg1 = (ImageView) findViewById(R.id.details_house_img);
		ivg2 = (ImageView) findViewById(R.id.details_type_img);
		ivg3 = (ImageView) findViewById(R.id.details_img_img);
		ivg4 = (ImageView) findViewById(R.id.details_cal_img);
		details_book_lookhouse_img = (ImageView) findViewById(R.id.details_book_lookhouse_img);
		details_book_lookhouse_img.setOnClickListener(this);

		ivg1.setOnClickListener(this);
		ivg2.setOnClickListener(this);
		ivg3.setOnClickListener(this);
		ivg4.setOnClickListener(this);

		// The section arrows, texts and header rows sit inside the R.id.ggin container, so they
		// are looked up within it.
		img1 = (ImageView) findViewById(R.id.ggin).findViewById(
				R.id.detials_pro_img);
		img2 = (ImageView) findViewById(R.id.ggin).findViewById(
				R.id.detials_around_img);
		img3 = (ImageView) findViewById(R.id.ggin).findViewById(
				R.id.detials_config_img);
		img4 = (ImageView) findViewById(R.id.ggin).findViewById(
				R.id.detials_change_img);
		text1 = (TextView) findViewById(R.id.ggin).findViewById(
				R.id.detials_pro_text);
		text2 = (TextView) findViewById(R.id.ggin).findViewById(
				R.id.detials_around_text);
		text3 = (TextView) findViewById(R.id.ggin).findViewById(
				R.id.detials_config_text);
		text4 = (TextView) findViewById(R.id.ggin).findViewById(
				R.id.detials_change_text);
		view1 = (LinearLayout) findViewById(R.id.ggin).findViewById(
				R.id.detials_pro_layout);
		view2 = (LinearLayout) findViewById(R.id.ggin).findViewById(
				R.id.detials_around_layout);
		view3 = (LinearLayout) findViewById(R.id.ggin).findViewById(
				R.id.detials_config_layout);
		view4 = (LinearLayout) findViewById(R.id.ggin).findViewById(
				R.id.detials_change_layout);
		view1.setOnClickListener(this);
		view2.setOnClickListener(this);
		view3.setOnClickListener(this);
		view4.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		details_map_img = (ImageView) findViewById(R.id.details_map_img);
		details_map_img.setOnClickListener(this);
		detials_pro = (TextView) findViewById(R.id.detials_pro);
	}

	/**
	 * 初始化广播接收器
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Passing the permission means only senders holding
		// ApplicationContext.BROADCAST_PERMISSION get their broadcasts delivered here.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);

	}

	/**
	 * 广播接受者继承BroadcastReceiver
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Yields 0 when the extra is absent.
			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			switch (type) {
			case ApplicationContext.COLLECTLOUP:
				// Delivered after the reply's msg is stored (collectTuangou; zhushouloupan for 98).
				ToastUtils.showMessage(HouseDetailActivity.this, "ok".equals(ApplicationContext.collectTuangou) ? "收藏成功" : ApplicationContext.collectTuangou);
				break;
			case ApplicationContext.MyCOLLECTION:
				// Requires ApplicationContext.myCollectionsList to be non-null, since isCollected
				// iterates it directly.
				if (isCollected(ApplicationContext.myCollectionsList, houseId)) {
					ToastUtils.showMessage(HouseDetailActivity.this, "您已经收藏过了");
				} else {
					HttpNetWork.collectionLouPan(HouseDetailActivity.this,
							houseId, ApplicationContext.userId);
				}

				break;

			case ApplicationContext.TiJiaoYiXiang:
				// A reply of "ok" shows a fixed success text; any other stored value is shown as
				// the message itself.
				if ("ok".equals(ApplicationContext.yixiang)) {
					Toast.makeText(HouseDetailActivity.this, "预约成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HouseDetailActivity.this,
							ApplicationContext.yixiang, Toast.LENGTH_SHORT).show();
				}

				break;
			case ApplicationContext.ZHUSHOULOUPAN:
				ToastUtils.showMessage(HouseDetailActivity.this, "ok".equals(ApplicationContext.zhushouloupan) ? "驻守楼盘成功" : ApplicationContext.zhushouloupan);
				break;
			case ApplicationContext.GetZhuShou:
				// Same pattern as the collect case, using garrisonHousesList and
				// HttpAgentWork.getwatch.
				if (isGarrisoned(ApplicationContext.garrisonHousesList, houseId)) {
					ToastUtils.showMessage(HouseDetailActivity.this, "您已经驻守过了");
				} else {
					HttpAgentWork.getwatch(HouseDetailActivity.this, houseId,
							ApplicationContext.userId);
				}

				break;

			default:
				break;
			}

		}

	}

	/**
	 * 广播的卸载
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; after this the activity no longer gets the
		// result broadcasts.
		unregisterReceiver(myReceiver);
	}

	/**
	 * Returns true if any entry's project equals projectId, and false for an empty list. listMax and
	 * each entry's project must be non-null. The outer loop only repeats the same scan, so its
	 * count does not change the result.
	 */
	public Boolean isCollected(List<MyCollection> listMax, String projectId) {
		Boolean flag = false;

		for (int i = 0; i < listMax.size(); i++) {
			Iterator<MyCollection> iter = listMax.iterator();
			while (iter.hasNext()) {
				MyCollection b = iter.next();
				if (b.project.equals(projectId)) {
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * Same check as isCollected, over GarrisonHouse entries.
	 */
	public Boolean isGarrisoned(List<GarrisonHouse> listMax, String projectId) {
		Boolean flag = false;

		for (int i = 0; i < listMax.size(); i++) {
			Iterator<GarrisonHouse> iter = listMax.iterator();
			while (iter.hasNext()) {
				GarrisonHouse b = iter.next();
				if (b.project.equals(projectId)) {
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * The popup view is inflated and the phone number written only on the first call; later calls
	 * reuse it, which works because telphone is not changed after onCreate. Background, dimming
	 * and dismiss listener are set again on every call.
	 */
	private void showWindow(View parent) {
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.book_lookhouse_list, null);
			tv_book_lookhouse_tel = (TextView) view
					.findViewById(R.id.tv_book_lookhouse_tel);
			tv_book_lookhouse_hujiao = (TextView) view
					.findViewById(R.id.tv_book_lookhouse_hujiao);
			tv_book_lookhouse_add_tel = (TextView) view
					.findViewById(R.id.tv_book_lookhouse_add_tel);
			tv_book_lookhouse_hujiao.setOnClickListener(this);
			tv_book_lookhouse_add_tel.setOnClickListener(this);
			// 文本设置
			tv_book_lookhouse_tel.setText(telphone);
			popupWindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}

		// 设置popuWindow的焦点（重点）
		popupWindow.setFocusable(true);
		// 可触摸
		popupWindow.setOutsideTouchable(true);
		// 设置popuWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		ColorDrawable dw = new ColorDrawable(0x90000000); // 背景色黑色
		popupWindow.setBackgroundDrawable(dw);
		// Dims the whole activity window while the popup is up; poponDismissListener sets it back
		// to 1.
		backgroundAlpha(0.2f);
		popupWindow.setOnDismissListener(new poponDismissListener());

		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Anchored to the tapped view in this screen's window; the popup is placed at the screen centre.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Sets the window's alpha attribute, from 0.0 transparent to 1.0 opaque, and reapplies the
	 * attributes so the change takes effect.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Runs when the popup closes by any route (outside touch, back or an explicit dismiss in
	 * onClick) and restores full window opacity.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
			popupWindow.dismiss();
		}

	}

	/**
	 * Opens the system insert-contact screen with the listing phone prefilled in the
	 * "secondary_phone" extra and an empty name, leaving the user to finish and save.
	 */
	void toContacts() {
		Intent it = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(
				Uri.parse("content://com.android.contacts"), "contacts"));
		it.setType("vnd.android.cursor.dir/person");

		it.putExtra("name", "");
		it.putExtra("secondary_phone", telphone);
		startActivity(it);
	}

	@Override
	public void onClick(View v) {

		// Ids from the main layout and from the popup share one switch; the popup ids are only
		// clickable after showWindow has built popupWindow, so the dismiss calls there never see
		// null.
		switch (v.getId()) {
		case R.id.back:
			finish();

			break;
		case R.id.tv_book_lookhouse_hujiao:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent phone = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + telphone));
			startActivity(phone);
			popupWindow.dismiss();
			break;
		case R.id.tv_book_lookhouse_add_tel:
			toContacts();
			popupWindow.dismiss();
			break;
		case R.id.detials_pro_layout:
			// Example: on the first tap expanded1 is 0, so it becomes 1, the arrow shows look_down
			// and the description text appears; the next tap reverses all three.
			if (expanded1 == 0) {
				expanded1 = 1;
				img1.setBackgroundResource(R.drawable.look_down);
				text1.setVisibility(View.VISIBLE);

			} else {
				expanded1 = 0;
				img1.setBackgroundResource(R.drawable.look_up);
				text1.setVisibility(View.GONE);
			}
			break;

		case R.id.detials_around_layout:
			if (expanded2 == 0) {
				expanded2 = 1;
				img2.setBackgroundResource(R.drawable.look_down);
				text2.setVisibility(View.VISIBLE);

			} else {
				expanded2 = 0;
				img2.setBackgroundResource(R.drawable.look_up);
				text2.setVisibility(View.GONE);
			}
			break;

		case R.id.detials_config_layout:
			if (expanded3 == 0) {
				expanded3 = 1;
				img3.setBackgroundResource(R.drawable.look_down);
				text3.setVisibility(View.VISIBLE);

			} else {
				expanded3 = 0;
				img3.setBackgroundResource(R.drawable.look_up);
				text3.setVisibility(View.GONE);
			}
			break;

		case R.id.detials_change_layout:
			if (expanded4 == 0) {
				expanded4 = 1;
				img4.setBackgroundResource(R.drawable.look_down);
				text4.setVisibility(View.VISIBLE);

			} else {
				expanded4 = 0;
				img4.setBackgroundResource(R.drawable.look_up);
				text4.setVisibility(View.GONE);
			}
			break;

		case R.id.share:
			// Sends a fixed subject and link as plain text through a chooser titled with this
			// activity's title.
			Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
			shareintent.setType("text/plain");
			shareintent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			shareintent.putExtra(Intent.EXTRA_TEXT,
					"http://openbox.mobilem.360.cn/index/d/sid/3055634");
			shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareintent, getTitle()));
			break;

		case R.id.details_map_img:
			Intent intentmapIntent = new Intent(HouseDetailActivity.this,
					HouseDetailMapActivity.class);
			// Each listing field travels as its own string extra rather than as the FindLouPan
			// object.
			intentmapIntent.putExtra("name", findLouPan.name);
			intentmapIntent.putExtra("address", findLouPan.address);
			intentmapIntent.putExtra("description", findLouPan.description);
			intentmapIntent.putExtra("surrounding", findLouPan.surrounding);
			intentmapIntent.putExtra("traffic", findLouPan.traffic);
			intentmapIntent.putExtra("renovation", findLouPan.renovation);
			intentmapIntent.putExtra("prize", findLouPan.prize);
			intentmapIntent.putExtra("imgUrl", findLouPan.imgUrl);
			intentmapIntent.putExtra("houseId", findLouPan.id);
			startActivity(intentmapIntent);
			break;

		case R.id.details_house_img:
			// 请求预约接口
			if(ApplicationContext.userId == null) {
				Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			} else {
				HttpNetWork.putorder(HouseDetailActivity.this,
						ApplicationContext.userId, houseId);
			}
			break;
		case R.id.details_type_img:
			Intent nIntent = new Intent(HouseDetailActivity.this,
					HuXingActivity.class);
			nIntent.putExtra("houseId", houseId);
			startActivity(nIntent);
			break;
		case R.id.details_img_img:
			Intent lIntent = new Intent(HouseDetailActivity.this,
					LouPanTuPianActivity.class);
			// Passes the full comma-separated imgUrl, not just the header entry.
			lIntent.putExtra("imgUrl", findLouPan.imgUrl);
			lIntent.putExtra("name", findLouPan.name);
			startActivity(lIntent);
			break;
		case R.id.details_cal_img:
			Intent intent1 = new Intent(HouseDetailActivity.this,
					MeterHousingActivity.class);
			startActivity(intent1);
			break;

		case R.id.soucang:
			//进行判断，是否登录
			if (ApplicationContext.userId == null) {
				ToastUtils.showMessage(HouseDetailActivity.this, "您还没登录");
			} else {
				// 发送收藏请求
				HttpNetWork.selectHouseSCPath(HouseDetailActivity.this,
						ApplicationContext.userId);
			}
			
			break;

		case R.id.details_book_lookhouse_img:
			showWindow(v);
			break;
		case R.id.zhushou_btn:
			if (ApplicationContext.userId == null) {
				ToastUtils.showMessage(HouseDetailActivity.this, "您还没登录呢");
			} else {
				// Requests the user's garrison list; the GetZhuShou branch of the receiver checks
				// it against houseId before asking to garrison.
				HttpAgentWork.getwatchList(HouseDetailActivity.this,
						ApplicationContext.userId);
			}
			break;
		case R.id.baobei_btn:
			// Both branches open the same report screen with the same id and name; only the "type"
			// extra differs, 0 without a userId and 1 with one.
			if (ApplicationContext.userId == null) {
				Intent intent = new Intent(HouseDetailActivity.this,
						BaobeiKehuActivity.class);
				intent.putExtra("id", houseId);
				intent.putExtra("type", 0);
				intent.putExtra("name", findLouPan.name);
				startActivity(intent);
			} else {
				Intent intent = new Intent(HouseDetailActivity.this,
						BaobeiKehuActivity.class);
				intent.putExtra("id", houseId);
				intent.putExtra("type", 1);
				intent.putExtra("name", findLouPan.name);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
