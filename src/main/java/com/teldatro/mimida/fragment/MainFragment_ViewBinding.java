/*
 * Binds MainFragment's dashboard views for ButterKnife. The constructor looks up 26 views by id in
 * source, casts each to its declared class and stores it in the target's fields. It then points
 * nine clickable views at one debouncing listener that calls target.click. unbind nulls those
 * fields, detaches the listeners and drops the target, and it may run only once.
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
import com.teldatro.mimida.customeview.RoundProgressBar;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The nine click sources are held here so unbind can remove their listeners. Two of them,
   * main_rl_1 and main_rl_2, are not fields of the target.
   */
  private View viewGoBack;

  private View viewDaoHang;

  private View viewRelativeSecurity;

  private View viewMainRl1;

  private View viewMainRl2;

  private View viewMainStandby;

  private View viewEbikeLock;

  private View viewLightOnOff;

  private View viewMainMap;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that is both a field and a click source. The view is copied into its
    // own field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // is not of the given class. Here bar_title must be an ImageView in this layout.
    target.biao_ban_pro = finder.findRequiredViewAsType(source, R.id.biao_ban_pro, "field 'biao_ban_pro'", ImageView.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", ImageView.class);
    // go_back is found untyped first; castView then checks that it is a RelativeLayout before it
    // is stored.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'click'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    viewGoBack = view;
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'click'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    viewDaoHang = view;
    target.blue_state = finder.findRequiredViewAsType(source, R.id.blue_state, "field 'blue_state'", ImageView.class);
    target.mainBiaoBan = finder.findRequiredViewAsType(source, R.id.main_biao_ban, "field 'mainBiaoBan'", ImageView.class);
    view = finder.findRequiredView(source, R.id.main_map, "field 'mainMap' and method 'click'");
    target.mainMap = finder.castView(view, R.id.main_map, "field 'mainMap'", TextView.class);
    viewMainMap = view;
    target.mainSpeed = finder.findRequiredViewAsType(source, R.id.main_speed, "field 'mainSpeed'", TextView.class);
    target.mainSpeedPer = finder.findRequiredViewAsType(source, R.id.main_speed_per, "field 'mainSpeedPer'", TextView.class);
    target.mainMode1 = finder.findRequiredViewAsType(source, R.id.main_mode_1, "field 'mainMode1'", ImageView.class);
    target.mainMode1Num = finder.findRequiredViewAsType(source, R.id.main_mode_1_num, "field 'mainMode1Num'", TextView.class);
    target.mainMode2Image = finder.findRequiredViewAsType(source, R.id.main_mode_2_image, "field 'mainMode2Image'", ImageView.class);
    target.mainMode2Text = finder.findRequiredViewAsType(source, R.id.main_mode_2_text, "field 'mainMode2Text'", TextView.class);
    target.mainMode2Select = finder.findRequiredViewAsType(source, R.id.main_mode_2_select, "field 'mainMode2Select'", TextView.class);
    // standby, lock, light and map follow the same find, cast and keep pattern as go_back.
    view = finder.findRequiredView(source, R.id.main_standby, "field 'mainStandby' and method 'click'");
    target.mainStandby = finder.castView(view, R.id.main_standby, "field 'mainStandby'", TextView.class);
    viewMainStandby = view;
    target.mainTheMileage = finder.findRequiredViewAsType(source, R.id.main_the_mileage, "field 'mainTheMileage'", TextView.class);
    target.mainTotalMileage = finder.findRequiredViewAsType(source, R.id.main_total_mileage, "field 'mainTotalMileage'", TextView.class);
    target.mainTheMileageNum = finder.findRequiredViewAsType(source, R.id.main_the_mileage_num, "field 'mainTheMileageNum'", TextView.class);
    target.mainTotalMileageNum = finder.findRequiredViewAsType(source, R.id.main_total_mileage_num, "field 'mainTotalMileageNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.relative_security, "field 'relative_security' and method 'click'");
    target.relative_security = finder.castView(view, R.id.relative_security, "field 'relative_security'", RelativeLayout.class);
    viewRelativeSecurity = view;
    // The ring gauge is the custom RoundProgressBar, so the layout must use that class for this
    // id.
    target.roundProgressBar = finder.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.ll_ebike_mode = finder.findRequiredViewAsType(source, R.id.ll_ebike_mode, "field 'll_ebike_mode'", LinearLayout.class);
    target.ebike_mode_text = finder.findRequiredViewAsType(source, R.id.ebike_mode_text, "field 'ebike_mode_text'", TextView.class);
    target.ebike_mode_latter = finder.findRequiredViewAsType(source, R.id.ebike_mode_latter, "field 'ebike_mode_latter'", TextView.class);
    view = finder.findRequiredView(source, R.id.ebike_lock, "field 'ebike_lock' and method 'click'");
    target.ebike_lock = finder.castView(view, R.id.ebike_lock, "field 'ebike_lock'", TextView.class);
    viewEbikeLock = view;
    view = finder.findRequiredView(source, R.id.light_on_off, "field 'light_on_off' and method 'click'");
    target.light_on_off = finder.castView(view, R.id.light_on_off, "field 'light_on_off'", ImageView.class);
    viewLightOnOff = view;
    // These two rows only take clicks and are not stored on the target.
    viewMainRl1 = finder.findRequiredView(source, R.id.main_rl_1, "method 'click'");
    viewMainRl2 = finder.findRequiredView(source, R.id.main_rl_2, "method 'click'");
    // One listener serves all nine views, so click must branch on the id of the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the only argument click receives.
        target.click(p0);
      }
    };
    // Listeners are attached only after every lookup has succeeded, so a lookup that throws leaves
    // no view wired.
    viewGoBack.setOnClickListener(click);
    viewDaoHang.setOnClickListener(click);
    viewRelativeSecurity.setOnClickListener(click);
    viewMainRl1.setOnClickListener(click);
    viewMainRl2.setOnClickListener(click);
    viewMainStandby.setOnClickListener(click);
    viewEbikeLock.setOnClickListener(click);
    viewLightOnOff.setOnClickListener(click);
    viewMainMap.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the target keeps no reference to the
    // dashboard views.
    target.biao_ban_pro = null;
    target.barTitle = null;
    target.goBack = null;
    target.daoHang = null;
    target.blue_state = null;
    target.mainBiaoBan = null;
    target.mainMap = null;
    target.mainSpeed = null;
    target.mainSpeedPer = null;
    target.mainMode1 = null;
    target.mainMode1Num = null;
    target.mainMode2Image = null;
    target.mainMode2Text = null;
    target.mainMode2Select = null;
    target.mainStandby = null;
    target.mainTheMileage = null;
    target.mainTotalMileage = null;
    target.mainTheMileageNum = null;
    target.mainTotalMileageNum = null;
    target.relative_security = null;
    target.roundProgressBar = null;
    target.ll_ebike_mode = null;
    target.ebike_mode_text = null;
    target.ebike_mode_latter = null;
    target.ebike_lock = null;
    target.light_on_off = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewDaoHang.setOnClickListener(null);
    viewDaoHang = null;
    viewRelativeSecurity.setOnClickListener(null);
    viewRelativeSecurity = null;
    viewMainRl1.setOnClickListener(null);
    viewMainRl1 = null;
    viewMainRl2.setOnClickListener(null);
    viewMainRl2 = null;
    viewMainStandby.setOnClickListener(null);
    viewMainStandby = null;
    viewEbikeLock.setOnClickListener(null);
    viewEbikeLock = null;
    viewLightOnOff.setOnClickListener(null);
    viewLightOnOff = null;
    viewMainMap.setOnClickListener(null);
    viewMainMap = null;

    // Cleared last, which marks the binding as used up.
    this.target = null;
  }
}
