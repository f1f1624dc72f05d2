/*
 * Shows the member's personal centre: the header, balances, points and an unread-message dot, plus
 * links to the account, password, staff, feedback and other screens. Views are bound in
 * inflaterView, and initView styles them from the cached member type and staff flag. Each onResume
 * posts a request tagged with the fragment. On code 1, the response is stored, the staff flag is
 * cached, and data2View fills the views. onViewClicked dispatches taps by view id, and onDestroy
 * cancels tagged requests before releasing the bindings.
 */
package com.zr.noodle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.IntentUtils;
import com.agility.widget.tab.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.activity.AboutActivity;
import com.zr.noodle.activity.AccountActivity;
import com.zr.noodle.activity.ChangePswActivity;
import com.zr.noodle.activity.CheckRecordActivity;
import com.zr.noodle.activity.FeedbackActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.MyBalanceActivity;
import com.zr.noodle.activity.MyRemainActivity;
import com.zr.noodle.activity.PurchaseLogsActivity;
import com.zr.noodle.activity.StaffManagementActivity;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.Utils;

/**
 * 骑手个人中心
 */
public class DeliverymanMineFragement extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.deliveryman_home_status)
    View deliverymanHomeStatus;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_info)
    TextView userInfo;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.mine_staff)
    TextView mineStaff;
    @BindView(R.id.available_balance)
    TextView availableBalance;
    @BindView(R.id.drawer_balance)
    TextView drawerBalance;
    @BindView(R.id.available_integral)
    TextView availableIntegral;
    @BindView(R.id.mine_check)
    TextView mineCheck;
    @BindView(R.id.drawer_integral)
    TextView drawerIntegral;
    @BindView(R.id.mine_top)
    FrameLayout mineTop;
    @BindView(R.id.mine_purchase_logs)
    TextView minePurchaseLogs;
    @BindView(R.id.mine_server)
    LinearLayout mineServer;
    @BindView(R.id.mine_server_phone)
    TextView mineServerPhone;
    @BindView(R.id.home_msg)
    FrameLayout homeMsg;
    /**
     * Last successful response data. It is null until a request started in onResume succeeds, and
     * data2View dereferences it, so data2View must only run after this is set.
     */
    private MemberInfo mMemberInfo;
    @BindView(R.id.mine_balance_li)
    LinearLayout mineBalanceLi;
    @BindView(R.id.home_msg_dot)
    MsgView homeMsgDot;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliveryman_mine, container, false);
        // Binding fills every @BindView field and attaches onViewClicked to each id listed in its
        // @OnClick.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Sizes the status bar spacer view to the device status bar.
        ImmersionBar.with(this)
                .statusBarView(deliverymanHomeStatus)
                .init();
        // Member type 0 gets the brown header. With staff flag 0 it also gets the staff management
        // entry. Other types keep the layout's defaults here.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 0) {
            deliverymanHomeStatus.setBackgroundResource(R.color.main_brown);
            mineTop.setBackgroundResource(R.color.main_brown);
            if (AppDataUtils.getInstance().getCurrentIsStaff() == 0) {
                mineStaff.setVisibility(View.VISIBLE);
            } else {
                mineStaff.setVisibility(View.GONE);
            }
        }
        // Shows the service phone cached in AppDataUtils; the mine_server tap dials the same
        // value.
        mineServerPhone.setText(AppDataUtils.getInstance().getCurrentServerPhone());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the status bar setup is applied
        // again. Hiding it changes nothing.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarView(deliverymanHomeStatus)
                    .init();
        }
    }

    private void loadMemberInfo() {
        // Tagged with this fragment so that cancelTag in onDestroy can drop the request.
        PostRequest<HttpResponse<MemberInfo>> request = OkGo.<HttpResponse<MemberInfo>>post("https://api.shop.example/api/apiApp/v1.0/account/home")
                .tag(this);
        request.execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                // Only code 1 counts as success. Any other code leaves mMemberInfo and the views
                // as they were.
                if (response.body().code == 1) {
                    mMemberInfo = response.body().data;
                    // The flag is cached before data2View runs, because data2View reads the staff
                    // flag back from AppDataUtils rather than from mMemberInfo.
                    AppDataUtils.getInstance().setCurrentIsStaff(mMemberInfo.getIsStaff());
                    data2View();
                }
            }
        });
    }


    private void data2View() {
        // Type 0 shows the phone account, the license name and the reconciliation entry. Type 1
        // shows the formatted license tag and user number, plus the nickname, and hides
        // reconciliation. Any other type gets only the shared fields below.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 0) {
            userInfo.setTextColor(Color.parseColor("#FFFEFE"));
            userInfo.setText("账号：" + mMemberInfo.getPhone());
            userName.setText(mMemberInfo.getLicenseName());
            mineCheck.setVisibility(View.VISIBLE);
            ImageUtils.laodFactoryHead(userHead, mMemberInfo.getHeader());
            if (AppDataUtils.getInstance().getCurrentIsStaff() == 0) {
                mineStaff.setVisibility(View.VISIBLE);
            } else {
                mineStaff.setVisibility(View.GONE);
            }
        } else if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
            userInfo.setText(getString(R.string.string_mine_info, mMemberInfo.getLicenseTag(), mMemberInfo.getUserNo()));
            ImageUtils.laodDiliverymanHead(userHead, mMemberInfo.getHeader());
            userName.setText(mMemberInfo.getNickName());
            mineCheck.setVisibility(View.GONE);
        }

        // Depot flag 1 takes precedence: purchase logs are shown and reconciliation is hidden,
        // even for type 0, which showed it just above.
        if (AppDataUtils.getInstance().getCurrentIsDepot() == 1) {
            minePurchaseLogs.setVisibility(View.VISIBLE);
            mineCheck.setVisibility(View.GONE);
        }
        // The balance views come from money and usedMoney, while the integral views come from
        // balance and usedBalance. All four are formatted with formatMoney.
        availableBalance.setText(Utils.formatMoney(mMemberInfo.getMoney()));
        drawerBalance.setText(Utils.formatMoney(mMemberInfo.getUsedMoney()));
        availableIntegral.setText(Utils.formatMoney(mMemberInfo.getBalance()));
        drawerIntegral.setText(Utils.formatMoney(mMemberInfo.getUsedBalance()));
        // Any positive value shows the dot; zero or a negative value hides it.
        if(mMemberInfo.getIsHaveMsg() > 0){
            homeMsgDot.setVisibility(View.VISIBLE);
        }else{
            homeMsgDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a child screen refreshes the figures and the
        // message dot.
        loadMemberInfo();
    }

    @OnClick({R.id.mine_check, R.id.mine_exit, R.id.mine_psw, R.id.mine_feedback, R.id.mine_about, R.id.mine_purchase_logs, R.id.mine_switch_account, R.id.mine_staff, R.id.mine_server, R.id.mine_integral, R.id.mine_balance, R.id.home_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_check://我的对账
                Intent it = new Intent(getActivity(), CheckRecordActivity.class);
                startActivity(it);
                break;
            case R.id.mine_exit://退出
                // Logout happens only on confirm. The current member's local database rows are
                // deleted first, then AppDataUtils logs out. The negative button has no listener,
                // so cancel only closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定退出登录?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除数据库
                                MemberDbManager.getInstance().deleteByUserId(AppDataUtils.getInstance().getCurrentMemberId());
                                AppDataUtils.getInstance().logout();
                            }
                        })
                        .show();
                break;
            case R.id.mine_psw:
                Intent itPsw = new Intent(getActivity(), ChangePswActivity.class);
                startActivity(itPsw);
                break;
            case R.id.mine_feedback:
                Intent itIdea = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(itIdea);
                break;
            case R.id.mine_about:
                Intent itAbout = new Intent(getActivity(), AboutActivity.class);
                startActivity(itAbout);
                break;
            case R.id.mine_purchase_logs:
                startActivity(PurchaseLogsActivity.class, false);
                break;
            case R.id.mine_switch_account:
                startActivity(AccountActivity.class, false);
                break;
            case R.id.mine_staff://员工管理
                Intent itStaff = new Intent(getActivity(), StaffManagementActivity.class);
                startActivity(itStaff);
                break;
            case R.id.mine_server:
                // Dials the same cached service phone that initView displayed.
                startActivity(IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
                break;
            case R.id.mine_integral://我的积分
                Intent itIntegral = new Intent(getActivity(), MyBalanceActivity.class);
                // The points screen gets TYPE 0 and the balance screen gets TYPE 1, under the same
                // extra key.
                itIntegral.putExtra("TYPE", 0);
                startActivity(itIntegral);
                break;
            case R.id.mine_balance://我的余额
                Intent itBalance = new Intent(getActivity(), MyRemainActivity.class);
                itBalance.putExtra("TYPE", 1);
                startActivity(itBalance);
                break;
            case R.id.home_msg:
                Intent itMsg = new Intent(getActivity(), MsgActivity.class);
                startActivity(itMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除界面所有请求
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
