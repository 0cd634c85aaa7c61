/*
 * Pushes a ShiftProject's display fields and two integer values into six text views and their
 * LinearLayout root. Each setter stores its value, sets one dirty bit, notifies the property id
 * and requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates only the views whose bits are set. The bits are 0x1 for selectedIndex, 0x2 for data, 0x4
 * for itemCount and 0x8 for a full refresh, and the constructor's invalidateAll makes the first
 * pass apply everything.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.shift.ShiftProject;

public class ItemDetailBinding extends DetailDataBinding  {

    /**
     * Both tables stay null, so mapBindings handles no included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with just the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of seven views. The private constructor casts index 0 to the
        // LinearLayout root and the other six to TextViews, in the order the superclass
        // constructor takes them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.root.setTag(null);
        this.amount.setTag(null);
        this.subtitle.setTag(null);
        this.date.setTag(null);
        this.note.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view after the child tags are cleared. invalidateAll
        // then marks everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is part of every mask checked in executeBindings() (0x9, 0xa, 0xc), so the next pass
                // refreshes background, texts and colors together.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings() use, so a pending bit set by another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, 7 and 8 and leaves every field unchanged. A value
        // of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (7 == variableId) {
            setData((ShiftProject) variable);
        }
        else if (8 == variableId) {
            setItemCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        // Each setter passes notifyPropertyChanged the same id that setVariable maps to it: 1
        // here, 7 for data and 8 for itemCount.
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable ShiftProject Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemCount(@Nullable Integer ItemCount) {
        this.itemCount = ItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are copied and then cleared under the lock, a setter that runs
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer selectedIndex = this.selectedIndex;
        ShiftProject data = this.data;
        java.lang.Integer itemCount = this.itemCount;
        // Locals start at 0 and null. A null data therefore clears all six texts, and a null
        // selectedIndex or itemCount becomes 0 through safeUnbox, which is a fully transparent
        // color.
        int classBasedDynamicColor = 0;
        int backgroundColor = 0;
        java.lang.String dataDisplayEndTime = null;
        java.lang.String dataServicePointNameValue = null;
        java.lang.String dataShiftName = null;
        java.lang.String dataDisplayStartTime = null;
        java.lang.String dataStatusLabel = null;
        java.lang.String dataRouteNameValue = null;

        // Each mask combines one setter bit with 0x8. After setData alone (0x2), the 0x9 and 0xc
        // tests are false and only the texts are rewritten; after invalidateAll (0x8), all three
        // blocks run.
        if ((dirtyFlags & 0x9L) != 0) {
                // The selectedIndex value is applied directly as the root's ARGB background color.
                backgroundColor = ViewDataBinding.safeUnbox(selectedIndex);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    dataDisplayStartTime = data.getDisplayStartTime();
                    dataStatusLabel = data.getStatusLabel();
                    dataServicePointNameValue = data.getServicePointName();
                    dataDisplayEndTime = data.getDisplayEndTime();
                    dataShiftName = data.getShiftName();
                    dataRouteNameValue = data.getRouteName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // itemCount is likewise used as a raw ARGB value, applied as the text color of all
                // six text views below.
                classBasedDynamicColor = ViewDataBinding.safeUnbox(itemCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                this.root.setBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                TextViewBindingAdapter.setText(this.amount, dataRouteNameValue);
                TextViewBindingAdapter.setText(this.date, dataStatusLabel);
                TextViewBindingAdapter.setText(this.note, dataServicePointNameValue);
                TextViewBindingAdapter.setText(this.status, dataDisplayEndTime);
                TextViewBindingAdapter.setText(this.subtitle, dataShiftName);
                TextViewBindingAdapter.setText(this.title, dataDisplayStartTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.title.setTextColor(classBasedDynamicColor);
                this.subtitle.setTextColor(classBasedDynamicColor);
                this.amount.setTextColor(classBasedDynamicColor);
                this.date.setTextColor(classBasedDynamicColor);
                this.status.setTextColor(classBasedDynamicColor);
                this.note.setTextColor(classBasedDynamicColor);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
