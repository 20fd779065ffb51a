/* Stand-in for the Baidu map SDK's overlay (see MapView): something put on the map. */
package com.baidu.mapapi.map;

public class Overlay {
}
