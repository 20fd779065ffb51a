/* Stand-in for the Baidu map SDK's map options (see MapView). */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

	public BaiduMapOptions scaleControlEnabled(boolean enabled) {
		return this;
	}
}
