/*
 * Shows the 资讯 screen as a nine-page ViewPager, one page per news category, with three header tabs
 * that jump to pages 0, 7 and 8 and also follow the pager as it moves. onCreate builds the pages,
 * registers the receiver and then sends one HttpNetWork request per category. Each reply comes
 * back as a broadcast whose int code picks which entry of the parallel names, adapters and codes
 * arrays to refresh. The lists themselves are static collections in ApplicationContext that the
 * adapters were built on, so a reply only needs notifyDataSetChanged. Tapping an item opens
 * DichanZixunActivity with that item's fields.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.EsTrandsAdapter;
import com.obbetor.lovehouseagent.adpter.EstateAdapter;
import com.obbetor.lovehouseagent.adpter.EstateLoveAdapter;
import com.obbetor.lovehouseagent.bean.AdvList;
import com.obbetor.lovehouseagent.bean.NewList;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.util.ArrayList;

/**
 * 资讯 tab: one pager page per news category (information_item: its name in catalog, its list in
 * information_list). The three tabs open 地产资讯 (the six property sectors follow it), 楼盘动态 and
 * 爱团宝典. Each list arrives as a broadcast on the shared action; 19, 20 and 5171 answer a praise or
 * a comment made in the 楼盘动态 list.
 */
public class InformationActivity extends FindBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView tab_1, tab_2, tab_3;
	private View cursor1, cursor2, cursor3;
	private ViewPager vPager = null;
	private MyReceiver myReceiver = null;

	// 分类名称、其列表的适配器和加载完成的广播，按页序
	private String[] names = { "地产资讯", "城市综合体", "文旅地产", "专业市场", "电商产业园", "写字楼", "海外地产", "楼盘动态", "爱团宝典" };
	/**
	 * Built in initView; index i holds the list shown on page i, so it must stay in the same order
	 * as names and codes.
	 */
	private BaseAdapter[] adapters;
	/**
	 * Broadcast code meaning category i's list is loaded; onReceive refreshes adapters[i] when it
	 * sees codes[i].
	 */
	private int[] codes = { ApplicationContext.DICHANZIXUN, ApplicationContext.CITYGTT, ApplicationContext.WENHUA,
			ApplicationContext.ZHUANYE, ApplicationContext.DIANSHANG, ApplicationContext.XieZI, ApplicationContext.HAIWAI,
			ApplicationContext.LOUPANDT, ApplicationContext.LoveBaoDian };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infomation_activity);

		// Views and adapters must exist before the receiver is registered, because onReceive calls
		// notifyDataSetChanged on the adapters.
		initView();
		initReceiver();
		// One request per category, in page order; replies may arrive in any order, since each is
		// matched by its own code.
		HttpNetWork.getNewsListDC(this);
		HttpNetWork.getCityZH(this);
		HttpNetWork.getWenhua(this);
		HttpNetWork.getZhuanYe(this);
		HttpNetWork.getDianshang(this);
		HttpNetWork.getXiez(this);
		HttpNetWork.getHai(this);
		HttpNetWork.getLouPanDongTai(this);
		HttpNetWork.getLove(this);
	}

	private void initView() {
		tab_1 = (TextView) findViewById(R.id.tab_1);
		tab_1.setOnClickListener(this);
		tab_2 = (TextView) findViewById(R.id.tab_2);
		tab_2.setOnClickListener(this);
		tab_3 = (TextView) findViewById(R.id.tab_3);
		tab_3.setOnClickListener(this);
		cursor1 = findViewById(R.id.cursor1);
		cursor2 = findViewById(R.id.cursor2);
		cursor3 = findViewById(R.id.cursor3);
		vPager = (ViewPager) findViewById(R.id.vPager);

		// Each adapter wraps a static list in ApplicationContext; pages 0 and 7 get their own
		// adapter types and every other page uses EstateLoveAdapter.
		adapters = new BaseAdapter[] { new EstateAdapter(this, ApplicationContext.newLists),
				new EstateLoveAdapter(this, ApplicationContext.citylList),
				new EstateLoveAdapter(this, ApplicationContext.wenList),
				new EstateLoveAdapter(this, ApplicationContext.zhuanyeList),
				new EstateLoveAdapter(this, ApplicationContext.dianshangList),
				new EstateLoveAdapter(this, ApplicationContext.xieziList),
				new EstateLoveAdapter(this, ApplicationContext.haiwaiList),
				new EsTrandsAdapter(this, ApplicationContext.loupandongtaiList),
				new EstateLoveAdapter(this, ApplicationContext.loveList) };

		LayoutInflater inflater = LayoutInflater.from(this);
		final ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < names.length; i++) {
			// Inflated without a parent because the PagerAdapter below adds each view to the pager
			// itself.
			View view = inflater.inflate(R.layout.information_item, null);
			((TextView) view.findViewById(R.id.catalog)).setText(names[i]);
			ListView listView = (ListView) view.findViewById(R.id.information_list);
			listView.setAdapter(adapters[i]);
			// All nine lists share the activity as listener; onItemClick tells them apart by the
			// pager's current page.
			listView.setOnItemClickListener(this);
			views.add(view);
		}

		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Maps a page to its header tab: page 8 lights tab index 2, page 7 lights index 1,
				// and pages 0 to 6 light index 0, so swiping through the property sectors keeps
				// 地产资讯 lit.
				highlightTab(index == 8 ? 2 : index == 7 ? 1 : 0);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The nine page views are created once and kept in views; the pager only attaches and
		// detaches them, so each list keeps the same ListView and adapter across swipes.
		vPager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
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
		});
		// The pager opens on page 0 without reporting it through onPageSelected, so the first tab
		// is lit here by hand.
		highlightTab(0);
	}

	// 选中的标签变色，其下显示游标
	private void highlightTab(int index) {
		TextView[] tabs = { tab_1, tab_2, tab_3 };
		View[] cursors = { cursor1, cursor2, cursor3 };
		for (int i = 0; i < tabs.length; i++) {
			// Exactly one tab is orange with a visible cursor; the others turn grey and their
			// cursors become INVISIBLE, which still keeps their layout space.
			tabs[i].setTextColor(Color.parseColor(i == index ? "#Fe7200" : "#6A6A6A"));
			cursors[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_1:
			// Each tab jumps to the first page of its group, 0, 7 or 8, which is the reverse of
			// the mapping in onPageSelected.
			vPager.setCurrentItem(0);
			break;
		case R.id.tab_2:
			vPager.setCurrentItem(7);
			break;
		case R.id.tab_3:
			vPager.setCurrentItem(8);
			break;
		default:
			break;
		}
	}

	// 点击资讯，打开详情，标题为其分类
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DichanZixunActivity.class);
		// The title comes from the current page, so this relies on the tapped list being the one
		// on screen.
		intent.putExtra("title", names[vPager.getCurrentItem()]);
		// Items are either NewList or AdvList; anything that is not a NewList is cast to AdvList.
		if (item instanceof NewList) {
			intent.putExtra("name", ((NewList) item).name);
			intent.putExtra("imgUrl", ((NewList) item).imgUrl);
			intent.putExtra("content", ((NewList) item).content);
		} else {
			intent.putExtra("name", ((AdvList) item).name);
			intent.putExtra("imgUrl", ((AdvList) item).imgUrl);
			intent.putExtra("content", ((AdvList) item).content);
		}
		startActivity(intent);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseagent");
		// Only senders holding BROADCAST_PERMISSION reach this receiver; it stays registered until
		// onDestroy.
		registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads 0 when the extra is absent.
			int flag = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
			// 某分类已加载
			for (int i = 0; i < codes.length; i++) {
				if (flag == codes[i]) {
					adapters[i].notifyDataSetChanged();
				}
			}
			switch (flag) {
			// 点赞
			case ApplicationContext.LOVEDIAN:
				// loveString holds the praise reply: "ok" means success, and any other value is
				// shown as the error text.
				if ("ok".equals(ApplicationContext.loveString)) {
					ToastUtils.showMessage(InformationActivity.this, "点赞成功");
					// Reloads 楼盘动态; its LOUPANDT broadcast then refreshes adapters[7] through the
					// loop above.
					HttpNetWork.getLouPanDongTai(InformationActivity.this);
				} else {
					ToastUtils.showMessage(InformationActivity.this, ApplicationContext.loveString);
				}
				break;
			// 评论
			case ApplicationContext.PINGLUN:
				ToastUtils.showMessage(InformationActivity.this, "评论成功");
				// Same reload as after a praise, so the new comment shows in the 楼盘动态 list.
				HttpNetWork.getLouPanDongTai(InformationActivity.this);
				break;
			case ApplicationContext.NOTPINGLUN:
				ToastUtils.showMessage(InformationActivity.this, "评论失败");
				break;
			default:
				break;
			}
		}
	}
}
