/*
 * Callbacks mirroring an activity's create, new-intent, result and destroy events; the create and
 * result callbacks also receive a SocializeListeners.ShareListener.
 */
package com.zr.noodle.business.third.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IActivityLifecycleMirror {

    void onActivityCreated(Activity activity, Bundle savedInstanceState, SocializeListeners.ShareListener shareListener);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, SocializeListeners.ShareListener shareListener);

    void onActivityDestroy();
}
