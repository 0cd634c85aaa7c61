/*
 * Collects stateless helpers in a companion object: builders for GradientDrawable and
 * RippleDrawable backgrounds, a colored square icon bitmap, a random password string, HTML
 * parsing, link opening, rating bar tinting and toasts. Colors that are not passed in are read
 * from AppSettings.getInstance() at each call, so a drawable takes the accent or text color that
 * is current when it is built. createRippleDrawable and createThemedDrawable build on
 * createRoundedDrawable and createStrokedDrawable. openInCustomTab reads the night-mode flag
 * through getEntryPoint and looks for a Custom Tabs service, falling back to a plain view intent.
 * It reports failure as a returned message instead of throwing.
 */
package com.garratro.billet.commonlib.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.widget.RatingBar
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.settings.AppSettings
import dagger.hilt.android.EntryPointAccessors
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import app.di.AppComponentEntryPoint

import java.security.SecureRandom
import com.garratro.billet.commonlib.R

class DrawableUtils {
    companion object {
        /**
         * Builds a 16-character string in a fixed order: 5 uppercase letters, 3 digits, 5
         * lowercase letters, then 3 characters from the special set. Only the choice within each
         * group is random; the group order never changes.
         */
        fun generateRandomPassword(): String {
            val upperSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val digitSet = "0123456789"
            val lowerSet = "abcdefghijklmnopqrstuvwxyz"
            val specialSet = "!@#\$%^&"
            // One SecureRandom instance, named len, supplies every index, and each nextInt bound
            // is the size of the set being drawn from.
            val len = SecureRandom()
            return StringBuilder().apply {
                repeat(5) { append(upperSet[len.nextInt(upperSet.length)]) }
                repeat(3) { append(digitSet[len.nextInt(digitSet.length)]) }
                repeat(5) { append(lowerSet[len.nextInt(lowerSet.length)]) }
                repeat(3) { append(specialSet[len.nextInt(specialSet.length)]) }
            }.toString()
        }

        /**
         * Converts both sizes with the top-level dpToPx, which uses the system display density.
         * The stroke width is then truncated to whole pixels: 1.5 dp at density 2.625 gives
         * 3.9375, so the stroke is 3 px.
         */
        fun createDpStrokedDrawable(
            strokeColorInt: Int,
            backgroundColorInt: Int,
            strokeWidth: Float,
            cornerRadius: Float
        ): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColorInt)
            setStroke(dpToPx(strokeWidth).toInt(), strokeColorInt)
            setCornerRadius(dpToPx(cornerRadius))
        }

        /**
         * Default arguments are evaluated on each call, so the default stroke color is the current
         * AppSettings text color. Sizes are converted through BilletUtils.dpToPxInt with the given
         * context.
         */
        @Deprecated("Use getDrawable(Int, Int, Float, Float")
        fun createStrokedDrawable(
            context: Context,
            strokeColor: Int = AppSettings.getInstance().textColor,
            backgroundColor: Int = Color.TRANSPARENT,
            strokeWidthDp: Int = 1,
            cornerRadiusDp: Int = 12
        ) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            setStroke(BilletUtils.dpToPxInt(context, strokeWidthDp), strokeColor)
            cornerRadius = BilletUtils.dpToPxInt(context, cornerRadiusDp).toFloat()
        }

        /**
         * The two colors are spread linearly along the given orientation, and the gradient center
         * is set to the middle of the bounds.
         */
        fun createGradientDrawable(
            colorStart: Int,
            colorEnd: Int,
            orientation: GradientDrawable.Orientation
        ) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0.5f, 0.5f)
            colors = intArrayOf(colorStart, colorEnd)
            setOrientation(orientation)
        }

        /**
         * Fills a 96 dp square bitmap with one color chosen by points, then returns it after
         * passing it through MenuTile.prepareIcon with both flags true.
         */
        fun createPercentBitmap(
            context: Context,
            points: Int?
        ): Bitmap {
            val size = BilletUtils.dpToPxInt(context, 96)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            // The checks run in order, so 101 gives max, -1 gives negative, 50 to 100 give high,
            // 25 to 49 give medium and 0 to 24 give low. For example, 60 fails the first two
            // checks and passes "> 49", so it is high, while 24 falls through to low. A null
            // points value gives the none color.
            val avatarColor: Int = points?.let {
                if (it > 100) {
                    ContextCompat.getColor(context, R.color.avatar_color_max)
                } else if (it < 0) {
                    ContextCompat.getColor(context, R.color.avatar_color_negative)
                } else if (it > 49) {
                    ContextCompat.getColor(context, R.color.avatar_color_high)
                } else if (it > 24) {
                    ContextCompat.getColor(context, R.color.avatar_color_medium)
                } else {
                    ContextCompat.getColor(context, R.color.avatar_color_low)
                }
            } ?: ContextCompat.getColor(context, R.color.avatar_color_none)
            Canvas(bitmap).drawColor(avatarColor)
            return MenuTile.prepareIcon(bitmap, true, true)
        }

        /**
         * The gray shape is passed as the ripple mask with no content layer, so it limits where
         * the ripple draws. With a radius above 0 it is a rounded createRoundedDrawable shape,
         * otherwise a plain rectangle. Without a rippleColor, the ripple uses the current accent
         * color with alpha 32.
         */
        fun createRippleDrawable(
            context: Context,
            cornerRadiusDp: Int = 0,
            rippleColor: Int? = null
        ): RippleDrawable {
            val bgColor = Color.GRAY
            return if (cornerRadiusDp > 0) {
                RippleDrawable(
                    ColorStateList.valueOf(
                        rippleColor
                            ?: BilletUtils.withAlpha(
                                AppSettings.getInstance().accentColor,
                                32
                            )
                    ), null, createRoundedDrawable(
                        bgColor,
                        cornerRadiusDp.toFloat()
                    )
                )
            } else {
                RippleDrawable(
                    ColorStateList.valueOf(
                        rippleColor
                            ?: BilletUtils.withAlpha(AppSettings.getInstance().accentColor, 32)
                    ), null, GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(bgColor)
                    })
            }
        }

        /**
         * Each flag keeps or flattens one corner. cornerRadius is in dp and is converted with
         * dpToPx, so 8 dp at density 2 gives 16 px on every enabled corner.
         */
        fun createRoundedDrawable(
            color: Int,
            cornerRadius: Float,
            leftTop: Boolean = true,
            rightTop: Boolean = true,
            rightBottom: Boolean = true,
            leftBottom: Boolean = true
        ) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val r = dpToPx(cornerRadius)
            setColor(color)
            setStroke(0, 0)
            // GradientDrawable expects eight values, an x and a y radius per corner, in the order
            // top-left, top-right, bottom-right, bottom-left. Each pair uses the same value, so
            // the corners are circular.
            cornerRadii = floatArrayOf(
                // left top
                if (leftTop) r else 0f,
                if (leftTop) r else 0f,

                // right top
                if (rightTop) r else 0f,
                if (rightTop) r else 0f,

                // right bottom
                if (rightBottom) r else 0f,
                if (rightBottom) r else 0f,

                // left bottom
                if (leftBottom) r else 0f,
                if (leftBottom) r else 0f
            )
        }

        /**
         * Builds an accent-stroked card background through createStrokedDrawable, filled with the
         * accent color at alpha 24, with a 1 dp stroke and a 12 dp radius.
         */
        fun createThemedDrawable(context: Context) = createStrokedDrawable(
            context = context,
            strokeColor = AppSettings.getInstance().accentColor,
            backgroundColor = BilletUtils.withAlpha(AppSettings.getInstance().accentColor, 24),
            strokeWidthDp = 1,
            cornerRadiusDp = 12,
        )

        /**
         * Resolves the Hilt entry point from the application context on each call and returns its
         * localSettings, so it works without an injected component.
         */
        fun getEntryPoint(): UserPreferences =
            EntryPointAccessors.fromApplication(
                BilletApp.getContext(),
                AppComponentEntryPoint::class.java
            ).localSettings

        /**
         * A null or empty input returns null without parsing. Any other text is parsed with flag
         * value 29.
         */
        fun fromHtml(html: String?): Spanned? =
            if (html.isNullOrEmpty()) null else Html.fromHtml(html, 29)

        /**
         * Returns null when a launch succeeded, or otherwise an error message. A Custom Tabs
         * launch is tried only when findCustomTabsPackage finds a package. If that launch throws,
         * the exception message is returned and no view intent is tried. The color scheme follows
         * the stored night-mode flag, and the toolbar and navigation bar use config.primaryColor.
         */
        fun openInCustomTab(context: Context, config: AppConfig, link: String): String? {
            val ctb = CustomTabsIntent.Builder()
                .setColorSchemeParams(
                    if (getEntryPoint().isNightMode) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT,
                    CustomTabColorSchemeParams.Builder().setToolbarColor(config.primaryColor).setNavigationBarColor(config.primaryColor)
                        .setNavigationBarDividerColor(config.primaryColor)
                        .setSecondaryToolbarColor(config.accentColor).build()
                )
                .setShowTitle(true)
                .setToolbarCornerRadiusDp(8)
                .setShareState(2)
                .setUrlBarHidingEnabled(false)
                .build()

            val customTabsPackageName = findCustomTabsPackage(context)
            if (customTabsPackageName != null) {
                return try {
                    // Pins the intent to the found package, so the tab opens in that app rather
                    // than in whatever the system would pick.
                    ctb.intent.setPackage(customTabsPackageName)
                    ctb.launchUrl(context, Uri.parse(link))
                    null
                } catch (err: Exception) {
                    err.message
                }
            }
            return openWithViewIntent(context, link)
        }

        /**
         * Queries all services that handle the Custom Tabs service action. It returns the first
         * package whose name contains the given string, ignoring case, or null when none matches.
         */
        private fun findCustomTabsPackage(context: Context): String? {
            val pm = context.packageManager
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            val resolvedInfo: List<ResolveInfo> = pm.queryIntentServices(intent, 0)

            for (resInfo in resolvedInfo) {
                val packageName = resInfo.serviceInfo.packageName
                if (packageName.contains("com.android.chrome", true)) {
                    return packageName
                }
            }

            return null
        }

        /**
         * Returns null once the activity starts. Only ActivityNotFoundException is mapped to the
         * localized error string, and any other exception reaches the caller.
         */
        private fun openWithViewIntent(context: Context, url: String): String? {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
                null
            } catch (_: ActivityNotFoundException) {
                context.getString(R.string.error_no_app_to_open_link)
            }
        }

        /**
         * Filled and secondary progress always use the accent color. Only the empty-star
         * background changes: gray when isGray is true, otherwise the accent color at alpha 55.
         */
        fun tintRatingBar(bar: RatingBar, isGray: Boolean) {
            val filledColor = if (isGray) Color.GRAY
            else BilletUtils.withAlpha(AppSettings.getInstance().accentColor, 55)
            bar.progressTintList = ColorStateList.valueOf(AppSettings.getInstance().accentColor)
            bar.progressBackgroundTintList = ColorStateList.valueOf(filledColor)
            bar.secondaryProgressTintList = ColorStateList.valueOf(AppSettings.getInstance().accentColor)
        }

        /**
         * Uses the application context, so it can be called without an Activity. A null text is
         * passed straight to Toast.makeText.
         */
        fun showToast(text: String?) {
            Toast
                .makeText(BilletApp.getContext(), text, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
