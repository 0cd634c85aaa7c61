/*
 * Binds a message dialog layout that has no variables or observed fields. The constructor maps the
 * root and eleven child views by id into the slots DialogFooterBinding expects, and the binding
 * lifecycle tracks a single dirty flag. invalidateAll marks it dirty and requests a rebind,
 * executeBindings clears it, and nothing is ever pushed into the views.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

public class MessageDialogBinding extends DialogFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.dialog_header, 1);
        viewIndexById.put(R.id.dialog_content, 2);
        viewIndexById.put(R.id.text_message, 3);
        viewIndexById.put(R.id.image_message, 4);
        viewIndexById.put(R.id.text_details, 5);
        viewIndexById.put(R.id.btn_icon, 6);
        viewIndexById.put(R.id.dialog_text, 7);
        viewIndexById.put(R.id.common_msg_error, 8);
        viewIndexById.put(R.id.dialog_footer, 9);
        viewIndexById.put(R.id.btn_accent, 10);
        viewIndexById.put(R.id.btn_light, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public MessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIndexById));
    }
    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding registers no observed fields, and
        // onFieldChange returns false for any input.
        super(bindingComponent, root, 0
            , (CommonButtonLightAccent) bindings[10]
            , (CommonButtonLight) bindings[11]
            , (CommonButtonIconShadow) bindings[6]
            , (MessageBar) bindings[8]
            , (RelativeLayout) bindings[2]
            , (LinearLayoutDialogFooter) bindings[9]
            , (TextViewDialogHeader) bindings[1]
            , (CommonText) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which the mapping step had used, so the tag is free after
        // construction.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to evaluate, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
