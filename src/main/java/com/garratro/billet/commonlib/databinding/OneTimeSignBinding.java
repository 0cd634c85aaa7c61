/*
 * Binds the one_time_sign layout, a LinearLayout holding three shadowed icon buttons, an image and
 * a logo image, through plain view binding. bind resolves each child by id in a fixed order, then
 * either builds the binding or throws with the missing id. The inflate overloads inflate detached,
 * add the view to the parent if asked, then delegate to bind. getRoot returns the same root that
 * bind received.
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
import com.garratro.billet.commonlib.R;

public final class OneTimeSignBinding implements ViewBinding {
	@NonNull
	public final CommonButtonIconShadow btnOneTime;

	@NonNull
	public final CommonButtonIconShadow btnSignIn;

	@NonNull
	public final CommonButtonIconShadow btnSignUp;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView imageLogo;
	@NonNull
	private final LinearLayout rootView;

	private OneTimeSignBinding(
			@NonNull LinearLayout rootView,
			@NonNull CommonButtonIconShadow btnOneTime,
			@NonNull CommonButtonIconShadow btnSignIn,
			@NonNull CommonButtonIconShadow btnSignUp,
			@NonNull ImageView image,
			@NonNull ImageView imageLogo) {
		this.rootView = rootView;
		this.btnOneTime = btnOneTime;
		this.btnSignIn = btnSignIn;
		this.btnSignUp = btnSignUp;
		this.image = image;
		this.imageLogo = imageLogo;
	}

	@NonNull
	public static OneTimeSignBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in constructor order: btn_one_time, btn_sign_in, btn_sign_up, image,
		// image_logo. If, say, btn_sign_up is absent, id still equals R.id.btn_sign_up when the
		// block breaks, so the message names that view even if later ones are missing too.
		missingId: {
			id = R.id.btn_one_time;
			CommonButtonIconShadow btnOneTime = ViewBindings.findChildViewById(rootView, id);
			if (btnOneTime == null) {
				break missingId;
			}

			id = R.id.btn_sign_in;
			CommonButtonIconShadow btnSignIn = ViewBindings.findChildViewById(rootView, id);
			if (btnSignIn == null) {
				break missingId;
			}

			id = R.id.btn_sign_up;
			CommonButtonIconShadow btnSignUp = ViewBindings.findChildViewById(rootView, id);
			if (btnSignUp == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.image_logo;
			ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
			if (imageLogo == null) {
				break missingId;
			}

			return new OneTimeSignBinding((LinearLayout) rootView, btnOneTime, btnSignIn, btnSignUp, image,
					imageLogo);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static OneTimeSignBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root's XML layout params are not resolved.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OneTimeSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																					 boolean attachToParent) {
		View root = inflater.inflate(R.layout.one_time_sign, parent, false);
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
