/*
 * Runs the same paging flow as the RecyclerView variant, but bound to a PulltoRefreshView. The
 * view's pull gesture and its load-more both route into this object. firstLoading turns the
 * refreshing indicator on, and handling a reply turns it off again. Each page request and each
 * successful body is written to TLogManager as JSON. State shared across calls is mPage, hasMore
 * and one reused HttpParams, and subclasses observe outcomes by overriding loadResult.
 */
package com.zr.noodle.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.utils.LogUtils;
import com.agility.utils.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshViewCallBack<T> extends JsonCallback<T> implements SwipeRefreshLayout.OnRefreshListener,
        BaseRefreshQuickAdapter.RequestLoadMoreListener {

    public static final int MODE_NODATA = 1;
    public static final int MODE_ERROR = 2;
    public static final int MODE_START = 0;
    public static final int MODE_SUCCESS = 3;


    /**
     * Next page to request; only a full page moves it forward.
     */
    private int mPage = 1;
    private int mPageSize = 5;

    private String mPageParams = "page";
    private String mPageSizeParams = "pageSize";

    private boolean isPost = true;
    private HttpParams mParams;
    private String url;

    /**
     * Reset on every code-1 reply and set again only for a full page.
     */
    private boolean hasMore = true;
    private WeakReference<Context> mContext;

    private BaseRefreshQuickAdapter mAdapter;

    /**
     * May be null; every use checks for it, and without it no listeners are attached.
     */
    private PulltoRefreshView mRefreshView;

    public RefreshViewCallBack(Context context, String url, BaseRefreshQuickAdapter adapter, PulltoRefreshView mRefreshView) {
        // Defaults to page 1 and 10 items per page.
        this(context, 1, 10, url, adapter, mRefreshView);
    }

    public RefreshViewCallBack(Context context, int startPage, int pageSize, String url, BaseRefreshQuickAdapter adapter, PulltoRefreshView mRefreshView) {
        this.mPage = startPage;
        this.url = url;
        this.mPageSize = pageSize;
        this.mContext = new WeakReference<Context>(context);
        this.mAdapter = adapter;

        this.mRefreshView = mRefreshView;
        mParams = new HttpParams();
        // Without a view the callback can still load pages, but only through explicit firstLoading
        // or startLoading calls.
        if (this.mRefreshView == null)
            return;
        this.mRefreshView.setOnRefreshListener(this);
        this.mRefreshView.setOnLoadMoreListener(this);
    }


    @Override
    public void onRefresh() {
        firstLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // No pages left: show the end state and clear the indicator after 500 ms instead of
        // requesting. new Handler() binds to the calling thread's Looper, so this must run on a
        // Looper thread.
        if (!hasMore) {
            mAdapter.loadMoreEnd(true);
            LogUtils.e("currentThread", String.valueOf(Thread.currentThread() == Looper.getMainLooper().getThread()));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        } else
            startLoading();
    }

    // 第一页请求
    public void firstLoading() {
        // Resetting hasMore lets a refresh restart at page 1 even after paging had ended.
        // A load-more still in flight is dropped so its reply cannot land on page 1.
        cancel();
        this.setPage(1);
        hasMore = true;
        startLoading();
        // Set after the request is queued, and only if not already refreshing, so a pull that
        // started the refresh is not set again.
        if (mRefreshView != null && !mRefreshView.isRefreshing())
            mRefreshView.setRefreshing(true);
    }

    public void startLoading() {
        if (!hasMore) return;

        // Page keys overwrite their previous values in the reused params; other entries persist
        // between pages.
        mParams.put(getPageParams(), String.valueOf(getPage()));
        mParams.put(getPageSizeParams(), String.valueOf(getPageSize()));
        TLogManager.INSTANCE.d("RefreshViewCallBack params:" + JsonUtils.toJson(mParams));
        // The tag ties each request to cancel().
        if (isPost)
            OkGo.<T>post(getUrl()).params(mParams).tag(this).execute(this);
        else
            OkGo.<T>get(getUrl()).params(mParams).tag(this).execute(this);
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Cancelled requests, such as a load-more dropped by firstLoading, are ignored and leave
        // the indicator as it is.
        if (response.getRawCall() != null && response.getRawCall().isCanceled()) return;
        if (response.body() instanceof HttpResponse) {
            HttpResponse responseData = (HttpResponse) response.body();
            // Without an adapter the reply is dropped before logging, and the indicator is not
            // cleared.
            if (mAdapter == null) return;
            TLogManager.INSTANCE.d("RefreshViewCallBack onSuccess:" + JsonUtils.toJson(response.body()));
            // Only code 1 carries list data; codes 0 and 500, which JsonCallback lets through,
            // take the else branch.
            if (responseData.code == 1) {
                List<T> ds = (List<T>) responseData.data;
                hasMore = false;
                if (mPage == 1) {
                    if (ds != null && ds.size() != 0) {
                        mAdapter.replaceAll(ds);
                        loadResult(MODE_SUCCESS, null);
                        // Example with pageSize 10: 10 items keep hasMore and the next request is
                        // page 2, while 4 items end paging.
                        if (ds.size() >= getPageSize())
                            hasMore = true;
                    } else {
                        loadResult(MODE_NODATA, null);
                        // An empty page 1 still goes to replaceAll, so the adapter receives the
                        // empty or null result as its new contents.
                        mAdapter.replaceAll(ds);
                    }
                } else {
                    if (ds != null && ds.size() != 0) {
                        mAdapter.addData(ds);
                        loadResult(MODE_SUCCESS, null);

                        if (ds.size() >= getPageSize())
                            hasMore = true;
                    } else {
                        // An empty later page is reported as success, and hasMore stays false so
                        // paging stops.
                        loadResult(MODE_SUCCESS, null);
                    }
                }

                if (hasMore) {
                    mAdapter.loadMoreComplete();
                    // The counter moves only after the adapter is told the load completed.
                    mPage++;
                } else {
                    if (getPage() != 1) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                }
            } else {
                // A non-1 code keeps hasMore as it was; on later pages it ends paging with a
                // toast, and on page 1 it reports MODE_NODATA.
                if (getPage() != 1) {
                    mAdapter.loadMoreEnd(false);
                    ToastUtils.INSTANCE.showLongToast(mContext.get(), R.string.agility_tips_pageending);
                } else {
                    mAdapter.loadMoreEnd(true);
                    ToastUtils.INSTANCE.showLongToast(mContext.get(), R.string.agility_tips_nodata);
                    loadResult(MODE_NODATA, null);
                }
            }
            // Clears the indicator after both code-1 and other codes, but only when the body was
            // an HttpResponse.
            refreshComplete();
        }
    }

    @Override
    public void onError(Response<T> response) {
        if (response.getRawCall() != null && response.getRawCall().isCanceled()) return;
        super.onError(response);
        TLogManager.INSTANCE.d("RefreshViewCallBack onSuccess:" + JsonUtils.toJson(response.body()));
        // mPage is not advanced on error, so the next load-more retries the same page.
        if (getPage() != 1)
            mAdapter.loadMoreFail();
        if (mContext.get() != null) {
            // Offline shows a fixed network message; otherwise the exception's own message is
            // shown.
            if (!NetworkUtils.isAvailable(mContext.get())) {
                ToastUtils.INSTANCE.showLongToast(mContext.get(), R.string.agility_error_net);
            } else {
                ToastUtils.INSTANCE.showLongToast(mContext.get(), response.getException().getMessage());
            }
        }
        // The indicator is cleared before loadResult, so an override sees it already stopped.
        refreshComplete();
        loadResult(MODE_ERROR, new Exception(response.getException().getMessage()));
    }

    private void refreshComplete() {
        if (mRefreshView != null)
            mRefreshView.setRefreshing(false);
    }


    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }


    public void loadResult(int loadResult, Exception exception) {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpParams getParams() {
        return mParams;
    }

    public void setParams(HttpParams params) {
        this.mParams = params;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public String getPageParams() {
        return mPageParams;
    }

    public void setPageParams(String mPageParams) {
        this.mPageParams = mPageParams;
    }

    public String getPageSizeParams() {
        return mPageSizeParams;
    }

    public void setPageSizeParams(String mPageSizeParams) {
        this.mPageSizeParams = mPageSizeParams;
    }

    /**
     * Cancels every OkGo request tagged with this instance, including one queued by startLoading.
     */
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
