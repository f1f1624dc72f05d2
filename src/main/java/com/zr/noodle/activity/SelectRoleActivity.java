/*
 * Lets the user pick one of two roles and opens RegisterActivity with the choice. roleOne starts
 * out selected. Tapping either role selects it, deselects the other and moves the check icon to
 * its right edge. Confirm passes the role as an int extra and closes this screen.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class SelectRoleActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.role_one)
    TextView roleOne;
    @BindView(R.id.role_two)
    TextView roleTwo;
    @BindView(R.id.role_confirm)
    AgilityStateButton roleConfirm;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_role);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The first role is selected from the start, so a confirm without any tap sends role 3.
        roleOne.setSelected(true);
    }

    @OnClick({R.id.role_one, R.id.role_two, R.id.role_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.role_confirm:
                Intent intent = new Intent(this, RegisterActivity.class);
                // The selection flag decides the value: if roleOne is selected the extra is 3,
                // otherwise it is 2; for example, tapping role_two and then confirm sends 2.
                intent.putExtra("ROLE", roleOne.isSelected() ? 3 : 2);
                startActivity(intent);
                finish();
                break;
            case R.id.role_one:
                roleOne.setSelected(true);
                roleTwo.setSelected(false);
                // The selected view gets the check icon as its right drawable, and setting the
                // other view's right slot to 0 removes its icon.
                roleOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_role_one, 0, R.drawable.ic_login_chose_p, 0);
                roleTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_role_two, 0, 0, 0);
                break;
            case R.id.role_two:
                roleOne.setSelected(false);
                roleTwo.setSelected(true);
                roleOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_role_one, 0, 0, 0);
                roleTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_role_two, 0, R.drawable.ic_login_chose_p, 0);
                break;
        }
    }
}
