/*
 * Gives typed access to the seven child views of the fab_bar layout and its RelativeLayout root. A
 * caller either inflates the layout through one of the inflate overloads, which both end in bind,
 * or passes an already inflated root straight to bind. bind looks the children up one by one in a
 * fixed order. It returns a binding only when every child is found; otherwise it throws, naming
 * the first id that came back null. All fields are final and set once by the private constructor,
 * so a binding keeps the same view references for as long as it lives.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class FabBarBinding implements ViewBinding {
    /**
     * The same object that was passed to bind as rootView, held under its RelativeLayout type;
     * getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to the view with id buttonBack, the first lookup bind makes.
     */
    @NonNull
    public final ImageButtonPrimaryDark leftButton;

    @NonNull
    public final FabAccent floatingButton;

    @NonNull
    public final ImageButtonPrimaryDark rightButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextViewPrimaryDark labelText;

    /**
     * Private, so instances come only from bind, after bind has checked every argument for null.
     */
    private FabBarBinding(@NonNull final RelativeLayout rootLayout, @NonNull final ImageButtonPrimaryDark leftButton,
            @NonNull final FabAccent floatingButton, @NonNull final ImageButtonPrimaryDark rightButton,
            @NonNull final MessageBar messageBar, @NonNull final FrameLayout contentFrame,
            @NonNull final LinearLayout bottomLayout, @NonNull final TextViewPrimaryDark labelText) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.floatingButton = floatingButton;
        this.rightButton = rightButton;
        this.messageBar = messageBar;
        this.contentFrame = contentFrame;
        this.bottomLayout = bottomLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FabBarBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. A non-null parent still shapes the root's layout params.
        final View root = inflater.inflate(R.layout.fab_bar, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabBarBinding bind(@NonNull final View rootView) {
        // Set to each id just before its lookup, so on leaving the block early it holds the id of
        // the missing view.
        int id;
        // Each lookup runs only after the one before it succeeded, and the first null falls out of
        // this block to the throw below. For example, if buttonBack and fab_button are found but
        // button_history_right is not, id ends as R.id.button_history_right and the last four ids
        // are never searched.
        missingId: {
            id = R.id.buttonBack;
            final ImageButtonPrimaryDark leftButton = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
            if (leftButton != null) {
                id = R.id.fab_button;
                final FabAccent floatingButton = ViewBindings.findChildViewById(rootView, R.id.fab_button);
                if (floatingButton != null) {
                    id = R.id.button_history_right;
                    final ImageButtonPrimaryDark rightButton = ViewBindings.findChildViewById(rootView, R.id.button_history_right);
                    if (rightButton != null) {
                        id = R.id.dialogMessageBar;
                        final MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.dialogMessageBar);
                        if (messageBar != null) {
                            id = R.id.content_frame;
                            final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
                            if (contentFrame != null) {
                                id = R.id.topPanel;
                                final LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                if (bottomLayout != null) {
                                    id = R.id.tv_fab_label;
                                    final TextViewPrimaryDark labelText = ViewBindings.findChildViewById(rootView, R.id.tv_fab_label);
                                    if (labelText != null) {
                                        // Reached only when all seven lookups returned views; the
                                        // cast throws ClassCastException if rootView is not a
                                        // RelativeLayout.
                                        return new FabBarBinding((RelativeLayout) rootView, leftButton, floatingButton,
                                                rightButton, messageBar, contentFrame, bottomLayout, labelText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message says which view is
        // missing.
        final String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
