/*
 * Fills six view fields of a ChallengeRecylerAdapter.ViewHolder by looking up each child of the
 * source by id and expected type, and clears those fields again on unbind. The binding keeps the
 * holder so that unbind can null the same fields. unbind works once: it drops that reference, and
 * a second call throws.
 */
package com.teldatro.mimida.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.customeview.ShowAutoTimeTextView;

public class ChallengeRecylerAdapter$ViewHolder_ViewBinding<T extends ChallengeRecylerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChallengeRecylerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here,
    // and the quoted field name appears in the error message.
    target.tou_xiang = finder.findRequiredViewAsType(source, R.id.tou_xiang, "field 'tou_xiang'", CircleImageView.class);
    target.info_text = finder.findRequiredViewAsType(source, R.id.info_text, "field 'info_text'", TextView.class);
    target.challenge_name = finder.findRequiredViewAsType(source, R.id.challenge_name, "field 'challenge_name'", TextView.class);
    target.challenge_gz = finder.findRequiredViewAsType(source, R.id.challenge_gz, "field 'challenge_gz'", TextView.class);
    target.shen_yu_time = finder.findRequiredViewAsType(source, R.id.shen_yu_time, "field 'shen_yu_time'", ShowAutoTimeTextView.class);
    target.long_challenge = finder.findRequiredViewAsType(source, R.id.long_challenge, "field 'long_challenge'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou_xiang = null;
    target.info_text = null;
    target.challenge_name = null;
    target.challenge_gz = null;
    target.shen_yu_time = null;
    target.long_challenge = null;

    this.target = null;
  }
}
