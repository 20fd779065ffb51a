/*
 * Binds a list of MyMessages to rows of the mymessages_activity layout, showing each item's title,
 * creation time and content. getView inflates a row only when no recycled view is offered. It
 * keeps the row's three TextViews in a GridItemView holder stored as the view's tag, then refills
 * them from the list on every call. getCount and getItem read that same list, so it must be
 * non-null.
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
import com.obbetor.lovehouseagent.bean.MyMessages;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 消息Adapter
 * 
 * 
 */
public class MyMessagesAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<MyMessages> list = null;

	private Activity activity = null;

	private FinalBitmap fb;

	public MyMessagesAdapter(Activity activity, List<MyMessages> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);

	}

	@Override
	public int getCount() {
		// Reads the list passed to the constructor directly, so items added to or removed from
		// that list change the count the view sees.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		GridItemView gridItemView = null;
		if (convertView == null) {

			gridItemView = new GridItemView();
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied.
			convertView = mInflater.inflate(R.layout.mymessages_activity, null);

			gridItemView.title = (TextView) convertView
					.findViewById(R.id.title);
			gridItemView.time = (TextView) convertView.findViewById(R.id.time);
			gridItemView.content = (TextView) convertView
					.findViewById(R.id.content);

			convertView.setTag(gridItemView);
		} else {
			// A recycled row already carries the holder from its first inflation, so the
			// findViewById lookups are not repeated.
			gridItemView = (GridItemView) convertView.getTag();
		}
		// Text and title colour are set on every bind because a recycled row would otherwise keep
		// the previous item's values. A null status counts as not "0" and gets the darker colour.
		gridItemView.title.setText(list.get(position).title);
		gridItemView.time.setText(list.get(position).createTime);
		gridItemView.content.setText(list.get(position).content);
		// a marked message's title is greyed
		gridItemView.title.setTextColor(Color.parseColor("0".equals(list.get(position).status) ? "#999999" : "#353535"));

		return convertView;
	}

	class GridItemView {
		public TextView title;
		public TextView time;
		public TextView content;

	}

}
