/*
 * Data-binding class for a layout of labeled text fields with no variables or expressions. The
 * public constructor maps the view tree into five slots, passes four text views up to
 * LabeledFieldsBinding5, and marks the binding dirty. Each later rebind only clears dirtyFlags,
 * because there is nothing to evaluate.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.control.LabeledTextView;

public class LabeledTextBinding2 extends LabeledFieldsBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view ID to its slot in the bindings array.
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garratro.billet.clientv2.R.id.tvValue, 1);
        sViewsWithIds.put(com.garratro.billet.clientv2.R.id.tvName, 2);
        sViewsWithIds.put(com.garratro.billet.clientv2.R.id.tvImportantValue, 3);
        sViewsWithIds.put(com.garratro.billet.clientv2.R.id.tvImportantName, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so that hasPendingBindings reports true until the first executeBindings run.
     */
    private long dirtyFlags = -1L;

    public LabeledTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LabeledTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the order 1, 4, 3, 2, so renumbering sViewsWithIds changes which
        // view each parent parameter receives. Slots 1 and 2 are cast to TextView; slots 3 and 4
        // are cast to LabeledTextView.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (LabeledTextView) bindings[4], (LabeledTextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the tag on the root layout once mapBindings has used the layout tags to locate
        // views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read and written under this binding's lock, so that invalidation and
        // execution on different threads see consistent values.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, because this binding holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only marks them as no longer
            // pending.
            this.dirtyFlags = 0;
        }
    }
}
