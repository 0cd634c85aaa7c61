/*
 * Connects a login form layout to an AuthViewModel in both directions. Eight of the view model's
 * LiveData values are pushed into the email and password fields, the phone input, the segmented
 * switch and the login button, and user edits in four of those views are written back. Changes are
 * tracked as bits in dirtyFlags: setViewModel, invalidateAll and the LiveData callbacks routed
 * through onFieldChange only set bits and request a rebind. executeBindings later reads and clears
 * the bits and updates just the views whose inputs changed. The eight LiveData slots are
 * registered and swapped inside executeBindings, so a new view model takes effect on the next
 * pass.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.R;

public class PhoneEmailFormBinding extends LoginFormBinding {

	/**
	 * includes is null because no included layouts are declared. sViewsWithIds gives the
	 * binding-array index for views found by id instead of by a binding tag, here slots 6 to 9.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		includes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.headerId, 6);
		sViewsWithIds.put(R.id.titleId, 7);
		sViewsWithIds.put(R.id.subtitleId, 8);
		sViewsWithIds.put(R.id.submitButtonId, 9);
	}

	@NonNull
	private final CustomFragmentContainerRelative container;
	// Inverse bindings: copy what the user edits back into the view model
	private InverseBindingListener firstFieldListener =
			new InverseBindingListener() {
				@Override
				public void onChange() {
					// Reads the text of editEmail and stores it in the view model's
					// getPasswordValue LiveData, the same LiveData that executeBindings writes
					// into editEmail. If the view model or the LiveData is null, the edit is
					// dropped.
					String callbackArg_0 = EditTextMasaar.getTextValue(editEmail);
					com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = PhoneEmailFormBinding.this.viewModel;
					boolean viewModelJavaLangObjectNull = false;
					androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordValue = null;
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {



						viewModelPasswordValue = viewModel.getPasswordValue();

						boolean viewModelPasswordValueJavaLangObjectNull = (viewModelPasswordValue) != (null);
						if (viewModelPasswordValueJavaLangObjectNull) {


							// setValue notifies slot 5, so the next pass writes the same text back
							// into editEmail. LiveData.setValue must be called on the main thread.
							viewModelPasswordValue.setValue(callbackArg_0);
						}
					}
				}
			};
	private InverseBindingListener secondFieldListener =
			new InverseBindingListener() {
				@Override
				public void onChange() {
					// Same pattern for editPassword, whose text goes into getCaptchaValue, which
					// is slot 7.
					String callbackArg_0 = EditTextMasaar.getTextValue(editPassword);
					com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = PhoneEmailFormBinding.this.viewModel;
					boolean viewModelJavaLangObjectNull = false;
					androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaValue = null;
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {



						viewModelCaptchaValue = viewModel.getCaptchaValue();

						boolean viewModelCaptchaValueJavaLangObjectNull = (viewModelCaptchaValue) != (null);
						if (viewModelCaptchaValueJavaLangObjectNull) {


							viewModelCaptchaValue.setValue(callbackArg_0);
						}
					}
				}
			};
	private InverseBindingListener phoneNumberListener =
			new InverseBindingListener() {
				@Override
				public void onChange() {
					// Stores the phone input's bound number in getLoginValue, which is slot 1.
					String callbackArg_0 = InputPhoneDividedMasaar.getBoundNumber(editPhone);
					com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = PhoneEmailFormBinding.this.viewModel;
					boolean viewModelJavaLangObjectNull = false;
					androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginValue = null;
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {



						viewModelLoginValue = viewModel.getLoginValue();

						boolean viewModelLoginValueJavaLangObjectNull = (viewModelLoginValue) != (null);
						if (viewModelLoginValueJavaLangObjectNull) {


							viewModelLoginValue.setValue(callbackArg_0);
						}
					}
				}
			};
	private InverseBindingListener selectedIndexListener =
			new InverseBindingListener() {
				@Override
				public void onChange() {
					// Stores the switch's selected index in getMode, which is slot 4. The int is
					// boxed for MutableLiveData<Integer>.
					int callbackArg_0 = SegmentedButton.getSelectedIndex(switchLoginType);
					com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = PhoneEmailFormBinding.this.viewModel;
					boolean viewModelJavaLangObjectNull = false;
					androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMode = null;
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {



						viewModelMode = viewModel.getMode();

						boolean viewModelModeJavaLangObjectNull = (viewModelMode) != (null);
						if (viewModelModeJavaLangObjectNull) {


							viewModelMode.setValue(callbackArg_0);
						}
					}
				}
			};
	// Bits 0x1-0x80: the view model's observed fields, 0x100: the view model, 0x200: full rebind
	private long dirtyFlags = -1;

	/**
	 * mapBindings fills a 10-slot array with the layout's views. Slots 6 to 9 come from
	 * sViewsWithIds, and the rest are views carrying binding tags, which the private constructor
	 * then clears.
	 */
	public PhoneEmailFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
	}

	private PhoneEmailFormBinding(
			DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange. The header
		// at index 6 is wrapped in its own binding only if it was found; otherwise null is passed.
		super(bindingComponent, root, 8
				, (ButtonLargeMasaarLight) bindings[5]
				, (ButtonLargeMasaar) bindings[9]
				, (EditTextMasaar) bindings[2]
				, (EditTextMasaar) bindings[4]
				, (InputPhoneDividedMasaar) bindings[3]
				, bindings[6] != null ? HeaderBackBinding2.bind((View) bindings[6]) : null
				, (TextView) bindings[7]
				, (SegmentedButton) bindings[1]
				, (TextView) bindings[8]
		);
		// Clears the tags left by the layout's binding markers. setRootTag then tags the root with
		// this binding so the binding can be fetched from the view.
		this.btnLogin.setTag(null);
		this.editEmail.setTag(null);
		this.editPassword.setTag(null);
		this.editPhone.setTag(null);
		this.container = (CustomFragmentContainerRelative) bindings[0];
		this.container.setTag(null);
		this.switchLoginType.setTag(null);
		setRootTag(root);
		// Overwrites the all-bits -1 start value with just 0x200. That is enough because every
		// mask tested in executeBindings includes 0x200.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// True while any dirty bit is set, that is, until executeBindings has consumed the flags.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits instead of ORing them. 0x200 alone forces every block in
			// executeBindings, including reattaching the four inverse listeners.
			dirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel variable belongs to this layout, so any other id returns false. A
		// value for viewModel that is not an AuthViewModel fails the cast.
		if (BR.viewModel == variableId) {
			setViewModel((com.garratro.billet.commonlib.masaar.AuthViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.garratro.billet.commonlib.masaar.AuthViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// 0x100 is part of each slot mask from 0x301 to 0x380, so all eight LiveData are
			// fetched again and their registrations move to the new view model. The listeners
			// (0x200) are left in place.
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
		// So slot 0 carries getLoginVisible and slot 7 carries getCaptchaValue, whatever the
		// handler is called. Returning true asks for a rebind.
		switch (localFieldId) {
			case 0:
				return onChangePhoneHidden((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			case 1:
				return onChangePhoneNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 2:
				return onChangeSelectorVisible((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
			case 3:
				return onChangeReadonly((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			case 4:
				return onChangeSelectedIndex((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
			case 5:
				return onChangeEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 6:
				return onChangeEmailHidden((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			case 7:
				return onChangePassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangePhoneHidden(androidx.lifecycle.MutableLiveData<Boolean> phoneHidden, int fieldId) {
		// Only BR._all marks the slot dirty; any other field id returns false and triggers no
		// rebind. The seven handlers below follow the same rule, each with the next bit.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePhoneNumber(androidx.lifecycle.MutableLiveData<String> phoneNumber, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSelectorVisible(androidx.lifecycle.MutableLiveData<Integer> selectorVisible, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeReadonly(androidx.lifecycle.MutableLiveData<Boolean> readonly, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSelectedIndex(androidx.lifecycle.MutableLiveData<Integer> selectedIndex, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmail(androidx.lifecycle.MutableLiveData<String> email, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmailHidden(androidx.lifecycle.MutableLiveData<Boolean> emailHidden, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePassword(androidx.lifecycle.MutableLiveData<String> password, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Snapshots and clears the flags under the lock, so a change that arrives while views are
		// being updated sets a bit for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = this.viewModel;
		java.lang.Integer modeValue = null;
		java.lang.String passwordValue = null;
		java.lang.Boolean registerVisible = null;
		java.lang.String captchaValue = null;
		java.lang.Boolean loginVisible = null;
		java.lang.String loginValue = null;
		int pageModeVisibility = 0;
		java.lang.Boolean loadingFlag = null;

		// 0x3ff covers every bit. For example, after only the loading flag changes, dirtyFlags is
		// 0x8, so of the reading blocks only the 0x308 one runs, and only the four enabled and
		// read-only setters below fire.
		if ((dirtyFlags & 0x3ffL) != 0) {

			if ((dirtyFlags & 0x301L) != 0) {
				androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoginVisible = null;
				if (viewModel != null) {
					viewModelLoginVisible = viewModel.getLoginVisible();
				}
				// When the view model is null, passing null here unregisters slot 0 and leaves
				// loginVisible null. Each block below follows the same pattern for its own slot.
				updateLiveDataRegistration(0, viewModelLoginVisible);
				if (viewModelLoginVisible != null) {
					loginVisible = viewModelLoginVisible.getValue();
				}
			}
			if ((dirtyFlags & 0x302L) != 0) {
				androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginValue = null;
				if (viewModel != null) {
					viewModelLoginValue = viewModel.getLoginValue();
				}
				updateLiveDataRegistration(1, viewModelLoginValue);
				if (viewModelLoginValue != null) {
					loginValue = viewModelLoginValue.getValue();
				}
			}
			if ((dirtyFlags & 0x304L) != 0) {
				androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageMode = null;
				java.lang.Integer pageModeValue = null;
				if (viewModel != null) {
					viewModelPageMode = viewModel.getPageMode();
				}
				updateLiveDataRegistration(2, viewModelPageMode);
				if (viewModelPageMode != null) {
					pageModeValue = viewModelPageMode.getValue();
				}
				// safeUnbox turns a null page mode into 0, which is View.VISIBLE, so the switch
				// shows when no value is set.
				pageModeVisibility = ViewDataBinding.safeUnbox(pageModeValue);
			}
			if ((dirtyFlags & 0x308L) != 0) {
				androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlag = null;
				if (viewModel != null) {
					viewModelLoadingFlag = viewModel.getLoadingFlag();
				}
				updateLiveDataRegistration(3, viewModelLoadingFlag);
				if (viewModelLoadingFlag != null) {
					loadingFlag = viewModelLoadingFlag.getValue();
				}
			}
			if ((dirtyFlags & 0x310L) != 0) {
				androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMode = null;
				if (viewModel != null) {
					viewModelMode = viewModel.getMode();
				}
				updateLiveDataRegistration(4, viewModelMode);
				if (viewModelMode != null) {
					modeValue = viewModelMode.getValue();
				}
			}
			if ((dirtyFlags & 0x320L) != 0) {
				androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordValue = null;
				if (viewModel != null) {
					viewModelPasswordValue = viewModel.getPasswordValue();
				}
				updateLiveDataRegistration(5, viewModelPasswordValue);
				if (viewModelPasswordValue != null) {
					passwordValue = viewModelPasswordValue.getValue();
				}
			}
			if ((dirtyFlags & 0x340L) != 0) {
				androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRegisterVisible = null;
				if (viewModel != null) {
					viewModelRegisterVisible = viewModel.getRegisterVisible();
				}
				updateLiveDataRegistration(6, viewModelRegisterVisible);
				if (viewModelRegisterVisible != null) {
					registerVisible = viewModelRegisterVisible.getValue();
				}
			}
			if ((dirtyFlags & 0x380L) != 0) {
				androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaValue = null;
				if (viewModel != null) {
					viewModelCaptchaValue = viewModel.getCaptchaValue();
				}
				updateLiveDataRegistration(7, viewModelCaptchaValue);
				if (viewModelCaptchaValue != null) {
					captchaValue = viewModelCaptchaValue.getValue();
				}
			}
		}
		if ((dirtyFlags & 0x308L) != 0) {
			// loadingFlag drives the button's enabled binding and the read-only state of three
			// inputs; editEmail is not among them.
			ButtonLargeMasaarLight.setEnabledBinding(this.btnLogin, loadingFlag);
			EditTextMasaar.setReadonly(this.editPassword, loadingFlag);
			InputPhoneDividedMasaar.setBoundReadonly(this.editPhone, loadingFlag);
			SegmentedButton.setReadonly(this.switchLoginType, loadingFlag);
		}
		if ((dirtyFlags & 0x340L) != 0) {
			EditTextMasaar.setHidden(this.editEmail, registerVisible);
		}
		if ((dirtyFlags & 0x320L) != 0) {
			EditTextMasaar.setTextValue(this.editEmail, passwordValue);
		}
		if ((dirtyFlags & 0x200L) != 0) {
			// Listeners are attached only on a full rebind, at construction or after
			// invalidateAll, not on every value change.
			EditTextMasaar.setTextValueAttrListener(this.editEmail, firstFieldListener);
			EditTextMasaar.setTextValueAttrListener(this.editPassword, secondFieldListener);
			InputPhoneDividedMasaar.setNumberAttrChanged(this.editPhone, phoneNumberListener);
			SegmentedButton.setChangeListener(this.switchLoginType, selectedIndexListener);
		}
		if ((dirtyFlags & 0x380L) != 0) {
			EditTextMasaar.setTextValue(this.editPassword, captchaValue);
		}
		if ((dirtyFlags & 0x302L) != 0) {
			InputPhoneDividedMasaar.setBoundNumber(this.editPhone, loginValue);
		}
		if ((dirtyFlags & 0x301L) != 0) {
			InputPhoneDividedMasaar.setHiddenBinding(this.editPhone, loginVisible);
		}
		if ((dirtyFlags & 0x304L) != 0) {
			// The page-mode value is applied directly as a View visibility constant.
			this.switchLoginType.setVisibility(pageModeVisibility);
		}
		if ((dirtyFlags & 0x310L) != 0) {
			SegmentedButton.setSelectedIndex(this.switchLoginType, modeValue);
		}
	}

}
