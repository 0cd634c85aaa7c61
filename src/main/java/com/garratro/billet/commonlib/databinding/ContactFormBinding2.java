/*
 * Binds an AuthViewModel's LiveData two ways to a login form: values flow from the view model into
 * the email, password and phone inputs, the login-type selector and the login button, and user
 * edits in four of those views flow back through InverseBindingListeners. Each observed LiveData
 * gets a local field slot 0–7, and a change in slot n sets dirty bit 1<<n (0x1 to 0x80), while
 * setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings later takes those bits and
 * refreshes only the views whose mask matches. All reads and writes of the dirty flags are
 * synchronized on the binding itself. The constructor ends with invalidateAll, so the first pass
 * both installs the listeners and registers every slot.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;

public class ContactFormBinding2 extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final CustomFragmentContainerRelative rootContainer;

    // listeners that push view changes back into the view model
    private InverseBindingListener primaryEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when editEmail's bound text changes and stores that text in the view model's
            // passwordValue, the same LiveData executeBindings writes into editEmail, so the two
            // form editEmail's two-way binding.
            String callbackArg_0 = EditTextMasaar.getTextValue(editEmail);
            // localize variables for thread safety
            AuthViewModel viewModel = ContactFormBinding2.this.viewModel;
            // viewModel.getPasswordValue() != null
            boolean viewModelCaptchaValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPasswordValue()
            MutableLiveData<String> viewModelPasswordValue = null;

            // The view model is read at call time, not when the listener was created; if it or its
            // LiveData is null, the edit is dropped without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordValue = viewModel.getPasswordValue();

                viewModelCaptchaValueJavaLangObjectNull = (viewModelPasswordValue) != (null);
                if (viewModelCaptchaValueJavaLangObjectNull) {

                    viewModelPasswordValue.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener secondaryEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when editPassword's bound text changes and stores it in captchaValue, the
            // LiveData executeBindings shows in editPassword; it is skipped when the view model or
            // that LiveData is null.
            String callbackArg_0 = EditTextMasaar.getTextValue(editPassword);
            // localize variables for thread safety
            // viewModel
            AuthViewModel viewModel = ContactFormBinding2.this.viewModel;
            // viewModel.getCaptchaValue() != null
            boolean viewModelCaptchaValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCaptchaValue()
            MutableLiveData<String> viewModelCaptchaValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCaptchaValue = viewModel.getCaptchaValue();

                viewModelCaptchaValueJavaLangObjectNull = (viewModelCaptchaValue) != (null);
                if (viewModelCaptchaValueJavaLangObjectNull) {

                    viewModelCaptchaValue.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the number currently bound in editPhone and writes it to loginValue, which
            // executeBindings feeds back into the same phone input.
            String callbackArg_0 = InputPhoneDividedMasaar.getBoundNumber(editPhone);
            // localize variables for thread safety
            // viewModel.getLoginValue()
            MutableLiveData<String> viewModelLoginValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getLoginValue() != null
            boolean viewModelLoginValueJavaLangObjectNull = false;
            // viewModel
            AuthViewModel viewModel = ContactFormBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLoginValue = viewModel.getLoginValue();

                viewModelLoginValueJavaLangObjectNull = (viewModelLoginValue) != (null);
                if (viewModelLoginValueJavaLangObjectNull) {

                    viewModelLoginValue.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener selectorWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Sends the selector's chosen index to the view model's mode LiveData; the int is
            // autoboxed, and the write is skipped when the view model or mode is null.
            int callbackArg_0 = SegmentedButton.getSelectedIndex(switchLoginType);
            // localize variables for thread safety
            // viewModel
            AuthViewModel viewModel = ContactFormBinding2.this.viewModel;
            // viewModel.getMode()
            MutableLiveData<Integer> viewModelMode = null;
            // viewModel.getMode() != null
            boolean viewModelModeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMode = viewModel.getMode();

                viewModelModeJavaLangObjectNull = (viewModelMode) != (null);
                if (viewModelModeJavaLangObjectNull) {

                    viewModelMode.setValue(callbackArg_0);
                }
            }
        }
    };

    // state
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 6–9 in the array
        // mapBindings fills; slots 0–5 hold the root and the bound views the constructor casts
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.include_header, 6);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.text_caption, 7);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.text_note, 8);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.btn_large, 9);
    }

    public ContactFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one entry per view index 0–9, and the private
        // constructor casts each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContactFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 tells the base class how many local field slots (0–7) it must track for LiveData
        // observers. Slot 6 holds the included header's root view, which is wrapped by
        // HeaderBackBinding2.bind only when present, so null is passed up if the layout has no
        // header.
        super(bindingComponent, root, 8
                , (ButtonLargeMasaarLight) bindings[5]
                , (ButtonLargeMasaar) bindings[9]
                , (EditTextMasaar) bindings[2]
                , (EditTextMasaar) bindings[4]
                , (InputPhoneDividedMasaar) bindings[3]
                , (bindings[6] != null) ? HeaderBackBinding2.bind((View) bindings[6]) : null
                , (TextView) bindings[7]
                , (SegmentedButton) bindings[1]
                , (TextView) bindings[8]
        );
        // Each bound view's tag is reset to null once it has been mapped, so the views keep no
        // binding markers.
        this.btnLogin.setTag(null);
        this.editEmail.setTag(null);
        this.editPassword.setTag(null);
        this.editPhone.setTag(null);
        this.rootContainer = (CustomFragmentContainerRelative) bindings[0];
        this.rootContainer.setTag(null);
        this.switchLoginType.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles local field 7, which executeBindings registers as captchaValue, and sets bit 0x80.
     * Only a BR._all change marks the bit and returns true. Any other id returns false and leaves
     * the flags alone.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 0, which executeBindings registers as loginVisible; bit 0x1 reruns the 0x301
     * block and the phone input's hidden state.
     */
    private boolean onChangeViewModelPhoneHidden(MutableLiveData<Boolean> ViewModelPhoneHidden, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 1, registered as loginValue; bit 0x2 rereads it and resets the number in
     * editPhone.
     */
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 3, registered as loadingFlag; bit 0x8 reapplies the enabled and readonly
     * states driven by that flag.
     */
    private boolean onChangeViewModelReadonly(MutableLiveData<Boolean> ViewModelReadonly, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 4, registered as mode; bit 0x10 updates the selector's selected index.
     */
    private boolean onChangeViewModelSelectedIndex(MutableLiveData<Integer> ViewModelSelectedIndex, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 2, registered as pageMode; bit 0x4 updates the selector's visibility.
     */
    private boolean onChangeViewModelSelectorVisible(MutableLiveData<Integer> ViewModelSelectorVisible, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 5, registered as passwordValue; bit 0x20 rewrites the text in editEmail.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for slot 6, registered as registerVisible; bit 0x40 updates editEmail's hidden state.
     */
    private boolean onChangeViewModelEmailHidden(MutableLiveData<Boolean> ViewModelEmailHidden, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains, from construction until executeBindings clears
        // its snapshot; a view model swap or a LiveData change makes it true again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: pending bits are replaced by 0x200 alone. That is
            // enough, because every mask in executeBindings includes 0x200, so every value is
            // reread and all four listeners are reinstalled. From the constructor it also replaces
            // the all-ones starting value.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int ALL) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration, and each cast matches the LiveData type registered in that
        // slot. An unknown slot returns false, which reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneHidden((MutableLiveData<Boolean>) object, ALL);
            case 1 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, ALL);
            case 2 :
                return onChangeViewModelSelectorVisible((MutableLiveData<Integer>) object, ALL);
            case 3 :
                return onChangeViewModelReadonly((MutableLiveData<Boolean>) object, ALL);
            case 4 :
                return onChangeViewModelSelectedIndex((MutableLiveData<Integer>) object, ALL);
            case 5 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, ALL);
            case 6 :
                return onChangeViewModelEmailHidden((MutableLiveData<Boolean>) object, ALL);
            case 7 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, ALL);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // copies this.viewModel once, sees the new instance. Bit 0x100 is in every data mask, so
        // all eight slots are reread and re-registered against the new model, while the listeners
        // (mask 0x200 only) stay as installed. A null model makes every value read null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind only schedules executeBindings; the views change on that later pass, not
        // in this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        AuthViewModel viewModel = this.viewModel;
        // viewModel.pageMode
        LiveData<Integer> viewModelPageMode = null;
        // viewModel.registerVisible.getValue()
        java.lang.Boolean viewModelRegisterVisibleF = null;
        // viewModel.loginValue
        LiveData<String> viewModelLoginValue = null;
        // viewModel.loginValue.getValue()
        java.lang.String viewModelLoginValueF = null;
        // viewModel.loadingFlag.getValue()
        java.lang.Boolean viewModelLoadingFlagF = null;
        // viewModel.registerVisible
        LiveData<Boolean> viewModelRegisterVisible = null;
        // viewModel.passwordValue.getValue()
        java.lang.String viewModelPasswordValueF = null;
        // viewModel.loginVisible.getValue()
        java.lang.Boolean viewModelLoginVisibleF = null;
        // viewModel.mode
        LiveData<Integer> viewModelMode = null;
        // viewModel.loginVisible
        LiveData<Boolean> viewModelLoginVisible = null;
        // viewModel.passwordValue
        LiveData<String> viewModelPasswordValue = null;
        // viewModel.pageMode.getValue()
        java.lang.Integer viewModelPageModeF = null;
        // viewModel.captchaValue.getValue()
        java.lang.String viewModelCaptchaValueF = null;
        // viewModel.captchaValue
        LiveData<String> viewModelCaptchaValue = null;
        // viewModel.loadingFlag
        LiveData<Boolean> viewModelLoadingFlag_ = null;
        // viewModel.mode.getValue()
        java.lang.Integer viewModelModeF_ = null;

        // 0x3ff covers all ten bits. Each inner block reads one LiveData when its slot bit, 0x100
        // or 0x200 is set. For example, if only loadingFlag changed, the snapshot is 0x8, so only
        // the 0x308 block runs and only the enabled and readonly setters below are called.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginVisible
                            viewModelLoginVisible = viewModel.getLoginVisible();
                        }
                    // updateLiveDataRegistration moves slot 0's observer to the current LiveData,
                    // and with a null view model it receives null and the slot stops observing.
                    // The value read below is null whenever that LiveData is null.
                    updateLiveDataRegistration(0, viewModelLoginVisible);


                            // read viewModel.loginVisible.getValue()
                            viewModelLoginVisibleF = ((viewModelLoginVisible != null) ? (viewModelLoginVisible.getValue()) : (null));
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginValue
                            viewModelLoginValue = viewModel.getLoginValue();
                        }
                    // Slot 1 pairs with bit 0x2: onFieldChange routes loginValue's changes to
                    // onChangeViewModelPhoneNumber, which sets that bit.
                    updateLiveDataRegistration(1, viewModelLoginValue);


                            // read viewModel.loginValue.getValue()
                            viewModelLoginValueF = ((viewModelLoginValue != null) ? (viewModelLoginValue.getValue()) : (null));
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageMode
                            viewModelPageMode = viewModel.getPageMode();
                        }
                    // Slot 2 observes pageMode, so its changes arrive through
                    // onChangeViewModelSelectorVisible as bit 0x4.
                    updateLiveDataRegistration(2, viewModelPageMode);


                            // read viewModel.pageMode.getValue()
                            viewModelPageModeF = ((viewModelPageMode != null) ? (viewModelPageMode.getValue()) : (null));
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingFlag
                            viewModelLoadingFlag_ = viewModel.getLoadingFlag();
                        }
                    updateLiveDataRegistration(3, viewModelLoadingFlag_);


                            // read viewModel.loadingFlag.getValue()
                            viewModelLoadingFlagF = ((viewModelLoadingFlag_ != null) ? (viewModelLoadingFlag_.getValue()) : (null));
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mode
                            viewModelMode = viewModel.getMode();
                        }
                    updateLiveDataRegistration(4, viewModelMode);


                            // read viewModel.mode.getValue()
                            viewModelModeF_ = ((viewModelMode != null) ? (viewModelMode.getValue()) : (null));
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordValue
                            viewModelPasswordValue = viewModel.getPasswordValue();
                        }
                    // Slot 5 observes passwordValue, the LiveData that primaryEmailWatcher also
                    // writes, so a typed edit comes back here as bit 0x20.
                    updateLiveDataRegistration(5, viewModelPasswordValue);


                            // read viewModel.passwordValue.getValue()
                            viewModelPasswordValueF = ((viewModelPasswordValue != null) ? (viewModelPasswordValue.getValue()) : (null));
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.registerVisible
                            viewModelRegisterVisible = viewModel.getRegisterVisible();
                        }
                    updateLiveDataRegistration(6, viewModelRegisterVisible);


                            // read viewModel.registerVisible.getValue()
                            viewModelRegisterVisibleF = ((viewModelRegisterVisible != null) ? (viewModelRegisterVisible.getValue()) : (null));
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.captchaValue
                            viewModelCaptchaValue = viewModel.getCaptchaValue();
                        }
                    // Slot 7 observes captchaValue, whose changes reach onChangeViewModelPassword
                    // as bit 0x80.
                    updateLiveDataRegistration(7, viewModelCaptchaValue);


                            // read viewModel.captchaValue.getValue()
                            viewModelCaptchaValueF = ((viewModelCaptchaValue != null) ? (viewModelCaptchaValue.getValue()) : (null));
                }
        }
        // One loading flag drives four views: the login button's enabled state, and readonly on
        // the password input, the phone input and the selector. Each setter receives the same
        // Boolean, which may be null.
        if ((dirtyFlags & 0x308L) != 0) {

            ButtonLargeMasaarLight.setEnabledBinding(this.btnLogin, viewModelLoadingFlagF);
            EditTextMasaar.setReadonly(this.editPassword, viewModelLoadingFlagF);
            InputPhoneDividedMasaar.setBoundReadonly(this.editPhone, viewModelLoadingFlagF);
            SegmentedButton.setReadonly(this.switchLoginType, viewModelLoadingFlagF);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // registerVisible decides whether editEmail is hidden.
            EditTextMasaar.setHidden(this.editEmail, viewModelRegisterVisibleF);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // editEmail shows passwordValue, matching primaryEmailWatcher, which writes
            // editEmail's text back to that same LiveData.
            EditTextMasaar.setTextValue(this.editEmail, viewModelPasswordValueF);
        }
        // Listeners are installed only on a full invalidation, which is the first pass after the
        // constructor or any later invalidateAll. A view model swap keeps the existing listeners,
        // which read this.viewModel on each change.
        if ((dirtyFlags & 0x200L) != 0) {

            EditTextMasaar.setTextValueAttrListener(this.editEmail, primaryEmailWatcher);
            EditTextMasaar.setTextValueAttrListener(this.editPassword, secondaryEmailWatcher);
            InputPhoneDividedMasaar.setNumberAttrChanged(this.editPhone, phoneWatcher);
            SegmentedButton.setChangeListener(this.switchLoginType, selectorWatcher);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // editPassword shows captchaValue, the LiveData that secondaryEmailWatcher writes back
            // to.
            EditTextMasaar.setTextValue(this.editPassword, viewModelCaptchaValueF);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The phone input shows loginValue, and phoneWatcher returns the user's number to that
            // same LiveData.
            InputPhoneDividedMasaar.setBoundNumber(this.editPhone, viewModelLoginValueF);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // loginVisible controls whether the phone input is hidden.
            InputPhoneDividedMasaar.setHiddenBinding(this.editPhone, viewModelLoginVisibleF);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // safeUnbox turns a null pageMode into 0, which setVisibility treats as View.VISIBLE;
            // any other value is passed straight through, so pageMode has to hold a View
            // visibility constant.
            this.switchLoginType.setVisibility(ViewDataBinding.safeUnbox(viewModelPageModeF));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // mode's Integer is passed as is, possibly null; selectorWatcher sends the user's
            // choice back into mode.
            SegmentedButton.setSelectedIndex(this.switchLoginType, viewModelModeF_);
        }
    }

}
