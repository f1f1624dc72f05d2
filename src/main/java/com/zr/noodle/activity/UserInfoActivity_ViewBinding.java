/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in the source view, casts it and assigns it to the target's
 * field. It also gives the seven clickable rows debounced listeners that all call onViewClicked.
 * unbind reverses this: it clears the fields and detaches the listeners, and a second call throws.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which nulls it to mark the bindings as cleared.
     */
    private UserInfoActivity target;

    /**
     * Each of these seven fields holds one clickable view, so unbind can detach its listener.
     */
    private View view2131297414;

    private View view2131297407;

    private View view2131297416;

    private View view2131297410;

    private View view2131297404;

    private View view2131297405;

    private View view2131297403;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Binds against the window's decor view, so it must run after setContentView has inflated
        // the layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // A row that is both a field and a click target is found once, cast to the field's type,
        // then stored and wired.
        view = Utils.findRequiredView(source, R.id.user_headll, "field 'userHeadll' and method 'onViewClicked'");
        target.userHeadll = Utils.castView(view, R.id.user_headll, "field 'userHeadll'", LinearLayout.class);
        view2131297407 = view;
        // The debouncing listener drops rapid repeat taps; onViewClicked then chooses what to do
        // by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_namell, "field 'userNamell' and method 'onViewClicked'");
        target.userNamell = Utils.castView(view, R.id.user_namell, "field 'userNamell'", LinearLayout.class);
        view2131297410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userRealName = Utils.findRequiredViewAsType(source, R.id.user_realname, "field 'userRealName'", TextView.class);
        target.userRealNamelabel = Utils.findRequiredViewAsType(source, R.id.user_realnamelabel, "field 'userRealNamelabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_exit, "field 'userExit' and method 'onViewClicked'");
        target.userExit = Utils.castView(view, R.id.user_exit, "field 'userExit'", TextView.class);
        view2131297404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
        // These four views have no field on the activity; they are kept only here so their
        // listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.user_sexll, "method 'onViewClicked'");
        view2131297416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_realnamell, "method 'onViewClicked'");
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_feedback, "method 'onViewClicked'");
        view2131297405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_about, "method 'onViewClicked'");
        view2131297403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // The target is cleared first, so a second unbind call fails here instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the activity drop its references to the layout.
        target.titleName = null;
        target.userHeadll = null;
        target.userHead = null;
        target.userName = null;
        target.userNamell = null;
        target.userSex = null;
        target.userPhone = null;
        target.userRealName = null;
        target.userRealNamelabel = null;
        target.userExit = null;
        target.emptyView = null;
        target.statusBarSub = null;

        // Each listener is removed before its view reference is cleared.
        view2131297407.setOnClickListener(null);
        view2131297407 = null;
        view2131297410.setOnClickListener(null);
        view2131297410 = null;
        view2131297404.setOnClickListener(null);
        view2131297404 = null;
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
    }
}
