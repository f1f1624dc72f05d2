/*
 * Shows the app's label and version, read from the package manager, under a white status bar with
 * dark icons. It opens the user agreement or the privacy policy in a DocumentDialog when either
 * entry is tapped. The base class calls fzOnCreate, which sets the layout and binds the fields,
 * before initView, so the bound views exist when initView fills them.
 */
package com.zr.noodle.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.fragment.DocumentDialog;

/**
 * 关于我们
 */
public class AboutActivity extends CompatBaseActivity {

    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        // ImmersionBar colours the status bar area through the statusSub spacer and uses dark
        // icons so they stay visible on white.
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleName.setText("关于我们");
        try {
            // The app queries its own package with no extra flags. If the lookup throws, both
            // texts keep their layout defaults and the error is only logged.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            aboutName.setText(info.applicationInfo.loadLabel(getPackageManager()));
            // For a versionName of 1.2.0 this shows 版本号：V1.2.0.
            aboutVersion.setText(String.format("版本号：V%s", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.about_agreement, R.id.about_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_agreement:
                // The numbers 1 and 6 select which document DocumentDialog shows. Both dialogs use
                // the fragment tag INT.
                DocumentDialog.newInstance(1, "用户协议").show(getSupportFragmentManager(), "INT");
                break;
            case R.id.about_privacy:
                DocumentDialog.newInstance(6, "隐私政策").show(getSupportFragmentManager(), "INT");
                break;
        }
    }
}
