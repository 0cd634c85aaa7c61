/*
 * Data-binding class whose constructor has ViewDataBinding.mapBindings collect nine views into an
 * array; four go to ShadowedFrameBinding and this class keeps the other five. mDirtyFlags, guarded
 * by synchronizing on this binding, carries two bits: setViewModel sets 0x1 and invalidateAll sets
 * 0x2, and each then requests a rebind. executeBindings takes and clears the flags. When either
 * bit was set, it reads five strings from the view model and writes them to the header and the
 * four labels.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

/**
 * Binds one viewmodel.DetailItem to a header text and four LabeledTextViews. The frame, shadowed info
 * layout, header background and second info header go to ShadowedFrameBinding as its fields.
 */
public class TicketDetailBinding extends ShadowedFrameBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views with no bound value are listed here; slots 1 to 5 come from the layout's
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.headerBackground, 7);
        sViewsWithIds.put(R.id.secondInfoHeader, 8);
    }

    
    @NonNull
    private final TextView headerText;
    @NonNull
    private final LabeledTextView firstLabel;
    @NonNull
    private final LabeledTextView secondLabel;
    @NonNull
    private final LabeledTextView thirdLabel;
    @NonNull
    private final LabeledTextView fourthLabel;
    /**
     * All bits are set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TicketDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots, indices 0 to 8, matching the highest index above.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private TicketDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (FrameLayout) bindings[0]
            , (ShadowedFrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            );
        // frameContainer was assigned from slot 0 by the superclass; its binding tag is cleared
        // here, like the tags of the five views kept below.
        this.frameContainer.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.firstLabel = (LabeledTextView) bindings[2];
        this.firstLabel.setTag(null);
        this.secondLabel = (LabeledTextView) bindings[3];
        this.secondLabel.setTag(null);
        this.thirdLabel = (LabeledTextView) bindings[4];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (LabeledTextView) bindings[5];
        this.fourthLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2, separate from the 0x1 set by setViewModel; executeBindings tests both bits
            // through the mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, and the cast below throws ClassCastException for a value of
        // another type; any other id returns false.
        if (2 == variableId) {
            setViewModel((viewmodel.DetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means that a setViewModel running
            // while the views are being written sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fourthValue = null;
        java.lang.String headerValue = null;
        java.lang.String thirdValue = null;
        viewmodel.DetailItem viewModel = mViewModel;
        java.lang.String firstValue = null;
        java.lang.String secondValue = null;

        // For example, right after construction the flags equal 2, and 2 & 3 = 2, so the values
        // are read; with flags 0 the pass reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all five strings stay null, and the views receive null.
                if (viewModel != null) {
                    // read viewModel.getFourthValue()
                    fourthValue = viewModel.getFourthValue();
                    // read viewModel.getHeaderText()
                    headerValue = viewModel.getHeaderText();
                    // read viewModel.getThirdValue()
                    thirdValue = viewModel.getThirdValue();
                    // read viewModel.getFirstValue()
                    firstValue = viewModel.getFirstValue();
                    // read viewModel.getSecondValue()
                    secondValue = viewModel.getSecondValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the header untouched when its text already
            // equals the new value; the labels get LabeledTextView.setText directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerValue);
            this.firstLabel.setText(firstValue);
            this.secondLabel.setText(secondValue);
            this.thirdLabel.setText(thirdValue);
            this.fourthLabel.setText(fourthValue);
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable viewmodel.DetailItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
