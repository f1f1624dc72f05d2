/*
 * Lists the user's saved addresses from the server, with keyword search, edit and delete. When the
 * screen is opened with the SELECT extra set, the user can also pick one address to hand back to
 * the caller. initData is the single loader: a search action, clearing the search box, a
 * successful delete, a retry after an error and a RESULT_OK return from the editor all call it
 * again. Its callback moves the empty view from loading to content, empty or error. Both edit and
 * new start NewAddressActivity with request code 103, which onActivityResult matches to trigger a
 * reload. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.zr.noodle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.AddressAdapter;
import com.zr.noodle.bean.Address;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

import java.util.List;
import java.util.Objects;

/**
 * 地址选择页面
 */
public class SelectAddressActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_search)
    ClearEditText titleSearch;
    @BindView(R.id.address_display)
    RecyclerView addressDisplay;
    @BindView(R.id.address_new)
    TextView addressNew;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    /**
     * Created in initView; each successful load replaces its whole content, and the click handlers
     * read items from it by position.
     */
    private AddressAdapter mAdapter;
    /**
     * True only when the caller asked to pick an address; otherwise a row tap does nothing and
     * back behaves normally.
     */
    private boolean mIsSelect = false;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addressmanage);
        // A missing extra reads as false, so the screen then works as a plain address list.
        mIsSelect = getIntent().getBooleanExtra("SELECT", false);
    }

    @Override
    protected void initView() {
        // ImmersionBar takes statusBarSub as the view placed under the status bar and switches the
        // status-bar icons to a dark color.
        ImmersionBar.with(this).statusBarView(statusBarSub).statusBarDarkFont(true).init();
        titleName.setText(getTitle());
        mAdapter = new AddressAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        addressDisplay.setLayoutManager(linearLayoutManager);
        addressDisplay.setAdapter(mAdapter);
        // Stays in loading until the initData callback swaps it for content, the empty message or
        // an error with retry.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        addressDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // In list mode a row tap is ignored. In select mode the tapped item goes back as
                // the ADDRESS extra with RESULT_OK, and the screen closes.
                if (mIsSelect) {
                    Intent intent = new Intent();
                    Address address = mAdapter.getItem(position);
                    // Every '·' is stripped from the address text before it is returned; for
                    // example "A·B" comes back as "AB". The item is changed in place in the
                    // adapter's list.
                    address.setAddress(address.getAddress().replaceAll("·",""));
                    intent.putExtra("ADDRESS", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Child clicks are told apart by the id of the tapped child view; any other child
                // id is ignored.
                if (view.getId() == R.id.address_edit) {
                    // 编辑地址功能
                    Intent intent = new Intent(SelectAddressActivity.this, NewAddressActivity.class);
                    intent.putExtra("ADDRESS", mAdapter.getItem(position));
                    // Request code 103 is shared with the new-address button, so a RESULT_OK from
                    // either kind of edit reloads the list.
                    startActivityForResult(intent, 103);
                } else if (view.getId() == R.id.address_delete) {
                    // 删除地址
                    new androidx.appcompat.app.AlertDialog.Builder(SelectAddressActivity.this)
                            .setTitle("提示")
                            .setMessage("确定删除该地址?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button deletes; the negative button has no
                                    // listener and just closes the dialog.
                                    deleteAddress(mAdapter.getItem(position).getAddressId());
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
            }
        });
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. initData reads the current text
                // itself, so nothing is passed in.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initData();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the reload starts.
                return false;
            }
        });
        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearClick() {
                // Clearing the box reloads with an empty keyword, which initData turns into a
                // request with no keyword parameter.
                initData();
            }

            @Override
            public void onClearEditText() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // In select mode with no addresses loaded, back finishes with RESULT_OK but no data
        // Intent, so the caller receives a null Intent. In every other case the default back
        // handling runs.
        if (mIsSelect && (mAdapter.getData() == null || mAdapter.getData().size() == 0)) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the address id and reloads the whole list when the reply code is 1. Any other code
     * shows the server's msg as a long toast and leaves the list as it was.
     */
    private void deleteAddress(String addressId) {
        // The loading overlay turned on here is turned off in both callbacks, on success and on
        // error.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/userAddress/delAddress")
                .tag(this)
                .params("addressId", addressId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            initData();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(SelectAddressActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        // On failure only the overlay is cleared; the list is not reloaded.
                        showLoading(false);
                    }
                });
    }

    /**
     * Uses the same request and reply handling as deleteAddress against a different endpoint: code
     * 1 reloads the list, and any other code shows msg as a toast.
     */
    private void changeDefault(String addressId) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/userAddress/defaultAddress")
                .tag(this)
                .params("addressId", addressId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            initData();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(SelectAddressActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // requireNonNull throws if the editor's text is null. An empty string leaves keyword out
        // of the parameters, so the request then carries no keyword.
        String txt = Objects.requireNonNull(titleSearch.getText()).toString();
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(txt)) {
            httpParams.put("keyword", txt);
        }
        OkGo.<HttpResponse<List<Address>>>post("https://api.noodle.example/xsx/apiApp/v1.0/userAddress/listAddress")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<HttpResponse<List<Address>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Address>>> response) {
                        if (response.body().code == 1) {
                            // Code 1 replaces the rows with data and shows the content view. Any
                            // other code shows the empty state with its own image and message
                            // instead of an error.
                            mAdapter.replaceAll(response.body().data);
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty(R.drawable.ic_null_site, "暂没有添加补单地址～");
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Address>>> response) {
                        super.onError(response);
                        // A failed request offers a retry that runs initData again, using whatever
                        // text is in the search box at that time.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.address_new)
    public void onViewClicked() {
        // Opens the editor with no ADDRESS extra, whereas editing passes the tapped item.
        startActivityForResult(new Intent(this, NewAddressActivity.class), 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK under request code 103 reloads; a cancelled editor leaves the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 103) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still in flight that were tagged with this activity in
        // deleteAddress, changeDefault or initData.
        OkGo.getInstance().cancelTag(this);
    }
}
