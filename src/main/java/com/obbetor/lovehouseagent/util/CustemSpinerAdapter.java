/*
 * Draws each CustemObject as one text row, reusing a recycled row view when the ListView passes
 * one in.
 */
package com.obbetor.lovehouseagent.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;

/**
 * Rows of CustemObject labels, one spiner_item_layout each.
 */
public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject> {

	public CustemSpinerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Inflates a new row only when no recycled view is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		// The label comes from toString, which returns CustemObject.data.
		textView.setText(getItem(pos).toString());
		return convertView;
	}
}
