/*
 * Binds the views of LoginActivity's layout to the activity's fields and sends clicks on nine of
 * them to the activity's single onClick handler. The constructor looks up each view by id through
 * the supplied Finder and writes it into the matching field on target. For each clickable view it
 * also keeps a private reference, so the listener can be detached later. unbind() reverses this:
 * it nulls every view field on target, removes each listener and then drops target, so it can
 * succeed only once per binding.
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

/**
 * Every field write goes through the type parameter T, so a subclass of LoginActivity can be bound
 * by the same code.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only by unbind(), which treats null here as proof that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the go_back view only so unbind() can clear its listener. The fields below do the same
   * for login, login_facebook, login_forget_pwd, login_now, login_wei_xin, login_qq, login_twif
   * and login_skip, in that order.
   */
  private View view2131755564;

  private View view2131755423;

  private View view2131755431;

  private View view2131755424;

  private View view2131755425;

  private View view2131755428;

  private View view2131755429;

  private View view2131755432;

  private View view2131755433;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong class,
   * and the quoted description names the field in that error. A layout change that drops or
   * retypes one of these ids therefore fails here instead of leaving a null field. target is final
   * so the anonymous listeners can capture it.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the one reference can be cast into the
    // field, stored for unbind() and given a listener.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. The tapped view is passed on, so one
    // handler can serve every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display or take input need no listener, so each is bound with a single typed
    // lookup.
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.loginEmail = finder.findRequiredViewAsType(source, R.id.login_email, "field 'loginEmail'", EditText.class);
    target.loginPhone = finder.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = finder.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'loginForgetPwd' and method 'onClick'");
    target.loginForgetPwd = finder.castView(view, R.id.login_forget_pwd, "field 'loginForgetPwd'", TextView.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_now, "field 'loginNow' and method 'onClick'");
    target.loginNow = finder.castView(view, R.id.login_now, "field 'loginNow'", TextView.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wei_xin, "field 'loginWeiXin' and method 'onClick'");
    target.loginWeiXin = finder.castView(view, R.id.login_wei_xin, "field 'loginWeiXin'", ImageView.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = finder.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This LinearLayout container is bound without a listener, like loginFaceTwif, activityLogin
    // and login_first further down.
    target.loginQqWeixin = finder.findRequiredViewAsType(source, R.id.login_qq_weixin, "field 'loginQqWeixin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'onClick'");
    target.loginFacebook = finder.castView(view, R.id.login_facebook, "field 'loginFacebook'", ImageView.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_twif, "field 'loginTwif' and method 'onClick'");
    target.loginTwif = finder.castView(view, R.id.login_twif, "field 'loginTwif'", ImageView.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginFaceTwif = finder.findRequiredViewAsType(source, R.id.login_face_twif, "field 'loginFaceTwif'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.login_skip, "field 'loginSkip' and method 'onClick'");
    target.loginSkip = finder.castView(view, R.id.login_skip, "field 'loginSkip'", TextView.class);
    view2131755433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityLogin = finder.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
    target.login_first = finder.findRequiredViewAsType(source, R.id.login_first, "field 'login_first'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.loginEmail = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.login = null;
    target.loginForgetPwd = null;
    target.loginNow = null;
    target.loginWeiXin = null;
    target.loginQq = null;
    target.loginQqWeixin = null;
    target.loginFacebook = null;
    target.loginTwif = null;
    target.loginFaceTwif = null;
    target.loginSkip = null;
    target.activityLogin = null;
    target.login_first = null;

    // Each anonymous listener captures target. If a view outlived this binding with its listener
    // still set, the view would keep the activity reachable, so each listener is detached before
    // the reference is dropped.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755431.setOnClickListener(null);
    view2131755431 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755433.setOnClickListener(null);
    view2131755433 = null;

    // Clearing target last makes any later unbind() fail at once instead of writing nulls into a
    // stale activity.
    this.target = null;
  }
}
