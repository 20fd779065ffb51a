/*
 * A focusable popup holding one ListView whose rows come from an AbstractSpinerAdapter. Callers
 * set the adapter with setAdatper and a listener with setItemListener, then show the popup. A row
 * tap closes the popup first and then passes the position to the listener, if one is set.
 */
package com.obbetor.lovehouseagent.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obbetor.lovehouseagent.R;

/**
 * A drop-down list under a picker row. A tapped row is handed to the listener and the popup closes.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private AbstractSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With focus and a background drawable, the popup closes on the back key or a touch
		// outside it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// The list comes from spiner_window_layout, and this popup handles its row taps itself.
		mListView = (ListView) view.findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void setAdatper(AbstractSpinerAdapter adapter) {
		mAdapter = adapter;
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The popup closes on every tap, even when no listener has been set.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}
