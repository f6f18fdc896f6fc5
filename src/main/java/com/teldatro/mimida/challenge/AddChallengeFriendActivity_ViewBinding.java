/*
 * Wires AddChallengeFriendActivity's layout to its fields and click handler for Butter Knife. The
 * constructor finds each required view in source through the Finder and casts it into the matching
 * target field. For six views (go back, the four haoyou entries and the OK button) it also
 * installs a debouncing listener that forwards to target.onClick. Those six views are kept in this
 * object's own fields so unbind can detach their listeners later. unbind clears every target
 * field, detaches the listeners and drops the target, so it can succeed only once per binding.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class AddChallengeFriendActivity_ViewBinding<T extends AddChallengeFriendActivity>
  implements Unbinder
{
  /**
   * These hold only the views that got a click listener, so unbind can still reach them after it
   * has cleared the target's fields.
   */
  private View goBackView;
  private View haoyou1View;
  private View haoyou2View;
  private View haoyou3View;
  private View haoyou4View;
  private View btnOkView;
  /**
   * Non-null from construction until unbind, which treats null here as a sign that it has already
   * run.
   */
  protected T target;

  public AddChallengeFriendActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // Each findRequired call fails with the quoted description if the id is absent from source, so
    // every view listed here must exist in the layout.
    target.barImage = ((ImageView)finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class));
    // A view that also needs a click handler is fetched untyped, cast into its field, kept and
    // given a listener; the local variable is reused for each such view.
    View view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = ((RelativeLayout)finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class));
    this.goBackView = view;
    // The debouncing base class drops rapid repeat clicks before doClick. All clickable views
    // share the target's single onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.barTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class));
    target.daoHang = ((ImageView)finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class));
    target.searchHaoYou = ((SearchView)finder.findRequiredViewAsType(source, R.id.search_hao_you, "field 'searchHaoYou'", SearchView.class));
    view = finder.findRequiredView(source, R.id.haoyou_1, "field 'haoyou1' and method 'onClick'");
    target.haoyou1 = ((TextView)finder.castView(view, R.id.haoyou_1, "field 'haoyou1'", TextView.class));
    this.haoyou1View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.haoyou2, "field 'haoyou2' and method 'onClick'");
    target.haoyou2 = ((TextView)finder.castView(view, R.id.haoyou2, "field 'haoyou2'", TextView.class));
    this.haoyou2View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.haoyou3, "field 'haoyou3' and method 'onClick'");
    target.haoyou3 = ((TextView)finder.castView(view, R.id.haoyou3, "field 'haoyou3'", TextView.class));
    this.haoyou3View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.haoyou4, "field 'haoyou4' and method 'onClick'");
    target.haoyou4 = ((TextView)finder.castView(view, R.id.haoyou4, "field 'haoyou4'", TextView.class));
    this.haoyou4View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.add_challeng_listview = ((ListView)finder.findRequiredViewAsType(source, R.id.add_listview, "field 'add_challeng_listview'", ListView.class));
    target.iv = ((ImageView)finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class));
    target.yaoQing = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.yao_qing, "field 'yaoQing'", RelativeLayout.class));
    target.fillTv = ((TextView)finder.findRequiredViewAsType(source, R.id.fill_tv, "field 'fillTv'", TextView.class));
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = ((Button)finder.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class));
    this.btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases every view and listener so the activity no longer holds them. A second call throws
   * because target is already null.
   */
  public void unbind()
  {
    Object target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    ((AddChallengeFriendActivity)target).barImage = null;
    ((AddChallengeFriendActivity)target).goBack = null;
    ((AddChallengeFriendActivity)target).barTitle = null;
    ((AddChallengeFriendActivity)target).daoHang = null;
    ((AddChallengeFriendActivity)target).searchHaoYou = null;
    ((AddChallengeFriendActivity)target).haoyou1 = null;
    ((AddChallengeFriendActivity)target).haoyou2 = null;
    ((AddChallengeFriendActivity)target).haoyou3 = null;
    ((AddChallengeFriendActivity)target).haoyou4 = null;
    ((AddChallengeFriendActivity)target).add_challeng_listview = null;
    ((AddChallengeFriendActivity)target).iv = null;
    ((AddChallengeFriendActivity)target).yaoQing = null;
    ((AddChallengeFriendActivity)target).fillTv = null;
    ((AddChallengeFriendActivity)target).btnOk = null;
    // Listeners are removed through the kept views rather than the target fields nulled above, so
    // this still works after those fields are cleared.
    this.goBackView.setOnClickListener(null);
    this.goBackView = null;
    this.haoyou1View.setOnClickListener(null);
    this.haoyou1View = null;
    this.haoyou2View.setOnClickListener(null);
    this.haoyou2View = null;
    this.haoyou3View.setOnClickListener(null);
    this.haoyou3View = null;
    this.haoyou4View.setOnClickListener(null);
    this.haoyou4View = null;
    this.btnOkView.setOnClickListener(null);
    this.btnOkView = null;
    // Cleared last; this is the value the null check at the top reads.
    this.target = null;
  }
}
