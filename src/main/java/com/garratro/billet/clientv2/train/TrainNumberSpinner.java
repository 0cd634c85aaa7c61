/*
 * Spinner that shows TrainNumberAndClasses items as single TextViews built in code rather than
 * from a layout. createItemView makes the TextView and sizes it by mode. createViewHolder wraps it
 * in ItemViewHolder, whose bind sets the text and colours and marks the selected dropdown row with
 * the accent colour. Saved state is passed straight through to LabeledSpinner.
 */
package com.garratro.billet.clientv2.train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class TrainNumberSpinner extends LabeledSpinner<TrainNumberAndClasses> {

    public TrainNumberSpinner(Context context) {
        this(context, null);
    }

    public TrainNumberSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public TrainNumberSpinner(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    @Override
    protected TrainNumberAndClasses getDesignItem() {
        // Returns a fresh item with id 0L and the fixed label "TRAIN NUMBER"; despite the
        // @Nullable annotation it does not return null.
        return new TrainNumberAndClasses(0L, "TRAIN NUMBER",null);
    }

    @Override
    protected View createItemView(int position, @NonNull ViewGroup parent, boolean dropdown) {

        int itemPadding2 = BilletUtils.dpToPxInt(getContext(), 4);
        int itemPadding8 = BilletUtils.dpToPxInt(getContext(), 8);

        // Dropdown rows fill the width of the list, while the closed spinner's row only wraps its
        // text.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dropdown ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView (getContext());
        textView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setMaxLines(1);
        // Dropdown rows get 8dp padding on all sides and up to two lines. The closed view gets
        // left 0, top and bottom 4dp, and right 20dp (4dp times 5), scaled by dpToPxInt.
        if (dropdown) {
            textView.setPadding(itemPadding8, itemPadding8, itemPadding8, itemPadding8);
            textView.setMaxLines(2);
        } else {
            textView.setPadding(0, itemPadding2, itemPadding2 * 5, itemPadding2);
            textView.setMaxLines(1);
        }

        return textView;
    }

    @Override
    protected ItemViewHolder createViewHolder(View view, boolean dropdown) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState()
    {
        return super.onSaveInstanceState();
    }

    protected class ItemViewHolder extends ItemHolder {
        TextView textView;

        ItemViewHolder(View itemView) {
            super();
            // The cast holds for views that are TextViews, such as the ones createItemView
            // returns.
            textView = (TextView)itemView;
        }

        @Override
        protected void bind(TrainNumberAndClasses item, int position, boolean dropdown) {
            // In the dropdown, the row at the spinner's selected position takes the accent colour
            // from AppSettings and the others take normalTextColor. dropDownColor is set as the
            // background of every dropdown row, selected or not.
            if (dropdown) {
                if (position == spinner.getSelectedItemPosition()) {
                    textView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else
                textView.setTextColor(normalTextColor);
                textView.setBackgroundColor(dropDownColor);
            } else {
                textView.setTextColor(normalTextColor);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            textView.setText(item.name);
        }
    }
}
