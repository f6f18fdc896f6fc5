/*
 * Each bind call creates a new SignUpActivity_ViewBinding, which does the view lookups; the
 * returned Unbinder undoes them.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpActivity_ViewBinder implements ViewBinder<SignUpActivity> {
  @Override
  public Unbinder bind(Finder finder, SignUpActivity target, Object source) {
    return new SignUpActivity_ViewBinding<>(target, finder, source);
  }
}
