/*
 * Static helpers that turn byte arrays, drawables and assets into Bitmaps and reshape them by
 * center-cropping, scaled decoding and corner rounding, and that render QR codes. Another group
 * works on packed ARGB int colors, averaging, desaturating and classifying them as dark. The
 * methods share no state and need no call order. Several return null instead of throwing when
 * input is missing or cannot be loaded.
 */
package com.garratro.billet.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageUtils {

    /**
     * Кадрируем прямоугольную часть картинки по центру
     *
     * @param image Изображение
     * @return Квадратная центральная часть изображения
     */
    @NonNull
    public static Bitmap cropToSquare(@NonNull final Bitmap image) {
        // Ширина изображения больше высоты (или наоборот)
        final int diff = image.getWidth() - image.getHeight();

        // Возвращаем центральную часть
        return diff == 0 ? image : Bitmap.createBitmap(
                image, diff > 0 ? (diff / 2) : 0, diff > 0 ? 0 : (-diff / 2),
                diff > 0 ? image.getHeight() : image.getWidth(), diff > 0 ? image.getHeight() : image.getWidth()
        );
    }

    /**
     * Decodes the image so that its longer side is at most size, or at full size when size is null
     * or below 1.
     */
    @NonNull
    public static Bitmap decodeScaled(@NonNull final byte[] imageArray, @Nullable final Integer size) {
        if (size == null || size < 1) {
            return BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, so the image is not decoded at full size just to
        // measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length, options);
        if (options.outWidth <= size && options.outHeight <= size) {
            return BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
        }

        // The density ratio makes the decoder scale by 1/scaleFactor: for 2000x1000 and size 500,
        // scaleFactor is 4, inDensity 4000 against a target of 1000, giving 500x250.
        final double scaleFactor = Math.max(options.outWidth, options.outHeight) / (double) size;
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = 1000;
        opts.inDensity = (int) (scaleFactor * 1000d);
        opts.inScaled = true;
        return BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length, opts);
    }

    @Nullable
    public static Bitmap loadScaledIcon(
            @NonNull final Context context,
            @DrawableRes final int iconId,
            final int width,
            final int height
    ) {
        final Bitmap result;
        // Only bitmap and vector drawables are handled; any other drawable type, or none, yields
        // null.
        final Drawable drawable = ContextCompat.getDrawable(context, iconId);
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            // Vector drawables have no pixels of their own, so they are first rendered at their
            // intrinsic size and scaled afterwards.
            result = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            return null;
        }

        return Bitmap.createScaledBitmap(result, width, height, true);
    }

    /**
     * Averages each ARGB channel separately, then rounds and clamps the result to 0..255.
     */
    public static int averageColor(@NonNull final List<Integer> colors) {
        int a = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        for (final Integer color : colors) {
            a += Color.alpha(color);
            r += Color.red(color);
            g += Color.green(color);
            b += Color.blue(color);
        }
        // An empty list skips the division and leaves every channel at zero, which gives fully
        // transparent black.
        if (!colors.isEmpty()) {
            a = Math.min(Math.max(Math.round(a / (float) colors.size()), 0), 0xFF);
            r = Math.min(Math.max(Math.round(r / (float) colors.size()), 0), 0xFF);
            g = Math.min(Math.max(Math.round(g / (float) colors.size()), 0), 0xFF);
            b = Math.min(Math.max(Math.round(b / (float) colors.size()), 0), 0xFF);
        }

        return Color.argb(a, r, g, b);
    }

    @NonNull
    public static Bitmap createQrCode(final String qrCodeString, int width) throws WriterException {
        width = Math.round(width);
        // The encoder is asked for a width x width matrix, so the loop below maps one matrix cell
        // to one pixel.
        final BitMatrix result = new QRCodeWriter()
                .encode(qrCodeString, BarcodeFormat.QR_CODE, width, width);

        final Bitmap qrcodeBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                // Set cells become black pixels and clear cells white, with no transparency.
                qrcodeBitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return qrcodeBitmap;
    }

    @Nullable
    public static Bitmap roundCorners(
            @Nullable final Bitmap image,
            @Nullable final Integer cornerRadius
    ) {
        // Null input, or a null radius, yields null instead of a bitmap.
        if (image == null || cornerRadius == null) {
            return null;
        }
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // Paints an opaque rounded rectangle as a mask; its color only needs to be opaque.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // SRC_IN keeps image pixels only where the mask was drawn, so the corners outside the
        // rounded shape stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Hardware bitmaps cannot be drawn onto a software canvas, so such an image is first
        // copied to ARGB_8888.
        final Bitmap copy = image.getConfig() == Bitmap.Config.HARDWARE
                ? image.copy(Bitmap.Config.ARGB_8888, false) : image;
        canvas.drawBitmap(copy, rect, rect, paint);
        return output;
    }

    @NonNull
    private Bitmap renderDrawable(@NonNull final Drawable vectorDrawable, final int size) {
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE); // background color for the bitmap
        // A white background is filled first, so transparent parts of the drawable come out white,
        // not transparent.
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static boolean isDark(int color) {
        // Weights the channels by relative luminance; pure red gives 255 x 0.2126, about 54, which
        // is below 128 and so counts as dark.
        return (Color.red(color) * 0.2126f + Color.green(color) * 0.7152f + Color.blue(color) * 0.0722f) < 128;
    }

    @Nullable
    public static Bitmap loadAssetBitmap(@NonNull final Context context, @NonNull final String fileName) {
        InputStream inputStream = null;
        @Nullable Bitmap decodedStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // The result stays null when opening fails or the stream cannot be decoded, and the
            // stream is closed either way.
            decodedStream = BitmapFactory.decodeStream(inputStream);
        } catch (final IOException ex) {
            // do nothing here silently
        } finally {
            BilletUtils.closeQuietly(inputStream);
        }
        return decodedStream;
    }

    public static int desaturate(final int color, final float factor) {
        final int alpha = Color.alpha(color);

        // Factor is clamped to 0..1: 0 keeps the color, 1 turns it fully gray.
        final float calculatedFactor = factor < 0 ? 0f : factor > 1f ? 1f : factor;

        final float r = Color.red(color);
        final float g = Color.green(color);
        final float b = Color.blue(color);
        final float average = (r + g + b) / 3;

        // Each channel moves toward the channel mean: for (200, 100, 0) and factor 0.5 the mean is
        // 100, giving (150, 100, 50); alpha is kept.
        int newR = Math.round(r + (average - r) * calculatedFactor);
        int newG = Math.round(g + (average - g) * calculatedFactor);
        int newB = Math.round(b + (average - b) * calculatedFactor);
        newR = newR < 0 ? 0 : Math.min(newR, 0xff);
        newG = newG < 0 ? 0 : Math.min(newG, 0xff);
        newB = newB < 0 ? 0 : Math.min(newB, 0xff);

        return Color.argb(alpha, newR, newG, newB);
    }
}
