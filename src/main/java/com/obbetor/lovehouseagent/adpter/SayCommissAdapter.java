/*
 * Binds SayCommiss entries to saycommiss_item rows that show only each entry's realName. The row's
 * single TextView is found once on inflation, kept in a GridItemView tag and refilled from the
 * list on every getView call.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.SayCommiss;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/***
 * 
 * 
 *经纪人，代理经纪公司列表
 * 
 */
public class SayCommissAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<SayCommiss> list = null;

	private Activity activity = null;

	private FinalBitmap fb;

	public SayCommissAdapter(Activity activity, List<SayCommiss> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);

	}

	@Override
	public int getCount() {
		// Counts the constructor's list directly, so it must be non-null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		GridItemView gridItemView = null;
		if (convertView == null) {

			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.saycommiss_item, null);
			gridItemView.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// Set on every call so a recycled row never keeps a previous entry's name.
		gridItemView.name.setText(list.get(position).realName);

		return convertView;
	}

	class GridItemView {
		public TextView name;

	}

}
