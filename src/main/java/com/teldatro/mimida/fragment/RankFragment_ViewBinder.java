/*
 * Lets ButterKnife bind RankFragment by creating a RankFragment_ViewBinding for the given target,
 * finder and source.
 */
package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankFragment_ViewBinder implements ViewBinder<RankFragment> {
  @Override
  public Unbinder bind(Finder finder, RankFragment target, Object source) {
    return new RankFragment_ViewBinding(target, finder, source);
  }
}
