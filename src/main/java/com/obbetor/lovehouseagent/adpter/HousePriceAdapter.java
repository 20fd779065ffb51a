/*
 * Lists HousePrice rows with city, monthly price and change, and marks at most one row with a red
 * check image. The marked row is the one whose position equals ApplicationContext.indexmys, and
 * only while setFlag has turned marking on. setFlag changes nothing on screen until the rows are
 * bound again.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.HousePrice;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 房价Adapter
 * 
 */

public class HousePriceAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<HousePrice> list = null;
	private Activity activity = null;
	/**
	 * Boxed flag that getView unboxes, so it must never be set to null.
	 */
	private Boolean flag = false;
	private FinalBitmap fb;

	public HousePriceAdapter(Activity activity, List<HousePrice> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Takes effect on the next getView calls; rows already drawn keep their image until rebound.
	 */
	public void setFlag(Boolean flag) {
		this.flag = flag;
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
			convertView = mInflater.inflate(R.layout.house_price, null);
			gridItemView.cityname = (TextView) convertView
					.findViewById(R.id.cityname);
			gridItemView.cityprice = (TextView) convertView
					.findViewById(R.id.cityprice);
			gridItemView.cityprcent = (TextView) convertView
					.findViewById(R.id.cityprcent);
			gridItemView.iv_check = (ImageView) convertView
					.findViewById(R.id.iv_check);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// Both branches set the background because a recycled row may still carry the red check,
		// e.g. with flag true and indexmys 3 only position 3 shows ckeck_red_img and every other
		// row checkbox_false.
		if (flag && ApplicationContext.indexmys == position) {
			gridItemView.iv_check
					.setBackgroundResource(R.drawable.ckeck_red_img);
		} else {
			gridItemView.iv_check
					.setBackgroundResource(R.drawable.checkbox_false);
		}
		gridItemView.cityname.setText(list.get(position).hous_city);
		gridItemView.cityprice.setText(list.get(position).hous_montprice);
		gridItemView.cityprcent.setText(list.get(position).hous_zhang);
		return convertView;
	}

	class GridItemView {
		public TextView cityname;
		public TextView cityprice;
		public TextView cityprcent;
		public ImageView iv_check;
	}
}
