/*
 * Binds the views of ChatActivity's layout to its fields and routes the clicks of its four buttons
 * to its onViewClicked. The constructor does all the work, in view-lookup order. unbind undoes it
 * exactly once: it nulls the activity's fields, detaches the listeners and drops the target.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

/**
 * Holds the target and the four clickable views, because unbind must reach the same view objects
 * to remove their listeners.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View viewChallengeChatBackBtn;

  private View viewChallengeChatNavigBtn;

  private View viewChallengeChatRoomBtn;

  private View viewChallengeChatRankBtn;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One listener object is shared by all four buttons, and onViewClicked tells them apart by
    // view id. ButterKnife's debouncing base class ignores a second click that arrives before the
    // main thread has moved on.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into that error's message. The same view is then cast, kept for unbind and given the
    // click listener.
    view = finder.findRequiredView(source, R.id.challenge_chat_back_btn, "field 'challengeChatBackBtn' and method 'onViewClicked'");
    target.challengeChatBackBtn = finder.castView(view, R.id.challenge_chat_back_btn, "field 'challengeChatBackBtn'", ImageView.class);
    viewChallengeChatBackBtn = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.challenge_chat_navig_btn, "field 'challengeChatNavigBtn' and method 'onViewClicked'");
    target.challengeChatNavigBtn = finder.castView(view, R.id.challenge_chat_navig_btn, "field 'challengeChatNavigBtn'", ImageView.class);
    viewChallengeChatNavigBtn = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.challenge_chat_room_btn, "field 'challengeChatRoomBtn' and method 'onViewClicked'");
    target.challengeChatRoomBtn = finder.castView(view, R.id.challenge_chat_room_btn, "field 'challengeChatRoomBtn'", RadioButton.class);
    viewChallengeChatRoomBtn = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.challenge_chat_rank_btn, "field 'challengeChatRankBtn' and method 'onViewClicked'");
    target.challengeChatRankBtn = finder.castView(view, R.id.challenge_chat_rank_btn, "field 'challengeChatRankBtn'", RadioButton.class);
    viewChallengeChatRankBtn = view;
    view.setOnClickListener(click);
    // These two views get no listener, so they are only cast into fields and not kept here.
    target.fragment_container = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
    target.chat_radio = finder.findRequiredViewAsType(source, R.id.chat_radio, "field 'chat_radio'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target has been cleared, fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.challengeChatBackBtn = null;
    target.challengeChatNavigBtn = null;
    target.challengeChatRoomBtn = null;
    target.challengeChatRankBtn = null;
    target.fragment_container = null;
    target.chat_radio = null;

    // Removing each listener matters because the shared listener captures the activity, so a view
    // outliving it would keep the activity reachable.
    viewChallengeChatBackBtn.setOnClickListener(null);
    viewChallengeChatBackBtn = null;
    viewChallengeChatNavigBtn.setOnClickListener(null);
    viewChallengeChatNavigBtn = null;
    viewChallengeChatRoomBtn.setOnClickListener(null);
    viewChallengeChatRoomBtn = null;
    viewChallengeChatRankBtn.setOnClickListener(null);
    viewChallengeChatRankBtn = null;

    this.target = null;
  }
}
