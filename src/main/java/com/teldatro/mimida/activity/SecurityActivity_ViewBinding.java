/*
 * Finds four views of a SecurityActivity in source through a Finder, stores each in the activity's
 * field, and sends clicks on go_back to onViewClicked with no argument. The constructor binds
 * everything at once, and unbind undoes it and may run only once.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class SecurityActivity_ViewBinding<T extends SecurityActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the go_back listener after the activity's goBack field has
   * been nulled.
   */
  private View view2131296369;

  public SecurityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.barImage = null;
    target.goBack = null;
    target.daoHang = null;
    target.barTitle = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;

    // Nulling target last makes a second unbind throw at the check above instead of calling
    // setOnClickListener on the cleared view field.
    this.target = null;
  }
}
