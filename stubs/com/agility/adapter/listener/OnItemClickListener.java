// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.adapter.listener;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;

/**
 * Touch listener reporting row taps to onSimpleItemClick; child-view taps go to onItemChildClick.
 */
public abstract class OnItemClickListener extends TapListener {

    public abstract void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
    }
}
