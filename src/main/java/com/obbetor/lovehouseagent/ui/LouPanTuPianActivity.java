/*
 * Splits the URL extra into a list, hands it to PicturePagerAdapter and updates a position counter
 * whenever the pager settles on a new page.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.PicturePagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 楼盘图片: every picture of the project, from the comma-separated "imgUrl" extra, under its
 * "name", with a "n/m" counter.
 */
public class LouPanTuPianActivity extends FindBaseActivity implements View.OnClickListener {
	private ViewPager pick_view;
	private TextView geshu;//第几张/共几张

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huxing_activity);
		findViewById(R.id.header_leftImg).setOnClickListener(this);
		((TextView) findViewById(R.id.header_titleName)).setText(getIntent().getStringExtra("name"));
		geshu = (TextView) findViewById(R.id.geshu);
		pick_view = (ViewPager) findViewById(R.id.pick_view);

		// For example "a,b,c" gives three pages; the list is final so the listener below can read
		// its size.
		final List<String> urls = Arrays.asList(getIntent().getStringExtra("imgUrl").split(","));
		pick_view.setAdapter(new PicturePagerAdapter(this, urls, null));
		// Set here by hand because onPageSelected does not fire for the initial page 0.
		geshu.setText("1/" + urls.size());
		pick_view.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so the third of three pictures shows "3/3".
				geshu.setText((position + 1) + "/" + urls.size());
			}
		});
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
