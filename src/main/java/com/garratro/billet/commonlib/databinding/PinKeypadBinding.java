/*
 * Binds a PIN keypad layout to the fields declared by PinFragmentBinding, mapping its views into a
 * six-slot array and handing them to the superclass constructor. It observes no data, because
 * executeBindings only clears the dirty flags and setViewModel only stores an
 * AuthorizationViewModel.
 */
package com.garratro.billet.commonlib.databinding;

import com.garratro.billet.commonlib.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;

public class PinKeypadBinding extends PinFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 5 are matched by view id, and slot 0, the container root, is read from
        // bindings[0] in the constructor.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.headerEntrance, 1);
        viewsWithIds.put(R.id.pinKeypad, 2);
        viewsWithIds.put(R.id.textHeader, 3);
        viewsWithIds.put(R.id.containerContent, 4);
        viewsWithIds.put(R.id.btnRightIcon, 5);
    }
    // views
    @NonNull
    private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative container;

    public PinKeypadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PinKeypadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are reserved, since this binding registers no observables. A missing
        // headerEntrance view gives a null header binding.
        super(bindingComponent, root, 0
            , (com.garratro.billet.commonlib.control.CommonButtonRightIcon) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , bindings[1] != null ? HeaderEntranceBinding.bind((android.view.View) bindings[1]) : null
            , (com.garratro.billet.commonlib.control.PinKeypadNew) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass here, so hasPendingBindings turns false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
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
                // Any nonzero value works here, because executeBindings checks no individual bit.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel variable, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garratro.billet.commonlib.authorize.AuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garratro.billet.commonlib.authorize.AuthorizationViewModel ViewModel) {
        // Stores the model in the inherited field without marking flags or requesting a rebind.
        // Nothing in executeBindings reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to act on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
