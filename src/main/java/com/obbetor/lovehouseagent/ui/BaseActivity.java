/*
 * Base screen that sets base_activity as a frame with a header bar and a main area, rl_main. Each
 * subclass's own layout goes into rl_main through an overridden setContentView. onCreate sets the
 * frame and caches the header views, then calls addViewListener so subclasses can hook their
 * listeners. A click on the left header image calls onBackPressed, and either right button calls
 * onRightButtonClick. The public setters show, hide or fill header items, and toast and intent
 * helpers round it out.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.util.Tools;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	public RelativeLayout rl_header;//主界面的标题栏
	public RelativeLayout rl_main;//主界面的主要内容显示区域
	private LinearLayout rg_bottom;//主界面的底部TabHost
	private ImageView  rb_1,
			rb_2,rb_3,rb_4;//主界面的按钮
	
	private TextView header_leftTxt, header_rightButton_one, header_rightButton_two,header_titleName; 
	private ImageView header_leftImg;
	private View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_activity);
		// The static context always points to the most recently created BaseActivity.
		context = this;
		initView();
		addViewListener();
	}

	private void initView() {
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		rl_header = (RelativeLayout) findViewById(R.id.rl_header);
		
		header_rightButton_one = (TextView) findViewById(R.id.header_rightButton_one);
		header_rightButton_one.setOnClickListener(this);
		header_rightButton_two = (TextView) findViewById(R.id.header_rightButton_two);
		header_rightButton_two.setOnClickListener(this);
		
		header_titleName = (TextView) findViewById(R.id.header_titleName);
		header_leftTxt = (TextView) findViewById(R.id.header_leftTxt);
		header_leftTxt.setOnClickListener(this);
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		header_leftImg.setOnClickListener(this);
	}
	
	/**
	 * 显示提示语 使用默认显示时间
	 * @param msg
	 */
	public void toastMsg(String msg) {
		toastMsg(msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 获取标题栏的高度
	 * @return
	 */
	public int getHeaderHeight(){
		return rl_header.getHeight();
	}
	
	/**
	 * 显示提示语
	 * @param msg
	 */
	public void toastMsg(String msg, int showTime) {
		if (!Tools.isNull(msg)) {
			// One Toast is reused per activity, so repeated calls replace the text rather than
			// queue new toasts; messages that Tools.isNull rejects show nothing.
			if (mToast != null) {
				mToast.setText(msg);
				mToast.setDuration(showTime);
			} else {
				mToast = Toast.makeText(this, msg, showTime);
			}
			mToast.show();
		}
	}
	private Toast mToast;
	/**
	 * 当需要添加控件监听时  在子类中重写该方法 进行监听处理
	 */
	public void addViewListener() {
		
	}
	
	public void setHeaderGone(){
		rl_header.setVisibility(View.GONE);
	}
	
	public void setHeaderShow(){
		rl_header.setVisibility(View.VISIBLE);
	}
	
	public void setLeftBtnGone(){
		header_leftTxt.setVisibility(View.GONE);
	}
	
	public void setBottomGone(){
		rg_bottom.setVisibility(View.GONE);
	}
	
	public void setLeftTxtInvisible() {
		header_leftTxt.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each setter that supplies content also makes the item visible, so it works even after a
	 * matching Invisible call.
	 */
	public void setLeftTxtResource(int id){
		header_leftTxt.setVisibility(View.VISIBLE);
		header_leftTxt.setBackgroundResource(id);
	}
	
	public void setLeftTxtResource(String str) {
		header_leftTxt.setVisibility(View.VISIBLE);
		header_leftTxt.setText(str);
	}
	
	public void setLeftImgInvisible() {
		header_leftImg.setVisibility(View.INVISIBLE);
	}
	
	public void setLeftImgResource(int id){
		header_leftImg.setVisibility(View.VISIBLE);
		header_leftImg.setBackgroundResource(id);
	}
	
	public void setRightBtnOneResource(int id){
		header_rightButton_one.setVisibility(View.VISIBLE);
		header_rightButton_one.setBackgroundResource(id);
	}
	
	public void setRightBtnOneResource(String str){
		header_rightButton_one.setVisibility(View.VISIBLE);
		header_rightButton_one.setText(str);
	}
	
	public void setRightBtnOneInvisible() {
		header_rightButton_one.setVisibility(View.INVISIBLE);
	}
	public void setRightBtnOneVisible() {
		header_rightButton_one.setVisibility(View.VISIBLE);
	}
	
	public void setRightBtnTwoResource(int id){
		header_rightButton_two.setVisibility(View.VISIBLE);
		header_rightButton_two.setBackgroundResource(id);
	}
	
	public void setRightBtnTwoResource(String str){
		header_rightButton_two.setVisibility(View.VISIBLE);
		header_rightButton_two.setText(str);
	}
	
	public void setRightBtnTwoInvisible() {
		header_rightButton_two.setVisibility(View.INVISIBLE);
	}
	public void setRightBtnTwoVisible() {
		header_rightButton_two.setVisibility(View.VISIBLE);
	}
	
	public void setTitle(String title){
		header_titleName.setText(title);
	}

	/**
	 * Resource-id variant: resolves the string and writes it to the custom header title, not the
	 * window title.
	 */
	@Override
	public void setTitle(int id){
		header_titleName.setText(getResources().getString(id));
	}
	
	
	/**
     * base_activity 作为框架布局直接设置，
     * 其他布局加载后放入主内容区域 rl_main
     */
	@Override
	public void setContentView(int layoutResID) {
		// Only base_activity goes straight to the window; any other layout is inflated full-size
		// into rl_main. That is why subclasses must call it after super.onCreate has found
		// rl_main.
		if(layoutResID == R.layout.base_activity){
			super.setContentView(layoutResID);
		}else{
			contentView = getLayoutInflater().inflate(layoutResID, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rl_main.addView(contentView, params);
		}
	}
	
	/**
	 * Empty hook; subclasses override it to handle both right header buttons, telling them apart
	 * by v.getId().
	 */
	public void onRightButtonClick(View v){}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			onBackPressed();
			break;
		case R.id.header_rightButton_one:
		case R.id.header_rightButton_two:
			onRightButtonClick(v);
			break;
		default:
			break;
		}

	}
	public static Context context;

	public void refreshTabView(int tabViewId) {
		rb_1.setSelected(false);rb_2.setSelected(false);rb_3.setSelected(false);rb_4.setSelected(false);
		findViewById(tabViewId).setSelected(true);
	}

	/**
	 * Starts cls with no extras; the Bundle variant copies extras in only when they are non-null.
	 */
	protected void startActivity(Class<?> cls) {
		this.startActivity(cls, null);
	}

	protected void startActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (null != extras)
			intent.putExtras(extras);
		startActivity(intent);
	}

	protected void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens url with ACTION_VIEW, leaving the system to choose a handler such as a browser.
	 */
	protected void startBrowser(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri
				.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

}
