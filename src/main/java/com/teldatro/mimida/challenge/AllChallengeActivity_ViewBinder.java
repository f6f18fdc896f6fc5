/*
 * Builds an AllChallengeActivity_ViewBinding for the given activity and source, and hands it back
 * as the Unbinder for those bindings.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllChallengeActivity_ViewBinder implements ViewBinder<AllChallengeActivity> {
    @Override public Unbinder bind(Finder finder, AllChallengeActivity target, Object source) {
        return new AllChallengeActivity_ViewBinding<>(target,finder, source);
    }
}
