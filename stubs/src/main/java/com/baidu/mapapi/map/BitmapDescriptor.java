/* Stand-in for the Baidu map SDK's icon (see MapView): the view or drawable resource it was made from. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	private View view;
	BitmapDescriptor(View view) {
		this.view = view;
	}

	/** The view this icon was made from (null for one made from a resource). */
	public View getView() {
		return view;
	}

	/**
	 * Only drops the view here, while the SDK's recycle frees the icon's bitmap.
	 */
	public void recycle() {
		view = null;
	}
}
