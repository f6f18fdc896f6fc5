/*
 * Binds MainActivity's bottom bar, radio group and fragment container. The constructor finds each
 * required view in source, casts it into a target field and attaches one shared debounced listener
 * that forwards clicks to target.onClick. The private view fields keep the clickable views so
 * unbind can detach their listeners after the target fields are nulled. unbind may be called only
 * once; a second call throws IllegalStateException.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * main_bottom_circle has a listener but no target field, so this field is the only reference
   * unbind has to it.
   */
  private View viewMainBottomCircle;

  private View viewMainBottomTrain;

  private View viewMainBottomFriend;

  private View viewMainBottomMain;

  private View viewMainBottomChallenges;

  private View viewMainBottomMore;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One instance serves all six clickable views. The debounce ignores a tap that arrives before
    // the previous one has been handled, on any of these views.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the layout lacks this id. The description string becomes part of
    // that error message.
    view = finder.findRequiredView(source, R.id.main_bottom_train, "field 'mainBottomTrain' and method 'onClick'");
    // castView throws, again with the description, if the view is not a RadioButton.
    target.mainBottomTrain = finder.castView(view, R.id.main_bottom_train, "field 'mainBottomTrain'", RadioButton.class);
    viewMainBottomTrain = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.main_bottom_friend, "field 'mainBottomFriend' and method 'onClick'");
    target.mainBottomFriend = finder.castView(view, R.id.main_bottom_friend, "field 'mainBottomFriend'", RadioButton.class);
    viewMainBottomFriend = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.main_bottom_main, "field 'mainBottomMain' and method 'onClick'");
    target.mainBottomMain = finder.castView(view, R.id.main_bottom_main, "field 'mainBottomMain'", RadioButton.class);
    viewMainBottomMain = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.main_bottom_challenges, "field 'mainBottomChallenges' and method 'onClick'");
    target.mainBottomChallenges = finder.castView(view, R.id.main_bottom_challenges, "field 'mainBottomChallenges'", RadioButton.class);
    viewMainBottomChallenges = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.main_bottom_more, "field 'mainBottomMore' and method 'onClick'");
    target.mainBottomMore = finder.castView(view, R.id.main_bottom_more, "field 'mainBottomMore'", RadioButton.class);
    viewMainBottomMore = view;
    view.setOnClickListener(click);
    // The group and the container are only looked up and cast; no listener is attached to either.
    target.main_bottom_rg = finder.findRequiredViewAsType(source, R.id.main_bottom_rg, "field 'main_bottom_rg'", RadioGroup.class);
    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    viewMainBottomCircle = finder.findRequiredView(source, R.id.main_bottom_circle, "method 'onClick'");
    viewMainBottomCircle.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainBottomTrain = null;
    target.mainBottomFriend = null;
    target.mainBottomMain = null;
    target.mainBottomChallenges = null;
    target.mainBottomMore = null;
    target.main_bottom_rg = null;
    target.fragmentContainer = null;

    // Listeners are removed so the views stop calling into an activity that has been unbound.
    viewMainBottomCircle.setOnClickListener(null);
    viewMainBottomCircle = null;
    viewMainBottomTrain.setOnClickListener(null);
    viewMainBottomTrain = null;
    viewMainBottomFriend.setOnClickListener(null);
    viewMainBottomFriend = null;
    viewMainBottomMain.setOnClickListener(null);
    viewMainBottomMain = null;
    viewMainBottomChallenges.setOnClickListener(null);
    viewMainBottomChallenges = null;
    viewMainBottomMore.setOnClickListener(null);
    viewMainBottomMore = null;

    this.target = null;
  }
}
