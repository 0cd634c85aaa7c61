/*
 * Keeps the map panel's views in step with a ViewmodelFragmentMap and writes two edit fields back
 * into it. setMapModel or setVariable stores the model and raises bit 0x1000, LiveData observers
 * registered in executeBindings() each raise one slot bit through onFieldChange, and
 * invalidateAll() raises 0x2000. requestRebind then runs executeBindings(), which takes and clears
 * the bits under the lock, re-reads only the LiveData whose bits are set and writes only the
 * matching views. The two inverse listeners run the other way, pushing startEdit and endEdit text
 * into the model's LiveData, which in turn marks those slots dirty.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the map panel layout to a ViewmodelFragmentMap through twelve LiveData slots. Each slot
 * owns one bit of mDirtyFlags, and executeBindings() writes only the views whose bits are set.
 */
public class MapPanelBinding extends MapScreenBinding2  {

    /**
     * No included layouts, so every view comes from this layout's own hierarchy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        // Indices 13 to 26 are views found by ID; indices 0 to 12 are the root and the views
        // carrying binding expressions, which mapBindings finds through their layout tags.
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.map_view, 13);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.controls_frame, 14);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.switch_button, 15);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.pin_button, 16);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.from_to_section, 17);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.user_section, 18);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.trips_list, 19);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.tap_me_button, 20);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.flow_button_3, 21);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.label_1, 22);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.label_2, 23);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.label_3, 24);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.schedule_container, 25);
        viewIdsMap.put(com.garratro.billet.clientv2.R.id.schedule_holder, 26);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Held here because the superclass constructor takes no parameter for the root; it is index 0
     * of the bindings array.
     */
    @NonNull
    private final com.garratro.billet.commonlib.control.CustomFragmentContainerRelative rootContainer;

