/*
 * Connects a NewVrActivity to its layout. The constructor finds each required view in the source
 * hierarchy and stores eleven of them in the activity's fields. Debounced listeners forward taps
 * on the cover image, the add-scene icon, the save and commit buttons and the music row to the
 * single onViewClicked, which tells them apart by view id. unbind nulls those fields and removes
 * the five listeners, and it can succeed only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

public class NewVrActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which also uses it as the already-cleared
   * flag.
   */
  private NewVrActivity target;

  /**
   * These view references are kept apart from the activity's fields so unbind can still detach
   * listeners after those fields are nulled.
   */
  private View vrFrontView;

  private View vrNewStageView;

  private View vrSaveView;

  private View vrCommitView;

  /**
   * The music row has no activity field, so this reference is the only handle unbind has to remove
   * its listener.
   */
  private View vrMusicItemView;

  @UiThread
  public NewVrActivity_ViewBinding(NewVrActivity target) {
    // Without an explicit source, lookups cover the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVrActivity_ViewBinding(final NewVrActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.vrName = Utils.findRequiredViewAsType(source, R.id.vr_name, "field 'vrName'", ClearEditText.class);
    // One lookup serves both the field and the listener. castView fails if the view at this id is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.vr_front, "field 'vrFront' and method 'onViewClicked'");
    target.vrFront = Utils.castView(view, R.id.vr_front, "field 'vrFront'", ImageView.class);
    vrFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vrDes = Utils.findRequiredViewAsType(source, R.id.vr_des, "field 'vrDes'", EditText.class);
    target.vrCount = Utils.findRequiredViewAsType(source, R.id.vr_count, "field 'vrCount'", TextView.class);
    target.vrMusic = Utils.findRequiredViewAsType(source, R.id.vr_music, "field 'vrMusic'", TextView.class);
    target.vrStage = Utils.findRequiredViewAsType(source, R.id.vr_stage, "field 'vrStage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vr_new_stage, "field 'vrNewStage' and method 'onViewClicked'");
    target.vrNewStage = Utils.castView(view, R.id.vr_new_stage, "field 'vrNewStage'", ImageView.class);
    vrNewStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_save, "field 'vrSave' and method 'onViewClicked'");
    target.vrSave = Utils.castView(view, R.id.vr_save, "field 'vrSave'", AgilityStateButton.class);
    vrSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_commit, "field 'vrCommit' and method 'onViewClicked'");
    target.vrCommit = Utils.castView(view, R.id.vr_commit, "field 'vrCommit'", AgilityStateButton.class);
    vrCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // Bound for clicks only, so the description names just the method and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.vr_music_item, "method 'onViewClicked'");
    vrMusicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVrActivity target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.vrName = null;
    target.vrFront = null;
    target.vrDes = null;
    target.vrCount = null;
    target.vrMusic = null;
    target.vrStage = null;
    target.vrNewStage = null;
    target.vrSave = null;
    target.vrCommit = null;
    target.emptyView = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // already nulled above.
    vrFrontView.setOnClickListener(null);
    vrFrontView = null;
    vrNewStageView.setOnClickListener(null);
    vrNewStageView = null;
    vrSaveView.setOnClickListener(null);
    vrSaveView = null;
    vrCommitView.setOnClickListener(null);
    vrCommitView = null;
    vrMusicItemView.setOnClickListener(null);
    vrMusicItemView = null;
  }
}
