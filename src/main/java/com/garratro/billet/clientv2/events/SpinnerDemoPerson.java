/*
 * Labeled spinner that lists PassengerItem entries by full name. createItemView builds each row in
 * code as a horizontal layout holding one text view, with different padding for the closed spinner
 * and the drop-down list. PersonViewHolder finds that text view by its id and sets its colour and
 * text on bind. getDesignItem returns a passenger with only fixed last and first names set.
 */
package com.garratro.billet.clientv2.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerDemoPerson extends LabeledSpinner<PassengerItem> {

    private final int textViewId;
    private final int selectedVerticalPadding;
    private final int dropDownPadding;
    private final int selectedEndPadding;

    public SpinnerDemoPerson(Context context) {
        this(context, null);
    }

    public SpinnerDemoPerson(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerDemoPerson(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textViewId = 777;
        // Paddings are converted from dp once here: 4 dp vertical and 20 dp at the end for the
        // shown selection, and 8 dp on every side for drop-down rows.
        selectedVerticalPadding = BilletUtils.dpToPxInt(getContext(), 4);
        dropDownPadding = BilletUtils.dpToPxInt(getContext(), 8);
        selectedEndPadding = BilletUtils.dpToPxInt(getContext(), 20);
    }

    @Override
    protected View createItemView(int i, @NonNull ViewGroup viewGroup, boolean isDropDown) {
        LinearLayout row = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        row.setLayoutParams(params);
        // The shown selection gets no start padding, so its text starts at the row's edge.
        if (isDropDown) {
            row.setPadding(dropDownPadding, dropDownPadding, dropDownPadding, dropDownPadding);
        } else {
            row.setPadding(0, selectedVerticalPadding, selectedEndPadding, selectedVerticalPadding);
        }
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.BOTTOM | Gravity.START);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        TextView text = new TextView(getContext());
        text.setLayoutParams(textParams);
        // PersonViewHolder finds the text by this same id 777, so the two values must match.
        text.setId(777);
        text.setTextColor(normalTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Limited to one line, so a long name is cut rather than growing the row.
        text.setMaxLines(1);
        row.addView(text);

        return row;
    }

    @Override
    protected PersonViewHolder createViewHolder(View itemView, boolean isDropdown) {
        return new PersonViewHolder(itemView);
    }

    @Nullable
    @Override
    protected PassengerItem getDesignItem() {
        // Builds the passenger from a TrainPerson with only its last and first names set.
        TrainPerson trainPerson = new TrainPerson();
        trainPerson.setLastName("Lastname");
        trainPerson.setFirstName("Firstname");
        return new PassengerItem(trainPerson);
    }


    protected class PersonViewHolder extends ItemHolder {

        private final View itemView;
        private final TextView nameText;

        PersonViewHolder(View itemView) {
            super();
            this.itemView = itemView;
            nameText = itemView.findViewById(777);
        }

        @Override
        protected void bind(PassengerItem item, int index, boolean isDropdown) {
            // In the drop-down, the row of the current selection uses the accent colour; all other
            // rows and the closed view use the inherited normal colour.
            if (isDropdown && index == spinner.getSelectedItemPosition()) {
                nameText.setTextColor(AppSettings.getInstance().getAccentColor());
            } else {
                nameText.setTextColor(normalTextColor);
            }
            nameText.setText(item.getFullName());
            // Drop-down rows get the inherited list background; the shown selection gets 0, a
            // fully transparent colour.
            itemView.setBackgroundColor(isDropdown ? dropDownColor : 0);
        }
    }
}
