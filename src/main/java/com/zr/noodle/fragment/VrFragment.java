/*
 * Shows Vr items in a two-column grid loaded through a RefreshViewCallBack. The list is filtered
 * by a draft flag taken from the TYPE argument and, after a search, by a keyword. Tapping a draft
 * item opens NewVrActivity with its id. Tapping the delete child view asks for confirmation, then
 * posts a delete request and drops the matching row once the server reports success. Searching
 * from the button or the keyboard's search action writes "keyword" into the callback's params and
 * reloads. The callback exists only after initData, so a search before then just hides the
 * keyboard.
 */
package com.zr.noodle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.NewVrActivity;
import com.zr.noodle.adapter.VrAdapter;
import com.zr.noodle.bean.Vr;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;

import java.util.List;

public class VrFragment extends BaseFragment {

    @BindView(R.id.vr_search)
    ClearEditText vrSearch;
    @BindView(R.id.vr_search_btn)
    TextView vrSearchBtn;
    @BindView(R.id.vr_display)
    PulltoRefreshView vrDisplay;
    Unbinder unbinder;
    private VrAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Vr>>> mCallBack;
    /**
     * A value of 1 requests non-drafts (isDraft 0); any other value requests drafts.
     */
    private int mType;

    public VrFragment() {
    }

    public static VrFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        VrFragment fragment = new VrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1, the non-draft list, when the argument lacks "TYPE".
        mType = this.getArguments().getInt("TYPE", 1);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vr, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mAdapter = new VrAdapter();
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        vrDisplay.setLayoutManager(manager);
        vrDisplay.setAdapter(mAdapter);

        // A 10dp gap, converted to pixels for the current screen density.
        SpaceItemDecoration decoration = new SpaceItemDecoration(SizeUtils.dp2px(10));
        vrDisplay.addItemDecoration(decoration);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vrDisplay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Only rows whose isDraft is 1 open the editor; tapping any other row does
                // nothing.
                if (mAdapter.getItem(position).getIsDraft() == 1) {
                    Intent intent = new Intent(getContext(), NewVrActivity.class);
                    // The editor gets only the item's id under "ID".
                    intent.putExtra("ID", mAdapter.getItem(position).getVrId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the child view with id vr_del triggers the delete prompt.
                if (view.getId() == R.id.vr_del) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示")
                            .setMessage("确定删除该记录么？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item is looked up by position when the user confirms,
                                    // not when the dialog opens.
                                    delete(mAdapter.getItem(position).getVrId());

                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });
        vrSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false, so
                // the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the host's loading indicator, which requires a CompatBaseActivity host, and posts the
     * id as "vrId". Tagging the request with this fragment ties it to the fragment for OkGo's
     * tag-based cancelling. Both the success and the error path hide the indicator.
     */
    private void delete(String id) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.app.example/xsx/apiApp/v1.0/vr/deleteVR")
                .tag(this)
                .params("vrId", id)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // A code of 1 counts as success; any other code shows the server's message
                        // as a long toast.
                        if (response.body().code == 1) {
                            // The row is found by id rather than by position because the list may
                            // have changed while the request was running.
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).getVrId().equals(id)) {
                                    mAdapter.remove(i);
                                    // Stops at the first match, so only one row is removed even if
                                    // several share the id.
                                    return;
                                }
                            }
                        } else {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh callback is built on every initData call and replaces the one that search uses.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Vr>>>(getContext(), "https://api.app.example/xsx/apiApp/v1.0/vr/findVRs", mAdapter, vrDisplay) {
            @Override
            public void loadResult(int type, Exception e) {

            }
        };
        HttpParams params = new HttpParams();
        // Maps the type to the server flag: for example, mType 1 sends isDraft 0 and mType 2 sends
        // isDraft 1.
        params.put("isDraft", mType == 1 ? 0 : 1);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @OnClick(R.id.vr_search_btn)
    public void onViewClicked() {
        search();
    }

    private void search() {
        if (mCallBack != null) {
            // The keyword stays in the shared params for later loads. Empty input sends an empty
            // keyword rather than removing the param.
            mCallBack.getParams().put("keyword", vrSearch.getText().toString());
            mCallBack.firstLoading();
        }
        // The keyboard is hidden even when no callback exists yet.
        KeyboardUtils.hideSoftInput(vrSearch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in inflaterView; a second call would throw.
        unbinder.unbind();
    }

}
