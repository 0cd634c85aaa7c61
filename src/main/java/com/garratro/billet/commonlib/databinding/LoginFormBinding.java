/*
 * Declares the typed view set of the account form layout fragment_create_account_masaar: login and
 * register buttons, email, password and phone inputs, a nested header binding, two header texts
 * and a segmented login-type switch. Callers get an instance through the static bind or inflate
 * factories, each of which reaches the data-binding base class with that layout id. When no
 * component is passed, DataBindingUtil's default component is used. The bound AuthViewModel lives
 * in a protected field that getViewModel reads and that a concrete subclass writes through
 * setViewModel.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.R;

public abstract class LoginFormBinding extends ViewDataBinding {
	@NonNull
	public final ButtonLargeMasaarLight btnLogin;

	@NonNull
	public final ButtonLargeMasaar btnRegister;

	@NonNull
	public final EditTextMasaar editEmail;

	@NonNull
	public final EditTextMasaar editPassword;

	@NonNull
	public final InputPhoneDividedMasaar editPhone;

	/**
	 * The header is exposed as its own binding object rather than a view, so its child views are
	 * reached through it.
	 */
	@NonNull
	public final HeaderBackBinding2 fragmentHeader;

	@NonNull
	public final TextView headerSmall;

	@NonNull
	public final SegmentedButton switchLoginType;

	@NonNull
	public final TextView textHeaderLarge;

	@Bindable
	protected AuthViewModel viewModel;

	protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
														 ButtonLargeMasaarLight btnLogin, ButtonLargeMasaar btnRegister, EditTextMasaar editEmail,
														 EditTextMasaar editPassword, InputPhoneDividedMasaar editPhone,
														 HeaderBackBinding2 fragmentHeader, TextView headerSmall,
														 SegmentedButton switchLoginType, TextView textHeaderLarge) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnLogin = btnLogin;
		this.btnRegister = btnRegister;
		this.editEmail = editEmail;
		this.editPassword = editPassword;
		this.editPhone = editPhone;
		this.fragmentHeader = fragmentHeader;
		this.headerSmall = headerSmall;
		this.switchLoginType = switchLoginType;
		this.textHeaderLarge = textHeaderLarge;
	}

	public static LoginFormBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static LoginFormBinding bind(@NonNull View view, @Nullable Object component) {
		// Casts the base result to this type; the layout id tells the base class which binding the
		// view must match.
		return (LoginFormBinding)bind(component, view, R.layout.fragment_create_account_masaar);
	}

	@NonNull
	public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
																				 boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
																				 boolean attachToRoot, @Nullable Object component) {
		return (LoginFormBinding)inflateInternal(inflater, R.layout.fragment_create_account_masaar, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (LoginFormBinding)inflateInternal(inflater, R.layout.fragment_create_account_masaar, null, false, component);
	}

	@Nullable
	public AuthViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Left abstract so the concrete binding decides how a new view model is stored and whether it
	 * schedules a rebind; the annotation allows null.
	 */
	public abstract void setViewModel(@Nullable AuthViewModel viewModel);
}
