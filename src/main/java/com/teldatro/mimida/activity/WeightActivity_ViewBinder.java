/*
 * Supplies WeightActivity's binding: bind builds and returns a WeightActivity_ViewBinding, the
 * Unbinder that later releases the bound views.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeightActivity_ViewBinder implements ViewBinder<WeightActivity> {
  @Override
  public Unbinder bind(Finder finder, WeightActivity target, Object source) {
    return new WeightActivity_ViewBinding<>(target, finder, source);
  }
}
