/*
 * Implements the OTP fragment binding by mapping the layout's views into a fixed array and keeping
 * both action buttons' enabled state in step with a LiveData flag from AuthViewModel.
 * setViewModel, invalidateAll and onFieldChange each set a bit in mDirtyFlags and lead to a
 * rebind. executeBindings then takes and clears those bits and, if any of them is set, re-reads
 * the flag and pushes its value to both buttons. The LiveData read there is registered as local
 * field 0, and that is how its changes come back through onFieldChange.
 */
package com.garratro.billet.commonlib.databinding;

import com.garratro.billet.commonlib.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;

public class OtpFragmentBindingImpl extends OtpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array. Slots 0 to 2 are absent because
        // those views are matched by tag instead, which is why the constructor clears their tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.fragmentHeader, 3);
        viewsWithIds.put(R.id.headerSmall, 4);
        viewsWithIds.put(R.id.textHeaderLarge, 5);
        viewsWithIds.put(R.id.pinKeypad, 6);
        viewsWithIds.put(R.id.containerTimer, 7);
        viewsWithIds.put(R.id.textOtpTimer, 8);
        viewsWithIds.put(R.id.textSendCode, 9);
    }
    // views
    @NonNull
    private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative container;

    public OtpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private OtpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which the loading LiveData uses. A missing header
        // view gives a null fragmentHeader instead of an exception.
        super(bindingComponent, root, 1
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight) bindings[2]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , bindings[3] != null ? HeaderBackBinding2.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[4]
            , (com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.garratro.billet.commonlib.control.TextViewAccent) bindings[8]
            , (com.garratro.billet.commonlib.control.TextViewAccent) bindings[9]
            );
        this.btnChangeNumber.setTag(null);
        this.btnConfirm.setTag(null);
        this.container = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.container.setTag(null);
        // Tags the root with this binding. invalidateAll then makes the first executeBindings set
        // both buttons.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garratro.billet.commonlib.masaar.AuthViewModel viewModel = mViewModel;
        Boolean viewModelReadonlyGetValue = null;
        androidx.lifecycle.LiveData viewModelReadonly = null;

        // Bits 0x1, 0x2 and 0x4 all lead to the same work. For example, setViewModel leaves 0x2,
        // and 0x2 & 0x7 is nonzero, so the flag is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.readonly
                    viewModelReadonly = viewModel.getLoadingFlag();
                }
                // Registering on every pass moves the observation to the current model's LiveData.
                // With a null model it registers null and observes nothing.
                updateLiveDataRegistration(0, viewModelReadonly);

                if (viewModelReadonly != null) {
                    // Stays null when the model or its LiveData is missing or holds no value, and
                    // that null goes to both setEnabledBinding calls.
                    viewModelReadonlyGetValue = (Boolean) viewModelReadonly.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight.setEnabledBinding(this.btnChangeNumber, viewModelReadonlyGetValue);
            com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar.setEnabledBinding(this.btnConfirm, viewModelReadonlyGetValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled, and any other id returns false. A value of
        // another type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.garratro.billet.commonlib.masaar.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garratro.billet.commonlib.masaar.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReadonlyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onReadonlyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadonly, int fieldId) {
        // A LiveData change arrives with BR._all. Marking 0x1 and returning true makes the binding
        // rebind to pick up the new value.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.readonly
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
