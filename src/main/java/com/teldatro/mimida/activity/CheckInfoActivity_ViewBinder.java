/*
 * Creates the CheckInfoActivity_ViewBinding that fills a CheckInfoActivity's view fields, and
 * returns it as the Unbinder that releases them.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckInfoActivity_ViewBinder implements ViewBinder<CheckInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckInfoActivity target, Object source) {
    return new CheckInfoActivity_ViewBinding<>(target, finder, source);
  }
}
