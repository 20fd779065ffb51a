/* Stand-in for the Baidu map SDK's reverse geocode result (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	/** Nothing is ever found, so there is no location. */
	public LatLng getLocation() {
		return null;
	}
}
