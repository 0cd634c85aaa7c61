/*
 * Connects the phone/email entry layout to a NumberViewModel with two-way data binding. Setting
 * the view model, or a change in one of its seven LiveData fields, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-registers observers for
 * the dirty fields, reads their values and pushes them into the views. In the other direction,
 * three InverseBindingListeners copy user edits from the email field, the phone field and the
 * segmented switch back into the matching LiveData. Views are located once in the constructor
 * through mapBindings and handed to LoginBinding, which holds them as fields.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.InputPhoneDivided;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.R;

public class PhoneEntryBinding extends LoginBinding  {

    /**
     * No include is resolved by mapBindings; the header include is listed in viewsWithIds instead
     * and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to slots 6 through 12 of the bindings array. Slots 0 through 5, which the
        // constructor uses for the root, the switch, the email and phone inputs and the two
        // buttons, are not listed here and are filled by mapBindings from the layout's binding
        // tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerEntrance, 6);
        viewsWithIds.put(R.id.radioEmail, 7);
        viewsWithIds.put(R.id.radioPhone, 8);
        viewsWithIds.put(R.id.textHint, 9);
        viewsWithIds.put(R.id.containerContact, 10);
        viewsWithIds.put(R.id.contactEmail, 11);
        viewsWithIds.put(R.id.textLabel, 12);
    }
    @NonNull
    private final CustomFragmentContainerRelative rootContainer;
    /**
     * Writes the email field's current text into viewModel.getEmail(). It reads number when it
     * fires, so it follows a view model set after registration, and it does nothing while the view
     * model or its LiveData is null.
     */
    private InverseBindingListener textListener =  new  InverseBindingListener (){
        @Override
        public void onChange() {
            String text = CommonText.getTextValue(editEmail);
            NumberViewModel viewModel = number;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getEmail();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Same write-back for the phone input, copying the entered number into getPhoneNumber with the
     * same null guards.
     */
    private InverseBindingListener phoneListener =  new  InverseBindingListener (){
        @Override
        public void onChange() {
            String text = InputPhoneDivided.getNumberAttr(editPhone);
            NumberViewModel viewModel = number;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getPhoneNumber();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Same write-back for the switch, boxing the selected index into getSelectedIndex.
     */
    private InverseBindingListener indexListener =  new  InverseBindingListener (){
        @Override
        public void onChange() {
            int index = SegmentedButton.getSelectedIndex(switchLoginType);
            NumberViewModel viewModel = number;
            if (viewModel != null) {
                MutableLiveData<Integer> liveData = viewModel.getSelectedIndex();
                if (liveData != null) {
                    liveData.setValue(index);
                }
            }
        }
    };
    // One bit per observed field, plus the view model and invalidate-all bits
    private long dirtyFlags = -1;
    public PhoneEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12, where 12 is the highest slot
        // used in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private PhoneEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching local field ids 0 through 6 in
        // onFieldChange; the header slot may be null, in which case no nested binding is created.
        super(bindingComponent, root, 7
                , (CommonButtonIconShadow) bindings[4]
                , (CommonButtonIconShadow) bindings[5]
                , (TextViewAccent) bindings[11]
                , (LinearLayout) bindings[10]
                , (CommonText) bindings[2]
                , (InputPhoneDivided) bindings[3]
                , (bindings[6] != null) ? HeaderEntranceBinding.bind((View) bindings[6]) : null
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (SegmentedButton) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                );
        // Clears the tags that marked these views for mapBindings, now that each view is held in a
        // field.
        this.btnLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.editEmail.setTag(null);
        this.editPhone.setTag(null);
        this.rootContainer = (CustomFragmentContainerRelative) bindings[0];
        this.rootContainer.setTag(null);
        this.switchLoginType.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings attaches the listeners and
        // reads every field even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other set bits; nothing is lost because
                // 0x100 is part of every mask in executeBindings, so all fields are re-read
                // anyway.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding unchanged and
        // returns false so the caller knows nothing was set.
        if (BR.viewModel == variableId) {
            setNumber((NumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 << localFieldId. For example, field 2 (selectorVisible) sets 0x4
        // and field 3 (readonly) sets 0x8. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onPhoneHiddenChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onPhoneNumberChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onSelectorVisibleChanged((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onReadonlyChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onSelectedIndexChanged((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onEmailHiddenChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value notification (BR._all) marks the field dirty. The other
     * handlers below follow the same rule, each with its own bit.
     */
    private boolean onPhoneHiddenChanged(MutableLiveData<Boolean> ViewModelPhoneHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneNumberChanged(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onReadonlyChanged(MutableLiveData<Boolean> ViewModelReadonly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedIndexChanged(MutableLiveData<Integer> ViewModelSelectedIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectorVisibleChanged(MutableLiveData<Integer> ViewModelSelectorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailChanged(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailHiddenChanged(MutableLiveData<Boolean> ViewModelEmailHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelPhoneHiddenValue = null;
        String viewModelPhoneNumberValue = null;
        int viewModelSelectorVisibleValue = 0;
        Boolean viewModelReadonlyValue = null;
        Integer viewModelSelectedIndexValue = null;
        String viewModelEmailValue = null;
        Boolean viewModelEmailHiddenValue = null;
        NumberViewModel viewModel = number;

        // 0x1ff covers all nine bits: 0x1 through 0x40 for the seven LiveData fields, 0x80 for a
        // new view model and 0x100 for invalidate-all. Each field block below tests its own bit
        // plus 0x180, for example 0x181 for phoneHidden, so a new view model or invalidate-all
        // re-reads every field.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Boolean> viewModelPhoneHidden = null;
                if (viewModel != null) {
                    // read viewModel.phoneHidden
                    viewModelPhoneHidden = viewModel.getPhoneHidden();
                }
                // Moves the observer for field 0 to the current LiveData, or drops it when there
                // is none, so the LiveData of a replaced view model no longer triggers rebinds;
                // the other six fields repeat this with their own ids.
                updateLiveDataRegistration(0, viewModelPhoneHidden);

                if (viewModelPhoneHidden != null) {
                    // read viewModel.phoneHidden.getValue()
                    viewModelPhoneHiddenValue = viewModelPhoneHidden.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> viewModelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(1, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberValue = viewModelPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<Integer> viewModelSelectorVisible = null;
                if (viewModel != null) {
                    // read viewModel.selectorVisible
                    viewModelSelectorVisible = viewModel.getSelectorVisible();
                }
                updateLiveDataRegistration(2, viewModelSelectorVisible);

                // a missing value unboxes to 0
                viewModelSelectorVisibleValue = ViewDataBinding.safeUnbox(
                        viewModelSelectorVisible != null ? viewModelSelectorVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Boolean> viewModelReadonly = null;
                if (viewModel != null) {
                    // read viewModel.readonly
                    viewModelReadonly = viewModel.getReadonly();
                }
                updateLiveDataRegistration(3, viewModelReadonly);

                if (viewModelReadonly != null) {
                    // read viewModel.readonly.getValue()
                    viewModelReadonlyValue = viewModelReadonly.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Integer> viewModelSelectedIndex = null;
                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.getSelectedIndex();
                }
                updateLiveDataRegistration(4, viewModelSelectedIndex);

                if (viewModelSelectedIndex != null) {
                    // read viewModel.selectedIndex.getValue()
                    viewModelSelectedIndexValue = viewModelSelectedIndex.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(5, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Boolean> viewModelEmailHidden = null;
                if (viewModel != null) {
                    // read viewModel.emailHidden
                    viewModelEmailHidden = viewModel.getEmailHidden();
                }
                updateLiveDataRegistration(6, viewModelEmailHidden);

                if (viewModelEmailHidden != null) {
                    // read viewModel.emailHidden.getValue()
                    viewModelEmailHiddenValue = viewModelEmailHidden.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x188L) != 0) {

            // One readonly value drives all five input views together; with no view model or no
            // value the adapters receive null.
            CommonButtonIconShadow.setReadonly(this.btnLogin, viewModelReadonlyValue);
            CommonButtonIconShadow.setReadonly(this.btnRegister, viewModelReadonlyValue);
            CommonText.bindReadonly(this.editEmail, viewModelReadonlyValue);
            InputPhoneDivided.setReadonlyBinding(this.editPhone, viewModelReadonlyValue);
            SegmentedButton.setReadonly(this.switchLoginType, viewModelReadonlyValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            CommonText.setHidden(this.editEmail, viewModelEmailHiddenValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            CommonText.setTextValue(this.editEmail, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on invalidate-all, not on a view model change; that is
            // enough because each listener looks up number at the moment it fires.
            CommonText.setTextValueListener(this.editEmail, textListener);
            InputPhoneDivided.setNumberAttrChanged(this.editPhone, phoneListener);
            SegmentedButton.setChangeListener(this.switchLoginType,indexListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            InputPhoneDivided.setNumberBinding(this.editPhone, viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            InputPhoneDivided.setHiddenBinding(this.editPhone, viewModelPhoneHiddenValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // A missing LiveData or value unboxes to 0, which is View.VISIBLE, so the switch shows
            // by default; any other int goes straight to setVisibility.
            this.switchLoginType.setVisibility(viewModelSelectorVisibleValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Receives the boxed index, which is null when there is no view model or no value has
            // been posted yet.
            SegmentedButton.setSelectedIndex(this.switchLoginType, viewModelSelectedIndexValue);
        }
    }
    @Override
    public void setNumber(@Nullable NumberViewModel Number) {
        // The number field is inherited from LoginBinding; bit 0x80 then makes executeBindings
        // re-read all seven fields from the new model and move their observers to it.
        this.number = Number;
        synchronized(this) {
                dirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that the viewModel property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
