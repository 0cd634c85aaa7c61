/*
 * Data binding for a layout rooted in a CustomFragmentContainerRelative; it extends
 * RegisterFormBinding2 and drives two of its buttons from an AuthorizationViewModel. Setting the
 * view model, or a change in either of two LiveData values it exposes, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags, and for each set bit
 * copies the submitting state into registerButton's readonly value and the loading state into
 * sendCodeButton's. The LiveData observers are registered only inside executeBindings, so
 * onFieldChange cannot fire before a first rebind has run.
 */
package com.garratro.billet.commonlib.databinding;

import com.garratro.billet.commonlib.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewModelButtonsBinding extends RegisterFormBinding2 {

    /**
     * No included layouts are declared, so the header include is found through sViewsWithIds and
     * bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the array that mapBindings fills. Slots 0 to 2, the
        // root and the two CommonButtonRightIcon views, do not appear in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.header_entrance, 3);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.find_payment_container, 4);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.auth_by_otp, 5);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.forgot_panel, 6);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.passwordPane, 7);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.passwordRePane, 8);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.text_find_payment, 9);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.phone, 10);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.enter_container, 11);
    }

    @NonNull
    private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative mboundView0;
    // Bits: 0x1 next-readonly state, 0x2 code-readonly state, 0x4 view model, 0x8 invalidate all.
    private long mDirtyFlags = -1L;

    public ViewModelButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, slots 0 to 11, matching the highest index here, 11 for
        // enter_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewModelButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots, matching the two LiveData registrations in
        // executeBindings. If slot 3 is null, no HeaderEntranceBinding is created and null is
        // passed.
        super(bindingComponent, root, 2
                , (com.garratro.billet.commonlib.control.CommonButtonRightIcon) bindings[2]
                , (com.garratro.billet.commonlib.control.CommonButtonRightIcon) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (com.garratro.billet.commonlib.control.ExpandableLinearLayout) bindings[6]
                , (bindings[3] != null) ? com.garratro.billet.commonlib.databinding.HeaderEntranceBinding.bind((android.view.View) bindings[3]) : null
                , (com.garratro.billet.commonlib.control.SwitchAccent) bindings[5]
                , (com.garratro.billet.commonlib.control.CommonMaskedNumber) bindings[10]
                , (com.garratro.billet.commonlib.control.CommonPassword) bindings[7]
                , (com.garratro.billet.commonlib.control.CommonPassword) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
        );
        this.registerButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.mboundView0 = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings reads both LiveData values and
        // registers their observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough because 0x8 already falls inside both
            // the 0xd and the 0xe mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout. The cast throws ClassCastException for an
        // object that is not an AuthorizationViewModel.
        if (BR.viewModel == variableId) {
            setAuthorization((com.garratro.billet.commonlib.authorize.AuthorizationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuthorization(@Nullable com.garratro.billet.commonlib.authorize.AuthorizationViewModel ViewModel) {
        this.authorization = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, 0xd and 0xe, so a new view model refreshes both buttons and
            // re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 is the submitting-state
        // LiveData and 1 the loading-state LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelButtonNextReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelButtonCodeReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelButtonCodeReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonCodeReadonly, int fieldId) {
        // Only a BR._all change marks the bit; returning true tells the base class that a rebind
        // is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonNextReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonNextReadonly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garratro.billet.commonlib.authorize.AuthorizationViewModel authorization = this.authorization;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonSubmittingState = null;
        java.lang.Boolean viewModelButtonNextReadonlyGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonCodeReadonly = null;
        java.lang.Boolean viewModelButtonCodeReadonlyGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1. For example, if only the loading state changed, dirtyFlags
            // is 0x2, this block is skipped and registerButton keeps its state.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (authorization != null) {
                        viewModelButtonSubmittingState = authorization.getSubmittingState();
                    }
                    // Called even when authorization is null, so slot 0 then observes nothing
                    // instead of an earlier view model's LiveData.
                    updateLiveDataRegistration(0, viewModelButtonSubmittingState);


                if (viewModelButtonSubmittingState != null) {
                    viewModelButtonNextReadonlyGet = viewModelButtonSubmittingState.getValue();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2: the same pattern for the loading state in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (authorization != null) {
                        viewModelButtonCodeReadonly = authorization.getLoadingState();
                    }
                    updateLiveDataRegistration(1, viewModelButtonCodeReadonly);


                if (viewModelButtonCodeReadonly != null) {
                    viewModelButtonCodeReadonlyGet = viewModelButtonCodeReadonly.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is null when there is no view model, no LiveData or no value yet, and it
            // is passed on unchanged.
            com.garratro.billet.commonlib.control.CommonButtonRightIcon.setReadonly(this.registerButton, viewModelButtonNextReadonlyGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.garratro.billet.commonlib.control.CommonButtonRightIcon.setReadonly(this.sendCodeButton, viewModelButtonCodeReadonlyGet);
        }
    }
}
