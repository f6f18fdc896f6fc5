/*
 * Wires BindDeviceActivity's view fields and its back-button click. The constructor looks up each
 * required view in source and casts it. unbind reverses that by nulling the fields and removing
 * the listener. The back view is kept in a field so unbind can detach its listener. A second
 * unbind throws IllegalStateException, because the first one clears target.
 */
package com.teldatro.mimida.ebike;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class BindDeviceActivity_ViewBinding<T extends BindDeviceActivity> implements Unbinder {
  protected T target;

  private View view2131755266;

  public BindDeviceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_action_back, "field 'topActionBack' and method 'onViewClicked'");
    target.topActionBack = finder.castView(view, R.id.top_action_back, "field 'topActionBack'", ImageView.class);
    view2131755266 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topActionTitle = finder.findRequiredViewAsType(source, R.id.top_action_title, "field 'topActionTitle'", TextView.class);
    target.bindListview = finder.findRequiredViewAsType(source, R.id.bind_listview, "field 'bindListview'", ListView.class);
    target.unbind_text = finder.findRequiredViewAsType(source, R.id.unbind_text, "field 'unbind_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topActionBack = null;
    target.topActionTitle = null;
    target.bindListview = null;
    target.unbind_text = null;

    view2131755266.setOnClickListener(null);
    view2131755266 = null;

    this.target = null;
  }
}
