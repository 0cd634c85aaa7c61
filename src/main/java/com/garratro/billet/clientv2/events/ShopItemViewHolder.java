/*
 * Cart row for one shop item with a quantity stepper. bind shows the item's rounded checkout
 * image, its texts and the price for the current count, and wires the select, image and plus/minus
 * buttons to a ShopItemListener. The count lives in the DemoItemShop itself, so it survives
 * rebinding, and it stays between 1 and 9.
 */
package com.garratro.billet.clientv2.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameText;
    private final TextView propText;
    private final TextView descText;
    private final TextView countText;
    private final TextView priceText;
    private final ImageButtonAccent selectButton;
    private final ImageButtonAccent increaseButton;
    private final ImageButtonAccent decreaseButton;
    private final ImageView imageView;

    private final ShopItemListener listener;
    private final int bitmapWidth;
    private final int bitmapHeight;
    private DemoItemShop shop;

    ShopItemViewHolder(View itemView, ShopItemListener listener, int bitmapWidth, int bitmapHeight) {
        super(itemView);
        this.listener = listener;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        nameText = itemView.findViewById(2131363202);
        propText = itemView.findViewById(R.id.item_shop_prop_text);
        descText = itemView.findViewById(R.id.item_shop_desc_text);
        countText = itemView.findViewById(R.id.shop_item_count_text);
        priceText = itemView.findViewById(R.id.item_shop_amount_text);
        selectButton = itemView.findViewById(R.id.item_shop_select_btn);
        increaseButton = itemView.findViewById(R.id.increase_shop_item_btn);
        decreaseButton = itemView.findViewById(R.id.decrease_shop_item_btn);
        imageView = itemView.findViewById(R.id.item_shop_image_view);
    }

    /**
     * Changes the count in place, then shows price times the new count, e.g. unit price 4.0 at
     * count 3 shows 12.0. It then updates the buttons: minus is disabled at 1 and plus at 9. The
     * listener receives the new count and the item id last.
     */
    private void changeCount(int delta) {
        priceText.setText(shop.getPriceDisplay(shop.count += delta));
        countText.setText("" + shop.count);
        decreaseButton.setEnabled(shop.count > 1);
        increaseButton.setEnabled(shop.count < 9);
        listener.onCountChanged(shop.count, shop.id);
    }

    private void onSelectClick(DemoItemShop shop, View v) {
        listener.onItemSelected(shop.id);
    }

    /**
     * The guard keeps the count at 1 or more even if a click still arrives.
     */
    private void onDecreaseClick(View v) {
        if (shop.count > 1)
            changeCount(-1);
    }

    /**
     * The same guard stops the count at 9.
     */
    private void onIncreaseClick(View v) {
        if (shop.count < 9)
            changeCount(1);
    }

    private void onImageClick(View v) {
        listener.onItemImageClick(shop.id);
    }

    void bind(DemoItemShop shop) {
        this.shop = shop;
        // The checkout bitmap is cached on the item, so the size given on the first bind is the
        // one kept.
        imageView.setImageBitmap(shop.getCheckoutBitmap(imageView.getContext(), bitmapWidth, bitmapHeight));
        nameText.setText(shop.name);
        propText.setText(shop.prop);
        descText.setText(shop.desc);
        priceText.setText(shop.getPriceDisplay(shop.count));
        countText.setText("" + this.shop.count);

        // The lambda captures this bind's item; the other handlers read the field, which holds the
        // same item until the next bind.
        selectButton.setOnClickListener(v -> onSelectClick(shop, v));

        decreaseButton.setEnabled(shop.count > 1);
        decreaseButton.setOnClickListener(this::onDecreaseClick);

        increaseButton.setEnabled(shop.count < 9);
        increaseButton.setOnClickListener(this::onIncreaseClick);

        imageView.setOnClickListener(this::onImageClick);
    }

    interface ShopItemListener {
        void onItemSelected(long itemId);

        void onCountChanged(int count, long idx);

        void onItemImageClick(long itemId);
    }
}
