/*
 * Row of the item preview list. bind fills the name, property, unit price and sale label from a
 * DemoItemShop and shows its first preview bitmap sized to the given width. Taps on the image are
 * reported to the listener with the id of the item bound last, and repeated taps within two
 * seconds are dropped.
 */
package com.garratro.billet.clientv2.events;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import dagger.hilt.android.EntryPointAccessors;

import app.di.AppComponentEntryPoint;

import java.util.Date;
import java.util.List;

public class PreviewItemViewHolder extends RecyclerView.ViewHolder {

    private final int imageWidth;
    private final CurrencyUnit priceFormat;
    private final TextView nameText;
    private final TextView propText;
    private final TextView priceText;
    private final ImageView previewImage;
    private final TextView saleText;

    private final View.OnClickListener clickListener = this::onItemClick;

    private PreviewClickListener listener;
    private long lastClickTime;
    private long shopId;

    public PreviewItemViewHolder(View itemView, PreviewClickListener listener, int imageWidth) {
        super(itemView);
        this.listener = listener;
        this.imageWidth = imageWidth;
        lastClickTime = 0;
        // The currency format is read once from the app's dependency graph when the holder is
        // created.
        priceFormat = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo();

        nameText = itemView.findViewById(R.id.item_shop_name_text);
        priceText = itemView.findViewById(R.id.item_shop_amount_text);
        previewImage = itemView.findViewById(R.id.item_shop_preview_img);
        saleText = itemView.findViewById(R.id.item_shop_sale_text);
        propText = itemView.findViewById(R.id.item_shop_prop_text);
        itemView.findViewById(R.id.one_pixel_line);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        int width = BilletUtils.dpToPxInt(nameText.getContext(), 1);
        int color = AppSettings.getInstance().getAccentColor();
        gd.setStroke(width, color);
        gd.setCornerRadius(BilletUtils.dpToPxInt(nameText.getContext(), 12));
    }

    /**
     * Ignores taps under 2000 ms after the last accepted one: an accepted tap at 0 ms blocks one
     * at 1500 ms but not one at 2100 ms. The time is stored only for accepted taps, and its
     * starting value of 0 lets the first tap through.
     */
    private void onItemClick(View v) {
        if (new Date().getTime() - lastClickTime < 2000) {
            return;
        }
        if (listener != null) {
            listener.onPreviewClick(shopId);
        }
        lastClickTime = new Date().getTime();
    }

    void bind(DemoItemShop shop) {
        // The id is stored so the shared click listener reports the item bound last.
        shopId = shop.id;
        nameText.setText(shop.name);
        previewImage.setOnClickListener(clickListener);
        propText.setText(shop.prop);
        priceText.setText(shop.getPriceDisplay(1));
        // A null sale hides the label and frees its space.
        saleText.setVisibility(shop.sale == null ? View.GONE : View.VISIBLE);
        saleText.setText(shop.sale);

        // Preview bitmaps are cached in the shop item, so rebinding the same item reuses them; the
        // item needs at least one picture.
        List<Bitmap> list = shop.getPreviewBitmaps(previewImage.getContext(), imageWidth);
        Bitmap bmp = list.get(0);
        previewImage.setImageBitmap(bmp);
        float proportional = bmp.getWidth() * 1.0f / bmp.getHeight();
        // Height follows the bitmap's aspect, e.g. width 300 with a 300x200 bitmap gives ratio 1.5
        // and height 200.
        previewImage.getLayoutParams().height = (int) Math.round(Math.floor(imageWidth / proportional));
    }

    interface PreviewClickListener {
        void onPreviewClick(long itemId);
    }
}
