/*
 * Connects ButterKnife to BlueVersionActivity by returning a new BlueVersionActivity_ViewBinding
 * that fills the target's views and listeners.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlueVersionActivity_ViewBinder implements ViewBinder<BlueVersionActivity> {
  @Override
  public Unbinder bind(Finder finder, BlueVersionActivity target, Object source) {
    return new BlueVersionActivity_ViewBinding<>(target, finder, source);
  }
}
