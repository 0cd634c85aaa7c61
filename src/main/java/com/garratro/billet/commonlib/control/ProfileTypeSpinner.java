/*
 * A LabeledSpinner over PersonProfileType values that shows each entry as a single TextView built
 * in code. Its holder colors the selected drop-down row with the accent color and the other rows
 * with the normal text color. The constructors only delegate to the base class, and the design
 * item gives the layout editor a sample entry.
 */
package com.garratro.billet.commonlib.control;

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

import com.garratro.billet.commonlib.data.support.PersonProfileType;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class ProfileTypeSpinner extends LabeledSpinner<PersonProfileType> {

    public ProfileTypeSpinner(Context context) {
        this(context, null);
    }

    public ProfileTypeSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    @Nullable
    protected PersonProfileType getDesignItem() {
        // The base constructor uses this only in the layout editor, as the single preview item.
        return new PersonProfileType("profile type");
    }

    @SuppressLint("SetTextI18n")
    public ProfileTypeSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(int position, @NonNull ViewGroup parent, boolean dropDown) {
        int paddingRef = BilletUtils.dpToPxInt(getContext(), 4);
        int dropDownPaddingRef = BilletUtils.dpToPxInt(getContext(), 8);

        // Drop-down rows fill the width so their background color covers the whole row, while the
        // closed display wraps its text.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                dropDown ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setMaxLines(1);

        if (dropDown) {
            textView.setPadding(dropDownPaddingRef, dropDownPaddingRef, dropDownPaddingRef, dropDownPaddingRef);
            // Drop-down rows allow two lines so that longer names can wrap; the closed display
            // stays at one line.
            textView.setMaxLines(2);
        } else {
            // The right padding is five times 4dp, that is 20dp; at a density of 2, 8 px times 5
            // gives 40 px.
            textView.setPadding(0, paddingRef, paddingRef * 5, paddingRef);
            textView.setMaxLines(1);
        }

        return textView;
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

    @Override
    protected ProfileTypeHolder createViewHolder(View view, boolean dropDown) {
        // The same holder type serves both the closed display and drop-down rows; bind receives
        // the dropDown flag instead.
        return new ProfileTypeHolder(view);
    }

    protected class ProfileTypeHolder extends LabeledSpinner<PersonProfileType>.ItemHolder {
        TextView textView;

        ProfileTypeHolder(View convertView) {
            // This cast holds because createItemView always returns a TextView.
            textView = (TextView) convertView;
        }

        @Override
        protected void bind(PersonProfileType value, int position, boolean dropDown) {
            if (dropDown) {
                // The selection is read at bind time, so only the row matching the current
                // selection gets the accent color.
                if (position == spinner.getSelectedItemPosition()) {
                    textView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    textView.setTextColor(normalTextColor);
                }
                textView.setBackgroundColor(dropDownColor);
            } else {
                textView.setTextColor(normalTextColor);
                // A transparent background in the closed display lets the spinner's own tinted
                // background show through.
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            textView.setText(value.getNameDisplay());
        }
    }
}
