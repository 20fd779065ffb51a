/*
 * Screen explaining how to earn credit, with a back arrow and a share label. Tapping share builds
 * a one-key share sheet through ShareSDK and shows it, and the back arrow closes the screen.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;

/**
 * 新屋赚积分
 * 
 */
public class NewIntegralActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;
	// 分享
	private TextView fenxiangTextView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newintegral_activity);
		initView();
	}

	// 初始化组件
	private void initView() {

		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		// ----------分享-------
		fenxiangTextView = (TextView) findViewById(R.id.zhuanjifen_fenxiang);
		fenxiangTextView.setOnClickListener(this);
	}

	/**
	 * ShareSDK is initialised on every share tap, right before the sheet is built. The title,
	 * text, comment, links and image path are fixed values; only the site name comes from the
	 * app_name string.
	 */
	private void Share() {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("我是分享文本");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/fangduoduo/head.jpg"); // 确保SDcard下面存在此张图片
		// url是分享的链接
		oks.setUrl("http://sharesdk.cn");
		// comment是对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;

		// 分享
		case R.id.zhuanjifen_fenxiang:
			// Each tap builds and shows a new share sheet.
			Share();
			break;
		default:
			break;
		}

	}

}
