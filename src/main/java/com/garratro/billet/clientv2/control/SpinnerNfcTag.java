/*
 * A labeled spinner over NfcTag items whose rows show a type icon, the tag name and, at the end,
 * the balance of the linked account. An optional snt_textSize attribute read in the constructor
 * sets a pixel size for both texts; otherwise they use 14sp. bind picks the icon through type
 * checks in a fixed order and looks up the account through AccountRepository by the tag's account
 * id. It also colours the selected drop-down row's name with the app accent colour. The ViewHolder
 * finds its three views by the fixed ids in accentId, labelId and secondaryId.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.storage.AccountRepository;

public class SpinnerNfcTag extends LabeledSpinner<NfcTag> {

	/**
	 * createItemView assigns these ids and ViewHolder looks them up. They must stay distinct
	 * within a row.
	 */
	private final int accentId = 2016,
			labelId = 7,
			secondaryId = 3;
	@Nullable
	private Integer textSizePx = null;

	public SpinnerNfcTag(Context context) {
		this(context, null);
	}

	public SpinnerNfcTag(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetTextI18n")
	public SpinnerNfcTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if(attrs != null) {
			readAttributes(attrs);
		}
	}

	private void readAttributes(@NonNull AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerNfcTag);
		if (a.hasValue(R.styleable.SpinnerNfcTag_snt_textSize)) {
			textSizePx = a.getDimensionPixelSize(R.styleable.SpinnerNfcTag_snt_textSize, 20);
		}
		a.recycle();
	}

	@Override
	protected View createItemView(int viewType, @NonNull ViewGroup parent, boolean dropDown) {
		int dp4 = BilletUtils.dpToPxInt(getContext(), 4);
		int dp8 = BilletUtils.dpToPxInt(getContext(), 8);

		LinearLayout l = new LinearLayout(getContext());
		l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (dropDown) {
			l.setPadding(dp8, dp8, dp8, dp8);
		} else {
			// The closed row has no start padding and five times the 4dp value at the end.
			l.setPadding(0, dp4, dp4 * 5, dp4);
		}
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setGravity(Gravity.CENTER_VERTICAL);

		// A square of six times the 4dp value, which is 24dp, centred vertically.
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dp4 * 6, dp4 * 6);
		viewParams.gravity = Gravity.CENTER_VERTICAL;

		ImageViewAccent accent = new ImageViewAccent(getContext());
		accent.setLayoutParams(viewParams);
		accent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		accent.setId(accentId);
		l.addView(accent);

		viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		viewParams.setMarginStart(BilletUtils.dpToPxInt(getContext(), 8));
		viewParams.gravity = Gravity.CENTER_VERTICAL;

		TextView nameView = new TextView(getContext());
		nameView.setLayoutParams(viewParams);
		nameView.setId(labelId);
		if(textSizePx  == null) {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else  {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
		nameView.setMaxLines(1);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		l.addView(nameView);

		// The balance takes the remaining width and aligns to the end, so it sits at the right
		// edge while the name wraps its content.
		viewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		viewParams.setMarginStart(BilletUtils.dpToPxInt(getContext(), 16));
		viewParams.weight = 1;
		viewParams.gravity = Gravity.CENTER_VERTICAL;

		TextViewAccent detailView = new TextViewAccent(getContext());
		detailView.setLayoutParams(viewParams);
		detailView.setGravity(Gravity.END);
		detailView.setId(secondaryId);
		if(textSizePx  == null) {
			detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else  {
			detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
		detailView.setTypeface(detailView.getTypeface(), Typeface.BOLD);
		detailView.setMaxLines(1);
		detailView.setEllipsize(TextUtils.TruncateAt.END);
		l.addView(detailView);

		return l;
	}

	@Override
	protected ViewHolder createViewHolder(View itemView, boolean dropDown) {
		return new ViewHolder(itemView);
	}

	@Override
	protected NfcTag getDesignItem() {
		NfcTag i = new NfcTag();
		i.setName("Some tag");
		// Sample tag linked to account id 0.
		i.setType("transport_card");
		i.setAccountId(0L);
		return i;
	}

	protected class ViewHolder extends ItemHolder {
		final View itemView;
		final ImageViewAccent iconView;
		final TextView labelView;
		final TextViewAccent valueView;

		private ViewHolder(View itemView) {
			this.itemView = itemView;
			iconView = itemView.findViewById(accentId);
			labelView = itemView.findViewById(labelId);
			valueView = itemView.findViewById(secondaryId);
		}

		@Override
		protected void bind(@NonNull NfcTag item, int position, boolean dropDown) {
			// The first matching check wins. For example, a tag that is both a token and a bank
			// card gets the token icon.
			if(item.isVirtualCard()) {
				iconView.setImageResource(2131755307);
			} else if(item.isToken() || item.isEWallet()) {
				iconView.setImageResource(R.drawable.ic_token);
			} else if(item.isBankCard()) {
				iconView.setImageResource(R.drawable.ic_bank_card);
			} else if(item.isTransportCard()) {
				iconView.setImageResource(2131755332);
			} else if (item.isQr()) {
				iconView.setImageResource(R.drawable.ic_qr_code);
			} else {
				// A tag of no known type shows no icon, but the fixed-size slot still keeps its
				// space.
				iconView.setImageDrawable(null);
			}
			// The lookup runs on every bind. A missing account, or any e-wallet tag, leaves the
			// balance empty.
			Account c = AccountRepository.findById(item.getAccountId());
			if(c == null || item.isEWallet()) {
				valueView.setText(null);
			} else {
				valueView.setText(c.getRoundedBalance());
			}
			// Both branches set the name colour, so a row bound earlier as selected does not keep
			// the accent colour. Drop-down rows use dropDownColor, while the closed row is
			// transparent.
			if(dropDown) {
				itemView.setBackgroundColor(SpinnerNfcTag.this.dropDownColor);
				if(position == spinner.getSelectedItemPosition()) {
					labelView.setTextColor(AppSettings.getInstance().getAccentColor());
				} else {
					labelView.setTextColor(SpinnerNfcTag.this.normalTextColor);
				}
			} else {
				itemView.setBackgroundColor(Color.TRANSPARENT);
				labelView.setTextColor(SpinnerNfcTag.this.normalTextColor);
			}
			// The name is set last, after its colour has been chosen.
			labelView.setText(item.getName());
		}
	}
}
