/*
 * Lists Customer entries as customer_item rows showing the customer's username and project name,
 * with a selection marker driven by the shared ApplicationContext.indexmys. Rows reuse their
 * GridItemView holder through the view tag. The marker is pressed only after setFlag(true), and
 * only on the row whose position equals indexmys.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.Customer;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CustomerAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<Customer> list = null;
	private Activity activity = null;
	RadioButton radio = null;
	private FinalBitmap fb;
	private Boolean flag = false;
	private int index = 0;
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();

	public CustomerAdapter(Activity activity,
			List<Customer> list, int index) {
		this.list = list;
		this.index = index;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);
	}

	/**
	 * Stores the flag only; the caller must redraw the list for the markers to change.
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
			convertView = mInflater.inflate(R.layout.customer_item, null);
			gridItemView.name = (TextView) convertView.findViewById(R.id.name);
			gridItemView.phone = (TextView) convertView.findViewById(R.id.phone);
			gridItemView.radio_btn = (ImageView) convertView.findViewById(R.id.radio_btn);
			gridItemView.pro_tv = (TextView) convertView.findViewById(R.id.pro_tv);
			gridItemView.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// Background is set on every bind so a recycled row drops a pressed marker; with flag true
		// and indexmys 0, only the first row shows xz_press.
		if (flag) {
			if (ApplicationContext.indexmys == position) {
				gridItemView.radio_btn.setBackgroundResource(R.drawable.xz_press);
			} else {
				gridItemView.radio_btn.setBackgroundResource(R.drawable.xz_normal);
			}
		} else {
			gridItemView.radio_btn.setBackgroundResource(R.drawable.xz_normal);
		}
		// The 客户： prefix is added to the username; a null username shows as the text null through
		// string concatenation.
		gridItemView.name.setText("客户：" + list.get(position).username);
		gridItemView.pro_tv.setText(list.get(position).projectName);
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
