/*
 * Stand-in for update-app's UpdateAppManager (com.vector.update_app, not served by any registry
 * here): asks the update URL through the HttpManager, lets the UpdateCallback parse the answer and,
 * for a newer version, offers it in a dialog (not cancellable when forced). 更新 downloads the apk
 * into the cache folder and hands it to the package installer through the app's FileProvider
 * (authority <package>.fileprovider).
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = callback.parseJson(result);
                // A null bean, or an answer without a newer version, ends the check silently here,
                // while update-app reports it through UpdateCallback.noNewApp.
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                }
            }

            // A failed query is dropped without any callback, whereas update-app passes the error
            // to UpdateCallback.noNewApp.
            @Override
            public void onError(String error) {
            }
        };
        if (post) httpManager.asyncPost(updateUrl, new HashMap<String, String>(), answer);
        else httpManager.asyncGet(updateUrl, new HashMap<String, String>(), answer);
    }

    public void showDialogFragment() {
        if (activity.isFinishing()) return;
        // A plain AlertDialog stands in for update-app's UpdateDialogFragment.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateApp.getNewVersion())
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("更新", (d, which) -> download());
        if (!updateApp.isConstraint()) dialog.setNegativeButton("以后再说", null);
        dialog.show();
    }

    private void download() {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载新版本…");
        progress.setMax(100);
        progress.setCancelable(!updateApp.isConstraint());
        progress.show();
        // The apk is fetched in the foreground behind a ProgressDialog, not through update-app's
        // download service and notification.
        httpManager.download(updateApp.getApkFileUrl(), activity.getCacheDir().getAbsolutePath(), "update.apk", new HttpManager.FileCallback() {
            @Override
            public void onProgress(float fraction, long totalSize) {
                progress.setProgress((int) (fraction * 100));
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_LONG).show();
                if (updateApp.isConstraint()) showDialogFragment();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
