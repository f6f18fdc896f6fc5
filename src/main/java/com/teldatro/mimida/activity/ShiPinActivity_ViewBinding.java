/*
 * Binds ShiPinActivity's back button, title, nav icon and lesson text, and routes back-button
 * clicks through a debounced listener to target.onClick. unbind nulls the fields, detaches the
 * listener and may run only once.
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

public class ShiPinActivity_ViewBinding<T extends ShiPinActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after target.goBack has been set to null.
   */
  private View viewGoBack;

  public ShiPinActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Throws with this description if the layout has no go_back view.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    viewGoBack = view;
    view.setOnClickListener(click);
    // These three views are only found and cast; none of them gets a listener.
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.shipinText = finder.findRequiredViewAsType(source, R.id.shipin_text, "field 'shipinText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.shipinText = null;

    // Detaching the listener stops the view from calling into the finished activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;

    this.target = null;
  }
}
