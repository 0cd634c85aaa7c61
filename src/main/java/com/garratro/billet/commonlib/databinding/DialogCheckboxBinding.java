/*
 * Gives typed access to the views of the dialog_checkbox layout: a LinearLayout root with a
 * header, a message, a checkbox inside a frame, and a footer. The inflate overloads inflate the
 * layout without attaching it and pass the root to bind. bind resolves each required view by ID
 * and either builds the holder or throws for the first ID that is absent. Several public fields
 * have shorter names than the IDs they come from.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

public final class DialogCheckboxBinding implements androidx.viewbinding.ViewBinding {

    @NonNull private final LinearLayout rootView;

    // views
    @NonNull public final CheckBox checkbox;
    @NonNull public final FrameLayout checkboxContainer;
    @NonNull public final LinearLayoutDialogFooter footer;
    @NonNull public final TextViewDialogHeader header;
    @NonNull public final TextView message;

    /**
     * Parameter names follow the layout IDs, and the body stores them under the shorter field
     * names; for example, dCheckboxFooter becomes footer.
     */
    private DialogCheckboxBinding(@NonNull LinearLayout rootView
        , @NonNull CheckBox checkbox
        , @NonNull FrameLayout containerCheckbox
        , @NonNull com.garratro.billet.commonlib.control.LinearLayoutDialogFooter dCheckboxFooter
        , @NonNull com.garratro.billet.commonlib.control.TextViewDialogHeader dCheckboxHeader
        , @NonNull TextView dCheckboxMessage
    ) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkboxContainer = containerCheckbox;
        this.footer = dCheckboxFooter;
        this.header = dCheckboxHeader;
        this.message = dCheckboxMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckboxBinding bind(@NonNull View rootView) {
        int viewId;

        // Leaves the block at the first required view that is missing.
        viewid: {
        // Checked first, so a layout lacking both the checkbox and the footer reports
        // checkboxClassic.
        viewId = R.id.checkboxClassic;
        CheckBox checkbox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (checkbox == null) { break viewid; }
        viewId = R.id.containerCheckbox;
        FrameLayout containerCheckbox = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (containerCheckbox == null) { break viewid; }
        viewId = R.id.dCheckboxFooter;
        com.garratro.billet.commonlib.control.LinearLayoutDialogFooter dCheckboxFooter = (com.garratro.billet.commonlib.control.LinearLayoutDialogFooter) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dCheckboxFooter == null) { break viewid; }
        viewId = R.id.dCheckboxHeader;
        com.garratro.billet.commonlib.control.TextViewDialogHeader dCheckboxHeader = (com.garratro.billet.commonlib.control.TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dCheckboxHeader == null) { break viewid; }
        viewId = R.id.dCheckboxMessage;
        TextView dCheckboxMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dCheckboxMessage == null) { break viewid; }

        // The root must be a LinearLayout. Any other root type makes this cast throw
        // ClassCastException, even after all lookups have succeeded.
        return new DialogCheckboxBinding((LinearLayout) rootView
            , checkbox
            , containerCheckbox
            , dCheckboxFooter
            , dCheckboxHeader
            , dCheckboxMessage
        );
        }
        // viewId still holds the ID whose lookup failed, so its resource name identifies the
        // missing view in the exception.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
