/*
 * Binds the views of a ChallengQiTaActivity layout to the activity's fields and sends clicks to
 * its onClick, using Butterknife's Finder and Unbinder. The constructor looks up each view by
 * resource id; a missing or wrongly typed required view fails with the quoted field description.
 * Three clickable views get debouncing listeners and are also kept in private fields here. unbind
 * reverses the binding once: it nulls the target's fields, detaches those listeners and clears
 * target, so a second call throws.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;

public class ChallengQiTaActivity_ViewBinding<T extends ChallengQiTaActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, whose null check relies on this.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener even after it has nulled the target's field for the
   * same view.
   */
  private View goBackView;

  private View daoHangView;

  private View againChallengeView;

  public ChallengQiTaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
    // The view is looked up and cast in two steps so the uncast View stays available for the click
    // listener; the description names both the field and the method for error messages.
    View view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity must tell the sources apart
        // by the passed view.
        target.onClick(p0);
      }
    });
    target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The local view is reused for each clickable id; its value is saved into a private field
    // before being overwritten.
    view = finder.findRequiredView(source, R.id.dao_hang, "field 'daoHang' and method 'onClick'");
    target.daoHang = finder.castView(view, R.id.dao_hang, "field 'daoHang'", ImageView.class);
    daoHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.biSaiState4 = finder.findRequiredViewAsType(source, R.id.bi_sai_state_4, "field 'biSaiState4'", TextView.class);
    target.biSaiStateTime = finder.findRequiredViewAsType(source, R.id.bi_sai_state_time, "field 'biSaiStateTime'", TextView.class);
    target.item4Image = finder.findRequiredViewAsType(source, R.id.item_4_image, "field 'item4Image'", CircleImageView.class);
    target.item4Name = finder.findRequiredViewAsType(source, R.id.item_4_name, "field 'item4Name'", TextView.class);
    target.item4PaiMing = finder.findRequiredViewAsType(source, R.id.item_4_pai_ming, "field 'item4PaiMing'", TextView.class);
    target.item4Distance = finder.findRequiredViewAsType(source, R.id.item_4_distance, "field 'item4Distance'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.again_challenge, "field 'again_challenge' and method 'onClick'");
    target.again_challenge = finder.castView(view, R.id.again_challenge, "field 'again_challenge'", Button.class);
    againChallengeView = view;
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
    // Clearing target at the end makes this guard reject any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barImage = null;
    target.goBack = null;
    target.barTitle = null;
    target.daoHang = null;
    target.biSaiState4 = null;
    target.biSaiStateTime = null;
    target.item4Image = null;
    target.item4Name = null;
    target.item4PaiMing = null;
    target.item4Distance = null;
    target.listView = null;
    target.again_challenge = null;

    // Removing the listeners drops the anonymous classes' reference to the target activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    daoHangView.setOnClickListener(null);
    daoHangView = null;
    againChallengeView.setOnClickListener(null);
    againChallengeView = null;

    this.target = null;
  }
}
