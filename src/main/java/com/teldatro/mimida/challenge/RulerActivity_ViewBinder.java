/*
 * Lets ButterKnife bind a RulerActivity by creating a RulerActivity_ViewBinding and returning it
 * as the Unbinder.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RulerActivity_ViewBinder implements ViewBinder<RulerActivity> {
  @Override
  public Unbinder bind(Finder finder, RulerActivity target, Object source) {
    return new RulerActivity_ViewBinding<>(target, finder, source);
  }
}
