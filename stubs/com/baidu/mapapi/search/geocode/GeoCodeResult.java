/*
 * Stand-in for Baidu map SDK's GeoCodeResult (SDK not served here; the app only names it in its
 * listener).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
