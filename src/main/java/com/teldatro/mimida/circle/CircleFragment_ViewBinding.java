/*
 * Finds the five views CircleFragment uses in source through the Finder and stores them in the
 * fragment's fields. It hangs debounced click listeners on the message indicator and the publish
 * image, and both forward to onViewClicked. Those two views are also kept here, so unbind can take
 * their listeners off after nulling the target's fields. A second unbind throws
 * IllegalStateException.
 */
package com.teldatro.mimida.circle;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target fields so unbind can still reach both clickable views after those
   * fields are cleared.
   */
  private View viewInfoState;
  private View viewDaoHang;

  public CircleFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.circle_info_state, "field 'circleInfoState' and method 'onViewClicked'");
    target.circleInfoState = finder.castView(view, R.id.circle_info_state, "field 'circleInfoState'", ImageView.class);
    viewInfoState = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleBarTitle = finder.findRequiredViewAsType(source, R.id.circle_bar_title, "field 'circleBarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.circle_dao_hang, "field 'circleDaoHang' and method 'onViewClicked'");
    target.circleDaoHang = finder.castView(view, R.id.circle_dao_hang, "field 'circleDaoHang'", ImageView.class);
    viewDaoHang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleTab = finder.findRequiredViewAsType(source, R.id.circle_tab, "field 'circleTab'", TabLayout.class);
    target.circleViewPager = finder.findRequiredViewAsType(source, R.id.circle_view_pager, "field 'circleViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so this guard stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleInfoState = null;
    target.circleBarTitle = null;
    target.circleDaoHang = null;
    target.circleTab = null;
    target.circleViewPager = null;

    // Removing the listener also drops its reference to the target.
    viewInfoState.setOnClickListener(null);
    viewInfoState = null;
    viewDaoHang.setOnClickListener(null);
    viewDaoHang = null;

    this.target = null;
  }
}
