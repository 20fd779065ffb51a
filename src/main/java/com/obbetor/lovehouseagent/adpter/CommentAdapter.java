/*
 * Renders NewListItemPL comments as comment_item rows, reusing each recycled row's GridItemView
 * holder from its tag and writing the commenter's name and comment text on every bind.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.NewListItemPL;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<NewListItemPL> list = null;
	private Activity activity = null;
	private FinalBitmap fb;

	/**
	 * The list is kept by reference, so getCount and getView always reflect its current size and
	 * contents.
	 */
	public CommentAdapter(Activity activity,
			List<NewListItemPL> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.comment_item, null);
			gridItemView.person_name1_text = (TextView) convertView.findViewById(R.id.person_name1_text);
			gridItemView.person_content1_text = (TextView) convertView.findViewById(R.id.person_content1_text);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// A full-width colon is appended to realName so the two texts read as name then comment; a
		// null realName shows as the text null followed by the colon, by Java string
		// concatenation.
		gridItemView.person_name1_text.setText(list.get(position).realName+"：");
		gridItemView.person_content1_text.setText(list.get(position).comment);

		return convertView;
	}
	
	class GridItemView{
		public TextView person_name1_text;
		public TextView person_content1_text;
	}
	
}