    public MapPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 sizes the bindings array to cover indices 0 to 26.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewIdsMap));
    }
    private MapPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local slots. It must match the registration slots 0 to 11
        // used in executeBindings() and the cases in onFieldChange. The array indices below are positional, so
        // they must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 12
            , (com.garratro.billet.commonlib.control.ajman.ButtonCheckableMasaar) bindings[22]
            , (com.garratro.billet.commonlib.control.ajman.ButtonCheckableMasaar) bindings[23]
            , (com.garratro.billet.commonlib.control.ajman.ButtonCheckableMasaar) bindings[24]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[20]
            , (com.garratro.billet.commonlib.control.ShadowedFrameLayout) bindings[15]
            , (com.garratro.billet.commonlib.control.ajman.ButtonRound) bindings[5]
            , (com.garratro.billet.commonlib.control.ShadowedFrameLayout) bindings[16]
            , (com.garratro.billet.commonlib.control.ajman.ButtonRound) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.garratro.billet.commonlib.control.ExpandableLinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (com.garratro.billet.commonlib.control.ExpandableLinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (com.garratro.billet.commonlib.control.ajman.EditTextMasaar) bindings[8]
            , (com.garratro.billet.commonlib.control.ajman.EditTextMasaar) bindings[9]
            , (android.view.View) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.google.android.gms.maps.MapView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the layout tags from the tagged views now that each is held in a field.
        this.firstRoundButton.setTag(null);
        this.expandableTop.setTag(null);
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        this.bottomLinear.setTag(null);
        this.expandableBottom.setTag(null);
        this.scrollView.setTag(null);
        this.footerLayout.setTag(null);
        this.startEdit.setTag(null);
        this.endEdit.setTag(null);
        this.rootContainer = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.rootContainer.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll() sets bit 0x2000, which every block in executeBindings() tests. The first pass therefore writes
        // every view and attaches the text listeners.
        invalidateAll();
    }

    /**
     * Reports true while any dirty bit is set. mDirtyFlags starts at -1 (all 64 bits set), so this
     * holds even before invalidateAll() narrows it to 0x2000.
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
     * This replaces any pending bits rather than ORing into them. 8192 is 0x2000, the full-rebind
     * bit, and every block in executeBindings() includes it in its mask, so no pending change is lost by the
     * overwrite.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8192L;

        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 9 is the ID that setMapModel reports through notifyPropertyChanged; any other ID
            // leaves the binding unchanged and returns false, and a non-model value under ID 9
            // makes the cast throw.
            if (9 == variableId) {
                setMapModel((com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(), and slot n sets bit 1
     * << n. The slot number, not the handler name, picks the bit: slot 1 holds getStartText() and
     * its handler sets 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to LiveData, as registered in executeBindings(): 0 title text resource, 1 start
        // text, 2 scroll visibility, 3 footer visibility, 4 first frame visibility, 5 second frame
        // visibility, 6 top expanded, 7 end text, 8 bottom visibility, 9 bottom expanded, 10 round
        // button visibility, 11 status text. Any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeFirstValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 3: {
                return onChangeColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 4: {
                return onChangeMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 5: {
                return onChangeIndexValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 6: {
                return onChangeDetailsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 8: {
                return onChangeSelectedIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 9: {
                return onChangeExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 10: {
                return onChangeLimit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 11: {
                return onChangeNoteText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the field ID a LiveData change arrives with; any other
     * ID returns false and schedules no rebind. Slot 0 is getTitleTextRes(), so bit 0x1 leads to
     * the title being rewritten.
     */
    private boolean onChangeFirstValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelFirstValue, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is getStartText(); bit 0x2 leads to startEdit being rewritten, including after
     * inverseBindingFirst stores new text.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitleText, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is getScrollVisibility(); bit 0x4 drives scrollView.
     */
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCount, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is getFooterVisibility(); bit 0x8 drives footerLayout.
     */
    private boolean onChangeColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelColor, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is getFirstFrameVisibility(); bit 0x10 drives firstFrame.
     */
    private boolean onChangeMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelMode, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is getSecondFrameVisibility(); bit 0x20 drives secondFrame.
     */
    private boolean onChangeIndexValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelIndexValue, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is getTopExpanded(); bit 0x40 drives expandableTop.
     */
    private boolean onChangeDetailsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDetailsVisible, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is getEndText(); inverseBindingSecond writing into that LiveData also ends up here.
     */
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubtitleText, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is getBottomVisibility(); bit 0x100 drives bottomLinear.
     */
    private boolean onChangeSelectedIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelSelectedIndex, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is getBottomExpanded(); bit 0x200 drives expandableBottom.
     */
    private boolean onChangeExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelExpanded, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is getRoundButtonVisibility(); bit 0x400 drives firstRoundButton.
     */
    private boolean onChangeLimit(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLimit, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is getStatusText(); bit 0x800 drives statusText.
     */
    private boolean onChangeNoteText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNoteText, int fieldId) {
        if (fieldId == com.garratro.billet.clientv2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 to 0x800 are the twelve LiveData slots, 0x1000 is a new model from
     * setMapModel, and 0x2000 is a full rebind from invalidateAll(). 0x3fff covers all fourteen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a change that arrives while
        // views are being written raises a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every block in this pass works on the same instance.
        com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap viewmodel = mMapModel;
        // These defaults are what gets written when the model or a LiveData is null: 0 for the
        // ints, null for the strings and Booleans.
        int titleTextRes = 0;
        java.lang.String startTextValue = null;
        int scrollVisibility = 0;
        int footerVisibility = 0;
        int firstFrameVisibility = 0;
        int secondFrameVisibility = 0;
        java.lang.Boolean topExpandedValue = null;
        java.lang.String endTextValue = null;
        int bottomVisibility = 0;
        java.lang.Boolean bottomExpandedValue = null;
        int roundButtonVisibility = 0;
        java.lang.String statusTextValue = null;

        // 0x3fff is the union of every block mask, so a pass with no bits set skips all reads.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Example: only 0x1 pending gives 0x1 & 0x3001 = 0x1, so the title resource is
            // re-read, while 0x1 & 0x3002 = 0 skips start text and the other blocks.
            if ((dirtyFlags & 0x3001L) != 0) {
                androidx.lifecycle.LiveData viewmodelTitleTextRes = null;
                if (viewmodel != null) {
                    viewmodelTitleTextRes = viewmodel.getTitleTextRes();
                }
                // Passing null drops whatever slot 0 observed before, so the LiveData of a
                // replaced or cleared model no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewmodelTitleTextRes);
                // safeUnbox maps a null value to 0, which the title write at the end treats as no
                // text.
                titleTextRes = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTitleTextRes != null ? (java.lang.Integer) viewmodelTitleTextRes.getValue() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.LiveData viewmodelStartText = null;
                if (viewmodel != null) {
                    viewmodelStartText = viewmodel.getStartText();
                }
                updateLiveDataRegistration(1, viewmodelStartText);
                // startTextValue stays null when the LiveData is absent, and that null is then
                // written to startEdit.
                if (viewmodelStartText != null) {
                    startTextValue = (java.lang.String) viewmodelStartText.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.LiveData viewmodelScrollVisibility = null;
                if (viewmodel != null) {
                    viewmodelScrollVisibility = viewmodel.getScrollVisibility();
                }
                updateLiveDataRegistration(2, viewmodelScrollVisibility);
                // A null value unboxes to 0, which equals View.VISIBLE, so without a model the
                // scroll view is shown; the other visibility slots behave the same way.
                scrollVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelScrollVisibility != null ? (java.lang.Integer) viewmodelScrollVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                androidx.lifecycle.LiveData viewmodelFooterVisibility = null;
                if (viewmodel != null) {
                    viewmodelFooterVisibility = viewmodel.getFooterVisibility();
                }
                updateLiveDataRegistration(3, viewmodelFooterVisibility);
                footerVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFooterVisibility != null ? (java.lang.Integer) viewmodelFooterVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                androidx.lifecycle.LiveData viewmodelFirstFrameVisibility = null;
                if (viewmodel != null) {
                    viewmodelFirstFrameVisibility = viewmodel.getFirstFrameVisibility();
                }
                updateLiveDataRegistration(4, viewmodelFirstFrameVisibility);
                firstFrameVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFirstFrameVisibility != null ? (java.lang.Integer) viewmodelFirstFrameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                androidx.lifecycle.LiveData viewmodelSecondFrameVisibility = null;
                if (viewmodel != null) {
                    viewmodelSecondFrameVisibility = viewmodel.getSecondFrameVisibility();
                }
                updateLiveDataRegistration(5, viewmodelSecondFrameVisibility);
                secondFrameVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSecondFrameVisibility != null ? (java.lang.Integer) viewmodelSecondFrameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                androidx.lifecycle.LiveData viewmodelTopExpanded = null;
                if (viewmodel != null) {
                    viewmodelTopExpanded = viewmodel.getTopExpanded();
                }
                updateLiveDataRegistration(6, viewmodelTopExpanded);
                // topExpandedValue can stay null and is handed to setExpanded as a Boolean without
                // unboxing.
                if (viewmodelTopExpanded != null) {
                    topExpandedValue = (java.lang.Boolean) viewmodelTopExpanded.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.LiveData viewmodelEndText = null;
                if (viewmodel != null) {
                    viewmodelEndText = viewmodel.getEndText();
                }
                updateLiveDataRegistration(7, viewmodelEndText);
                if (viewmodelEndText != null) {
                    endTextValue = (java.lang.String) viewmodelEndText.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.LiveData viewmodelBottomVisibility = null;
                if (viewmodel != null) {
                    viewmodelBottomVisibility = viewmodel.getBottomVisibility();
                }
                updateLiveDataRegistration(8, viewmodelBottomVisibility);
                bottomVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBottomVisibility != null ? (java.lang.Integer) viewmodelBottomVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                androidx.lifecycle.LiveData viewmodelBottomExpanded = null;
                if (viewmodel != null) {
                    viewmodelBottomExpanded = viewmodel.getBottomExpanded();
                }
                updateLiveDataRegistration(9, viewmodelBottomExpanded);
                if (viewmodelBottomExpanded != null) {
                    bottomExpandedValue = (java.lang.Boolean) viewmodelBottomExpanded.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                androidx.lifecycle.LiveData viewmodelRoundButtonVisibility = null;
                if (viewmodel != null) {
                    viewmodelRoundButtonVisibility = viewmodel.getRoundButtonVisibility();
                }
                updateLiveDataRegistration(10, viewmodelRoundButtonVisibility);
                roundButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelRoundButtonVisibility != null ? (java.lang.Integer) viewmodelRoundButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                androidx.lifecycle.LiveData viewmodelStatusText = null;
                if (viewmodel != null) {
                    viewmodelStatusText = viewmodel.getStatusText();
                }
                updateLiveDataRegistration(11, viewmodelStatusText);
                if (viewmodelStatusText != null) {
                    statusTextValue = (java.lang.String) viewmodelStatusText.getValue();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // recomputed in this pass; the order of the writes differs from slot order and none
        // depends on another.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.firstRoundButton.setVisibility(roundButtonVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            com.garratro.billet.commonlib.control.ExpandableLinearLayout.setExpanded(this.expandableTop, topExpandedValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.firstFrame.setVisibility(firstFrameVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.secondFrame.setVisibility(secondFrameVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.bottomLinear.setVisibility(bottomVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            com.garratro.billet.commonlib.control.ExpandableLinearLayout.setExpanded(this.expandableBottom, bottomExpandedValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            com.garratro.billet.commonlib.control.ajman.EditTextMasaar.setTextValue(this.startEdit, startTextValue);
        }
        // This block runs on every pass where 0x2000 is set, so each later invalidateAll() sets
        // the same two listener objects again.
        if ((dirtyFlags & 0x2000L) != 0) {
            // two-way binding listeners are attached once, on the first full rebind
            com.garratro.billet.commonlib.control.ajman.EditTextMasaar.setTextValueAttrListener(this.startEdit, inverseBindingFirst);
            com.garratro.billet.commonlib.control.ajman.EditTextMasaar.setTextValueAttrListener(this.endEdit, inverseBindingSecond);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            com.garratro.billet.commonlib.control.ajman.EditTextMasaar.setTextValue(this.endEdit, endTextValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // A resource ID of 0 names no string, so the title is cleared rather than looked up.
            if (titleTextRes != 0) {
                this.titleText.setText(titleTextRes);
            }
            else {
                this.titleText.setText(null);
            }
        }
    }
    /**
     * Copies the text of startEdit back into the model's getStartText() LiveData, the same object
     * observed at slot 1 in executeBindings(). It does nothing when no model is bound or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener inverseBindingFirst = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.startText
            String callbackArg_0 = com.garratro.billet.commonlib.control.ajman.EditTextMasaar.getTextValue(startEdit);
            // localize variables for thread safety
            // viewmodel.startText != null
            boolean viewmodelIndexValueJavaLangObjectNull = false;
            // viewmodel
            com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap viewmodel = mMapModel;
            // viewmodel.startText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelIndexValue = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // The model is copied into a local above, so this null check and the getStartText()
            // call see the same instance.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelIndexValue = viewmodel.getStartText();
                viewmodelIndexValueJavaLangObjectNull = (viewmodelIndexValue) != (null);
                if (viewmodelIndexValueJavaLangObjectNull) {
                    // setValue notifies the slot 1 observer, which raises 0x2 and schedules a pass
                    // that writes this text back into startEdit; LiveData requires setValue to be
                    // called on the main thread.
                    viewmodelIndexValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors inverseBindingFirst for endEdit and the model's getEndText() LiveData, the object
     * observed at slot 7; it does nothing when no model is bound or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener inverseBindingSecond = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.endText
            String callbackArg_0 = com.garratro.billet.commonlib.control.ajman.EditTextMasaar.getTextValue(endEdit);
            // localize variables for thread safety
            // viewmodel.endText != null
            boolean viewmodelSelectedIndexJavaLangObjectNull = false;
            // viewmodel
            com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap viewmodel = mMapModel;
            // viewmodel.endText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSelectedIndex = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelSelectedIndex = viewmodel.getEndText();

                viewmodelSelectedIndexJavaLangObjectNull = (viewmodelSelectedIndex) != (null);
                if (viewmodelSelectedIndexJavaLangObjectNull) {




                    // This write raises bit 0x80 through onChangeSubtitleText, so the next pass
                    // writes the same text back into endEdit.
                    viewmodelSelectedIndex.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bit 0x1000 is part of every slot mask in executeBindings(), so all twelve LiveData are looked up again on
     * the new model, and a null model clears them.
     */
    @Override
    public void setMapModel(@Nullable com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap MapModel) {
        this.mMapModel = MapModel;
        synchronized(this) {
            // OR keeps any slot bits that are already pending.
            mDirtyFlags |= 0x1000L;
        }
        // 9 is the same ID that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
