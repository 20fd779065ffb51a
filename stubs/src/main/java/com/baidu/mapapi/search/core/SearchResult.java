/* Stand-in for the Baidu map SDK's search result (a map service, not rebuilt): its error. */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
