/*
 * Binds a CheckInfoActivity to its layout's views. The constructor finds each required view in
 * source through the Finder, assigns it to the matching field of target, and attaches debouncing
 * click listeners to the go_back and check_btn views. Both listeners call target.onClick with the
 * clicked view, so the activity tells the two apart by that argument. The two clickable views are
 * also kept in view2131755564 and view2131755292, which unbind uses to detach the listeners after
 * nulling every bound field. unbind may run once; later calls throw IllegalStateException.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class CheckInfoActivity_ViewBinding<T extends CheckInfoActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were released.
   */
  protected T target;

  /**
   * Keeps the go_back view for listener removal in unbind, since target.goBack is nulled before
   * that step.
   */
  private View view2131755564;

  /**
   * Keeps the check_btn view for the same purpose as the field above.
   */
  private View view2131755292;

  /**
   * Lookups run in the order written. The first absent or mistyped view throws
   * IllegalStateException with the quoted field description, and fields assigned before it stay
   * set on target.
   */
  public CheckInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The untyped lookup comes first, so the listener goes on the View and the typed cast is
    // stored separately in goBack.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131755564 = view;
    // Clicks arriving before the debouncer's re-enable runs on the main thread are dropped. That
    // state is shared by every DebouncingOnClickListener, so tapping go_back and check_btn
    // together delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, here the go_back view, so onClick can branch on it.
        target.onClick(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    // Eleven image slots numbered 1 to 11 follow, and all must exist in the layout.
    target.resul1 = finder.findRequiredViewAsType(source, R.id.resul1, "field 'resul1'", ImageView.class);
    target.resul2 = finder.findRequiredViewAsType(source, R.id.resul2, "field 'resul2'", ImageView.class);
    target.resul3 = finder.findRequiredViewAsType(source, R.id.resul3, "field 'resul3'", ImageView.class);
    target.resul4 = finder.findRequiredViewAsType(source, R.id.resul4, "field 'resul4'", ImageView.class);
    target.resul5 = finder.findRequiredViewAsType(source, R.id.resul5, "field 'resul5'", ImageView.class);
    target.resul6 = finder.findRequiredViewAsType(source, R.id.resul6, "field 'resul6'", ImageView.class);
    target.resul7 = finder.findRequiredViewAsType(source, R.id.resul7, "field 'resul7'", ImageView.class);
    target.resul8 = finder.findRequiredViewAsType(source, R.id.resul8, "field 'resul8'", ImageView.class);
    target.resul9 = finder.findRequiredViewAsType(source, R.id.resul9, "field 'resul9'", ImageView.class);
    target.resul10 = finder.findRequiredViewAsType(source, R.id.resul10, "field 'resul10'", ImageView.class);
    target.resul11 = finder.findRequiredViewAsType(source, R.id.resul11, "field 'resul11'", ImageView.class);
    target.check_biao_ban = finder.findRequiredViewAsType(source, R.id.check_biao_ban, "field 'check_biao_ban'", ImageView.class);
    target.check_result = finder.findRequiredViewAsType(source, R.id.check_result, "field 'check_result'", TextView.class);
    target.check_result_text = finder.findRequiredViewAsType(source, R.id.check_result_text, "field 'check_result_text'", TextView.class);
    // check_btn is clickable, so it goes through the same untyped lookup, cast, keep and listen
    // steps as go_back.
    view = finder.findRequiredView(source, R.id.check_btn, "field 'check_btn' and method 'onClick'");
    target.check_btn = finder.castView(view, R.id.check_btn, "field 'check_btn'", TextView.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here p0 is the check_btn view, which is how onClick tells this click apart from go_back.
        target.onClick(p0);
      }
    });
    target.check_item = finder.findRequiredViewAsType(source, R.id.check_item, "field 'check_item'", LinearLayout.class);
    // Row containers and plain View fields are bound as pairs. The View fields take no cast, so
    // any view type with those ids is accepted.
    target.checkRl1 = finder.findRequiredViewAsType(source, R.id.check_rl_1, "field 'checkRl1'", RelativeLayout.class);
    target.checkView1 = finder.findRequiredView(source, R.id.check_view_1, "field 'checkView1'");
    target.checkRl2 = finder.findRequiredViewAsType(source, R.id.check_rl_2, "field 'checkRl2'", RelativeLayout.class);
    target.checkView2 = finder.findRequiredView(source, R.id.check_view_2, "field 'checkView2'");
    target.checkRl3 = finder.findRequiredViewAsType(source, R.id.check_rl_3, "field 'checkRl3'", RelativeLayout.class);
    target.checkView3 = finder.findRequiredView(source, R.id.check_view_3, "field 'checkView3'");
    target.checkRl4 = finder.findRequiredViewAsType(source, R.id.check_rl_4, "field 'checkRl4'", RelativeLayout.class);
    target.checkView4 = finder.findRequiredView(source, R.id.check_view_4, "field 'checkView4'");
    target.checkRl5 = finder.findRequiredViewAsType(source, R.id.check_rl_5, "field 'checkRl5'", RelativeLayout.class);
    target.checkView5 = finder.findRequiredView(source, R.id.check_View_5, "field 'checkView5'");
    target.checkRl6 = finder.findRequiredViewAsType(source, R.id.check_rl_6, "field 'checkRl6'", RelativeLayout.class);
    target.checkView6 = finder.findRequiredView(source, R.id.check_view_6, "field 'checkView6'");
    target.checkRl7 = finder.findRequiredViewAsType(source, R.id.check_rl_7, "field 'checkRl7'", RelativeLayout.class);
    target.checkView7 = finder.findRequiredView(source, R.id.check_view_7, "field 'checkView7'");
    target.checkRl8 = finder.findRequiredViewAsType(source, R.id.check_rl_8, "field 'checkRl8'", RelativeLayout.class);
    target.checkView8 = finder.findRequiredView(source, R.id.check_view_8, "field 'checkView8'");
    target.checkRl9 = finder.findRequiredViewAsType(source, R.id.check_rl_9, "field 'checkRl9'", RelativeLayout.class);
    target.checkView9 = finder.findRequiredView(source, R.id.check_view_9, "field 'checkView9'");
    target.checkRl10 = finder.findRequiredViewAsType(source, R.id.check_rl_10, "field 'checkRl10'", RelativeLayout.class);
    target.checkRl11 = finder.findRequiredViewAsType(source, R.id.check_rl_11, "field 'checkRl11'", RelativeLayout.class);
    target.checkView10 = finder.findRequiredView(source, R.id.check_view_10, "field 'checkView10'");
    // Eleven text fields numbered 1 to 11 follow, the same count as the resul image slots.
    target.check_text_1 = finder.findRequiredViewAsType(source, R.id.check_text_1, "field 'check_text_1'", TextView.class);
    target.check_text_2 = finder.findRequiredViewAsType(source, R.id.check_text_2, "field 'check_text_2'", TextView.class);
    target.check_text_3 = finder.findRequiredViewAsType(source, R.id.check_text_3, "field 'check_text_3'", TextView.class);
    target.check_text_4 = finder.findRequiredViewAsType(source, R.id.check_text_4, "field 'check_text_4'", TextView.class);
    target.check_text_5 = finder.findRequiredViewAsType(source, R.id.check_text_5, "field 'check_text_5'", TextView.class);
    target.check_text_6 = finder.findRequiredViewAsType(source, R.id.check_text_6, "field 'check_text_6'", TextView.class);
    target.check_text_7 = finder.findRequiredViewAsType(source, R.id.check_text_7, "field 'check_text_7'", TextView.class);
    target.check_text_8 = finder.findRequiredViewAsType(source, R.id.check_text_8, "field 'check_text_8'", TextView.class);
    target.check_text_9 = finder.findRequiredViewAsType(source, R.id.check_text_9, "field 'check_text_9'", TextView.class);
    target.check_text_10 = finder.findRequiredViewAsType(source, R.id.check_text_10, "field 'check_text_10'", TextView.class);
    target.check_text_11 = finder.findRequiredViewAsType(source, R.id.check_text_11, "field 'check_text_11'", TextView.class);
    // taotao_check is bound as a ScrollView and ebike_check as a LinearLayout. A layout that gives
    // either id another type fails the cast.
    target.taotao_check = finder.findRequiredViewAsType(source, R.id.taotao_check, "field 'taotao_check'", ScrollView.class);
    target.ebike_check = finder.findRequiredViewAsType(source, R.id.ebike_check, "field 'ebike_check'", LinearLayout.class);
    target.ebike_result1 = finder.findRequiredViewAsType(source, R.id.ebike_result1, "field 'ebike_result1'", TextView.class);
    target.ebike_result2 = finder.findRequiredViewAsType(source, R.id.ebike_result2, "field 'ebike_result2'", TextView.class);
    target.ebike_result3 = finder.findRequiredViewAsType(source, R.id.ebike_result3, "field 'ebike_result3'", TextView.class);
    target.ebike_result4 = finder.findRequiredViewAsType(source, R.id.ebike_result4, "field 'ebike_result4'", TextView.class);
    target.ebike_result5 = finder.findRequiredViewAsType(source, R.id.ebike_result5, "field 'ebike_result5'", TextView.class);
  }

  /**
   * Reverses the constructor: it nulls all fields it set, detaches both click listeners, then
   * drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Trips on any call after the first completed unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.resul1 = null;
    target.resul2 = null;
    target.resul3 = null;
    target.resul4 = null;
    target.resul5 = null;
    target.resul6 = null;
    target.resul7 = null;
    target.resul8 = null;
    target.resul9 = null;
    target.resul10 = null;
    target.resul11 = null;
    target.check_biao_ban = null;
    target.check_result = null;
    target.check_result_text = null;
    target.check_btn = null;
    target.check_item = null;
    target.checkRl1 = null;
    target.checkView1 = null;
    target.checkRl2 = null;
    target.checkView2 = null;
    target.checkRl3 = null;
    target.checkView3 = null;
    target.checkRl4 = null;
    target.checkView4 = null;
    target.checkRl5 = null;
    target.checkView5 = null;
    target.checkRl6 = null;
    target.checkView6 = null;
    target.checkRl7 = null;
    target.checkView7 = null;
    target.checkRl8 = null;
    target.checkView8 = null;
    target.checkRl9 = null;
    target.checkView9 = null;
    target.checkRl10 = null;
    target.checkRl11 = null;
    target.checkView10 = null;
    target.check_text_1 = null;
    target.check_text_2 = null;
    target.check_text_3 = null;
    target.check_text_4 = null;
    target.check_text_5 = null;
    target.check_text_6 = null;
    target.check_text_7 = null;
    target.check_text_8 = null;
    target.check_text_9 = null;
    target.check_text_10 = null;
    target.check_text_11 = null;
    target.taotao_check = null;
    target.ebike_check = null;
    target.ebike_result1 = null;
    target.ebike_result2 = null;
    target.ebike_result3 = null;
    target.ebike_result4 = null;
    target.ebike_result5 = null;

    // Listeners are removed through the kept views because the target fields holding them were
    // nulled above. Removing them releases the anonymous listeners' hold on target.
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;

    // Cleared last, so the guard above only fires once every earlier step has run.
    this.target = null;
  }
}
