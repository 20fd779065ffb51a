/*
 * Adapts a list of strings to a list view, one inflated row per string, with the string set as the
 * row's text.
 */
package com.obbetor.lovehouseagent.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;

import java.util.List;

/**
 * 筛选弹窗的列表: one row of text per entry.
 */
public class CustomeListAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<String> list = null;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show once the adapter is
	 * notified.
	 */
	public CustomeListAdapter(Context context, List<String> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so an id stays tied to an entry only while the list
		// keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered. The text is set either way,
		// because a reused row still shows its old entry.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.coustom_list_popwindow_listview, null);
		}
		((TextView) convertView.findViewById(R.id.tv_foods_list_pop)).setText(list.get(position));
		return convertView;
	}
}
