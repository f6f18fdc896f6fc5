/*
 * Creates a DynDetailActivity_ViewBinding that fills the activity's view fields and click handlers
 * from source.
 */
package com.teldatro.mimida.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynDetailActivity_ViewBinder implements ViewBinder<DynDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DynDetailActivity target, Object source) {
    return new DynDetailActivity_ViewBinding<>(target, finder, source);
  }
}
