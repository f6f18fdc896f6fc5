/*
 * Wires CyclocomputerActivity's views for ButterKnife. The constructor finds each view by id in
 * source, casts it and stores it in the target's fields. It also routes clicks on four views
 * through one debouncing listener to target.onViewClicked. unbind clears those fields and
 * listeners once; a second call throws.
 */
package com.teldatro.mimida.ebike;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class CyclocomputerActivity_ViewBinding<T extends CyclocomputerActivity> implements Unbinder {
  protected T target;

  private View viewGoBack;

  private View viewSelectLow;

  private View viewSelectMedium;

  private View viewSelectHigh;

  /**
   * Each findRequired call fails with its quoted description if the id is absent, or, for the
   * typed lookups, if the view has another class. The layout must therefore hold all these ids.
   */
  public CyclocomputerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // go_back is both a field and a click source, so its view is also kept in viewGoBack for
    // unbinding.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    viewGoBack = view;
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.dialImage = finder.findRequiredViewAsType(source, R.id.dial_image, "field 'dialImage'", ImageView.class);
    target.dialSelectLow = finder.findRequiredViewAsType(source, R.id.dial_select_low, "field 'dialSelectLow'", ImageView.class);
    target.dialSelectMedium = finder.findRequiredViewAsType(source, R.id.dial_select_medium, "field 'dialSelectMedium'", ImageView.class);
    target.dialSelectHigh = finder.findRequiredViewAsType(source, R.id.dial_select_high, "field 'dialSelectHigh'", ImageView.class);
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // The three select containers only take clicks; they are held here, not on the target.
    viewSelectLow = finder.findRequiredView(source, R.id.rl_select_low, "method 'onViewClicked'");
    viewSelectMedium = finder.findRequiredView(source, R.id.rl_select_medium, "method 'onViewClicked'");
    viewSelectHigh = finder.findRequiredView(source, R.id.rl_select_high, "method 'onViewClicked'");
    // A single listener instance serves all four views, and onViewClicked tells them apart by the
    // view passed in.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewGoBack.setOnClickListener(click);
    viewSelectLow.setOnClickListener(click);
    viewSelectMedium.setOnClickListener(click);
    viewSelectHigh.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.dialImage = null;
    target.dialSelectLow = null;
    target.dialSelectMedium = null;
    target.dialSelectHigh = null;
    target.barImage = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewSelectLow.setOnClickListener(null);
    viewSelectLow = null;
    viewSelectMedium.setOnClickListener(null);
    viewSelectMedium = null;
    viewSelectHigh.setOnClickListener(null);
    viewSelectHigh = null;

    this.target = null;
  }
}
