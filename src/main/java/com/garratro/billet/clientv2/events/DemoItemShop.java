/*
 * Holds one shop item's data and turns its numbered asset pictures into bitmaps for the screens
 * that show it. getPicNames builds the asset paths once. The checkout and preview getters scale
 * those pictures, round their corners and cache the result. getFullBitmaps loads fresh unscaled
 * copies on each call. Price text is the configured currency format applied to price times a
 * quantity.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.ImageUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import dagger.hilt.android.EntryPointAccessors;

import app.di.AppComponentEntryPoint;

import java.util.ArrayList;
import java.util.List;

@Keep
class DemoItemShop {

    /**
     * Chosen quantity; starts at 1 and is changed in place by the cart row that shows this item.
     */
    transient int count = 1;

    long id;
    double price;
    String sale;
    String name;
    String prop;
    String desc;
    int pics;

    private transient List<String> picNames;
    private transient List<Bitmap> bitmapsPreview;
    private transient Bitmap checkoutBitmap;

    /**
     * Fits the first picture inside width by height while keeping its aspect: for 800x400 into
     * 200x200 the ratio 2 beats 1, so scale is 4 and the result is 200x100. It is built once and
     * cached, so sizes passed later are ignored. It needs at least one picture, or get(0) throws.
     */
    Bitmap getCheckoutBitmap(@NonNull Context context, int width, int height) {
        if (checkoutBitmap == null) {
            Bitmap bmpRaw = ImageUtils.loadAssetBitmap(context, getPicNames().get(0));
            float ratio = bmpRaw.getWidth() * 1.0f / bmpRaw.getHeight();
            float scale;
            if (ratio > width * 1.0f / height) {
                scale = bmpRaw.getWidth() * 1.0f / width;
            } else {
                scale = bmpRaw.getHeight() * 1.0f / height;
            }
            Bitmap bmpScale = Bitmap.createScaledBitmap(
                    bmpRaw,
                    (int) (bmpRaw.getWidth() / scale),
                    (int) (bmpRaw.getHeight() / scale),
                    true
            );
            // A picture already at the size comes back as the same bitmap, which is still needed.
            if (bmpScale != bmpRaw) bmpRaw.recycle();
            checkoutBitmap = ImageUtils.roundCorners(bmpScale, BilletUtils.dpToPxInt(context, 12));
            // The rounded copy is a new bitmap, so the scaled one is no longer needed.
            bmpScale.recycle();
        }
        return checkoutBitmap;
    }

    /**
     * Each call decodes every picture again at full size and returns a new list.
     */
    List<Bitmap> getFullBitmaps(@NonNull Context context) {
        List<Bitmap> list = new ArrayList<>();
        for (String picName : getPicNames()) {
            list.add(ImageUtils.loadAssetBitmap(context, picName));
        }
        return list;
    }

    /**
     * Names run from 1 to pics, e.g. id 7 with pics 2 gives shop_items/shop7_1.png and
     * shop_items/shop7_2.png; pics of 0 gives an empty list.
     */
    List<String> getPicNames() {
        if (picNames == null) {
            picNames = new ArrayList<>(pics);
            for (int i = 1; i <= pics; i++) {
                picNames.add("shop_items/shop" + id + "_" + i + ".png");
            }
        }
        return picNames;
    }

    /**
     * Scales each picture to widthPx wide with matching height, e.g. 600x400 at 300 gives 300x200,
     * then rounds 12 dp corners. The list is cached on the first call, so a later widthPx has no
     * effect.
     */
    List<Bitmap> getPreviewBitmaps(@NonNull Context context, int widthPx) {
        if (bitmapsPreview == null) {
            bitmapsPreview = new ArrayList<>();
            for (String picName : getPicNames()) {
                Bitmap bmpRaw = ImageUtils.loadAssetBitmap(context, picName);
                float scale = widthPx * 1.0f / bmpRaw.getWidth();
                Bitmap bmpScale = Bitmap.createScaledBitmap(
                        bmpRaw,
                        widthPx,
                        (int) (bmpRaw.getHeight() * scale),
                        true
                );
                if (bmpScale != bmpRaw) bmpRaw.recycle();
                Bitmap bmpRounded = ImageUtils.roundCorners(bmpScale, BilletUtils.dpToPxInt(context, 12));
                bitmapsPreview.add(bmpRounded);
                bmpScale.recycle();
            }
        }
        return bitmapsPreview;
    }

    /**
     * Formats price times count, e.g. price 2.5 with count 3 formats 7.5.
     */
    String getPriceDisplay(int count) {
        return FormatHelper.formatCurrency(EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo(), price * count);
    }
}
