/*
 * Stand-in for update-app's HttpManager (com.vector.update_app, not served by any registry here):
 * the HTTP client UpdateAppManager asks for the update info and downloads the apk with. Callbacks
 * are expected on the main thread.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Saves url to path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress runs from 0 to 1. */
        void onProgress(float progress, long totalSize);

        void onResponse(File file);

        void onError(String error);
    }
}
