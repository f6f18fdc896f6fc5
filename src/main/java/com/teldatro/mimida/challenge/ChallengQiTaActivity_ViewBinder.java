/*
 * Lets ButterKnife bind ChallengQiTaActivity: bind returns a ChallengQiTaActivity_ViewBinding,
 * built from the target, finder and source, as the Unbinder.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengQiTaActivity_ViewBinder implements ViewBinder<ChallengQiTaActivity> {
  @Override public Unbinder bind(Finder finder, ChallengQiTaActivity target, Object source) {
    return new ChallengQiTaActivity_ViewBinding<>(target, finder, source);
  }
}
