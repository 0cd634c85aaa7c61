package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garratro.billet.commonlib.R;

/**
 * Binds scroll_form, whose root view is itself the containerScroll ScrollView.
 */
public final class ScrollFormBinding implements ViewBinding {
	@NonNull
	public final ScrollView containerScroll;

	@NonNull
	public final LinearLayout formContent;
	@NonNull
	private final ScrollView rootView;

	private ScrollFormBinding(
			@NonNull ScrollView rootView,
			@NonNull ScrollView containerScroll,
			@NonNull LinearLayout formContent) {
		this.rootView = rootView;
		this.containerScroll = containerScroll;
		this.formContent = formContent;
	}

	@NonNull
	public static ScrollFormBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The root serves as both rootView and containerScroll. The cast throws
			// ClassCastException if the root is not a ScrollView.
			ScrollView containerScroll = (ScrollView) rootView;

			// form_content is the only lookup, so it is the only view that can be reported
			// missing.
			id = R.id.form_content;
			LinearLayout formContent = ViewBindings.findChildViewById(rootView, id);
			if (formContent == null) {
				break missingId;
			}

			return new ScrollFormBinding((ScrollView) rootView, containerScroll, formContent);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																					boolean attachToParent) {
		// Inflated detached. parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.scroll_form, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}
}
