/*
 * View binding for the content_layout layout. inflate inflates the layout and hands its root to
 * bind. bind finds twelve required descendant views by id and passes them, with the root cast to
 * RelativeLayout, to the private constructor. The lookups run one at a time in a fixed order. The
 * first lookup that yields null ends the chain and throws NullPointerException naming that view's
 * resource. The resulting object holds only final references and has no other state.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ContentLayoutBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot; rootContainer below is a separate descendant
     * that is found by id.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final BackButton backButton;

    @NonNull
    public final ShadowedFrameLayout firstFrame;

    @NonNull
    public final ShadowedFrameLayout secondFrame;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    @NonNull
    public final LinearLayout fifthPanel;

    @NonNull
    public final LinearLayout sixthPanel;

    @NonNull
    public final LinearLayout seventhPanel;

    /**
     * Found by R.id.root_container among the root's descendants, so it is never the root view
     * itself.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private ContentLayoutBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout contentContainer, @NonNull BackButton backButton,
            @NonNull ShadowedFrameLayout firstFrame, @NonNull ShadowedFrameLayout secondFrame,
            @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
            @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel,
            @NonNull LinearLayout fifthPanel, @NonNull LinearLayout sixthPanel,
            @NonNull LinearLayout seventhPanel, @NonNull RelativeLayout rootContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.backButton = backButton;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.seventhPanel = seventhPanel;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML have no parent to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, which is the
        // view bind needs; attaching is then done by hand.
        View root = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a failure it identifies the first missing
        // view.
        int id;
        // Each lookup is nested inside the previous null check; one null result skips all later
        // lookups and reaches the break below.
        missingId: {
            id = R.id.contentContainer;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer != null) {
                id = R.id.backButton;
                BackButton backButton = (BackButton) ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = R.id.firstFrame;
                    ShadowedFrameLayout firstFrame = (ShadowedFrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (firstFrame != null) {
                        id = R.id.secondFrame;
                        ShadowedFrameLayout secondFrame = (ShadowedFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (secondFrame != null) {
                            id = R.id.firstPanel;
                            LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (firstPanel != null) {
                                id = R.id.secondPanel;
                                LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (secondPanel != null) {
                                    id = R.id.thirdPanel;
                                    LinearLayout thirdPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdPanel != null) {
                                        id = R.id.fourthPanel;
                                        LinearLayout fourthPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (fourthPanel != null) {
                                            id = R.id.fifthPanel;
                                            LinearLayout fifthPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (fifthPanel != null) {
                                                id = R.id.sixthPanel;
                                                LinearLayout sixthPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (sixthPanel != null) {
                                                    id = R.id.seventhPanel;
                                                    LinearLayout seventhPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (seventhPanel != null) {
                                                        id = R.id.root_container;
                                                        RelativeLayout rootContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rootContainer != null) {
                                                            // The cast throws ClassCastException if the layout
                                                            // root is not a RelativeLayout.
                                                            return new ContentLayoutBinding((RelativeLayout) rootView, contentContainer, backButton, firstFrame, secondFrame, firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel, sixthPanel, seventhPanel, rootContainer);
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
            }
            // Reached only when some lookup returned null.
            break missingId;
        }
        // For example, if firstFrame is absent, id still equals R.id.firstFrame here, and
        // getResourceName returns its full package:type/entry name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
