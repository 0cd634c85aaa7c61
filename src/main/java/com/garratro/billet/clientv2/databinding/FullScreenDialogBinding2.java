/*
 * Binds the views of R.layout.full_screen_dialog_2 to typed public fields. The inflate overloads
 * inflate the layout and hand its root to bind, while bind alone wraps a root that already exists.
 * bind looks up eleven required children in a fixed order, passes them with the root to the
 * private constructor, and throws a NullPointerException naming the first child it cannot find.
 * Fields are final and set once, so a built binding never holds a null view.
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
import com.garratro.billet.commonlib.control.DialogFooterFullScreen;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * View binding for R.layout.full_screen_dialog_2 with a RelativeLayout root. Several fields differ
 * from their ids: button is R.id.accentButton, layout is R.id.contentLayout, footer is
 * R.id.fullScreenFooter and emptyText is R.id.listEmpty. Renaming an id in the layout means
 * changing the matching lookup in bind, not the field.
 */
public final class FullScreenDialogBinding2 implements ViewBinding {

    /**
     * The dialog's own root, a different view from the layout field, which is another
     * RelativeLayout found by id among its children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonButtonLightAccent button;

    @NonNull
    public final ImageButtonAccentDot dotButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final RelativeLayout layout;

    /**
     * firstLabel and secondLabel share LabeledTextView and are told apart only by R.id.firstLabel
     * and R.id.secondLabel, so swapping those ids in the layout swaps the fields.
     */
    @NonNull
    public final LabeledTextView firstLabel;

    @NonNull
    public final LabeledTextView secondLabel;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final DialogFooterFullScreen footer;

    @NonNull
    public final DialogHeaderFullScreen header;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextView emptyText;

    private FullScreenDialogBinding2(
        @NonNull RelativeLayout rootView,
            @NonNull CommonButtonLightAccent button,
            @NonNull ImageButtonAccentDot dotButton,
            @NonNull MessageBar messageBar,
            @NonNull RelativeLayout layout,
            @NonNull LabeledTextView firstLabel,
            @NonNull LabeledTextView secondLabel,
            @NonNull LinearLayout section,
            @NonNull DialogFooterFullScreen footer,
            @NonNull DialogHeaderFullScreen header,
            @NonNull ListView list,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.button = button;
        this.dotButton = dotButton;
        this.messageBar = messageBar;
        this.layout = layout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.section = section;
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
    public static FullScreenDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without a container's layout params and is not
        // attached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullScreenDialogBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent, while
        // parent still supplies layout params; addView below does the attaching and needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.full_screen_dialog_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenDialogBinding2 bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it holds the id of the failed
        // lookup, the only value that leaves the block.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null; a layout lacking both
            // dotButton and section reports only the dotButton id.
            id = R.id.accentButton;
            CommonButtonLightAccent button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.dotButton;
            ImageButtonAccentDot dotButton = ViewBindings.findChildViewById(rootView, id);
            if (dotButton == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            LabeledTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            LabeledTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.section;
            LinearLayout section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = R.id.fullScreenFooter;
            DialogFooterFullScreen footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.listEmpty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Only reached once all eleven views were found; the cast then requires the root to be
            // a RelativeLayout and throws ClassCastException otherwise.
            return new FullScreenDialogBinding2((RelativeLayout) rootView, button, dotButton,
                    messageBar, layout, firstLabel, secondLabel, section, footer, header, list,
                    emptyText);
        }
        // The message carries the full resource name of the id from the failed lookup, so when
        // only the empty-state text is absent it names the listEmpty id, not the emptyText field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
