/*
 * Fills every @BindView field of a BlueVersionActivity by looking up required views by id in the
 * given source, and sends clicks on go_back and btn_update to onViewClicked. unbind reverses this:
 * it nulls each field, removes both click listeners and clears target. Once target is cleared, a
 * second unbind throws IllegalStateException. The two view fields keep the clickable views so
 * their listeners can be removed after the activity's own fields are nulled.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class BlueVersionActivity_ViewBinding<T extends BlueVersionActivity> implements Unbinder {
  protected T target;

  /**
   * The go_back view, kept so unbind can remove its click listener.
   */
  private View view2131755564;

  /**
   * The btn_update view, kept for the same reason.
   */
  private View view2131755277;

  public BlueVersionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // This view is both a bound field and a click source, so it is fetched once as a plain View
    // and then cast to the field's type.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, and then calls
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.currentVersion = finder.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersion'", TextView.class);
    target.latestVersionText = finder.findRequiredViewAsType(source, R.id.latest_version_text, "field 'latestVersionText'", TextView.class);
    target.latestVersion = finder.findRequiredViewAsType(source, R.id.latest_version, "field 'latestVersion'", TextView.class);
    target.descriptionText1 = finder.findRequiredViewAsType(source, R.id.description_text_1, "field 'descriptionText1'", TextView.class);
    target.descriptionText2 = finder.findRequiredViewAsType(source, R.id.description_text_2, "field 'descriptionText2'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so the
    // layout and these fields must stay in step.
    target.updateProgress = finder.findRequiredViewAsType(source, R.id.update_progress, "field 'updateProgress'", ProgressBar.class);
    target.activityBlueVersion = finder.findRequiredViewAsType(source, R.id.activity_blue_version, "field 'activityBlueVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.daoHang = null;
    target.barTitle = null;
    target.currentVersion = null;
    target.latestVersionText = null;
    target.latestVersion = null;
    target.descriptionText1 = null;
    target.descriptionText2 = null;
    target.btnUpdate = null;
    target.updateProgress = null;
    target.activityBlueVersion = null;

    // Removing the listeners stops them calling back into the activity once it is unbound.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;

    this.target = null;
  }
}
