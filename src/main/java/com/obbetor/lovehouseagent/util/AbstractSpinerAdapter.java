/*
 * A base adapter over a list of T for spinner popups. Subclasses supply only getView, and the
 * count, item and id come from mObjects.
 */
package com.obbetor.lovehouseagent.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a spinner popup (SpinerPopWindow) and the one selected.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	// 下拉框的选择回调
	public interface IOnItemSelectListener {
		/**
		 * pos is the position of the tapped row in the adapter's list.
		 */
		void onItemClick(int pos);
	}

	protected Context mContext;
	protected List<T> mObjects = new ArrayList<T>();

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	// 刷新数据 (selIndex, the row first selected, is not marked in the list)
	public void refreshData(List<T> objects, int selIndex) {
		// Keeps the caller's list object itself, so later changes the caller makes show up after
		// the next redraw.
		mObjects = objects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The row id is simply its position.
		return pos;
	}
}
