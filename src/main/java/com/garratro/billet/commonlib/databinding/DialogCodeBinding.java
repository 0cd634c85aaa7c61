/*
 * Gives typed access to the views of the dialog_code layout: a RelativeLayout root with a header,
 * a description text, a transport container, an error bar, and cancel and send-code buttons. The
 * inflate overloads inflate the layout without attaching it and hand the root to bind. bind
 * resolves every required view by ID in a fixed order, then either builds the holder or throws an
 * exception naming the first ID not found.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

public final class DialogCodeBinding implements androidx.viewbinding.ViewBinding {

    @NonNull private final RelativeLayout rootView;

    // views
    @NonNull public final CommonButtonLightAccent btnCancel;
    @NonNull public final CommonButtonLight btnSendCode;
    @NonNull public final MessageBar commonMsgError;
    @NonNull public final LinearLayout containerTransport;
    @NonNull public final LinearLayout dialogContent;
    @NonNull public final TextViewDialogHeader dialogHeader;
    @NonNull public final TextView textDescription;

    /**
     * Each argument is stored unchanged under the field of the same name, and the final fields
     * keep the holder fixed after construction.
     */
    private DialogCodeBinding(@NonNull RelativeLayout rootView
        , @NonNull com.garratro.billet.commonlib.control.CommonButtonLightAccent btnCancel
        , @NonNull com.garratro.billet.commonlib.control.CommonButtonLight btnSendCode
        , @NonNull com.garratro.billet.commonlib.control.MessageBar commonMsgError
        , @NonNull LinearLayout containerTransport
        , @NonNull LinearLayout dialogContent
        , @NonNull com.garratro.billet.commonlib.control.TextViewDialogHeader dialogHeader
        , @NonNull android.widget.TextView textDescription
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSendCode = btnSendCode;
        this.commonMsgError = commonMsgError;
        this.containerTransport = containerTransport;
        this.dialogContent = dialogContent;
        this.dialogHeader = dialogHeader;
        this.textDescription = textDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root's layout attributes get no parent to
        // resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that addView below does the attaching. With attachToParent
        // true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCodeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int viewId;

        // Leaves the block at the first required view that is missing.
        viewid: {
        viewId = R.id.btnCancel;
        // btnCancel is looked up first, so if it and textDescription are both absent, the error
        // reports btnCancel.
        CommonButtonLightAccent btnCancel = (CommonButtonLightAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (btnCancel == null) { break viewid; }
        viewId = R.id.btnSendCode;
        CommonButtonLight btnSendCode = (CommonButtonLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (btnSendCode == null) { break viewid; }
        viewId = R.id.commonMsgError;
        MessageBar commonMsgError = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (commonMsgError == null) { break viewid; }
        viewId = R.id.containerTransport;
        LinearLayout containerTransport = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (containerTransport == null) { break viewid; }
        viewId = R.id.dialogContent;
        LinearLayout dialogContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dialogContent == null) { break viewid; }
        viewId = R.id.dialogHeader;
        TextViewDialogHeader dialogHeader = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dialogHeader == null) { break viewid; }
        viewId = R.id.textDescription;
        TextView textDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (textDescription == null) { break viewid; }

        // Reached only when all seven lookups returned views. A root that is not a RelativeLayout
        // fails this cast.
        return new DialogCodeBinding((RelativeLayout) rootView
            , btnCancel
            , btnSendCode
            , commonMsgError
            , containerTransport
            , dialogContent
            , dialogHeader
            , textDescription
        );
        }
        // getResourceName turns the failed ID into its full resource name, and the fixed prefix is
        // put in front of it to form the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
