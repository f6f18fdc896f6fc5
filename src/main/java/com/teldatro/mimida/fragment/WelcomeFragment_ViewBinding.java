/*
 * Binds WelcomeFragment's four views and sends clicks on wel_image1 through a debounced listener
 * to onViewClicked. unbind nulls the fields, removes the listener through the stored
 * view2131755581, and clears target, so a second unbind throws.
 */
package com.teldatro.mimida.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  private View view2131755581;

  public WelcomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found untyped because the same view serves both the welImage1 field and the click listener;
    // castView then checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.wel_image1, "field 'welImage1' and method 'onViewClicked'");
    target.welImage1 = finder.castView(view, R.id.wel_image1, "field 'welImage1'", ImageView.class);
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.welText1 = finder.findRequiredViewAsType(source, R.id.wel_text1, "field 'welText1'", TextView.class);
    target.welText2 = finder.findRequiredViewAsType(source, R.id.wel_text2, "field 'welText2'", TextView.class);
    target.welImage2 = finder.findRequiredViewAsType(source, R.id.wel_image2, "field 'welImage2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welImage1 = null;
    target.welText1 = null;
    target.welText2 = null;
    target.welImage2 = null;

    // The stored reference is needed here because welImage1 was set to null above.
    view2131755581.setOnClickListener(null);
    view2131755581 = null;

    this.target = null;
  }
}
