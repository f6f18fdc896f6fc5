/*
 * Binds a ShiPinActivity by constructing a ShiPinActivity_ViewBinding for the given Finder and
 * source, which is returned as its Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShiPinActivity_ViewBinder implements ViewBinder<ShiPinActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ShiPinActivity target, Object source) {
    return new ShiPinActivity_ViewBinding<>(target, finder, source);
  }
}
