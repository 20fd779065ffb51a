/* Stand-in for the Baidu map SDK's projection (see MapView): a plain fixed scale, 10000 pixels a degree. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private static final double SCALE = 10000;

	/**
	 * Ignores the map's centre and zoom, which the SDK's projection follows.
	 */
	public Point toScreenLocation(LatLng position) {
		return new Point((int) Math.round(position.longitude * SCALE), (int) Math.round(-position.latitude * SCALE));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(-point.y / SCALE, point.x / SCALE);
	}
}
