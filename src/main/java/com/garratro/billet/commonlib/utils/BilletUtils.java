/*
 * Shared static helpers for the app, with one piece of shared state: a Handler on the main looper
 * that every posting method queues work on. The other fields are constants. Many public methods
 * are aliases that forward to a single implementation, so their behaviour differs only where a
 * body differs. Colour lookups resolve theme attributes through the context's theme before falling
 * back to colour resources. Phone helpers reduce the input to digits, parse them with a leading
 * plus and format the result internationally. The Parcel helpers write a marker byte or a count
 * before each value, so every read must run in the same order as its write.
 */
package com.garratro.billet.commonlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.commonlib.BilletApp;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Static helpers shared by the whole app: logging, main-thread posting, view visibility, units,
 * colours, text and phone formatting, validators and Parcel read/write of nullable values.
 */
public final class BilletUtils {

    /**
     * One tag for every log method here, so filtering logcat by this tag shows all output that
     * goes through these helpers.
     */
    private static final String TAG = "Billet";

    /** Duration of the fade used by setVisibilityAnimated and fadeIn. */
    private static final long FADE_DURATION = 200L;

    /**
     * Return addresses given to the payment pages. The page redirects to one of them when the
     * payment completes or fails; the web views recognise the redirect by its prefix.
     */
    private static final String SUCCESS_URL = "https://billet.app/payment/success";
    /**
     * Neither address is a prefix of the other, so a redirect matches at most one of isSuccessUrl
     * and isFailUrl.
     */
    private static final String FAIL_URL = "https://billet.app/payment/fail";

