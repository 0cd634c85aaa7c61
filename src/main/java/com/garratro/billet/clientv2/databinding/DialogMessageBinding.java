/*
 * View binding for the dialog_message layout. inflate inflates the layout unattached and passes
 * the root to bind, which looks up seven required views by id in a fixed order. If all seven are
 * found, bind builds the binding with the root cast to RelativeLayout. The first null result ends
 * the search, and a NullPointerException names that view's resource. The object then holds only
 * final references, reached through its public fields and getRoot.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogMessageBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; contentLayout is a separate RelativeLayout found
     * inside it.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CommonButtonLightAccent acceptButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final LinearLayoutDialogFooter footer;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextViewDialogHeader header;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextViewPrimaryDark titleText;

    /**
     * Private, so instances come only from bind after all seven views have been found.
     */
    private DialogMessageBinding(@NonNull RelativeLayout root, @NonNull CommonButtonLightAccent acceptButton,
            @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
            @NonNull RelativeLayout contentLayout, @NonNull TextViewDialogHeader header,
            @NonNull ListView listView, @NonNull TextViewPrimaryDark titleText) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.messageBar = messageBar;
        this.footer = footer;
        this.contentLayout = contentLayout;
        this.header = header;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root that bind expects; attaching,
        // if asked for, happens next.
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // Keeps the latest id looked up, so the message names the first missing view.
        int id;
        missingId: {
            // Each lookup searches below rootView and runs only if the previous one found its
            // view.
            id = R.id.acceptButton;
            CommonButtonLightAccent acceptButton = (CommonButtonLightAccent) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton != null) {
                id = R.id.messageBar;
                MessageBar messageBar = (MessageBar) ViewBindings.findChildViewById(rootView, id);
                if (messageBar != null) {
                    id = R.id.footer;
                    LinearLayoutDialogFooter footer = (LinearLayoutDialogFooter) ViewBindings.findChildViewById(rootView, id);
                    if (footer != null) {
                        id = R.id.contentLayout;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.header;
                            TextViewDialogHeader header = (TextViewDialogHeader) ViewBindings.findChildViewById(rootView, id);
                            if (header != null) {
                                id = R.id.listView;
                                ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
                                if (listView != null) {
                                    id = R.id.titleText;
                                    TextViewPrimaryDark titleText = (TextViewPrimaryDark) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // The cast throws ClassCastException when the root is not
                                        // a RelativeLayout.
                                        return new DialogMessageBinding((RelativeLayout) rootView, acceptButton, messageBar, footer, contentLayout, header, listView, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, a layout with no listView leaves id equal to R.id.listView here, and
            // the titleText lookup is skipped.
            break missingId;
        }
        // getResourceName gives the id's full resource name, which is appended to the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
