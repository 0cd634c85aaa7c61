/*
 * Implements the fragment_login binding by keeping the login button's read-only state in step with
 * the view model's login-enabled LiveData. The constructor maps the layout's views into eight
 * slots, hands them to the base class and calls invalidateAll. setViewModel and the LiveData
 * change callback each set a bit in mDirtyFlags and lead to a rebind. executeBindings takes and
 * clears the flags under the lock, re-reads the LiveData, renews its registration in observable
 * slot 0 and applies the result to btnLogin. Every read and write of mDirtyFlags is synchronized
 * on the binding.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.R;

/**
 * mDirtyFlags bits: 0x1 means the login-enabled value changed, 0x2 a new view model and 0x4 a full
 * refresh from invalidateAll(). executeBindings() redraws when any bit in 0x7 is set.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding {
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to binding slots 2 to 7. Slot 0 (the root container) and slot 1 (btnLogin)
        // are not keyed by id here.
        sViewsWithIds.put(R.id.header_entrance, 2);
        sViewsWithIds.put(R.id.edit_password, 3);
        sViewsWithIds.put(R.id.txt_reservation_warning, 4);
        sViewsWithIds.put(R.id.text_forgot_password, 5);
        sViewsWithIds.put(R.id.container_contact, 6);
        sViewsWithIds.put(R.id.contact_email, 7);
    }

    @NonNull
    private final CustomFragmentContainerRelative container;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before invalidateAll() has run.
     */
    private long mDirtyFlags = -1L;

    public LoginFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 is the number of slots, indices 0 to 7, that mapBindings fills for the constructor
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observable slot, index 0, holds the login-enabled
        // LiveData. The included header's binding is built from slot 2 only when that view was
        // found; otherwise null is passed.
        super(bindingComponent, root, 1
            , (CommonButtonIconShadow) bindings[1]
            , (TextViewAccent) bindings[7]
            , (LinearLayout) bindings[6]
            , (CommonPassword) bindings[3]
            , bindings[2] != null ? HeaderEntranceBinding.bind((View) bindings[2]) : null
            , (TextViewAccent) bindings[5]
            , (TextViewAccent) bindings[4]
            );
        // The tags of the slot 0 and 1 views are cleared after mapping. setRootTag then marks the
        // root with this binding so it can be found from the view later.
        this.btnLogin.setTag(null);
        this.container = (CustomFragmentContainerRelative) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the button state is set even before any view
        // model arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any other bits with 0x4; since 0x4 lies inside mask 0x7, the next executeBindings()
            // still redraws everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUiEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUiEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelUiEnabled, int fieldId) {
        // Only a whole-object notification sets bit 0x1 and returns true. Any other field id
        // returns false, telling the base class nothing relevant changed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings() read the login-enabled value from the new view model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules
        // executeBindings to apply the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a change that arrives during this
            // pass sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        Boolean viewModelUiEnabledValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelUiEnabled = null;
        boolean viewModelUiEnabledViewModelUiEnabledN = false;

        // Mask 0x7 covers all three bits, so any kind of change recomputes the full button state.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelUiEnabled = viewModel.getLoginButtonEnabled();
                }
                // Runs even when viewModel is null. Passing null then drops the observation of a
                // previous model's LiveData.
                updateLiveDataRegistration(0, viewModelUiEnabled);


                if (viewModelUiEnabled != null) {
                    viewModelUiEnabledValue = viewModelUiEnabled.getValue();
                }


                // The button is read-only unless the flag is set to true.
                viewModelUiEnabledViewModelUiEnabledN = !ViewDataBinding.safeUnbox(viewModelUiEnabledValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns null into false. A null view model, a null LiveData or a null value
            // therefore all make the button read-only, the same as false.
            CommonButtonIconShadow.setReadonly(this.btnLogin, viewModelUiEnabledViewModelUiEnabledN);
        }
    }
}
