/*
 * Builds the generated ButterKnife binding for a ChallengYiErActivity and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengYiErActivity_ViewBinder implements ViewBinder<ChallengYiErActivity> {
  @Override
  public Unbinder bind(Finder finder, ChallengYiErActivity target, Object source) {
    return new ChallengYiErActivity_ViewBinding<>(target, finder, source);
  }
}
