/* Stand-in for the Baidu map SDK's initializer (a map service and renderer, not rebuilt). */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * Does nothing here, while the real SDK sets up its map engine and checks the key.
	 */
	public static void initialize(Context context) {
	}
}
