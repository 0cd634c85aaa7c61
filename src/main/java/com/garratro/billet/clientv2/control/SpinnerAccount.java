/*
 * A labeled spinner over Account items whose rows are built in code: the account name, a 24dp
 * marker icon and the formatted balance, in that order. createItemView builds rows for both the
 * closed spinner and the drop-down. The ViewHolder looks up the three children by the fixed ids in
 * accentViewId, primaryTextId and secondaryTextId, then fills them in bind. The marker shows only
 * when the account reports isCurrent. getDesignItem supplies a sample account with a balance,
 * currency and id.
 */
package com.garratro.billet.clientv2.control;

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
import androidx.core.content.ContextCompat;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerAccount extends LabeledSpinner<Account> {

	/**
	 * createItemView assigns these ids and ViewHolder looks them up. They must differ from one
	 * another within a row, or findViewById would return the wrong child.
	 */
	private final int accentViewId = 2016,
			primaryTextId = 6,
			secondaryTextId = 3;

	public SpinnerAccount(Context context) {
		this(context, null);
	}

	public SpinnerAccount(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetTextI18n")
	public SpinnerAccount(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean dropDown) {
		int dp4 = BilletUtils.dpToPxInt(getContext(), 4);
		int dp8 = BilletUtils.dpToPxInt(getContext(), 8);
		int dp24 = BilletUtils.dpToPxInt(getContext(), 24);

		LinearLayout l = new LinearLayout(getContext());
		// Drop-down rows fill the list width, while the closed spinner row wraps its content.
		l.setLayoutParams(new ViewGroup.LayoutParams(dropDown ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (dropDown) {
			l.setPadding(dp8, dp8, dp8, dp8);
		} else {
			// The closed row has no start padding, the 4dp value at top and bottom, and five times
			// that value at the end.
			l.setPadding(0, dp4, dp4 * 5, dp4);
		}
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView nameView = new TextView(getContext());
		nameView.setLayoutParams(labelParams);
		nameView.setId(primaryTextId);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setMaxLines(1);
		nameView.setTextColor(normalTextColor);
		l.addView(nameView);

		// The marker is a 24dp square set 8dp after the name.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(dp24, dp24);
		itemParams.setMargins(dp8, 0, 0, 0);

		ImageViewAccent accent = new ImageViewAccent(getContext());
		accent.setLayoutParams(itemParams);
		accent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		accent.setId(accentViewId);
		accent.setImageResource(R.drawable.current_account);
		l.addView(accent);

		labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(dp8, 0, 0, 0);

		TextView detailView = new TextView(getContext());
		detailView.setLayoutParams(labelParams);
		detailView.setId(secondaryTextId);
		detailView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextDark));
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		detailView.setMaxLines(1);
		// This call runs after the colorTextDark one, so the balance is drawn in normalTextColor.
		detailView.setTextColor(normalTextColor);
		l.addView(detailView);

		return l;
	}

	@Override
	protected ViewHolder createViewHolder(View itemView, boolean dropDown) {
		return new ViewHolder(itemView);
	}

	@Override
	protected Account getDesignItem() {
		// Sample values only, with no name set.
		Account a = new Account();
		a.setBalance(483.31);
		a.setCurrency("USD");
		a.setId(123l);
		return a;
	}

	protected class ViewHolder extends ItemHolder {
		final ImageViewAccent accentView;
		final TextView nameView;
		final TextView detailView;
		final View itemView;

		private ViewHolder(View itemView) {
			this.itemView = itemView;
			accentView = itemView.findViewById(accentViewId);
			nameView = itemView.findViewById(primaryTextId);
			detailView = itemView.findViewById(secondaryTextId);
		}

		@Override
		protected void bind(Account item, int position, boolean dropDown) {
			// GONE lets the balance shift next to the name when the marker is hidden.
			if (item.isCurrent()) {
				accentView.setVisibility(View.VISIBLE);
			} else {
				accentView.setVisibility(View.GONE);
			}
			// Drop-down rows get dropDownColor. The closed row is transparent, so the spinner's
			// own background shows through.
			if (dropDown) {
				itemView.setBackgroundColor(dropDownColor);
			} else {
				itemView.setBackgroundColor(Color.TRANSPARENT);
			}
			nameView.setText(item.getName());
			detailView.setText(item.getFormattedBalance());
		}
	}
}
