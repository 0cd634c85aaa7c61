/*
 * An autocomplete field for choosing TStation items, whose drop-down rows are built in code as a
 * horizontal row holding a fixed icon and a text label. A ViewHolder finds that label by a shared
 * id and fills it with the station name. Filtering accepts every item for an empty filter and
 * otherwise asks the station to match the lower-cased filter. The label gravity is read each time
 * a row is built, so setLabelGravity affects only rows created after the call.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.text.TextUtils;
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

public class ActvStation extends LabeledAutoCompleteView<TStation> {

	/**
	 * Only a value exactly equal to Gravity.START puts the icon first. Any other value, including
	 * START combined with other flags, puts the label first.
	 */
	private int labelGravity = Gravity.START;

	public ActvStation(Context c) {
		this(c, null);
	}

	public ActvStation(Context c, @Nullable AttributeSet attrs) {
		this(c, attrs, 0);
	}

	public ActvStation(Context c, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(c, attrs, defStyleAttr);
	}

	@Override
	protected View createDropDownView(int viewType, @NonNull @NotNull ViewGroup parent) {
		// Sizes are converted from dp to pixels on every call: 4dp horizontal margins, 8dp
		// vertical margins and a 24dp square icon.
		int dp4 = BilletUtils.dpToPxInt(getContext(), 4);
		int dp8 = BilletUtils.dpToPxInt(getContext(), 8);
		int dp24 = BilletUtils.dpToPxInt(getContext(), 24);

		LinearLayout l = new LinearLayout(getContext());
		l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setGravity(labelGravity | Gravity.CENTER_VERTICAL);

		ImageView iv = new ImageView(getContext());
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp24, dp24);
		iconParams.setMargins(dp4, dp8, dp4, dp8);
		iv.setLayoutParams(iconParams);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		iv.setImageResource(R.drawable.ic_plane_departure);

		TextView tv = new TextView(getContext());
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(dp4, dp8, dp4, dp8);
		tv.setLayoutParams(textParams);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_dropdown_item));
		// This id must match ViewHolder.labelId, because the holder finds the label only through
		// findViewById with that id.
		tv.setId(ViewHolder.labelId);
		// icon goes before the label only for start gravity
		if (labelGravity == Gravity.START) {
			l.addView(iv);
			l.addView(tv);
		} else {
			l.addView(tv);
			l.addView(iv);
		}

		return l;
	}

	@Override
	protected ItemViewHolder createItemViewHolder(@NonNull View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	protected boolean matchesText(@Nullable TStation item, @Nullable String filter) {
		// A null or empty filter shows every item, including null ones.
		if (TextUtils.isEmpty(filter)) {
			return true;
		}
		if(item == null){
			return false;
		}
		// The filter is lower-cased before it is passed to matchesText.
		return item.matchesText(filter.toLowerCase());
	}

	@NonNull
	@Override
	protected String itemToString(@Nullable TStation item) {
		// The same text fills the row label through ViewHolder.bind. A null item gives an empty
		// string, never null.
		return item == null ? "" : item.getName();
	}

	public void setLabelGravity(int gravity) {
		this.labelGravity = gravity;
	}

	protected class ViewHolder extends ItemViewHolder {

		private static final int labelId = 2;

		private final TextView labelView;

		protected ViewHolder(@NonNull View itemView) {
			super(itemView);
			// The lookup is done once here, and each bind reuses the found view.
			labelView = itemView.findViewById(labelId);
		}

		@Override
		protected void bind(TStation item) {
			labelView.setText(itemToString(item));
		}
	}

	/**
	 * Empties the field: no station chosen and none to choose from (setItems also clears the text and
	 * the selection).
	 */
	public void clear() {
		setItems(new java.util.ArrayList<TStation>());
	}
}
