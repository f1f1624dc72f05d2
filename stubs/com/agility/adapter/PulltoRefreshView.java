// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.adapter.listener.OnItemClickListener;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout around a RecyclerView (id android.R.id.list). The
 * load-more listener goes to the adapter, whenever either is set.
 */
public class PulltoRefreshView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;
    private BaseRefreshQuickAdapter.RequestLoadMoreListener mLoadMoreListener;

    public PulltoRefreshView(Context context) {
        this(context, null);
    }

    public PulltoRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(android.R.id.list);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        if (mLoadMoreListener != null && adapter instanceof BaseRefreshQuickAdapter) {
            ((BaseRefreshQuickAdapter) adapter).setOnLoadMoreListener(mLoadMoreListener);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void setOnLoadMoreListener(BaseRefreshQuickAdapter.RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (mRecyclerView.getAdapter() instanceof BaseRefreshQuickAdapter) {
            ((BaseRefreshQuickAdapter) mRecyclerView.getAdapter()).setOnLoadMoreListener(listener);
        }
    }
}
