/*
 * Creates the FacebookAddFriActivity_ViewBinding that fills a FacebookAddFriActivity's view
 * fields, and returns it as the Unbinder that releases them.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacebookAddFriActivity_ViewBinder implements ViewBinder<FacebookAddFriActivity> {
  @Override
  public Unbinder bind(Finder finder, FacebookAddFriActivity target, Object source) {
    return new FacebookAddFriActivity_ViewBinding<>(target, finder, source);
  }
}
