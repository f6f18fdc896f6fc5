/*
 * Connects VersionActivity's four view fields to a layout source and undoes that on unbind. Only
 * go_back gets a listener, a debouncing one that calls the activity's no-argument onClick. unbind
 * nulls the fields, detaches that listener and clears target, and it throws if called a second
 * time.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from go_back.
   */
  private View view2131755564;

  public VersionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if source lacks go_back, before any field is
    // assigned.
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
    target.share_vesion = finder.findRequiredViewAsType(source, R.id.share_vesion, "field 'share_vesion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.share_vesion = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