    /**
     * Candidate package names, tried in array order by findInstalledPackage, so the first
     * installed entry wins when several are present.
     */
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};
    /**
     * Same lookup as above over three names: the earliest installed one in this order is returned.
     */
    private static final String[] TELEGRAM_PACKAGES = {"org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram"};

    /**
     * Created when the class loads and bound to the main looper, so work posted from any thread
     * runs on the main thread; actions posted with the same delivery time run in the order they
     * were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private BilletUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Logging

    public static void log(String message) {
        // Logs at debug level, the same as logDebug. String.valueOf turns a null message into the
        // text "null", so Log never receives a null message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logTrace(String message) {
        // Verbose, the lowest priority; logcat level settings often filter it out.
        Log.v(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        // Info level.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logNotice(String message) {
        // Android has no separate notice level, so in logcat this is indistinguishable from
        // logInfo.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        // Warning level.
        Log.w(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        // Error level, message only with no stack trace.
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(Throwable throwable) {
        // The message is the throwable's toString (class name and message), and passing the
        // throwable again makes Log append its stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        // Alias of logError(Throwable).
        logError(throwable);
    }

    // ---------------------------------------------------------------------------------------
    // Threads

    public static boolean isMainThread() {
        // A background thread without a looper has a null myLooper, which never equals the main
        // looper, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always posts, also when called on the main thread: the action runs after the current one.
     */
    public static void runOnMainThread(Runnable action) {
        // The boolean returned by post is dropped, so a caller cannot tell whether the action was
        // queued.
        mainHandler.post(action);
    }

    public static void postOnMain(Runnable action) {
        // Alias of runOnMainThread, with the same always-post behaviour.
        runOnMainThread(action);
    }

    public static void postToMain(Runnable action) {
        // Alias of runOnMainThread.
        runOnMainThread(action);
    }

    public static void postDelayed(long delayMillis, Runnable action) {
        // The delay is measured on the uptime clock from the moment of the call. This method takes
        // the delay first, while postDelayedOnMain and runOnMainThreadDelayed take the action
        // first.
        mainHandler.postDelayed(action, delayMillis);
    }

    public static void runDelayed(long delayMillis, Runnable action) {
        // Alias of postDelayed with the same argument order.
        postDelayed(delayMillis, action);
    }

    public static void runOnUiThread(Runnable action) {
        // Unlike Activity.runOnUiThread, which runs at once when already on the UI thread, this
        // always posts.
        runOnMainThread(action);
    }

    public static void runOnUiThread(long delayMillis, Runnable action) {
        // The delayed overload, forwarding to postDelayed.
        postDelayed(delayMillis, action);
    }

    public static void postDelayedOnMain(Runnable action, long delayMillis) {
        // Action-first argument order, same effect as postDelayed.
        postDelayed(delayMillis, action);
    }

    public static void runOnMainThreadDelayed(Runnable action, long delayMillis) {
        // Action-first alias of postDelayed.
        postDelayed(delayMillis, action);
    }

    public static void runAnimatedDelayed(Runnable action, long delayMillis) {
        // Only posts the action after the delay; no animation is started here.
        postDelayed(delayMillis, action);
    }

    // ---------------------------------------------------------------------------------------
    // Views

    /**
     * Sets the visibility only when it differs, so an unchanged view is not relaid out.
     */
    public static void setVisibility(@Nullable View view, int visibility) {
        // A null view is ignored, so callers can pass a view that was not found without checking.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilityAnimated(@Nullable View view, int visibility) {
        // Same fade with no end callback.
        setVisibilityAnimatedWithEnd(view, visibility, null);
    }

    public static void animateVisibility(@Nullable View view, int visibility) {
        // Alias of setVisibilityAnimated.
        setVisibilityAnimated(view, visibility);
    }

    /**
     * Fades the view in (VISIBLE) or out (INVISIBLE, GONE); the visibility is set at the end of a
     * fade-out. onEnd runs when the fade ends, or at once when the view already has that
     * visibility.
     */
    public static void setVisibilityAnimatedWithEnd(@Nullable final View view, final int visibility, @Nullable final Runnable onEnd) {
        // With a null view, onEnd is not run either.
        if (view == null) return;
        // Stops any fade still running on this view so two fades never drive its alpha at once.
        view.animate().cancel();
        // A view in the middle of a fade-out still reports VISIBLE, because its visibility changes
        // only when the fade ends. So asking for VISIBLE again lands here and snaps it back to
        // full alpha.
        if (view.getVisibility() == visibility) {
            view.setAlpha(1f);
            // In this case onEnd runs synchronously on the caller's thread, before the method
            // returns.
            if (onEnd != null) onEnd.run();
            return;
        }
        // Only VISIBLE fades in; INVISIBLE, GONE or any other value takes the fade-out branch.
        if (visibility == View.VISIBLE) {
            // Alpha is set to 0 before the view becomes visible, so its first drawn frame is
            // transparent instead of flashing at full opacity.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A view reuses its animator for later animations, so the listener is cleared
                    // here. Otherwise a later animate() that sets no listener would run this onEnd
                    // again.
                    view.animate().setListener(null);
                    if (onEnd != null) onEnd.run();
                }
            });
        } else {
            // The view stays visible and keeps its layout space while its alpha drops to 0;
            // visibility changes only in the end callback.
            view.animate().alpha(0f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.animate().setListener(null);
                    view.setVisibility(visibility);
                    // Alpha is restored after hiding, so a later plain setVisibility(VISIBLE)
                    // shows the view opaque rather than invisible at alpha 0.
                    view.setAlpha(1f);
                    if (onEnd != null) onEnd.run();
                }
            });
        }
    }

    /**
     * Makes the view visible and fades it in from transparent after the given delay.
     */
    public static void fadeIn(@Nullable View view, long delayMillis) {
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(0f);
        // During the start delay the view is already visible but transparent, so it takes layout
        // space and receives touches at once.
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops any end listener left by setVisibilityAnimatedWithEnd, so
        // its onEnd does not fire when this fade finishes.
        view.animate().alpha(1f).setStartDelay(delayMillis).setDuration(FADE_DURATION).setListener(null);
    }

    public static void hideKeyboard(@Nullable View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly. A null service
        // lookup leaves it as it is.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void underlineText(@Nullable TextView textView) {
        if (textView == null) return;
        // OR-ing keeps the existing paint flags, and calling this twice changes nothing after the
        // first call.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Keeps the view clear of the status bar: its top padding becomes the status bar height.
     */
    public static void applyWindowInsets(@Nullable View view) {
        if (view == null) return;
        // The original top padding is captured once. Each later inset pass sets it to this value
        // plus the bar height, so passes never stack: padding 8 and a 24 px bar give 32 every
        // time, not 56 on the second pass.
        final int top = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Requests a new inset pass, so the listener also runs when insets were dispatched before
        // it was set.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * The refresh spinner in the theme's accent colour.
     */
    public static void setupRefreshLayout(@Nullable SwipeRefreshLayout layout) {
        if (layout == null) return;
        // getColorValue resolves the attribute through the context's theme; when the theme gives
        // no colour for it, the spinner colour is transparent.
        layout.setColorSchemeColors(getColorValue(layout.getContext(), android.R.attr.colorAccent));
    }

    /**
     * The screen of the activity's display in pixels: right is the width, bottom the height.
     */
    @NonNull
    public static Rect getScreenRect(@NonNull Activity activity) {
        // Taken from the activity's resources, so it follows that activity's configuration; left
        // and top are always 0.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    @NonNull
    public static Rect getScreenBounds(@NonNull Activity activity) {
        // Alias of getScreenRect.
        return getScreenRect(activity);
    }

    /**
     * A date picker opened on the given date, or on today when it is null.
     */
    public static void showDatePicker(@Nullable Context context, @Nullable Date date, @Nullable DatePickerDialog.OnDateSetListener listener) {
        if (context == null) return;
        // Calendar.getInstance starts at the current time in the default time zone.
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is made.
        new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A question with an OK and a Cancel button. onOk runs on OK; onCancel, when given, on
     * Cancel or when the dialog is cancelled.
     */
    public static void showConfirmDialogWithCancel(@Nullable Context context, @Nullable String title, @Nullable String message,
                                                   @Nullable String okText, int iconRes, @Nullable final Runnable onOk,
                                                   @Nullable final Runnable onCancel) {
        if (context == null) return;
        // OK dismisses the dialog without cancelling it, so onCancel does not run after OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> {
                    // onOk is optional; with null, OK only closes the dialog.
                    if (onOk != null) onOk.run();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (onCancel != null) onCancel.run();
                });
        // Resource id 0 means no icon.
        if (iconRes != 0) builder.setIcon(iconRes);
        builder.show();
    }

    // ---------------------------------------------------------------------------------------
    // Units (density of the given context)

    public static int dpToPxInt(@NonNull Context context, int dp) {
        // The cast truncates toward zero: 3 dp at density 1.5 is 4.5, which becomes 4.
        return (int) dpToPxFloat(context, dp);
    }

    public static int dpToPxInt(@NonNull Context context, float dp) {
        // Float input, same truncation: 0.5 dp at density 3 is 1.5, which becomes 1.
        return (int) dpToPxFloat(context, dp);
    }

    public static int dpToPx(@NonNull Context context, int dp) {
        // Overload resolution picks by argument type: dpToPx(context, 2) returns an int here,
        // while dpToPx(context, 2f) returns an unrounded float.
        return dpToPxInt(context, dp);
    }

    public static float dpToPx(@NonNull Context context, float dp) {
        // Keeps the fraction, for example 4.5 at density 1.5 for 3 dp.
        return dpToPxFloat(context, dp);
    }

    public static float toPx(@NonNull Context context, int dp) {
        // Takes an int but returns the unrounded float.
        return dpToPxFloat(context, dp);
    }

    public static int spToPx(@NonNull Context context, int sp) {
        // SP includes the user's font scale: 14 sp at density 2 and font scale 1.3 is 36.4, which
        // the cast truncates to 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Pixels to dp, rounded down.
     */
    public static int pxToDpScaled(@NonNull Context context, int px) {
        // Float division, then truncation: 100 px at density 2.75 is about 36.36, which becomes
        // 36.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Pixels to sp (font scale included), rounded down.
     */
    public static int pxToSpScaled(@NonNull Context context, int px) {
        // Divides by density times font scale, so the same pixel count gives fewer sp when the
        // user enlarges text.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    private static float dpToPxFloat(Context context, float dp) {
        // For DIP, applyDimension multiplies the value by the display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------------------------------
    // Colours and drawables

    /**
     * The colour with its alpha replaced, alpha 0..255.
     */
    public static int withAlpha(int color, int alpha) {
        // The mask drops the old alpha and keeps red, green and blue. alpha & 0xFF keeps only
        // eight bits, so 256 becomes 0 and -1 becomes 255. For example, 0xFF336699 with alpha 128
        // gives 0x80336699.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /**
     * Multiplies red, green and blue by factor (0.7 darkens by 30%), keeping alpha.
     */
    public static int adjustBrightness(int color, float factor) {
        // Each channel is rounded and clamped to 0..255: red 200 times 0.7 is 140, times 1.5 is
        // 300, which clamps to 255, and a negative factor gives 0.
        int r = Math.min(255, Math.max(0, Math.round(Color.red(color) * factor)));
        int g = Math.min(255, Math.max(0, Math.round(Color.green(color) * factor)));
        int b = Math.min(255, Math.max(0, Math.round(Color.blue(color) * factor)));
        // The original alpha is carried over unchanged.
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /**
     * The colour of a colour resource, or of a theme attribute when the id names an attr.
     */
    public static int getColorValue(@NonNull Context context, int colorResOrAttr) {
        // An attribute id cannot be read as a colour resource, so attributes are detected first
        // and resolved through the theme.
        if (isAttr(context, colorResOrAttr)) {
            TypedValue value = new TypedValue();
            // Passing true follows references, so an attribute that points at another attribute or
            // at a colour resource is resolved to its end value.
            if (context.getTheme().resolveAttribute(colorResOrAttr, value, true)) {
                // A colour literal in the theme comes back inline in data.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return value.data;
                }
                // A reference to a colour resource, such as a state list, yields its resource id.
                // ContextCompat then returns the default colour of that resource.
                if (value.resourceId != 0) {
                    return ContextCompat.getColor(context, value.resourceId);
                }
            }
            // An unresolved attribute or a non-colour value gives transparent (0) instead of
            // throwing.
            return Color.TRANSPARENT;
        }
        // An unknown id also reaches this line, because isAttr returns false when it fails, and
        // here the resources lookup throws NotFoundException.
        return ContextCompat.getColor(context, colorResOrAttr);
    }

    public static int getColor(@NonNull Context context, int colorRes) {
        // Despite its parameter name, this also accepts attribute ids, since it goes through
        // getColorValue.
        return getColorValue(context, colorRes);
    }

    @Nullable
    public static Drawable getDrawableCompat(@NonNull Context context, int drawableRes) {
        // May return null, so callers must check the result.
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * A rectangle with rounded corners, a fill colour and a border; widths and radius in dp.
     */
    @NonNull
    public static GradientDrawable createRoundedStrokeDrawable(int strokeColor, int fillColor, int strokeWidthDp, int cornerRadiusDp) {
        // Uses the system resources' density rather than a context's, so any per-context density
        // override is ignored.
        float density = Resources.getSystem().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // The stroke width is truncated to whole pixels: 1 dp at density 2.5 gives 2 px, while the
        // 8 dp corner radius below stays a float, 20 px.
        drawable.setStroke((int) (strokeWidthDp * density), strokeColor);
        drawable.setCornerRadius(cornerRadiusDp * density);
        return drawable;
    }

    private static boolean isAttr(Context context, int id) {
        try {
            // getResourceTypeName gives the type part of the resource name, which is "attr" for
            // theme attributes.
            return "attr".equals(context.getResources().getResourceTypeName(id));
        } catch (Resources.NotFoundException e) {
            // An id unknown to the resources throws, and that counts as not an attribute.
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Text

    /**
     * Only the ASCII digits of the text; null gives "".
     */
    @NonNull
    public static String getNumbers(@Nullable CharSequence text) {
        // Converts to String and passes null through, leaving the filtering to digitsOnly in
        // UtilsKtKt.
        return UtilsKtKt.digitsOnly(text == null ? null : text.toString());
    }

    @NonNull
    public static String digitsOnly(@Nullable CharSequence text) {
        // Alias of getNumbers.
        return getNumbers(text);
    }

    /**
     * The text without spaces, dashes and other separators: letters and digits only.
     */
    @NonNull
    public static String normalizeNumber(@Nullable String text) {
        // Null gives an empty string, not null, unlike convertDigitsToArabic.
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // isLetterOrDigit accepts any Unicode letter or digit, so non-Latin letters and digits
            // stay while a plus sign is dropped: "+1 (555) 010" gives "1555010".
            if (Character.isLetterOrDigit(c)) sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Splits the text into pieces of size characters, the last one shorter: ("1234567", 4) gives
     * ["1234", "567"]. Null or empty text gives an empty list.
     */
    @NonNull
    public static List<String> chunk(@Nullable String text, int size) {
        // A size of 0 or less gives an empty list, which also keeps the loop below from never
        // advancing. This empty list is immutable, while the non-empty result is an ArrayList.
        if (TextUtils.isEmpty(text) || size <= 0) return Collections.emptyList();
        List<String> result = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) {
            // min keeps the last end index in bounds: for "1234567" and size 4, i=0 takes 0..4 and
            // i=4 takes 4..7.
            result.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return result;
    }

    @NonNull
    public static List<String> splitIntoChunks(@Nullable String text, int size) {
        // Alias of chunk.
        return chunk(text, size);
    }

    @NonNull
    public static List<String> splitToChunks(@Nullable String text, int size) {
        // Alias of chunk.
        return chunk(text, size);
    }

    @NonNull
    public static String padLeft(@Nullable String text, int length, @NonNull String pad) {
        // The whole pad string is inserted each round, so a longer pad can overshoot: ("7", 4,
        // "00") goes "007", then "00007". Text already at or over the length is returned
        // unchanged, never cut.
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < length) sb.insert(0, pad);
        return sb.toString();
    }

    @NonNull
    public static String padRight(@Nullable String text, int length, @NonNull String pad) {
        // Same rule on the right: ("7", 4, "00") gives "70000".
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < length) sb.append(pad);
        return sb.toString();
    }

    /**
     * Replaces the Western digits 0-9 with the Arabic-Indic digits; other characters stay.
     */
    @Nullable
    public static String convertDigitsToArabic(@Nullable String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Adds the digit's offset from '0' to the Arabic-Indic zero, so '0' to '9' map one to
            // one onto that block.
            sb.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return sb.toString();
    }

    @Nullable
    public static String toArabicDigits(@Nullable String text) {
        // Alias of convertDigitsToArabic.
        return convertDigitsToArabic(text);
    }

    @NonNull
    public static String bytesToHex(@NonNull byte[] bytes) {
        return UtilsKtKt.bytesToHex(bytes, null);
    }

    // ---------------------------------------------------------------------------------------
    // Validators

    public static boolean isValidEmail(@Nullable CharSequence text) {
        // isEmpty covers both null and "", so the matcher never sees null. matches() requires the
        // whole text to fit the pattern, so surrounding spaces make it fail.
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 13 to 19 digits (separators ignored) that pass the Luhn check.
     */
    public static boolean isValidCardNumber(@Nullable CharSequence text) {
        // Spaces and dashes vanish here, so "4111 1111 1111 1111" is checked as 16 digits.
        String digits = getNumbers(text);
        if (digits.length() < 13 || digits.length() > 19) return false;
        int sum = 0;
        boolean twice = false;
        // Walks from the rightmost digit and doubles every second one. For 4111111111111111, the
        // eight undoubled 1s give 8, the seven doubled 1s give 14 and the doubled leading 4 gives
        // 8, so the sum is 30 and the number passes.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                // Subtracting 9 equals adding the two digits of the product: 8 doubled is 16, and
                // 1 + 6 = 7 = 16 - 9.
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        // Any length check above has already passed; the number is valid only when the sum is a
        // multiple of 10.
        return sum % 10 == 0;
    }

    public static boolean isEmptyBytes(@Nullable byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    // ---------------------------------------------------------------------------------------
    // Phone numbers

    /**
     * The number in international format ("+44 7911 123456"); the digits are read with a
     * leading '+', so they must start with the country code. Text that does not parse comes back
     * as it was given.
     */
    @NonNull
    public static String normalizePhoneWithContext(@NonNull Context context, @Nullable CharSequence phone) {
        // A null phone becomes "", which has no digits, so formatting yields null and "" is
        // returned.
        String text = phone == null ? "" : phone.toString();
        // A new PhoneNumberUtil instance is created on each call.
        String formatted = formatMobileInternational(PhoneNumberUtil.createInstance(context), text);
        return formatted == null ? text : formatted;
    }

    /**
     * The number in international format, or null when it does not parse.
     */
    @Nullable
    public static String formatMobileInternational(@NonNull PhoneNumberUtil phoneUtil, @Nullable String phone) {
        String digits = getNumbers(phone);
        // Text without digits gives null before the parser is reached.
        if (digits.isEmpty()) return null;
        try {
            // Because of the added plus sign, no default region is needed, but the leading digits
            // are always taken as the country code, even when the caller meant a local number.
            Phonenumber.PhoneNumber number = phoneUtil.parse("+" + digits, null);
            // Validity is not checked here: a number that parses but is not valid is still
            // formatted, unlike in formatMobileDefault.
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * The number in international format, or null when it is no valid number; the digits are
     * read with a leading '+', as in formatMobileInternational.
     */
    @Nullable
    public static String formatMobileDefault(@Nullable String phone) {
        // Takes the context from BilletApp, so callers need none of their own.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(BilletApp.getContext());
        String digits = getNumbers(phone);
        if (digits.isEmpty()) return null;
        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse("+" + digits, null);
            // A number that parses but fails the library's validity check also gives null.
            if (!phoneUtil.isValidNumber(number)) return null;
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * The number in international format for display, or the text as given when it does not
     * parse.
     */
    @NonNull
    public static String renderPhoneNumber(@NonNull PhoneNumberUtil phoneUtil, @Nullable String phone) {
        String formatted = formatMobileInternational(phoneUtil, phone);
        // A null phone gives "" instead of null.
        return formatted != null ? formatted : (phone == null ? "" : phone);
    }

    @NonNull
    public static String renderPhoneNumber(@NonNull Context context, @Nullable String phone) {
        // Creates a new PhoneNumberUtil for each call, then formats as above.
        return renderPhoneNumber(PhoneNumberUtil.createInstance(context), phone);
    }

    // ---------------------------------------------------------------------------------------
    // Nulls

    /**
     * The first argument that is not null, or null when all are.
     */
    @SafeVarargs
    @Nullable
    public static <T> T firstNonNull(T... values) {
        // The array itself is null only when a caller passes a null array explicitly, for example
        // (String[]) null.
        if (values == null) return null;
        for (T value : values) {
            if (value != null) return value;
        }
        return null;
    }

    public static <T> T nvl(@Nullable T value, T defaultValue) {
        // defaultValue may be null too, and then the result can be null.
        return value != null ? value : defaultValue;
    }

    public static <T> T isnull(@Nullable T value, T defaultValue) {
        // Alias of nvl.
        return nvl(value, defaultValue);
    }

    public static <T> T defaultIfNull(@Nullable T value, T defaultValue) {
        // Alias of nvl.
        return nvl(value, defaultValue);
    }

    /**
     * Orders nulls first: null when both values are present (the caller compares them), else -1,
     * 0 or 1.
     */
    @Nullable
    public static Integer compareNulls(@Nullable Object a, @Nullable Object b) {
        // (null, "x") gives -1 and ("x", null) gives 1. A comparator returns any non-null result
        // at once and compares the two values itself only when it gets null back.
        if (a == null && b == null) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return null;
    }

    @Nullable
    public static Integer compareNullable(@Nullable Object a, @Nullable Object b) {
        // Alias of compareNulls.
        return compareNulls(a, b);
    }

    // ---------------------------------------------------------------------------------------
    // Files and streams

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * The UTF-8 text of an asset, or null when it cannot be read.
     */
    @Nullable
    public static String readAssetText(@NonNull Context context, @NonNull String fileName) {
        InputStream input = null;
        // If open throws, input stays null and the closeQuietly in finally ignores it.
        try {
            input = context.getAssets().open(fileName);
            return readText(input);
        } catch (Exception e) {
            logError(e);
            return null;
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * The UTF-8 text of a raw resource, or null when it cannot be read.
     */
    @Nullable
    public static String readRawText(@NonNull Context context, int rawRes) {
        InputStream input = null;
        try {
            // An unknown resource id throws here and is caught below, giving null.
            input = context.getResources().openRawResource(rawRes);
            return readText(input);
        } catch (Exception e) {
            logError(e);
            return null;
        } finally {
            // Runs after a return as well as after a failure, so the stream is closed on every
            // path that opened it.
            closeQuietly(input);
        }
    }

    private static String readText(InputStream input) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Collects all bytes before decoding, so a multi-byte UTF-8 character split across two 8
        // KB reads is still decoded whole.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
        // Malformed UTF-8 bytes are replaced rather than raising an error.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------
    // Parcel helpers. Each read mirrors its write.

    /** Writes -1 for null, else the size and the key/value pairs. */
    public static void writeStringMap(@Nullable Map<String, String> map, @NonNull Parcel dest) {
        if (map == null) {
            // Using -1 keeps null apart from an empty map, which writes 0.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            // Key then value for each entry; readStringMap reads them back in the same order.
            dest.writeString(entry.getValue());
        }
    }

    @Nullable
    public static HashMap<String, String> readStringMap(@NonNull Parcel in) {
        int size = in.readInt();
        // Any negative count reads as null.
        if (size < 0) return null;
        HashMap<String, String> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // The key is read into its own variable first, so the key is taken before the value,
            // matching the order of writing.
            map.put(key, in.readString());
        }
        return map;
    }

    /** Writes a presence byte, then the object's own parcel form. */
    public static void writeParcelable(@Nullable Parcelable value, @NonNull Parcel dest, int flags) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Only the object's fields are written, with no class name, so the reader must supply
            // the matching creator.
            value.writeToParcel(dest, flags);
        }
    }

    @Nullable
    public static <T> T readParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        // A creator for a different class than the one written would misread this value and every
        // field after it.
        return in.readByte() == 0 ? null : creator.createFromParcel(in);
    }

    public static void writeNullableDate(@Nullable Date date, @NonNull Parcel dest) {
        // A 1-byte presence marker, then the time in milliseconds, written only when present.
        dest.writeByte((byte) (date == null ? 0 : 1));
        if (date != null) dest.writeLong(date.getTime());
    }

    @Nullable
    public static Date readNullableDate(@NonNull Parcel in) {
        // Rebuilding from the millisecond value gives back the same instant.
        return in.readByte() == 0 ? null : new Date(in.readLong());
    }

    public static void writeNullableLong(@Nullable Long value, @NonNull Parcel dest) {
        dest.writeByte((byte) (value == null ? 0 : 1));
        // Unboxing happens only after the null check.
        if (value != null) dest.writeLong(value);
    }

    @Nullable
    public static Long readNullableLong(@NonNull Parcel in) {
        // The marker is consumed first, so the long is read only when a value was written.
        return in.readByte() == 0 ? null : in.readLong();
    }

    public static void writeLongObject(@Nullable Long value, @NonNull Parcel dest) {
        // The same format as writeNullableLong, so the two pairs of methods can read each other's
        // data.
        writeNullableLong(value, dest);
    }

    @Nullable
    public static Long readLongObject(@NonNull Parcel in) {
        // Alias of readNullableLong.
        return readNullableLong(in);
    }

    public static void writeBooleanObject(@Nullable Boolean value, @NonNull Parcel dest) {
        // One byte with three states: -1 for null, 1 for true, 0 for false.
        dest.writeByte((byte) (value == null ? -1 : (value ? 1 : 0)));
    }

    @Nullable
    public static Boolean readBooleanObject(@NonNull Parcel in) {
        byte b = in.readByte();
        // Any byte other than -1 and 1 reads as false.
        return b == -1 ? null : b == 1;
    }

    /** The parcel form of the object as bytes, for storing. */
    @NonNull
    public static byte[] toBytes(@NonNull Parcelable value) {
        // A pooled Parcel is taken here and given back by recycle in finally, even when
        // writeToParcel throws.
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Only the object's own fields are marshalled, so fromBytes needs the creator of the
            // same class.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @NonNull
    public static <T> T fromBytes(@NonNull byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            // unmarshall leaves the position at the end of the data. The rewind below is needed,
            // or the creator would read past the data instead of from its start.
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Payment return addresses

    @NonNull
    public static String getSuccessUrl() {
        return SUCCESS_URL;
    }

    @NonNull
    public static String getFailUrl() {
        return FAIL_URL;
    }

    public static boolean isSuccessUrl(@Nullable String url) {
        // Prefix match, so a redirect that carries query parameters after the address still
        // counts; null gives false.
        return url != null && url.startsWith(SUCCESS_URL);
    }

    public static boolean isFailUrl(@Nullable String url) {
        // Prefix match as in isSuccessUrl.
        return url != null && url.startsWith(FAIL_URL);
    }

    // ---------------------------------------------------------------------------------------
    // System

    /** Immutable pending intents that update an existing one. */
    public static int pendingIntentFlags() {
        // FLAG_IMMUTABLE sets the mutability that recent Android versions require, and
        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but replaces its extras with
        // the new intent's.
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static int pendingIntentFlags(int flags) {
        // The caller's flags are kept and both flags above are always added: FLAG_ONE_SHOT comes
        // back with immutable and update-current set as well.
        return flags | pendingIntentFlags();
    }

    public static int getPendingFlags() {
        // Alias of pendingIntentFlags().
        return pendingIntentFlags();
    }

    public static void vibrate(@NonNull Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A device without vibrator hardware returns silently, with no effect and no error.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // A single pulse of the given length at the device's default strength.
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /** pattern: off/on durations starting with a pause, played once. */
    public static void vibratePattern(@NonNull Context context, @NonNull long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // Repeat index -1 plays the pattern once: {0, 100, 50, 100} gives two 100 ms pulses with a
        // 50 ms gap between them.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // With no active network, no capabilities come back and the result is false.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // The INTERNET capability means the network claims internet access, not that access was
        // validated, so a captive portal can still count as connected.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The installed WhatsApp package, or null. */
    @Nullable
    public static String findWhatsAppPackage(@NonNull Context context) {
        // Tries the names in WHATSAPP_PACKAGES.
        return findInstalledPackage(context, WHATSAPP_PACKAGES);
    }

    /** The installed Telegram package, or null. */
    @Nullable
    public static String findTelegramPackage(@NonNull Context context) {
        // Tries the names in TELEGRAM_PACKAGES.
        return findInstalledPackage(context, TELEGRAM_PACKAGES);
    }

    @Nullable
    private static String findInstalledPackage(Context context, String[] packages) {
        // On Android 11 and later, this lookup sees only packages the app declares it may query;
        // any other package looks absent even when installed.
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                // Throws NameNotFoundException when the package is absent; that is caught and the
                // next name is tried.
                pm.getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Null when none of the names is installed or visible.
        return null;
    }
}
