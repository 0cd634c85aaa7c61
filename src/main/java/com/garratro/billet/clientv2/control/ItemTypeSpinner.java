/*
 * Shows ItemType values in a labeled spinner whose rows are plain TextViews built in code.
 * createItemView makes each row, createViewHolder wraps it in an ItemTypeHolder that casts it back
 * to TextView, and bind sets the row's text from the item's title string resource and sets its
 * colors. In the dropdown, the accent color marks the selected row.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class ItemTypeSpinner extends LabeledSpinner<ItemType> {
    public ItemTypeSpinner(Context context) {
        this(context, null);
    }

    public ItemTypeSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sample value for the editor preview; ACCOUNTS is returned whatever the real data is.
     */
    @Nullable
    @Override
    protected ItemType getDesignItem() {
        return ItemType.ACCOUNTS;
    }

    @SuppressLint("SetTextI18n")
    public ItemTypeSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The row must stay a bare TextView, because ItemTypeHolder casts the view it receives to
     * TextView. With the flag true the row fills the parent width, has 8 dp padding on all sides
     * and allows two lines; otherwise it wraps its text on one line.
     */
    @Override
    protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean consumeEditorPreview) {
        int verticalPadding = BilletUtils.dpToPxInt(getContext(), 4);
        int normalPadding = BilletUtils.dpToPxInt(getContext(), 8);
        // Five times the 4 dp value, i.e. 20 dp; at a density where 4 dp is 8 px this gives 40 px
        // of right padding.
        int maxRight = verticalPadding * 5;

        ViewGroup.LayoutParams matchDropdown = new ViewGroup.LayoutParams(
                consumeEditorPreview ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        TextView label = new TextView(getContext());
        label.setLayoutParams(matchDropdown);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setMaxLines(1);
        if (consumeEditorPreview) {
            label.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
            label.setMaxLines(2);
        } else {
            label.setPadding(0, verticalPadding, maxRight, verticalPadding);
            label.setMaxLines(1);
        }
        return label;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected ItemTypeHolder createViewHolder(View view, boolean consumeEditorPreview) {
        return new ItemTypeHolder(view);
    }

    protected class ItemTypeHolder extends LabeledSpinner<ItemType>.ItemHolder {
        TextView label;

        ItemTypeHolder(View itemView) {
            // Throws ClassCastException if createItemView ever returns anything other than a
            // TextView.
            label = (TextView)itemView;
        }

        /**
         * In dropdown mode only the row at the spinner's current selection gets the accent color,
         * and every row gets dropDownColor as background; otherwise the text uses normalTextColor
         * on a transparent background (color 0).
         */
        @Override
        protected void bind(ItemType data, int position, boolean dropDown) {
            if (dropDown) {
                if (position == spinner.getSelectedItemPosition()) {
                    label.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    label.setTextColor(normalTextColor);
                }
                label.setBackgroundColor(dropDownColor);
            } else {
                label.setTextColor(normalTextColor);
                label.setBackgroundColor(0);
            }
            label.setText(getContext().getString(data.titleRes));
        }
    }
}
