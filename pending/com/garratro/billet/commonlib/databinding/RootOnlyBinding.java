package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garratro.billet.commonlib.R;

/**
 * View binding for a layout whose only bound view is its root LinearLayout.
 */
public final class RootOnlyBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootLayout;

	private RootOnlyBinding(@NonNull LinearLayout rootView) {
		this.rootLayout = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RootOnlyBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The view is inflated unattached, and attaching is done by hand. A null parent with
		// attachToParent true throws at addView.
		View view = inflater.inflate(R.layout.root_only_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static RootOnlyBinding bind(@NonNull View rootView) {
		// @NonNull is not enforced at run time, so a null root is rejected here with the message
		// "rootView".
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root that is not a LinearLayout throws ClassCastException.
		return new RootOnlyBinding((LinearLayout) rootView);
	}
}
