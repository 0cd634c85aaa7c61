/*
 * Shows cart items in a RecyclerView and passes the row callbacks from ShopItemViewHolder on to a
 * CartListener, so the only change the adapter makes to its own list is in removeItem. The list
 * given to the constructor is kept as is, not copied. Removals here therefore also change the
 * caller's list, and getTotal sums whatever that list holds at the time.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.List;

public final class CartAdapter extends RecyclerView.Adapter<ShopItemViewHolder> implements ShopItemViewHolder.ShopItemListener {

    interface CartListener {
        void onCountChanged(int value, long itemId);
        void onRemoveRequested(long itemId);
        void onItemOpened(long itemId);
    }

    private final CartListener listener;
    private final List<DemoItemShop> items;

    CartAdapter(List<DemoItemShop> items, CartListener listener) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Sums price times count over every item; for example 2 × 12.5 plus 1 × 4 gives 29, and an
     * empty cart gives 0.
     */
    double getTotal() {
        double total = 0;
        for(DemoItemShop item : items) {
            total += item.price * item.count;
        }
        return total;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ShopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shop_item, parent, false);
        // Every holder gets the same fixed 100 by 180 dp size, converted to pixels for the
        // parent's context.
        int scaledWidth = BilletUtils.dpToPxInt(parent.getContext(), 100);
        int scaledHeight = BilletUtils.dpToPxInt(parent.getContext(), 180);
        return new ShopItemViewHolder(view, this, scaledWidth, scaledHeight);
    }

    /**
     * Removes only the first item with a matching id and reports its position, so the RecyclerView
     * animates just that row; an id that is not found changes nothing.
     */
    void removeItem(long itemId) {
        int removedItemPosition = -1;
        for(DemoItemShop item: items) {
            if(item.id == itemId) {
                removedItemPosition = items.indexOf(item);
                break;
            }
        }
        if(removedItemPosition != -1) {
            items.remove(removedItemPosition);
            notifyItemRemoved(removedItemPosition);
        }
    }

    @Override
    public void onItemSelected(long itemId) {
        listener.onRemoveRequested(itemId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onCountChanged(int count, long id) {
        listener.onCountChanged(count, id);
    }

    @Override
    public void onItemImageClick(long id) {
        listener.onItemOpened(id);
    }
}
