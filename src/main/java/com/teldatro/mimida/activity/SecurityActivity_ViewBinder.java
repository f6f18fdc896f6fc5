/*
 * Adapts SecurityActivity to ButterKnife's ViewBinder interface; bind builds a
 * SecurityActivity_ViewBinding, which wires the views and is returned as the Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecurityActivity_ViewBinder implements ViewBinder<SecurityActivity> {
  @Override public Unbinder bind(Finder finder, SecurityActivity target, Object source) {
    return new SecurityActivity_ViewBinding<>(target, finder, source);
  }
}
