/*
 * Loads a list of banks from the server into a vertical list with dividers and returns the tapped
 * bank to the caller. initView sets up the list and shows loading. initData fetches the banks, and
 * its callback switches the empty view to content, empty or an error with retry. A row tap sets
 * RESULT_OK with the bank's id and name and then finishes. Requests tagged with the activity are
 * cancelled in onDestroy.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.SelectBankAdapter;
import com.zr.noodle.bean.Bank;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class SelectBankActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.select_bank)
    RecyclerView selectBank;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    /**
     * Created in initView; filled by initData and read by position when a row is tapped.
     */
    private SelectBankAdapter mAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectbank);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        mAdapter = new SelectBankAdapter();
        selectBank.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows of the vertical list.
        selectBank.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectBank.setAdapter(mAdapter);
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<List<Bank>>>get("https://api.noodle.example/xsx/apiApp/v1.0/getCash/findBanks")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<List<Bank>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Bank>>> response) {
                        // Any code other than 1 is shown as an empty list, not as an error, so no
                        // retry is offered in that case.
                        if (response.body().code == 1) {
                            mAdapter.replaceAll(response.body().data);
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Bank>>> response) {
                        super.onError(response);

                        // On error the retry button reruns initData, which sends the same request
                        // again.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                            }
                        });
                    }
                });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        selectBank.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller gets the bank's id under ID and its name under NAME; both come from
                // the item at the tapped position.
                intent.putExtra("ID", mAdapter.getItem(position).getBankId());
                intent.putExtra("NAME", mAdapter.getItem(position).getBankName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any bank request tagged with this activity that is still in flight.
        OkGo.getInstance().cancelTag(this);
    }
}
