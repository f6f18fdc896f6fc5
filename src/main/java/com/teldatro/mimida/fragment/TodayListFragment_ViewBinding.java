/*
 * ButterKnife binding for TodayListFragment. The constructor stores the target and binds its
 * single ListView, failing if today_list_rank is missing or is not a ListView. unbind clears that
 * field and the target, and it throws if called twice.
 */
package com.teldatro.mimida.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class TodayListFragment_ViewBinding<T extends TodayListFragment> implements Unbinder {
  protected T target;

  public TodayListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.todayListRank = finder.findRequiredViewAsType(source, R.id.today_list_rank, "field 'todayListRank'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.todayListRank = null;

    this.target = null;
  }
}
