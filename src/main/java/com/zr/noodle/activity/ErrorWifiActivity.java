/*
 * Shows the activity_errorwifi screen and puts the activity's own title in the title bar;
 * fzOnCreate sets the layout that initView then fills.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zr.noodle.R;

public class ErrorWifiActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_errorwifi);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
    }
}
