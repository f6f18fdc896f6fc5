/*
 * Lets ButterKnife bind a ChallengeTypeActivity by creating the matching
 * ChallengeTypeActivity_ViewBinding and returning it as the Unbinder.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengeTypeActivity_ViewBinder implements ViewBinder<ChallengeTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, ChallengeTypeActivity target, Object source) {
    return new ChallengeTypeActivity_ViewBinding<>(target, finder, source);
  }
}
