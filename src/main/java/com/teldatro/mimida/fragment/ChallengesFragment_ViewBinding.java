/*
 * Connects a ChallengesFragment layout to the fragment's @BindView fields and sends clicks on
 * eight of those views to its onClick. The constructor finds each view by resource id through
 * Finder, which fails when a required view is absent, and keeps each clickable view in a field.
 * unbind later nulls the fragment's fields, removes those listeners and drops the target, so it
 * can succeed only once per binding.
 */
package com.teldatro.mimida.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

/**
 * The type parameter lets the same binding serve subclasses of ChallengesFragment.
 */
public class ChallengesFragment_ViewBinding<T extends ChallengesFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Each of the eight view fields keeps the view assigned to it in the constructor after a
   * listener was attached, so unbind can remove that listener.
   */
  private View view2131755605;

  private View view2131755598;

  private View view2131755975;

  private View view2131755977;

  private View view2131755979;

  private View view2131755981;

  private View view2131755983;

  private View view2131755985;

  public ChallengesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts the view in one step; the quoted text names the field
    // in the error raised if the view is missing.
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    target.goBack = finder.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // Clickable views are looked up with findRequiredView and then castView, because the same view
    // both fills a field and gets a listener.
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'onClick'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    view2131755605 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.cha_kan_all, "field 'chaKanAll' and method 'onClick'");
    target.chaKanAll = finder.castView(view, R.id.cha_kan_all, "field 'chaKanAll'", TextView.class);
    view2131755598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv11 = finder.findRequiredViewAsType(source, R.id.iv_11, "field 'iv11'", ImageView.class);
    // The six mode tiles repeat the dao_hang pattern; the iv_ images between them only get fields.
    view = finder.findRequiredView(source, R.id.challenge_mode_1, "field 'challengeMode1' and method 'onClick'");
    target.challengeMode1 = finder.castView(view, R.id.challenge_mode_1, "field 'challengeMode1'", RelativeLayout.class);
    view2131755975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv12 = finder.findRequiredViewAsType(source, R.id.iv_12, "field 'iv12'", ImageView.class);
    view = finder.findRequiredView(source, R.id.challenge_mode_2, "field 'challengeMode2' and method 'onClick'");
    target.challengeMode2 = finder.castView(view, R.id.challenge_mode_2, "field 'challengeMode2'", RelativeLayout.class);
    view2131755977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv13 = finder.findRequiredViewAsType(source, R.id.iv_13, "field 'iv13'", ImageView.class);
    view = finder.findRequiredView(source, R.id.challenge_mode_3, "field 'challengeMode3' and method 'onClick'");
    target.challengeMode3 = finder.castView(view, R.id.challenge_mode_3, "field 'challengeMode3'", RelativeLayout.class);
    view2131755979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv14 = finder.findRequiredViewAsType(source, R.id.iv_14, "field 'iv14'", ImageView.class);
    view = finder.findRequiredView(source, R.id.challenge_mode_4, "field 'challengeMode4' and method 'onClick'");
    target.challengeMode4 = finder.castView(view, R.id.challenge_mode_4, "field 'challengeMode4'", RelativeLayout.class);
    view2131755981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv15 = finder.findRequiredViewAsType(source, R.id.iv_15, "field 'iv15'", ImageView.class);
    view = finder.findRequiredView(source, R.id.challenge_mode_5, "field 'challengeMode5' and method 'onClick'");
    target.challengeMode5 = finder.castView(view, R.id.challenge_mode_5, "field 'challengeMode5'", RelativeLayout.class);
    view2131755983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv16 = finder.findRequiredViewAsType(source, R.id.iv_16, "field 'iv16'", ImageView.class);
    view = finder.findRequiredView(source, R.id.challenge_mode_6, "field 'challengeMode6' and method 'onClick'");
    target.challengeMode6 = finder.castView(view, R.id.challenge_mode_6, "field 'challengeMode6'", RelativeLayout.class);
    view2131755985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only stored in fields; neither gets a click listener.
    target.more_frame = finder.findRequiredViewAsType(source, R.id.more_frame, "field 'more_frame'", FrameLayout.class);
    target.swipe_refresh_challenge = finder.findRequiredViewAsType(source, R.id.swipe_refresh_challenge, "field 'swipe_refresh_challenge'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here, because the target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds on to the views.
    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.iv1 = null;
    target.recyclerView = null;
    target.chaKanAll = null;
    target.iv11 = null;
    target.challengeMode1 = null;
    target.iv12 = null;
    target.challengeMode2 = null;
    target.iv13 = null;
    target.challengeMode3 = null;
    target.iv14 = null;
    target.challengeMode4 = null;
    target.iv15 = null;
    target.challengeMode5 = null;
    target.iv16 = null;
    target.challengeMode6 = null;
    target.more_frame = null;
    target.swipe_refresh_challenge = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to
    // target.
    view2131755605.setOnClickListener(null);
    view2131755605 = null;
    view2131755598.setOnClickListener(null);
    view2131755598 = null;
    view2131755975.setOnClickListener(null);
    view2131755975 = null;
    view2131755977.setOnClickListener(null);
    view2131755977 = null;
    view2131755979.setOnClickListener(null);
    view2131755979 = null;
    view2131755981.setOnClickListener(null);
    view2131755981 = null;
    view2131755983.setOnClickListener(null);
    view2131755983 = null;
    view2131755985.setOnClickListener(null);
    view2131755985 = null;

    // Marks the binding as cleared, which the null check at the top of unbind relies on.
    this.target = null;
  }
}
