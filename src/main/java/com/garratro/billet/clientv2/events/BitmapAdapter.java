/*
 * Shows a list of bitmaps in a RecyclerView, with one list_item_bitmap row per entry. Each bitmap
 * is handed to its ImageViewHolder on bind, and replaceBitmaps swaps the whole content and redraws
 * every row.
 */
package com.garratro.billet.clientv2.events;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;

import java.util.ArrayList;
import java.util.List;

public final  class BitmapAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * This list is held by reference, not copied. replaceBitmaps clears and refills it, so a list
     * passed to the constructor must be mutable.
     */
    @NonNull
    private final List<Bitmap> bitmaps;

    BitmapAdapter() {
        this(new ArrayList<>());
    }

    BitmapAdapter(@NonNull List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.setBitmap(bitmaps.get(position));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_bitmap, parent, false);

        return new ImageViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    void replaceBitmaps(@NonNull List<Bitmap> bitmaps) {
        // Passing the adapter's own list here would empty it before the copy, leaving no items to
        // show.
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
