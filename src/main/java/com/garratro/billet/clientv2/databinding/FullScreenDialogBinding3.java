/*
 * Gives typed access to ten child views of the full_screen_dialog3 layout and its RelativeLayout
 * root. The inflate overloads inflate that layout and pass its root to bind; callers holding an
 * already inflated root call bind directly. bind checks the children in a fixed order, from
 * additionalContainer through newFlightProgressBar. It builds the binding only when none is
 * missing; otherwise it throws with the name of the first missing id. Every field is final and
 * assigned once in the private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;

public final class FullScreenDialogBinding3 implements ViewBinding {
    /**
     * Same object as the rootView given to bind; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to the view with id additionalContainer.
     */
    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final CommonButtonIconShadow primaryButton;

    @NonNull
    public final CommonButtonIconShadow secondaryButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Bound to the view with id sTime.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    /**
     * Bound to the view with id remainingContainer.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Bound to the view with id topPanel, which here must be a DialogHeaderFullScreen.
     */
    @NonNull
    public final DialogHeaderFullScreen dialogHeader;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Reachable only from bind, which has checked all ten child views for null beforehand.
     */
    private FullScreenDialogBinding3(@NonNull final RelativeLayout rootLayout,
            @NonNull final LinearLayout headerContainer, @NonNull final CommonButtonIconShadow primaryButton,
            @NonNull final CommonButtonIconShadow secondaryButton, @NonNull final MessageBar messageBar,
            @NonNull final FrameLayout contentFrame, @NonNull final LinearLayout bodyLayout,
            @NonNull final LinearLayout footerLayout, @NonNull final ScrollView scrollView,
            @NonNull final DialogHeaderFullScreen dialogHeader, @NonNull final ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageBar = messageBar;
        this.contentFrame = contentFrame;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.dialogHeader = dialogHeader;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FullScreenDialogBinding3 inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullScreenDialogBinding3 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Never attaches through the inflater, so the call returns the layout root itself;
        // attaching, if asked, happens in the next step.
        final View root = inflater.inflate(R.layout.full_screen_dialog3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenDialogBinding3 bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress, which is the missing one if the block is left
        // before the return.
        int id;
        // A null from any lookup ends the nesting and drops to the throw after the block. With the
        // first eight views found and topPanel missing, id is R.id.topPanel and
        // newFlightProgressBar is never searched.
        missingId: {
            id = R.id.additionalContainer;
            final LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.additionalContainer);
            if (headerContainer != null) {
                id = R.id.button;
                final CommonButtonIconShadow primaryButton = ViewBindings.findChildViewById(rootView, R.id.button);
                if (primaryButton != null) {
                    id = R.id.buttonRight;
                    final CommonButtonIconShadow secondaryButton = ViewBindings.findChildViewById(rootView, R.id.buttonRight);
                    if (secondaryButton != null) {
                        id = R.id.dialogMessageBar;
                        final MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.dialogMessageBar);
                        if (messageBar != null) {
                            id = R.id.container;
                            final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.container);
                            if (contentFrame != null) {
                                id = R.id.sTime;
                                final LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.sTime);
                                if (bodyLayout != null) {
                                    id = R.id.remainingContainer;
                                    final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.remainingContainer);
                                    if (footerLayout != null) {
                                        id = R.id.scrollView;
                                        final ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                        if (scrollView != null) {
                                            id = R.id.topPanel;
                                            // The found view is cast to DialogHeaderFullScreen on
                                            // assignment, so a different view class under topPanel
                                            // throws ClassCastException rather than reaching the
                                            // null check.
                                            final DialogHeaderFullScreen dialogHeader = ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                            if (dialogHeader != null) {
                                                id = R.id.newFlightProgressBar;
                                                final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.newFlightProgressBar);
                                                if (progressBar != null) {
                                                    // Only reached once all ten lookups succeeded; the
                                                    // RelativeLayout cast throws ClassCastException for
                                                    // any other root type.
                                                    return new FullScreenDialogBinding3((RelativeLayout) rootView,
                                                            headerContainer, primaryButton, secondaryButton, messageBar,
                                                            contentFrame, bodyLayout, footerLayout, scrollView, dialogHeader,
                                                            progressBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name for the message. A missing view always ends
        // in the NullPointerException on the next line, so bind never returns null.
        final String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
