/*
 * Looks up XiaoXiChallengeActivity's views by id through a Finder and stores them in the target's
 * fields, including the invitation ListView. The go_back view also gets a debounced listener that
 * calls target.onClick(). unbind() nulls those fields, removes that listener and drops the target.
 * A second call then throws.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class XiaoXiChallengeActivity_ViewBinding<T extends XiaoXiChallengeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the go_back view so that unbind() can detach the click listener set in the constructor.
   */
  private View view2131755564;

  public XiaoXiChallengeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // The go_back view is fetched untyped, then cast for the field and reused as the click source.
    // The description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.challengeYaoQingListview = finder.findRequiredViewAsType(source, R.id.challenge_yao_qing_listview, "field 'challengeYaoQingListview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been released, so a second unbind() stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.challengeYaoQingListview = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
