/*
 * Binds the ticket item layout through the data binding runtime instead of direct lookups.
 * mapBindings fills a six-slot array from the views listed in sViewsWithIds, and those views are
 * passed to PageBinding. mDirtyFlags is guarded by synchronized blocks. invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings clears
 * it. No views are updated when bindings run.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;

public class TicketItemBinding extends PageBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set so that a binding counts as pending from construction.
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull

    private final FrameLayout mRootContainer;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.textView22, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.textView9, 5);
    }

    public TicketItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root plus slots 1 to 5 mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order PageBinding expects, not slot order. Slot 5, from the
        // textView9 id, goes first, followed by slots 1, 2, 3 and 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRootContainer = (FrameLayout) bindings[0];
        // Clears the tag that the root container carries, and setRootTag then attaches this
        // binding to root.
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the same lock that hasPendingBindings and executeBindings use, so a
                // rebind that is running cannot clear the flag halfway through this update.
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
        // Only resets the dirty flag; with no variables or expressions, a rebind writes nothing to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
