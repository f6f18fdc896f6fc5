/*
 * Factory that ButterKnife uses for CyclocomputerActivity; bind only delegates, returning a new
 * CyclocomputerActivity_ViewBinding for the target, finder and source it receives.
 */
package com.teldatro.mimida.ebike;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CyclocomputerActivity_ViewBinder implements ViewBinder<CyclocomputerActivity> {
  @Override
  public Unbinder bind(Finder finder, CyclocomputerActivity target, Object source) {
    return new CyclocomputerActivity_ViewBinding<>(target, finder, source);
  }
}
