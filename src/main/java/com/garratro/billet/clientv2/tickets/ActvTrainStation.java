/*
 * Auto-complete field for train stations, built on LabeledAutoCompleteView. Each drop-down row is
 * built in code as a horizontal box holding a train icon and a text label. StationViewHolder finds
 * that label by a fixed id and writes the station name into it. Filtering matches the lower-cased
 * filter as a substring of the lower-cased station name. setLabelGravity sets the row's gravity
 * and decides whether the icon comes before or after the label.
 */
package com.garratro.billet.clientv2.tickets;

import android.content.Context;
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
import com.garratro.billet.commonlib.control.LabeledAutoCompleteView;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.utils.BilletUtils;

import org.jetbrains.annotations.NotNull;

public class ActvTrainStation extends LabeledAutoCompleteView<TStation> {

    public ActvTrainStation(Context context) {
        this(context, null);
    }

    public ActvTrainStation(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActvTrainStation(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createDropDownView(int position, @NonNull @NotNull ViewGroup parent) {
        int padding = BilletUtils.dpToPxInt(getContext(), 4);
        int paddingVer = BilletUtils.dpToPxInt(getContext(), 8);
        int size24 = BilletUtils.dpToPxInt(getContext(), 24);

        LinearLayout box = new LinearLayout(getContext());
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setOrientation(LinearLayout.HORIZONTAL);
        // The label gravity decides horizontal placement; CENTER_VERTICAL is always added so the
        // icon and text line up vertically.
        box.setGravity(labelGravity | Gravity.CENTER_VERTICAL);

        ImageView ivIconLeft = new ImageView(getContext());
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(size24, size24);
        ivParams.setMargins(padding, paddingVer, padding, paddingVer);
        ivIconLeft.setLayoutParams(ivParams);
        ivIconLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivIconLeft.setImageResource(R.drawable.ic_train_16_dp);

        TextView label = new TextView(getContext());
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(padding, paddingVer, padding, paddingVer);
        label.setLayoutParams(tvParams);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.fieldNormalTextSize));
        // Must equal StationViewHolder.labelId, because the holder finds this TextView by that id.
        label.setId(StationViewHolder.labelId);

        // The icon goes before the label for start gravity and after it otherwise.
        if (labelGravity == Gravity.START) {
            // Only an exact Gravity.START takes this branch. Gravity.LEFT, END, or START combined
            // with other flags all put the icon after the label.
            box.addView(ivIconLeft);
            box.addView(label);
        } else {
            box.addView(label);
            box.addView(ivIconLeft);
        }

        return box;
    }

    @Override
    protected LabeledAutoCompleteView<TStation>.ItemViewHolder createItemViewHolder(@NonNull View rootView) {
        // Expects a root built by createDropDownView, since the holder looks up its label by
        // labelId.
        return new StationViewHolder(rootView);
    }

    @Override
    protected boolean matchesText(@Nullable TStation item, @Nullable String filter) {
        // A null filter matches every item, and a null item never matches a non-null filter.
        if (filter == null) return true;
        if (item == null) return false;
        String t = filter.toLowerCase();
        // For a non-null item, itemToString returns getName(), so both tests compare against the
        // name. For example, the filter "CEN" becomes "cen" and matches "Central Station".
        return itemToString(item).toLowerCase().contains(t) || item.getName().toLowerCase().contains(t);
    }

    @NonNull
    @Override
    protected String itemToString(@Nullable TStation item) {
        // A null item is shown as an empty string rather than "null".
        return item == null ? "" : item.getName();
    }

    protected class StationViewHolder extends LabeledAutoCompleteView<TStation>.ItemViewHolder {
        /**
         * The icon in the row has no id, so this value only has to identify the label inside that
         * row.
         */
        private static final int labelId = 2;
        private final TextView labelView;

        protected StationViewHolder(@NonNull View rootView) {
            super(rootView);
            labelView = (TextView) rootView.findViewById(labelId);
        }

        @Override
        protected void bind(TStation item) {
            // Goes through the outer itemToString, so a null item shows as empty text.
            labelView.setText(ActvTrainStation.this.itemToString(item));
        }
    }

    /**
     * The default START puts the icon first.
     */
    private int labelGravity = Gravity.START;

    public void setLabelGravity(int gravity) {
        // Read only in createDropDownView, so it affects only rows built after this call.
        labelGravity = gravity;
    }
}
