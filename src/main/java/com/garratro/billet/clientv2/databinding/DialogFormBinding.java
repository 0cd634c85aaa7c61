/*
 * Binds the full-screen form dialog layout to typed view references. A caller either inflates the
 * layout through one of the inflate methods, which then hand the new root to bind, or passes an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and builds an immutable holder only when all eleven are found. The first absent child stops the
 * lookup and is reported by its resource name in a NullPointerException. The root must be a
 * RelativeLayout, since bind casts it to that type.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerTSeat;
import com.garratro.billet.clientv2.control.SpinnerTrainPerson;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.DialogFooterFullScreen;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Instances come only from bind, because the constructor is private. Each field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class DialogFormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonButtonLightAccent accentButton;

    @NonNull
    public final CommonButtonLight lightButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final DialogFooterFullScreen footer;

    @NonNull
    public final ImageViewTouch imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final DialogHeaderFullScreen header;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final SpinnerTrainPerson personSpinner;

    @NonNull
    public final SpinnerTSeat seatSpinner;

    /**
     * Does no checks of its own; bind passes only views it has already tested for null.
     */
    private DialogFormBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonButtonLightAccent accentButton,
            @NonNull CommonButtonLight lightButton, @NonNull MessageBar messageBar,
            @NonNull DialogFooterFullScreen footer, @NonNull ImageViewTouch imageView,
            @NonNull LinearLayout contentLayout,
            @NonNull DialogHeaderFullScreen header, @NonNull ImageView topImage,
            @NonNull ImageView bottomImage, @NonNull SpinnerTrainPerson personSpinner,
            @NonNull SpinnerTSeat seatSpinner) {
        this.rootView = rootView;
        this.accentButton = accentButton;
        this.lightButton = lightButton;
        this.messageBar = messageBar;
        this.footer = footer;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.header = header;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.personSpinner = personSpinner;
        this.seatSpinner = seatSpinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root, so the
     * root's layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static DialogFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater create layout params
        // suited to parent without adding the view. Attaching, if wanted, happens on the next
        // line, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFormBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup sets id first and then breaks out of this block on null, so later lookups
        // are skipped and only the first missing view is reported.
        missingId: {
            id = R.id.accentButton;
            // ViewBindings.findChildViewById searches the children of rootView, so the root's own
            // id never counts as a match.
            CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
            if (accentButton == null) {
                break missingId;
            }

            id = R.id.lightButton;
            CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
            if (lightButton == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.footer;
            DialogFooterFullScreen footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header;
            DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.bottomImage;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.personSpinner;
            SpinnerTrainPerson personSpinner = ViewBindings.findChildViewById(rootView, id);
            if (personSpinner == null) {
                break missingId;
            }

            id = R.id.seatSpinner;
            SpinnerTSeat seatSpinner = ViewBindings.findChildViewById(rootView, id);
            if (seatSpinner == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is some other view type, even though
            // every child lookup succeeded.
            return new DialogFormBinding((RelativeLayout) rootView, accentButton, lightButton,
                    messageBar, footer, imageView, contentLayout, header, topImage, bottomImage,
                    personSpinner, seatSpinner);
        }
        // getResourceName returns the package:type/entry form. For example, if the header lookup
        // fails, id is R.id.header and the message ends with ":id/header". The local name shares
        // its spelling with the label, which Java allows because labels and variables are in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
