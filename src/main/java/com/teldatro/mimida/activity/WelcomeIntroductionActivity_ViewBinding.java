/*
 * Binds only WelcomeIntroductionActivity's ViewPager, which must exist in the layout and be a
 * ViewPager. unbind nulls the field and throws IllegalStateException if called a second time. No
 * listeners are involved.
 */
package com.teldatro.mimida.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class WelcomeIntroductionActivity_ViewBinding<T extends WelcomeIntroductionActivity> implements Unbinder {
  protected T target;

  public WelcomeIntroductionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
