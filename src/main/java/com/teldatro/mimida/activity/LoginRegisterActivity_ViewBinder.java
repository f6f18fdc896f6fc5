/*
 * bind() is the ViewBinder entry point for LoginRegisterActivity: it builds a
 * LoginRegisterActivity_ViewBinding, which does every lookup and is returned as the Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginRegisterActivity_ViewBinder implements ViewBinder<LoginRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginRegisterActivity target, Object source) {
    return new LoginRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
