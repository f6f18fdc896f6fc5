package com.teldatro.mimida.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainFragment_ViewBinder implements ViewBinder<TrainFragment> {
  /**
   * Returns a TrainFragment_ViewBinding for target. Unbind it to release the views.
   */
  @Override public Unbinder bind(Finder finder, TrainFragment target, Object source) {
    return new TrainFragment_ViewBinding<>(target, finder, source);
  }
}
