/*
 * Shows one list of orders filtered by an order-state number passed in through newInstance, with
 * pull-to-refresh and an overlay that switches between loading, empty, error and content. Each
 * onResume builds a new RefreshViewCallBack that holds the adapter and list view, posts the state
 * (plus the date range when the parent is OrderFragment), and starts a load. The cancel, delete
 * and confirm-receipt buttons ask for confirmation first, then post the order id; when the server
 * answers with code 1, they reload the list through that same callback. Opening an order's detail
 * screen and getting RESULT_OK back also reloads. The action requests are tagged with this
 * fragment, so onDestroyView can cancel them together with the list callback after the views are
 * unbound.
 */
package com.zr.noodle.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.DeliveryProgressAcitvity;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.OrderDetailActivity;
import com.zr.noodle.adapter.OrderAdapter;
import com.zr.noodle.bean.Order;
import com.zr.noodle.business.third.core.SocializeListeners;
import com.zr.noodle.business.third.core.SocializeMedia;
import com.zr.noodle.event.OrderEvent;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.share.ShareHelper;
import com.zr.noodle.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单页的列表
 */
public class OrderListFragment extends MyBaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Set by ButterKnife.bind in inflaterView. Its unbind in onDestroyView sets display and
     * emptyView to null, so code that can run after the view is gone must null-check them.
     */
    Unbinder unbinder;

    private OrderAdapter mAdapter;
    /**
     * Sent to the server as "orderState". It comes from the "STATUS" argument and falls back to 10
     * when that key is absent.
     */
    private int mStatus;

    private boolean hasInit = false;

    /**
     * Starts as null and is replaced on every getData call. The actions therefore null-check it
     * before reloading, and any reload always goes through the most recent callback.
     */
    private RefreshViewCallBack<HttpResponse<List<Order>>> mCallBack;

    /**
     * The status goes into the arguments Bundle rather than a field, so it survives the fragment
     * being recreated; onCreate reads it back.
     */
    public static OrderListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so this
        // fragment has to be created through newInstance.
        Bundle bundle = requireArguments();
        mStatus = bundle.getInt("STATUS", 10);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_orders, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // getData passes mAdapter to the callback, so it relies on initView having run before it.
        mAdapter = new OrderAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        // dp2px turns 10dp into pixels for the current density; at density 3, for example, this
        // gives 30px of top padding.
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);

        // The overlay stays in its loading state until loadResult picks another mode.
        emptyView.showLoading();

        hasInit = true;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(
                new OnItemClickListener() {


                    @Override
                    public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("ID", mAdapter.getItem(position).getOrderId());
                        startActivityForResult(intent, 103);
                    }

                    @Override
                    public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                        super.onItemChildClick(adapter, view, position);

                        // Every branch looks up the order by adapter position. Pay hands off to
                        // the mini-program, while cancel, delete and receive open a confirmation
                        // dialog first.
                        switch (view.getId()) {
                            case R.id.order_pay:
                                jumpPay(mAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.order_cancle:
                                canclePre(mAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.order_again:
                                again(mAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.order_delete:
                                deletePre(mAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.order_receive:
                                receivePre(mAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.order_progress:
                                Intent intent = new Intent(getActivity(), DeliveryProgressAcitvity.class);
                                // The progress screen gets the deliveryman id under "ID" and the
                                // order id under "ORDERID". The detail screen, by contrast, gets
                                // the order id under "ID".
                                intent.putExtra("ID", mAdapter.getItem(position).getDeliverymanId());
                                intent.putExtra("ORDERID", mAdapter.getItem(position).getOrderId());
                                startActivity(intent);
                                break;
                        }

                    }
                }
        );


    }


    private void again(String orderId) {
        // A plain post reaches only subscribers registered at this moment, so the event goes out
        // before MainActivity is started with tab 0.
        OrderEvent event = new OrderEvent(0, 0, orderId);
        EventBus.getDefault().post(event);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("TAB", 0);
        startActivity(intent);
    }

    private void jumpPay(String orderId) {
        // Opens the mini-program order-pay page for this order, with the current key from
        // AppDataUtils as the token. The listener shows the host activity's loading overlay on
        // start and hides it on success, error or cancel; onProgress only logs. Each callback
        // casts getActivity to CompatBaseActivity, so the host must be one.
        ShareHelper helper = ShareHelper.instance(getActivity());

        helper.goToMiniProgram(
                SocializeMedia.WEIXIN_MONMENT, "YOUR_MINIPROGRAM_ID", 0,
                String.format("pages/mine/order-pay?id=%s&token=%s&pid=0", orderId, AppDataUtils.getInstance().getCurrentKey()), new SocializeListeners.ShareListener() {
                    @Override
                    public void onStart(SocializeMedia share_media) {
                        Log.i("PAY", "onStart: ");
                        ((CompatBaseActivity) getActivity()).showLoading(true);
                    }

                    @Override
                    public void onProgress(SocializeMedia platform, String payId) {
                        Log.i("PAY", "onProgress: ");
                    }

                    @Override
                    public void onSuccess(SocializeMedia share_media, int code) {
                        Log.i("PAY", "onSuccess: ");
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }

                    @Override
                    public void onError(SocializeMedia share_media, int code, Throwable e) {
                        Log.i("PAY", "onError: ");
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }

                    @Override
                    public void onCancel(SocializeMedia share_media) {
                        Log.i("PAY", "onCancel: ");
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }
                });
    }

    private void canclePre(String orderid) {
        // Only the positive button runs cancle. The negative button has no listener, so it just
        // closes the dialog.
        new AlertDialog.Builder(requireContext()).setTitle("提示").setMessage("确认取消该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancle(orderid);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Shows the loading overlay, then posts the order id to the cancel endpoint. The request is
     * tagged with this fragment so onDestroyView can cancel it. Both outcomes hide the overlay
     * again; onError calls super.onError first.
     */
    private void cancle(String orderId) {
        ((CompatBaseActivity) requireActivity()).showLoading(true);

        ((PostRequest) OkGo.<HttpResponse<String>>post("https://api.example/apiApp/v1.0/order/cancelOrder")
                .tag(OrderListFragment.this)
                .params("orderId", orderId)).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) requireActivity()).showLoading(false);
                // Code 1 means success and triggers a reload. Here the server's msg is shown in
                // both branches, whereas delete and receive show fixed text on success.
                if (response.body().code == 1) {
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                    if (mCallBack != null) {
                        mCallBack.firstLoading();
                    }
                } else {
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) requireActivity()).showLoading(false);
            }
        });
    }

    private void deletePre(String orderid) {
        new AlertDialog.Builder(requireContext()).setTitle("提示").setMessage("确认删除该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(orderid);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Follows the same flow as cancle against the delete endpoint: loading overlay, tagged post,
     * then a reload when the server returns code 1.
     */
    private void delete(String orderId) {
        ((CompatBaseActivity) requireActivity()).showLoading(true);

        ((PostRequest) OkGo.<HttpResponse<String>>post("https://api.example/apiApp/v1.0/order/delOrder")
                .tag(OrderListFragment.this)
                .params("orderId", orderId)).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) requireActivity()).showLoading(false);
                if (response.body().code == 1) {
                    ToastUtils.INSTANCE.showLongToast(getContext(), "删除成功");
                    if (mCallBack != null) {
                        mCallBack.firstLoading();
                    }
                } else {
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) requireActivity()).showLoading(false);
            }
        });
    }

    /**
     * The dialog here captures orderId directly, the same way canclePre and deletePre capture
     * theirs.
     */
    private void receivePre(String orderId) {
        new AlertDialog.Builder(requireContext()).setTitle("提示").setMessage("确认已收到货？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                receive(orderId);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Confirms receipt with the same request, overlay and reload pattern as cancle and delete.
     */
    private void receive(String orderId) {
        ((CompatBaseActivity) requireActivity()).showLoading(true);

        ((PostRequest) OkGo.<HttpResponse<String>>post("https://api.example/apiApp/v1.0/order/receivedOrder")
                .tag(OrderListFragment.this)
                .params("orderId", orderId)).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) requireActivity()).showLoading(false);
                if (response.body().code == 1) {
                    ToastUtils.INSTANCE.showLongToast(getContext(), "确认收货成功");
                    if (mCallBack != null) {
                        mCallBack.firstLoading();
                    }
                } else {
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) requireActivity()).showLoading(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ORDER", "onResume: " + mStatus);
        // Every resume rebuilds the callback and reloads, so the list is fetched again whenever
        // the fragment comes back into view.
        getData();
    }

    protected void getData() {
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Order>>>(getContext(), "https://api.example/apiApp/v1.0/order/findOrders", mAdapter, display) {
            @Override
            public void loadResult(int status, Exception e) {

                // loadResult can arrive after onDestroyView has unbound the views; this early
                // return avoids calling into a null emptyView.
                if (emptyView == null) return;

                // 1: no data, 2: load failed, 3: content loaded
                switch (status) {
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_order, "暂没有订单喔～");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reads the field rather than a captured local, so it always
                                // restarts whichever callback is current.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // Switches to content only when the overlay is not already showing it.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }

            }
        };

        HttpParams mParams = new HttpParams();

        mParams.put("orderState", mStatus);

        // Only an OrderFragment parent supplies a date range. Any other parent, or none, sends
        // orderState alone.
        if (getParentFragment() != null && getParentFragment() instanceof OrderFragment) {
            OrderFragment fragment = ((OrderFragment) getParentFragment());
            // Integer division by 1000, so 86,400,500 is sent as 86,400 and the remainder is
            // dropped.
            mParams.put("startTime", fragment.mStartDate / 1000L);
            mParams.put("endTime", fragment.mEndDate / 1000L);
        }

        // The params are attached before firstLoading, so the first request already carries the
        // filter.
        mCallBack.setParams(mParams);
        mCallBack.firstLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that isn't RESULT_OK, leaves the list alone here.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            if (mCallBack != null) {
                mCallBack.firstLoading();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls display and emptyView. cancelTag then stops the cancel, delete and
        // receive requests tagged with this fragment, and the list callback is cancelled
        // separately because it was not tagged here.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
