/*
 * Spinner of plain strings whose rows are single TextViews built in code. createItemView sets
 * size, color, width and line limits, StringViewHolder wraps the view, and bind colors it again on
 * each call, giving the dropdown entry at the selected position the AppSettings text color. The
 * size and color fields are read when views are built or bound, so the setters only affect later
 * calls.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class SpinnerString extends LabeledSpinner<String> {

    public SpinnerString(Context context) {
        this(context, null);
    }

    public SpinnerString(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerString(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Read by createItemView when a row is built, so a change reaches only views created
     * afterwards.
     */
    private int textSizeSp = 16;
    private int textColor = getContext().getColor(R.color.defaultTextColor);

    public void setTextSizeSp(int value) {
        this.textSizeSp = value;
    }

    /**
     * bind reapplies this color on each call, so rows already built pick it up on their next bind.
     */
    public void setTextColor(int value) {
        this.textColor = value;
    }

    @Override
    protected StringViewHolder createViewHolder(View view, boolean dropDown) {
        return new StringViewHolder(view);
    }

    @Override
    protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean isDropDown) {

        final int pad4dp = BilletUtils.dpToPxInt(getContext(), 4);
        final int pad8dp = BilletUtils.dpToPxInt(getContext(), 8);

        // Dropdown rows fill the width; the closed spinner wraps its text.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                isDropDown ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textItem = new TextView(getContext());
        textItem.setLayoutParams(layoutParams);
        textItem.setTextColor(textColor);
        textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textItem.setMaxLines(1);

        if (isDropDown) {
            textItem.setPadding(pad8dp, pad8dp, pad8dp, pad8dp);
            // Dropdown entries may wrap to two lines while the closed spinner stays on one; these
            // calls replace the earlier setMaxLines(1).
            textItem.setMaxLines(2);
        } else {
            // Right padding is 4 × 5 = 20 dp.
            textItem.setPadding(0, pad4dp, pad4dp * 5, pad4dp);
            textItem.setMaxLines(1);
        }

        return textItem;
    }

    @Nullable
    @Override
    protected String getDesignItem() {
        return "spinner for strings";
    }


    protected class StringViewHolder extends ItemHolder {

        TextView textView;

        StringViewHolder(View itemView) {
            // The cast relies on createItemView returning the TextView itself as the row.
            this.textView = (TextView) itemView;
        }

        @Override
        protected void bind(String item, int position, boolean isDropDown) {
            if (isDropDown) {
                // spinner comes from the superclass; comparing positions picks out the selected
                // entry in the open list.
                if (position == spinner.getSelectedItemPosition()) {
                    textView.setTextColor(AppSettings.getInstance().getTextColor());
                } else {
                    textView.setTextColor(textColor);
                }
                textView.setBackgroundColor(dropDownColor);
            } else {
                textView.setTextColor(textColor);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            textView.setText(item);
        }
    }

}
