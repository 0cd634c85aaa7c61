/*
 * Binds an AuthorizationViewModel to two buttons of the password layout. btnRegister is made
 * read-only from the view model's submitting state, and btnSendCode from its loading state.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes those bits, re-registers the affected LiveData in observer slots 0 and 1, and pushes
 * their values into the buttons. Bit 0x1 marks slot 0, 0x2 slot 1, 0x4 a new view model and 0x8 a
 * full refresh.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.R;

public class AuthorizeButtonsBinding extends RegisterPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 3 to 11 of the bindings
        // array. Slot 0 is the root, and slots 1 and 2 are the two buttons, which mapBindings
        // finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.text_password_hint, 4);
        sViewsWithIds.put(R.id.switch_generate, 5);
        sViewsWithIds.put(R.id.container_passwords, 6);
        sViewsWithIds.put(R.id.text_password1, 7);
        sViewsWithIds.put(R.id.text_password2, 8);
        sViewsWithIds.put(R.id.text_timeout, 9);
        sViewsWithIds.put(R.id.text_code, 10);
        sViewsWithIds.put(R.id.container_btn, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public AuthorizeButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root, the two bound buttons and the nine id-mapped views, so this
        // count has to grow with any new entry in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    private AuthorizeButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots, matching the indices 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (CommonButtonRightIcon) bindings[2]
                , (CommonButtonRightIcon) bindings[1]
                , (FrameLayout) bindings[11]
                , (ExpandableLinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (SwitchAccent) bindings[5]
                , (CommonMaskedNumber) bindings[10]
                , (CommonPassword) bindings[7]
                , (CommonPassword) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
        );
        // Clears the binding tags that let mapBindings locate these views, now that the references
        // are held.
        this.btnRegister.setTag(null);
        this.btnSendCode.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass registers both slots and sets both buttons
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change not yet pushed to the views. The initial -1 is
            // replaced by 0x8 in invalidateAll, which still reports pending until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone falls inside both masks 0xd and 0xe, so
            // both buttons refresh.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    //region setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean v_3 = false;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setAuthViewModel((AuthorizationViewModel) variable);
            v_3 = true;
        }
        return v_3;
    }
    @Override
    public void setAuthViewModel(@Nullable AuthorizationViewModel authViewModel) {
        this.mAuthViewModel = authViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-registers both slots
            // against its own LiveData and drops the old ones.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    //endregion


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateLiveDataRegistration: 0 is the submitting
        // state and 1 the loading state. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonNextReadonly((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonCodeReadonly((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    //region onChange viewModel values
    private boolean onChangeViewModelButtonCodeReadonly(MutableLiveData<Boolean> value, int fieldId) {
        // LiveData changes arrive as BR._all, so only that id sets the bit. Returning false for
        // any other id means no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonNextReadonly(MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }
    //endregion

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits under one lock, so a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // values
        AuthorizationViewModel viewModel = mAuthViewModel;
        Boolean viewModelButtonCodeReadonly;
        Boolean viewModelButtonNextReadonly;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers slot 0, a new view model and a full refresh. Example: a submitting-state
            // change sets only 0x1, so this branch runs, while 0x1 & 0xe is 0 and btnSendCode is
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                // With no view model the slot registration is cleared and null goes on to
                // setReadonly.
                LiveData<Boolean> phoneLiveData = viewModel != null ? viewModel.getSubmittingState() : null;
                updateLiveDataRegistration(0, phoneLiveData);
                viewModelButtonNextReadonly = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelButtonNextReadonly = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> phoneLiveData = viewModel != null ? viewModel.getLoadingState() : null;
                updateLiveDataRegistration(1, phoneLiveData);
                viewModelButtonCodeReadonly = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelButtonCodeReadonly = null;
            }
        } else {
            viewModelButtonNextReadonly = null;
            viewModelButtonCodeReadonly = null;
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same mask that computed the value, so the null from the else branch
            // never reaches a button.
            CommonButtonRightIcon.setReadonly(this.btnRegister, viewModelButtonNextReadonly);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            CommonButtonRightIcon.setReadonly(this.btnSendCode, viewModelButtonCodeReadonly);
        }
    }
}
