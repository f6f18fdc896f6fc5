/*
 * Connects SystemInfoActivity's five view fields to a layout source and later undoes that. The
 * constructor finds each required view by id and gives go_back a listener that calls the
 * activity's no-argument onClick. unbind nulls the fields, detaches that listener and clears
 * target, so it may run only once after construction.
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

public class SystemInfoActivity_ViewBinding<T extends SystemInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from go_back, the only view here that gets one.
   */
  private View view2131755564;

  public SystemInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when source has no go_back view, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable,
    // posted to the main thread, has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.settingSystemInfoHard = finder.findRequiredViewAsType(source, R.id.setting_system_info_hard, "field 'settingSystemInfoHard'", TextView.class);
    target.settingSystemInfoSoft = finder.findRequiredViewAsType(source, R.id.setting_system_info_soft, "field 'settingSystemInfoSoft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.settingSystemInfoHard = null;
    target.settingSystemInfoSoft = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
