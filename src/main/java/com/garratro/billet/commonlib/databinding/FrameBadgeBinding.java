/*
 * Gives typed access to a four-view badge layout inflated from R.layout.meow_navigation_cell: a
 * frame container, an icon image, a count text and a circle view. Every bind and inflate factory
 * reaches the data-binding base class with that layout id. The overloads without a component
 * argument fill in DataBindingUtil's default component. The view fields are assigned once in the
 * constructor, so a subclass must supply each view when it calls super.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garratro.billet.commonlib.R;

public abstract class FrameBadgeBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout frameContainer;

	@NonNull
	public final ImageView imageIcon;

	@NonNull
	public final TextView textCount;

	@NonNull
	public final View circleView;

	protected FrameBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
															FrameLayout frameContainer, ImageView imageIcon, TextView textCount, View circleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frameContainer = frameContainer;
		this.imageIcon = imageIcon;
		this.textCount = textCount;
		this.circleView = circleView;
	}

	/**
	 * Binds a view already inflated from meow_navigation_cell, using the default component.
	 */
	public static FrameBadgeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FrameBadgeBinding bind(@NonNull View view, @Nullable Object component) {
		return (FrameBadgeBinding)bind(component, view, R.layout.meow_navigation_cell);
	}

	@NonNull
	public static FrameBadgeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates meow_navigation_cell with the default component, optionally adding it to root when
	 * attachToRoot is true.
	 */
	@NonNull
	public static FrameBadgeBinding inflate(@NonNull LayoutInflater inflater,
																					@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FrameBadgeBinding inflate(@NonNull LayoutInflater inflater,
																					@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (FrameBadgeBinding)inflateInternal(inflater, R.layout.meow_navigation_cell, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static FrameBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and no attachment, so the root's XML layout params are not
		// resolved against any parent.
		return (FrameBadgeBinding)inflateInternal(inflater, R.layout.meow_navigation_cell, null, false, component);
	}
}
