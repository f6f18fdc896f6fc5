/*
 * Shows challenge entries in a RecyclerView, one row per entry. Each row has an unread-message
 * badge, a title and icon chosen by challenge type, a count, and a remaining-time view that runs
 * its own countdown. ButterKnife binds the row views in the holder constructor. The holder turns
 * taps and long presses into calls on one shared listener, reading the entry's id and type from
 * the adapter's list at the tapped position. The list passed in is the one the adapter reads and
 * removeData edits, so the caller and the adapter share it.
 */
package com.teldatro.mimida.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.AllChallenge;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.customeview.ShowAutoTimeTextView;
import com.teldatro.mimida.utils.Constants;

import java.util.List;

public class ChallengeRecylerAdapter extends RecyclerView.Adapter<ChallengeRecylerAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, not a copy, so changes made elsewhere
     * show only after a notify call.
     */
    private List<AllChallenge.ChallengeArrBean> mListData;
    private Context mContext;
    private onItemClickListener itemClickListener;

    public ChallengeRecylerAdapter(Context context, List<AllChallenge.ChallengeArrBean> mListData) {
        this.mListData = mListData;
        this.mContext = context;
    }

    public interface onItemClickListener {
        void onItemClick(int position, View view, String cid, String challengeType, int newChatInfo);

        void onLongItemClick(int position, View view, String cid);
    }

    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Writes the same field as addItemClickListener, so whichever is called last receives both
     * plain clicks and long presses.
     */
    public void addLongItemClickListener(onItemClickListener onLongItemClick) {
        this.itemClickListener = onLongItemClick;
    }

    /**
     * Removes the entry from the shared list before announcing the removal, so the item count the
     * RecyclerView reads afterwards already matches.
     */
    public void removeData(int position) {
        mListData.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.tou_xiang)
        CircleImageView tou_xiang;
        @BindView(R.id.info_text)
        TextView info_text;
        @BindView(R.id.challenge_name)
        TextView challenge_name;
        @BindView(R.id.challenge_gz)
        TextView challenge_gz;
        @BindView(R.id.shen_yu_time)
        ShowAutoTimeTextView shen_yu_time;
        @BindView(R.id.long_challenge)
        RelativeLayout long_challenge;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder here. The same holder then handles both kinds of
            // click, so a listener must be registered before any row is clicked or long-pressed.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position from the latest layout pass to pick the entry, then passes its id,
            // type and unread count to the listener.
            int position = getLayoutPosition();
            String cid = mListData.get(position).getId();
            String challengeType = mListData.get(position).getChallengeType();
            int newChatInfo = mListData.get(position).getNewChatInfo();
            itemClickListener.onItemClick(position, v, cid, challengeType, newChatInfo);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getLayoutPosition();
            String cid = mListData.get(position).getId();
            itemClickListener.onLongItemClick(position, v, cid);
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the root's own layout_width and layout_height
        // attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_challenge, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Marks each bound holder as non-recyclable, so its countdown view is not reused for
            // another entry.
            holder.setIsRecyclable(false);
            ViewHolder viewholder = (ViewHolder) holder;
            AllChallenge.ChallengeArrBean challengeArrBean = mListData.get(position);
            String cid = challengeArrBean.getId();
            String challengeType = challengeArrBean.getChallengeType();
            String portraitUrl = challengeArrBean.getPortraitUrl();
            int surplusTime = challengeArrBean.getSurplusTime();
            int challengeCount = challengeArrBean.getCount();
            int newChatInfo = challengeArrBean.getNewChatInfo();
            String url = Constants.MY_BASE_PIC_URL + portraitUrl;
            // A count of 0 or less hides the badge, 1 to 99 shows the number, and anything larger
            // shows a capped label. For example, 150 shows "99+" and 7 shows "7".
            if (newChatInfo > 0) {
                if (newChatInfo > 99) {
                    viewholder.info_text.setText("99+");
                } else {
                    viewholder.info_text.setText(newChatInfo + "");
                }
                viewholder.info_text.setVisibility(View.VISIBLE);
            } else {
                viewholder.info_text.setVisibility(View.GONE);
            }
            // Each known type string selects a title string and an icon. Any other value falls
            // through to the last branch.
            if (challengeType.equals("daily distance")) {
                viewholder.challenge_name.setText(R.string.text_13);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_3);
            } else if (challengeType.equals("daily speed")) {
                viewholder.challenge_name.setText(R.string.text_14);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_4);
            } else if (challengeType.equals("weekly distance")) {
                viewholder.challenge_name.setText(R.string.text_15);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_5);
            } else if (challengeType.equals("weekly speed")) {
                viewholder.challenge_name.setText(R.string.text_16);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_6);
            } else if (challengeType.equals("challenge time")) {
                viewholder.challenge_name.setText(R.string.text_11);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_1);
            } else {
                viewholder.challenge_name.setText(R.string.text_12);
                viewholder.tou_xiang.setImageResource(R.mipmap.challenge_2);
            }
            // A count of zero or less shows a dash instead of a number.
            if (challengeCount > 0) {
                viewholder.challenge_gz.setText(challengeCount + "");
            } else {
                viewholder.challenge_gz.setText("--");
            }
            // A positive remaining time starts the countdown only if the view is not already
            // running, so rebinding does not restart it. A value of -1 shows the fixed text_175
            // string, and any other non-positive value shows all zeros.
            if (surplusTime > 0) {
                if (!viewholder.shen_yu_time.isRun()) {
                    viewholder.shen_yu_time.setTime(surplusTime);
                    viewholder.shen_yu_time.beginRun();
                }
            } else {
                if (surplusTime == -1) {
                    viewholder.shen_yu_time.setText(mContext.getResources().getText(R.string.text_175));
                } else {
                    viewholder.shen_yu_time.setText("00:00:00");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
