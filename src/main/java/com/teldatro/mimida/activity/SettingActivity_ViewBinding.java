/*
 * Looks up the views of a SettingActivity in source through a Finder, stores most of them in the
 * activity's fields, and sends clicks on nineteen of them to the activity's single click method,
 * passing the tapped view. The constructor does every lookup in one pass. Each clickable view is
 * also kept in a private field of this binding, so that unbind can later remove its listener.
 * unbind clears the activity fields, then the listeners, then target, and may run only once per
 * instance.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity. It is set first in the constructor and nulled last in unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the eighteen after it each hold one view that received a click listener. unbind
   * needs them because three of those views have no field on target at all.
   */
  private View view2131296371;

  private View view2131296451;

  private View view2131296452;

  private View view2131296402;

  private View view2131296421;

  private View view2131296418;

  private View view2131296414;

  private View view2131296449;

  private View view2131296447;

  private View view2131296422;

  private View view2131296419;

  private View view2131296415;

  private View view2131296441;

  private View view2131296436;

  private View view2131296386;

  private View view2131296426;

  private View view2131296391;

  private View view2131296425;

  private View view2131296444;

  /**
   * Lookups run in the order written, and findRequiredView fails on the first id absent from
   * source. An exception here leaves the earlier target fields set and returns no binding to call
   * unbind on.
   */
  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable lookup: the view is found once, cast into the target field, saved
    // in its own field, then given a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'click'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296371 = view;
    // Each listener here calls click with the tapped view, so click has to tell the sources apart
    // by that view. DebouncingOnClickListener ignores a click that arrives before the re-enable
    // step, posted after the previous click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // barTitle and daoHang get no listener, so unbind nulls their target fields but has no saved
    // view for them.
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    // Each settings row below follows the same four steps as go_back; only the id, the field name
    // and the cast type change.
    view = finder.findRequiredView(source, R.id.setting_lin_rename, "field 'settingLinRename' and method 'click'");
    target.settingLinRename = finder.castView(view, R.id.setting_lin_rename, "field 'settingLinRename'", LinearLayout.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_lin_repwd, "field 'settingLinRepwd' and method 'click'");
    target.settingLinRepwd = finder.castView(view, R.id.setting_lin_repwd, "field 'settingLinRepwd'", LinearLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // perBtn is cast to ImageView rather than LinearLayout, and castView fails if the layout
    // declares an incompatible type for this id.
    view = finder.findRequiredView(source, R.id.per_btn, "field 'perBtn' and method 'click'");
    target.perBtn = finder.castView(view, R.id.per_btn, "field 'perBtn'", ImageView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.settingPer = finder.findRequiredViewAsType(source, R.id.setting_per, "field 'settingPer'", TextView.class);
    // Only a click listener is attached to this SeekBar here; this binding sets no progress change
    // listener.
    view = finder.findRequiredView(source, R.id.setting_seekbar_sudu, "field 'settingSeekbarSudu' and method 'click'");
    target.settingSeekbarSudu = finder.castView(view, R.id.setting_seekbar_sudu, "field 'settingSeekbarSudu'", SeekBar.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The six speed labels are bound in numeric order with no listeners, so nothing here reacts to
    // taps on them.
    target.speedText1 = finder.findRequiredViewAsType(source, R.id.speed_text_1, "field 'speedText1'", TextView.class);
    target.speedText2 = finder.findRequiredViewAsType(source, R.id.speed_text_2, "field 'speedText2'", TextView.class);
    target.speedText3 = finder.findRequiredViewAsType(source, R.id.speed_text_3, "field 'speedText3'", TextView.class);
    target.speedText4 = finder.findRequiredViewAsType(source, R.id.speed_text_4, "field 'speedText4'", TextView.class);
    target.speedText5 = finder.findRequiredViewAsType(source, R.id.speed_text_5, "field 'speedText5'", TextView.class);
    target.speedText6 = finder.findRequiredViewAsType(source, R.id.speed_text_6, "field 'speedText6'", TextView.class);
    // The force SeekBar is wired like the speed one: cast to SeekBar, saved, and given a click
    // listener only.
    view = finder.findRequiredView(source, R.id.setting_seekbar_force, "field 'settingSeekbarForce' and method 'click'");
    target.settingSeekbarForce = finder.castView(view, R.id.setting_seekbar_force, "field 'settingSeekbarForce'", SeekBar.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // settingWeak, settingNormal and settingStrong are plain TextViews bound without listeners.
    target.settingWeak = finder.findRequiredViewAsType(source, R.id.setting_weak, "field 'settingWeak'", TextView.class);
    target.settingNormal = finder.findRequiredViewAsType(source, R.id.setting_normal, "field 'settingNormal'", TextView.class);
    target.settingStrong = finder.findRequiredViewAsType(source, R.id.setting_strong, "field 'settingStrong'", TextView.class);
    // The sensitivity SeekBar follows the same click-only wiring as the speed and force ones.
    view = finder.findRequiredView(source, R.id.setting_seekbar_sensivity, "field 'settingSeekbarSensivity' and method 'click'");
    target.settingSeekbarSensivity = finder.castView(view, R.id.setting_seekbar_sensivity, "field 'settingSeekbarSensivity'", SeekBar.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The system-info and check rows use the same clickable LinearLayout wiring as the rename and
    // repwd rows.
    view = finder.findRequiredView(source, R.id.setting_lin_system_info, "field 'settingLinSystemInfo' and method 'click'");
    target.settingLinSystemInfo = finder.castView(view, R.id.setting_lin_system_info, "field 'settingLinSystemInfo'", LinearLayout.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_lin_check, "field 'settingLinCheck' and method 'click'");
    target.settingLinCheck = finder.castView(view, R.id.setting_lin_check, "field 'settingLinCheck'", LinearLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // activitySetting is the root layout, found and type-checked like any child view.
    target.activitySetting = finder.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ebike_setting_device, "field 'ebike_setting_device' and method 'click'");
    target.ebike_setting_device = finder.castView(view, R.id.ebike_setting_device, "field 'ebike_setting_device'", LinearLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // view_device is stored as a plain View, so findRequiredView is used with no cast. view_mode,
    // view_dial, view_speed, view_force, view_sensivity, view_time and view_light are bound the
    // same way.
    target.view_device = finder.findRequiredView(source, R.id.view_device, "field 'view_device'");
    // ebike_setting_mode gets no listener, unlike the device and dial rows around it.
    target.ebike_setting_mode = finder.findRequiredViewAsType(source, R.id.ebike_setting_mode, "field 'ebike_setting_mode'", LinearLayout.class);
    target.view_mode = finder.findRequiredView(source, R.id.view_mode, "field 'view_mode'");
    view = finder.findRequiredView(source, R.id.ebike_setting_dial, "field 'ebike_setting_dial' and method 'click'");
    target.ebike_setting_dial = finder.castView(view, R.id.ebike_setting_dial, "field 'ebike_setting_dial'", LinearLayout.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.view_dial = finder.findRequiredView(source, R.id.view_dial, "field 'view_dial'");
    // setting_system_pic is one of three clickable ImageViews, along with perBtn and
    // ebike_time_btn.
    view = finder.findRequiredView(source, R.id.setting_system_pic, "field 'setting_system_pic' and method 'click'");
    target.setting_system_pic = finder.castView(view, R.id.setting_system_pic, "field 'setting_system_pic'", ImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ebike_mode_text and the ll_ containers for the speed, force and sensitivity blocks take no
    // listeners. Each container is followed by its matching view_ field.
    target.ebike_mode_text = finder.findRequiredViewAsType(source, R.id.ebike_mode_text, "field 'ebike_mode_text'", TextView.class);
    target.ll_speed_text = finder.findRequiredViewAsType(source, R.id.ll_speed_text, "field 'll_speed_text'", LinearLayout.class);
    target.ll_speed_seeker = finder.findRequiredViewAsType(source, R.id.ll_speed_seeker, "field 'll_speed_seeker'", LinearLayout.class);
    target.view_speed = finder.findRequiredView(source, R.id.view_speed, "field 'view_speed'");
    target.ll_force = finder.findRequiredViewAsType(source, R.id.ll_force, "field 'll_force'", LinearLayout.class);
    target.view_force = finder.findRequiredView(source, R.id.view_force, "field 'view_force'");
    target.ll_sensivity = finder.findRequiredViewAsType(source, R.id.ll_sensivity, "field 'll_sensivity'", LinearLayout.class);
    target.view_sensivity = finder.findRequiredView(source, R.id.view_sensivity, "field 'view_sensivity'");
    // The shutdown-time and lock_pwd rows are clickable LinearLayouts, wired like the rows above.
    view = finder.findRequiredView(source, R.id.setting_lin_shutdown_time, "field 'settingLinShutdownTime' and method 'click'");
    target.settingLinShutdownTime = finder.castView(view, R.id.setting_lin_shutdown_time, "field 'settingLinShutdownTime'", LinearLayout.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_lock_pwd, "field 'setting_lock_pwd' and method 'click'");
    target.setting_lock_pwd = finder.castView(view, R.id.setting_lock_pwd, "field 'setting_lock_pwd'", LinearLayout.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_ebike_time holds no listener; the clickable part of that block is ebike_time_btn below.
    target.ll_ebike_time = finder.findRequiredViewAsType(source, R.id.ll_ebike_time, "field 'll_ebike_time'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ebike_time_btn, "field 'ebike_time_btn' and method 'click'");
    target.ebike_time_btn = finder.castView(view, R.id.ebike_time_btn, "field 'ebike_time_btn'", ImageView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.view_time = finder.findRequiredView(source, R.id.view_time, "field 'view_time'");
    // scooter_setting_light is the last clickable LinearLayout stored on target, and view_light
    // after it is a plain View.
    view = finder.findRequiredView(source, R.id.scooter_setting_light, "field 'scooter_setting_light' and method 'click'");
    target.scooter_setting_light = finder.castView(view, R.id.scooter_setting_light, "field 'scooter_setting_light'", LinearLayout.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.view_light = finder.findRequiredView(source, R.id.view_light, "field 'view_light'");
    // setting_learn_more and setting_adv are the last views stored on target, and neither gets a
    // listener.
    target.setting_learn_more = finder.findRequiredViewAsType(source, R.id.setting_learn_more, "field 'setting_learn_more'", TextView.class);
    target.setting_adv = finder.findRequiredViewAsType(source, R.id.setting_adv, "field 'setting_adv'", RelativeLayout.class);
    // The description names only the method. This view is saved in view2131296391 for unbind but
    // never put on target, so the activity sees it only as the View passed to click.
    view = finder.findRequiredView(source, R.id.bluetooth_version, "method 'click'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // controller_version is bound the same method-only way, with no target field.
    view = finder.findRequiredView(source, R.id.controller_version, "method 'click'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // setting_lin_weight is the third method-only binding and the last lookup; after it all
    // nineteen listener fields are set.
    view = finder.findRequiredView(source, R.id.setting_lin_weight, "method 'click'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the 46 target fields, then detaches and drops the 19 saved listeners, then clears
   * target. Without the listener step, each anonymous listener would keep referring to the
   * activity through its captured target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.settingLinRename = null;
    target.settingLinRepwd = null;
    target.perBtn = null;
    target.settingPer = null;
    target.settingSeekbarSudu = null;
    target.speedText1 = null;
    target.speedText2 = null;
    target.speedText3 = null;
    target.speedText4 = null;
    target.speedText5 = null;
    target.speedText6 = null;
    target.settingSeekbarForce = null;
    target.settingWeak = null;
    target.settingNormal = null;
    target.settingStrong = null;
    target.settingSeekbarSensivity = null;
    target.settingLinSystemInfo = null;
    target.settingLinCheck = null;
    target.activitySetting = null;
    target.ebike_setting_device = null;
    target.view_device = null;
    target.ebike_setting_mode = null;
    target.view_mode = null;
    target.ebike_setting_dial = null;
    target.view_dial = null;
    target.setting_system_pic = null;
    target.ebike_mode_text = null;
    target.ll_speed_text = null;
    target.ll_speed_seeker = null;
    target.view_speed = null;
    target.ll_force = null;
    target.view_force = null;
    target.ll_sensivity = null;
    target.view_sensivity = null;
    target.settingLinShutdownTime = null;
    target.setting_lock_pwd = null;
    target.ll_ebike_time = null;
    target.ebike_time_btn = null;
    target.view_time = null;
    target.scooter_setting_light = null;
    target.view_light = null;
    target.setting_learn_more = null;
    target.setting_adv = null;

    // Only these saved fields reach the three method-only views, so this block is the only place
    // their listeners are removed.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;

    // Clearing target last makes a second unbind fail at the check above, rather than calling
    // setOnClickListener on the nulled view fields.
    this.target = null;
  }
}
