/*
 * Factory that ButterKnife uses for BindDeviceActivity; bind only creates the matching
 * ViewBinding.
 */
package com.teldatro.mimida.ebike;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindDeviceActivity_ViewBinder implements ViewBinder<BindDeviceActivity> {
  @Override
  public Unbinder bind(Finder finder, BindDeviceActivity target, Object source) {
    return new BindDeviceActivity_ViewBinding<>(target, finder, source);
  }
}
