/*
 * Finds the views of AllChallengeActivity in a source through a Finder and assigns them to the
 * activity's fields. Clicks on go_back and on challenge_all_1 through challenge_all_6 go to the
 * activity's onClick, which switches on the view id. Binding happens entirely in the constructor
 * and stops with an exception at the first missing or mistyped view. unbind nulls all nineteen
 * bound fields, detaches the seven click listeners and clears target, so a binding can be released
 * once.
 */
package com.teldatro.mimida.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class AllChallengeActivity_ViewBinding<T extends AllChallengeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind relies on its null state to refuse a
     * second call.
     */
    protected T target;

    /**
     * Separate references to each clickable view are needed because unbind nulls the activity
     * fields before it clears the listeners.
     */
    private View viewGoBack;
    private View viewChallengeAll1;
    private View viewChallengeAll2;
    private View viewChallengeAll3;
    private View viewChallengeAll4;
    private View viewChallengeAll5;
    private View viewChallengeAll6;

    public AllChallengeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType both looks up and type-checks the view, and the quoted
        // description appears in the exception if bar_image is missing or is not an ImageView.
        target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
        View view;
        // Clickable views are fetched and cast in two steps so the same View object can be stored
        // for later listener removal. The description mentions onClick because a failure here also
        // blocks the click binding.
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        viewGoBack = view;
        // All seven listeners forward to the single onClick. Tapping challenge_all_4 delivers that
        // view, and onClick picks the case by its id. The debouncer suppresses quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
        // Plain display views that sit between the clickable ones are bound only as fields, with
        // no listener.
        target.iv111 = finder.findRequiredViewAsType(source, R.id.iv_111, "field 'iv111'", ImageView.class);
        target.tvT = finder.findRequiredViewAsType(source, R.id.tv_t, "field 'tvT'", TextView.class);
        view = finder.findRequiredView(source, R.id.challenge_all_1, "field 'challengeAll1' and method 'onClick'");
        target.challengeAll1 = finder.castView(view, R.id.challenge_all_1, "field 'challengeAll1'", RelativeLayout.class);
        viewChallengeAll1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv112 = finder.findRequiredViewAsType(source, R.id.iv_112, "field 'iv112'", ImageView.class);
        view = finder.findRequiredView(source, R.id.challenge_all_2, "field 'challengeAll2' and method 'onClick'");
        target.challengeAll2 = finder.castView(view, R.id.challenge_all_2, "field 'challengeAll2'", RelativeLayout.class);
        viewChallengeAll2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv113 = finder.findRequiredViewAsType(source, R.id.iv_113, "field 'iv113'", ImageView.class);
        target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        view = finder.findRequiredView(source, R.id.challenge_all_3, "field 'challengeAll3' and method 'onClick'");
        target.challengeAll3 = finder.castView(view, R.id.challenge_all_3, "field 'challengeAll3'", RelativeLayout.class);
        viewChallengeAll3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv114 = finder.findRequiredViewAsType(source, R.id.iv_114, "field 'iv114'", ImageView.class);
        view = finder.findRequiredView(source, R.id.challenge_all_4, "field 'challengeAll4' and method 'onClick'");
        target.challengeAll4 = finder.castView(view, R.id.challenge_all_4, "field 'challengeAll4'", RelativeLayout.class);
        viewChallengeAll4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv115 = finder.findRequiredViewAsType(source, R.id.iv_115, "field 'iv115'", ImageView.class);
        view = finder.findRequiredView(source, R.id.challenge_all_5, "field 'challengeAll5' and method 'onClick'");
        target.challengeAll5 = finder.castView(view, R.id.challenge_all_5, "field 'challengeAll5'", RelativeLayout.class);
        viewChallengeAll5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv116 = finder.findRequiredViewAsType(source, R.id.iv_116, "field 'iv116'", ImageView.class);
        target.tvTv = finder.findRequiredViewAsType(source, R.id.tv_tv, "field 'tvTv'", TextView.class);
        // If this lookup throws, the fields and listeners set above stay assigned, because the
        // constructor sets each one as it goes.
        view = finder.findRequiredView(source, R.id.challenge_all_6, "field 'challengeAll6' and method 'onClick'");
        target.challengeAll6 = finder.castView(view, R.id.challenge_all_6, "field 'challengeAll6'", RelativeLayout.class);
        viewChallengeAll6 = view;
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
        // Because this.target is cleared as the last step, a second unbind throws here instead of
        // failing on the already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views of this layout once
        // unbind has run.
        target.barImage = null;
        target.goBack = null;
        target.barTitle = null;
        target.daoHang = null;
        target.iv111 = null;
        target.tvT = null;
        target.challengeAll1 = null;
        target.iv112 = null;
        target.challengeAll2 = null;
        target.iv113 = null;
        target.tv = null;
        target.challengeAll3 = null;
        target.iv114 = null;
        target.challengeAll4 = null;
        target.iv115 = null;
        target.challengeAll5 = null;
        target.iv116 = null;
        target.tvTv = null;
        target.challengeAll6 = null;
        // Each listener holds the activity through its captured target, so removing it breaks the
        // link from view to activity; the view reference is then dropped as well.
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;

        viewChallengeAll1.setOnClickListener(null);
        viewChallengeAll1 = null;
        viewChallengeAll2.setOnClickListener(null);
        viewChallengeAll2 = null;
        viewChallengeAll3.setOnClickListener(null);
        viewChallengeAll3 = null;
        viewChallengeAll4.setOnClickListener(null);
        viewChallengeAll4 = null;
        viewChallengeAll5.setOnClickListener(null);
        viewChallengeAll5 = null;
        viewChallengeAll6.setOnClickListener(null);
        viewChallengeAll6 = null;
        // Cleared last, so if an earlier step threw, target stays set and a repeated unbind call
        // does not hit the guard.
        this.target = null;
    }
}
