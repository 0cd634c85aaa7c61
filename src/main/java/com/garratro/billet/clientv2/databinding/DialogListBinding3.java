/*
 * Binds the views of R.layout.dialog_list to typed public fields, so callers reach them without
 * their own findViewById calls. Either inflate overload inflates the layout and passes its root to
 * bind, while bind alone wraps a root the caller already has. bind looks up ten required children
 * in a fixed order and only then calls the private constructor. Every field is final and set once,
 * so an instance holds all ten views or is never built. The first child that cannot be found stops
 * bind with a NullPointerException naming that view's id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogListBinding3 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonButtonLight button;

    @NonNull
    public final MessageBar messageBar;

    /**
     * Same type as messageBar and told apart only by the id it was found under, R.id.errorBar;
     * swapping the two ids in the layout swaps which bar each field refers to.
     */
    @NonNull
    public final MessageBar errorBar;

    @NonNull
    public final LinearLayoutDialogFooter footer;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextViewDialogHeader header;

    @NonNull
    public final ListView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView hintText;

    private DialogListBinding3(
        @NonNull LinearLayout rootView,
            @NonNull CommonButtonLight button,
            @NonNull MessageBar messageBar,
            @NonNull MessageBar errorBar,
            @NonNull LinearLayoutDialogFooter footer,
            @NonNull RelativeLayout layout,
            @NonNull TextViewDialogHeader header,
            @NonNull ListView list,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView emptyText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.button = button;
        this.messageBar = messageBar;
        this.errorBar = errorBar;
        this.footer = footer;
        this.layout = layout;
        this.header = header;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a container, and
        // the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the call returns the layout's own root
        // rather than parent, while parent still supplies layout params; addView below does the
        // attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding3 bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the id of the last lookup after a
        // break, when every view local has gone out of scope.
        int id;
        // Each step sets id before its lookup and breaks on null, so the error names the first
        // absent view in this order. For example, if button and messageBar are found but errorBar
        // is not, id is R.id.errorBar at the break and the two views already found are dropped.
        missingId: {
            id = R.id.button;
            CommonButtonLight button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.errorBar;
            MessageBar errorBar = ViewBindings.findChildViewById(rootView, id);
            if (errorBar == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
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

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the cast then requires the root
            // itself to be a LinearLayout and throws ClassCastException for any other root type.
            return new DialogListBinding3((LinearLayout) rootView, button, messageBar, errorBar,
                    footer, layout, header, list, refreshLayout, emptyText, hintText);
        }
        // Turns the int id from the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
