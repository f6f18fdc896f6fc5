/*
 * Binds FacebookAddFriActivity's title-bar views and search list to its fields, and routes go_back
 * clicks to target.onClick() through a debouncing listener. The go_back view is kept in
 * view2131755564 so unbind can detach that listener. unbind nulls the fields, removes the listener
 * and releases target, and throws IllegalStateException if called again.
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

public class FacebookAddFriActivity_ViewBinding<T extends FacebookAddFriActivity> implements Unbinder {
  protected T target;

  private View view2131755564;

  public FacebookAddFriActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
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
    // A missing search_listview, or one that is not a ListView, fails the binding with
    // IllegalStateException.
    target.searchListview = finder.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.searchListview = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // captured.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
