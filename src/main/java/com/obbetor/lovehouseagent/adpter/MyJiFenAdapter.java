/*
 * Shows MyJiFen records as rows of description, points and creation time from myjifen_item, with a
 * holder in each row's tag so recycled rows skip the view lookups.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.MyJiFen;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyJiFenAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Held by reference; the list view reads it through getCount and getItem on each layout pass.
	 */
	List<MyJiFen> list = null;
	private Activity activity = null;
	private FinalBitmap fb;

	public MyJiFenAdapter(Activity activity, List<MyJiFen> list) {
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
		// A row is inflated only when no recycled row is offered; otherwise the cached holder from
		// the tag is used.
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.myjifen_item, null);
			gridItemView.content = (TextView) convertView.findViewById(R.id.content);
			gridItemView.count = (TextView) convertView.findViewById(R.id.count);
			gridItemView.time = (TextView) convertView.findViewById(R.id.time);
			
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		
		gridItemView.content.setText(list.get(position).comment);
		gridItemView.count.setText(list.get(position).points);
		// createTime is shown through its toString(), so the displayed format is whatever that
		// type produces, and a null createTime throws here.
		gridItemView.time.setText(list.get(position).createTime.toString());
		return convertView;
	}

	class GridItemView {
		public TextView content;
		public TextView count;
		public TextView time;
	}
	

}
