/*
 * Creates the AgainYaoFriendActivity_ViewBinding for a target activity and view source, and
 * returns it as the Unbinder that later releases those bindings.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgainYaoFriendActivity_ViewBinder implements ViewBinder<AgainYaoFriendActivity> {
    @Override public Unbinder bind(Finder finder, AgainYaoFriendActivity target, Object source) {
        return new AgainYaoFriendActivity_ViewBinding<>(target,finder, source);
    }
}
