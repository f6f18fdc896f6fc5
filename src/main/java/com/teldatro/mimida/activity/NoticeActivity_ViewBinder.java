/*
 * Adapts NoticeActivity to ButterKnife's ViewBinder interface: bind builds a
 * NoticeActivity_ViewBinding, which wires the views at once and is returned as the Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  @Override public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
    return new NoticeActivity_ViewBinding<>(target, finder, source);
  }
}
