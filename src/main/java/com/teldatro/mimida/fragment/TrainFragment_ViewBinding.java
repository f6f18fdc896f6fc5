/*
 * Binds TrainFragment's views for ButterKnife. Seven views go into the target's fields, and the
 * four train rows also get one shared debouncing listener that calls target.onClick. unbind clears
 * the fields, removes those listeners and drops the target; a second unbind throws.
 */
package com.teldatro.mimida.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class TrainFragment_ViewBinding<T extends TrainFragment> implements Unbinder {
  protected T target;

  private View viewTrain1;

  private View viewTrain2;

  private View viewTrain3;

  private View viewTrain4;

  public TrainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The listener is made before any lookup so each train row can be wired the moment it is
    // found. If a later lookup throws, the earlier rows are already wired.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // go_back is only a field here and gets no click listener from this binding.
    target.goBack = finder.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.train_1, "field 'train1' and method 'onClick'");
    // castView checks that the row is a RelativeLayout before it is stored. The same view is kept
    // in viewTrain1 so unbind can detach its listener.
    target.train1 = finder.castView(view, R.id.train_1, "field 'train1'", RelativeLayout.class);
    viewTrain1 = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.train_2, "field 'train2' and method 'onClick'");
    target.train2 = finder.castView(view, R.id.train_2, "field 'train2'", RelativeLayout.class);
    viewTrain2 = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.train_3, "field 'train3' and method 'onClick'");
    target.train3 = finder.castView(view, R.id.train_3, "field 'train3'", RelativeLayout.class);
    viewTrain3 = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.train_4, "field 'train4' and method 'onClick'");
    target.train4 = finder.castView(view, R.id.train_4, "field 'train4'", RelativeLayout.class);
    viewTrain4 = view;
    view.setOnClickListener(click);
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.train1 = null;
    target.train2 = null;
    target.train3 = null;
    target.train4 = null;
    target.barTitle = null;
    target.daoHang = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // fragment.
    viewTrain1.setOnClickListener(null);
    viewTrain1 = null;
    viewTrain2.setOnClickListener(null);
    viewTrain2 = null;
    viewTrain3.setOnClickListener(null);
    viewTrain3 = null;
    viewTrain4.setOnClickListener(null);
    viewTrain4 = null;

    this.target = null;
  }
}
