/*
 * Wires a PersonProActivity's views. The constructor finds sixteen required views by id, casts
 * each to its widget type and assigns it to the matching activity field. Six of them (go_back,
 * person_image, person_sex, person_age, person_pwd and person_pro_btn) also get a debouncing click
 * listener that passes the clicked view to the activity's click method, which has to tell them
 * apart by id. Those six views are also kept in private fields. After nulling all sixteen activity
 * fields, unbind uses them to detach the listeners, then drops the target; a second unbind throws
 * IllegalStateException.
 */
package com.teldatro.mimida.activity;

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
import com.teldatro.mimida.customeview.CircleImageView;

public class PersonProActivity_ViewBinding<T extends PersonProActivity> implements Unbinder {
  /**
   * Null once unbind has run. unbind checks it first to reject a repeated call.
   */
  protected T target;

  /**
   * Each of the six view fields holds one clickable view between construction and unbind. In this
   * class they are read only by unbind, to remove the listeners.
   */
  private View view2131755564;

  private View view2131755452;

  private View view2131755454;

  private View view2131755457;

  private View view2131755460;

  private View view2131755461;

  public PersonProActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, so the same object can be cast for the field and also
    // given a listener; the reused local view carries it through both steps.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'click'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single click method switch on the view's id, because all six
        // listeners call the same method.
        target.click(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.personProImage = finder.findRequiredViewAsType(source, R.id.person_pro_image, "field 'personProImage'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.person_image, "field 'personImage' and method 'click'");
    target.personImage = finder.castView(view, R.id.person_image, "field 'personImage'", RelativeLayout.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The naming is crossed: field person_sex holds the view with id sex, while personSex holds
    // the one with id person_sex. The age pair below follows the same pattern.
    target.person_sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'person_sex'", ImageView.class);
    target.personProSex = finder.findRequiredViewAsType(source, R.id.person_pro_sex, "field 'personProSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.person_sex, "field 'personSex' and method 'click'");
    target.personSex = finder.castView(view, R.id.person_sex, "field 'personSex'", RelativeLayout.class);
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.person_age = finder.findRequiredViewAsType(source, R.id.age, "field 'person_age'", ImageView.class);
    target.personProAge = finder.findRequiredViewAsType(source, R.id.person_pro_age, "field 'personProAge'", TextView.class);
    view = finder.findRequiredView(source, R.id.person_age, "field 'personAge' and method 'click'");
    target.personAge = finder.castView(view, R.id.person_age, "field 'personAge'", RelativeLayout.class);
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_pwd, "field 'personPwd' and method 'click'");
    target.personPwd = finder.castView(view, R.id.person_pwd, "field 'personPwd'", RelativeLayout.class);
    view2131755460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.activityPersonPro = finder.findRequiredViewAsType(source, R.id.activity_person_pro, "field 'activityPersonPro'", LinearLayout.class);
    // This view is cast to Button rather than RelativeLayout, so the layout must declare a Button
    // or a subclass under this id, otherwise the cast check fails during construction.
    view = finder.findRequiredView(source, R.id.person_pro_btn, "field 'person_pro_btn' and method 'click'");
    target.person_pro_btn = finder.castView(view, R.id.person_pro_btn, "field 'person_pro_btn'", Button.class);
    view2131755461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // image_image is required like the rest, so a layout without it makes the constructor throw
    // before it returns.
    target.image_image = finder.findRequiredViewAsType(source, R.id.image_image, "field 'image_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of steps is harmless because the listeners reach the activity through the captured
    // target parameter, not through these fields.
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.image = null;
    target.personProImage = null;
    target.personImage = null;
    target.person_sex = null;
    target.personProSex = null;
    target.personSex = null;
    target.person_age = null;
    target.personProAge = null;
    target.personAge = null;
    target.personPwd = null;
    target.activityPersonPro = null;
    target.person_pro_btn = null;
    target.image_image = null;

    // Removing each listener frees the view from the anonymous listener, which holds a reference
    // to the target activity.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
    view2131755461.setOnClickListener(null);
    view2131755461 = null;

    this.target = null;
  }
}
