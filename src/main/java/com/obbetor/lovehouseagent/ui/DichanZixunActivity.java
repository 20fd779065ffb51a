/*
 * Displays one article built entirely from the launching Intent's extras. The title goes to the
 * header, name to the headline, content to the body, and the image at imgUrl to the picture.
 * onCreate removes the window title before setContentView and then calls initView; the back image
 * only finishes the activity.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;

import net.tsz.afinal.FinalBitmap;

public class DichanZixunActivity extends Activity {

	/** 返回键 */
	private ImageView iv_dichan_back;

	/** 标题 */
	private TextView tv_dichan_head_titile;
	/** 文字标题 */
	private TextView tv_dichan_title;
	/** 图片 */
	private ImageView iv_dichan_pic;
	/** 文字内容 */
	private TextView tv_dichan_contnet;

	private FinalBitmap finalBitMap;

	private String content;
	private String imgUrl;
	private String title;
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局文件
		setContentView(R.layout.infomation_dichan_activity);

		// 初始化视图
		initView();

	}

	private void initView() {
		name = getIntent().getStringExtra("name");
		imgUrl = getIntent().getStringExtra("imgUrl");
		content = getIntent().getStringExtra("content");
		title = getIntent().getStringExtra("title");
		// 标题
		tv_dichan_head_titile = (TextView) findViewById(R.id.tv_dichan_head_titile);
		tv_dichan_head_titile.setText(title);
		// 返回键事件监听
		iv_dichan_back = (ImageView) findViewById(R.id.iv_dichan_back);
		iv_dichan_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 文字标题
		tv_dichan_title = (TextView) findViewById(R.id.tv_dichan_title);
		tv_dichan_title.setText(name);

		// 图片
		iv_dichan_pic = (ImageView) findViewById(R.id.iv_dichan_pic);

		// 文字内容
		tv_dichan_contnet = (TextView) findViewById(R.id.tv_dichan_contnet);
		// content is parsed as HTML, so its tags become text styling instead of showing up as raw
		// markup.
		tv_dichan_contnet.setText(Html.fromHtml(content));

		// FinalBitmap loads imgUrl in the background and sets it on iv_dichan_pic when it is
		// ready, so the text can appear before the picture.
		finalBitMap = FinalBitmap.create(this);
		finalBitMap.display(iv_dichan_pic, imgUrl);

	}
}
