/*
 * Tracks only whether a rebind is pending for a layout that has no variables. The constructor tags
 * the root and calls invalidateAll, which sets one dirty bit and requests a rebind.
 * executeBindings then clears the flags, so hasPendingBindings stays false until the next
 * invalidateAll.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_otp_simple, as DataBinderMapperImpl creates it. The layout binds no variable
 * and no expression, so there is nothing to execute.
 */
public class SignBindingImpl extends ViewDataBinding {

    /**
     * Starts with all bits set, so a pending binding is reported even before invalidateAll narrows
     * the flags to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
