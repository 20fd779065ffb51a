/* Stand-in for the Baidu location SDK's client (a location service, not rebuilt): the app only declares one. */
package com.baidu.location;

public class LocationClient {
}
