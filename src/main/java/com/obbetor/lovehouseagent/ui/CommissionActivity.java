/*
 * Shows a title-less screen with the customer_activity layout and nothing else: no listeners, data
 * loading or receivers.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.Window;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;

/**
 * 佣金activity
 */

public class CommissionActivity extends FindBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_activity);
	}
}
