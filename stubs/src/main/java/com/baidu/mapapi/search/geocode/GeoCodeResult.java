/* Stand-in for the Baidu map SDK's geocode result (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	/** Nothing is ever found, so there is no location. */
	public LatLng getLocation() {
		return null;
	}
}
