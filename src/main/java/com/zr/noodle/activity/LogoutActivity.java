/*
 * Lets the user pick a reason for deleting the account and passes it on to LogoutConfirmActivity.
 * initData fetches the list of reasons and appends an entry with id "0", which stands for a reason
 * the user types in. initEvent stores each tapped item's id in the adapter and shows the free-text
 * field only for id "0". The adapter's current reason id is the state shared between that tap
 * handler and the Next button. The button checks the choice, turns it into text and sends it as
 * the "REASON" extra.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.LogoutAdapter;
import com.zr.noodle.bean.LogoutReason;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;

import java.util.List;

public class LogoutActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.logout_reason)
    RecyclerView logoutReason;
    @BindView(R.id.logout_reason_other)
    EditText logoutReasonOther;
    @BindView(R.id.logout_next)
    AgilityStateButton logoutNext;

    private LogoutAdapter mAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The adapter holds both the list and the selected reason id, which stays empty until the
        // first tap.
        mAdapter = new LogoutAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        logoutReason.setAdapter(mAdapter);
        logoutReason.setLayoutManager(layoutManager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        logoutReason.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // The tapped row's id becomes the selection, and the free-text field is toggled
                // here so it is visible exactly while the "0" entry is selected.
                mAdapter.setCurrentReasonId(mAdapter.getItem(position).getbId());
                if (TextUtils.equals(mAdapter.getCurrentReasonId(), "0")) {
                    logoutReasonOther.setVisibility(View.VISIBLE);
                } else {
                    logoutReasonOther.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Tagged with this activity so OkGo can cancel it by tag; until this succeeds the list is
        // empty, so no reason can be tapped and Next keeps refusing.
        OkGo.<HttpResponse<List<LogoutReason>>>post("https://api.app.example/xsx/apiApp/v1.0/account/findUserLogoutReasons")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<List<LogoutReason>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<LogoutReason>>> response) {
                        // Only code 1 counts as success; any other code leaves the current list
                        // untouched.
                        if (response.body().code == 1) {
                            // 追加“其他”选项，选中后需手动填写原因
                            response.body().data.add(new LogoutReason("0", "\u5176\u4ed6"));
                            mAdapter.replaceAll(response.body().data);
                        }
                    }
                });
    }


    @OnClick(R.id.logout_next)
    public void onViewClicked() {
        // The first guard: before any tap the id is empty, so a toast is shown and nothing else
        // runs.
        if (TextUtils.isEmpty(mAdapter.getCurrentReasonId())) {
            ToastUtils.INSTANCE.showLongToast(this, "\u8bf7\u5148\u9009\u62e9\u6ce8\u9500\u539f\u56e0");
            return;
        }
        String reason = "";
        // Trace: id "0" takes the typed text; id "3" walks the loaded list, takes the reason of
        // the first item whose bId equals "3", and leaves reason as "" if none matches.
        if (TextUtils.equals(mAdapter.getCurrentReasonId(), "0")) {
            reason = logoutReasonOther.getText().toString();
        } else {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getbId().equals(mAdapter.getCurrentReasonId())) {
                    reason = mAdapter.getData().get(i).getReason();
                    break;
                }
            }
        }
        // A "0" selection with an empty field is rejected here, after its text was already read,
        // so the confirm screen never starts with an empty custom reason.
        if (TextUtils.equals(mAdapter.getCurrentReasonId(), "0") && TextUtils.isEmpty(logoutReasonOther.getText().toString())) {
            ToastUtils.INSTANCE.showLongToast(this, "\u8bf7\u5148\u586b\u5199\u6ce8\u9500\u539f\u56e0");
            return;
        }
        final Intent intent = new Intent(this, LogoutConfirmActivity.class);
        intent.putExtra("REASON", reason);
        startActivity(intent);
    }
}
