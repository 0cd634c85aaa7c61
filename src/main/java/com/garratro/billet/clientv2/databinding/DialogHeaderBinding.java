/*
 * Binds the views of the dialog_header layout to typed fields, so callers can reach each child
 * view without their own lookups. The inflate overloads create the layout and hand its root to
 * bind. bind finds the thirteen required child views by ID, casts each one to its expected class
 * and passes them, with the root, to the private constructor. A binding is built only when every
 * lookup succeeds; otherwise bind throws an exception naming the first missing ID. Every field is
 * final, so a binding always points at the view tree it was built from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;

public final class DialogHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and exposed only through getRoot, which
     * narrows the ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CommonButtonIconShadow shadowButton;
    @NonNull
    public final ImageButtonAccentDot dotButton;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final DialogHeaderFullScreen header;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footerText;

    private DialogHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CommonButtonIconShadow shadowButton, @NonNull ImageButtonAccentDot dotButton, @NonNull FrameLayout frameContainer, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull DialogHeaderFullScreen header, @NonNull LinearLayout bodyLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView valueText, @NonNull TextView captionText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.shadowButton = shadowButton;
        this.dotButton = dotButton;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.header = header;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * Resolves each child by ID in a fixed order, with one nested null check per view. The first
     * failed lookup skips all later lookups and falls through with id set to that view's ID. For
     * example, if title_text is absent, the seven earlier lookups succeed, id becomes
     * R.id.title_text, and the exception names title_text even if later views are also missing. A
     * view whose class differs from its cast, or a root that is not a RelativeLayout, fails with
     * ClassCastException.
     */
    @NonNull
    public static DialogHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the first view that could not be found. Every path that reaches the
        // throw assigns it, because the only other exit is the return.
        int id;
        CommonButtonIconShadow shadowButton = (CommonButtonIconShadow) ViewBindings.findChildViewById(rootView, R.id.shadow_button);
        if (shadowButton == null) {
            id = R.id.shadow_button;
        } else {
            ImageButtonAccentDot dotButton = (ImageButtonAccentDot) ViewBindings.findChildViewById(rootView, R.id.dot_button);
            if (dotButton == null) {
                id = R.id.dot_button;
            } else {
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_container);
                if (frameContainer == null) {
                    id = R.id.frame_container;
                } else {
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
                    if (contentLayout == null) {
                        id = R.id.content_layout;
                    } else {
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer_layout);
                        if (footerLayout == null) {
                            id = R.id.footer_layout;
                        } else {
                            DialogHeaderFullScreen header = (DialogHeaderFullScreen) ViewBindings.findChildViewById(rootView, R.id.header);
                            if (header == null) {
                                id = R.id.header;
                            } else {
                                LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.body_layout);
                                if (bodyLayout == null) {
                                    id = R.id.body_layout;
                                } else {
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                                    if (titleText == null) {
                                        id = R.id.title_text;
                                    } else {
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                        if (subtitleText == null) {
                                            id = R.id.subtitle_text;
                                        } else {
                                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_text);
                                            if (detailText == null) {
                                                id = R.id.detail_text;
                                            } else {
                                                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
                                                if (valueText == null) {
                                                    id = R.id.value_text;
                                                } else {
                                                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.caption_text);
                                                    if (captionText == null) {
                                                        id = R.id.caption_text;
                                                    } else {
                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footer_text);
                                                        if (footerText == null) {
                                                            id = R.id.footer_text;
                                                        } else {
                                                            return new DialogHeaderBinding((RelativeLayout) rootView, shadowButton, dotButton, frameContainer, contentLayout, footerLayout, header, bodyLayout, titleText, subtitleText, detailText, valueText, captionText, footerText);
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
        }
        // Turns the numeric ID into its resource name, so the message shows the layout ID instead
        // of an integer. A NullPointerException is used because the required field would otherwise
        // be null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters, and
        // the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because passing true would make inflate
        // return the parent instead of the layout root that bind needs. The parent, when given,
        // still supplies the root's layout parameters. Attaching then happens by hand, and a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before bind runs, so if a view is missing, bind throws
        // after the root is already in the parent's hierarchy.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, typed more narrowly than the View
        // declared by ViewBinding.
        return rootView;
    }
}
