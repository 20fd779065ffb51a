/*
 * Runs a home-loan calculator where the user enters a unit price and area or a loan total, picks a
 * loan fraction, a term and a rate from three popups, and taps start to see the repayment. init
 * builds the label maps, and onCreate turns them into popup lists. Each popup answers through
 * onItemClick, which uses the shared index field to reach applyPick and then setFraction,
 * setMonths or setRate, storing jccc, mouth and the text of bfb. onCheckedChanged keeps inputMode
 * and dengeIn in step with two radio groups. The start click checks the needed fields and then
 * calls showResult, which reads all of this state.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.util.AbstractSpinerAdapter;
import com.obbetor.lovehouseagent.util.CustemObject;
import com.obbetor.lovehouseagent.util.CustemSpinerAdapter;
import com.obbetor.lovehouseagent.util.SpinerPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loan calculator screen with three tabs backed by a ViewPager. Three dropdown pickers set jccc,
 * mouth and the rate text in bfb, and showResult reads all three to show the result.
 */
public class MyMeterHouseActivity extends FindBaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AbstractSpinerAdapter.IOnItemSelectListener {
 // 三个标签文本视图
	private TextView text1 = null;
	private TextView text2 = null;
	private TextView text3 = null;

	/**
	 * Indicator bars under the three tabs, shown or hidden by highlightTab; inside initView, local
	 * page views with the same names shadow these fields.
	 */
	private View view1 = null;
	private View view2 = null;
	private View view3 = null;

	/**
	 * Tab buttons; onClick highlights the tapped tab and moves the pager to its page.
	 */
	private LinearLayout ll1 = null;
	private LinearLayout ll2 = null;
	private LinearLayout ll3 = null;

	private ViewPager mViewPager = null;
	
	private int currentType = 0; // 当前界面标识
	private ImageView backImageView=null;//返回键
	//(商业贷款)
	private  RadioButton business_radioGroup1_btn1;
	private  RadioButton business_radioGroup1_btn2;
	private  RadioButton business_radioGroup2_btn1;
	private  RadioButton business_radioGroup2_btn2;
	private  EditText danjia_ed=null;//单价
	private  EditText mianji_ed=null;//面积
	private  EditText daikuan_ed;//商业贷款总额
	private  TextView jiecheng_tv=null;//所选择的商业贷款的员工接成数
	private  TextView jienian_tv=null;//所选择的商业贷款的员工年数
	private  TextView daikuanlilve_tv=null;//所选择的商业贷款的员工贷款利率
	private  TextView bfb=null;//基准利率的百分比
	private  ImageView strat_iv=null;//开始计算
	/**
	 * Set only by setFraction to a value from 0.2 to 0.9; it stays 0.0 until a fraction is picked,
	 * which makes the price-and-area principal zero.
	 */
	private  double jccc;//计算的接成数
	
	
	/**
	 * Popups for fraction, term and rate, in that order; all three report picks to this activity's
	 * onItemClick.
	 */
	private  SpinerPopWindow mSpinerPopWindow,mSpinerPopWindow2,mSpinerPopWindow3; 
	/**
	 * Filled in onCreate in the key order of the matching map, so a popup position indexes the
	 * same label in these lists.
	 */
	private  List<CustemObject> nameList1 = new ArrayList<CustemObject>();
	private  List<CustemObject> nameList2 = new ArrayList<CustemObject>();
	private  List<CustemObject> nameList3 = new ArrayList<CustemObject>();
	private  AbstractSpinerAdapter mAdapter,mAdapter2,mAdapter3; 
	private RelativeLayout jieceng_rl=null;//所选择的商业贷款的员工接成数RelativeLayout
	private RelativeLayout jienian_rl=null;//所选择的商业贷款的员工年数RelativeLayout
	private RelativeLayout daikuanlilv=null;//所选择的商业贷款的员工贷款利率RelativeLayout
	/**
	 * 0, 1 and 2 select the fraction, term and rate picker in applyPick.
	 */
	private  int index=0;//上下三个下拉框的标示
	/**
	 * Number of monthly periods, set only by setMonths.
	 */
	private  int mouth=0;//期数
	/**
	 * 1 when business_radioGroup2_btn2 is checked, else 0; passed to showResult as repayType,
	 * where 0 means equal installments and 1 the first month of equal principal.
	 */
	private  int dengeIn=0;//等额本息计算，标示
	/**
	 * 1 when business_radioGroup1_btn2 is checked, meaning the principal is typed into daikuan_ed;
	 * 0 means it is unit price times fraction times area.
	 */
	private  int inputMode=0;//商业贷款計算，和公积金贷款，标示
	

	
	
