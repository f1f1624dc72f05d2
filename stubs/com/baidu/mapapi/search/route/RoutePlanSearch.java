/*
 * Stand-in for Baidu map SDK's RoutePlanSearch (SDK not served here; the app only declares a field of
 * this type).
 */
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
}
