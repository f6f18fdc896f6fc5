/*
 * Creates an ImageDetailFragment_ViewBinding for the target, which looks up that fragment's views
 * from source.
 */
package com.teldatro.mimida.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageDetailFragment_ViewBinder implements ViewBinder<ImageDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ImageDetailFragment target, Object source) {
    return new ImageDetailFragment_ViewBinding<>(target, finder, source);
  }
}
