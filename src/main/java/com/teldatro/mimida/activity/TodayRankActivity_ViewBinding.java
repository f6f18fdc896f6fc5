/*
 * Connects TodayRankActivity's eleven view fields to a layout source and later undoes that. The
 * constructor finds each required view by id and stores it in the activity. Six of those views,
 * go_back, dao_hang and the four filter buttons, get a debouncing listener that passes the clicked
 * view to the activity's onClick(View), and each is also kept in a field here. unbind nulls the
 * activity's fields, removes the six listeners and clears target, so it may run only once after
 * construction.
 */
package com.teldatro.mimida.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class TodayRankActivity_ViewBinding<T extends TodayRankActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind refuses a second call.
   */
  protected T target;

  /**
   * These six fields keep the clickable views, so unbind can still detach their listeners after
   * the activity's own fields are nulled.
   */
  private View view2131755564;

  private View view2131755605;

  private View view2131755570;

  private View view2131755571;

  private View view2131755572;

  private View view2131755573;

  public TodayRankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing go_back fails with a
    // message that covers both uses.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout before assigning it and fails with
    // this description otherwise.
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, lets onClick switch on its id; all six listeners call this
        // same method.
        target.onClick(p0);
      }
    });
    // Views without a listener are found and type-checked in a single call.
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'onClick'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    view2131755605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.todayTab = finder.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", TabLayout.class);
    target.todyViewPager = finder.findRequiredViewAsType(source, R.id.tody_view_pager, "field 'todyViewPager'", ViewPager.class);
    target.activityTodayRank = finder.findRequiredViewAsType(source, R.id.activity_today_rank, "field 'activityTodayRank'", RelativeLayout.class);
    target.today_rank_popu = finder.findRequiredViewAsType(source, R.id.today_rank_popu, "field 'today_rank_popu'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.today_rank_pop_niu_niu, "field 'today_rank_pop_niu_niu' and method 'onClick'");
    target.today_rank_pop_niu_niu = finder.castView(view, R.id.today_rank_pop_niu_niu, "field 'today_rank_pop_niu_niu'", Button.class);
    view2131755570 = view;
    // The debounce drops a tap that arrives before the previous click's re-enable, posted to the
    // main thread, has run. As a result, a double tap on a filter button stores carType and
    // reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_rank_pop_scooter, "field 'today_rank_pop_scooter' and method 'onClick'");
    target.today_rank_pop_scooter = finder.castView(view, R.id.today_rank_pop_scooter, "field 'today_rank_pop_scooter'", Button.class);
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_rank_pop_ebike, "field 'today_rank_pop_ebike' and method 'onClick'");
    target.today_rank_pop_ebike = finder.castView(view, R.id.today_rank_pop_ebike, "field 'today_rank_pop_ebike'", Button.class);
    view2131755572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_rank_pop_all, "field 'today_rank_pop_all' and method 'onClick'");
    target.today_rank_pop_all = finder.castView(view, R.id.today_rank_pop_all, "field 'today_rank_pop_all'", Button.class);
    view2131755573 = view;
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
    // A second unbind throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first; the listeners are detached next, so the views no
    // longer hold listeners that refer to target.
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.todayTab = null;
    target.todyViewPager = null;
    target.activityTodayRank = null;
    target.today_rank_popu = null;
    target.today_rank_pop_niu_niu = null;
    target.today_rank_pop_scooter = null;
    target.today_rank_pop_ebike = null;
    target.today_rank_pop_all = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755605.setOnClickListener(null);
    view2131755605 = null;
    view2131755570.setOnClickListener(null);
    view2131755570 = null;
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755572.setOnClickListener(null);
    view2131755572 = null;
    view2131755573.setOnClickListener(null);
    view2131755573 = null;

    // Cleared last, which marks this binding as used up.
    this.target = null;
  }
}
