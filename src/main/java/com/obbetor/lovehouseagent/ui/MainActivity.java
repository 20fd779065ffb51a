/*
 * Shows the app's main screen as a tab host with four tabs, each running its own activity, and
 * switches among them from four radio buttons. onCreate builds the content intents, wires the
 * buttons to this activity, then registers the tabs. When a button becomes checked, its tab is
 * selected by tag and styleTabBar restyles the bar. The tags "A_TAB" to "D_TAB" link the two
 * sides, so setupIntent and onCheckedChanged must use the same strings.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;

/** 
 * 主界面
 */
public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Assigned only in setupIntent. onCheckedChanged reads it, so no button may fire its listener
	 * before onCreate reaches setupIntent.
	 */
	private TabHost mTabHost;  
    private Intent mAIntent;  
    private Intent mBIntent;  
    private Intent mCIntent;  
    private Intent mDIntent;  
    private Intent mEIntent;  
    private RadioButton rb1,rb2,rb3,rb4;
    
  
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // requestWindowFeature has to run before setContentView; Android throws if the window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maintabs); 
        ApplicationContext.resetScreen(this);
        //创建一个Intent用于创建TabHost的Content  
        mAIntent = new Intent(this, HomePageActivity.class);             
        mBIntent = new Intent(this, InformationActivity.class);  
        mCIntent = new Intent(this, CustomerMainActivity.class);
        // These intents must exist before setupIntent runs, because buildTabSpec hands each one to
        // a tab as its content.
        mDIntent = new Intent(this, AgentActivity.class);
        
        // The views radio_button0 to radio_button3 stand for tab indices 0 to 3, and this activity
        // listens to all four.
        rb1 = (RadioButton)findViewById(R.id.radio_button0);
        rb1.setOnCheckedChangeListener(this);
        rb2 = (RadioButton)findViewById(R.id.radio_button1);
        rb2.setOnCheckedChangeListener(this);
        rb3 = (RadioButton)findViewById(R.id.radio_button2);
        rb3.setOnCheckedChangeListener(this);
        rb4 = (RadioButton)findViewById(R.id.radio_button3);
        rb4.setOnCheckedChangeListener(this);
        // styleTabBar(0) marks the first button to match the first tab added, which the tab host
        // shows at start.
        setupIntent();  
       styleTabBar(0);
    }  
    private long exitTime = 0;  

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An unchecked event is ignored, so only the button that becomes checked switches the tab.
		if (isChecked) {
			// Each case selects the tab by its tag and styles the bar with the same index; for
			// example radio_button2 shows C_TAB and calls styleTabBar(2).
			switch (buttonView.getId()) {
			case R.id.radio_button0:
				// 显示 A_TAB 界面
				mTabHost.setCurrentTabByTag("A_TAB");
				styleTabBar(0);
				break;
			case R.id.radio_button1:
				// 显示 B_TAB 界面
				mTabHost.setCurrentTabByTag("B_TAB");
				styleTabBar(1);
				break;
			case R.id.radio_button2:
				// 显示 C_TAB 界面
				mTabHost.setCurrentTabByTag("C_TAB");
				styleTabBar(2);
				break;
			case R.id.radio_button3:
				// 显示 D_TAB 界面
				mTabHost.setCurrentTabByTag("D_TAB");
				styleTabBar(3);
				break;
			default:
				break;
			}
		}
	}
    /**
     * Gives button i (0 to 3) the color huired and its pressed icon, and resets the other three to
     * huihui and their normal icons; any other i changes nothing. For i = 1, rb2 gets
     * btn_message_pressed while rb1, rb3 and rb4 get the home, set and me normal icons. Each icon
     * is set as the top compound drawable through the relative-drawable call, which needs API 17;
     * the lint suppression covers that.
     */
    @SuppressLint("NewApi")
	public void styleTabBar(int i){
    		switch (i) {
			case 0:
				 rb1.setTextColor(getResources().getColor(R.color.huired));
				 rb2.setTextColor(getResources().getColor(R.color.huihui));
				 rb3.setTextColor(getResources().getColor(R.color.huihui));
				 rb4.setTextColor(getResources().getColor(R.color.huihui));
				 rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_home_pressed), null,null);
				 rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_message_normal), null,null);
				 rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_set_normal), null,null);
				 rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_me_normal), null,null);
			      
				break;
			case 1:
				  rb1.setTextColor(getResources().getColor(R.color.huihui));
	    		  rb2.setTextColor(getResources().getColor(R.color.huired));
	    		  rb3.setTextColor(getResources().getColor(R.color.huihui));
	    		  rb4.setTextColor(getResources().getColor(R.color.huihui));
				 rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_home_normal), null,null);
				   rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_message_pressed), null,null);
				   rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_set_normal), null,null);
				   rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_me_normal), null,null);
				break;
			case 2:
				rb1.setTextColor(getResources().getColor(R.color.huihui));
				  rb2.setTextColor(getResources().getColor(R.color.huihui));
				  rb3.setTextColor(getResources().getColor(R.color.huired));
				  rb4.setTextColor(getResources().getColor(R.color.huihui));
				  rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_home_normal), null,null);
				  rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_message_normal), null,null);
				  rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_set_pressed), null,null);
				  rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_me_normal), null,null);
				break;
			case 3:
				rb1.setTextColor(getResources().getColor(R.color.huihui));
				  rb2.setTextColor(getResources().getColor(R.color.huihui));
				  rb3.setTextColor(getResources().getColor(R.color.huihui));
				  rb4.setTextColor(getResources().getColor(R.color.huired));
				  rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_home_normal), null,null);
				  rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_message_normal), null,null);
				  rb3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_set_normal), null,null);
				  rb4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_me_pressed), null,null);
				break;

			default:
				break;
			}
    	
    }
    /** 初始化程序的TabHost */  
    private void setupIntent() {  
        //1.从TabActivity中获取TabHost  
        //2.为TabHost添加标签  
    		mTabHost = this.getTabHost();   
        // Tabs are added in index order, so A_TAB is index 0 and B_TAB to D_TAB follow as 1 to 3.
        mTabHost.addTab(buildTabSpec("A_TAB",  
                R.string.appmain0, R.drawable.btn_home_normal, mAIntent));  
        mTabHost.addTab(buildTabSpec("B_TAB",  
                R.string.appmain1, R.drawable.btn_message_normal, mBIntent));  
        mTabHost.addTab(buildTabSpec("C_TAB",  
                R.string.appmain2, R.drawable.btn_me_normal, mCIntent));  
        mTabHost.addTab(buildTabSpec("D_TAB",  
        		R.string.appmain3, R.drawable.btn_set_normal, mDIntent));  
    }  

    /** 
    * Build and return a new tab 
    */  
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, Intent content){  
        // The indicator takes its label from a string resource and its icon from a drawable.
        // setContent with an intent makes the tab host run that activity as the tab body.
        return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel),getResources().getDrawable(resIcon)).setContent(content);  
    } 



}
