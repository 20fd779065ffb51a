/*
 * Shows a list of Customer entries as baobei_customer_item rows, each carrying the same fixed
 * new-customer notice and a selection marker. The marker is drawn pressed only for the row whose
 * position equals the shared ApplicationContext.indexmys, and only after setFlag(true); in every
 * other case a row shows the normal drawable.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.Customer;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class BaobeiCustomerAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<Customer> list = null;
	private Activity activity = null;
	CheckBox radio = null;
	private FinalBitmap fb;
	private Boolean flag = false;
	private int index = 0;
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();

	public BaobeiCustomerAdapter(Activity activity,
			List<Customer> list, int index) {
		this.list = list;
		this.index = index;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);
	}

	/**
	 * Only stores the flag; rows already on screen keep their marker until the list is redrawn,
	 * for example after notifyDataSetChanged.
	 */
	public void setFlag(Boolean flag) {
		this.flag = flag;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.baobei_customer_item, null);
			gridItemView.name = (TextView) convertView.findViewById(R.id.name);
			gridItemView.phone = (TextView) convertView.findViewById(R.id.phone);
			gridItemView.radio_btn = (ImageView) convertView.findViewById(R.id.radio_btn);
			gridItemView.pro_tv = (TextView) convertView.findViewById(R.id.pro_tv);
			gridItemView.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// Visibility and background are set on every bind because a recycled row would otherwise
		// keep another position's marker.
		gridItemView.radio_btn.setVisibility(View.VISIBLE);
		if (flag) {
			// Example: with flag true and indexmys 2, row 2 gets baobei_pressed and every other
			// row gets baobei_normal.
			if (ApplicationContext.indexmys == position) {
				gridItemView.radio_btn.setBackgroundResource(R.drawable.baobei_pressed);
			} else {
				gridItemView.radio_btn.setBackgroundResource(R.drawable.baobei_normal);
			}
		} else {
			gridItemView.radio_btn.setBackgroundResource(R.drawable.baobei_normal);
		}
		// The text is a constant notice, not read from the Customer at this position, so all rows
		// read alike.
		gridItemView.name.setText("您有1个新客户啦，快来抢单吧");

		return convertView;
	}
	
	class GridItemView{
		public TextView name;
		public TextView phone;
		public ImageView radio_btn;
		public TextView pro_tv;
		public TextView address;
	}

}
