/*
 * Lets ButterKnife bind a ChatActivity by creating a ChatActivity_ViewBinding and returning it as
 * the Unbinder.
 */
package com.teldatro.mimida.challenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatActivity target, Object source) {
    return new ChatActivity_ViewBinding<>(target, finder, source);
  }
}
