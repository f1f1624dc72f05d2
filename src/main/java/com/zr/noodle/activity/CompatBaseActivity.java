/*
 * Holds setup shared by the screens: an optional see-through status bar, one reusable loading
 * dialog, starting a screen by class with an optional finish, and opening the app's system
 * settings page. Subclasses override only the empty hooks they need. isFullScreen is consulted
 * before fzOnCreate to decide whether the status bar is made transparent.
 */
package com.zr.noodle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;

import butterknife.ButterKnife;

/**
 * Base of every screen: fzOnCreate sets the content view, which binds the views, then
 * initView, initData and initEvent run in that order. The views stay bound until the screen is
 * gone, as several screens release bound views after super.onDestroy().
 */
public abstract class CompatBaseActivity extends AppCompatActivity {
    /**
     * Created on the first show and then reused for every later show; dismissed in onDestroy.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            fullScreenAndStatusBarLightMode();
        }
        fzOnCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    protected abstract void fzOnCreate(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding inside setContentView means every subclass that calls it has its bound fields
        // filled before initView runs.
        ButterKnife.bind(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected void fullScreenAndStatusBarLightMode() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    public void showLoading(boolean show) {
        showLoading(show, R.string.agility_loading);
    }

    public void showLoading(boolean show, @StringRes int msg) {
        showLoading(show, getString(msg));
    }

    public void showLoading(boolean show, String msg) {
        if (show) {
            if (loading == null) {
                loading = new ProgressDialog(this);
                // Not cancelable, so the back button cannot hide it; callers must call
                // showLoading(false) on both success and error.
                loading.setCancelable(false);
            }
            loading.setMessage(msg);
            // Showing a dialog on a finishing activity can fail with a window error, so the show
            // is skipped then, though the message is still set.
            if (!isFinishing()) {
                loading.show();
            }
        } else if (loading != null) {
            // Hiding before any show does nothing, since the dialog only exists after a show.
            loading.dismiss();
        }
    }

    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        if (finishSelf) {
            finish();
        }
    }

    protected void startPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app, for example so the user can
        // grant a denied permission.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroy();
    }
}
