/*
 * Shows MyXinYong rating records in myxinyong_item rows: realName, createTime, the comment, a name
 * field and a rating label. Each row's views are looked up once and kept in a GridItemView tag.
 * Every getView then copies the item's fields in and picks the label's text and colour from the
 * item's type code.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.MyXinYong;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 我的信用评价列表
 * 
 * 
 */
public class MyXinYongAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<MyXinYong> list = null;

	private Activity activity = null;

	private FinalBitmap fb;

	public MyXinYongAdapter(Activity activity, List<MyXinYong> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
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
			// Inflated only for a fresh row; recycled rows reuse both the view and its holder.
			convertView = mInflater.inflate(R.layout.myxinyong_item, null);

			gridItemView.name = (TextView) convertView.findViewById(R.id.name1);// 经纪人
			gridItemView.time = (TextView) convertView.findViewById(R.id.time);// 时间
			gridItemView.pjia = (TextView) convertView.findViewById(R.id.pjia);// 中 差
																				// 好
			gridItemView.neiromng = (TextView) convertView
					.findViewById(R.id.neiromng);// 评论内容
			gridItemView.name2 = (TextView) convertView.findViewById(R.id.name2);// 楼盘名字

			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// All text views are refilled on each call so that a recycled row shows none of its
		// previous item's data.
		gridItemView.name.setText(list.get(position).realName);
		gridItemView.time.setText(list.get(position).createTime);
		gridItemView.neiromng.setText(list.get(position).comment);
		gridItemView.name2.setText(list.get(position).name);
		// type must be non-null, since equals is called on it. "0" shows 好评 in red, "1" shows 中评
		// in orange, and "2" shows 差评 in dark grey. Any other code sets neither text nor colour,
		// so the label keeps what the layout or the recycled row last had.
		if (list.get(position).type.equals("0")) {
			gridItemView.pjia.setTextColor(Color.parseColor("#c30102"));
			gridItemView.pjia.setText("好评");
		} else if (list.get(position).type.equals("1")) {
			gridItemView.pjia.setTextColor(Color.parseColor("#fe7100"));
			gridItemView.pjia.setText("中评");
		} else if (list.get(position).type.equals("2")) {
			gridItemView.pjia.setTextColor(Color.parseColor("#353535"));
			gridItemView.pjia.setText("差评");
		}

		return convertView;
	}

	class GridItemView {

		public TextView name, name2;// 经纪人
		public TextView time;// 时间
		public TextView pjia;// 中 差 好
		public TextView neiromng;// 评论内容

	}

}
