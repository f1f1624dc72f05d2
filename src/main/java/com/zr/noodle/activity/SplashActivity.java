/*
 * Shows the splash screen, makes sure the user has accepted the user agreement and privacy policy,
 * then sends them to the next screen. initView reads the saved first-run and agreement flags from
 * the "basic" preferences. With a prior agreement it starts third-party services at once;
 * otherwise it shows the agreement dialog. startNextActivity navigates only when the two-second
 * timer has fired and the agreement is accepted, so whichever of the timer and the agree button
 * comes second triggers it. Declining closes the activity.
 */
package com.zr.noodle.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.agility.utils.SPUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.zr.noodle.R;
import com.zr.noodle.fragment.DocumentDialog;
import com.zr.noodle.utils.AppDataUtils;

import java.util.List;

public class SplashActivity extends CompatBaseActivity {


    private Handler mHandler = new Handler();
    /**
     * 计时器 标志
     */
    private boolean mTimeOut = false;
    private static final int BASIC_PERMISSION = 100;
    /**
     * 是否第一次
     */
    private boolean isFirst;
    /**
     * 基本授权
     */
    private boolean mPermission = false;

    /**
     * 是否同意用户协议及隐私政策
     */
    private boolean isAgreeDoc = false;

    private AlertDialog dialog;
    @BindView(R.id.splash_commit)
    TextView splashCommit;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_splash);
        View view = findViewById(R.id.root);
        // Fades the root view in from 30% to full opacity over 1.5 seconds, which is shorter than
        // the 2-second navigation delay.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1500);
        view.startAnimation(alphaAnimation);

    }

    @Override
    protected void initView() {
        super.initView();
        // The defaults are first run true and agreement false, so a fresh install goes to
        // WelcomeActivity once the user agrees.
        isFirst = SPUtils.getInstance("basic").getBoolean("ISFIRST", true);
        //判断用户是否同意隐私政策
        isAgreeDoc = SPUtils.getInstance("basic").getBoolean("ISAGREE", false);
        if (isAgreeDoc) {
            AppDataUtils.getInstance().initThird();
            // An empty push key removes any alias left on the device; otherwise the alias is set
            // to the current key.
            if (TextUtils.isEmpty(AppDataUtils.getInstance().getCurrentPushKey())) {
                JPushInterface.deleteAlias(Utils.getContext(), 1);
            } else {
                JPushInterface.setAlias(Utils.getContext(), 1, AppDataUtils.getInstance().getCurrentPushKey());
            }
            if (AppDataUtils.getInstance().isLogin()) {
                CrashReport.setUserId(AppDataUtils.getInstance().getCurrentMemberId());
                CrashReport.putUserData(this, "userPhone", AppDataUtils.getInstance().getCurrentPhone());
            }
        }

        // The timer sets mTimeOut before calling startNextActivity. If the agreement is still
        // pending, that call returns without navigating, and the later agree click completes the
        // step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeOut = true;
                startNextActivity();
            }
        }, 2000);
        // A returning user who already agreed never sees the dialog, and the splashCommit button
        // stays hidden.
        if (isAgreeDoc) {
            mPermission = true;
            splashCommit.setVisibility(View.GONE);
        } else {
            splashCommit.setVisibility(View.VISIBLE);
            //======展示隐私政策
            showDoc();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Does nothing until both flags are true. On first run it goes to WelcomeActivity. For a
     * returning user who is not logged in, it goes to LoginActivity. A verify state of 3 or higher
     * goes to MainActivity, state 0 goes to RegisterStoreActivity, and any other lower state, such
     * as 2, goes to AuditActivity. The two explicit Intent branches finish this activity
     * themselves.
     */
    private synchronized void startNextActivity() {
        if (mTimeOut && isAgreeDoc) {
            if (isFirst) {//第一次
                startActivity(WelcomeActivity.class, true);
            } else {//非第一次登录
                if (AppDataUtils.getInstance().isLogin()) {
                    if (AppDataUtils.getInstance().getCurrentVerifyState() >= 3) {
                        startActivity(MainActivity.class, true);
                    } else {
                        if (AppDataUtils.getInstance().getCurrentVerifyState() == 0) {
                            Intent intent = new Intent(SplashActivity.this, RegisterStoreActivity.class);
                            // FROM is stored as a short 0, so the receiving activity must read it
                            // as a short.
                            intent.putExtra("FROM", (short) 0);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, AuditActivity.class);
                            intent.putExtra("FROM", (short) 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    startActivity(LoginActivity.class, true);
                }
            }
        }
    }

    /**
     * Expects at least one permission name. More than one picks the combined location and storage
     * text, a single WRITE_EXTERNAL_STORAGE picks the storage text, and any other single entry
     * picks the location text. An empty list throws at get(0).
     */
    private void showPermissionTips(List<String> permissions) {
        String message;
        if (permissions.size() > 1) {
            message = getString(R.string.tips_basic_permission, getString(R.string.app_name), getString(R.string.permission_loc_storage));
        } else {
            if (permissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                message = getString(R.string.tips_basic_permission, getString(R.string.app_name), getString(R.string.permission_storage));
            } else {
                message = getString(R.string.tips_basic_permission, getString(R.string.app_name), getString(R.string.permission_location));
            }
        }
        // The dialog is built once and reused, with only its message replaced on later calls. It
        // cannot be cancelled, so the only way out is the grant button, which opens the permission
        // settings.
        if (null == dialog) {
            dialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_grant, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startPermissionSetting();
                        }
                    }).create();
        }
        dialog.setMessage(message);
        dialog.show();
    }


    @OnClick({R.id.splash_commit})
    public void onViewClicked() {
        showDoc();
    }

    /**
     * 隐私政策
     */
    private void showDoc() {
        // Builds the notice text with two clickable spans: one opens the user agreement and the
        // other the privacy policy, each in a DocumentDialog. Both are drawn in the main color
        // with no underline.
        SpanUtils spanUtils = new SpanUtils()
                .append(getString(R.string.tips_doc_notice))
                .append(getString(R.string.tips_doc)).setClickSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        //设置文字颜色
                        textPaint.setColor(getResources().getColor(R.color.main));
                        // 去掉下划线
                        textPaint.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        DocumentDialog.newInstance(1, "用户协议").show(getSupportFragmentManager(), "INT");
                    }
                })
                .append("及").append("《隐私政策》").setClickSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文字颜色
                        ds.setColor(getResources().getColor(R.color.main));
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        DocumentDialog.newInstance(6, "隐私政策").show(getSupportFragmentManager(), "INT");
                    }
                }).append(getString(R.string.tips_doc_notice_end));
        TextView textView = new TextView(this);
        textView.setLineSpacing(SizeUtils.dp2px(10), 1f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(10),
                SizeUtils.dp2px(20), SizeUtils.dp2px(10));
        textView.setTextColor(getResources().getColor(R.color.txt_black));
        textView.setText(spanUtils.create());
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // show but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // This dialog is not marked non-cancelable, so it can be dismissed without a choice. The
        // splashCommit button, left visible by initView, then reopens it.
        new AlertDialog.Builder(this)
                .setView(textView)
                .setTitle("温馨提示")
                .setPositiveButton(new SpanUtils().append("同意").setForegroundColor(getResources().getColor(R.color.main)).create(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //极光隐私授权
                                JCollectionAuth.setAuth(SplashActivity.this, true);
                                // Agreeing grants the push SDK's collection consent, starts
                                // third-party services and persists ISAGREE so later launches skip
                                // the dialog. It then calls startNextActivity, which navigates at
                                // once if the timer has already fired and otherwise leaves it to
                                // the timer.
                                AppDataUtils.getInstance().initThird();
                                mPermission = true;
                                isAgreeDoc = true;
                                splashCommit.setVisibility(View.GONE);
                                MyApplication.getInstance().onInit();
                                SPUtils.getInstance("basic").put("ISAGREE", true);
                                startNextActivity();
                            }
                        }).setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining withdraws collection consent and closes the splash screen without
                // storing anything, so the dialog shows again on the next launch.
                JCollectionAuth.setAuth(SplashActivity.this, false);
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the timer from starting another screen after the
        // activity is destroyed, for example when the user declines before two seconds pass.
        mHandler.removeCallbacksAndMessages(null);
    }

}
