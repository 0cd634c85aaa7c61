/*
 * Shows short messages in a strip made of an icon, a text and a close button, whose height is
 * animated between zero and its measured content height. Every public show variant ends in show,
 * which moves itself to the main thread if needed and then either opens an AlertDialog, when app
 * settings ask for dialog messages, or sets the text, arms a three-second auto-hide timer for
 * non-sticky messages and expands. Tapping the text, the close button, the timer and outside
 * callers all collapse through the same animator field. A four-value state, updated by
 * AnimatorEndListener, lets collapse ignore repeated requests. Colors come from XML attributes or
 * holo blue and white defaults, but outside the layout editor the background is replaced by the
 * app's text color.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Objects;
import com.garratro.billet.commonlib.R;

public class MessageBar extends LinearLayout {

    private static final int EXPAND_DURATION_MS = 300;
    private static final int AUTO_HIDE_DELAY_MS = 3000;
    /**
     * Fixed at construction; when true, show never expands the strip and routes every message to a
     * dialog.
     */
    private final boolean useDialog;
    private final TextView messageView;
    private final ImageButton closeButton;
    private int backgroundColor;
    private int foregroundColor;
    /**
     * Holds the single running height animation; expand, collapse and hideImmediately cancel it
     * before starting or forcing a new height.
     */
    private ValueAnimator animator;
    /**
     * Set only for non-sticky messages and cancelled by the next show, so an older timer cannot
     * collapse a newer message.
     */
    private CountDownTimer hideTimer;
    private MessageBarState state;
    /**
     * Close-button action of the current message; collapse clears it at its start, so it only
     * applies to the message from the latest show.
     */
    private Runnable cancelAction = null;

    public MessageBar(@NonNull Context context) {
        this(context, null);
    }

    public MessageBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        state = MessageBarState.COLLAPSED;
        // The layout editor forces false, so previews never read the AppSettings singleton.
        useDialog = !isInEditMode() && AppSettings.getInstance().isDialogMessages();

        int fontSize = BilletUtils.spToPx(getContext(), 14);
        int maxLines = 5;

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MessageBar);
            int backColorId = R.styleable.MessageBar_colorBackground;

            // A non-zero resource id means the attribute points at a color resource, which
            // ContextCompat resolves; otherwise the attribute is read as a literal color with a
            // blue default.
            int backColorId2 = attributes.getResourceId(backColorId, 0);
            if (backColorId2 == 0) {
                backgroundColor = attributes.getColor(backColorId, Color.parseColor("#ff0099cc"));
            } else {
                backgroundColor = ContextCompat.getColor(getContext(), backColorId2);
            }

            int foreColorId = R.styleable.MessageBar_colorForeground;

            int foreColorId2 = attributes.getResourceId(foreColorId, 0);
            if (foreColorId2 == 0) {
                foregroundColor = attributes.getColor(foreColorId, Color.WHITE);
            } else {
                foregroundColor = ContextCompat.getColor(getContext(), foreColorId2);
            }

            int fontSizeId = R.styleable.MessageBar_textSize;

            int fontSizeId2 = attributes.getResourceId(fontSizeId, 0);
            float fontSizeValue;
            if (fontSizeId2 == 0) {
                // The default passed here is the 14sp size already converted to pixels, so an
                // absent attribute leaves fontSize unchanged.
                fontSizeValue = attributes.getDimension(fontSizeId, fontSize);
            } else {
                fontSizeValue = getResources().getDimension(fontSizeId2);
            }
            // Only a positive size replaces the default
            if (fontSizeValue > 0) {
                fontSize = Math.round(fontSizeValue);
            }

            int maxLinesId = R.styleable.MessageBar_maxLines;
            // Both paths end with a default of five lines.
            maxLines = attributes.getInt(maxLinesId, 5);

            attributes.recycle();
        } else {
            backgroundColor = ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark);
            foregroundColor = ContextCompat.getColor(getContext(), android.R.color.white);
        }
        int padding8dp = BilletUtils.dpToPxInt(context, 8);
        int padding12dp = BilletUtils.dpToPxInt(context, 12);
        int padding16dp = BilletUtils.dpToPxInt(context, 16);
        int padding24dp = BilletUtils.dpToPxInt(context, 24);
        int iconSize = BilletUtils.dpToPxInt(context, 48);

        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        ImageView icon = new ImageView(context);
        icon.setPadding(padding8dp, padding8dp, padding8dp, padding8dp);
        icon.setLayoutParams(layoutParams);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // getId already reflects android:id from the layout, read by the super constructor, so the
        // icon depends on which of the two known ids the bar was given.
        if (getId() == R.id.primaryMessageBar) {
            icon.setImageResource(R.drawable.primary_message_icon);
        } else if (getId() == R.id.secondaryMessageBar) {
            icon.setImageResource(R.drawable.secondary_message_icon);
        } else {
            icon.setImageResource(R.drawable.default_message_icon);
        }

        addView(icon);

        LayoutParams layoutParams2 = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        messageView = new TextView(context);
        messageView.setLayoutParams(layoutParams2);

        // COMPLEX_UNIT_PX because fontSize was converted to pixels above; for example the 14sp
        // default on a 2x screen is 28px.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        messageView.setMaxLines(maxLines);
        messageView.setPadding(padding12dp, padding12dp, padding12dp, padding12dp);
        // Being clickable lets the text's pressed-state background show, and the listener set in
        // show handles taps.
        messageView.setClickable(true);
        addView(messageView);

        LayoutParams layoutParams3 = new LayoutParams(iconSize, iconSize);
        closeButton = new ImageButton(context);
        closeButton.setLayoutParams(layoutParams3);
        closeButton.setImageResource(R.drawable.close_icon);
        closeButton.setPadding(padding12dp, padding12dp, padding12dp, padding12dp);
        closeButton.setOnClickListener(this::onCloseClicked);
        addView(closeButton);

        setColorBackground(backgroundColor);
        setColorForeground(foregroundColor);

        // Overrides the background color applied two lines earlier; the foreground color set from
        // attributes stays.
        if (!isInEditMode()) setColorBackground(AppSettings.getInstance().getTextColor());
    }

    private void onCloseClicked(View view) {
        // cancelAction is read as the argument before collapse clears the field, so the close
        // action still reaches the end listener.
        collapse(cancelAction);
    }

    public void setText(@StringRes int text) {
        setText(getContext().getString(text));
    }

    public void setTextSticky(@StringRes int text) {
        setTextSticky(getContext().getString(text));
    }

    public void setText(String text) {
        show(text, null, null, false);
    }

    public void setTextSticky(String text) {
        show(text, null, null, true);
    }

    public void showStickyWithCancel(@StringRes int resource, Runnable clickRunnable, Runnable closeRunnable) {
        show(getContext().getString(resource), clickRunnable, closeRunnable, true);
    }

    private void show(@NonNull String text, @Nullable Runnable clickRunnable, Runnable closeRunnable, boolean sticky) {
        // Calls from other threads are posted to the view's handler and re-enter show on the main
        // thread through showOnMainThread.
        if (!Objects.equals(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            getHandler().post(() -> showOnMainThread(text, clickRunnable, closeRunnable, sticky));
            return;
        }
        // Stored before the dialog branch, although only the strip's close button ever uses it.
        this.cancelAction = closeRunnable;
        if (useDialog) {
            showDialog(text, clickRunnable);
            return;
        }
        if (null != this.hideTimer) hideTimer.cancel();
        messageView.setText(text);
        // Each show replaces the tap handler; a tap collapses the strip and clickRunnable runs
        // after the collapse animation finishes, while a null clickRunnable only collapses.
        messageView.setOnClickListener(view -> onTextClicked(clickRunnable, view));
        if (sticky) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
            // Interval and total are both 3000ms, so onTick does nothing useful and onFinish
            // collapses once with no end action.
            hideTimer = new CountDownTimer(AUTO_HIDE_DELAY_MS, AUTO_HIDE_DELAY_MS) {
                @Override
                public void onFinish() {
                    BilletUtils.runOnMainThread(() -> collapseAfterDelay());
                }

                private void collapseAfterDelay() {
                    MessageBar.this.collapse(null);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
        // Called even when already expanded; expand then re-measures and animates from the current
        // height to the new content height.
        expand();
    }

    private void onTextClicked(Runnable runnable, View view) {
        collapse(runnable);
    }

    private void showOnMainThread(String text, Runnable clickRunnable, Runnable closeRunnable, boolean sticky) {
        show(text, clickRunnable, closeRunnable, sticky);
    }

    private void showDialog(@NonNull String text, @Nullable Runnable clickRunnable) {
        int padding16dp = BilletUtils.dpToPxInt(BilletApp.getContext(), 16);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(R.layout.message_dialog)
                .create();
        // Window features must be requested before the dialog is shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog's views exist only once it is shown, so they are found and styled in the show
        // listener.
        alertDialog.setOnShowListener(di -> setupDialog(alertDialog, padding16dp, text, clickRunnable, di));
        alertDialog.show();
    }

    private void setupDialog(AlertDialog alertDialog, int padding16dp, String text, Runnable clickRunnable, DialogInterface di) {
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded corners of the header and button bar show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView header = alertDialog.findViewById(R.id.messageDialogHeader);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(backgroundColor);
        float f = padding16dp;
        // Top corners of the header are rounded with the 16dp radius, matching the bottom corners
        // of the button bar below.
        shape.setCornerRadii(new float[] { f, f, f, f, 0, 0, 0, 0 });

        if (header != null) {
            header.setBackground(shape);
            header.setTextColor(foregroundColor);
        }

        TextView messageText = alertDialog.findViewById(R.id.messageDialogText);
        if (messageText != null) {
            messageText.setText(text);
        }

        LinearLayout buttons = (LinearLayout) alertDialog.findViewById(R.id.messageDialogButtons);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setColor(Color.WHITE);
        shape2.setCornerRadii(new float[] { 0, 0, 0, 0, f, f, f, f });

        if (buttons != null) {
            buttons.setBackground(shape2);
            CommonButtonLightAccent accentButton = buttons.findViewById(R.id.messageDialogAccentButton);
            // Without clickRunnable the accent button is hidden and the light button just
            // dismisses; with one, the accent button only dismisses and the light button dismisses
            // and then runs it.
            if (clickRunnable == null) {
                accentButton.setVisibility(GONE);
            } else {
                accentButton.setOnClickListener(view -> dismissOnClick(di, view));
            }
            CommonButtonLight lightButton = buttons.findViewById(R.id.messageDialogLightButton);
            if (clickRunnable == null) {
                lightButton.setOnClickListener(view -> dismissOnCancel(di, view));
            } else {
                lightButton.setOnClickListener(view -> dismissAndRun(di, clickRunnable, view));
            }
        }
    }

    private static void dismissOnClick(DialogInterface di, View view) {
        di.dismiss();
    }

    private static void dismissOnCancel(DialogInterface di, View view) {
        di.dismiss();
    }

    private static void dismissAndRun(DialogInterface di, Runnable clickRunnable, View view) {
        di.dismiss();
        clickRunnable.run();
    }

    public void setTextSizeUnit(int unit, int size) {
        messageView.setTextSize(unit, size);
    }

    private void expand() {
        final int collapsedHeight;
        if (null != animator && animator.isRunning()) animator.cancel();
        // An exact current width with an unspecified height makes getMeasuredHeight the content's
        // natural height, the animation target.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Starting from the laid-out height, for example 0 when collapsed or an intermediate value
        // mid-collapse, lets a new expand continue from where the strip is.
        collapsedHeight = getHeight();
        animator = ValueAnimator.ofInt(collapsedHeight, getMeasuredHeight());
        animator.setDuration(EXPAND_DURATION_MS);
        // Tension 1.5 lets the height overshoot the target briefly before settling.
        animator.setInterpolator(new OvershootInterpolator(1.5f));
        animator.addUpdateListener(this::applyExpandHeight);
        animator.addListener(new AnimatorEndListener(MessageBarState.EXPANDED));
        state = MessageBarState.EXPANDING;
        animator.start();
    }

    private void applyExpandHeight(ValueAnimator valueAnimator) {
        // Each frame writes the animated height into the layout params and asks for a new layout.
        getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        requestLayout();
    }

    /**
     * When the strip is already collapsed or collapsing, collapse returns early and the given
     * runnable is not run.
     */
    public void collapse(@Nullable Runnable runnable) {
        cancelAction = null;
        if (state == MessageBarState.COLLAPSED ||
                state == MessageBarState.COLLAPSING) return;

        if (null != animator && animator.isRunning()) animator.cancel();
        // Shrinks from the current height to zero, accelerating towards the end.
        animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(EXPAND_DURATION_MS);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(this::applyCollapseHeight);
        animator.addListener(new AnimatorEndListener(MessageBarState.COLLAPSED, runnable));
        state = MessageBarState.COLLAPSING;
        animator.start();
    }

    private void applyCollapseHeight(ValueAnimator valueAnimator) {
        getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        requestLayout();
    }

    /**
     * Jumps straight to zero height without running any end action; a cancelled animation's
     * listener may set its own state first, which the line setting COLLAPSED then overrides.
     */
    public void hideImmediately() {
        if (null != animator && animator.isRunning()) animator.cancel();
        getLayoutParams().height = 0;
        requestLayout();
        state = MessageBarState.COLLAPSED;
    }

    public void setColorBackground(int color) {
        this.backgroundColor = color;
        setBackgroundColor(backgroundColor);
    }

    /**
     * Only the pressed state of each background shows the foreground color, at alpha 45 of 255 for
     * the button and 33 for the text, fading out over 250ms on release.
     */
    public void setColorForeground(int color) {
        this.foregroundColor = color;
        int alpha = 45;
        int delay = 250;

        final StateListDrawable buttonBackground = new StateListDrawable();
        buttonBackground.setExitFadeDuration(delay);
        buttonBackground.setAlpha(alpha);
        buttonBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(foregroundColor));
        buttonBackground.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        closeButton.setBackground(buttonBackground);
        // The close icon is tinted with the foreground color.
        closeButton.setColorFilter(foregroundColor);

        int _alpha = 33;
        final StateListDrawable viewBackground = new StateListDrawable();
        viewBackground.setExitFadeDuration(delay);
        viewBackground.setAlpha(_alpha);
        viewBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(foregroundColor));
        viewBackground.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        messageView.setBackground(viewBackground);
        messageView.setTextColor(foregroundColor);
    }

    public void showResource(@StringRes int resource, Runnable action) {
        show(getContext().getString(resource), action, null, false);
    }

    public void showText(String text, Runnable action) {
        show(text, action, null, false);
    }

    public void showStickyResource(@StringRes int resource, Runnable action) {
        showSticky(getContext().getString(resource), action);
    }

    public void showSticky(String text, Runnable action) {
        show(text, action, null, true);
    }

    /**
     * Lets the inner AnimatorEndListener write the private state field.
     */
    static void setState(MessageBar messageBar, MessageBarState messageBarState) {
        messageBar.state = messageBarState;
    }

    private enum MessageBarState {
        COLLAPSED,
        EXPANDING,
        EXPANDED,
        COLLAPSING
    }

    /**
     * Applies the state an animation ends in and, when given, posts an end action; expand passes
     * only EXPANDED, collapse passes COLLAPSED plus the tap or close action.
     */
    private class AnimatorEndListener implements Animator.AnimatorListener {

        private final MessageBarState endState;
        private final Runnable endAction;
        private boolean cancelled = false;

        AnimatorEndListener(MessageBarState endState) {
            this(endState, null);
        }

        AnimatorEndListener(MessageBarState endState, @Nullable Runnable endRunnable) {
            this.endState = endState;
            this.endAction = endRunnable;
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animator) {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag is what stops the
            // end action of a cancelled animation.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(@NonNull Animator animator) {
            // The end state is set even for a cancelled animation; expand, collapse and
            // hideImmediately set their own state after cancelling, so theirs wins.
            setState(MessageBar.this, endState);
            if (null == endAction || cancelled) return;
            // Posting runs the action in a later pass of the main loop, after this animation
            // callback returns.
            MessageBar.this.getHandler().post(this.endAction);
        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animator) {
        }

        @Override
        public void onAnimationStart(@NonNull Animator animator) {
        }
    }

    /** The text shown now; with setText it lets Kotlin callers use the text property. */
    public String getText() {
        return messageView.getText().toString();
    }

    /** Shows the text with a tap action: the name its callers use for showText. */
    public void setAction(String text, Runnable action) {
        showText(text, action);
    }
}
