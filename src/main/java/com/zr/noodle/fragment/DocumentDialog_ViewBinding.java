/*
 * Binds the web view, close icon and title of a DocumentDialog layout to its fields, and wires the
 * close icon to its onViewClicked() handler through a debouncing listener. unbind may run only
 * once; it nulls the three fields and removes that listener.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.zr.noodle.R;

public class DocumentDialog_ViewBinding implements Unbinder {
  private DocumentDialog target;

  /**
   * Holds the close view only so unbind can detach its listener.
   */
  private View view7f0900ee;

  public DocumentDialog_ViewBinding(final DocumentDialog target, View source) {
    this.target = target;

    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", AgilityWebView.class);
    View view;
    // The close view is found once, stored as intClose and given the listener. A missing id throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.close, "field 'intClose' and method 'onViewClicked'");
    target.intClose = Utils.castView(view, R.id.close, "field 'intClose'", ImageView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, because only the close icon calls it.
        target.onViewClicked();
      }
    });
    target.docTitle = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'docTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docContent = null;
    target.intClose = null;
    target.docTitle = null;

    // Removing the listener drops its reference to the dialog.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
