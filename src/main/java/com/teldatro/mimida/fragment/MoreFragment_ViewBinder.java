/*
 * Creates the ButterKnife binding for a MoreFragment by handing the finder, fragment and source to
 * MoreFragment_ViewBinding.
 */
package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreFragment_ViewBinder implements ViewBinder<MoreFragment> {
  @Override public Unbinder bind(Finder finder, MoreFragment target, Object source) {
    return new MoreFragment_ViewBinding<>(target, finder, source);
  }
}
