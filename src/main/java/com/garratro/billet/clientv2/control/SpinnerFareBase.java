/*
 * A labeled spinner over Fare items whose rows show the fare name, stretched over the free width,
 * and a bold price at the end. An optional sfb_textSize attribute is read once in the constructor.
 * createItemView then applies it as a pixel size to both texts, or uses 14sp when it is absent.
 * The ViewHolder finds both texts by the fixed ids labelId and accentId. bind leaves the price
 * empty for DummyFare items and, in the drop-down, colours the selected row's name with the app
 * accent colour.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.dd.domain.fares.DummyFare;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SpinnerFareBase extends LabeledSpinner<Fare> {

	/**
	 * These initialisers run after the super constructor returns, so getContext() already has a
	 * value here.
	 */
	private final int verticalPadding = BilletUtils.dpToPxInt(getContext(), 4);
	private final int innerPadding = BilletUtils.dpToPxInt(getContext(), 8);
	private final int accentMarginStart = BilletUtils.dpToPxInt(getContext(), 16);
	private final int horizontalPadding = BilletUtils.dpToPxInt(getContext(), 20);

	private final int labelId = 2131363742,
	accentId = 2131363743;
	@Nullable
	private Integer textSizePx = null;

	public SpinnerFareBase(Context context) {
		this(context, null);
	}

	public SpinnerFareBase(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetTextI18n")
	public SpinnerFareBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			readAttributes(attrs);
		}
	}

	private void readAttributes(@NonNull AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerFareBase);
		if (a.hasValue(R.styleable.SpinnerFareBase_sfb_textSize)) {
			textSizePx = a.getDimensionPixelSize(R.styleable.SpinnerFareBase_sfb_textSize, 20);
		}
		a.recycle();
	}

	@Override
	protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean dropDown) {
		LinearLayout l = new LinearLayout(getContext());
		l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (dropDown) {
			l.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
		} else {
			// The closed row has no start padding and 20dp at the end.
			l.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
		}
		l.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom gravity lines up both texts on their lower edge when their heights differ.
		l.setGravity(Gravity.START | Gravity.BOTTOM);

		// Zero width with weight 1 makes the name take the remaining space and ellipsize, so the
		// price keeps its full width.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.weight = 1;

		TextView labelView = new TextView(getContext());
		labelView.setLayoutParams(labelParams);
		labelView.setId(labelId);
		if (textSizePx == null) {
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else {
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
		labelView.setMaxLines(1);
		labelView.setEllipsize(TextUtils.TruncateAt.END);

		l.addView(labelView);

		labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This leaves a 16dp gap between the name and the price.
		labelParams.setMarginStart(accentMarginStart);

		TextViewAccent detailView = new TextViewAccent(getContext());
		detailView.setGravity(Gravity.END);
		detailView.setLayoutParams(labelParams);
		if (textSizePx == null) {
			detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else {
			detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
		detailView.setId(accentId);
		detailView.setMaxLines(1);
		// Bold is applied on top of the current typeface, so its family is kept.
		detailView.setTypeface(detailView.getTypeface(), Typeface.BOLD);
		detailView.setEllipsize(TextUtils.TruncateAt.END);

		l.addView(detailView);

		return l;
	}

	@Override
	protected ViewHolder createViewHolder(View itemView, boolean dropDown) {
		return new ViewHolder(itemView);
	}

	@Override
	protected Fare getDesignItem() {
		return new DummyFare("Fare spinner");
	}

	protected class ViewHolder extends ItemHolder {
		final TextView labelView;
		final TextViewAccent accentView;
		final View itemView;

		private ViewHolder(@NonNull View itemView) {
			labelView = itemView.findViewById(labelId);
			accentView = itemView.findViewById(accentId);
			this.itemView = itemView;
		}

		@Override
		protected void bind(@NonNull Fare item, int position, boolean dropDown) {
			// A DummyFare shows no price, which is also the case for the fare from getDesignItem.
			if(item instanceof DummyFare) {
				accentView.setText(null);
			} else {
				accentView.setText(item.formatPrice());
			}
			labelView.setText(item.getName());
			if(dropDown) {
				// A null dropDownColor falls back to white.
				itemView.setBackgroundColor(SpinnerFareBase.this.dropDownColor == null ? Color.WHITE : dropDownColor);
				// Both branches set a colour, so the name colour never depends on what the view
				// showed before. Only the row at the spinner's selected position gets the accent
				// colour.
				if(position == spinner.getSelectedItemPosition()) {
					labelView.setTextColor(AppSettings.getInstance().getAccentColor());
				} else {
					labelView.setTextColor(SpinnerFareBase.this.normalTextColor);
				}
			} else {
				// The closed row is transparent and always uses the normal text colour, even for
				// the selected fare.
				itemView.setBackgroundColor(Color.TRANSPARENT);
				labelView.setTextColor(SpinnerFareBase.this.normalTextColor);
			}
		}
	}
}
