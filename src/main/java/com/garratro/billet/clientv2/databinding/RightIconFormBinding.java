/*
 * Gives typed access to the right_icon_form layout. bind resolves three right-icon buttons, four
 * CommonText fields, an included header and a SpinnerString, in that order. The included header is
 * passed to ItemFareBinding.bind and stored as that binding rather than as a view. Only after all
 * of them succeed is the root cast to CustomFragmentContainerRelative and the binding built. The
 * first absent id produces a NullPointerException carrying its resource name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;

public final class RightIconFormBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CustomFragmentContainerRelative. getRoot returns it with
     * that type.
     */
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final CommonButtonRightIcon rightIconButton1;

    @NonNull
    public final CommonButtonRightIcon rightIconButton2;

    @NonNull
    public final CommonButtonRightIcon rightIconButton3;

    @NonNull
    public final CommonText textField1;

    @NonNull
    public final CommonText textField2;

    @NonNull
    public final CommonText textField3;

    @NonNull
    public final CommonText textField4;

    /**
     * A nested binding produced by ItemFareBinding.bind from the view under R.id.includedHeader,
     * not the view itself.
     */
    @NonNull
    public final ItemFareBinding includedHeader;

    @NonNull
    public final SpinnerString spinner;

    private RightIconFormBinding(@NonNull CustomFragmentContainerRelative rootView,
                                 @NonNull CommonButtonRightIcon rightIconButton1,
                                 @NonNull CommonButtonRightIcon rightIconButton2,
                                 @NonNull CommonButtonRightIcon rightIconButton3,
                                 @NonNull CommonText textField1, @NonNull CommonText textField2,
                                 @NonNull CommonText textField3, @NonNull CommonText textField4,
                                 @NonNull ItemFareBinding includedHeader,
                                 @NonNull SpinnerString spinner) {
        this.rootView = rootView;
        this.rightIconButton1 = rightIconButton1;
        this.rightIconButton2 = rightIconButton2;
        this.rightIconButton3 = rightIconButton3;
        this.textField1 = textField1;
        this.textField2 = textField2;
        this.textField3 = textField3;
        this.textField4 = textField4;
        this.includedHeader = includedHeader;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static RightIconFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated with no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightIconFormBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. parent only shapes the layout params, and
        // addView below attaches when asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.right_icon_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RightIconFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.rightIconButton1;
            // Only descendants of rootView are searched, and null means absent. The break then
            // leaves id at this lookup's value for the error message.
            CommonButtonRightIcon rightIconButton1 = ViewBindings.findChildViewById(rootView, id);
            if (rightIconButton1 == null) {
                break missingId;
            }

            id = R.id.rightIconButton2;
            CommonButtonRightIcon rightIconButton2 = ViewBindings.findChildViewById(rootView, id);
            if (rightIconButton2 == null) {
                break missingId;
            }

            id = R.id.rightIconButton3;
            CommonButtonRightIcon rightIconButton3 = ViewBindings.findChildViewById(rootView, id);
            if (rightIconButton3 == null) {
                break missingId;
            }

            id = R.id.textField1;
            CommonText textField1 = ViewBindings.findChildViewById(rootView, id);
            if (textField1 == null) {
                break missingId;
            }

            id = R.id.textField2;
            CommonText textField2 = ViewBindings.findChildViewById(rootView, id);
            if (textField2 == null) {
                break missingId;
            }

            id = R.id.textField3;
            CommonText textField3 = ViewBindings.findChildViewById(rootView, id);
            if (textField3 == null) {
                break missingId;
            }

            id = R.id.textField4;
            CommonText textField4 = ViewBindings.findChildViewById(rootView, id);
            if (textField4 == null) {
                break missingId;
            }

            id = R.id.includedHeader;
            // Fetched as a plain View, because only the nested binding gives this subtree its
            // types.
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // Sits outside the null checks of this block, so anything ItemFareBinding.bind throws
            // propagates as is. It also runs before the spinner lookup.
            ItemFareBinding binding_includedHeader = ItemFareBinding.bind(includedHeader);

            id = R.id.spinner;
            SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The cast comes last, so a root of the wrong type fails with ClassCastException only
            // after every child is found.
            return new RightIconFormBinding((CustomFragmentContainerRelative) rootView,
                    rightIconButton1, rightIconButton2, rightIconButton3, textField1, textField2,
                    textField3, textField4, binding_includedHeader, spinner);
        }
        // Reachable only through a break, with id holding the first failed lookup. getResourceName
        // turns it into package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
