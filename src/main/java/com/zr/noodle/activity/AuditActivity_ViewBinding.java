/*
 * Connects AuditActivity's six view fields to views found by id under a root view, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has another type.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;

  public AuditActivity_ViewBinding(AuditActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AuditActivity_ViewBinding(AuditActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.audit_state, "field 'auditState'", ImageView.class);
    target.auditResult = Utils.findRequiredViewAsType(source, R.id.audit_result, "field 'auditResult'", TextView.class);
    target.auditTips = Utils.findRequiredViewAsType(source, R.id.audit_tips, "field 'auditTips'", TextView.class);
    target.auditCommit = Utils.findRequiredViewAsType(source, R.id.audit_commit, "field 'auditCommit'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    AuditActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.auditState = null;
    target.auditResult = null;
    target.auditTips = null;
    target.auditCommit = null;
    target.emptyView = null;
  }
}
