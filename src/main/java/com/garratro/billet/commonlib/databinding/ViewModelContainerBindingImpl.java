/*
 * Concrete binding for a screen whose root is a CustomFragmentContainerRelative holding a header,
 * two texts and four large buttons. The constructor maps the root into eight slots, passes slots 1
 * to 7 to the RoleSelectionBinding constructor and keeps slot 0 as the root container. setVariable
 * routes only the viewModel id to setViewModel, which stores a ChooseLoginViewModel. The dirty
 * flag is set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public class ViewModelContainerBindingImpl extends RoleSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.fragment_header, 1);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.header_small, 2);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.text_header_large, 3);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.btn_second, 4);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.btn_first, 5);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.btn_third, 6);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.btn_light, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CustomFragmentContainerRelative containerView;

    public ViewModelContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the tagged root, and 1 to 7 come from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewModelContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not index order: btn_light (7), btn_first
        // (5), btn_second (4), btn_third (6), the header (1), header_small (2) and
        // text_header_large (3). The header view is wrapped with HeaderBackBinding2.bind only when
        // found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight) bindings[7]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[5]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[4]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[6]
            , (bindings[1] != null) ? HeaderBackBinding2.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.containerView = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.containerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks bindings pending; hasPendingBindings then reports true
                // until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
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
        if (com.garratro.billet.commonlib.BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under the
            // viewModel id; a null value passes the cast.
            setViewModel((com.garratro.billet.commonlib.masaar.ChooseLoginViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garratro.billet.commonlib.masaar.ChooseLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
