/*
 * Fills FriendsFragment's view fields by looking up each id in source, and fails when a view is
 * missing or has the wrong type. Clicks on dao_hang, bar_image and friend_searchview are routed to
 * target.onClick. unbind nulls those fields, removes the three click listeners and drops the
 * target, after which the binding cannot be used again.
 */
package com.teldatro.mimida.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class FriendsFragment_ViewBinding<T extends FriendsFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View daoHangView;

  private View barImageView;

  private View friendSearchviewView;

  public FriendsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.goBack = finder.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The plain View is looked up first and cast separately because the same View also receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'onClick'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    daoHangView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_image, "field 'bar_image' and method 'onClick'");
    target.bar_image = finder.castView(view, R.id.bar_image, "field 'bar_image'", ImageView.class);
    barImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_searchview, "field 'friendSearchview' and method 'onClick'");
    target.friendSearchview = finder.castView(view, R.id.friend_searchview, "field 'friendSearchview'", SearchView.class);
    friendSearchviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.friend_listView_view = finder.findRequiredViewAsType(source, R.id.friend_listView_view, "field 'friend_listView_view'", ListView.class);
    target.swipe_refresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.bar_image = null;
    target.friendSearchview = null;
    target.friend_listView_view = null;
    target.swipe_refresh = null;

    // Clearing the listeners stops these views from calling into a fragment that is no longer
    // bound.
    daoHangView.setOnClickListener(null);
    daoHangView = null;
    barImageView.setOnClickListener(null);
    barImageView = null;
    friendSearchviewView.setOnClickListener(null);
    friendSearchviewView = null;

    this.target = null;
  }
}
