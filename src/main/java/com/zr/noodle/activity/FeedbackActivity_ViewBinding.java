/*
 * Binds FeedbackActivity's views from a source view tree and routes clicks on the submit button
 * and the feedback_more view to onViewClicked. The feedback_more view has no field in the
 * activity, so it is kept only here, for unbind. unbind nulls every field it filled, detaches both
 * listeners, and throws if called a second time.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the feedback_commit view so that unbind can remove its click listener.
   */
  private View view7f09017f;

  /**
   * Holds the feedback_more view. It is the only reference to it, since the activity stores no
   * field for it.
   */
  private View view7f090189;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_commit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.feedback_commit, "field 'submit'", Button.class);
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackImgs = Utils.findRequiredViewAsType(source, R.id.feedback_imgs, "field 'feedbackImgs'", RecyclerView.class);
    target.feedbackCount = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'feedbackCount'", TextView.class);
    target.feedbackDisplay = Utils.findRequiredViewAsType(source, R.id.feedback_display, "field 'feedbackDisplay'", RecyclerView.class);
    target.feedbackReply = Utils.findRequiredViewAsType(source, R.id.feedback_reply, "field 'feedbackReply'", LinearLayout.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    // Only a click handler is bound here. No field is set because the activity declares none for
    // this id.
    view = Utils.findRequiredView(source, R.id.feedback_more, "method 'onViewClicked'");
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.feedbackContent = null;
    target.submit = null;
    target.feedbackImgs = null;
    target.feedbackCount = null;
    target.feedbackDisplay = null;
    target.feedbackReply = null;
    target.statusSub = null;

    // The listeners capture target, so they are removed to release the activity.
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}
