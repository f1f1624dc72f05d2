/*
 * Lists the accounts stored in the member database plus a final add-account row, and lets the user
 * switch to, add or delete an account. initData loads the rows after initView has set up the
 * adapter, and initEvent attaches the listener for row taps and delete buttons. Switching stores
 * the chosen account's token and user in AppDataUtils and posts ReLaunchEvent before finishing.
 * Adding posts FinishSelfEvent and opens LoginActivity.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.adapter.MemberInfoAdapter;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.event.FinishSelfEvent;
import com.zr.noodle.event.ReLaunchEvent;
import com.zr.noodle.utils.AppDataUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 切换账号：本机登录过的账号，末行为添加账号
 */
public class AccountActivity extends CompatBaseActivity {

    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.account_manage)
    TextView accountManage;
    @BindView(R.id.account_display)
    RecyclerView accountDisplay;

    private MemberInfoAdapter mAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleName.setText("切换账号");
        mAdapter = new MemberInfoAdapter();
        accountDisplay.setLayoutManager(new LinearLayoutManager(this));
        accountDisplay.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The list from findAll is appended to, so it must be mutable. After loading, the sentinel
        // row with user id -1 ends the list, and the click handler uses it to recognise the
        // add-account row.
        List<MemberInfo> list = MemberDbManager.getInstance().findAll();
        MemberInfo add = new MemberInfo();
        add.setUserId("-1");
        list.add(add);
        mAdapter.replaceAll(list);
    }

    @Override
    protected void initEvent() {
        accountDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                MemberInfo info = mAdapter.getItem(position);
                // For the sentinel row, FinishSelfEvent asks listening screens to close, and this
                // one finishes as the login screen opens.
                if ("-1".equals(info.getUserId())) {
                    EventBus.getDefault().post(new FinishSelfEvent());
                    startActivity(LoginActivity.class, true);
                } else if (!AppDataUtils.getInstance().getCurrentMemberId().equals(info.getUserId())) {
                    // The token and user are stored before ReLaunchEvent is posted, so its
                    // listeners already find the new account.
                    AppDataUtils.getInstance().setCurrentKey(info.getAccessToken());
                    AppDataUtils.getInstance().bindUser(info);
                    EventBus.getDefault().post(new ReLaunchEvent());
                    finish();
                }
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.delete) {
                    new AlertDialog.Builder(AccountActivity.this)
                            .setTitle("提示")
                            .setMessage("确定删除该账号?")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // The row is read again when the user confirms, by the position
                                // captured at the tap. The database row is removed first, then the
                                // adapter item.
                                MemberDbManager.getInstance().deleteByUserId(mAdapter.getItem(position).getUserId());
                                mAdapter.remove(position);
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    @OnClick(R.id.account_manage)
    public void onViewClicked(View view) {
        // Each tap toggles delete mode, and the label follows: 管理 when delete mode is off, 完成 when
        // it is on.
        mAdapter.setShowDelete(!mAdapter.isShowDelete());
        accountManage.setText(mAdapter.isShowDelete() ? "完成" : "管理");
    }
}
