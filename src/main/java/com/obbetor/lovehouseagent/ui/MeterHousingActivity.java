/*
 * Shows a three-page loan calculator: a ViewPager holds the business, provident-fund and combined
 * loan fragments, and above it are three header tabs, each a text paired with an indicator view.
 * Tapping a tab highlights it and moves the pager to the matching page. Swiping the pager fires
 * onPageSelected, which applies the same highlight, so both paths keep tab and page in step.
 * clear_View resets all three tabs before any one is highlighted. onCreate must bind the views
 * before it builds the pager or colours the tabs, because both of those steps read the fields that
 * binding fills.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.BusinessLoanFragment;
import com.obbetor.lovehouseagent.CombinedLoanFragment;
import com.obbetor.lovehouseagent.ProvidentLoanFragment;
import com.obbetor.lovehouseagent.R;

import java.util.ArrayList;

//计算房贷

public class MeterHousingActivity extends BaseActivity implements View.OnClickListener{
	private ImageView header_leftImg;
	private TextView header_titleName;
	/**
	 * The tab texts and indicator views come in pairs: for the selected tab, the text gets the
	 * highlight colour and its matching view becomes visible.
	 */
	private TextView business_loan_text;
	private TextView provident_loan_text;
	private TextView combined_loan_text;
	private View business_loan_view;
	private View provident_loan_view;
	private View combined_loan_view;
	
	
	private ViewPager calcul_price_viewpage;
	
	//存储Fragment的集合
	private ArrayList<Fragment> fragmentList;
	
	//商业贷款Fragment
	private BusinessLoanFragment bs_Fragment;
	//公积金贷款Fragment
	private ProvidentLoanFragment pro_Fragment;
	//组合型贷款Fragment
	private CombinedLoanFragment com_Fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_cal_layout);
		// init_View runs first because init_Viewpager and init_Color dereference the fields it
		// assigns; running them earlier would throw NullPointerException.
		init_View();
		init_Viewpager();
		// The pager starts on page 0, so the business-loan tab is highlighted here to match before
		// any page-change event arrives.
		init_Color();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void init_Color(){
		clear_View();
		business_loan_text.setTextColor(0xffff7200);
		business_loan_view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化viewpager及fragment
	 */
	private void init_Viewpager(){
		// Insertion order fixes the page indices as 0 business, 1 provident and 2 combined, and
		// both onPageSelected and onClick rely on that order.
		fragmentList = new ArrayList<Fragment>();
		bs_Fragment = new BusinessLoanFragment(this);
		pro_Fragment = new ProvidentLoanFragment(this);
		com_Fragment = new CombinedLoanFragment(this);
		
		fragmentList.add(bs_Fragment);
		fragmentList.add(pro_Fragment);
		fragmentList.add(com_Fragment);
		
		// The adapter hands out the three instances already in fragmentList instead of creating
		// new ones, so getCount reports 3.
		calcul_price_viewpage.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		calcul_price_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Positions follow the fragmentList order; any other value leaves the tabs
				// unchanged.
				switch (position) {
				case 0:
					clear_View();
					business_loan_text.setTextColor(0xffff7200);
					business_loan_view.setVisibility(View.VISIBLE);
					break;
				case 1:
					clear_View();
					provident_loan_text.setTextColor(0xffff7200);
					provident_loan_view.setVisibility(View.VISIBLE);
					break;
				case 2:
					clear_View();
					combined_loan_text.setTextColor(0xffff7200);
					combined_loan_view.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			
			// Scroll progress and scroll state are ignored; only a completed page selection
			// changes the tabs.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		
	}
	
	/**
	 * 初始化布局
	 */
	private void init_View(){
		header_titleName = (TextView) findViewById(R.id.header_titleName);
		// The title is set in code. setTextSize with a bare float uses scaled pixels, so 23.0f
		// means 23sp.
		header_titleName.setText("房贷计价器");
		header_titleName.setTextSize(23.0f);
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		business_loan_text = (TextView) findViewById(R.id.business_loan_text);
		business_loan_text.setOnClickListener(this);
		provident_loan_text = (TextView) findViewById(R.id.provident_loan_text);
		provident_loan_text.setOnClickListener(this);
		combined_loan_text = (TextView) findViewById(R.id.combined_loan_text);
		combined_loan_text.setOnClickListener(this);
		
		business_loan_view = findViewById(R.id.business_loan_view);
		provident_loan_view = findViewById(R.id.provident_loan_view);
		combined_loan_view = findViewById(R.id.combined_loan_view);
		calcul_price_viewpage = (ViewPager) findViewById(R.id.calcul_price_viewpage);
	}
	
	/**
	 * 清空顶部导航栏控件
	 */
	public void clear_View(){
		// Every tab gets the idle colour and its indicator is hidden as INVISIBLE rather than
		// GONE, so it keeps its space and the header does not shift when the selection moves.
		business_loan_text.setTextColor(0xff6a6a6a);
		provident_loan_text.setTextColor(0xff6a6a6a);
		combined_loan_text.setTextColor(0xff6a6a6a);
		
		business_loan_view.setVisibility(View.INVISIBLE);
		combined_loan_view.setVisibility(View.INVISIBLE);
		provident_loan_view.setVisibility(View.INVISIBLE);
	}
	/**
	 * 自定义的viewpager适配器
	 *
	 */
	public class  MyViewPagerAdapter extends FragmentPagerAdapter{

	    public MyViewPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int position) {

	        // Returns the pre-built fragment at that index rather than a new one.
	        return fragmentList.get(position);
	    }

	    @Override
	    public int getCount() {
	        return fragmentList.size();
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return super.getPageTitle(position);
	    }
	}
	@Override
	public void onClick(View v) {
		// Each case highlights its tab directly and then selects the page. If the page actually
		// changes, onPageSelected repeats the same highlight, which has no further effect because
		// clear_View runs first.
		switch (v.getId()) {
		case R.id.business_loan_text:
			clear_View();
			business_loan_text.setTextColor(0xffff7200);
			business_loan_view.setVisibility(View.VISIBLE);
			calcul_price_viewpage.setCurrentItem(0);
			break;
		case R.id.provident_loan_text:
			clear_View();
			provident_loan_text.setTextColor(0xffff7200);
			provident_loan_view.setVisibility(View.VISIBLE);
			calcul_price_viewpage.setCurrentItem(1);
			break;
		case R.id.combined_loan_text:
			clear_View();
			combined_loan_text.setTextColor(0xffff7200);
			combined_loan_view.setVisibility(View.VISIBLE);
			calcul_price_viewpage.setCurrentItem(2);
			break;
		default:
			break;
		}
		// After its own handling, the click is also passed on to BaseActivity's onClick.
		super.onClick(v);
	}
}
