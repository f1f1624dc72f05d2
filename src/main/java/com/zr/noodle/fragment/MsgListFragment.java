/*
 * Shows one type of message in a pull-to-refresh list and routes taps on a message to another
 * screen. The type comes from the fragment arguments and is read in onCreate. It then filters both
 * network calls made in getData. The view is bound in inflaterView and the list is set up in
 * initView. Each onResume builds a new RefreshViewCallBack that fills the adapter and reports an
 * outcome code, which switches the EmptyView between empty, error and content. It also posts a
 * request that clears the unread count for that type. onDestroy cancels both requests and releases
 * the view bindings.
 */
package com.zr.noodle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.RegisterStoreActivity;
import com.zr.noodle.adapter.MsgAdapter;
import com.zr.noodle.bean.Message;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class MsgListFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Replaced on every getData call, so only the most recent list request can be cancelled in
     * onDestroy.
     */
    private RefreshViewCallBack<HttpResponse<List<Message>>> mCallBack;
    private MsgAdapter mAdapter;
    /**
     * Message type sent as "msgType" in both requests; it is 0 when the argument is absent.
     */
    private int mType;
    /**
     * Set in inflaterView and released in onDestroy.
     */
    Unbinder unbinder;


    /**
     * Stores the type under the "TYPE" key that onCreate reads back, so the type travels with the
     * fragment's arguments rather than a constructor.
     */
    public static MsgListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        MsgListFragment fragment = new MsgListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("TYPE", 0);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        // display and emptyView stay null until this bind runs, so initView and initEvent depend
        // on it having happened.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mAdapter = new MsgAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Puts 10dp of spacing between message rows.
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setLayoutManager(linearLayoutManager);
        display.setAdapter(mAdapter);
        // The loading state stays until loadResult receives its first outcome code.
        emptyView.showLoading();


    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Routing by msgType: 31, 32 or 33 opens MainActivity on tab 0, 35 opens it on tab
                // 1, and 41 to 44 open RegisterStoreActivity; for example, 42 takes the third
                // branch. Any other type ignores the tap, and each branch that navigates finishes
                // the host activity.
                if (mAdapter.getItem(position).getMsgType() == 31 || mAdapter.getItem(position).getMsgType() == 32 ||
                        mAdapter.getItem(position).getMsgType() == 33) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("TAB", 0);
                    startActivity(intent);
                    getActivity().finish();
                } else if (mAdapter.getItem(position).getMsgType() == 35) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("TAB", 1);
                    startActivity(intent);
                    getActivity().finish();
                } else if (mAdapter.getItem(position).getMsgType() == 41 ||
                        mAdapter.getItem(position).getMsgType() == 42 ||
                        mAdapter.getItem(position).getMsgType() == 43 ||
                        mAdapter.getItem(position).getMsgType() == 44) {
                    Intent intent = new Intent(getActivity(), RegisterStoreActivity.class);
                    // The cast stores the extra as a short, so the receiver must read it as a
                    // short.
                    intent.putExtra("FROM", (short) 1);
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and unread count are refreshed after returning from
        // another screen.
        getData();

    }

    protected void getData() {

        // The callback receives the adapter and list view and fills them itself; loadResult only
        // decides what the EmptyView shows.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Message>>>(getActivity(),
                "https://api.noodle.example/xsx/apiApp/v1.0/account/findMsgs", mAdapter, display) {

            @Override
            public void loadResult(int code, Exception e) {

                switch (code) {

                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_info, "暂无消息");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(v -> initData());

                        break;
                    case MODE_SUCCESS:
                        // Skips the switch when content is already showing, for example on a
                        // repeated successful load.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;

                }
            }

        };

        // msgType must be added to the callback's params before firstLoading sends the request.
        HttpParams params = mCallBack.getParams();
        params.put("msgType", mType);
        mCallBack.firstLoading();


        // Clears the unread count for this type; tagging with this lets cancelTag in onDestroy
        // drop it, and the response body is ignored.
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/clearfindMyUnReadMsgNum")
                .tag(this)
                .params("msgType", mType)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCallBack is still null if the fragment is destroyed before its first onResume.
        if (mCallBack != null)
            mCallBack.cancel();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
