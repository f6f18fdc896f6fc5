/*
 * Supplies SystemInfoActivity's binding: bind builds a SystemInfoActivity_ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemInfoActivity_ViewBinder implements ViewBinder<SystemInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemInfoActivity target, Object source) {
    return new SystemInfoActivity_ViewBinding<>(target, finder, source);
  }
}
