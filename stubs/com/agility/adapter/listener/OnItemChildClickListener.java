// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.adapter.listener;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;

/**
 * Touch listener reporting taps on a row's registered child views to onSimpleItemChildClick.
 */
public abstract class OnItemChildClickListener extends TapListener {

    public abstract void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
