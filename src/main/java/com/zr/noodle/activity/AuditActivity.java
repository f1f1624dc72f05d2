/*
 * Shows the account's review status and one action button whose behaviour depends on that status.
 * The screen first draws the locally stored verify state. initData then requests the server's
 * verification record and redraws through changeState, which also records the state in mState for
 * the click handler in initEvent. A second request stores the service phone number that the dial
 * action reads later, and when the stored verify state is 3 a third request caches the member's
 * phone and purchase type. Every request is tagged with this activity so onDestroy can cancel it,
 * and once the record has loaded, back may ask whether to log out.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.utils.IntentUtils;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.bean.VerifyUserInfo;
import com.zr.noodle.fragment.NotEmptyDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.view.EmptyView;

/**
 * 审核
 */
public class AuditActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.audit_state)
    ImageView auditState;
    @BindView(R.id.audit_result)
    TextView auditResult;
    @BindView(R.id.audit_tips)
    TextView auditTips;
    @BindView(R.id.audit_commit)
    TextView auditCommit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Stays null until the first successful record load; onBackPressed checks it before offering
     * the logout dialog.
     */
    private VerifyUserInfo mVerifyUserInfo;
    /**
     * Read from the "FROM" intent extra and 0 when that extra is absent; only 0 lets onBackPressed
     * show the logout dialog.
     */
    private short mEditType = 0;
    // 32: 审核中, 33: 审核通过, 34: 审核未通过
    private int mState = 0;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audit);

        mEditType = getIntent().getShortExtra("FROM", (short) 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        ViewGroup.LayoutParams layoutParams = auditState.getLayoutParams();
        // Height follows screen width at a 750:406 ratio; for example, a width of 1080 gives 1080
        // / 750 * 406 = 584.64, truncated to 584.
        layoutParams.height = (int) (SizeUtils.getScreenWidth() / 750.0f * 406);
        // Draws the cached state before the network answers; the fixed reason text only appears if
        // that state is 34, and values other than 32, 33 and 34 leave the layout's default views.
        changeState(AppDataUtils.getInstance().getCurrentVerifyState(), "审核失败");
    }

    @Override
    protected void initData() {
        super.initData();
        // This request and the service-phone request below run independently, so their responses
        // may arrive in either order.
        OkGo.<HttpResponse<VerifyUserInfo>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/findUserVerify")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<VerifyUserInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VerifyUserInfo>> response) {
                        if (response.body().code == 1) {
                            mVerifyUserInfo = response.body().data;
                            // The member-info request depends only on the locally stored verify
                            // state being 3, not on the audit state returned here.
                            if (AppDataUtils.getInstance().getCurrentVerifyState() == 3) {
                                getUserType();
                            }
                            // Redraws with the server's audit state, replacing what initView drew
                            // from the cache; mVerifyUserInfo is assigned first so back handling
                            // can see the record.
                            changeState(mVerifyUserInfo.getAuditState(), mVerifyUserInfo.getFailReason());

                            emptyView.showContent();
                        } else {
                            // A non-1 code shows the empty view with no retry, unlike a transport
                            // error.
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<VerifyUserInfo>> response) {
                        super.onError(response);
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying calls initData again, which reissues both the record
                                // request and the service-phone request.
                                initData();
                            }
                        });
                    }
                });

        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/common/findServPhone")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        if (response.body().code == 1) {
                            // Stored only on code 1; otherwise the earlier number stays, and the
                            // dial action reads whatever is stored at click time.
                            AppDataUtils.getInstance().setCurrentServerPhone(response.body().data);
                        }
                    }
                });
    }

    private void getUserType() {
        OkGo.<HttpResponse<MemberInfo>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/home")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        if (response.body().code == 1) {
                            MemberInfo data = response.body().data;
                            // Both values go into the shared AppDataUtils instance; nothing on
                            // this screen reads them back.
                            AppDataUtils.getInstance().setCurrentPhone(data.getPhone());
                            AppDataUtils.getInstance().setCurrentPurchaseType(data.getPurchaseType());
                        }
                    }
                });
    }

    private void changeState(int auditState, String reason) {
        // mState is updated even for values that match no branch, and the click handler then does
        // nothing for them.
        this.mState = auditState;
        if (auditState == 32) {
            this.auditState.setImageResource(R.drawable.ic_register_bg_shz);
            auditResult.setText("提交成功,等待平台审核");
            auditTips.setText("预计1~3个工作日内审核完毕！\n请您耐心等待~");
            auditCommit.setText("联系客服");
            auditCommit.setTextColor(getResources().getColor(R.color.txt_66));
            auditCommit.setBackgroundResource(R.drawable.shape_bg_solid_grey_stroke_circle);
        } else if (auditState == 33) {
            this.auditState.setImageResource(R.drawable.ic_register_bg_tg);
            auditResult.setText("恭喜！您的账号审核通过");
            auditTips.setText("全程冷链配送，过程平台监管，保障食品安全！\n立即前往体验！");
            auditCommit.setText("前往首页");
            auditCommit.setTextColor(Color.WHITE);
            auditCommit.setBackgroundResource(R.drawable.shape_main_circle_solid);
        } else if (auditState == 34) {
            this.auditState.setImageResource(R.drawable.ic_register_bg_fail);
            auditResult.setText("抱歉,您的账号审核未通过");
            auditTips.setText("拒绝原因：" + reason);
            // Only this branch changes the tips colour; the other branches leave whatever colour
            // the view already has.
            auditTips.setTextColor(getResources().getColor(R.color.txt_red));
            auditCommit.setText("重新提交");
            auditCommit.setTextColor(Color.WHITE);
            auditCommit.setBackgroundResource(R.drawable.shape_main_circle_solid);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The action is picked from mState at click time, so it follows the latest changeState
        // call.
        auditCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == 33) {
                    Intent intent = new Intent(AuditActivity.this, MainActivity.class);
                    AuditActivity.this.startActivity(intent);
                    // Finishing takes the audit screen off the back stack after moving on.
                    AuditActivity.this.finish();
                } else if (mState == 32) {
                    // Any exception from building or starting the dial intent is only logged, and
                    // the screen stays open.
                    try {
                        Intent intent = IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone());
                        AuditActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        TLogManager.INSTANCE.i("出现了异常:" + e.getLocalizedMessage());
                    }
                } else if (mState == 34) {
                    Intent intent = new Intent(AuditActivity.this, RegisterStoreActivity.class);
                    AuditActivity.this.startActivity(intent);
                    AuditActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only when no nonzero "FROM" extra was given, the record has loaded
        // and its verify state is not 0; otherwise back works normally, including before the first
        // load finishes.
        if (mEditType == 0 && mVerifyUserInfo != null && mVerifyUserInfo.getVerifyState() != 0) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", "确定退出登录?", 2);
            dialog.setCallback(new NotEmptyDialog.OnClickBackListener() {
                @Override
                public void onLeftClick(int btnType) {
                    // The left button closes the screen without logging out.
                    finish();
                }

                @Override
                public void onRightClick(int btnType) {
                    // Logs out through AppDataUtils first, then opens LoginActivity through the
                    // base class's startActivity overload.
                    AppDataUtils.getInstance().logout();
                    AuditActivity.this.startActivity(LoginActivity.class, true);
                }
            });
            dialog.show(getSupportFragmentManager(), "EMPTY");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity in initData and getUserType.
        OkGo.getInstance().cancelTag(this);
    }
}
