/*
 * An abstract compound control built in a RelativeLayout: a header row holding a mandatory marker
 * and a label, a Spinner below it, and a one-dp underline below that. Subclasses supply item views
 * through createItemView and createViewHolder, and a layout-editor sample through getDesignItem;
 * they may also redefine isSameItem. The private ItemAdapter ties these together by keeping each
 * holder in its view's tag. User picks go to a SelectListener, but selections made by setItems or
 * selectItem set ignoreSelection so that the next onItemSelected call is skipped. The enabled
 * state, the alpha fade and the progress overlay share the enabled and progressVisible flags.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.garratro.billet.commonlib.R;

public abstract class LabeledSpinner<T> extends RelativeLayout {

    /**
     * Receives the item the user picks. onItemSelected only calls it with a non-null item.
     */
    public interface SelectListener<T> {
        void onSelect(@Nullable T item);
    }

    /**
     * Alpha of the spinner and the marker while disabled; it is also the start or end value of the
     * fade.
     */
    private static final float DISABLED_ALPHA = 0.35f;

    /**
     * Set from the compact XML attribute and left for subclasses to read.
     */
    protected boolean compact = false;
    /**
     * These defaults seed the constructor's locals. Because setMandatory, applyEnabled and
     * setUnderline only act when the value changes, the views start out matching these values.
     */
    private boolean mandatory = false;
    private boolean enabled = true;
    private boolean progressVisible = false;
    private boolean underlined = true;
    /**
     * Set just before a programmatic selection change so that the resulting onItemSelected call is
     * not reported as a user pick.
     */
    private boolean ignoreSelection = false;
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        private void clearIgnoreFlag() {
            ignoreSelection = false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (ignoreSelection) {
                // a selection caused by setItems or selectItem is skipped;
                // the flag is cleared on the main thread so that later selections are reported
                BilletUtils.runOnMainThread(this::clearIgnoreFlag);
                return;
            }

            // The adapter is null until setItems has been called.
            if (getAdapter() == null) {
                return;
            }
            T item = getAdapter().getItem(position);
            // A null entry in the item list is never reported to the listener.
            if (item != null && selectListener != null) {
                selectListener.onSelect(item);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Read by subclass holders when binding rows. dropDownColor changes with the inDialog
     * attribute or setInDialog.
     */
    protected final Integer normalTextColor;
    protected Integer dropDownColor;

    private final TextView requiredMarker;
    protected TextView labelView;
    protected Spinner spinner;
    protected View underlineView;
    private SelectListener<T> selectListener;
    private ProgressBar progressBar;

    public LabeledSpinner(Context context) {
        this(context, null);
    }

    public void setLabel(int stringRef) {
        labelView.setText(stringRef);
    }

    public LabeledSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLabel(String text) {
        labelView.setText(text);
    }

    /** The label text, the getter Kotlin callers need to set the label as a property. */
    public String getLabel() {
        return labelView.getText().toString();
    }

    /** The items the spinner currently offers, in their order; empty before setItems. */
    @NonNull
    public List<T> getItems() {
        // A new list is built on each call, so changing the result does not change the spinner's
        // items.
        final List<T> items = new ArrayList<>();
        final ItemAdapter adapter = getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @SuppressLint("SetTextI18n")
    public LabeledSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = getResources();

        normalTextColor = ContextCompat.getColor(context, R.color.spinnerText);
        dropDownColor = ContextCompat.getColor(context, R.color.dropDownBackground);
        // Starting from the field defaults means that, without XML attributes, the setters below
        // get the same values and leave the views unchanged.
        boolean isMandatory = mandatory;
        boolean isEnabled = enabled;
        boolean isUnderlined = underlined;
        int labelRef = 0;
        boolean hideLabel = false;

        // Reading the attributes to customize the control in XML
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledSpinner);
            labelRef = typedArray.getResourceId(R.styleable.LabeledSpinner_label, 0);
            compact = typedArray.getBoolean(R.styleable.LabeledSpinner_compact, false);
            isMandatory = typedArray.getBoolean(R.styleable.LabeledSpinner_mandatory, false);
            isEnabled = typedArray.getBoolean(R.styleable.LabeledSpinner_enabled, true);
            isUnderlined = typedArray.getBoolean(R.styleable.LabeledSpinner_underline, true);
            // The inDialog attribute has the same effect as calling setInDialog(true).
            if (typedArray.getBoolean(R.styleable.LabeledSpinner_inDialog, false)) {
                dropDownColor = ContextCompat.getColor(context, R.color.dialogDropDownBackground);
            }
            hideLabel = typedArray.getBoolean(R.styleable.LabeledSpinner_hideLabel, false);
            // Recycling the TypedArray after reading it is required by the framework.
            typedArray.recycle();
        }

        LinearLayout layout = new LinearLayout(getContext());
        // With hideLabel the header gets a height of 0, so the label and marker take no space,
        // while the spinner's BELOW rule still anchors to the header.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, hideLabel ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The spinner's BELOW rule refers to this id, just as the underline refers to the
        // spinner's id; without ids those rules would have no anchor.
        layout.setId(R.id.labeledSpinnerHeader);
        addView(layout);

        requiredMarker = new TextView(getContext());
        LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        markerParams.setMargins(0, 0, BilletUtils.dpToPxInt(getContext(), 4), 0);
        requiredMarker.setLayoutParams(markerParams);
        requiredMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        // In the layout editor the marker uses a fixed red instead of reading AppSettings.
        if (isInEditMode()) {
            requiredMarker.setTextColor(Color.rgb(255, 0, 0));
        } else {
            requiredMarker.setTextColor(AppSettings.getInstance().getAccentColor());
        }
        // The marker is text, so its size follows the 8 dip text size set above and its color the
        // text color.
        requiredMarker.setText("\u2588" + "\u2588");
        requiredMarker.setVisibility(GONE);
        requiredMarker.setId(R.id.labeledSpinnerMarker);
        layout.addView(requiredMarker);

        labelView = new TextView(getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.labeledSpinnerLabelSize));
        labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.controlTint));
        labelView.setPadding(0, 0, 0, 0);
        // A labelRef of 0 means the XML gave no label, so a fixed fallback text is shown.
        if (labelRef != 0) {
            labelView.setText(labelRef);
        } else {
            labelView.setText("select value");
        }
        labelView.setId(R.id.labeledSpinnerLabel);
        layout.addView(labelView);

        LayoutParams spinnerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerParams.setMargins(0, 0, 0, 0);
        spinnerParams.addRule(RelativeLayout.BELOW, layout.getId());

        spinner = new Spinner(getContext());
        spinner.setLayoutParams(spinnerParams);
        spinner.setId(R.id.labeledSpinnerSpinner);
        // Padding is 4dp at the top and 16dp on the right; at a density of 2 that is 8 px and 32
        // px.
        spinner.setPadding(0, BilletUtils.dpToPxInt(getContext(), 4), BilletUtils.dpToPxInt(getContext(), 16), 0);
        // The tint is applied only when the Spinner has a background drawable.
        if (spinner.getBackground() != null) {
            spinner.getBackground().setColorFilter(new PorterDuffColorFilter(
                    ResourcesCompat.getColor(getResources(), R.color.controlTint, null), PorterDuff.Mode.SRC_ATOP));
        }
        addView(spinner);

        underlineView = new View(getContext());
        underlineView.setBackgroundColor(BilletUtils.getColorValue(getContext(), R.color.controlTint));
        LayoutParams underlineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BilletUtils.dpToPxInt(getContext(), 1));
        underlineParams.setMargins(0, 0, 0, 0);
        underlineParams.addRule(RelativeLayout.BELOW, spinner.getId());
        underlineView.setLayoutParams(underlineParams);
        underlineView.setId(R.id.labeledSpinnerUnderline);
        addView(underlineView);

        // These calls must run after the views exist, because they touch requiredMarker, spinner
        // and underlineView. Passing false means no fade is played at construction.
        setMandatory(isMandatory);
        applyEnabled(isEnabled, false);
        setUnderline(isUnderlined);

        // Only in the layout editor, a single design item is shown so the preview has content; a
        // null design item leaves the spinner empty.
        if (isInEditMode()) {
            T designItem = getDesignItem();
            if (designItem != null) {
                setItems(Collections.singletonList(designItem));
            }
        }

        requestLayout();

        // The listener is attached last, after any design-item setItems call.
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * Fades between DISABLED_ALPHA and 1 over 200 ms in the direction of the new enabled value. It
     * starts from that fixed end point rather than from the current alpha.
     */
    private void animateAlpha() {
        ValueAnimator animator;
        if (enabled) {
            animator = ValueAnimator.ofFloat(DISABLED_ALPHA, 1.f);
        } else {
            animator = ValueAnimator.ofFloat(1.f, DISABLED_ALPHA);
        }
        // A null interpolator makes ValueAnimator change the value linearly.
        animator.setDuration(200L).setInterpolator(null);
        animator.setRepeatCount(0);
        animator.addUpdateListener(this::updateAlpha);
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * setItems installs an ItemAdapter, which this cast expects. The result is null before any
     * items are set.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private ItemAdapter getAdapter() {
        return (ItemAdapter) spinner.getAdapter();
    }

    /**
     * Builds a new row view. dropDown is true for rows in the open list and false for the closed
     * spinner display.
     */
    protected abstract View createItemView(int position, @NonNull ViewGroup parent, boolean dropDown);

    /**
     * The same alpha goes to the spinner and the marker; the label and underline stay fully
     * opaque.
     */
    private void updateAlpha(ValueAnimator animator) {
        if (spinner != null) {
            spinner.setAlpha((Float) animator.getAnimatedValue());
            requiredMarker.setAlpha((Float) animator.getAnimatedValue());
        }
    }

    /**
     * Views are touched only when the value actually changes. Any progress bar being shown is
     * hidden on every call, so enabling or disabling ends a progress display. showProgress relies
     * on this order: it disables first and only then shows the bar.
     */
    private void applyEnabled(boolean enabled, boolean animate) {
        boolean propertyChanged = this.enabled != enabled;
        this.enabled = enabled;
        if (propertyChanged) {
            spinner.setEnabled(enabled);
            if (animate) {
                animateAlpha();
            } else {
                spinner.setAlpha(enabled ? 1.f : DISABLED_ALPHA);
                requiredMarker.setAlpha(enabled ? 1.f : DISABLED_ALPHA);
            }
        }

        if (progressVisible && progressBar != null) {
            BilletUtils.setVisibilityAnimated(progressBar, INVISIBLE);
            progressVisible = false;
        }
    }

    @Nullable
    protected abstract T getDesignItem();

    /**
     * Returns null when there are no items yet or nothing is selected.
     */
    @Nullable
    public T getItem() {
        ItemAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }

        int position = spinner.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION) {
            return null;
        }
        return adapter.getItem(position);
    }

    /**
     * Disables the control with a fade, then shows a centered indeterminate bar over it. A repeat
     * call while the bar is showing does nothing, and any later setEnabled call hides the bar.
     */
    public void showProgress() {
        if (enabled) {
            setEnabled(false);
        }
        if (!progressVisible) {

            // The bar is created once and sized from the current view size on each call. Example:
            // 300x60 px with 4dp = 8 px gives a 52 px square.
            int padding = BilletUtils.dpToPxInt(getContext(), 4);

            int minSize = Math.min(getWidth(), getHeight());
            // Before layout the size is 0x0, so nothing is subtracted and the bar's size is 0.
            if (minSize > padding) {
                minSize -= padding;
            }

            LayoutParams layoutParams = new LayoutParams(minSize, minSize);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
                progressBar.setLayoutParams(layoutParams);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
                // The bar starts hidden with alpha 0, so the first setVisibilityAnimated call
                // begins from a hidden bar.
                progressBar.setAlpha(0);
                progressBar.setVisibility(INVISIBLE);

                addView(progressBar);
            } else {
                progressBar.setLayoutParams(layoutParams);
            }

            BilletUtils.setVisibilityAnimated(progressBar, VISIBLE);
            progressVisible = true;
        }
    }

    /**
     * Matches items with equals. selectItem passes its non-null argument as item1, and subclasses
     * can override this to match on a key instead.
     */
    protected boolean isSameItem(T item1, T item2) {
        return item1.equals(item2);
    }

    /**
     * Reports this control's own flag, which applyEnabled keeps, rather than the View's enabled
     * state.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    protected abstract ItemHolder createViewHolder(View convertView, boolean dropDown);

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Selects the first item that isSameItem matches and returns false when there are no items or
     * no match. ignoreSelection is set only when the position actually changes, because the
     * Spinner reports no event for an unchanged selection and a flag left set would swallow the
     * next user pick.
     */
    public boolean selectItem(@NonNull T item) {
        ItemAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getCount(); ++i) {
            if (!isSameItem(item, adapter.getItem(i))) {
                continue;
            }
            if (spinner.getSelectedItemPosition() != i) {
                ignoreSelection = true;
            }
            spinner.setSelection(i, false);
            return true;
        }
        return false;
    }

    /**
     * Sorts a copy, so the caller's list keeps its order. List.sort is stable, so items that
     * compare as equal keep their input order.
     */
    public void setSortedItems(@NonNull List<T> items, @NonNull Comparator<T> comparator) {
        List<T> list = new ArrayList<>(items);
        list.sort(comparator);
        setItems(list);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    @Nullable
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * The public setter always fades, unlike the constructor path.
     */
    @Override
    public void setEnabled(boolean enabled) {
        applyEnabled(enabled, true);
    }

    /**
     * Colors are read when a row is bound, so only rows bound after this call use the new
     * background.
     */
    public void setInDialog(boolean isInDialog) {
        if (isInDialog) {
            dropDownColor = ContextCompat.getColor(getContext(), R.color.dialogDropDownBackground);
        } else {
            dropDownColor = ContextCompat.getColor(getContext(), R.color.dropDownBackground);
        }
    }

    /**
     * A new adapter is installed on each call. Setting an adapter makes the Spinner select and
     * report position 0, and the flag keeps that selection from reaching the listener.
     */
    public void setItems(@NonNull List<T> items) {
        ignoreSelection = true;
        spinner.setAdapter(new ItemAdapter(items));
    }

    public void setMandatory(boolean isMandatory) {
        if (mandatory != isMandatory) {
            mandatory = isMandatory;
            requiredMarker.setVisibility(mandatory ? VISIBLE : GONE);
        }
    }

    public void setOnSelectListener(@Nullable SelectListener<T> listener) {
        this.selectListener = listener;
    }

    /**
     * INVISIBLE rather than GONE, so the 1dp underline row keeps its space in the layout.
     */
    public void setUnderline(boolean underlined) {
        if (this.underlined != underlined) {
            this.underlined = underlined;
            underlineView.setVisibility(underlined ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * An inner class, so subclass holders can read the outer control's spinner and colors while
     * binding.
     */
    public abstract class ItemHolder {
        protected ItemHolder() {
        }

        protected abstract void bind(T item, int position, boolean dropDown);
    }

    /**
     * The built-in layout only satisfies the ArrayAdapter constructor: getView and getDropDownView
     * both build their rows through the subclass instead.
     */
    private class ItemAdapter extends ArrayAdapter<T> {
        protected ItemAdapter(@NonNull List<T> objects) {
            super(LabeledSpinner.this.getContext(), android.R.layout.simple_list_item_1, objects);
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ItemHolder listHolder;
            // A new row gets its holder stored in the view's tag; a recycled row reuses the holder
            // found there and only rebinds it.
            if (convertView == null) {
                convertView = createItemView(position, parent, true);
                listHolder = createViewHolder(convertView, true);
                convertView.setTag(listHolder);
            } else {
                listHolder = (ItemHolder) convertView.getTag();
            }
            listHolder.bind(getItem(position), position, true);
            return convertView;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ItemHolder listHolder;

            if (convertView == null) {
                convertView = createItemView(position, parent, false);
                listHolder = createViewHolder(convertView, false);
                convertView.setTag(listHolder);
            } else {
                listHolder = (ItemHolder) convertView.getTag();
            }
            listHolder.bind(getItem(position), position, false);
            return convertView;
        }
    }
}
