/*
 * Holds the image view of one list row and shows whatever bitmap it is given, with no scaling or
 * caching of its own.
 */
package com.garratro.billet.clientv2.events;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.item_shop_image_view);
    }

    void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
