/*
 * Fills XiaoXiActivity's five view fields by id through a Finder and sends go_back clicks to
 * target.onClick through a debouncing listener, which finishes the activity. unbind nulls those
 * fields, removes the listener from the remembered go_back view and clears target, so calling it
 * again throws.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class XiaoXiActivity_ViewBinding<T extends XiaoXiActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the go_back view so unbind can remove its listener after goBack has been nulled.
   */
  private View view2131755564;

  public XiaoXiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // The view is fetched once so the same instance serves both the field and the click handler.
    // The description names both for the error raised if the id is not found.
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
    target.xiaoXiListview = finder.findRequiredViewAsType(source, R.id.xiao_xi_listview, "field 'xiaoXiListview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.xiaoXiListview = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the activity reachable.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
