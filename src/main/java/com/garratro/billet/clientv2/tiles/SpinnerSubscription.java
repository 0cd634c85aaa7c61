/*
 * Renders SubscriptionStub items in a labeled spinner, building each row in code. createItemView
 * assembles a vertical layout holding a name, the dates, and a horizontal row with an icon and a
 * tag label, and gives each child a fixed view id. SubscriptionViewHolder finds those children by
 * the same ids, and bind fills them. The closed spinner shows only the name on a transparent
 * background. Drop-down rows add the dates, tag icon and label, and highlight the selected
 * position in the accent color.
 */
package com.garratro.billet.clientv2.tiles;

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

import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.SubscriptionStub;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerSubscription extends LabeledSpinner<SubscriptionStub> {

    /**
     * These ids are set in createItemView and looked up in SubscriptionViewHolder. They must stay
     * distinct so findViewById returns the right child within a row.
     */
    private final int nameViewId = 2016;
    private final int datesViewId = 7;
    private final int tagRowId = 3;
    private final int iconViewId = 17;
    private final int tagViewId = 30;

    public SpinnerSubscription(Context context) {
        this(context, null);
    }

    public SpinnerSubscription(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerSubscription(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(int position, @NonNull ViewGroup parent, boolean isDropDown) {
        ViewGroup.LayoutParams params;
        int p = BilletUtils.dpToPxInt(getContext(), 4);
        int p2 = BilletUtils.dpToPxInt(getContext(), 8);

        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Drop-down rows get p2 padding on every side. The closed view gets no start padding, p
        // above and below, and five p units at the end.
        if (isDropDown) {
            rootView.setPadding(p2, p2, p2, p2);
        } else {
            rootView.setPadding(0, p, p * 5, p);
        }
        rootView.setOrientation(LinearLayout.VERTICAL);

        // Every text child and the tag row get the same 8-unit start margin, so they line up in
        // one column.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));

        TextView nameView = new TextView(getContext());
        nameView.setLayoutParams(params);
        nameView.setId(nameViewId);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setMaxLines(1);
        rootView.addView(nameView);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));

        TextView datesView = new TextView(getContext());
        datesView.setLayoutParams(params);
        datesView.setId(datesViewId);
        datesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Dates are bold and smaller (12 sp) than the name and tag (14 sp). With maxLines 1, each
        // text stays on a single line.
        datesView.setTypeface(datesView.getTypeface(), Typeface.BOLD);
        datesView.setMaxLines(1);
        rootView.addView(datesView);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));

        // The tag row holds the icon and the tag label side by side, centered vertically. bind
        // hides the whole row in the closed spinner.
        LinearLayout tagRowView = new LinearLayout(getContext());
        tagRowView.setLayoutParams(params);
        tagRowView.setOrientation(LinearLayout.HORIZONTAL);
        tagRowView.setId(tagRowId);
        tagRowView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.addView(tagRowView);

        // The icon is a square six p units wide, so it scales with the same helper as the padding.
        params = new LinearLayout.LayoutParams(p * 6, p * 6);

        ImageViewAccent iconView = new ImageViewAccent(getContext());
        iconView.setLayoutParams(params);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setId(iconViewId);
        tagRowView.addView(iconView);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));

        TextView tagView = new TextView(getContext());
        tagView.setLayoutParams(params);
        tagView.setId(tagViewId);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setMaxLines(1);
        tagRowView.addView(tagView);

        return rootView;
    }

    /**
     * isDropDown is ignored because both row kinds use the same holder, and bind decides what each
     * one shows.
     */
    @Override
    protected SubscriptionViewHolder createViewHolder(View itemView, boolean isDropDown) {
        return new SubscriptionViewHolder(itemView);
    }

    @Override
    protected SubscriptionStub getDesignItem() {
        return new SubscriptionStub();
    }

    /**
     * Caches the children of one row built by createItemView. The lookups depend on the ids set
     * there.
     */
    protected class SubscriptionViewHolder extends ItemHolder {

        final View itemView;
        final View tagRow;
        final TextView nameView;
        final TextView datesView;
        final ImageViewAccent iconView;
        final TextView tagView;

        private SubscriptionViewHolder(View itemView) {
            super();
            this.itemView = itemView;
            tagRow = itemView.findViewById(tagRowId);
            nameView = itemView.findViewById(nameViewId);
            datesView = itemView.findViewById(datesViewId);
            iconView = itemView.findViewById(iconViewId);
            tagView = itemView.findViewById(tagViewId);
        }

        // Drop-down rows also show the dates and the tag; the closed spinner shows only the name.
        @Override
        protected void bind(@NonNull SubscriptionStub value, int position, boolean isDropDown) {
            if (isDropDown) {
                datesView.setVisibility(View.VISIBLE);
                // Dates are joined as start, then " - ", then expiry. A null field prints as the
                // text null because of string concatenation.
                datesView.setText(value.startDate + " - " + value.expiryDate);
                tagRow.setVisibility(View.VISIBLE);
                tagView.setText(value.tagName);
                // The constant is on the left, so a null tagType falls through to the last branch
                // and clears the icon instead of throwing.
                if ("virtual_card".equals(value.tagType)) {
                    iconView.setImageResource(2131755307);
                } else if ("bank_card".equals(value.tagType)) {
                    iconView.setImageResource(2131231029);
                } else if ("transport_card".equals(value.tagType)) {
                    iconView.setImageResource(2131755332);
                } else if ("qr".equals(value.tagType)) {
                    iconView.setImageResource(2131231100);
                } else {
                    iconView.setImageDrawable(null);
                }
                itemView.setBackgroundColor(dropDownColor);

                // Only the row at the spinner's selected position uses the accent color from
                // AppSettings. For example, with item 2 selected, only row 2 is highlighted.
                if (position == spinner.getSelectedItemPosition()) {
                    nameView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    nameView.setTextColor(normalTextColor);
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden parts take no space. The name color is
                // set on both branches, so neither depends on an earlier bind.
                datesView.setVisibility(View.GONE);
                tagRow.setVisibility(View.GONE);
                itemView.setBackgroundColor(Color.TRANSPARENT);
                nameView.setTextColor(normalTextColor);
            }
            nameView.setText(value.name);
        }

    }
}
