/*
 * Returns a new WelcomeIntroductionActivity_ViewBinding for the given target, finder and source,
 * and that binding is the Unbinder for it.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeIntroductionActivity_ViewBinder implements ViewBinder<WelcomeIntroductionActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeIntroductionActivity target, Object source) {
    return new WelcomeIntroductionActivity_ViewBinding<>(target, finder, source);
  }
}
