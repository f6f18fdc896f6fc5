/*
 * Binds the views of a ChallengYiErActivity layout into the activity's fields and sends clicks on
 * four of them to the activity's click method. The constructor looks up each view by id in the
 * source and writes it into the target. For each clickable view it also keeps its own reference,
 * so unbind can detach the listener later. unbind may run only once after binding: it clears the
 * target's fields, removes every listener it set and drops the target, and a second call throws.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class ChallengYiErActivity_ViewBinding<T extends ChallengYiErActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept apart from the target's goBack field because unbind clears the target's fields first and
   * still needs this reference to remove the listener.
   */
  private View goBackView;

  private View daoHangView;

  private View challenge6StartView;

  private View challengeViewRankView;

  public ChallengYiErActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups throw when the id is absent from the layout or its view has another
    // type, so a layout that drops one of these ids fails here at bind time rather than later.
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'click'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    // Clicks are debounced, and all four clickable views call the same target.click, which
    // receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'click'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    daoHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.challenge6Distance = finder.findRequiredViewAsType(source, R.id.challenge_6_distance, "field 'challenge6Distance'", TextView.class);
    target.challenge6Time = finder.findRequiredViewAsType(source, R.id.challenge_6_time, "field 'challenge6Time'", TextView.class);
    view = finder.findRequiredView(source, R.id.challenge_6_start, "field 'challenge6Start' and method 'click'");
    target.challenge6Start = finder.castView(view, R.id.challenge_6_start, "field 'challenge6Start'", Button.class);
    challenge6StartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.challenge_view_rank, "field 'challenge_view_rank' and method 'click'");
    target.challenge_view_rank = finder.castView(view, R.id.challenge_view_rank, "field 'challenge_view_rank'", Button.class);
    challengeViewRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the target and view references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.challenge6Distance = null;
    target.challenge6Time = null;
    target.challenge6Start = null;
    target.challenge_view_rank = null;

    // Removing each listener drops the anonymous listener's hold on the target, so the views no
    // longer keep the activity reachable.
    goBackView.setOnClickListener(null);
    goBackView = null;
    daoHangView.setOnClickListener(null);
    daoHangView = null;
    challenge6StartView.setOnClickListener(null);
    challenge6StartView = null;
    challengeViewRankView.setOnClickListener(null);
    challengeViewRankView = null;

    this.target = null;
  }
}
