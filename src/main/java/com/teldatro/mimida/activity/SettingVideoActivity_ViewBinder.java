/*
 * Binds a SettingVideoActivity by constructing a SettingVideoActivity_ViewBinding, which does its
 * lookups at once and is returned as the Unbinder that releases them.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingVideoActivity_ViewBinder implements ViewBinder<SettingVideoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SettingVideoActivity target, Object source) {
    return new SettingVideoActivity_ViewBinding<>(target, finder, source);
  }
}
