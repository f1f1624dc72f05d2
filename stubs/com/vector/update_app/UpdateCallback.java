/*
 * Stand-in for update-app's UpdateCallback (com.vector.update_app, not served by any registry
 * here): turns the server's answer into an UpdateAppBean and, by default, offers a newer version.
 */
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }
}
