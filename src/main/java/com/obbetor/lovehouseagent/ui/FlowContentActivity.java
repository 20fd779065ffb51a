/*
 * Shows the fixed flow_layout screen with the window title removed; its only behaviour is that the
 * header's left image closes the activity.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;

public class FlowContentActivity extends FindBaseActivity implements
		OnClickListener {

	/** 返回 */
	private ImageView backImageView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.flow_layout);
		
		// 初始化布局
		initView();
	}

	private void initView() {
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		// header_leftImg is the only view registered with this listener, so any other id falls to
		// the empty default.
		switch (arg0.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		default:
			break;
		}
	}
}
