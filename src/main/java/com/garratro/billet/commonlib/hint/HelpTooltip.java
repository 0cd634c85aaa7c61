package com.garratro.billet.commonlib.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A help balloon pointing at a view: a rounded text box with an arrow toward the anchor, shown in
 * a popup above or below it (or beside it), over an overlay that dims the screen except around
 * the anchor. A tap on the overlay or the balloon closes it.
 */
public class HelpTooltip {

    public interface OnDismissListener {
        void onDismiss(@NonNull HelpTooltip tooltip);
    }

    public interface OnShowListener {
        void onShow(@NonNull HelpTooltip tooltip);
    }

    private static final long ANIMATION_DURATION = 300L;
    private static final float CORNER_RADIUS_DP = 8f;
    private static final float ARROW_SIZE_DP = 12f;
    private static final float PADDING_DP = 12f;
    private static final int OVERLAY_COLOR = Color.BLACK;

    private final Context context;
    private final View anchorView;
    private final CharSequence text;
    private final int backgroundColor;
    private final int arrowColor;
    private final int textColor;
    private final int gravity;
    private final int margin;
    private final int width;
    private final boolean animated;
    private final boolean transparentOverlay;
    private final boolean dismissOnOutsideTouch;
    private final boolean showArrow;
    private final OnDismissListener onDismissListener;
    private final OnShowListener onShowListener;

    private PopupWindow popupWindow;
    private View overlay;
    private ViewGroup rootView;
    private boolean dismissed;

    private HelpTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        text = builder.text;
        backgroundColor = builder.backgroundColor;
        arrowColor = builder.arrowColor;
        textColor = builder.textColor;
        gravity = builder.gravity;
        margin = builder.margin;
        width = builder.width;
        animated = builder.animated;
        transparentOverlay = builder.transparentOverlay;
        dismissOnOutsideTouch = builder.dismissOnOutsideTouch;
        showArrow = builder.showArrow;
        onDismissListener = builder.onDismissListener;
        onShowListener = builder.onShowListener;
    }

    /** Shows the balloon once the anchor is laid out; a tooltip is shown at most once. */
    public void show() {
        if (dismissed || popupWindow != null) return;
        anchorView.post(this::showNow);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed) return;
        dismissed = true;
        if (overlay != null && rootView != null) rootView.removeView(overlay);
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    private void showNow() {
        if (dismissed || anchorView.getWindowToken() == null) return;
        rootView = ViewUtils.getRootFrameLayout(anchorView);

        overlay = transparentOverlay ? new View(context)
                : new HighlightOverlayView(context, anchorView, HighlightOverlayView.SHAPE_ROUND_RECT, margin, OVERLAY_COLOR, dp(CORNER_RADIUS_DP));
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(v -> {
            if (dismissOnOutsideTouch) dismiss();
        });
        rootView.addView(overlay);

        View content = createContent();
        popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(this::dismiss);
        content.setOnClickListener(v -> dismiss());

        content.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : rootView.getWidth(),
                        width == ViewGroup.LayoutParams.MATCH_PARENT || width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width == ViewGroup.LayoutParams.MATCH_PARENT ? rootView.getWidth() : content.getMeasuredWidth();
        int h = content.getMeasuredHeight();

        RectF anchor = ViewUtils.getScreenRect(anchorView);
        float x;
        float y;
        switch (gravity) {
            case Gravity.TOP:
                x = anchor.centerX() - w / 2f;
                y = anchor.top - h - margin;
                break;
            case Gravity.START:
                x = anchor.left - w - margin;
                y = anchor.centerY() - h / 2f;
                break;
            case Gravity.END:
                x = anchor.right + margin;
                y = anchor.centerY() - h / 2f;
                break;
            default:
                x = anchor.centerX() - w / 2f;
                y = anchor.bottom + margin;
                break;
        }
        x = Math.max(0, Math.min(x, rootView.getWidth() - w));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) x, (int) y);

        if (animated) {
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(ANIMATION_DURATION);
        }
        if (onShowListener != null) onShowListener.onShow(this);
    }

    private View createContent() {
        int direction = ViewUtils.gravityToDirection(gravity);
        LinearLayout layout = new LinearLayout(context);
        boolean vertical = direction == ArrowDrawable.DIRECTION_UP || direction == ArrowDrawable.DIRECTION_DOWN;
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        int padding = (int) dp(PADDING_DP);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(CORNER_RADIUS_DP));
        textView.setBackground(background);

        ImageView arrow = new ImageView(context);
        int arrowSize = (int) dp(ARROW_SIZE_DP);
        arrow.setLayoutParams(new LinearLayout.LayoutParams(arrowSize, arrowSize));
        arrow.setImageDrawable(new ArrowDrawable(arrowColor, direction));
        arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);

        // The arrow sits on the side that faces the anchor.
        if (direction == ArrowDrawable.DIRECTION_UP || direction == ArrowDrawable.DIRECTION_LEFT) {
            layout.addView(arrow);
            layout.addView(textView);
        } else {
            layout.addView(textView);
            layout.addView(arrow);
        }
        return layout;
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int backgroundColor = Color.DKGRAY;
        private int arrowColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private int margin;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean animated;
        private boolean transparentOverlay;
        private boolean dismissOnOutsideTouch = true;
        private boolean showArrow = true;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder anchorView(@NonNull View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(@Nullable CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(@StringRes int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder arrowColor(@ColorInt int color) {
            this.arrowColor = color;
            return this;
        }

        public Builder textColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        /** Gravity.TOP, BOTTOM, START, END or CENTER (shown below). */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Distance between the anchor and the balloon, in pixels. */
        public Builder margin(int marginPx) {
            this.margin = marginPx;
            return this;
        }

        /** A width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** A transparent overlay leaves the screen undimmed; it still catches the closing tap. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder onDismissListener(@Nullable OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder onShowListener(@Nullable OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public HelpTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new HelpTooltip(this);
        }
    }
}
