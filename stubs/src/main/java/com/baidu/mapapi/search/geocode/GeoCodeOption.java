/* Stand-in for the Baidu map SDK's geocode request (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

	/**
	 * Ignored here, as is address, while the SDK sends both to its geocode service.
	 */
	public GeoCodeOption city(String city) {
		return this;
	}

	public GeoCodeOption address(String address) {
		return this;
	}
}
