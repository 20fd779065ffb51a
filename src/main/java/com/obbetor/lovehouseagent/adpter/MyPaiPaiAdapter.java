/*
 * Binds MyGroupList items to item_jingpai_buying rows, showing the first picture from each item's
 * comma-separated imgUrl plus houseName, address and prize. Rows are inflated once and their four
 * views kept in a GridItemView tag. Each getView call then refills those views from the item at
 * that position, and FinalBitmap loads the picture into the ImageView.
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
import com.obbetor.lovehouseagent.bean.MyGroupList;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 我拍，我的下单成功
 * 
 * 
 */
public class MyPaiPaiAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<MyGroupList> list = null;

	private Activity activity = null;
	/**
	 * Holds the split URLs of whichever row was bound last. It is overwritten on each getView
	 * call, and only its first element is used.
	 */
	private String[] imageUrls = new String[0];

	private FinalBitmap fb;

	public MyPaiPaiAdapter(Activity activity, List<MyGroupList> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		// One FinalBitmap per adapter, created from the activity, serves the image loads of all
		// rows.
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
			convertView = mInflater.inflate(R.layout.item_jingpai_buying, null);

			gridItemView.image = (ImageView) convertView
					.findViewById(R.id.zhongchou_img);
			gridItemView.name = (TextView) convertView
					.findViewById(R.id.zhongchou_title);
			gridItemView.address = (TextView) convertView
					.findViewById(R.id.zhongchou_address);
			gridItemView.price = (TextView) convertView
					.findViewById(R.id.zhongchou_price);

			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// imgUrl must be non-null. Only the first entry is shown, so "a.jpg,b.jpg" gives "a.jpg",
		// and a value without a comma is used whole.
		imageUrls = list.get(position).imgUrl.split(",");
		fb.display(gridItemView.image, imageUrls[0]);
		gridItemView.name.setText(list.get(position).houseName);
		gridItemView.address.setText(list.get(position).address);
		// The price text is prize followed by a fixed suffix string.
		gridItemView.price.setText(list.get(position).prize + "\u052a/\u01bd");

		return convertView;
	}

	class GridItemView {
		public ImageView image;// 楼盘图片
		public TextView name;// 楼盘名字
		public TextView address;// 地址
		public TextView price;// 拼团底价

	}

}
