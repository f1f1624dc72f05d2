/*
 * Stand-in for Baidu map SDK's PoiIndoorResult (SDK not served here; the app only names it in its listener).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
