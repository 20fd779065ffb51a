/*
 * Stand-in for the Baidu map SDK's geocoder (a map service, not rebuilt): it knows no places, so
 * every geocode is answered "not found" on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases the geocoder: its listener hears of no more results. */
	public void destroy() {
		listener = null;
	}

	public boolean geocode(GeoCodeOption option) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					GeoCodeResult result = new GeoCodeResult();
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}
}
