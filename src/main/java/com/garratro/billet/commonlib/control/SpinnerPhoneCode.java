/*
 * Spinner of countries whose rows are built in code as a flag icon followed by the dial-code text.
 * createItemView gives the two children fixed ids, CountryViewHolder finds them by those ids, and
 * bind fills them from the Country and sets the row background for the dropdown or the closed
 * spinner. Two countries count as the same item when their ISO codes match.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.Country;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerPhoneCode extends LabeledSpinner<Country> {

    public SpinnerPhoneCode(Context context) {
        this(context, null);
    }

    public SpinnerPhoneCode(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerPhoneCode(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean isDropDown) {

        // Sizes are converted from dp to pixels on each call: 4 dp, 8 dp and a 24 dp square icon.
        final int pad4dp = BilletUtils.dpToPxInt(getContext(), 4);
        final int pad8dp = BilletUtils.dpToPxInt(getContext(), 8);
        final int icon24dp = BilletUtils.dpToPxInt(getContext(), 24);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(icon24dp, icon24dp);
        imageLayout.setMargins(pad4dp, pad4dp, pad4dp, pad4dp);
        imageLayout.gravity = Gravity.CENTER_VERTICAL;

        ImageView flagIcon = new ImageView(getContext());
        flagIcon.setLayoutParams(imageLayout);
        flagIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Ids 1 and 2 are how CountryViewHolder finds these views again; they only need to be
        // distinct within one row.
        flagIcon.setId(CountryViewHolder.ICON_ID);
        root.addView(flagIcon);

        LinearLayout.LayoutParams phoneCodeLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneCodeLayout.gravity = Gravity.CENTER_VERTICAL;

        TextView phoneCodeText = new TextView(getContext());
        phoneCodeText.setLayoutParams(phoneCodeLayout);
        phoneCodeText.setId(CountryViewHolder.LABEL_ID);
        phoneCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        phoneCodeText.setMaxLines(1);
        // Dropdown rows get 8 dp padding on every side; the closed spinner keeps 0 on the left, 4
        // dp top and bottom, and 4 × 5 = 20 dp on the right.
        if (isDropDown) {
            phoneCodeText.setPadding(pad8dp, pad8dp, pad8dp, pad8dp);
        } else {
            phoneCodeText.setPadding(0, pad4dp, pad4dp * 5, pad4dp);
        }
        root.addView(phoneCodeText);

        return root;
    }

    @Override
    protected boolean isSameItem(Country item1, Country item2) {
        // Null on either side yields false rather than a match; otherwise the ISO codes decide.
        return item1 != null && item2 != null && item1.getIsoCode().equals(item2.getIsoCode());
    }


    @Override
    protected CountryViewHolder createViewHolder(View view, boolean dropDown) {
        return new CountryViewHolder(view);
    }

    @Nullable
    @Override
    protected Country getDesignItem() {
        // Returns the first entry of Country.getAll(), so the order of that list decides which
        // country this is.
        return Country.getAll().get(0);
    }


    /**
     * Holds the flag and label views of one row so bind does not search for them on each call.
     */
    protected class CountryViewHolder extends ItemHolder {

        private static final int ICON_ID = 1;
        private static final int LABEL_ID = 2;
        final View itemView;
        ImageView flagView;
        TextView nameView;

        CountryViewHolder(View itemView) {
            this.itemView = itemView;
            flagView = itemView.findViewById(ICON_ID);
            nameView = itemView.findViewById(LABEL_ID);
        }

        @Override
        protected void bind(Country item, int position, boolean isDropDown) {
            flagView.setImageResource(item.getFlagResId());
            nameView.setText(item.getDialCodeText());
            // The background is set in both branches, dropDownColor for dropdown rows and
            // transparent for the closed view, so neither keeps the other's color.
            if (isDropDown) {
                itemView.setBackgroundColor(dropDownColor);
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
