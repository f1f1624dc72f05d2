/*
 * Lists the store's staff in a pull-to-refresh list, lets the user add, edit or delete a staff
 * member, and refreshes the list every time the screen is shown. onResume builds a fresh
 * RefreshViewCallBack that loads the list and moves the empty view between its loading, error,
 * empty and content states. delete posts the user id and, on success, reloads through that same
 * callback.
 */
package com.zr.noodle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.StaffAdapter;
import com.zr.noodle.bean.Staff;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class StaffManagementActivity extends CompatBaseActivity {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private StaffAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Staff>>> mCallBack;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_staff_managemen);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(statusBarSub).statusBarDarkFont(true).init();
        // The title text comes from the activity's label.
        titleName.setText(getTitle());
        mAdapter = new StaffAdapter();
        display.setAdapter(mAdapter);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int postion) {
                // Only the staff_delete child asks for confirmation and deletes. A tap on any
                // other child view that fires this listener opens EditStaffActivity, passing the
                // tapped Staff as the Parcelable DATA extra.
                if (view.getId() == R.id.staff_delete) {
                    new AlertDialog.Builder(StaffManagementActivity.this)
                            .setMessage("确定删除该员工?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item is looked up by position when the confirm button is
                                    // pressed, not when delete was tapped.
                                    delete((mAdapter.getItem(postion).getUserId()));
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(StaffManagementActivity.this, EditStaffActivity.class);
                    intent.putExtra("DATA", (Parcelable) mAdapter.getItem(postion));
                    startActivity(intent);
                }
            }
        });
    }

    private void delete(int id) {
        showLoading(true);
        // The request is tagged with this activity so OkGo can cancel it by that tag. A code of 1
        // in the response body counts as success.
        OkGo.<HttpResponse<Object>>post("https://api.shop.example/xsx/apiApp/v1.0/account/delUser")
                .tag(this)
                .params("userId", id)
                .execute(new JsonCallback<HttpResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(StaffManagementActivity.this, "删除成功");
                            // Reloads the list through the callback created in loadData. onResume
                            // has already run by the time a row can be tapped, so mCallBack is
                            // set.
                            mCallBack.firstLoading();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(StaffManagementActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Object>> response) {
                        super.onError(response);
                        showLoading(false);
                        // 请求失败时可能没有响应体
                        if (response.body() != null) {
                            ToastUtils.INSTANCE.showShortToast(StaffManagementActivity.this, response.body().msg);
                        }
                    }
                });
    }

    /**
     * Called from onResume, so each time the screen is shown a new callback replaces the old one,
     * for example after returning from EditStaffActivity. The list then starts again from the
     * loading state.
     */
    protected void loadData() {
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Staff>>>(this, "https://api.shop.example/xsx/apiApp/v1.0/account/findUsers", mAdapter, display) {
            @Override
            public void loadResult(int loadStatus, Exception exception) {
                switch (loadStatus) {
                    case MODE_ERROR:
                        // The retry action calls firstLoading on the current callback.
                        emptyView.showError(view -> mCallBack.firstLoading());
                        break;
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_poeple, "暂无人员");
                        break;
                    case MODE_SUCCESS:
                        // Switches to content only when coming from another state.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        emptyView.showLoading();
        mCallBack.firstLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick({R.id.add})
    public void onViewClicked() {
        // Opens EditStaffActivity without a DATA extra, unlike a row tap.
        startActivity(EditStaffActivity.class, false);
    }

}
