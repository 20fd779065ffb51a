/* Stand-in for the Baidu map SDK's info window (see MapView): an icon shown above a position. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor icon;
	private final LatLng position;
	private final OnInfoWindowClickListener listener;

	/**
	 * yOffset is dropped here, while the SDK shifts the window up by that many pixels.
	 */
	public InfoWindow(BitmapDescriptor icon, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.icon = icon;
		this.position = position;
		this.listener = listener;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return icon;
	}

	public LatLng getPosition() {
		return position;
	}

	/** A tap on the window: its listener hears of it. */
	public void performClick() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}
}
