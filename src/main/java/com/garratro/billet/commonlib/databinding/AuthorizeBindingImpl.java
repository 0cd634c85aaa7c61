/*
 * Binds the views of one layout to the fields of EditNumberBinding and accepts an
 * AuthorizationViewModel as its only variable. The public constructor has mapBindings fill an
 * eight-slot array of views. The private constructor hands those slots to the base class, clears
 * the root tag and marks the binding dirty. executeBindings only resets the dirty flags, so no
 * view is updated from the view model here.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.R;

public class AuthorizeBindingImpl extends EditNumberBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;

        // Each view ID maps to its slot in the array built by mapBindings. Slot 0 is kept for the
        // root, so the highest slot is 7 and the count passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeHeader, 1);
        sViewsWithIds.put(R.id.containerInput, 2);
        sViewsWithIds.put(R.id.imageIcon, 3);
        sViewsWithIds.put(R.id.editNumber, 4);
        sViewsWithIds.put(R.id.textLabel, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
        sViewsWithIds.put(R.id.textHost, 7);
    }
    // views
    @NonNull
    private final CustomFragmentContainerRelative mContainer;

    public AuthorizeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }
    private AuthorizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 6 comes first. No
        // included layouts are registered, so the header is wrapped by HeaderEntranceBinding.bind
        // only when slot 1 was found; otherwise null is passed. The 0 means no observable fields
        // are tracked, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.garratro.billet.commonlib.control.CommonButtonRightIcon) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (bindings[1] != null) ? HeaderEntranceBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mContainer = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit counts as pending, including the all-ones initial value, until
                // executeBindings resets the flags to 0.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.garratro.billet.commonlib.authorize.AuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.garratro.billet.commonlib.authorize.AuthorizationViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so the bound
        // views get no signal of the change.
        this.viewModel = ViewModel;
    }
}
