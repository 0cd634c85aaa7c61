/*
 * Binds the next_skip layout without data binding: bind looks up a next button, an image and a
 * skip text under a LinearLayout root and fails fast if any is absent. The inflate overloads
 * always create the view first and then call bind, so both paths share the same lookup and error.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class NextSkipBinding implements ViewBinding {
	@NonNull
	public final CommonButtonIconShadow btnNext;

	@NonNull
	public final ImageView image;
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextViewPrimaryDark textSkip;

	private NextSkipBinding(
			@NonNull LinearLayout rootView,
			@NonNull CommonButtonIconShadow btnNext,
			@NonNull ImageView image,
			@NonNull TextViewPrimaryDark texkSkip) {
		this.rootView = rootView;
		this.btnNext = btnNext;
		this.image = image;
		this.textSkip = texkSkip;
	}

	@NonNull
	public static NextSkipBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets each failed lookup break out with id still holding the id last
		// tried, so the exception names the first missing view.
		missingId: {
			id = R.id.btn_next;
			CommonButtonIconShadow btnNext = ViewBindings.findChildViewById(rootView, id);
			if (btnNext == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.texk_skip;
			TextViewPrimaryDark textSkip = ViewBindings.findChildViewById(rootView, id);
			if (textSkip == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a LinearLayout.
			return new NextSkipBinding((LinearLayout) rootView, btnNext, image, textSkip);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static NextSkipBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NextSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																				boolean attachToParent) {
		// Inflating with attachToRoot false returns the new view rather than the parent, which
		// bind needs; the parent is still used to build layout params. If attachToParent is true,
		// parent must be non-null or addView throws.
		View root = inflater.inflate(R.layout.next_skip, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
}
