/*
 * Looks up the views of AgainYaoFriendActivity in a source through a Finder and stores them in the
 * activity's fields. Clicks on go_back, yao_qing and btn_ok are routed to the activity's onClick.
 * The constructor does all the binding at once, and a missing view or a view of the wrong type
 * stops it with an exception that names the field. unbind reverses this: it nulls all fifteen
 * bound fields, detaches the three click listeners and clears target, so each binding can be
 * released only once.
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

public class AgainYaoFriendActivity_ViewBinding<T extends AgainYaoFriendActivity> implements Unbinder {
    /**
     * Held so unbind can reach the activity; it becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * The three clickable views are kept apart from the target's fields because unbind nulls those
     * fields before it removes the listeners.
     */
    private View viewGoBack;
    private View viewYaoQing;
    private View viewBtnOk;

    public AgainYaoFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
        View view;
        // findRequiredView throws if the id is absent, and the description names both the field
        // and the onClick method so the error says which binding failed; castView then checks that
        // the view is a RelativeLayout.
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        viewGoBack = view;
        // Each listener captures the final constructor parameter target, not this.target, and the
        // debouncing wrapper drops quick repeat clicks before onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
        target.biSaiState = finder.findRequiredViewAsType(source, R.id.bi_sai_state, "field 'biSaiState'", TextView.class);
        target.stateImage = finder.findRequiredViewAsType(source, R.id.state_image, "field 'stateImage'", ImageView.class);
        target.tvTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvTimeNum = finder.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
        target.addListview = finder.findRequiredViewAsType(source, R.id.add_listview, "field 'addListview'", ListView.class);
        target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);

        view = finder.findRequiredView(source, R.id.yao_qing, "field 'yaoQing' and method 'onClick'");
        target.yaoQing = finder.castView(view, R.id.yao_qing, "field 'yaoQing'", RelativeLayout.class);
        viewYaoQing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.fillTv = finder.findRequiredViewAsType(source, R.id.fill_tv, "field 'fillTv'", TextView.class);

        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.state_challenge_title = finder.findRequiredViewAsType(source, R.id.state_challenge_title, "field 'state_challenge_title'", TextView.class);
        target.state_challenge_gz = finder.findRequiredViewAsType(source, R.id.state_challenge_gz, "field 'state_challenge_gz'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first call sets this.target to null as its last step, so a second call stops here
        // before it touches view references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.barImage = null;
        target.goBack = null;
        target.barTitle = null;
        target.daoHang = null;
        target.biSaiState = null;
        target.stateImage = null;
        target.tvTimeTitle = null;
        target.tvTimeNum = null;
        target.addListview = null;
        target.iv = null;
        target.yaoQing = null;
        target.fillTv = null;
        target.btnOk = null;
        target.state_challenge_title = null;
        target.state_challenge_gz = null;
        // Listeners must be removed because each one holds the activity through its captured
        // target, which would keep the activity reachable for as long as the view lives.
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;

        viewYaoQing.setOnClickListener(null);
        viewYaoQing = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        this.target = null;
    }
}
