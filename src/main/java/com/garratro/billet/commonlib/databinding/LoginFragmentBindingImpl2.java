/*
 * Implements LoginBinding2 for the fragment_authorize layout and keeps the login button's
 * read-only state in step with the view model. The constructor maps the views into a seven-slot
 * array and marks everything dirty. setViewModel and changes to the observed LiveData each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then reads getLoginButtonEnabled and
 * makes the button read-only unless its value is true.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.R;

public class LoginFragmentBindingImpl2 extends LoginBinding2  {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Ids listed here land at the given slot of the bindings array; slots 0 and 1, the root
		// and the login button, are not listed, and the constructor clears their tags after
		// mapping.
		sViewsWithIds.put(R.id.header_entrance, 2);
		sViewsWithIds.put(R.id.edit_login, 3);
		sViewsWithIds.put(R.id.edit_password, 4);
		sViewsWithIds.put(R.id.container_contact, 5);
		sViewsWithIds.put(R.id.contact_email, 6);
	}
	// views
	@NonNull
	private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative mboundView0;
	// dirty flags
	private long mDirtyFlags = -1L;

	public LoginFragmentBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	/**
	 * bindings[2] is the included header's root; when present it is wrapped with
	 * HeaderEntranceBinding.bind, which throws if any header child is missing.
	 */
	private LoginFragmentBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (com.garratro.billet.commonlib.control.CommonButtonIconShadow) bindings[1]
			, (com.garratro.billet.commonlib.control.TextViewAccent) bindings[6]
			, (android.widget.LinearLayout) bindings[5]
			, (com.garratro.billet.commonlib.control.CommonText) bindings[3]
			, (com.garratro.billet.commonlib.control.CommonPassword) bindings[4]
			, (bindings[2] != null) ? com.garratro.billet.commonlib.databinding.HeaderEntranceBinding.bind((android.view.View) bindings[2]) : null
			);
		this.loginButton.setTag(null);
		this.mboundView0 = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root); // register this binding on the root view
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x4 means a full invalidation, 0x2 a new view model and 0x1 a LiveData change;
			// any of them satisfies the 0x7 mask in executeBindings.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((com.garratro.billet.commonlib.authorize.LoginViewModel) variable);
		}
		else {
			// Returns false for any id other than BR.viewModel.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.garratro.billet.commonlib.authorize.LoginViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Local field 0 is the LiveData registered in executeBindings; only a BR._all
			// notification sets bit 0x1, and returning true makes the base class schedule a
			// rebind.
			case 0 :
				return onChangeViewModelUiEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelUiEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUiEnabled, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Snapshot and clear the flags under the lock, so bits set while this pass runs are
			// kept for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// !viewModel.uiEnabled.getValue()
		boolean viewModelBooleanViewReadonlyViewModelUiEnabled = false;
		// viewModel
		com.garratro.billet.commonlib.authorize.LoginViewModel viewModel = this.viewModel;
		// viewModel.uiEnabled
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUiEnabled = null;
		// viewModel.uiEnabled.getValue()
		java.lang.Boolean viewModelUiEnabledGetValue = null;

		if ((dirtyFlags & 0x7L) != 0) {



				if (viewModel != null) {
					// read viewModel.uiEnabled
					viewModelUiEnabled = viewModel.getLoginButtonEnabled();
				}
				// Re-registering slot 0 on each pass moves observation to the current model's
				// LiveData, or drops it when the model is null.
				updateLiveDataRegistration(0, viewModelUiEnabled);


				if (viewModelUiEnabled != null) {
					// read viewModel.uiEnabled.getValue()
					viewModelUiEnabledGetValue = viewModelUiEnabled.getValue();
				}


				// read !viewModel.uiEnabled.getValue()
				viewModelBooleanViewReadonlyViewModelUiEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelUiEnabledGetValue);
		}
		// safeUnbox maps null to false, so readonly is true unless the LiveData holds true. A null
		// model, a null value or false all make the button read-only, and true makes it editable.
		if ((dirtyFlags & 0x7L) != 0) {

			com.garratro.billet.commonlib.control.CommonButtonIconShadow.setReadonly(this.loginButton, viewModelBooleanViewReadonlyViewModelUiEnabled);
		}
	}
}
