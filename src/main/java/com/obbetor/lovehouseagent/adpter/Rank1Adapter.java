/*
 * Renders a ranked list of RankList entries in chart_listview_item rows, marking the first row
 * with the guanjun image instead of a number. The type passed to the constructor is fixed for the
 * adapter's life and only selects the suffix shown after each count. getView reuses a GridItemView
 * holder kept as the row's tag. On every bind it sets the rank visibility, suffix, avatar,
 * zongshu, mendian and realName from the item at that position.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.RankList;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/***
 * 
 * 
 * 团队排行
 * 
 */
public class Rank1Adapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<RankList> list = null;

	private Activity activity = null;
	/**
	 * Selects the content suffix: 0 and 2 give " 组报备", while 1 and 3 give " 组带看".
	 */
	private int type = 0;
	private FinalBitmap fb;

	public Rank1Adapter(Activity activity, List<RankList> list, int type) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.type = type;
		fb = FinalBitmap.create(activity);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		GridItemView gridItemView = null;
		if (convertView == null) {

			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.chart_listview_item, null);

			gridItemView.headimg = (ImageView) convertView
					.findViewById(R.id.chart_list_head_img);
			gridItemView.name = (TextView) convertView
					.findViewById(R.id.chart_list_name_text);
			gridItemView.address = (TextView) convertView
					.findViewById(R.id.chart_list_adress_text);
			gridItemView.sell = (TextView) convertView
					.findViewById(R.id.chart_sell_num_text);
			gridItemView.biaoti = (TextView) convertView
					.findViewById(R.id.chart_list_num_text);
			gridItemView.guanjun = (ImageView) convertView
					.findViewById(R.id.guanjun);
			gridItemView.content = (TextView) convertView
					.findViewById(R.id.content);

			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// Both visibilities are set in each branch because rows are recycled. Position 0 hides the
		// number and shows guanjun; position 4 shows "5", since the rank is position plus one.
		if (position == 0) {
			gridItemView.guanjun.setVisibility(View.VISIBLE);
			gridItemView.biaoti.setVisibility(View.GONE);
		} else {
			gridItemView.guanjun.setVisibility(View.GONE);
			gridItemView.biaoti.setVisibility(View.VISIBLE);
			gridItemView.biaoti.setText((position + 1) + "");
		}
		// Any type outside 0 to 3 leaves content as the layout or the recycled row left it.
		if (type == 0) {
			gridItemView.content.setText(" 组报备");
		} else if (type == 1) {
			gridItemView.content.setText(" 组带看");
		} else if (type == 2) {
			gridItemView.content.setText(" 组报备");
		} else if (type == 3) {
			gridItemView.content.setText(" 组带看");
		}
		// img must be non-null, and only the text before its first comma is loaded as the avatar
		// URL.
		fb.display(gridItemView.headimg, list.get(position).img.split(",")[0]);
		gridItemView.sell.setText(list.get(position).zongshu);
		gridItemView.address.setText(list.get(position).mendian);
		gridItemView.name.setText(list.get(position).realName);
		return convertView;
	}

	class GridItemView {
		public ImageView headimg;// 头像
		public TextView name, biaoti, content;// 名字
		public TextView address;// 地址
		public ImageView guanjun;// 冠军
		public TextView sell;// 数量

	}

}
