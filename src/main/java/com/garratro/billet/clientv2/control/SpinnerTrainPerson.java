/*
 * Shows TrainPerson values in a labeled spinner. createItemView builds each row as a horizontal
 * LinearLayout holding one TextView with id viewId, createViewHolder wraps the row in a
 * TrainPersonHolder that finds that TextView by the same id, and bind writes the person's full
 * name and sets text and background colors. getDesignItem supplies a placeholder person for the
 * editor preview.
 */
package com.garratro.billet.clientv2.control;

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

public class SpinnerTrainPerson extends LabeledSpinner<TrainPerson> {

    public SpinnerTrainPerson(Context context) {
        this(context, null);
    }

    public SpinnerTrainPerson(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Nullable
    @Override
    protected TrainPerson getDesignItem() {
        TrainPerson person = new TrainPerson();
        person.setLastName("Lastname");
        person.setFirstName("Firstname");
        return person;
    }

    @SuppressLint("SetTextI18n")
    public SpinnerTrainPerson(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fixed id linking the TextView made in createItemView to the lookup in TrainPersonHolder; the
     * lookup starts from the row itself, so the id only has to be unique within one row.
     */
    private final int viewId = 777;
    /**
     * Non-constant field initializers run only after the LabeledSpinner constructor returns. These
     * paddings read as 0 if used during that constructor.
     */
    private final int verticalPadding = BilletUtils.dpToPxInt(getContext(), 4);
    private final int expandedPadding = BilletUtils.dpToPxInt(getContext(), 8);
    /**
     * 20 dp, the same right inset ItemTypeSpinner computes as five times 4 dp.
     */
    private final int rightPadding = BilletUtils.dpToPxInt(getContext(), 20);

    @Override
    protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean consumeEditorPreview) {
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // With the flag true the row gets 8 dp padding on every side; otherwise it gets no left
        // padding, 4 dp top and bottom and 20 dp on the right.
        if (consumeEditorPreview) {
            wrapper.setPadding(expandedPadding, expandedPadding, expandedPadding, expandedPadding);
        } else {
            wrapper.setPadding(0, verticalPadding, rightPadding, verticalPadding);
        }
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.setGravity(Gravity.BOTTOM | Gravity.START);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
                );

        TextView nameView = new TextView(getContext());
        nameView.setLayoutParams(params);
        // Without this id, findViewById in TrainPersonHolder returns null and bind then fails on
        // its first setTextColor call.
        nameView.setId(viewId);
        // Only an initial color; bind overwrites it on every binding.
        nameView.setTextColor(normalTextColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setMaxLines(1);
        wrapper.addView(nameView);

        return wrapper;
    }

    @Override
    protected TrainPersonHolder createViewHolder(View view, boolean consumeEditorPreview) {
        return new TrainPersonHolder(view);
    }

    protected class TrainPersonHolder extends LabeledSpinner<TrainPerson>.ItemHolder {
        private final View itemView;
        private final TextView nameView;

        TrainPersonHolder(View view) {
            this.itemView = view;
            nameView = view.findViewById(viewId);
        }

        @Override
        protected void bind(TrainPerson data, int position, boolean consumeEditorPreview) {
            // The accent color needs both the flag and a match with the spinner's selected
            // position; every other case falls back to normalTextColor.
            if (consumeEditorPreview && position == spinner.getSelectedItemPosition()) {
                nameView.setTextColor(AppSettings.getInstance().getAccentColor());
            } else {
                nameView.setTextColor(normalTextColor);
            }
            nameView.setText(data.getFullName());
            // The background goes on the whole row, not the TextView, so the padding areas are
            // tinted too; 0 makes it transparent.
            itemView.setBackgroundColor(
                    consumeEditorPreview ? dropDownColor : 0
            );
        }
    }
}
