/*
 * Binds an AuthViewModel both ways to a login form made of a phone input, two text fields, a
 * segmented login-type switch and two buttons. View-model LiveData flows into the controls through
 * eight observer slots, each with its own dirty bit from 0x1 to 0x80, plus 0x100 for a new view
 * model and 0x200 for a full refresh. Edits flow back through four InverseBindingListener fields,
 * which write the control's current value into the matching MutableLiveData. That write returns
 * through the slot's observer as a dirty bit and a rebind. executeBindings reloads only the slots
 * whose bits are set and attaches the listeners only on a full refresh.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.R;

public class MasaarInputBinding extends PhoneEmailLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these four views are found by id. Slots 1 to 6 are bound controls located by their
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.text_label, 8);
        sViewsWithIds.put(R.id.text_info, 9);
        sViewsWithIds.put(R.id.text_accent, 10);
    }
    // views
    @NonNull
    private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative rootContainer;
    // listeners
    private InverseBindingListener textWatcher1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies editEmail's text into the view model's password value. executeBindings reads
            // that same LiveData back into editEmail, so the two stay paired.
            String textValue = EditTextMasaar.getTextValue(editEmail);
            AuthViewModel viewModel = MasaarInputBinding.this.viewModel;
            // A missing view model or LiveData drops the edit without error.
            if (viewModel != null) {
                MutableLiveData<String> passwordValue = viewModel.getPasswordValue();
                if (passwordValue != null) {
                    // LiveData allows setValue only on the main thread.
                    passwordValue.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener textWatcher2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies editPassword's text into the captcha value, which executeBindings writes back
            // into editPassword.
            String textValue = EditTextMasaar.getTextValue(editPassword);
            AuthViewModel viewModel = MasaarInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> captchaValue = viewModel.getCaptchaValue();
                if (captchaValue != null) {
                    captchaValue.setValue(textValue);
                }
            }
        }
    };
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the phone control's number into the login value, the LiveData that slot 1
            // feeds to setBoundNumber.
            String numberValue = InputPhoneDividedMasaar.getBoundNumber(editPhone);
            AuthViewModel viewModel = MasaarInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> loginValue = viewModel.getLoginValue();
                if (loginValue != null) {
                    loginValue.setValue(numberValue);
                }
            }
        }
    };
    private InverseBindingListener segmentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the selected segment index into getMode, the same LiveData slot 4 reads to
            // set the selection.
            int index = SegmentedButton.getSelectedIndex(switchLoginType);
            AuthViewModel viewModel = MasaarInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> selectedIndex = viewModel.getMode();
                if (selectedIndex != null) {
                    selectedIndex.setValue(index);
                }
            }
        }
    };
    // state
    private long dirtyFlags = -1;

    public MasaarInputBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Eleven slots: the root, six bound controls and four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    private MasaarInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of LiveData observer slots, 0 to 7, shared with onFieldChange and
        // updateLiveDataRegistration. Slot 7 is wrapped in its own header binding, or is null when
        // the layout has no view there.
        super(bindingComponent, root, 8
                , (ButtonLargeMasaar) bindings[5]
                , (ButtonLargeMasaarLight) bindings[6]
                , (EditTextMasaar) bindings[2]
                , (EditTextMasaar) bindings[4]
                , (InputPhoneDividedMasaar) bindings[3]
                , bindings[7] != null ? HeaderBackBinding2.bind((View) bindings[7]) : null
                , (TextView) bindings[8]
                , (SegmentedButton) bindings[1]
                , (TextViewAccent) bindings[10]
                , (TextView) bindings[9]
        );
        // Clears the binding tags of the views that mapBindings located by tag.
        this.btnLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.editEmail.setTag(null);
        this.editPassword.setTag(null);
        this.editPhone.setTag(null);
        this.rootContainer = (CustomFragmentContainerRelative) bindings[0];
        this.rootContainer.setTag(null);
        this.switchLoginType.setTag(null);
        setRootTag(root);
        // This full refresh is what attaches the four inverse listeners, since they are set only
        // under bit 0x200.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is in every slot mask from 0x301 to 0x380, so each slot is re-registered and
            // each control is set. It is also the only bit that attaches the listeners.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }


    //region setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean v_3 = false;
        // Any other id returns false, meaning the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
            v_3 = true;
        }
        return v_3;
    }
    @Override
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every slot mask but is not 0x200. A new view model therefore
            // re-registers all eight slots without attaching the listeners again.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    //endregion


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to LiveData: 0 login visible, 1 login value, 2 page mode, 3 loading flag, 4 mode, 5
        // password value, 6 register visible, 7 captcha value. Each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneHidden((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectorVisible((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelReadonly((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedIndex((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelEmailHidden((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    //region onChange viewModel values
    private boolean onChangeViewModelPhoneHidden(MutableLiveData<Boolean> value, int fieldId) {
        // Only BR._all, the id LiveData changes report, marks the slot dirty. Returning false for
        // other ids requests no rebind; the seven handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectorVisible(MutableLiveData<Integer> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadonly(MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedIndex(MutableLiveData<Integer> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(MutableLiveData<String> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailHidden(MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L; }
            return true;
        }
        return false;
    }
    //endregion

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under one lock, so changes arriving
            // meanwhile set new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // values
        AuthViewModel viewModel = this.viewModel;
        Boolean viewModelPhoneHidden;
        String viewModelPhoneNumber;
        int viewModelSelectorVisibility;
        Integer viewModelSelected;
        Boolean viewModelEditEmailHidden;
        String viewModelEmail;
        Boolean viewModelLoadingFlag;
        String viewModelPassword;
        // 0x3ff is every bit. With none set, all values stay null or 0 and no setter below runs.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is one slot bit plus 0x300, so a slot reloads on its own change, a new
            // view model or a full refresh. For example, a loading-flag change sets 0x8, and among
            // the loads only the 0x308 branch runs.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> phoneLiveData = viewModel != null ? viewModel.getLoginVisible() : null;
                updateLiveDataRegistration(0, phoneLiveData);
                viewModelPhoneHidden = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelPhoneHidden = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<String> phoneLiveData = viewModel != null ? viewModel.getLoginValue() : null;
                updateLiveDataRegistration(1, phoneLiveData);
                viewModelPhoneNumber = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelPhoneNumber = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Integer> phoneLiveData = viewModel != null ? viewModel.getPageMode() : null;
                updateLiveDataRegistration(2, phoneLiveData);
                // safeUnbox turns a null Integer into 0.
                viewModelSelectorVisibility = ViewDataBinding.safeUnbox(phoneLiveData != null ? phoneLiveData.getValue() : null);
            } else {
                viewModelSelectorVisibility = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Boolean> phoneLiveData = viewModel != null ? viewModel.getLoadingFlag() : null;
                updateLiveDataRegistration(3, phoneLiveData);
                viewModelLoadingFlag = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelLoadingFlag = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Integer> phoneLiveData = viewModel != null ? viewModel.getMode() : null;
                updateLiveDataRegistration(4, phoneLiveData);
                // Left boxed, unlike the page mode, so a null mode reaches setSelectedIndex as
                // null.
                viewModelSelected = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelSelected = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> phoneLiveData = viewModel != null ? viewModel.getPasswordValue() : null;
                updateLiveDataRegistration(5, phoneLiveData);
                viewModelEmail = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelEmail = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> phoneLiveData = viewModel != null ? viewModel.getRegisterVisible() : null;
                updateLiveDataRegistration(6, phoneLiveData);
                viewModelEditEmailHidden = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelEditEmailHidden = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> phoneLiveData = viewModel != null ? viewModel.getCaptchaValue() : null;
                updateLiveDataRegistration(7, phoneLiveData);
                viewModelPassword = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                viewModelPassword = null;
            }
        } else {
            viewModelPassword = null;
            viewModelPhoneNumber = null;
            viewModelSelectorVisibility = 0;
            viewModelPhoneHidden = null;
            viewModelSelected = null;
            viewModelEditEmailHidden = null;
            viewModelEmail = null;
            viewModelLoadingFlag = null;
        }
        // batch finished

        if ((dirtyFlags & 0x308L) != 0) {

            // One loading flag drives five controls: the enabled state of both buttons and the
            // read-only state of editPassword, the phone input and the switch. editEmail is not
            // among them.
            ButtonLargeMasaar.setEnabledBinding(this.btnLogin, viewModelLoadingFlag);
            ButtonLargeMasaarLight.setEnabledBinding(this.btnRegister, viewModelLoadingFlag);
            EditTextMasaar.setReadonly(this.editPassword, viewModelLoadingFlag);
            InputPhoneDividedMasaar.setBoundReadonly(this.editPhone, viewModelLoadingFlag);
            SegmentedButton.setReadonly(this.switchLoginType, viewModelLoadingFlag);

        }
        if ((dirtyFlags & 0x340L) != 0) {

            // editEmail's hidden state comes from the register-visible LiveData, while the phone
            // input's comes from login-visible under 0x301.
            EditTextMasaar.setHidden(this.editEmail, viewModelEditEmailHidden);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // editEmail shows the password value, the counterpart of textWatcher1.
            EditTextMasaar.setTextValue(this.editEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only under 0x200, so replacing the view model keeps the same listeners.
            // They read the binding's viewModel field at call time and so follow the new one.
            EditTextMasaar.setTextValueAttrListener(this.editEmail, textWatcher1);
            EditTextMasaar.setTextValueAttrListener(this.editPassword, textWatcher2);
            InputPhoneDividedMasaar.setNumberAttrChanged(this.editPhone, phoneWatcher);
            SegmentedButton.setChangeListener(this.switchLoginType, segmentWatcher);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // editPassword shows the captcha value, the counterpart of textWatcher2.
            EditTextMasaar.setTextValue(this.editPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The phone input shows the login value, paired with phoneWatcher.
            InputPhoneDividedMasaar.setBoundNumber(this.editPhone, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            InputPhoneDividedMasaar.setHiddenBinding(this.editPhone, viewModelPhoneHidden);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The page mode is used directly as a View visibility code. When it or the view model
            // is null, safeUnbox gives 0, which is View.VISIBLE.
            this.switchLoginType.setVisibility(viewModelSelectorVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The boxed index, possibly null, goes to the switch's selection setter;
            // segmentWatcher carries user changes back into the same mode LiveData.
            SegmentedButton.setSelectedIndex(this.switchLoginType, viewModelSelected);
        }
    }
}
