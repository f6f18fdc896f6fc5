/*
 * Lets ButterKnife create a TodayListFragment_ViewBinding for a fragment, returning the Unbinder
 * that releases those bindings.
 */
package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TodayListFragment_ViewBinder implements ViewBinder<TodayListFragment> {
  @Override public Unbinder bind(Finder finder, TodayListFragment target, Object source) {
    return new TodayListFragment_ViewBinding<>(target, finder, source);
  }
}
