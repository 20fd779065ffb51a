/*
 * Shows the static garrison rule page, which the header's left image closes.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;

/**
 * 驻守规则
 */
public class GarrisonHouseRuleActivity extends FindBaseActivity implements OnClickListener {

	// 返回键
	private ImageView backImageView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garrison_rule);
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		// This is the only view given a listener, so onClick never sees another id.
		backImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		default:
			break;
		}
	}
}
