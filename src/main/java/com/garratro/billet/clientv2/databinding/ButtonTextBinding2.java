/*
 * Binds a page index to the text color of one TextView through Android data binding. setVariable
 * or setPageIndex stores the Integer, raises bit 0x1 and requests a rebind, and the later
 * executeBindings() pass unboxes the value and applies it as a color. The constructor finds five
 * views with mapBindings, passes them to the superclass and calls invalidateAll(), so the first
 * pass runs even if no index is ever set. No observable objects are registered, so only explicit
 * setter calls lead to a rebind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonTextBinding2 extends ButtonTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        // Values are positions in the bindings array; 0 and 1 are not listed because those views
        // carry binding expressions and are found through their layout tags instead of by ID.
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.back_button, 2);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.separator, 3);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.navigation_button_first, 4);
    }

    public ButtonTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array to hold indices 0 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }
    private ButtonTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local slots, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.garratro.billet.commonlib.control.ButtonFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags that let mapBindings find these views, now that the views are
        // held in fields.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any bit is set. mDirtyFlags starts as all ones, so this holds before invalidateAll() runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    /**
     * Overwrites pending bits with 0x2, the full-rebind bit. executeBindings() tests 0x3, so a pending pageIndex
     * bit 0x1 is still covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 3 is the same ID setPageIndex reports through notifyPropertyChanged; a value of
            // another type under ID 3 makes the cast throw.
            if (3 == variableId) {
                setPageIndex((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setter call made while views
            // are being written raises a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pageIndex = mPageIndex;
        int pageIndexGetValueInt1010429 = 0;

        // safeUnbox turns a null pageIndex into 0, and 0 as a color int is fully transparent, so
        // the title text becomes invisible while no index is set.
        if ((dirtyFlags & 0x3L) != 0) {
                pageIndexGetValueInt1010429 = androidx.databinding.ViewDataBinding.safeUnbox(pageIndex);

        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.titleText.setTextColor(pageIndexGetValueInt1010429);
        }
    }

    @Override
    public void setPageIndex(@Nullable java.lang.Integer PageIndex) {
        this.mPageIndex = PageIndex;
        synchronized(this) {
            // OR keeps the full-rebind bit 0x2 if invalidateAll() has not been processed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
