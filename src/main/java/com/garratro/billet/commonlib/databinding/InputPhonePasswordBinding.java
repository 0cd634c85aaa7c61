/*
 * Two-way binds a form of name, phone number and password widgets to a FragmentNumberSaViewModel
 * held in the inherited number field. executeBindings reads the view model's LiveData fields,
 * registers them for observation and pushes their values into the widgets, while three inverse
 * listeners copy user edits back into the matching MutableLiveData. A long of dirty bits links the
 * two sides: setNumber and onFieldChange set bits, and executeBindings consumes them to decide
 * which values to reread and which widgets to update. The constructor calls invalidateAll, so the
 * first pass also attaches the inverse listeners.
 */
package com.garratro.billet.commonlib.databinding;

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

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.control.sa.EditPasswordSa;
import com.garratro.billet.commonlib.control.sa.EditTextSa;
import com.garratro.billet.commonlib.control.sa.InputPhoneSa;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;
import com.garratro.billet.commonlib.R;

public class InputPhonePasswordBinding extends EntryFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds slots 5 to 13 for views found by id; slots 0 to 4 hold views tagged in the layout,
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.image_icon, 5);
        viewIndexById.put(R.id.btn_back, 6);
        viewIndexById.put(R.id.container_inputs, 7);
        viewIndexById.put(R.id.text_caption, 8);
        viewIndexById.put(R.id.text_hint, 9);
        viewIndexById.put(R.id.text_subtitle, 10);
        viewIndexById.put(R.id.text_title, 11);
        viewIndexById.put(R.id.container_frame, 12);
        viewIndexById.put(R.id.text_error, 13);
    }
    @NonNull
    private final CustomFragmentContainerRelative containerView;
    @NonNull
    private final InputPhoneSa phoneInput;
    @NonNull
    private final EditPasswordSa passwordInput;
    /**
     * Runs when editName's text changes and copies the widget's text into the view model's account
     * name LiveData. It does nothing when no view model is set or the view model returns no such
     * LiveData.
     */
    private androidx.databinding.InverseBindingListener numberChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String name =
                    EditTextSa.getTextValue(editName);
            FragmentNumberSaViewModel vm = number;
            if(vm != null) {
                androidx.lifecycle.MutableLiveData<String> data = vm.getAccountName();
                if (data != null) {
                    data.setValue(name);
                }
            }
        }
    };

    /**
     * Follows the same pattern for the phone widget: its number attribute is written to
     * getPhoneNumber().
     */
    private androidx.databinding.InverseBindingListener phoneChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String numberString =
                    InputPhoneSa.getNumberAttribute(phoneInput);
            FragmentNumberSaViewModel vm = number;
            if(vm != null) {
                androidx.lifecycle.MutableLiveData<String> data = vm.getPhoneNumber();
                if (data != null) {
                    data.setValue(numberString);
                }
            }
        }
    };

    /**
     * Follows the same pattern for the password widget, writing to getPassword().
     */
    private androidx.databinding.InverseBindingListener passwordChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String password =
                    EditPasswordSa.getTextValue(passwordInput);
            FragmentNumberSaViewModel vm = number;
            if(vm != null) {
                androidx.lifecycle.MutableLiveData<String> data = vm.getPassword();
                if (data != null) {
                    data.setValue(password);
                }
            }
        }
    };


    // field id decisions
    static final int LOCAL_FIELD_PHONE_NUMBER = 0;
    /**
     * Each local field id N owns dirty bit 1 << N; for example, LOCAL_FIELD_HIDDEN = 3 maps to
     * 0x8. The six ids match the local field count 6 passed to the base class.
     */
    static final int LOCAL_FIELD_READONLY = 1;
    static final int LOCAL_FIELD_BUTTON_READONLY = 2;
    static final int LOCAL_FIELD_HIDDEN = 3;
    static final int LOCAL_FIELD_NAME = 4;
    static final int LOCAL_FIELD_PASSWORD = 5;

    /**
     * Bits 0x1 to 0x20 each mark one LiveData, 0x40 marks a new view model and 0x80 marks a full
     * invalidation. The initial -1 is replaced by invalidateAll in the constructor before any
     * binding runs.
     */
    private long dirtyFlags = -1;

    public InputPhonePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 14 slots: the root, four tagged views and the nine ids in viewIndexById.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIndexById));
    }
    private InputPhonePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to EntryFormBinding by slot; a cast fails if the layout puts a
        // different view type under an id.
        super(bindingComponent, root, 6
            , (BackButton) bindings[6]
            , (CommonButtonIconShadow) bindings[4]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[12]
            , (EditTextSa) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextViewPrimaryDark) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clears the tags used only for mapping, so the views' tags are free after construction.
        this.btnNext.setTag(null);
        this.editName.setTag(null);
        this.containerView = (CustomFragmentContainerRelative) bindings[0];
        this.containerView.setTag(null);
        this.phoneInput = (InputPhoneSa) bindings[2];
        this.phoneInput.setTag(null);
        this.passwordInput = (EditPasswordSa) bindings[3];
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which attaches the listeners and reads every LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
                // Sets only 0x80, which every mask in executeBindings includes (0xc1, 0xc2, 0xc4,
                // 0xc8, 0xd0, 0xe0 and 0x80), so one pass rereads all values and reattaches the
                // listeners.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel; any other id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setNumber((FragmentNumberSaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setNumber(@Nullable FragmentNumberSaViewModel ViewModel) {
        // Assigns the view model before setting the flag, so the next executeBindings reads the
        // new one. Bit 0x40 makes all six value blocks rerun, but not the listener block, which
        // only 0x80 triggers.
        this.number = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change from slot localFieldId to the handler that sets its dirty bit;
        // an unknown id returns false.
        switch (localFieldId) {
            case LOCAL_FIELD_PHONE_NUMBER :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case LOCAL_FIELD_READONLY :
                return onChangeViewModelReadonly((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case LOCAL_FIELD_BUTTON_READONLY :
                return onChangeViewModelButtonReadonly((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case LOCAL_FIELD_HIDDEN :
                return onChangeViewModelPasswordHidden((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case LOCAL_FIELD_NAME :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case LOCAL_FIELD_PASSWORD :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        // In each of these six handlers, only a whole-value change (BR._all) marks the bit, and
        // returning true tells the base class to rebind. Any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadonly(androidx.lifecycle.MutableLiveData<Boolean> ViewModelReadonly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonReadonly(androidx.lifecycle.MutableLiveData<Boolean> ViewModelButtonReadonly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordHidden(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPasswordHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumberGet = null;
        java.lang.Boolean viewModelReadonlyGet = null;
        java.lang.Boolean viewModelButtonReadonlyGet = null;
        java.lang.Boolean viewModelPasswordHiddenGet = null;
        java.lang.String viewModelNameGet = null;
        com.garratro.billet.commonlib.number.FragmentNumberSaViewModel number = this.number;
        java.lang.String viewModelPasswordGet = null;
        androidx.lifecycle.LiveData<Boolean> viewModelPasswordHidden = null;
        androidx.lifecycle.LiveData<String> viewModelPhoneNumber = null;
        androidx.lifecycle.LiveData<String> viewModelPassword = null;
        androidx.lifecycle.LiveData<Boolean> viewModelButtonReadonly = null;
        androidx.lifecycle.LiveData<Boolean> viewModelReadonly = null;
        androidx.lifecycle.LiveData<String> viewModelName = null;

        // 0xff covers every defined bit; with no bit set, nothing is read and every update below
        // is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, a new phone number value sets 0x1, so only this block and the phone
            // setter below run, while a new view model (0x40) runs all six blocks.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (number != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = number.getPhoneNumber();
                        }
                        // Registering a null LiveData replaces the earlier observation in this
                        // slot, so a swapped or cleared view model stops driving the widget.
                        updateLiveDataRegistration(LOCAL_FIELD_PHONE_NUMBER, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGet = viewModelPhoneNumber.getValue();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (number != null) {
                            // read viewModel.readonly
                            viewModelReadonly = number.getLoading();
                        }
                        updateLiveDataRegistration(LOCAL_FIELD_READONLY, viewModelReadonly);


                        if (viewModelReadonly != null) {
                            // read viewModel.readonly.getValue()
                            viewModelReadonlyGet = viewModelReadonly.getValue();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (number != null) {
                            // read viewModel.buttonReadonly
                            viewModelButtonReadonly = number.getResendBlocked();
                        }
                        updateLiveDataRegistration(LOCAL_FIELD_BUTTON_READONLY, viewModelButtonReadonly);


                        if (viewModelButtonReadonly != null) {
                            // read viewModel.buttonReadonly.getValue()
                            viewModelButtonReadonlyGet = viewModelButtonReadonly.getValue();
                        }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                        if (number != null) {
                            // read viewModel.passwordHidden
                            viewModelPasswordHidden = number.getCanSubmit();
                        }
                        updateLiveDataRegistration(LOCAL_FIELD_HIDDEN, viewModelPasswordHidden);


                        if (viewModelPasswordHidden != null) {
                            // read viewModel.passwordHidden.getValue()
                            viewModelPasswordHiddenGet = viewModelPasswordHidden.getValue();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                        if (number != null) {
                            // read viewModel.name
                            viewModelName = number.getAccountName();
                        }
                        updateLiveDataRegistration(LOCAL_FIELD_NAME, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelNameGet = viewModelName.getValue();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (number != null) {
                    // read viewModel.password
                    viewModelPassword = number.getPassword();
                }
                updateLiveDataRegistration(LOCAL_FIELD_PASSWORD, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

            // Values left null because the view model or its LiveData is missing are still passed
            // on, so each setter receives null when nothing is bound.
            CommonButtonIconShadow.setReadonly(this.btnNext, viewModelButtonReadonlyGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.garratro.billet.commonlib.control.sa.EditTextSa.setTextValueAttr(this.editName, viewModelNameGet);
        }
        // Only a full invalidation attaches the inverse listeners, so setNumber alone never
        // reattaches them; each listener reads this.number at the time it fires.
        if ((dirtyFlags & 0x80L) != 0) {

            com.garratro.billet.commonlib.control.sa.EditTextSa.setChangeListenerAttr(this.editName, numberChangedListener);
            com.garratro.billet.commonlib.control.sa.InputPhoneSa.setNumberAttrChanged(phoneInput, phoneChangedListener);
            EditPasswordSa.setChangeListenerAttr(passwordInput, passwordChangedListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.garratro.billet.commonlib.control.sa.InputPhoneSa.setNumberBinding(this.phoneInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.garratro.billet.commonlib.control.sa.InputPhoneSa.setReadonlyBinding(this.phoneInput, viewModelReadonlyGet);
            // Both widgets share the readonly value, so one LiveData locks phone and password
            // input together.
            EditPasswordSa.setReadonlyAttr(passwordInput, viewModelReadonlyGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.garratro.billet.commonlib.control.sa.EditPasswordSa.setTextValueAttr(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.garratro.billet.commonlib.control.sa.EditPasswordSa.setHiddenAttr(this.passwordInput, viewModelPasswordHiddenGet);
        }
    }
}
