/*
 * Gives a RecyclerView one round avatar view per path in the list, built in code rather than
 * inflated. Each bind first shows the default avatar, then asks the shared ImageLoader to load the
 * picture base address plus the path. The adapter keeps the caller's list itself, so changes to it
 * must be followed by a notify call.
 */
package com.teldatro.mimida.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;

import java.util.ArrayList;

/**
 * The chat's strip of member avatars, each loaded from its path under the picture address.
 */
public class ChatAvatarRecylerAdapter extends RecyclerView.Adapter<ChatAvatarRecylerAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> avatars;

    public ChatAvatarRecylerAdapter(Context context, ArrayList<String> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(CircleImageView avatar) {
            super(avatar);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleImageView avatar = new CircleImageView(context);
        // Converts 40 dp to pixels; at density 2.0 that gives an 80 × 80 px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(avatar);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CircleImageView avatar = (CircleImageView) holder.itemView;
        // The placeholder is set before loading so a recycled view does not keep showing the
        // previous row's avatar while the new one loads.
        avatar.setImageResource(R.mipmap.tou_xiang);
        // Paths are appended directly to the base address, so they must be relative to it.
        ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + avatars.get(position), avatar);
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }
}
