/*
 * Binds a ChallengePersonActivity to the views of its layout. The constructor looks up each
 * required view in source through the Finder and stores it in a field of target. It also wires
 * clicks on the go_back view to target.onClick() through a debouncing listener. That one clickable
 * view is also kept in view2131755564, because unbind needs it to detach the listener after the
 * target's fields are gone. unbind releases what construction bound, works once per instance, and
 * throws IllegalStateException on any later call.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;

public class ChallengePersonActivity_ViewBinding<T extends ChallengePersonActivity> implements Unbinder {
  /**
   * The activity whose fields receive the views. It stays set from construction until unbind, and
   * a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the go_back view so unbind can remove its click listener. target.goBack cannot serve for
   * this, since unbind nulls it first.
   */
  private View view2131755564;

  /**
   * Views are bound in the order of the statements below. The first required view that is absent
   * or of the wrong type aborts construction with an IllegalStateException naming the field, and
   * fields of target assigned before it stay set.
   */
  public ChallengePersonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the lookup fails.
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // go_back is looked up untyped first, so the same View can get the listener and then be cast
    // for the typed goBack field.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // The debouncing listener ignores a click that arrives before its re-enable task runs on the
    // main thread, so a quick double tap reaches onClick once. The listener captures target, which
    // keeps the activity reachable from the view until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because this activity's onClick takes no argument.
        target.onClick();
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.challenge5Image = finder.findRequiredViewAsType(source, R.id.challenge_5_image, "field 'challenge5Image'", CircleImageView.class);
    target.challenge5Name = finder.findRequiredViewAsType(source, R.id.challenge_5_name, "field 'challenge5Name'", TextView.class);
    target.haoYouSpeed = finder.findRequiredViewAsType(source, R.id.hao_you_speed, "field 'haoYouSpeed'", TextView.class);
    target.haoYouDistance = finder.findRequiredViewAsType(source, R.id.hao_you_distance, "field 'haoYouDistance'", TextView.class);
    // The field name age_image differs from the id age. The description string carries the field
    // name, so a failure points at the Java field.
    target.age_image = finder.findRequiredViewAsType(source, R.id.age, "field 'age_image'", ImageView.class);
    target.challenge5Age = finder.findRequiredViewAsType(source, R.id.challenge_5_age, "field 'challenge5Age'", TextView.class);
    // Six slot groups follow, each an image, name, number and row container from ids suffixed 1 to
    // 6. A slot missing from the layout fails the whole binding.
    target.ronYuImage1 = finder.findRequiredViewAsType(source, R.id.ron_yu_image1, "field 'ronYuImage1'", CircleImageView.class);
    target.ronYuName1 = finder.findRequiredViewAsType(source, R.id.ron_yu_name1, "field 'ronYuName1'", TextView.class);
    target.ronYuNum1 = finder.findRequiredViewAsType(source, R.id.ron_yu_num1, "field 'ronYuNum1'", TextView.class);
    target.ronYuRl1 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_1, "field 'ronYuRl1'", RelativeLayout.class);
    target.ronYuImage2 = finder.findRequiredViewAsType(source, R.id.ron_yu_image2, "field 'ronYuImage2'", CircleImageView.class);
    target.ronYuName2 = finder.findRequiredViewAsType(source, R.id.ron_yu_name2, "field 'ronYuName2'", TextView.class);
    target.ronYuNum2 = finder.findRequiredViewAsType(source, R.id.ron_yu_num2, "field 'ronYuNum2'", TextView.class);
    target.ronYuRl2 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_2, "field 'ronYuRl2'", RelativeLayout.class);
    target.ronYuImage3 = finder.findRequiredViewAsType(source, R.id.ron_yu_image3, "field 'ronYuImage3'", CircleImageView.class);
    target.ronYuName3 = finder.findRequiredViewAsType(source, R.id.ron_yu_name3, "field 'ronYuName3'", TextView.class);
    target.ronYuNum3 = finder.findRequiredViewAsType(source, R.id.ron_yu_num3, "field 'ronYuNum3'", TextView.class);
    target.ronYuRl3 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_3, "field 'ronYuRl3'", RelativeLayout.class);
    target.ronYuImage4 = finder.findRequiredViewAsType(source, R.id.ron_yu_image4, "field 'ronYuImage4'", CircleImageView.class);
    target.ronYuName4 = finder.findRequiredViewAsType(source, R.id.ron_yu_name4, "field 'ronYuName4'", TextView.class);
    target.ronYuNum4 = finder.findRequiredViewAsType(source, R.id.ron_yu_num4, "field 'ronYuNum4'", TextView.class);
    target.ronYuRl4 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_4, "field 'ronYuRl4'", RelativeLayout.class);
    target.ronYuImage5 = finder.findRequiredViewAsType(source, R.id.ron_yu_image5, "field 'ronYuImage5'", CircleImageView.class);
    target.ronYuName5 = finder.findRequiredViewAsType(source, R.id.ron_yu_name5, "field 'ronYuName5'", TextView.class);
    target.ronYuNum5 = finder.findRequiredViewAsType(source, R.id.ron_yu_num5, "field 'ronYuNum5'", TextView.class);
    target.ronYuRl5 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_5, "field 'ronYuRl5'", RelativeLayout.class);
    target.ronYuImage6 = finder.findRequiredViewAsType(source, R.id.ron_yu_image6, "field 'ronYuImage6'", CircleImageView.class);
    target.ronYuName6 = finder.findRequiredViewAsType(source, R.id.ron_yu_name6, "field 'ronYuName6'", TextView.class);
    target.ronYuNum6 = finder.findRequiredViewAsType(source, R.id.ron_yu_num6, "field 'ronYuNum6'", TextView.class);
    target.ronYuRl6 = finder.findRequiredViewAsType(source, R.id.ron_yu_rl_6, "field 'ronYuRl6'", RelativeLayout.class);
    // These six are bound as plain View with no cast, so any view type with these ids is accepted.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view6 = finder.findRequiredView(source, R.id.view6, "field 'view6'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.challenge5Image = null;
    target.challenge5Name = null;
    target.haoYouSpeed = null;
    target.haoYouDistance = null;
    target.age_image = null;
    target.challenge5Age = null;
    target.ronYuImage1 = null;
    target.ronYuName1 = null;
    target.ronYuNum1 = null;
    target.ronYuRl1 = null;
    target.ronYuImage2 = null;
    target.ronYuName2 = null;
    target.ronYuNum2 = null;
    target.ronYuRl2 = null;
    target.ronYuImage3 = null;
    target.ronYuName3 = null;
    target.ronYuNum3 = null;
    target.ronYuRl3 = null;
    target.ronYuImage4 = null;
    target.ronYuName4 = null;
    target.ronYuNum4 = null;
    target.ronYuRl4 = null;
    target.ronYuImage5 = null;
    target.ronYuName5 = null;
    target.ronYuNum5 = null;
    target.ronYuRl5 = null;
    target.ronYuImage6 = null;
    target.ronYuName6 = null;
    target.ronYuNum6 = null;
    target.ronYuRl6 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;

    // Detaching the listener breaks the view's reference to target held by the anonymous listener.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    // Cleared last, so the null check at the top of unbind only trips after a completed unbind.
    this.target = null;
  }
}
