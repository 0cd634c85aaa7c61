/*
 * Keeps a feedback form's EditText in two-way sync with the headerText LiveData of a
 * DialogFeedbackViewModel. The constructor maps the inflated tree into slots, hands the typed
 * views to the parent binding and marks the first pass pending. executeBindings copies headerText
 * into commentInput and installs a listener that writes each edit back. Three bits in mDirtyFlags
 * record a LiveData change, a new view model and the one-time listener setup. setFeedback,
 * onFieldChange and invalidateAll set these bits under a lock, and executeBindings reads and
 * clears them together.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class FeedbackFragmentBinding2 extends FeedbackFragmentBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362301, 2);
        sViewsWithIds.put(2131361983, 3);
        sViewsWithIds.put(2131363943, 4);
        sViewsWithIds.put(2131362090, 5);
        sViewsWithIds.put(2131361944, 6);
        sViewsWithIds.put(2131361943, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener feedbackTextWatcher;

    public FeedbackFragmentBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeedbackFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.garratro.billet.commonlib.control.BannerSuccessFrameLayout) bindings[7]
                , (com.garratro.billet.commonlib.control.BannerWaitFrameLayout) bindings[6]
                , (com.garratro.billet.commonlib.control.ImageButtonColor) bindings[3]
                , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[4]
        );

        // Reads commentInput's text on every change and stores it into feedback.headerText;
        // nothing is written while the view model or its headerText is null.
        this.feedbackTextWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of feedback.headerText
                //         is feedback.headerText.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
                // localize variables for thread safety
                // feedback
                com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel feedbackJava = mFeedback;
                // feedback != null
                boolean feedbackJavaJavaLangObjectNull = false;
                // feedback.headerText
                androidx.lifecycle.MutableLiveData<java.lang.String> feedbackHeaderText = null;
                // feedback.headerText != null
                boolean feedbackHeaderTextJavaLangObjectNull = false;
                // feedback != null
                feedbackJavaJavaLangObjectNull = (feedbackJava) != (null);
                if (feedbackJavaJavaLangObjectNull) {

                    feedbackHeaderText = feedbackJava.getHeaderText();

                    feedbackHeaderTextJavaLangObjectNull = (feedbackHeaderText) != (null);
                    if (feedbackHeaderTextJavaLangObjectNull) {

                        feedbackHeaderText.setValue(callbackArg_0);
                    }
                }
            }
        };
        this.commentInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x4, so the first executeBindings both
        // sets the text and installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier pending bits are dropped; 0x4 alone
                // still passes the 0x7 mask in executeBindings, so the text is read again anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // 9 is the only variable id this binding accepts; any other id is left unset and
            // reported as false.
            if (9 == variableId) {
                setFeedback((com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFeedback(@androidx.annotation.Nullable com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel Feedback) {
        this.mFeedback = Feedback;
        synchronized(this) {
            // Marking 0x2 before requestRebind makes the next pass fetch headerText from the new
            // view model and move the LiveData observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackText(androidx.lifecycle.MutableLiveData<java.lang.String> FeedbackText, int fieldId) {
        // Only fieldId 0 marks the value dirty. Returning true lets the parent schedule a rebind;
        // returning false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag set while this pass runs is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // feedback
        com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel feedbackJava = mFeedback;
        // feedback != null
        boolean feedbackJavaJavaLangObjectNull = false;
        // feedback.headerText
        androidx.lifecycle.LiveData<java.lang.String> feedbackHeaderText = null;
        java.lang.String feedbackHeaderTextOutString = null;

        // Equals dirtyFlags & 0x7, so any of the three bits triggers the text update. For example,
        // setFeedback leaves 0x2 and gives 0x2, and a LiveData change leaves 0x1 and gives 0x1.
        long dirtyFlagsAndBindingsAndOutLiveFeedbackHeaderText0p1 = (dirtyFlags) & ((0x7L) & (dirtyFlags));

        // read feedback != null? feedback.headerText : null
        feedbackJavaJavaLangObjectNull = (feedbackJava) != (null);
        if (((dirtyFlagsAndBindingsAndOutLiveFeedbackHeaderText0p1) != (0L))) {
            if (feedbackJavaJavaLangObjectNull) {
                feedbackHeaderText = feedbackJava.getHeaderText();
            }

            // With no view model, null is registered, which drops observation of any previous
            // headerText.
            updateLiveDataRegistration(0, feedbackHeaderText);

            if (feedbackHeaderText != null) {
                    // read feedback.headerText.getValue()
                    feedbackHeaderTextOutString = feedbackHeaderText.getValue();
            }
        }
        if (dirtyFlagsAndBindingsAndOutLiveFeedbackHeaderText0p1 != 0) {
            // setText leaves the field alone when the text already matches, so the value the
            // watcher just wrote back does not restart the cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, feedbackHeaderTextOutString);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // The watcher is installed only on a 0x4 pass, so it is added once per invalidateAll
            // and not on every value change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, this.feedbackTextWatcher);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedback.headerText
        flag 1 (0x2L): feedback
        flag 2 (0x4L): null
    flag mapping end*/
}