	/**
	 * Each of these lists gets a single map from init, so the outer loops in onCreate run once per
	 * list.
	 */
	private  List<HashMap<Integer, String>> jcList = new ArrayList<HashMap<Integer, String>>();//接成数
	private  HashMap<Integer, String> jchashMap = new HashMap<Integer, String>();
	
	private  List<HashMap<Integer, String>> jnList = new ArrayList<HashMap<Integer, String>>();//年限
	private  HashMap<Integer, String> jnhashMap = new HashMap<Integer, String>();
	
	private  List<HashMap<Integer, String>> llList = new ArrayList<HashMap<Integer, String>>();//利率
	private  HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	
	
	
	/**
	 * Each picker map is keyed 0..n-1 with no gaps, because onCreate reads it with get(j) for j
	 * from 0 to size()-1. A missing key would add a null entry. The label text must also match the
	 * literals in setFraction, setMonths and setRate exactly, or picking it leaves the derived
	 * value unchanged.
	 */
	private void init() {

		jchashMap.put(0, "9成");
		jchashMap.put(1, "8成");
		jchashMap.put(2, "7成");
		jchashMap.put(3, "6成");
		jchashMap.put(4, "5成");
		jchashMap.put(5, "4成");
		jchashMap.put(6, "3成");
		jchashMap.put(7, "2成");
	
		jcList.add(jchashMap);
		
		jnhashMap.put(0, "1年（12期）");
		jnhashMap.put(1, "2年（24期）");
		jnhashMap.put(2, "3年（36期）");
		jnhashMap.put(3, "4年（48期）");
		jnhashMap.put(4, "5年（60期）");
		jnhashMap.put(5, "6年（72期）");
		jnhashMap.put(6, "7年（84期）");
		jnhashMap.put(7, "8年（96期）");
		jnhashMap.put(8, "9年（108期）");
		jnhashMap.put(9, "10年（120期）");
		jnhashMap.put(10, "11年（132期）");
		jnhashMap.put(11, "12年（144期）");
		jnhashMap.put(12, "13年（156期）");
		jnhashMap.put(13, "14年（168期）");
		jnhashMap.put(14, "15年（180期）");
		jnhashMap.put(15, "16年（192期）");
		jnhashMap.put(16, "17年（204期）");
		jnhashMap.put(17, "18年（216期）");
		jnhashMap.put(18, "19年（228期）");
		jnhashMap.put(19, "20年（240期）");
		jnhashMap.put(20, "21年（252期）");
		jnhashMap.put(21, "22年（264期）");
		jnhashMap.put(22, "23年（276期）");
		jnhashMap.put(23, "24年（288期）");
		jnhashMap.put(24, "25年（300期）");
		jnhashMap.put(25, "26年（312期）");
		jnhashMap.put(26, "27年（324期）");
		jnhashMap.put(27, "28年（336期）");
		jnhashMap.put(28, "29年（348期）");
		jnhashMap.put(29, "30年（360期）");
		jnList.add(jnhashMap);
		
		hashMap.put(0, "15年5月11日利率上限（1.1倍）");
		hashMap.put(1, "15年5月11日利率下限（85折）");
		hashMap.put(2, "15年5月11日利率下限（7折）");
		hashMap.put(3, "15年5月11日基准利率");
		hashMap.put(4, "15年3月1日利率上限（1.1倍）");
		hashMap.put(5, "15年3月1日利率下限（85折）");
		hashMap.put(6, "15年3月1日利率下限（7折）");
		hashMap.put(7, "15年3月1日基准利率");
		llList.add(hashMap);
		
	}

	
	 /**
	  * Maps a term label to its period count, for example "20年（240期）" gives 240; any other text
	  * leaves mouth as it was, which is 0 before the first pick.
	  */
	 public   void setMonths(String input) {
		   if (input.equals("1年（12期）") ){ 
			   mouth= 12;
		   }
		   if (input.equals("2年（24期）") ){ 
			   mouth= 24;
		   }
		   if (input.equals("3年（36期）") ){ 
			   mouth= 36;
		   }
		   if (input.equals("4年（48期）") ){ 
			   mouth= 48;
		   }
		   if (input.equals("5年（60期）") ){ 
			   mouth= 60;
		   }
		   if (input.equals("6年（72期）") ){ 
			   mouth= 72;
		   }
		   if (input.equals("7年（84期）") ){ 
			   mouth= 84;
		   }
		   if (input.equals("8年（96期）") ){ 
			   mouth= 96;
		   }
		   if (input.equals("9年（108期）") ){ 
			   mouth= 108;
		   } 
		   if (input.equals("10年（120期）") ){ 
			   mouth= 120;
		   }
		   if (input.equals("11年（132期）") ){ 
			   mouth= 132;
		   }
		   if (input.equals("12年（144期）") ){ 
			   mouth= 144;
		   }
		   if (input.equals("13年（156期）") ){ 
			   mouth= 156;
		   }
		   if (input.equals("14年（168期）") ){ 
			   mouth= 168;
		   }
		   if (input.equals("15年（180期）") ){ 
			   mouth= 180;
		   }
		   if (input.equals("16年（192期）") ){ 
			   mouth= 192;
		   }
		   if (input.equals("17年（204期）") ){ 
			   mouth= 204;
		   }
		   if (input.equals("18年（216期）") ){ 
			   mouth= 216;
		   }
		   if (input.equals("19年（228期）") ){ 
			   mouth= 228;
		   }
		   if (input.equals("20年（240期）") ){ 
			   mouth= 240;
		   }
		   if (input.equals("21年（252期）") ){ 
			   mouth= 252;
		   }
		   if (input.equals("22年（264期）") ){ 
			   mouth= 264;
		   }
		   if (input.equals("23年（276期）") ){ 
			   mouth= 276;
		   }
		   if (input.equals("24年（288期）") ){ 
			   mouth= 288;
		   }
		   if (input.equals("25年（300期）") ){ 
			   mouth= 300;
		   }
		   if (input.equals("26年（312期）") ){ 
			   mouth= 312;
		   }
		   if (input.equals("27年（324期）") ){ 
			   mouth= 324;
		   }
		   if (input.equals("28年（336期）") ){ 
			   mouth= 336;
		   }
		   if (input.equals("29年（348期）") ){ 
			   mouth= 348;
		   }
		   if (input.equals("30年（360期）") ){ 
			   mouth= 360;
		   }
		 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mymeterhouse_activity);
		initView();
		// init must run before the loops below, which read the maps it fills.
		init();

