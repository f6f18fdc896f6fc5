/*
 * Binds the views of the MoreFragment layout into the fragment's fields, wires their click
 * handling, and later undoes both. The constructor looks up each id in source through the Finder
 * and assigns the typed view straight into the target's field. For nine clickable views it also
 * keeps the view in a private field and attaches a debouncing listener that forwards to
 * target.onClick. unbind must run at most once after construction: it clears the fragment's view
 * fields, detaches those nine listeners and drops the target.
 */
package com.teldatro.mimida.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;

/**
 * T is bounded by MoreFragment, so the same binding also serves subclasses; the instance is the
 * Unbinder the fragment later calls to release its views.
 */
public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the dao_hang view so unbind can remove its click listener; each view field below does
   * the same for its own clickable view.
   */
  private View view280;

  private View view279;

  private View view281;

  private View view284;

  private View view282;

  private View view283;

  private View view277;

  private View view278;

  private View view276;

  /**
   * Every lookup is required: if an id is missing from source or the view has the wrong class,
   * ButterKnife throws IllegalStateException, and the quoted description names the field in that
   * message. Assigning the fields directly works because the binding is in the fragment's package.
   */
  public MoreFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.goBack = finder.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // Clickable views are first found untyped so the same View can be cast into the field and also
    // stored for later listener removal.
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'onClick'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    view280 = view;
    // The listener passes the clicked view to target.onClick, and all nine listeners share that
    // one method; ButterKnife's debouncing base class suppresses rapid repeat clicks before they
    // reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the captured final constructor parameter, not this.target, so it does not
        // depend on the binding's own field.
        target.onClick(p0);
      }
    });
    target.moreTv = finder.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.more_speed, "field 'moreSpeed' and method 'onClick'");
    target.moreSpeed = finder.castView(view, R.id.more_speed, "field 'moreSpeed'", LinearLayout.class);
    view279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreImage = finder.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", CircleImageView.class);
    target.moreTv1 = finder.findRequiredViewAsType(source, R.id.more_tv1, "field 'moreTv1'", TextView.class);
    view = finder.findRequiredView(source, R.id.more_distance, "field 'moreDistance' and method 'onClick'");
    target.moreDistance = finder.castView(view, R.id.more_distance, "field 'moreDistance'", LinearLayout.class);
    view281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreLl = finder.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    target.moreName = finder.findRequiredViewAsType(source, R.id.more_name, "field 'moreName'", TextView.class);
    target.moreAgeImage = finder.findRequiredViewAsType(source, R.id.more_age_image, "field 'moreAgeImage'", ImageView.class);
    target.moreAge = finder.findRequiredViewAsType(source, R.id.more_age, "field 'moreAge'", TextView.class);
    target.moreRl1 = finder.findRequiredViewAsType(source, R.id.more_rl1, "field 'moreRl1'", RelativeLayout.class);
    target.moreSpeedNum = finder.findRequiredViewAsType(source, R.id.more_speed_num, "field 'moreSpeedNum'", TextView.class);
    target.moreDistanceNum = finder.findRequiredViewAsType(source, R.id.more_distance_num, "field 'moreDistanceNum'", TextView.class);
    target.moreRl2 = finder.findRequiredViewAsType(source, R.id.more_rl2, "field 'moreRl2'", RelativeLayout.class);
    target.moreTv2 = finder.findRequiredViewAsType(source, R.id.more_tv2, "field 'moreTv2'", TextView.class);
    view = finder.findRequiredView(source, R.id.more_exit, "field 'moreExit' and method 'onClick'");
    target.moreExit = finder.castView(view, R.id.more_exit, "field 'moreExit'", TextView.class);
    view284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_sign_up, "field 'moreSignUp' and method 'onClick'");
    target.moreSignUp = finder.castView(view, R.id.more_sign_up, "field 'moreSignUp'", TextView.class);
    view282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exitSignUp = finder.findRequiredViewAsType(source, R.id.exit_sign_up, "field 'exitSignUp'", RelativeLayout.class);
    target.moreRl = finder.findRequiredViewAsType(source, R.id.more_rl, "field 'moreRl'", RelativeLayout.class);
    target.shareIamge = finder.findRequiredViewAsType(source, R.id.share_iamge, "field 'shareIamge'", ImageView.class);
    view = finder.findRequiredView(source, R.id.more_share, "field 'moreShare' and method 'onClick'");
    target.moreShare = finder.castView(view, R.id.more_share, "field 'moreShare'", RelativeLayout.class);
    view283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreDiv1 = finder.findRequiredViewAsType(source, R.id.more_div_1, "field 'moreDiv1'", TextView.class);
    target.vesionIamge = finder.findRequiredViewAsType(source, R.id.vesion_iamge, "field 'vesionIamge'", ImageView.class);
    view = finder.findRequiredView(source, R.id.more_vesion, "field 'moreVesion' and method 'onClick'");
    target.moreVesion = finder.castView(view, R.id.more_vesion, "field 'moreVesion'", RelativeLayout.class);
    view277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.more_title = finder.findRequiredViewAsType(source, R.id.more_title, "field 'more_title'", RelativeLayout.class);
    target.more_title1 = finder.findRequiredViewAsType(source, R.id.more_title1, "field 'more_title1'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.more_login, "field 'more_login' and method 'onClick'");
    target.more_login = finder.castView(view, R.id.more_login, "field 'more_login'", TextView.class);
    view278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view, giving nine listeners in total, which matches the nine view fields
    // whose listeners unbind removes.
    view = finder.findRequiredView(source, R.id.more_security, "field 'more_security' and method 'onClick'");
    target.more_security = finder.castView(view, R.id.more_security, "field 'more_security'", RelativeLayout.class);
    view276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the field writes below use one value.
    T target = this.target;
    // A second unbind fails here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view references lets the old view hierarchy be collected while the
    // fragment object itself lives on.
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.moreTv = null;
    target.moreSpeed = null;
    target.moreImage = null;
    target.moreTv1 = null;
    target.moreDistance = null;
    target.moreLl = null;
    target.moreName = null;
    target.moreAgeImage = null;
    target.moreAge = null;
    target.moreRl1 = null;
    target.moreSpeedNum = null;
    target.moreDistanceNum = null;
    target.moreRl2 = null;
    target.moreTv2 = null;
    target.moreExit = null;
    target.moreSignUp = null;
    target.exitSignUp = null;
    target.moreRl = null;
    target.shareIamge = null;
    target.moreShare = null;
    target.moreDiv1 = null;
    target.vesionIamge = null;
    target.moreVesion = null;
    target.more_title = null;
    target.more_title1 = null;
    target.more_login = null;
    target.more_security = null;

    // Detaching each listener removes the anonymous class that holds the fragment, so the views no
    // longer reference it; each view field is nulled right after its own call.
    view280.setOnClickListener(null);
    view280 = null;
    view279.setOnClickListener(null);
    view279 = null;
    view281.setOnClickListener(null);
    view281 = null;
    view284.setOnClickListener(null);
    view284 = null;
    view282.setOnClickListener(null);
    view282 = null;
    view283.setOnClickListener(null);
    view283 = null;
    view277.setOnClickListener(null);
    view277 = null;
    view278.setOnClickListener(null);
    view278 = null;
    view276.setOnClickListener(null);
    view276 = null;

    // Set last so the guard above rejects any later unbind.
    this.target = null;
  }
}
