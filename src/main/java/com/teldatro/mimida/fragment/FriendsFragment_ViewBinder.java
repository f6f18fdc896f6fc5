/*
 * Lets ButterKnife bind a FriendsFragment by building a FriendsFragment_ViewBinding, which looks
 * up the views, wires the clicks and is returned as the Unbinder.
 */
package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsFragment_ViewBinder implements ViewBinder<FriendsFragment> {
  @Override public Unbinder bind(Finder finder, FriendsFragment target, Object source) {
    return new FriendsFragment_ViewBinding<>(target, finder, source);
  }
}
