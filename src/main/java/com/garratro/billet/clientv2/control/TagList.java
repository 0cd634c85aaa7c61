/*
 * Shows a horizontally scrolling row of text chips that the user toggles by tapping. Each chip is
 * a TextView in one horizontal LinearLayout, listed in tagViews, and keeps its selected state as a
 * Boolean in its view tag; styleTag draws a chip from that state and the current colors. A click
 * flips the state, or in single-value mode moves the selection to the clicked chip, then reports
 * to the listener. Size and color setters store the new value and reapply it to every existing
 * chip, and chips added later are built from the same fields.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagList extends HorizontalScrollView {
    /**
     * Chips in insertion order, kept in step with the container's children; clearTags empties
     * both, and the setters, click handler and getSelectedTags all walk this list.
     */
    private final List<TextView> tagViews = new ArrayList<>();
    private final LinearLayout container;
    /**
     * One listener instance shared by every chip.
     */
    private final View.OnClickListener clickListener = v -> onTagClick(v);
    private OnTagStateChangeListener listener;
    /**
     * Read only in onTagClick, so switching it on does not deselect chips that are already
     * selected.
     */
    private boolean singleValue = false;

    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX; setTextSize converts from other units
     * first.
     */
    private int textSize = BilletUtils.dpToPxInt(getContext(), 14);
    private int horizontalPadding = BilletUtils.dpToPxInt(getContext(), 4);
    private int verticalPadding = BilletUtils.dpToPxInt(getContext(), 4);
    /**
     * Split in half on each side of a chip, so neighbouring chips end up itemMargin apart.
     */
    private int itemMargin = BilletUtils.dpToPxInt(getContext(), 8);
    private int verticalMargin = BilletUtils.dpToPxInt(getContext(), 4);
    /**
     * Set to 4 dp and used for all four corners in styleTag.
     */
    private final int cornerRadius;

    /**
     * By default unselected chips are blue text on white, and selected chips invert that to white
     * on blue.
     */
    @ColorInt
    private int bgColorNormal = Color.WHITE;
    @ColorInt
    private int foreColorNormal = Color.BLUE;
    @ColorInt
    private int bgColorSelected = Color.BLUE;
    @ColorInt
    private int foreColorSelected = Color.WHITE;


    public TagList(Context context) {
        this(context, null);
    }

    public TagList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // The scroll view holds this single row, and chips are added to it rather than to the
        // scroll view.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(params);
        addView(container);

        // Layout editor only: sample chips, three of them with a random state on each render.
        if (isInEditMode()) {
            addUniqueTag("tag", true);
            addUniqueTag("list", false);
            addUniqueTag("design", Math.random() > 0.5);
            addUniqueTag("mode", Math.random() > 0.5);
            addUniqueTag("values", Math.random() > 0.5);
        }
        cornerRadius = BilletUtils.dpToPxInt(getContext(), 4);
    }

    /**
     * Does no duplicate check and no requestLayout; the public add methods handle those.
     */
    private void appendTag(String text, boolean selected) {
        TextView newChild = createTagView(text, selected);
        tagViews.add(newChild);
        container.addView(newChild);
    }

    private TextView createTagView(String text, boolean selected) {
        TextView child = new TextView(getContext());
        child.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        child.setMaxLines(1);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Half of itemMargin left and right, e.g. 8 dp in total gives 4 dp per side.
        params.setMargins(itemMargin / 2, verticalMargin, itemMargin / 2, verticalMargin);
        child.setLayoutParams(params);
        child.setText(text);
        styleTag(child, selected);
        child.setOnClickListener(clickListener);
        // The Boolean stored here is the chip's selected state; onTagClick, getSelectedTags and
        // the color setters all read it back.
        child.setTag(selected);
        return child;

    }

    private void onTagClick(View view) {
        // Views without a Boolean tag are ignored.
        if (view instanceof TextView && view.getTag() instanceof Boolean) {
            TextView tagView = (TextView) view;
            String value = tagView.getText().toString();
            boolean currentState = (Boolean) tagView.getTag();
            boolean newState = true;
            // Single-value mode: clicking the selected chip does nothing and fires no callback;
            // otherwise the first other selected chip is cleared without a callback of its own.
            // Example: A selected, B not; clicking B clears A, selects B and reports only (B,
            // true).
            if (singleValue) {
                if (currentState) return;
                for (TextView otherView : tagViews) {
                    if ((Boolean) otherView.getTag()) {
                        otherView.setTag(false);
                        styleTag(otherView, false);
                        break;
                    }
                }
            } else newState = !currentState;
            // In multi-value mode newState is the old state flipped, so the same chip alternates
            // between true and false on each click.
            tagView.setTag(newState);
            styleTag(tagView, newState);
            if (listener != null) listener.onTagStateChanged(this, value, newState);
        }
    }

    private void styleTag(TextView tag, boolean state) {
        tag.setTextColor(state ? foreColorSelected : foreColorNormal);
        // A new drawable per call, so each chip owns its background and restyling one never
        // changes another.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(state ? bgColorSelected : bgColorNormal);
        // The eight values are x and y radius pairs for the four corners.
        gd.setCornerRadii(new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        });
        // Unselected chips get a 1 px outline in the selected background color, so
        // setBgColorSelected changes both.
        if (!state) gd.setStroke(1, bgColorSelected);
        tag.setBackground(gd);
    }

    /**
     * Matches by text only: if a chip with the same text exists, nothing changes, not even its
     * state. Example: adding ("a", true) when an unselected "a" exists leaves it unselected.
     */
    public void addUniqueTag(@NonNull String text, boolean state) {
        for (TextView oldTag : tagViews) {
            if (oldTag.getText().equals(text)) return;
        }
        appendTag(text, state);
        requestLayout();
    }

    /**
     * Adds every entry without a duplicate check; two chips with the same text count as one in
     * getSelectedTags because it returns a set.
     */
    public void addTags(List<String> list, boolean state) {
        for (String tagText : list) {
            appendTag(tagText, state);
        }
        requestLayout();
    }

    /**
     * Drops the chips and their states without calling the listener.
     */
    public void clearTags() {
        container.removeAllViews();
        tagViews.clear();
    }

    /**
     * Returns a new set of the texts of the selected chips. If none is selected and
     * fallbackToAllTags is true, it returns the texts of all chips instead, which is still empty
     * when there are no chips.
     */
    @NonNull
    public Set<String> getSelectedTags(boolean fallbackToAllTags) {
        Set<String> result = new HashSet<>();
        for (TextView tag : tagViews) {
            if (tag.getTag() instanceof Boolean && (Boolean) tag.getTag()) {
                result.add(tag.getText().toString());
            }
        }
        if (result.size() == 0 && fallbackToAllTags) {
            for (TextView tag : tagViews) {
                if (tag.getTag() instanceof Boolean) {
                    result.add(tag.getText().toString());
                }
            }
        }
        return result;
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT constant, and the result is truncated to whole pixels.
     * Example: DIP and 8 at density 2.5 gives 20 px, so 10 px per chip side and 10 px of container
     * padding at each end. Existing chips get fresh layout params built from the new values.
     */
    public void setItemMargin(@IntRange(from = TypedValue.COMPLEX_UNIT_PX, to = TypedValue.COMPLEX_UNIT_DIP) int unit, int margin) {
        this.itemMargin = (int) TypedValue.applyDimension(unit, margin, getResources().getDisplayMetrics());
        container.setPadding(itemMargin / 2, 0, itemMargin / 2, 0);
        for (TextView tag : tagViews) {
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(itemMargin / 2, verticalMargin, itemMargin / 2, verticalMargin);
            tag.setLayoutParams(params);
        }
        requestLayout();
    }

    /**
     * Converted like setItemMargin; rebuilds each chip's margins and keeps the current itemMargin.
     */
    public void setVerticalMargin(@IntRange(from = TypedValue.COMPLEX_UNIT_PX, to = TypedValue.COMPLEX_UNIT_DIP) int unit, int margin) {
        this.verticalMargin = (int) TypedValue.applyDimension(unit, margin, getResources().getDisplayMetrics());
        for (TextView tag : tagViews) {
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(itemMargin / 2, verticalMargin, itemMargin / 2, verticalMargin);
            tag.setLayoutParams(params);
        }
        requestLayout();
    }

    /**
     * Converted to pixels and reapplied to every chip's padding along with the current vertical
     * padding.
     */
    public void setHorizontalPadding(@IntRange(from = TypedValue.COMPLEX_UNIT_PX, to = TypedValue.COMPLEX_UNIT_DIP) int unit, int padding) {
        this.horizontalPadding = (int) TypedValue.applyDimension(unit, padding, getResources().getDisplayMetrics());
        for (TextView tag : tagViews) {
            tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        requestLayout();
    }

    /**
     * Works like setHorizontalPadding, for top and bottom.
     */
    public void setVerticalPadding(@IntRange(from = TypedValue.COMPLEX_UNIT_PX, to = TypedValue.COMPLEX_UNIT_DIP) int unit, int padding) {
        this.verticalPadding = (int) TypedValue.applyDimension(unit, padding, getResources().getDisplayMetrics());
        for (TextView tag : tagViews) {
            tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        requestLayout();
    }

    /**
     * Units up to SP are accepted; the size is converted to pixels once and applied as px.
     * Example: SP and 14 at a scale where 1 sp is 3 px gives 42 px.
     */
    public void setTextSize(@IntRange(from = TypedValue.COMPLEX_UNIT_PX, to = TypedValue.COMPLEX_UNIT_SP) int unit, int size) {
        this.textSize = (int) TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        for (TextView tag : tagViews) {
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        requestLayout();
    }

    /**
     * Each color setter restyles every existing chip from its stored Boolean state, so the change
     * shows at once.
     */
    public void setBgColorNormal(@ColorInt int color) {
        this.bgColorNormal = color;
        for (TextView tag : tagViews) {
            styleTag(tag, (Boolean) tag.getTag());
        }
    }

    public void setBgColorSelected(@ColorInt int color) {
        this.bgColorSelected = color;
        for (TextView tag : tagViews) {
            styleTag(tag, (Boolean) tag.getTag());
        }
    }

    public void setForeColorNormal(@ColorInt int color) {
        this.foreColorNormal = color;
        for (TextView tag : tagViews) {
            styleTag(tag, (Boolean) tag.getTag());
        }
    }

    public void setForeColorSelected(@ColorInt int color) {
        this.foreColorSelected = color;
        for (TextView tag : tagViews) {
            styleTag(tag, (Boolean) tag.getTag());
        }
    }

    public void setOnTagStateChangeListener(OnTagStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Если установлено, то в состоянии selected может находиться только один tag
     */
    public void setSingleValue(boolean singleValue) {
        // Only onTagClick reads this flag; turning it on while several chips are selected leaves
        // them selected until a click clears the first of them.
        this.singleValue = singleValue;
    }

    /**
     * Called only from onTagClick, after the chip has been restyled; adding, clearing and the
     * setters never call it.
     */
    public interface OnTagStateChangeListener {
        /**
         * Срабатывает при нажатии на tag
         * @param source parent view
         * @param label текст выбранного tag
         * @param selected текущее состояние tag
         */
        void onTagStateChanged(@NonNull TagList source, @NonNull String label, boolean selected);
    }
}
