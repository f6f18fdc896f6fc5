/*
 * Hands the Finder, the activity and the source to a new XiaoXiChallengeActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XiaoXiChallengeActivity_ViewBinder implements ViewBinder<XiaoXiChallengeActivity> {
  @Override
  public Unbinder bind(Finder finder, XiaoXiChallengeActivity target, Object source) {
    return new XiaoXiChallengeActivity_ViewBinding<>(target, finder, source);
  }
}
