/*
 * Static helpers that resolve color state lists and drawables from resource ids for a given
 * context; the class cannot be instantiated.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public final class ResourceCompat {

    private ResourceCompat() {}

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // Goes through AppCompat's shared ResourceManagerInternal instance rather than
        // ContextCompat, and the result may be null.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
