/*
 * Shows a scrolling list of RemainLog rows for a date range and type passed in as fragment
 * arguments, and reloads it when the host activity posts a search. initView reads the arguments,
 * wires the RecyclerView and registers on EventBus. initData then starts the first load through a
 * RecyclerViewCallBack that is created once and reused. getIncomeRecord reads startTime and
 * mAdapter, so initView must have run before initData. onSearchEvent changes only the date params
 * on that same callback, and onDestroy unregisters from EventBus and clears the view bindings.
 */
package com.zr.noodle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.base.BaseFragment;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.activity.MyRemainActivity;
import com.zr.noodle.adapter.ReaminLogAdapter;
import com.zr.noodle.bean.RemainLog;
import com.zr.noodle.event.ReaminSearchEvent;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RecyclerViewCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemainFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;

    private String startTime ;
    private String endTime ;
    /**
     * Sent as the "inOutProp" request param; it comes from the "type" argument and stays fixed for
     * this fragment.
     */
    private int mIncomeType;
    private ReaminLogAdapter mAdapter;
    /**
     * Created lazily on the first load and then kept, so a later search edits this object's params
     * instead of building a new request.
     */
    private RecyclerViewCallBack<HttpResponse<List<RemainLog>>> mCallback;

    public RemainFragment(){}
    /**
     * The Bundle keys written here must match the ones initView reads back; a mismatch yields null
     * strings and a zero type.
     */
    public static RemainFragment getInstance(String startTime,String endTime,int type){
        RemainFragment fragment = new RemainFragment();
        Bundle args = new Bundle();
        args.putString("start_time",startTime);
        args.putString("end_time",endTime);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        Bundle bundle = getArguments();
        // Dates come from the arguments set by getInstance; getIncomeRecord calls replaceAll on
        // them, so both must be non-null.
        startTime = bundle.getString("start_time");
        endTime = bundle.getString("end_time");
        mIncomeType = bundle.getInt("type");

        mAdapter = new ReaminLogAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        DividerItemDecoration deco = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(deco);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
        // Registration lets onSearchEvent receive ReaminSearchEvent; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getIncomeRecord();
    }
    private void getIncomeRecord() {
        // The callback, with its adapter and RecyclerView, is built only once, so calling this
        // method again reuses it with fresh params.
        if (mCallback ==null){
            mCallback = new RecyclerViewCallBack<HttpResponse<List<RemainLog>>>(getActivity(), "https://api.app.example/xsx/apiApp/v1.0/account/findWithdraws", mAdapter, recyclerview) {
                @Override
                public void loadResult(int type, Exception e) {
                    if (type == MODE_NODATA){
                        // Only a no-data result empties the list. Other types leave the rows
                        // already shown.
                        RemainFragment.this.mAdapter.replaceAll(new ArrayList<>());
                    }
                }
            };
        }
        HttpParams params = new HttpParams();
        // Every '-' is stripped, so a dash-separated value is sent as its parts joined into one
        // string.
        params.put("startTime",startTime.replaceAll("-",""));
        params.put("endTime",endTime.replaceAll("-",""));
        params.put("inOutProp",mIncomeType);
        // Each request asks for 20 rows.
        mCallback.setPageSize(20);
        mCallback.setParams(params);
        mCallback.firstLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseRefreshQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(ReaminSearchEvent searchEvent){
        // Skipped until the first load has created the callback, and while the fragment is not
        // visible, so hidden instances ignore the search.
        if (mCallback != null&&isVisible()) {
            // New dates are read from the host's public fields, not from the event, and the cast
            // requires the host to be MyRemainActivity. The "inOutProp" param is left as it was.
            mCallback.getParams().put("startTime",((MyRemainActivity)getActivity()).startTime.replaceAll("-",""));
            mCallback.getParams().put("endTime",((MyRemainActivity)getActivity()).endTime.replaceAll("-",""));
            mCallback.firstLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from calling onSearchEvent on a destroyed fragment.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
