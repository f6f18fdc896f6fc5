/*
 * Fills InfoHintActivity's view fields by id and sends clicks on the back area and the publish
 * button to onViewClicked. The constructor binds everything at once; unbind clears the fields and
 * listeners and works only once, since a second call finds target null and throws.
 */
package com.teldatro.mimida.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class InfoHintActivity_ViewBinding<T extends InfoHintActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back-area listener after the activity's field has been set to
   * null.
   */
  private View view2131755369;

  /**
   * Kept for the same reason for the publish button.
   */
  private View view2131755743;

  public InfoHintActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.circleBarImage = finder.findRequiredViewAsType(source, R.id.circle_bar_image, "field 'circleBarImage'", ImageView.class);
    // findRequiredView throws, naming this description, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.circle_go_back, "field 'circleGoBack' and method 'onViewClicked'");
    target.circleGoBack = finder.castView(view, R.id.circle_go_back, "field 'circleGoBack'", RelativeLayout.class);
    view2131755369 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap cannot
    // run onViewClicked twice, such as sending two clear requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_publier_btn, "field 'circlePublierBtn' and method 'onViewClicked'");
    target.circlePublierBtn = finder.castView(view, R.id.circle_publier_btn, "field 'circlePublierBtn'", TextView.class);
    view2131755743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleBarTitle = finder.findRequiredViewAsType(source, R.id.circle_bar_title, "field 'circleBarTitle'", TextView.class);
    target.infoHintListview = finder.findRequiredViewAsType(source, R.id.info_hint_listview, "field 'infoHintListview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleBarImage = null;
    target.circleGoBack = null;
    target.circlePublierBtn = null;
    target.circleBarTitle = null;
    target.infoHintListview = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // set to null above.
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755743.setOnClickListener(null);
    view2131755743 = null;

    this.target = null;
  }
}
