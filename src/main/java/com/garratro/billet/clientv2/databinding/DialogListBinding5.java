/*
 * Gives typed access to the views of the dialog_list layout. inflate builds the layout, and bind
 * takes its root and looks up the close button, the list container, the header text and the list
 * view by id. When all four are found they are stored with the root in a new instance; otherwise
 * bind throws with the first missing id. The instance holds only these references and does no
 * lookups of its own after construction.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogListBinding5 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButtonAccentDot closeDialogBtn;

    @NonNull
    public final LinearLayout dialogList;

    @NonNull
    public final TextViewDialogHeader titleView;

    @NonNull
    public final ListView viewById;

    private DialogListBinding5(@NonNull LinearLayout rootView,
            @NonNull ImageButtonAccentDot closeDialogBtn, @NonNull LinearLayout dialogList,
            @NonNull TextViewDialogHeader titleView, @NonNull ListView viewById) {
        this.rootView = rootView;
        this.closeDialogBtn = closeDialogBtn;
        this.dialogList = dialogList;
        this.titleView = titleView;
        this.viewById = viewById;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller decides where the root goes and
        // which layout params it gets.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below, so bind receives the layout's root rather
        // than the parent. A true attachToParent with a null parent throws when addView is called.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding5 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            id = R.id.closeDialogBtn;
            ImageButtonAccentDot closeDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogBtn == null) {
                break missingId;
            }
            id = R.id.dialogList;
            LinearLayout dialogList = ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextViewDialogHeader titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The list view is looked up by the view_by_id id and stored in the viewById field.
            id = R.id.view_by_id;
            ListView viewById = ViewBindings.findChildViewById(rootView, id);
            if (viewById == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout with another top-level type fails here
            // with ClassCastException instead of the missing-view message.
            return new DialogListBinding5((LinearLayout) rootView, closeDialogBtn, dialogList, titleView,
                    viewById);
        }
        // id keeps the value from the lookup that failed, so the message names only the first
        // missing view. For example, if both titleView and viewById are absent, titleView is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
