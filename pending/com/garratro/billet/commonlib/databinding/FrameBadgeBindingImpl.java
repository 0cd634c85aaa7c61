package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding built from several root views. roots[0] becomes the base root.
 */
public class FrameBadgeBindingImpl extends FrameBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only iv and tv_count are found by ID. The other two of the four slots hold views with no
        // listed ID.
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.iv, 2);
        sViewsWithIds.put(com.garratro.billet.commonlib.R.id.tv_count, 3);
    }
    private long mDirtyFlags = -1L;

    public FrameBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private FrameBadgeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // circleView comes from slot 0 and frameContainer from slot 1, while the base root is
        // roots[0].
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[0]
            );
        // Clears tags only on the two views that were not found by ID.
        this.frameContainer.setTag(null);
        this.circleView.setTag(null);

        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings sets it
                // back to 0.
                mDirtyFlags = 0x1L;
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

}
