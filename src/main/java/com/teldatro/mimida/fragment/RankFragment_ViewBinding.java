/*
 * Connects a RankFragment's views to its fields and disconnects them again. The constructor finds
 * each required view by id and type in the source and stores it on the target. It also puts a
 * debounced click listener on the again_challenge button that calls the target's onViewClicked.
 * unbind reverses all of this: it nulls each field it set, removes the listener through the kept
 * button reference, and drops the target, so a second unbind throws.
 */
package com.teldatro.mimida.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;

/**
 * The type bound lets this binding serve RankFragment or any subclass; target stays set until
 * unbind and marks whether the bindings are still live.
 */
public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the same button after
   * target.again_challenge has been set to null.
   */
  private View view2131755703;

  public RankFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rankScoreText = finder.findRequiredViewAsType(source, R.id.rank_score_text, "field 'rankScoreText'", TextView.class);
    target.rankNameText = finder.findRequiredViewAsType(source, R.id.rank_name_text, "field 'rankNameText'", TextView.class);
    target.rankRlTwo = finder.findRequiredViewAsType(source, R.id.rank_rl_two, "field 'rankRlTwo'", RelativeLayout.class);
    target.rankAvatarTwo = finder.findRequiredViewAsType(source, R.id.rank_avatar_two, "field 'rankAvatarTwo'", CircleImageView.class);
    target.rankScoreOneText = finder.findRequiredViewAsType(source, R.id.rank_score_one_text, "field 'rankScoreOneText'", TextView.class);
    target.rankNameOneText = finder.findRequiredViewAsType(source, R.id.rank_name_one_text, "field 'rankNameOneText'", TextView.class);
    target.rankRlOne = finder.findRequiredViewAsType(source, R.id.rank_rl_one, "field 'rankRlOne'", RelativeLayout.class);
    target.rankAvatarOne = finder.findRequiredViewAsType(source, R.id.rank_avatar_one, "field 'rankAvatarOne'", CircleImageView.class);
    target.rankScoreThreeText = finder.findRequiredViewAsType(source, R.id.rank_score_three_text, "field 'rankScoreThreeText'", TextView.class);
    target.rankNameThreeText = finder.findRequiredViewAsType(source, R.id.rank_name_three_text, "field 'rankNameThreeText'", TextView.class);
    target.rankRlThree = finder.findRequiredViewAsType(source, R.id.rank_rl_three, "field 'rankRlThree'", RelativeLayout.class);
    target.rankAvatarThree = finder.findRequiredViewAsType(source, R.id.rank_avatar_three, "field 'rankAvatarThree'", CircleImageView.class);
    target.rankListview = finder.findRequiredViewAsType(source, R.id.rank_listview, "field 'rankListview'", ListView.class);
    // The untyped lookup is used because the raw View is needed both for the field and for the
    // listener; castView then checks that it is a Button. The description names both the field and
    // the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.again_challenge, "field 'again_challenge' and method 'onViewClicked'");
    target.again_challenge = finder.castView(view, R.id.again_challenge, "field 'again_challenge'", Button.class);
    view2131755703 = view;
    // The debounced listener filters rapid repeat taps, so one burst of clicks on again_challenge
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails at once instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankScoreText = null;
    target.rankNameText = null;
    target.rankRlTwo = null;
    target.rankAvatarTwo = null;
    target.rankScoreOneText = null;
    target.rankNameOneText = null;
    target.rankRlOne = null;
    target.rankAvatarOne = null;
    target.rankScoreThreeText = null;
    target.rankNameThreeText = null;
    target.rankRlThree = null;
    target.rankAvatarThree = null;
    target.rankListview = null;
    target.again_challenge = null;

    // Uses view2131755703 rather than the target field, which was set to null just above.
    view2131755703.setOnClickListener(null);
    view2131755703 = null;

    this.target = null;
  }
}
