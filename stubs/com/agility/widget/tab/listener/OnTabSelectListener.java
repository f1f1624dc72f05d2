// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
