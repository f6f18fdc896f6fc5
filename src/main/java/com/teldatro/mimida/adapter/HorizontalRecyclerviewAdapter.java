/*
 * Shows each ImageModel's icon in the category bar and mirrors its isSelected flag into the item
 * view's selected state. Taps and long taps go to the optional listener, along with the position
 * and the backing list. The adapter never changes isSelected itself, so moving the mark is up to
 * the listener: it updates the models and then notifies the adapter.
 */
package com.teldatro.mimida.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldatro.mimida.R;
import com.teldatro.mimida.model.ImageModel;

import java.util.List;

/**
 * The emoji keyboard's category bar: each category's icon, the chosen one marked.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.Holder> {
    private final Context context;
    private final List<ImageModel> datas;
    /**
     * Null until setOnClickItemListener is called; taps made before then do nothing.
     */
    private OnClickItemListener listener;

    public interface OnClickItemListener {
        /**
         * Gets the backing list itself, so the listener can change isSelected on any item.
         */
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image_btn);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recyclerview_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageModel model = datas.get(position);
        holder.icon.setImageDrawable(model.icon);
        // Applied on every bind, so a notify after the models change is enough to move the mark.
        holder.itemView.setSelected(model.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so the listener gets the item's
                    // current position. This is RecyclerView.NO_POSITION (-1) if the item has just
                    // been removed.
                    listener.onItemClick(v, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
