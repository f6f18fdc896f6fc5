/*
 * Supplies TodayRankActivity's binding: bind builds a TodayRankActivity_ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TodayRankActivity_ViewBinder implements ViewBinder<TodayRankActivity> {
  @Override
  public Unbinder bind(Finder finder, TodayRankActivity target, Object source) {
    return new TodayRankActivity_ViewBinding<>(target, finder, source);
  }
}
