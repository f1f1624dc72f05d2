/*
 * Screen that shows orders through an OrderFragment declared in its layout, passing along the
 * status filter it receives in the launching intent. It also styles the status bar with
 * ImmersionBar, using the orderStatus view as the spacer, and sets the header title from the
 * activity's title.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.fragment.OrderFragment;

public class OrdersActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_status)
    View orderStatus;
    private int mStatus;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orders);
        ImmersionBar.with(this)
                .statusBarView(orderStatus)
                .statusBarDarkFont(true)
                .init();
        // The fragment comes from the layout, so this works only after setContentView; the cast
        // fails if the layout hosts a different fragment type.
        OrderFragment fragment = (OrderFragment) getSupportFragmentManager().findFragmentById(R.id.orders_list);
        // Falls back to 10 when the intent carries no STATUS extra.
        mStatus = getIntent().getIntExtra("STATUS", 10);
        fragment.setCurrentStatus(mStatus);

    }

    @Override
    protected void initView() {
        // Applies the status bar setup again with white added as the bar colour.
        ImmersionBar.with(this)
                .statusBarView(orderStatus)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());

    }

}
