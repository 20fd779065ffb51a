/*
 * Shows the detail screen for one auctioned property. The screen is filled once in onCreate from
 * Intent extras and from the FindLouPan passed under "find". Every click goes through one onClick
 * switch on the view id, which toggles one of four collapsible sections, opens another screen,
 * starts a dial, share or add-contact intent, or starts a request through HttpNetWork. Request
 * outcomes come back as a broadcast on the "com.obbetor.lovehouseagent" action, and the receiver
 * reads the results from static fields on ApplicationContext. The receiver lives from onCreate to
 * onDestroy, and the booking popup is built on first use and then reused.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.obbetor.lovehouseagent.bean.MyCollection;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 竞拍详情
 * 
 */
public class BiddingDetailActivity extends FindBaseActivity implements View.OnClickListener {

	// 返回按钮
	ImageView back = null;

	// 可展开的介绍栏
	LinearLayout xmjs = null;
	WebView xmjsText = null;
	LinearLayout zbpz = null;
	TextView zbpzText = null;
	LinearLayout jtqy = null;
	TextView jtqyText = null;
	LinearLayout jczx = null;
	TextView jczxText = null;
	ImageView xmjsImageView = null;
	ImageView zbpzImageView = null;
	ImageView jtqyImageView = null;
	ImageView jczxImageView = null;

	/**
	 * Each index holds the state of one collapsible section: 0 means the next click shows its
	 * text, 1 means the next click hides it.
	 */
	private int index1 = 0;
	private int index2 = 0;
	private int index3 = 0;
	private int index4 = 0;

	private String xmjString = null;
	private String zbpzString = null;
	private String jtqyString = null;
	private String jczxString = null;

	private String nameString = null;

	private TextView title = null;// 标题

	private String imgUrl = null;// 图片
	private String houseId = null;// 楼盘ID
	/**
	 * Replaced in onCreate by splitting imgUrl on commas, and only the first entry is used, as the
	 * header background.
	 */
	private String[] imageUrls = new String[] {};

	private ImageView soucangBtnButton = null;// 收藏按钮

	private ImageView backgroud = null;// 头部背景
	private TextView qipaijia_tv = null;// 起拍价
	private TextView jiajiafudu = null;// 加价幅度
	private TextView leixing = null;// 类型
	private TextView pinggujia = null;// 评估价
	private TextView zhouqi = null;// 周期
	private TextView anquan = null;// 安全保障
	private TextView baozhengjin = null; // 交保证金
	private TextView yanchi = null;// 延迟周期
	private TextView baojiaquan = null;// 出价宝

	private FindLouPan findLouPan = null;// 楼盘信息

	private LinearLayout yyue = null;// 预约看房
	private LinearLayout huxing = null;// 房源户型
	private LinearLayout loupantupian = null;// 楼盘图片
	private LinearLayout jijiaqi = null;// 房贷计算器

	private EditText many_rdu = null;// 出价
	private TextView hand_bail_money_text = null;// 交保证金
	private String telphone;// 电话

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this line
		// must stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.house_paipai_sellinghouse_detail);

		fb = FinalBitmap.create(this);
		// Every view field stays null until initView looks it up, so this call must come before
		// any of the setText calls below.
		initView();
		initReceiver();

		xmjString = getIntent().getStringExtra("description");
		zbpzString = getIntent().getStringExtra("surrounding");
		jtqyString = getIntent().getStringExtra("traffic");
		jczxString = getIntent().getStringExtra("renovation");
		nameString = getIntent().getStringExtra("name");
		imgUrl = getIntent().getStringExtra("imgUrl");
		houseId = getIntent().getStringExtra("id");
		// The caller must pass a FindLouPan under "find", because the lines below read its fields
		// directly.
		findLouPan = (FindLouPan) getIntent().getSerializableExtra("find");
		telphone = findLouPan.commissionerPhone;
		// The header labels add a ￥ prefix, while the detail rows below show the same start and
		// assessment prices without one.
		auction_start_price_text.setText("￥"+findLouPan.startPrice);
		auction_eva_price_text.setText("￥"+findLouPan.assessmentPrice);
		auction_start_time_text.setText(findLouPan.createTime);

