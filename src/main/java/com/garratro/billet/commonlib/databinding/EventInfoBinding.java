/*
 * Shows one DialogValidator.Event as three texts inside a LinearLayout that also holds a container
 * header view. setData stores the event, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object
 * lock and, if either bit is set, copies the time text, label and message into the views. The
 * dirty flags are the state shared between the setters and the rebind pass, which is why every
 * access to them is synchronized.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.utils.DialogValidator;

/**
 * Binds a DialogValidator.Event into three text views. The event is stored in mData,
 * inherited from ContainerHeaderBinding.
 */
public class EventInfoBinding extends ContainerHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.container_header to slot 4 of the bindings array, after the four tagged views in
     * slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container_header, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Starts with all bits set and is then overwritten by invalidateAll in the constructor, so the
     * first rebind pass writes the texts.
     */
    private long mDirtyFlags = -1L;

    public EventInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an array of 5 views: the tagged views and the
        // header found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EventInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that data binding placed on each bound view in the layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true if any layout in the data binding group has pending
     * bindings that must be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all binding expressions in this layout and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; nothing is lost because 0x2
            // alone also passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.event == variableId) {
            // Ids other than BR.event return false. A value of another type fails here with
            // ClassCastException.
            setData((DialogValidator.Event) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable DialogValidator.Event event) {
        this.mData = event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    /**
     * No field of this binding is observed, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setData that lands after
            // this point sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String dataMessage = null;
        java.lang.String dataTimeText = null;
        java.lang.String dataLabel = null;
        com.garratro.billet.commonlib.utils.DialogValidator.Event data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null event the three strings stay null, so the views are given null text, for
            // example after setData(null).
            if (data != null) {
                // read data.label
                dataLabel = data.getLabel();
                // read data.timeText
                dataTimeText = data.getTimeText();
                // read data.message
                dataMessage = data.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: flags of 0x1 after setData, 0x2 after invalidateAll or 0x3 after both all
            // match the 0x3 mask, so the three views are written together.
            TextViewBindingAdapter.setText(this.mboundView1, dataTimeText);
            TextViewBindingAdapter.setText(this.mboundView2, dataLabel);
            TextViewBindingAdapter.setText(this.mboundView3, dataMessage);
        }
    }
}
