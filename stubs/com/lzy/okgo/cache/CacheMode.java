/*
 * Stand-in for OkGo's CacheMode (com.lzy.okgo, not served by any registry here).
 * FIRST_CACHE_THEN_REQUEST hands the last successful body of the cache key to onCacheSuccess, then
 * requests.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