		// 显示
		qipaijia_tv.setText(findLouPan.startPrice);
		jiajiafudu.setText(findLouPan.range);
		leixing.setText("拍卖");
		pinggujia.setText(findLouPan.assessmentPrice);
		zhouqi.setText(findLouPan.cycle);
		anquan.setText(findLouPan.buy);
		baozhengjin.setText(findLouPan.guaranteePrice);
		yanchi.setText(findLouPan.delayCycle);
		baojiaquan.setText(findLouPan.retain);
		// The description is HTML rendered in a WebView, with JavaScript turned off in initView.
		// The charset goes in the mime type, so the encoding argument is null. The other three
		// sections are plain text.
		xmjsText.loadData(xmjString, "text/html; charset=UTF-8", null);
		zbpzText.setText(zbpzString);
		jtqyText.setText(jtqyString);
		jczxText.setText(jczxString);
		title.setText(nameString);
		// Example: "a.jpg,b.jpg" splits to ["a.jpg","b.jpg"] and the header shows a.jpg. A value
		// without a comma gives a one-element array, so index 0 still exists.
		imageUrls = imgUrl.split(",");
		fb.display(backgroud, imageUrls[0]);

	}

	private void initView() {

		// iv1 to iv4 are the shortcut icons, and their clicks reach onClick under their own ids.
		iv1 = (ImageView) findViewById(R.id.details_house_img);
		iv2 = (ImageView) findViewById(R.id.details_type_img);
		iv3 = (ImageView) findViewById(R.id.details_img_img);
		iv4 = (ImageView) findViewById(R.id.details_cal_img);
		details_map_img = (ImageView) findViewById(R.id.details_map_img);
		details_map_img.setOnClickListener(this);
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		iv4.setOnClickListener(this);

		shoucang = (ImageView) this.findViewById(R.id.shoucang);
		shoucang.setOnClickListener(this);

		share = (ImageView) this.findViewById(R.id.share);
		share.setOnClickListener(this);

		hand_bail_money_text = (TextView) this.findViewById(R.id.hand_bail_money_text);
		hand_bail_money_text.setOnClickListener(this);
		many_rdu = (EditText) this.findViewById(R.id.many_rdu);

		yyue = (LinearLayout) this.findViewById(R.id.yyue);
		yyue.setOnClickListener(this);
		huxing = (LinearLayout) this.findViewById(R.id.huxing);
		huxing.setOnClickListener(this);
		loupantupian = (LinearLayout) this.findViewById(R.id.loupantupian);
		loupantupian.setOnClickListener(this);
		jijiaqi = (LinearLayout) this.findViewById(R.id.jijiaqi);
		jijiaqi.setOnClickListener(this);

		qipaijia_tv = (TextView) this.findViewById(R.id.qipaijia_tv);
		jiajiafudu = (TextView) this.findViewById(R.id.jiajiafudu);
		leixing = (TextView) this.findViewById(R.id.leixing);
		pinggujia = (TextView) this.findViewById(R.id.pinggujia);
		zhouqi = (TextView) this.findViewById(R.id.zhouqi);
		anquan = (TextView) this.findViewById(R.id.anquan);
		baozhengjin = (TextView) this.findViewById(R.id.baozhengjin);
		yanchi = (TextView) this.findViewById(R.id.yanchi);
		baojiaquan = (TextView) this.findViewById(R.id.baojiaquan);

		backgroud = (ImageView) this.findViewById(R.id.backgroud);
		// Looks up the same id as shoucang, so both fields hold the same view, and clicks land in
		// the R.id.shoucang case.
		soucangBtnButton = (ImageView) this.findViewById(R.id.shoucang);
		soucangBtnButton.setOnClickListener(this);

		title = (TextView) this.findViewById(R.id.title);

		back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(this);

		xmjs = (LinearLayout) this.findViewById(R.id.detials_pro_layout);
		xmjs.setOnClickListener(this);
		xmjsText = (WebView) this.findViewById(R.id.detials_pro_text);
		xmjsText.getSettings().setJavaScriptEnabled(false);

		xmjsImageView = (ImageView) this.findViewById(R.id.detials_pro_img);

		zbpz = (LinearLayout) this.findViewById(R.id.detials_around_layout);
		zbpz.setOnClickListener(this);
		zbpzText = (TextView) this.findViewById(R.id.detials_around_text);
		zbpzImageView = (ImageView) this.findViewById(R.id.detials_around_img);

		jtqy = (LinearLayout) this.findViewById(R.id.detials_config_layout);
		jtqy.setOnClickListener(this);
		jtqyText = (TextView) this.findViewById(R.id.detials_config_text);
		jtqyImageView = (ImageView) this.findViewById(R.id.detials_config_img);

		jczx = (LinearLayout) this.findViewById(R.id.detials_change_layout);
		jczx.setOnClickListener(this);
		jczxText = (TextView) this.findViewById(R.id.detials_change_text);
		jczxImageView = (ImageView) this.findViewById(R.id.detials_change_img);

		// These three header labels are declared further down, with the popup fields.
		auction_start_price_text = (TextView) findViewById(R.id.auction_start_price_text);
		auction_eva_price_text = (TextView) findViewById(R.id.auction_eva_price_text);
		auction_start_time_text = (TextView) findViewById(R.id.auction_start_time_text);

	}

	/**
	 * Registering with ApplicationContext.BROADCAST_PERMISSION means only senders holding that
	 * permission reach MyReceiver. The null handler makes onReceive run on the main thread, so it
	 * can update the UI directly.
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	/**
	 * Listens for the "com.obbetor.lovehouseagent" action. The int extra under the same key selects
	 * the case, and a missing extra reads as 0 and falls to default.
	 */
	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);

			switch (type) {

			// Checks this house against ApplicationContext.myCollectionsList as it stands when the
			// broadcast arrives. A collect request for houseId and the current user is sent only
			// when no entry matches.
			case ApplicationContext.MyCOLLECTION:
				if (isCollected(ApplicationContext.myCollectionsList,houseId)) {
					ToastUtils.showMessage(BiddingDetailActivity.this, "您已经收藏过了");
				}else{
					HttpNetWork.collectionLouPan(BiddingDetailActivity.this,houseId,ApplicationContext.userId);
				}
				break;
			case ApplicationContext.AddMYJINGPAI:
				// Putting the constant first keeps the comparison from throwing when addJingPai is
				// null. Any value other than "ok" is shown to the user as the message.
				if ("ok".equals(ApplicationContext.addJingPai)) {

					Toast.makeText(BiddingDetailActivity.this, "竞拍成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BiddingDetailActivity.this, ApplicationContext.addJingPai, Toast.LENGTH_SHORT).show();

				}
				break;
			// Same pattern as the bid result, using the booking result held in
			// ApplicationContext.yixiang.
			case ApplicationContext.TiJiaoYiXiang:
				if ("ok".equals(ApplicationContext.yixiang)) {
					Toast.makeText(BiddingDetailActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BiddingDetailActivity.this, ApplicationContext.yixiang, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Returns true when any MyCollection in the list has project equal to projectId. An empty list
	 * gives false.
	 */
	public Boolean isCollected(List<MyCollection> listMax,String projectId){
		// Each entry is compared with b.project.equals(projectId), so a null projectId matches
		// nothing. Example: projects ["7","12"] with projectId "12" give true.
		Boolean flag=false;
		for(int i=0;i<listMax.size();i++){
			for (Iterator<MyCollection> iter = listMax.iterator(); iter.hasNext();) {
				MyCollection b = iter.next();
				if(b.project.equals(projectId)){
					flag=true;
				}
			}
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each activity instance registers its own receiver in initReceiver, so each must remove
		// it here, or the receiver would outlive the screen.
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// The listeners for these two ids are set in showWindow, so these cases only arrive from
		// the popup, after popupWindow has been built.
		case R.id.tv_book_lookhouse_hujiao:
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + telphone));   
			startActivity(phone);
			popupWindow.dismiss();
			break;
		case R.id.tv_book_lookhouse_add_tel:
			toContacts();
			popupWindow.dismiss();
			break;
		case R.id.detials_pro_layout:
			// The flag picks the direction. When the section is expanded its arrow shows
			// look_down, and when it is collapsed the arrow shows look_up.
			if (index1 == 0) {
				index1 = 1;
				xmjsText.setVisibility(View.VISIBLE);
				xmjsImageView.setBackgroundResource(R.drawable.look_down);
			} else {
				index1 = 0;
				xmjsText.setVisibility(View.GONE);
				xmjsImageView.setBackgroundResource(R.drawable.look_up);
			}
			break;
		case R.id.detials_around_layout:

			if (index2 == 0) {
				index2 = 1;
				zbpzText.setVisibility(View.VISIBLE);
				zbpzImageView.setBackgroundResource(R.drawable.look_down);
			} else {
				index2 = 0;
				zbpzText.setVisibility(View.GONE);
				zbpzImageView.setBackgroundResource(R.drawable.look_up);
			}

			break;
		case R.id.detials_config_layout:

			if (index3 == 0) {
				index3 = 1;
				jtqyText.setVisibility(View.VISIBLE);
				jtqyImageView.setBackgroundResource(R.drawable.look_down);
			} else {
				index3 = 0;
				jtqyText.setVisibility(View.GONE);
				jtqyImageView.setBackgroundResource(R.drawable.look_up);
			}

			break;
		case R.id.detials_change_layout:

			if (index4 == 0) {
				index4 = 1;
				jczxText.setVisibility(View.VISIBLE);
				jczxImageView.setBackgroundResource(R.drawable.look_down);
			} else {
				index4 = 0;
				jczxText.setVisibility(View.GONE);
				jczxImageView.setBackgroundResource(R.drawable.look_up);
			}

			break;
		case R.id.shoucang:
			// A null userId means no one is logged in. The collect decision itself is made later,
			// in the receiver's MyCOLLECTION case.
			if (ApplicationContext.userId != null) {
				HttpNetWork.selectHouseSCPath(BiddingDetailActivity.this, ApplicationContext.userId);
			}else{
				Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share:
			// Shares fixed text only. The chooser is titled with this activity's title.
			Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
			shareintent.setType("text/plain"); // 纯文本
			// 添加分享标题
			shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
			// 添加分享内容
			shareintent.putExtra(android.content.Intent.EXTRA_TEXT, "感谢您关注爱团房");
			// Opens the chooser's target in a new task.
			shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareintent, getTitle()));
			break;
		case R.id.details_map_img:
			// The map screen gets the FindLouPan fields as extras, with the house id taken from
			// findLouPan.id under "houseId".
			Intent bidngIntent = new Intent(this, HouseDetailMapActivity.class);
			bidngIntent.putExtra("name", findLouPan.name);
			bidngIntent.putExtra("address", findLouPan.address);
			bidngIntent.putExtra("description", findLouPan.description);
			bidngIntent.putExtra("surrounding", findLouPan.surrounding);
			bidngIntent.putExtra("traffic", findLouPan.traffic);
			bidngIntent.putExtra("renovation", findLouPan.renovation);
			bidngIntent.putExtra("prize", findLouPan.prize);
			bidngIntent.putExtra("imgUrl", findLouPan.imgUrl);
			bidngIntent.putExtra("houseId", findLouPan.id);
			startActivity(bidngIntent);
			break;
		// The booking card and the house shortcut icon both open the same popup.
		case R.id.yyue:
			showWindow(v);
			break;
		case R.id.details_house_img:
			showWindow(v);
			break;
		case R.id.details_type_img:
			// Passes the houseId read from the "id" extra, not findLouPan.id.
			Intent nIntent = new Intent(BiddingDetailActivity.this, HuXingActivity.class);
			nIntent.putExtra("houseId", houseId);
			startActivity(nIntent);
			break;
		case R.id.details_img_img:
			Intent lIntent = new Intent(BiddingDetailActivity.this, LouPanTuPianActivity.class);
			lIntent.putExtra("imgUrl", findLouPan.imgUrl);
			lIntent.putExtra("name", findLouPan.name );
			startActivity(lIntent);
			break;
		// Both the calculator card and its shortcut icon open the same screen.
		case R.id.jijiaqi:
			// 房贷计算器
			startActivity(new Intent(this, MyMeterHouseActivity.class));
			break;
		case R.id.details_cal_img:
			// 房贷计算器
			startActivity(new Intent(this, MyMeterHouseActivity.class));
			break;
		case R.id.hand_bail_money_text:
			if (ApplicationContext.userId != null) {
				// The bid is checked as blank only after trimming, but the untrimmed text is sent.
				// Example: " 500 " passes the check and is sent with its spaces.
				if(many_rdu.getText().toString().trim().length() != 0){
					HttpNetWork.auctionJoin(this, houseId, ApplicationContext.userId, many_rdu.getText().toString());
				}else {
					Toast.makeText(this, "您还没输入起拍价", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * PopupWindow预约看房
	 */
	private TextView tv_book_lookhouse_tel;
	/**
	 * Filled by showWindow the first time it runs. After that, the same views are reused.
	 */
	private TextView tv_book_lookhouse_hujiao;
	private TextView tv_book_lookhouse_add_tel;
	private ImageView details_map_img;
	private ListView lv_group;
	private View view;
	private PopupWindow popupWindow;
	private FinalBitmap fb;

	/**
	 * Each icon's label comment names the shortcut it opens.
	 */
	private ImageView iv1;// 预约看房
	private ImageView iv2;// 房源户型
	private ImageView iv3;// 楼盘图片
	private ImageView iv4; // 房贷计算器
	private ImageView shoucang; // 收藏
	private ImageView share; // 分享

	private TextView auction_start_price_text;// 起拍价
	private TextView auction_eva_price_text;// 评估价
	private TextView auction_start_time_text;// 开始时间

	/**
	 * The view is inflated and the phone number set only on the first call. Later calls reuse the
	 * same PopupWindow. The window behind is dimmed to alpha 0.2 until the dismiss listener sets
	 * it back to 1.
	 */
	private void showWindow(View parent) {
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.book_lookhouse_list, null);
			tv_book_lookhouse_tel = (TextView) view.findViewById(R.id.tv_book_lookhouse_tel);
			tv_book_lookhouse_hujiao = (TextView) view.findViewById(R.id.tv_book_lookhouse_hujiao);
			tv_book_lookhouse_add_tel = (TextView) view.findViewById(R.id.tv_book_lookhouse_add_tel);
			tv_book_lookhouse_hujiao.setOnClickListener(this);
			tv_book_lookhouse_add_tel.setOnClickListener(this);
			tv_book_lookhouse_tel.setText(telphone);
			// The focusable argument, together with the background drawable set below, lets the
			// back key and touches outside close the popup.
			popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// 设置外层颜色
		ColorDrawable dw = new ColorDrawable(0x90000000);
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);
		backgroundAlpha(0.2f);
		popupWindow.setOnDismissListener(new poponDismissListener());
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		// Always centered on the screen. The clicked view only supplies the window token.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	// 设置屏幕透明度
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window: 0.2 while the popup is open and 1 after
		// it closes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Runs on every way the popup closes, whether by an outside touch, the back key or either
	 * popup button, so the dim is always undone.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// 设置屏幕透明度
			backgroundAlpha(1f);
			popupWindow.dismiss();
		}
	}

	void toContacts() {
		// Opens the system add-contact screen with the name left empty and the agent's number
		// filled in under the "secondary_phone" extra.
		Intent it = new Intent(Intent.ACTION_INSERT,Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
		it.setType("vnd.android.cursor.dir/person");
		it.putExtra("name", "");
		it.putExtra("secondary_phone", telphone);
		startActivity(it);
	}

}
