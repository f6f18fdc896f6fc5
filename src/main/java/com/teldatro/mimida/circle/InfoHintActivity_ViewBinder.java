/*
 * Gives ButterKnife a new InfoHintActivity_ViewBinding for the activity, finder and source, which
 * does all the view lookups and click wiring.
 */
package com.teldatro.mimida.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoHintActivity_ViewBinder implements ViewBinder<InfoHintActivity> {
    @Override
    public Unbinder bind(final Finder finder, final InfoHintActivity target, Object source) {
        return new InfoHintActivity_ViewBinding<>(target, finder, source);
    }
}
