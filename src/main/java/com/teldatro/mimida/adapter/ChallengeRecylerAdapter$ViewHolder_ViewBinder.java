/*
 * Supplies the ViewBinder that creates a ChallengeRecylerAdapter$ViewHolder_ViewBinding for a row
 * holder, passing it the finder and the source to search.
 */
package com.teldatro.mimida.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengeRecylerAdapter$ViewHolder_ViewBinder
    implements ViewBinder<ChallengeRecylerAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChallengeRecylerAdapter.ViewHolder target, Object source) {
    return new ChallengeRecylerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
