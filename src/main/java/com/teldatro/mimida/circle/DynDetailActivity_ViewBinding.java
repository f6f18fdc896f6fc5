/*
 * Finds twenty-six views of DynDetailActivity in source and assigns them to the activity's fields,
 * casting each to the declared type. Ten of them also get a debounced click listener, and all ten
 * forward to the single onViewClicked, which has to tell them apart by view id. Each of those ten
 * views is also kept in a private field here. unbind nulls every activity field, removes the ten
 * listeners through the kept references, and then clears target. Calling unbind again throws
 * IllegalStateException.
 */
package com.teldatro.mimida.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.customeview.MyListView;
import com.teldatro.mimida.customeview.NoScrollGridView;

public class DynDetailActivity_ViewBinding<T extends DynDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, so unbind can remove the listeners after the activity's own
   * fields are set to null.
   */
  private View viewCircleGoBack;
  private View viewDelectDynBtn;
  private View viewCircleListItemLinerZan;
  private View viewCircleListItemLinerCommend;
  private View viewDynJianBanBtn;
  private View viewDynDetailCommendBtn;
  private View viewDynDetailLin;
  private View viewDynDelectLiner;
  private View viewDynDelectImageBtn;
  private View viewDynDelectCancelBtn;

  public DynDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call and are not kept here.
    target.circleBarImage = finder.findRequiredViewAsType(source, R.id.circle_bar_image, "field 'circleBarImage'", ImageView.class);
    // Clickable views take two steps, a lookup and a cast, so the raw View can be kept and given a
    // listener.
    view = finder.findRequiredView(source, R.id.circle_go_back, "field 'circleGoBack' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout; a different element for this id in the
    // layout raises an error naming the field.
    target.circleGoBack = finder.castView(view, R.id.circle_go_back, "field 'circleGoBack'", RelativeLayout.class);
    viewCircleGoBack = view;
    // Every listener in this constructor forwards to the same onViewClicked, passing the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delect_dyn_btn, "field 'delect_dyn_btn' and method 'onViewClicked'");
    target.delect_dyn_btn = finder.castView(view, R.id.delect_dyn_btn, "field 'delect_dyn_btn'", ImageView.class);
    viewDelectDynBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleBarTitle = finder.findRequiredViewAsType(source, R.id.circle_bar_title, "field 'circleBarTitle'", TextView.class);
    // CircleImageView and the custom types below must match the layout element, or the cast fails
    // when binding.
    target.circleListItemAvatar = finder.findRequiredViewAsType(source, R.id.circle_list_item_Avatar, "field 'circleListItemAvatar'", CircleImageView.class);
    target.circleListItemName = finder.findRequiredViewAsType(source, R.id.circle_list_item_name, "field 'circleListItemName'", TextView.class);
    target.circleListItemTime = finder.findRequiredViewAsType(source, R.id.circle_list_item_time, "field 'circleListItemTime'", TextView.class);
    target.circleListItemText = finder.findRequiredViewAsType(source, R.id.circle_list_item_text, "field 'circleListItemText'", TextView.class);
    target.circleListItemGridview = finder.findRequiredViewAsType(source, R.id.circle_list_item_gridview, "field 'circleListItemGridview'", NoScrollGridView.class);
    target.circleListItemZanImage = finder.findRequiredViewAsType(source, R.id.circle_list_item_zan_image, "field 'circleListItemZanImage'", ImageView.class);
    target.circleListItemZanNum = finder.findRequiredViewAsType(source, R.id.circle_list_item_zan_num, "field 'circleListItemZanNum'", TextView.class);
    // The listener sits on this LinearLayout, not on the like image or count bound just above,
    // which get none.
    view = finder.findRequiredView(source, R.id.circle_list_item_liner_zan, "field 'circleListItemLinerZan' and method 'onViewClicked'");
    target.circleListItemLinerZan = finder.castView(view, R.id.circle_list_item_liner_zan, "field 'circleListItemLinerZan'", LinearLayout.class);
    viewCircleListItemLinerZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleListItemCommendImage = finder.findRequiredViewAsType(source, R.id.circle_list_item_commend_image, "field 'circleListItemCommendImage'", ImageView.class);
    target.circleListItemCommendNum = finder.findRequiredViewAsType(source, R.id.circle_list_item_commend_num, "field 'circleListItemCommendNum'", TextView.class);
    // As with the like row, the comment row's LinearLayout gets the listener and its image and
    // count do not.
    view = finder.findRequiredView(source, R.id.circle_list_item_liner_commend, "field 'circleListItemLinerCommend' and method 'onViewClicked'");
    target.circleListItemLinerCommend = finder.castView(view, R.id.circle_list_item_liner_commend, "field 'circleListItemLinerCommend'", LinearLayout.class);
    viewCircleListItemLinerCommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleListItem = finder.findRequiredViewAsType(source, R.id.circle_list_item, "field 'circleListItem'", LinearLayout.class);
    // Bound as a MyListView without a listener; the activity fills and handles it.
    target.dynDetailListview = finder.findRequiredViewAsType(source, R.id.dyn_detail_listview, "field 'dynDetailListview'", MyListView.class);
    view = finder.findRequiredView(source, R.id.dyn_jian_ban_btn, "field 'dynJianBanBtn' and method 'onViewClicked'");
    target.dynJianBanBtn = finder.castView(view, R.id.dyn_jian_ban_btn, "field 'dynJianBanBtn'", ImageView.class);
    viewDynJianBanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field has no listener; the activity reads it.
    target.dynDetailText = finder.findRequiredViewAsType(source, R.id.dyn_detail_text, "field 'dynDetailText'", EditText.class);
    // A TextView here, yet handled as a button through onViewClicked.
    view = finder.findRequiredView(source, R.id.dyn_detail_commend_btn, "field 'dyn_detail_commend_btn' and method 'onViewClicked'");
    target.dyn_detail_commend_btn = finder.castView(view, R.id.dyn_detail_commend_btn, "field 'dyn_detail_commend_btn'", TextView.class);
    viewDynDetailCommendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click listener on the ScrollView itself, so taps on it also reach onViewClicked with this
    // id.
    view = finder.findRequiredView(source, R.id.dyn_detail_lin, "field 'dyn_detail_lin' and method 'onViewClicked'");
    target.dyn_detail_lin = finder.castView(view, R.id.dyn_detail_lin, "field 'dyn_detail_lin'", ScrollView.class);
    viewDynDetailLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This RelativeLayout and the two Buttons after it are each clickable on their own, and each
    // reaches onViewClicked with its own id.
    view = finder.findRequiredView(source, R.id.dyn_delect_liner, "field 'dyn_delect_liner' and method 'onViewClicked'");
    target.dyn_delect_liner = finder.castView(view, R.id.dyn_delect_liner, "field 'dyn_delect_liner'", RelativeLayout.class);
    viewDynDelectLiner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dyn_delect_image_btn, "field 'dyn_delect_image_btn' and method 'onViewClicked'");
    target.dyn_delect_image_btn = finder.castView(view, R.id.dyn_delect_image_btn, "field 'dyn_delect_image_btn'", Button.class);
    viewDynDelectImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dyn_delect_cancel_btn, "field 'dyn_delect_cancel_btn' and method 'onViewClicked'");
    target.dyn_delect_cancel_btn = finder.castView(view, R.id.dyn_delect_cancel_btn, "field 'dyn_delect_cancel_btn'", Button.class);
    viewDynDelectCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views have no listener, so no reference to them is kept for unbind.
    target.jian_ban_liner = finder.findRequiredViewAsType(source, R.id.jian_ban_liner, "field 'jian_ban_liner'", LinearLayout.class);
    target.delete_comment_text = finder.findRequiredViewAsType(source, R.id.delete_comment_text, "field 'delete_comment_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views of a layout it no longer uses.
    target.circleBarImage = null;
    target.circleGoBack = null;
    target.delect_dyn_btn = null;
    target.circleBarTitle = null;
    target.circleListItemAvatar = null;
    target.circleListItemName = null;
    target.circleListItemTime = null;
    target.circleListItemText = null;
    target.circleListItemGridview = null;
    target.circleListItemZanImage = null;
    target.circleListItemZanNum = null;
    target.circleListItemLinerZan = null;
    target.circleListItemCommendImage = null;
    target.circleListItemCommendNum = null;
    target.circleListItemLinerCommend = null;
    target.circleListItem = null;
    target.dynDetailListview = null;
    target.dynJianBanBtn = null;
    target.dynDetailText = null;
    target.dyn_detail_commend_btn = null;
    target.dyn_detail_lin = null;
    target.dyn_delect_liner = null;
    target.dyn_delect_image_btn = null;
    target.dyn_delect_cancel_btn = null;
    target.jian_ban_liner = null;
    target.delete_comment_text = null;

    // These calls go through the kept references, because the activity's fields were nulled above.
    viewCircleGoBack.setOnClickListener(null);
    viewCircleGoBack = null;
    viewDelectDynBtn.setOnClickListener(null);
    viewDelectDynBtn = null;
    viewCircleListItemLinerZan.setOnClickListener(null);
    viewCircleListItemLinerZan = null;
    viewCircleListItemLinerCommend.setOnClickListener(null);
    viewCircleListItemLinerCommend = null;
    viewDynJianBanBtn.setOnClickListener(null);
    viewDynJianBanBtn = null;
    viewDynDetailCommendBtn.setOnClickListener(null);
    viewDynDetailCommendBtn = null;
    viewDynDetailLin.setOnClickListener(null);
    viewDynDetailLin = null;
    viewDynDelectLiner.setOnClickListener(null);
    viewDynDelectLiner = null;
    viewDynDelectImageBtn.setOnClickListener(null);
    viewDynDelectImageBtn = null;
    viewDynDelectCancelBtn.setOnClickListener(null);
    viewDynDelectCancelBtn = null;

    // Marks this binding as cleared for the guard at the top of unbind.
    this.target = null;
  }
}
