/*
 * Fills ChatFragment's chatRacyclerview and listview fields by looking up their ids in source, and
 * fails if either view is missing or has the wrong type. unbind nulls both fields and drops the
 * target, so the binding cannot be used again.
 */
package com.teldatro.mimida.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  public ChatFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chatRacyclerview = finder.findRequiredViewAsType(source, R.id.chat_racyclerview, "field 'chatRacyclerview'", RecyclerView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatRacyclerview = null;
    target.listview = null;

    this.target = null;
  }
}
