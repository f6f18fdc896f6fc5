/*
 * Binds views of a WeightActivity-type target to its fields by id through the supplied Finder, and
 * routes clicks on the go_back view to target.onViewClicked through a debouncing listener. The
 * constructor fills all seven fields in one pass. unbind reverses that work: it nulls the fields,
 * detaches the click listener and clears target, so a second call throws.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class WeightActivity_ViewBinding<T extends WeightActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the go_back view so unbind can still reach it to remove the listener after the goBack
   * field has been nulled.
   */
  private View view2131755564;

  public WeightActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // go_back is fetched once as a plain View so the same instance can be cast into the field,
    // remembered above, and given the click listener.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.weightNum = finder.findRequiredViewAsType(source, R.id.weight_num, "field 'weightNum'", TextView.class);
    target.tipTitleText = finder.findRequiredViewAsType(source, R.id.tip_title_text, "field 'tipTitleText'", TextView.class);
    target.activityWeight = finder.findRequiredViewAsType(source, R.id.activity_weight, "field 'activityWeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding twice fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.daoHang = null;
    target.barTitle = null;
    target.weightNum = null;
    target.tipTitleText = null;
    target.activityWeight = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
