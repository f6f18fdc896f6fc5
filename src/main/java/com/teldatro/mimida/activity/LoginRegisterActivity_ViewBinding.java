/*
 * Binds LoginRegisterActivity's views to its fields and sends clicks on the back, login, register
 * and skip views to the activity's onClick. The constructor resolves each id through the Finder,
 * casts the view, assigns it on target and keeps the four clickable views in private fields.
 * unbind() nulls the six view fields on target, detaches the four listeners through those kept
 * references and clears target, so a second call throws.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach listeners. This field holds go_back, and the next three hold
   * login, register and skip.
   */
  private View view2131755564;

  private View view2131755423;

  private View view2131755437;

  private View view2131755438;

  public LoginRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // Debounced so that a rapid double tap reaches onClick once. The tapped view is forwarded, so
    // one handler serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    // Here login and register are cast to Button, whereas LoginActivity binds login as a TextView.
    // This layout must declare them as Button or a subclass, or castView throws.
    target.login = finder.castView(view, R.id.login, "field 'login'", Button.class);
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'", Button.class);
    view2131755437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'", TextView.class);
    view2131755438 = view;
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
    // target doubles as the bound flag: it is null only after an earlier unbind() has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.login = null;
    target.register = null;
    target.skip = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755437.setOnClickListener(null);
    view2131755437 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;

    this.target = null;
  }
}
