// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.adapter.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;

/**
 * Turns a tap on a RecyclerView driven by a BaseRefreshQuickAdapter into onItemChildClick when it
 * lands on a view registered with BaseViewHolder.addOnClickListener, else into onItemClick.
 */
abstract class TapListener implements RecyclerView.OnItemTouchListener {
    private float mDownX, mDownY;

    public abstract void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - mDownX) <= slop && Math.abs(e.getY() - mDownY) <= slop) {
                onTap(rv, e.getX(), e.getY());
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(RecyclerView rv, float x, float y) {
        View child = rv.findChildViewUnder(x, y);
        if (child == null || !(rv.getAdapter() instanceof BaseRefreshQuickAdapter)) return;
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        int type = vh.getItemViewType();
        if (!(vh instanceof BaseViewHolder) || vh.getAdapterPosition() == RecyclerView.NO_POSITION
                || type == BaseRefreshQuickAdapter.FOOTER_VIEW || type == BaseRefreshQuickAdapter.LOADING_VIEW) return;
        BaseRefreshQuickAdapter adapter = (BaseRefreshQuickAdapter) rv.getAdapter();
        int position = vh.getAdapterPosition() - adapter.getHeaderLayoutCount();
        int[] rvLoc = new int[2];
        rv.getLocationOnScreen(rvLoc);
        for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View v = child.findViewById(id);
            if (v != null && v.isShown() && v.isEnabled() && contains(v, x + rvLoc[0], y + rvLoc[1])) {
                onItemChildClick(adapter, v, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    private static boolean contains(View v, float screenX, float screenY) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return screenX >= loc[0] && screenX < loc[0] + v.getWidth() && screenY >= loc[1] && screenY < loc[1] + v.getHeight();
    }
}
