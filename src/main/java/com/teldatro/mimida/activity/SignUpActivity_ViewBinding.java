/*
 * Connects SignUpActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it to the target.
 * The six clickable views are also kept here and given a debouncing listener that forwards the
 * clicked view to target.onClick, where the id picks the action. unbind reverses all of this and
 * may run only once per binding.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener; views that only fill a field
   * are not kept.
   */
  private View view2131755564;

  private View view2131755557;

  private View view2131755558;

  private View view2131755555;

  private View view2131755559;

  private View view2131755560;

  public SignUpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // The debouncing listener ignores rapid repeated clicks; each handler passes the view itself
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.sign_up_username = finder.findRequiredViewAsType(source, R.id.sign_up_username, "field 'sign_up_username'", EditText.class);
    target.sign_up_email = finder.findRequiredViewAsType(source, R.id.sign_up_email, "field 'sign_up_email'", EditText.class);
    target.signUpNumber = finder.findRequiredViewAsType(source, R.id.sign_up_number, "field 'signUpNumber'", EditText.class);
    target.signUpPassword = finder.findRequiredViewAsType(source, R.id.sign_up_password, "field 'signUpPassword'", EditText.class);
    target.signUpConfirmPassword = finder.findRequiredViewAsType(source, R.id.sign_up_confirm_password, "field 'signUpConfirmPassword'", EditText.class);
    target.signUpAge = finder.findRequiredViewAsType(source, R.id.sign_up_age, "field 'signUpAge'", EditText.class);
    view = finder.findRequiredView(source, R.id.sign_up_boy, "field 'signUpBoy' and method 'onClick'");
    target.signUpBoy = finder.castView(view, R.id.sign_up_boy, "field 'signUpBoy'", TextView.class);
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_girl, "field 'signUpGirl' and method 'onClick'");
    target.signUpGirl = finder.castView(view, R.id.sign_up_girl, "field 'signUpGirl'", TextView.class);
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signUpInputCode = finder.findRequiredViewAsType(source, R.id.sign_up_input_code, "field 'signUpInputCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.sign_up_send_code, "field 'signUpSendCode' and method 'onClick'");
    target.signUpSendCode = finder.castView(view, R.id.sign_up_send_code, "field 'signUpSendCode'", TextView.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onClick'");
    target.signUp = finder.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    view2131755559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_skip, "field 'signUpSkip' and method 'onClick'");
    target.signUpSkip = finder.castView(view, R.id.sign_up_skip, "field 'signUpSkip'", TextView.class);
    view2131755560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sign_up_code = finder.findRequiredViewAsType(source, R.id.sign_up_code, "field 'sign_up_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.sign_up_username = null;
    target.sign_up_email = null;
    target.signUpNumber = null;
    target.signUpPassword = null;
    target.signUpConfirmPassword = null;
    target.signUpAge = null;
    target.signUpBoy = null;
    target.signUpGirl = null;
    target.signUpInputCode = null;
    target.signUpSendCode = null;
    target.signUp = null;
    target.signUpSkip = null;
    target.sign_up_code = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755560.setOnClickListener(null);
    view2131755560 = null;

    this.target = null;
  }
}
