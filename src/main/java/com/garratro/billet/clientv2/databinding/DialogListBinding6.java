/*
 * Binds the dialog_list_relative layout to typed fields. Either inflate variant inflates the
 * layout and passes it to bind, which fetches eleven children in a fixed order and stops at the
 * first absent one. Only when all eleven are found does bind build the binding, with the root cast
 * to RelativeLayout as the value getRoot later returns. Callers then reach the header, list, empty
 * text, labeled fields, footer and buttons directly rather than through repeated findViewById
 * calls.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed handle on the views of R.layout.dialog_list_relative. Every field is set once in the constructor,
 * and bind only calls the constructor after all lookups succeed, so no field is ever null.
 */
public final class DialogListBinding6 implements ViewBinding {
    /**
     * The view handed to bind, after the cast to RelativeLayout. It is kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonButtonLightAccent confirmButton;

    @NonNull
    public final ImageButtonAccentDot closeButton;

    @NonNull
    public final MessageBar messageBar;

    /**
     * Found by its own id among the root's descendants, so it is a different view from rootView,
     * unlike a root-cast container.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LabeledTextView firstField;

    @NonNull
    public final LabeledTextView secondField;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final LinearLayoutDialogFooter footer;

    @NonNull
    public final TextViewDialogHeader header;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextView emptyText;

    private DialogListBinding6(@NonNull RelativeLayout rootView,
                               @NonNull CommonButtonLightAccent confirmButton,
                               @NonNull ImageButtonAccentDot closeButton, @NonNull MessageBar messageBar,
                               @NonNull RelativeLayout container, @NonNull LabeledTextView firstField,
                               @NonNull LabeledTextView secondField, @NonNull LinearLayout listContainer,
                               @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
                               @NonNull ListView list, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.messageBar = messageBar;
        this.container = container;
        this.firstField = firstField;
        this.secondField = secondField;
        this.listContainer = listContainer;
        this.footer = footer;
        this.header = header;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding6 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only to create layout params.
        // Attaching happens through addView when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_list_relative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a required view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogListBinding6 bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.confirmButton;
            // The order of these lookups decides which id is reported when several views are
            // absent. The first one checked wins, starting here with confirmButton.
            CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButtonAccentDot closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.firstField;
            LabeledTextView firstField = ViewBindings.findChildViewById(rootView, id);
            if (firstField == null) {
                break missingId;
            }

            id = R.id.secondField;
            LabeledTextView secondField = ViewBindings.findChildViewById(rootView, id);
            if (secondField == null) {
                break missingId;
            }

            id = R.id.listContainer;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast comes after all eleven lookups. A root that is not a RelativeLayout
            // therefore throws ClassCastException only once every child has been found, so a
            // missing child is reported first.
            return new DialogListBinding6((RelativeLayout) rootView, confirmButton, closeButton,
                    messageBar, container, firstField, secondField, listContainer, footer, header, list,
                    emptyText);
        }
        // At the break, id holds the value of the failed lookup. getResourceName converts it into
        // the package:type/name string appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
