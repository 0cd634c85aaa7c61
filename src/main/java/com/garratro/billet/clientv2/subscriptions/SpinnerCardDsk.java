/*
 * Shows NfcTag items in a LabeledSpinner and builds every row in code rather than from a layout
 * resource. createItemView builds a horizontal row holding a 48dp icon and a vertical
 * title/subtitle column, and tags those views with the fixed ids declared as fields.
 * CardViewHolder looks those ids up once, and bind fills the views from an NfcTag. Dropdown rows
 * and the closed view differ only in padding, background and title color; a dropdown row at the
 * spinner's selected position gets the accent color.
 */
package com.garratro.billet.clientv2.subscriptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerCardDsk extends LabeledSpinner<NfcTag> {

    /**
     * View ids that createItemView sets and CardViewHolder searches for. They must stay distinct,
     * because findViewById returns the first match in the row.
     */
    private final int containerId = 1;
    private final int textContainerId = 2;
    private final int imageId = 2016;
    private final int titleId = 7;
    private final int subtitleId = 3;

    public SpinnerCardDsk(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with defStyle 0, just as the one-argument form
     * chains here with null attrs.
     */
    public SpinnerCardDsk(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds a new fixed sample NfcTag for the LabeledSpinner base on each call. No uid is set on
     * it, so bind gets whatever getUid returns for an unset uid.
     */
    @Override
    protected NfcTag getDesignItem() {

       NfcTag result = new NfcTag();
       result.setName("Some tag");
       result.setType("transport_card");
       result.setAccountId(0L);

        return result;
    }

    @SuppressLint("SetTextI18n")
    public SpinnerCardDsk(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Creates a fresh view tree on every call. The layout must keep the ids CardViewHolder
     * expects, or its lookups return null and bind fails.
     */
    @Override
    protected View createItemView(int position, @NonNull ViewGroup parent, boolean fromDropDown) {

        final int margin4 = BilletUtils.dpToPxInt(getContext(), 4);
        final int margin8 = BilletUtils.dpToPxInt(getContext(), 8);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout container = new LinearLayout(getContext());
        container.setId(containerId);
        container.setLayoutParams(params);
        container.setBackgroundResource(R.drawable.bg_spinner_dropdown1);
        if (fromDropDown) {
            container.setPadding(margin8, margin8, margin8, margin8);

        } else {
            // The closed view has no start padding and an end padding of five times margin4. If
            // dpToPxInt(4) returns 8, the end padding is 40px.
            container.setPadding(0, margin4, margin4 * 5, margin4);
        }

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Image
        LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(BilletUtils.dpToPxInt(getContext(), 48), BilletUtils.dpToPxInt(getContext(), 48));
        ImageViewAccent icon = new ImageViewAccent(getContext());
        icon.setLayoutParams(paramsIcon);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setId(imageId);
        container.addView(icon);

        // LinearLayout title subtitle
        LinearLayout.LayoutParams paramsPri = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsPri.setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));
        LinearLayout labelPri = new LinearLayout(getContext());
        labelPri.setId(textContainerId);
        labelPri.setLayoutParams(paramsPri);
        labelPri.setOrientation(LinearLayout.VERTICAL);
        container.addView(labelPri);

        // Title
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setLayoutParams(paramsTitle);
        tvTitle.setId(titleId);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setMaxLines(1);
        labelPri.addView(tvTitle);

        // Subtitle
        LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvSubTitle = new TextView(getContext());
        tvSubTitle.setLayoutParams(paramsSecond);
        tvSubTitle.setId(subtitleId);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only the subtitle is bold; its typeface is derived from its current one, so the font
        // family is kept.
        tvSubTitle.setTypeface(tvSubTitle.getTypeface(), Typeface.BOLD);
        tvSubTitle.setMaxLines(1);
        labelPri.addView(tvSubTitle);

        return container;
    }

    @Override
    protected CardViewHolder createViewHolder(View v, boolean fromDropDown) {
        return new CardViewHolder(v);
    }

    /**
     * Keeps the row and its three child views so that bind does not search the tree each time.
     */
    protected class CardViewHolder extends LabeledSpinner<NfcTag>.ItemHolder {

        final View itemView;
        final ImageViewAccent image;
        final TextView title;
        final TextView subtitle;

        /**
         * The constructor is private, but createViewHolder can still call it because both belong
         * to the same outer class.
         */
        private CardViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            this.image = itemView.findViewById(imageId);
            this.title = itemView.findViewById(titleId);
            this.subtitle = itemView.findViewById(subtitleId);
        }

        @Override
        protected void bind(@NonNull NfcTag item, int position, boolean fromDropDown) {

            // Every item gets the same icon; only the uid, the name and the colors vary.
            image.setImageResource(R.drawable.ic_card_saved);
            subtitle.setText(item.getUid());

            if (fromDropDown) {

                itemView.setBackgroundColor(dropDownColor);
                // Compares against the spinner's current selection, so the highlighted row follows
                // getSelectedItemPosition each time the dropdown binds.
                if (position == SpinnerCardDsk.this.spinner.getSelectedItemPosition()) {
                    title.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    title.setTextColor(normalTextColor);
                }

            } else {

                // The closed view always has a transparent background and normal text, so the
                // accent color appears only inside the dropdown.
                itemView.setBackgroundColor(Color.TRANSPARENT);
                title.setTextColor(normalTextColor);
            }

            title.setText(item.getName());
        }
    }
}
