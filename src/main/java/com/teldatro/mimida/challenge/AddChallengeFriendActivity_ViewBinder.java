/*
 * Butter Knife entry point for AddChallengeFriendActivity: bind only constructs the matching
 * _ViewBinding, which does all the view lookups and listener wiring.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddChallengeFriendActivity_ViewBinder
  implements ViewBinder<AddChallengeFriendActivity>
{
  public Unbinder bind(Finder finder, AddChallengeFriendActivity target, Object source)
  {
    return new AddChallengeFriendActivity_ViewBinding(target, finder, source);
  }
}
