/*
 * Shows shop item previews in a RecyclerView and passes the id of a tapped preview on to an
 * ItemSelectionListener. It keeps its own list, filled only by setItems, so it stays empty until
 * that is first called.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShopItemAdapter extends RecyclerView.Adapter<PreviewItemViewHolder> implements PreviewItemViewHolder.PreviewClickListener {

    private final ItemSelectionListener listener;
    private final List<DemoItemShop> items;
    private final int itemWidth;

    public ShopItemAdapter(@NonNull Context context, @NonNull ItemSelectionListener listener, int displayWidth) {
        this.listener = listener;
        this.items = new ArrayList<>();
        // Every preview gets this same width: the display width passed in, less a 16 dp margin.
        itemWidth = displayWidth - BilletUtils.dpToPxInt(context, 16);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public PreviewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_preview_item, parent, false);
        return new PreviewItemViewHolder(view, this, itemWidth);
    }

    @SuppressLint("NotifyDataSetChanged")
    void setItems(List<DemoItemShop> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onPreviewClick(long itemId) {
        listener.onItemSelected(itemId);
    }

    public interface ItemSelectionListener {
        void onItemSelected(long itemId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
