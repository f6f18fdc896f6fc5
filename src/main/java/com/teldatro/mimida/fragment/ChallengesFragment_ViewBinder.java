/*
 * Hands ButterKnife a ChallengesFragment_ViewBinding, which looks up the fragment's views and
 * click listeners in the given source.
 */
package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengesFragment_ViewBinder implements ViewBinder<ChallengesFragment> {
  @Override public Unbinder bind(Finder finder, ChallengesFragment target, Object source) {
    return new ChallengesFragment_ViewBinding<>(target, finder, source);
  }
}
