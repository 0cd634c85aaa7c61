/*
 * Wraps the dialog_2 layout in a typed holder. Either inflate method builds the tree from
 * R.layout.dialog_2 and hands it to bind, or a caller passes an already inflated tree straight to
 * bind. bind finds each required descendant by ID, casts the root to RelativeLayout, builds the
 * nested progress item binding, and only then calls the private constructor, so no instance exists
 * with a view absent. A missing view stops construction with a NullPointerException naming its
 * resource. After that the holder only keeps the references and adds no behavior.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.LinearLayoutDialogHeader;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;

/**
 * Holds the views of R.layout.dialog_2, looked up once in bind. All fields are non-null once built.
 * contentRoot and the private rootView refer to the same view.
 */
public final class DialogBinding2 implements ViewBinding {
    @NonNull
    public final CommonButtonLightAccent accentButton;
    @NonNull
    public final CommonButtonRightIcon icon;
    @NonNull
    public final CommonButtonLight lightButton;
    @NonNull
    public final CommonButtonRightIcon icon1;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final CommonText commonText;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayoutDialogFooter footer;
    @NonNull
    public final HorizontalScrollView scrollView;
    /**
     * Nested binding rather than a plain view, built in bind from the view found under
     * R.id.included.
     */
    @NonNull
    public final ProgressItemBinding included;
    @NonNull
    public final LinearLayoutDialogHeader header;
    @NonNull
    public final TextView messageLabel;
    @NonNull
    public final MessageBar messageBar;
    @NonNull
    public final SpinnerString spinner;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentRoot;

    /**
     * Parameters follow the same order as the lookups in bind, while fields are assigned by name.
     * Same-typed pairs such as icon and icon1, the four LinearLayouts and the two TextViews would
     * be silently exchanged by a misordered call, since the compiler cannot tell them apart.
     */
    private DialogBinding2(@NonNull RelativeLayout rootView, @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonRightIcon icon, @NonNull CommonButtonLight lightButton, @NonNull CommonButtonRightIcon icon1, @NonNull MessageBar messageBar, @NonNull LinearLayout firstLayout, @NonNull FrameLayout frame, @NonNull LinearLayout secondLayout, @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout, @NonNull LinearLayoutDialogFooter footer, @NonNull LinearLayoutDialogHeader header,
            @NonNull RelativeLayout contentRoot, @NonNull SpinnerString spinner, @NonNull TextView titleLabel, @NonNull CommonText commonText, @NonNull TextView messageLabel, @NonNull ProgressItemBinding included) {
        this.rootView = rootView;
        this.accentButton = accentButton;
        this.icon = icon;
        this.lightButton = lightButton;
        this.icon1 = icon1;
        this.messageBar = messageBar;
        this.firstLayout = firstLayout;
        this.frame = frame;
        this.secondLayout = secondLayout;
        this.scrollView = scrollView;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.footer = footer;
        this.header = header;
        this.contentRoot = contentRoot;
        this.spinner = spinner;
        this.titleLabel = titleLabel;
        this.commonText = commonText;
        this.messageLabel = messageLabel;
        this.included = included;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact object passed to bind, narrowed to RelativeLayout by the cast there;
        // this is the view a caller adds to a parent or window.
        return rootView;
    }

    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent means LayoutInflater has nothing to build the root's LayoutParams from, so the
        // root's layout_ attributes are not applied and the caller supplies params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams from it. Attachment is always
        // false here and done by hand below, because inflating with attachment would return the
        // parent instead of the root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_2, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; a missing one breaks out with its ID.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the absent
        // view; only the first absent view in this order is ever reported.
        missingId: {
            id = R.id.dialogAccentButton;
            // findChildViewById returns null when no descendant carries the ID. The result is
            // assigned to the declared type, so a view of another class under this ID fails with
            // ClassCastException rather than null.
            CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
            if (accentButton == null) {
                break missingId;
            }

            id = R.id.icon;
            CommonButtonRightIcon icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.lightButton;
            CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
            if (lightButton == null) {
                break missingId;
            }

            id = R.id.icon1;
            CommonButtonRightIcon icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.dialogFirstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.dialogFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.dialogSecondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.dialogThirdLayout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.fourthLayout;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayoutDialogHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here, even when spinner or later views are also absent, and the
            // missing-view message is never built.
            RelativeLayout dialogContentRoot = (RelativeLayout) rootView;

            id = R.id.spinner;
            SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.commonText;
            CommonText commonText = ViewBindings.findChildViewById(rootView, id);
            if (commonText == null) {
                break missingId;
            }

            id = R.id.messageLabel;
            TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.id.included;
            View _included = ViewBindings.findChildViewById(rootView, id);
            if (_included == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates unchanged; it is not turned into the
            // missing-view message below.
            ProgressItemBinding included = ProgressItemBinding.bind(_included);

            // Reached only after all eighteen lookups returned non-null and the nested binding was
            // built. The root is cast again here, so the first argument and dialogContentRoot are
            // one reference.
            return new DialogBinding2((RelativeLayout) rootView, accentButton, icon, lightButton,
                    icon1, messageBar, firstLayout, frame, secondLayout, scrollView, thirdLayout,
                    fourthLayout, footer, header, dialogContentRoot, spinner, titleLabel,
                    commonText, messageLabel, included);
        }
        // Reached only through a break. getResourceName turns the int into its package:type/name
        // form, e.g. an absent spinner yields a name ending in id/spinner.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
        // methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
