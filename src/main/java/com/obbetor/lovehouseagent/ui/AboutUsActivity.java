/*
 * Shows a static about-us screen without a title bar; its back image finishes the activity,
 * returning to whichever screen started it.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;

public class AboutUsActivity extends Activity {

	private ImageView seller_back;
	private TextView tv_aboutus_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after the content is set
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		
		initView();
		
	}

	private void initView() {
		
		seller_back = (ImageView) findViewById(R.id.seller_back);
		seller_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AboutUsActivity.this.finish();
				
			}
		});
		
		tv_aboutus_content = (TextView) findViewById(R.id.tv_aboutus_content);
		
	}
}
