/*
 * Fills garrisonhouse_item rows with a GarrisonHouse item's first image, name, address, price and
 * creation time. One FinalBitmap, created with the adapter, loads every row's image, and a holder
 * cached in each row's tag avoids repeated view lookups.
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
import com.obbetor.lovehouseagent.bean.GarrisonHouse;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 驻守房Adapter
 * 
 */

public class GarrisonHouseAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<GarrisonHouse> list = null;
	private Activity activity = null;
	private String[] imageUrls = new String[] {};
	private FinalBitmap fb;

	public GarrisonHouseAdapter(Activity activity, List<GarrisonHouse> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		// Shared by all rows, so image loading uses one FinalBitmap instance for the adapter's
		// lifetime.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.garrisonhouse_item, null);
			gridItemView.headImg = (ImageView) convertView
					.findViewById(R.id.selling_img);
			gridItemView.title = (TextView) convertView
					.findViewById(R.id.title);
			gridItemView.address = (TextView) convertView
					.findViewById(R.id.address);
			gridItemView.price = (TextView) convertView
					.findViewById(R.id.price);
			gridItemView.fanyong = (TextView) convertView
					.findViewById(R.id.fanyong);
			
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// imgUrl is a comma-separated list and only its first entry is shown, e.g. "x.jpg,y.jpg"
		// loads "x.jpg".
		fb.display(gridItemView.headImg, list.get(position).imgUrl.split(",")[0]);
		gridItemView.title.setText(list.get(position).prName);
		gridItemView.address.setText(list.get(position).address);
		// The price gets the yuan-per-unit suffix, e.g. prize 80 shows "80元/套".
		gridItemView.price.setText(list.get(position).prize + "元/套");
		// createTime is appended unformatted after a fixed label prefix.
		gridItemView.fanyong.setText("驻守时间："+ list.get(position).createTime);
		return convertView;
	}

	/**
	 * Cached in the row's tag and overwritten on each bind.
	 */
	class GridItemView {
		public ImageView headImg;
		public TextView title;
		public TextView address;
		public TextView price;
		public TextView fanyong;
	}

}
