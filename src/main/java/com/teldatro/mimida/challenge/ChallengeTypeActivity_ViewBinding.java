/*
 * Binds ChallengeTypeActivity's nine view fields from its layout and sends clicks on goBack, btn1
 * and btn2 to its onClick method through debounced listeners. The three clickable views are also
 * kept here, so unbind can remove their listeners after it clears the target's fields. unbind
 * works once and throws on a repeated call.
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

public class ChallengeTypeActivity_ViewBinding<T extends ChallengeTypeActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  protected T target;

  private View goBackView;

  private View btn1View;

  private View btn2View;

  public ChallengeTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is missing or its view has another type, so the
    // layout and the activity's fields must stay in step.
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // daoHang is bound without a listener; the activity hides it in onCreate.
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.modeLogoImage = finder.findRequiredViewAsType(source, R.id.mode_logo_image, "field 'modeLogoImage'", ImageView.class);
    target.modeChallengeName = finder.findRequiredViewAsType(source, R.id.mode_challenge_name, "field 'modeChallengeName'", TextView.class);
    target.modeChallengeGz = finder.findRequiredViewAsType(source, R.id.mode_challenge_gz, "field 'modeChallengeGz'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    // All three listeners call the same onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of failing later on the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.modeLogoImage = null;
    target.modeChallengeName = null;
    target.modeChallengeGz = null;
    target.btn1 = null;
    target.btn2 = null;

    // Removing the listeners drops their references to the target, so the retained views no longer
    // keep the activity reachable.
    goBackView.setOnClickListener(null);
    goBackView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;

    this.target = null;
  }
}
