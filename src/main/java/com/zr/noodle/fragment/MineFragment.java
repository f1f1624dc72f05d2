/*
 * Shows the signed-in store's profile screen: its name, address, message dot and order-count
 * badges, plus entries that open other screens. Views are bound through ButterKnife in
 * inflaterView, and the returned Unbinder is released in onDestroy. Each onResume posts a request
 * for account data. A reply with code 1 is stored in mInfo and pushed into the views by data2View,
 * which also copies the phone and purchase type into the AppDataUtils singleton. Every bound click
 * lands in onViewClicked, which switches on the view id to start an activity, dial the service
 * phone or confirm logout.
 */
package com.zr.noodle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zr.noodle.R;
import com.zr.noodle.activity.AboutActivity;
import com.zr.noodle.activity.AccountActivity;
import com.zr.noodle.activity.AccountSecurityActivity;
import com.zr.noodle.activity.FeedbackActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.MyQrCodeActivity;
import com.zr.noodle.activity.OrdersActivity;
import com.zr.noodle.activity.RegisterStoreActivity;
import com.zr.noodle.activity.SelectAddressActivity;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;

public class MineFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Status-bar placeholder handed to ImmersionBar in both initView and onHiddenChanged.
     */
    @BindView(R.id.mine_status)
    View mineStatus;
    @BindView(R.id.home_msg_dot)
    MsgView homeMsgDot;
    @BindView(R.id.home_msg)
    FrameLayout homeMsg;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.home_name)
    TextView homeName;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.mine_ordertotal)
    LinearLayout mineOrdertotal;
    /**
     * Pay badge; data2View shows it with the not-paid count when that count is positive and hides
     * it otherwise.
     */
    @BindView(R.id.mine_order_pay_count)
    MsgView mineOrderPayCount;
    @BindView(R.id.mine_pay)
    FrameLayout minePay;
    @BindView(R.id.mine_order_send_count)
    MsgView mineOrderSendCount;
    @BindView(R.id.mine_order_send_fl)
    FrameLayout mineOrderSendFl;
    @BindView(R.id.mine_order_receive_count)
    MsgView mineOrderReceiveCount;
    @BindView(R.id.mine_order_receive)
    FrameLayout mineOrderReceive;
    @BindView(R.id.mine_order_finish_count)
    MsgView mineOrderFinishCount;
    @BindView(R.id.mine_order_finish)
    FrameLayout mineOrderFinish;
    @BindView(R.id.mine_psw)
    TextView minePsw;
    @BindView(R.id.mine_feedback)
    TextView mineFeedback;
    @BindView(R.id.mine_about)
    TextView mineAbout;
    @BindView(R.id.mine_exit)
    TextView mineExit;
    @BindView(R.id.mine_address)
    TextView mineAddress;
    @BindView(R.id.mine_order_cancle)
    FrameLayout mineOrderCancle;
    /**
     * Visible only when the purchase type is 2, as set in data2View.
     */
    @BindView(R.id.mine_no_licence)
    ImageView mineNoLicence;
    @BindView(R.id.mine_server)
    LinearLayout mineServer;
    @BindView(R.id.mine_server_phone)
    TextView mineServerPhone;

    /**
     * Account data from the last reply with code 1; it stays null until the first such reply, and
     * data2View does nothing while it is null.
     */
    private MemberInfo mInfo;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the @BindView fields and attaches the click handlers. Until this runs those fields
        // are null, so anything that reads them, such as initView, depends on it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Sizes the mineStatus placeholder to the status bar height so the content starts below
        // the status bar.
        ImmersionBar.with(this).statusBarView(mineStatus).init();
        // The label is filled once here. The mine_server click reads the number again from
        // AppDataUtils, so the number dialed follows later changes even when this label does not.
        mineServerPhone.setText(AppDataUtils.getInstance().getCurrentServerPhone());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is hidden and then shown again gets onHiddenChanged rather than
        // onResume, so the status-bar setup is applied again here.
        if (!hidden) {
            ImmersionBar.with(this).statusBarView(mineStatus).init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the account data on every resume, so the counts and badges update after the
        // user returns from the order, message or settings screens.
        getUserInfo();
    }

    private void getUserInfo() {
        String url = "https://api.store.example/apiApp/v1.0/account/home";
        // Posts with no parameters. Tagging the request with this fragment lets OkGo find it and
        // cancel it by tag. OkGo delivers the callbacks on the main thread, which data2View needs
        // because it touches views.
        OkGo.<HttpResponse<MemberInfo>>post(url)
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        TLogManager.INSTANCE.d("getUserInfo JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        // Only code 1 updates mInfo and the views. Any other code leaves the
                        // previous data on screen, and the log line above is the only record of
                        // that reply.
                        if (response.body().code == 1) {
                            //success
                            mInfo = response.body().data;
                            data2View();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
                        super.onError(response);
                        // Errors are only logged; mInfo and the views keep their last values.
                        TLogManager.INSTANCE.d("getUserInfo JsonCallback#onError:" + JsonUtils.toJson(response));
                    }
                });
    }

    private void data2View() {
        // Guards against a call made before any reply with code 1 has arrived.
        if (null == mInfo) {
            return;
        }
        homeName.setText(mInfo.getLicenseName());
        homeAddress.setText(mInfo.getAddress());
        // The phone and purchase type are written into the shared AppDataUtils singleton, where
        // code outside this fragment can read them.
        AppDataUtils.getInstance().setCurrentPhone(mInfo.getPhone());
        AppDataUtils.getInstance().setCurrentPurchaseType(mInfo.getPurchaseType());
        // A purchase type of 2 shows the no-licence mark; every other value hides it.
        if (mInfo.getPurchaseType() == 2) {
            mineNoLicence.setVisibility(View.VISIBLE);
        } else {
            mineNoLicence.setVisibility(View.GONE);
        }
        // Any positive message flag shows the dot; zero or a negative value hides it.
        if (mInfo.getIsHaveMsg() > 0) {
            homeMsgDot.setVisibility(View.VISIBLE);
        } else {
            homeMsgDot.setVisibility(View.GONE);
        }

        if (mInfo.getNotPayCount() > 0) {
            mineOrderPayCount.setVisibility(View.VISIBLE);
            mineOrderPayCount.setText(String.valueOf(mInfo.getNotPayCount()));
        } else {
            mineOrderPayCount.setVisibility(View.GONE);
        }

        // The receive badge shows the sum of the delivering and not-sent counts. For example, 2
        // delivering and 3 not sent gives "5". The badge is shown when either count is positive.
        if (mInfo.getDelivering() > 0 || mInfo.getNotSendCount() > 0) {
            mineOrderReceiveCount.setVisibility(View.VISIBLE);
            mineOrderReceiveCount.setText(String.valueOf(mInfo.getDelivering() + mInfo.getNotSendCount()));
        } else {
            mineOrderReceiveCount.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class wires every id listed here to this method. An id that has no case falls to
     * default and does nothing.
     */
    @OnClick({R.id.mine_qr_record, R.id.home_msg, R.id.mine_setting, R.id.mine_ordertotal, R.id.mine_pay, R.id.mine_order_send_fl, R.id.mine_order_receive, R.id.mine_order_finish, R.id.mine_psw, R.id.mine_feedback, R.id.mine_about, R.id.mine_exit, R.id.mine_address, R.id.mine_order_cancle, R.id.mine_server, R.id.mine_switch_account})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home_msg:
                intent = new Intent(getActivity(), MsgActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_address:
                intent = new Intent(getActivity(), SelectAddressActivity.class);
                intent.putExtra("SELECT", false);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(getActivity(), RegisterStoreActivity.class);
                // FROM is stored as a short, so the receiver has to read it with getShortExtra;
                // reading it as an int returns the default value instead.
                intent.putExtra("FROM", (short) 1);
                startActivity(intent);
                break;
            case R.id.mine_ordertotal:
                intent = new Intent(getActivity(), OrdersActivity.class);
                // STATUS tells OrdersActivity which order list to open. The values passed in this
                // switch are 10, 30, 40 and 50.
                intent.putExtra("STATUS", 10);
                startActivity(intent);
                break;
            case R.id.mine_pay:
                //待支付
                intent = new Intent(getActivity(), OrdersActivity.class);
                intent.putExtra("STATUS", 10);
                startActivity(intent);
                break;
            case R.id.mine_order_receive:
                intent = new Intent(getActivity(), OrdersActivity.class);
                intent.putExtra("STATUS", 30);
                startActivity(intent);
                break;
            case R.id.mine_order_finish:
                intent = new Intent(getActivity(), OrdersActivity.class);
                intent.putExtra("STATUS", 40);
                startActivity(intent);
                break;
            case R.id.mine_order_cancle:
                intent = new Intent(getActivity(), OrdersActivity.class);
                intent.putExtra("STATUS", 50);
                startActivity(intent);
                break;
            case R.id.mine_psw:
                startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                break;
            case R.id.mine_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.mine_exit:
                // Logout happens only on the positive button. The negative button has a null
                // listener, which just dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定退出登录?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除本地用户数据
                                MemberDbManager.getInstance().deleteByUserId(AppDataUtils.getInstance().getCurrentMemberId());
                                // Runs after the local record for the current member id has been
                                // deleted, so that id is read before logout runs.
                                AppDataUtils.getInstance().logout();
                            }
                        })
                        .show();
                break;
            case R.id.mine_server:
                String currentServerPhone = AppDataUtils.getInstance().getCurrentServerPhone();
                // A null or empty number shows a toast and returns without dialing. The return
                // leaves onViewClicked entirely, which has the same effect as break here.
                if(TextUtils.isEmpty(currentServerPhone)){
                    ToastUtils.INSTANCE.showShortToast(getContext(),"暂无联系电话,请您通过其他方式联系客服");
                    return;
                }
                startActivity(IntentUtils.getDialIntent(currentServerPhone));
                break;
            case R.id.mine_switch_account://切换账号
                // Uses BaseFragment's startActivity(Class, boolean) overload.
                startActivity(AccountActivity.class,false);
                break;
            case R.id.mine_qr_record:
                //二维码管理
                MyQrCodeActivity.startActivity(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound view field and detaches the click listeners. A second unbind throws
        // IllegalStateException from the binding class.
        unbinder.unbind();
    }
}
