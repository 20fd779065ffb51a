/*
 * Shows each JiFenRule as a row of its name and its points value, inflating jifenrule_item once
 * per new row and caching the two text views in a holder stored in the row's tag.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.JiFenRule;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class JiFenRuleAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Held by reference; getCount and getView read it directly on each call.
	 */
	List<JiFenRule> list = null;
	private Activity activity = null;
	private FinalBitmap fb;

	public JiFenRuleAdapter(Activity activity, List<JiFenRule> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		// Recycled rows reuse the cached holder, and both texts are overwritten below on every
		// bind.
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.jifenrule_item, null);
			gridItemView.name = (TextView) convertView.findViewById(R.id.name);
			gridItemView.jifen = (TextView) convertView.findViewById(R.id.jifen);
			
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		
		gridItemView.name.setText(list.get(position).name);
		// num goes to setText as it stands, with no added unit or formatting.
		gridItemView.jifen.setText(list.get(position).num);
		return convertView;
	}

	class GridItemView {
		public TextView name;
		public TextView jifen;
	}
	

}
