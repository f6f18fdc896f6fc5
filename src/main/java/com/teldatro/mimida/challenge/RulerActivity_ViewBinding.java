/*
 * Looks up the views that RulerActivity needs, by id, through a Finder and stores each one in the
 * matching field of the target. The go_back view is also given a debounced click listener that
 * calls target.onClick(). unbind() reverses this: it nulls the fields, removes that listener and
 * drops the target. A second unbind() then fails.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class RulerActivity_ViewBinding<T extends RulerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the go_back view so that unbind() can remove the listener that the constructor attached.
   */
  private View view2131755564;

  public RulerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // The view is fetched untyped because it serves both as the goBack field and as the click
    // source. The description string names both for the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.activityRuler = finder.findRequiredViewAsType(source, R.id.activity_ruler, "field 'activityRuler'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once, so a repeated call throws here instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.activityRuler = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
