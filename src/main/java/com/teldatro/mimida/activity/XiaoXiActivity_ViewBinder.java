/*
 * Creates the XiaoXiActivity_ViewBinding for a given XiaoXiActivity when it is bound; the returned
 * Unbinder undoes that binding.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XiaoXiActivity_ViewBinder implements ViewBinder<XiaoXiActivity> {
  @Override
  public Unbinder bind(Finder finder, XiaoXiActivity target, Object source) {
    return new XiaoXiActivity_ViewBinding<>(target, finder, source);
  }
}
