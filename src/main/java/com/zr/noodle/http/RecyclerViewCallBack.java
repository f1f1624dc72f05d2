/*
 * Loads a list page by page into a BaseRefreshQuickAdapter. The object is at once the OkGo
 * callback, the refresh listener and the load-more listener, and it passes itself as the callback
 * for every page. State shared across calls is the current page, the hasMore flag and one
 * HttpParams object updated in place before each request. firstLoading restarts at page 1 and
 * load-more continues from mPage. onSuccess replaces or appends rows, advances the page and
 * decides whether more exist. Subclasses override loadResult to react to the MODE_* outcomes.
 */
package com.zr.noodle.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.utils.LogUtils;
import com.agility.utils.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecyclerViewCallBack<T> extends JsonCallback<T> implements SwipeRefreshLayout.OnRefreshListener, BaseRefreshQuickAdapter.RequestLoadMoreListener {

    public static final int MODE_NODATA = 1;
    public static final int MODE_ERROR = 2;
    public static final int MODE_START = 0;
    public static final int MODE_SUCCESS = 3;


    /**
     * Next page to request; it moves forward only after a success that returned a full page.
     */
    private int mPage = 1;
    private int mPageSize = 5;

    private String mPageParams = "page";
    private String mPageSizeParams = "pageSize";

    private boolean isPost = true;
    private HttpParams mParams;
    private String url;

    /**
     * Cleared on each code-1 reply and set again only when the page came back full, so a short or
     * empty page stops further requests.
     */
    private boolean hasMore = true;
    /**
     * Held weakly so an in-flight request does not keep the screen's Context reachable.
     */
    private WeakReference<Context> mContext;

    private BaseRefreshQuickAdapter mAdapter;

    private RecyclerView mRefreshView;

    public RecyclerViewCallBack(Context context, String url, BaseRefreshQuickAdapter adapter, RecyclerView mRefreshView) {
        // Defaults to page 1 with 10 items per page, replacing the field default of 5.
        this(context, 1, 10, url, adapter, mRefreshView);
    }

    private void refreshComplete() {

    }

    public RecyclerViewCallBack(Context context, int startPage, int pageSize, String url, BaseRefreshQuickAdapter adapter, RecyclerView mRefreshView) {
        this.mPage = startPage;
        this.url = url;
        this.mPageSize = pageSize;
        this.mContext = new WeakReference<Context>(context);
        this.mAdapter = adapter;

        this.mRefreshView = mRefreshView;
        mParams = new HttpParams();
        // Only load-more is wired here; onRefresh runs only if this object is also given to a
        // SwipeRefreshLayout.
        adapter.setOnLoadMoreListener(this);
    }


    @Override
    public void onRefresh() {
        firstLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no pages left, the adapter shows its end state instead of a new request being
        // issued.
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
    }

    public void startLoading() {
        if (!hasMore) return;

        // The same params object is reused, so put overwrites the page keys from the previous
        // request while any other entries added through getParams or setParams stay.
        mParams.put(getPageParams(), String.valueOf(getPage()));
        mParams.put(getPageSizeParams(), String.valueOf(getPageSize()));

        // Tagging with this lets cancel() drop the requests this instance started.
        if (isPost)
            OkGo.<T>post(getUrl()).params(mParams).tag(this).execute(this);
        else
            OkGo.<T>get(getUrl()).params(mParams).tag(this).execute(this);
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Replies to a request cancelled through cancel(), for example by firstLoading, are
        // ignored.
        if (response.getRawCall() != null && response.getRawCall().isCanceled()) return;
        if (response.body() instanceof HttpResponse) {
            HttpResponse responseData = (HttpResponse) response.body();
            // Only code 1 is treated as list data; codes 0 and 500 also pass JsonCallback and end
            // up in the no-data branch.
            if (responseData.code == 1) {
                // Unchecked cast of the payload to a list; its element type is whatever Gson built
                // for the HttpResponse type argument.
                List<T> ds = (List<T>) responseData.data;
                hasMore = false;
                if (mPage == 1) {
                    if (ds != null && ds.size() != 0) {
                        mAdapter.replaceAll(ds);
                        loadResult(MODE_SUCCESS, null);
                        // Example with pageSize 10: 10 items keep hasMore true and the next load
                        // asks for page 2, while 7 items leave it false.
                        if (ds.size() >= getPageSize())
                            hasMore = true;
                    } else {
                        loadResult(MODE_NODATA, null);
                    }
                } else {
                    if (ds != null && ds.size() != 0) {
                        mAdapter.addData(ds);
                        loadResult(MODE_SUCCESS, null);

                        if (ds.size() >= getPageSize())
                            hasMore = true;
                    } else {
                        loadResult(MODE_SUCCESS, null);
                    }
                }

                if (hasMore) {
                    mAdapter.loadMoreComplete();
                    // The page counter moves only here, so the next load-more requests the
                    // following page.
                    mPage++;
                } else {
                    if (getPage() != 1) {
                        mAdapter.loadMoreEnd(false);
                    } else
                        mAdapter.loadMoreEnd(true);
                }
                refreshComplete();
            } else {
                // A non-1 code leaves hasMore as it was; on a later page it ends paging with a
                // toast, and on page 1 it reports MODE_NODATA.
                if (getPage() != 1) {
                    mAdapter.loadMoreEnd(false);
                    ToastUtils.INSTANCE.showLongToast(mContext.get(), R.string.agility_tips_pageending);
                    refreshComplete();
                } else {
                    mAdapter.loadMoreEnd(true);
                    ToastUtils.INSTANCE.showLongToast(mContext.get(), R.string.agility_tips_nodata);
                    loadResult(MODE_NODATA, null);
                }
            }

        }
    }

    @Override
    public void onError(Response<T> response) {
        if (response.getRawCall() != null && response.getRawCall().isCanceled()) return;
        super.onError(response);
        // mPage is not advanced on error, so a later load-more asks for the same page again.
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
        refreshComplete();
        loadResult(MODE_ERROR, new Exception(response.getException().getMessage()));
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
     * Cancels every OkGo request tagged with this instance.
     */
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