		// Copies each map value, by key from 0 upward, into a CustemObject, so list positions
		// follow the label order.
		for (int i = 0; i < jcList.size(); i++) {
			for (int j = 0; j < jcList.get(i).size(); j++) {
				CustemObject city = new CustemObject();
				city.data = jcList.get(i).get(j);
				nameList1.add(city);
			}
		}
		mAdapter = new CustemSpinerAdapter(MyMeterHouseActivity.this);
		mAdapter.refreshData(nameList1, 0);
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
		
		for (int i = 0; i < jnList.size(); i++) {
			for (int j = 0; j < jnList.get(i).size(); j++) {
				CustemObject city = new CustemObject();
				city.data = jnList.get(i).get(j);
				nameList2.add(city);
			}
		}
		mAdapter2 = new CustemSpinerAdapter(MyMeterHouseActivity.this);
		mAdapter2.refreshData(nameList2, 0);
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow2.setAdatper(mAdapter2);
		mSpinerPopWindow2.setItemListener(this);
		
		for (int i = 0; i < llList.size(); i++) {
			for (int j = 0; j < llList.get(i).size(); j++) {
				CustemObject city = new CustemObject();
				city.data = llList.get(i).get(j);
				nameList3.add(city);
			}
		}
		mAdapter3 = new CustemSpinerAdapter(MyMeterHouseActivity.this);
		mAdapter3.refreshData(nameList3, 0);
		mSpinerPopWindow3 = new SpinerPopWindow(this);
		mSpinerPopWindow3.setAdatper(mAdapter3);
		mSpinerPopWindow3.setItemListener(this);
		
		
	}

	/**
	 * Finds the tab views and the pager, builds the three pages and wires every click and check
	 * listener to this activity.
	 */
	private void initView() {
		this.text1 = (TextView) this.findViewById(R.id.text1);
		this.text2 = (TextView) this.findViewById(R.id.text2);
		this.text3 = (TextView) this.findViewById(R.id.text3);

		this.view1 = (View) this.findViewById(R.id.view1);
		this.view2 = (View) this.findViewById(R.id.view2);
		this.view3 = (View) this.findViewById(R.id.view3);
		
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll1.setOnClickListener(this);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll2.setOnClickListener(this);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll3.setOnClickListener(this);
		
		backImageView=(ImageView)this.findViewById(R.id.header_leftImg);
		

		this.backImageView.setOnClickListener(this);
		
		mViewPager = (ViewPager) this.findViewById(R.id.view_page);

		LayoutInflater mInflater = LayoutInflater.from(this);
		// These locals shadow the view1..view3 fields, so from here view1 means the first page,
		// while highlightTab still uses the indicator fields set above. All three pages use the
		// same layout, but only the first page's widgets are bound below.
		View view1 = mInflater.inflate(R.layout.mymeterhouse_view1, null);
		View view2 = mInflater.inflate(R.layout.mymeterhouse_view1, null);
		View view3 = mInflater.inflate(R.layout.mymeterhouse_view1, null);

		final ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		
		//初始化商业贷款view1
		business_radioGroup1_btn1=(RadioButton)view1.findViewById(R.id.business_radioGroup1_btn1);
		business_radioGroup1_btn2=(RadioButton)view1.findViewById(R.id.business_radioGroup1_btn2);
		business_radioGroup2_btn1=(RadioButton)view1.findViewById(R.id.business_radioGroup2_btn1);
		business_radioGroup2_btn2=(RadioButton)view1.findViewById(R.id.business_radioGroup2_btn2);
		danjia_ed=(EditText)view1.findViewById(R.id.danjia_ed);//单价
		mianji_ed=(EditText)view1.findViewById(R.id.mianji_ed);//面积
		daikuan_ed=(EditText)view1.findViewById(R.id.daikuan_ed);//商业贷款总额
		jiecheng_tv=(TextView)view1.findViewById(R.id.jiecheng_tv);//所选择的商业贷款的员工接成数
		jienian_tv=(TextView)view1.findViewById(R.id.jienian_tv);//所选择的商业贷款的员工年数
		daikuanlilve_tv=(TextView)view1.findViewById(R.id.daikuanlilve_tv);//所选择的商业贷款的员工贷款利率
		bfb=(TextView)view1.findViewById(R.id.bfb);//百分比
		strat_iv=(ImageView)view1.findViewById(R.id.strat_iv);//开始计算
		jieceng_rl=(RelativeLayout)view1.findViewById(R.id.jieceng_rl);//所选择的商业贷款的员工接成数RelativeLayout
		jienian_rl=(RelativeLayout)view1.findViewById(R.id.jienian_rl);//所选择的商业贷款的员工年数RelativeLayout
		daikuanlilv=(RelativeLayout)view1.findViewById(R.id.daikuanlilv);//所选择的商业贷款的员工贷款利率RelativeLayout
		
		// The three picker rows and the start button all go to onClick, which tells them apart by
		// view id.
		jieceng_rl.setOnClickListener(this);
		jienian_rl.setOnClickListener(this);
		daikuanlilv.setOnClickListener(this);
		strat_iv.setOnClickListener(this);
		((RadioGroup)view1.findViewById(R.id.business_radioGroup1)).setOnCheckedChangeListener(this);
		((RadioGroup)view1.findViewById(R.id.business_radioGroup2)).setOnCheckedChangeListener(this);
		
		
		
		// Keeps the tab colors in step when the user swipes rather than tapping a tab.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Serves the three prebuilt views: instantiateItem adds the view for a position and
		// returns it as its key, so isViewFromObject compares by identity, and destroyItem removes
		// that same view.
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));

			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}
		};

		mViewPager.setAdapter(mPagerAdapter);

	}

	/**
	 * Highlights the tab for the selected page and records the page in currentType; a position
	 * outside 0..2 only updates currentType.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {



		@Override
		public void onPageSelected(int index) {
			switch (index) {

			case 0:
				highlightTab(0);
				break;

			case 1:
				highlightTab(1);
				break;

			case 2:
				highlightTab(2);
				break;

			default:
				break;
			}
			currentType = index;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	/**
	 * Routes a popup pick by id, which is the index field, to one picker: it shows the chosen
	 * label in that picker's text view and passes the same text to the matching setter. An id
	 * other than 0, 1 or 2 does nothing.
	 */
	private  void applyPick(int pos,int id)
	{
		switch (id) {
		case 0:
			if (pos >= 0 && pos <= nameList1.size()) {
				CustemObject value = nameList1.get(pos);
				jiecheng_tv.setText(value.toString());
				setFraction(value.toString());
			}
			break;
		case 1:	
			if (pos >= 0 && pos <= nameList2.size()) {
				CustemObject value = nameList2.get(pos);
				jienian_tv.setText(value.toString());
				setMonths(value.toString());
			}
			break;
		case 2:	
			if (pos >= 0 && pos <= nameList3.size()) {
				CustemObject value = nameList3.get(pos);
				daikuanlilve_tv.setText(value.toString());
				setRate(value.toString());
			}
			break;
		
		}
		
		
	}
	
	/**
	 * Maps a fraction label to a decimal, for example "7成" gives 0.7; unmatched text leaves jccc
	 * unchanged.
	 */
	public   void setFraction(String input) {
		  
		   if (input.equals("9成") ){ 
			   jccc= 0.9;
		   }
		   if (input.equals("8成") ){ 
			   jccc= 0.8;
		   }
		   if (input.equals("7成") ){ 
			   jccc= 0.7;
		   }
		   if (input.equals("6成") ){ 
			   jccc= 0.6;
		   }
		   if (input.equals("5成") ){ 
			   jccc= 0.5;
		   }
		   if (input.equals("4成") ){ 
			   jccc= 0.4;
		   }
		   if (input.equals("3成") ){ 
			   jccc= 0.3;
		   }
		   if (input.equals("2成") ){ 
			   jccc= 0.2;
		   }
	}
	
	
	/**
	 * Writes the rate for the chosen label into bfb as a percentage string, for example
	 * "15年5月11日基准利率" gives "5.5". showResult parses bfb with parseDouble, so only numeric
	 * strings may be written here.
	 */
	public   void setRate(String input) {
		
		   if (input.equals("15年5月11日利率上限（1.1倍）") ){ 
			   bfb.setText("6.05");
		   }
		   if (input.equals("15年5月11日利率下限（85折）") ){ 
			   bfb.setText("4.68");
		   }
		   if (input.equals("15年5月11日利率下限（7折）") ){
			   bfb.setText("3.85");
		   }
		   if (input.equals("15年5月11日基准利率") ){ 
			   bfb.setText("5.5");
		   }
		   if (input.equals("15年3月1日利率上限（1.1倍）") ){ 
			   bfb.setText("6.33");
		   }
		   if (input.equals("15年3月1日利率下限（85折）") ){
			   bfb.setText("4.89");
		   }
		   if (input.equals("15年3月1日利率下限（7折）") ){
			   bfb.setText("4.03");
		   }
		   if (input.equals("15年3月1日基准利率") ){
			   bfb.setText("5.75");
		   }
	}
	
	
	/**
	 * Each popup is as wide as its text view plus its row and drops down under the text view; the
	 * widths are read when the row is tapped, after layout has measured them.
	 */
	private void showSpinWindow() {
		mSpinerPopWindow.setWidth(jiecheng_tv.getWidth()+jieceng_rl.getWidth());
		mSpinerPopWindow.showAsDropDown(jiecheng_tv);
	}
	private void showSpinWindow2() {
		mSpinerPopWindow2.setWidth(jienian_tv.getWidth()+jienian_rl.getWidth());
		mSpinerPopWindow2.showAsDropDown(jienian_tv);
	}
	
	private void showSpinWindow3() {
		mSpinerPopWindow3.setWidth(daikuanlilve_tv.getWidth()+daikuanlilv.getWidth());
		mSpinerPopWindow3.showAsDropDown(daikuanlilve_tv);
	}
	
	
	/* 实现父类接口 */
	@Override
	public void onItemClick(int pos) {
		// The popup reports only a position, so index, set by the last picker row tapped in
		// onClick, decides which list and setter the position applies to.
		applyPick(pos,index);
	}
	
	/*
	 * 提示信息
	 */
	public void showResult(int repayType){
		  // Shows the dialog and then fills it from the current state; repayType 0 shows the
		  // equal-installment monthly payment, and any other value shows the first month of equal
		  // principal.
		  final Dialog dialog = new Dialog(this, R.style.MenuDialogStyle);
		  //设置不可以点击外部
		  dialog.setCanceledOnTouchOutside(false);
		  dialog.setContentView(R.layout.jijiaqi);
		  dialog.show();
		  Window window = dialog.getWindow();
		  // 获得窗口对象的布局参数   
		  WindowManager wm = getWindowManager();
		  Display d = wm.getDefaultDisplay();  
		  WindowManager.LayoutParams p = window.getAttributes();        
		  // For example, a display 1920 pixels high and 1080 wide gives a dialog 1152 high and 864
		  // wide.
		  p.height = (int) (d.getHeight() * 0.6);   // 高度设置为屏幕的0.6    
		  p.width = (int) (d.getWidth() * 0.8);    // 宽度设置为屏幕的0.8

		  // Applies the changed height and width to the dialog window, which is already showing.
		  dialog.onWindowAttributesChanged(p);
		 
		  TextView jijiaqi=(TextView)window.findViewById(R.id.jijiaqi);
		  TextView jijiaqi2=(TextView)window.findViewById(R.id.jijiaqi2);
		  DecimalFormat df=new DecimalFormat("0.00");
		  if(inputMode==1){
			  // Integer.parseInt needs a whole number that fits in an int; text such as "12.5"
			  // throws NumberFormatException, and nothing here catches it.
			  double zonge=Integer.parseInt(daikuan_ed.getText().toString());
			  Double dou1,dou2,dou3,dou4;
			  // bfb holds an annual percentage, so dividing by 1200 gives the monthly rate; "5.5"
			  // gives about 0.004583.
			  Double ssDouble=Double.parseDouble(bfb.getText().toString());
			  //等额本息：每月还款=贷款本金X月利率X(1+月利率)^月数/((1+月利率)^月数-1)，月利率=年利率/12。
			  dou1=zonge*ssDouble/1200*Math.pow(1+ssDouble/1200,mouth);
			  // When mouth is 0, pow returns 1 and dou2 is 0, so the division below yields an
			  // infinite or NaN value instead of throwing.
			  dou2=Math.pow(1+ssDouble/1200,mouth)-1;
			  //1、首月月供=贷款本金/还款月数+剩余贷款本金X月利率。
			  dou3=((zonge/mouth)+(zonge+0)*ssDouble/1200);
			  // dou4 equals the zonge*ssDouble/1200 term of dou3, because the principal share
			  // zonge/mouth is subtracted back out.
			  dou4=dou3-((zonge/mouth));//首月的利息
 			  //等额本息
			  if(repayType==0){
				  //每期的利息加本金。
				  jijiaqi.setText("每月还款："+df.format(dou1/dou2)+"元");
				  // The second line is used only for equal principal, so it is hidden here and
				  // shown again in the other branch.
				  jijiaqi2.setVisibility(View.GONE);
			  }
			  else{
				  jijiaqi2.setVisibility(View.VISIBLE);
				  jijiaqi.setText("首月还款额为："+df.format(dou3)+"元");
				  jijiaqi2.setText("首月贷款利息："+df.format(dou4)+"元");
				  
			 
			  }
		  }
		  else{
			  Double dou1,dou2,dou3,dou4;
			  double zonge=0;
			  // For example, 20000 × 0.7 × 90 gives 1260000. Both fields go through
			  // Integer.parseInt, so both must hold whole numbers.
			  zonge=(Integer.parseInt(danjia_ed.getText().toString())*jccc)*(Integer.parseInt(mianji_ed.getText().toString()));
			 
			  // From here the formulas are the same as in the inputMode 1 branch, applied to this
			  // principal.
			  Double ssDouble=Double.parseDouble(bfb.getText().toString());
			  //等额本息：每月还款=贷款本金X月利率X(1+月利率)^月数/((1+月利率)^月数-1)，月利率=年利率/12。
			  dou1=zonge*ssDouble/1200*Math.pow(1+ssDouble/1200,mouth);
			  dou2=Math.pow(1+ssDouble/1200,mouth)-1;
			  //1、首月月供=贷款本金/还款月数+剩余贷款本金X月利率。
			  dou3=((zonge/mouth)+(zonge-0)*ssDouble/1200);
			  dou4=dou3-((zonge/mouth));//首月的利息
 			  //等额本息
			  if(repayType==0){
				  //每期的利息加本金。
				  jijiaqi.setText("每月还款："+df.format(dou1/dou2)+"元");
				  jijiaqi2.setVisibility(View.GONE);
			  }
			  else{
				  jijiaqi2.setVisibility(View.VISIBLE);
				  jijiaqi.setText("首月还款额为："+df.format(dou3)+"元");
				  jijiaqi2.setText("首月贷款利息："+df.format(dou4)+"元");
				  
			 
			  }
	 
		  }
		  
		// Tapping this row dismisses the dialog, since touches outside it were turned off above.
		LinearLayout closeRow = (LinearLayout)window.findViewById(R.id.truell);
		closeRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
	 
		});
	}

	/**
	 * Turns the chosen tab's text orange and shows its indicator bar, while graying and hiding the
	 * other two; any other value changes nothing.
	 */
	public void highlightTab(int tab) { // 通过设置颜色达到不同界面的提示

		switch (tab) {

		case 0:
			text1.setTextColor(Color.parseColor("#Fe7200"));
			view1.setVisibility(View.VISIBLE);
			text2.setTextColor(Color.parseColor("#6A6A6A"));
			view2.setVisibility(View.INVISIBLE);
			text3.setTextColor(Color.parseColor("#6A6A6A"));
			view3.setVisibility(View.INVISIBLE);
			break;

		case 1:
			text1.setTextColor(Color.parseColor("#6A6A6A"));
			view1.setVisibility(View.INVISIBLE);
			text2.setTextColor(Color.parseColor("#Fe7200"));
			view2.setVisibility(View.VISIBLE);
			text3.setTextColor(Color.parseColor("#6A6A6A"));
			view3.setVisibility(View.INVISIBLE);
			break;

		case 2:
			text1.setTextColor(Color.parseColor("#6A6A6A"));
			view1.setVisibility(View.INVISIBLE);
			text2.setTextColor(Color.parseColor("#6A6A6A"));
			view2.setVisibility(View.INVISIBLE);
			text3.setTextColor(Color.parseColor("#Fe7200"));
			view3.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both flags are recomputed from the buttons on each change in either group, so it does
		// not matter which group fired.
		inputMode = business_radioGroup1_btn2.isChecked() ? 1 : 0;//按贷款总额
		dengeIn = business_radioGroup2_btn2.isChecked() ? 1 : 0;//等额本金

	}
	@Override
	
	public void onClick(View v) {
		switch (v.getId()) {
		// Each check returns early with a toast. showResult therefore runs only when every
		// field for the current mode is non-empty. An inputMode value other than 0 or 1 does
		// nothing.
		case R.id.strat_iv://开始计算
			if(inputMode==1){
				
				// Only the loan total is trimmed before its empty check; in the other checks,
				// spaces count as content.
				if(daikuan_ed.getText().toString().trim().length()==0){
					Toast.makeText(MyMeterHouseActivity.this, "请填写贷款总额", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(jienian_tv.getText().toString().length()==0){
					Toast.makeText(MyMeterHouseActivity.this, "请选择揭年数", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(daikuanlilve_tv.getText().toString().length()==0){
					Toast.makeText(MyMeterHouseActivity.this, "请选择贷款利率", Toast.LENGTH_SHORT).show();
					return;
				}
				
				showResult(dengeIn);
		
			}else{
				if(inputMode==0){
					if(danjia_ed.getText().toString().length()==0){
						Toast.makeText(MyMeterHouseActivity.this, "请输入单价", Toast.LENGTH_SHORT).show();
						return;
					}
					if(mianji_ed.getText().toString().length()==0){
						Toast.makeText(MyMeterHouseActivity.this, "请输入面积", Toast.LENGTH_SHORT).show();
						return;
					}
					if(jiecheng_tv.getText().toString().length()==0){
						Toast.makeText(MyMeterHouseActivity.this, "请选择揭成数", Toast.LENGTH_SHORT).show();
						return;
					}
					if(jienian_tv.getText().toString().length()==0){
						Toast.makeText(MyMeterHouseActivity.this, "请选择揭年数", Toast.LENGTH_SHORT).show();
						return;
					}
					
					if(daikuanlilve_tv.getText().toString().length()==0){
						Toast.makeText(MyMeterHouseActivity.this, "请选择贷款利率", Toast.LENGTH_SHORT).show();
						return;
					}
					showResult(dengeIn);
					
					}
				
			}
			break;
		// The back arrow closes this screen.
		case R.id.header_leftImg:
			finish();
			break;
			
		case R.id.jieceng_rl:
			showSpinWindow();
			// index is set right after the popup opens. The selection only comes back later
			// through onItemClick, so applyPick already sees the right picker.
			index=0;
		break;
		
		case R.id.jienian_rl:
			showSpinWindow2();
			index=1;
		break;
		
		case R.id.daikuanlilv:
			showSpinWindow3();
			index=2;
		break;
		// Tapping a tab highlights it at once and moves the pager; if the page changes, the page
		// listener then highlights the same tab again.
		case R.id.ll1:
			highlightTab(0);
			mViewPager.setCurrentItem(0);
			break;

		case R.id.ll2:
			highlightTab(1);
			mViewPager.setCurrentItem(1);
			break;

		case R.id.ll3:
			highlightTab(2);
			mViewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}
}
