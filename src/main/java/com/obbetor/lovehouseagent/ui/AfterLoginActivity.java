/*
 * Hosts the post-login screen as a TabActivity whose four tabs each run a child activity. Four
 * radio buttons, not the TabHost's own indicators, switch the tabs. onCreate builds the launch
 * intents, wires the buttons, and then calls setupIntent to register the tabs under the tags A_TAB
 * to D_TAB. styleTabBar then recolours the buttons so that the selected one shows red text and its
 * pressed icon. The fourth button starts checked, and D_TAB is added first, so the AgentActivity
 * tab is the one shown on open.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;

public class AfterLoginActivity extends TabActivity implements
		OnCheckedChangeListener {

	/**
	 * Assigned in setupIntent, so it stays null until near the end of onCreate.
	 */
	private TabHost mTabHost;
	/**
	 * rb1 to rb4 map in order to radio_button0 to radio_button3, to tags A_TAB to D_TAB, and to
	 * styleTabBar indices 0 to 3.
	 */
	private RadioButton rb1, rb2, rb3, rb4;
	private Intent mAIntent;
	private Intent mBIntent;
	private Intent mCIntent;
	private Intent mDIntent;
	private Intent mEIntent;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintabs);
		ApplicationContext.resetScreen(this);

		// A_TAB runs HomePageActivity, B_TAB InformationActivity, C_TAB CustomerMainActivity and
		// D_TAB AgentActivity.
		mAIntent = new Intent(AfterLoginActivity.this, HomePageActivity.class);
		mBIntent = new Intent(AfterLoginActivity.this, InformationActivity.class);
		mCIntent = new Intent(AfterLoginActivity.this,
				CustomerMainActivity.class);
		mDIntent = new Intent(AfterLoginActivity.this, AgentActivity.class);

		rb1 = (RadioButton) findViewById(R.id.radio_button0);
		rb1.setOnCheckedChangeListener(this);

		rb2 = (RadioButton) findViewById(R.id.radio_button1);
		rb2.setOnCheckedChangeListener(this);

		rb3 = (RadioButton) findViewById(R.id.radio_button2);
		rb3.setOnCheckedChangeListener(this);

		rb4 = (RadioButton) findViewById(R.id.radio_button3);
		// Checked before the listener is attached, so no callback fires while mTabHost is still
		// null. Swapping these two lines would make onCheckedChanged call setCurrentTabByTag on
		// null.
		rb4.setChecked(true);
		rb4.setOnCheckedChangeListener(this);

		setupIntent();

		// Needed because the initial check above fired no listener, which would otherwise have
		// applied this styling.
		styleTabBar(3);


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Events where a button becomes unchecked are ignored, so only the newly selected button
		// drives the tab switch and restyle.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button0:
				mTabHost.setCurrentTabByTag("A_TAB");
				styleTabBar(0);
				break;

			case R.id.radio_button1:
				mTabHost.setCurrentTabByTag("B_TAB");
				styleTabBar(1);

				break;
			case R.id.radio_button2:
				mTabHost.setCurrentTabByTag("C_TAB");
				styleTabBar(2);

				break;
			case R.id.radio_button3:
				mTabHost.setCurrentTabByTag("D_TAB");
				styleTabBar(3);

				break;
			}
		}

	}

	/**
	 * Index 0 to 3 picks the selected button. For example, index 2 gives rb3 the huired colour and
	 * btn_set_pressed, and the other three get huihui with their normal icons. Any other index
	 * changes nothing. The lint suppression covers
	 * setCompoundDrawablesRelativeWithIntrinsicBounds, which the platform added in API level 17.
	 */
	@SuppressLint("NewApi")
	public void styleTabBar(int index) {
		switch (index) {
		case 0:
			rb1.setTextColor(getResources().getColor(R.color.huired));
			rb2.setTextColor(getResources().getColor(R.color.huihui));
			rb3.setTextColor(getResources().getColor(R.color.huihui));
			rb4.setTextColor(getResources().getColor(R.color.huihui));
			rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_home_pressed),
					null, null);
			rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_message_normal),
					null, null);
			rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_set_normal),
					null, null);
			rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_me_normal), null,
					null);

			break;
		case 1:
			rb1.setTextColor(getResources().getColor(R.color.huihui));
			rb2.setTextColor(getResources().getColor(R.color.huired));
			rb3.setTextColor(getResources().getColor(R.color.huihui));
			rb4.setTextColor(getResources().getColor(R.color.huihui));
			rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_home_normal),
					null, null);
			rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_message_pressed),
					null, null);
			rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_set_normal),
					null, null);
			rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_me_normal), null,
					null);
			break;
		case 2:
			rb1.setTextColor(getResources().getColor(R.color.huihui));
			rb2.setTextColor(getResources().getColor(R.color.huihui));
			rb3.setTextColor(getResources().getColor(R.color.huired));
			rb4.setTextColor(getResources().getColor(R.color.huihui));
			rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_home_normal),
					null, null);
			rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_message_normal),
					null, null);
			rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_set_pressed),
					null, null);
			rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_me_normal), null,
					null);
			break;
		case 3:
			rb1.setTextColor(getResources().getColor(R.color.huihui));
			rb2.setTextColor(getResources().getColor(R.color.huihui));
			rb3.setTextColor(getResources().getColor(R.color.huihui));
			rb4.setTextColor(getResources().getColor(R.color.huired));
			rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_home_normal),
					null, null);
			rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_message_normal),
					null, null);
			rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_set_normal),
					null, null);
			rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.btn_me_pressed),
					null, null);
			break;
		default:
			break;
		}
	}

	/**
	 * D_TAB is added first, making it tab 0, the one a TabHost shows before any other selection.
	 * The tag strings must match those used in onCheckedChanged exactly, or setCurrentTabByTag
	 * finds no tab.
	 */
	private void setupIntent() {

		this.mTabHost = getTabHost();

		mTabHost.addTab(buildTabSpec("D_TAB", R.string.appmain3,
				R.drawable.btn_set_normal, mDIntent));
		mTabHost.addTab(buildTabSpec("A_TAB", R.string.appmain0,
				R.drawable.btn_home_normal, mAIntent));

		mTabHost.addTab(buildTabSpec("B_TAB", R.string.appmain1,
				R.drawable.btn_message_normal, mBIntent));

		mTabHost.addTab(buildTabSpec("C_TAB", R.string.appmain2,
				R.drawable.btn_me_normal, mCIntent));

	}

	/**
	 * The label comes from a string resource and the icon from a drawable resource. The content
	 * intent launches the child activity inside the tab when it is first shown.
	 */
	private TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		return this.mTabHost
				.newTabSpec(tag)
				.setIndicator(getString(resLabel),
						getResources().getDrawable(resIcon))
				.setContent(content);
	}

	private long exitTime = 0;

}
