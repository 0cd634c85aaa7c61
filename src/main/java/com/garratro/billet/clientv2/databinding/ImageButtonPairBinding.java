/*
 * Gives typed access to the views of the image_button_pair layout, which has two image buttons, a
 * title and a subtitle. bind finds each of these by id, takes the root itself as the
 * imageButtonPair view and builds an instance, or throws naming the first missing id. inflate
 * creates the layout and then defers to bind, and the instance keeps only the views collected at
 * that moment.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonImage;

public final class ImageButtonPairBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonButtonImage firstButton;

    @NonNull
    public final CommonButtonImage secondButton;

    @NonNull
    public final RelativeLayout imageButtonPair;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subTitle;

    private ImageButtonPairBinding(@NonNull RelativeLayout rootView, @NonNull CommonButtonImage firstButton,
            @NonNull CommonButtonImage secondButton, @NonNull RelativeLayout imageButtonPair,
            @NonNull TextView title, @NonNull TextView subTitle) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageButtonPair = imageButtonPair;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent and no attaching; the result has no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's root rather than the parent.
        // When attachToParent is true, a non-null parent is required because addView is called on
        // it.
        View root = inflater.inflate(R.layout.image_button_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonPairBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            id = R.id.first_button;
            CommonButtonImage firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            CommonButtonImage secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // imageButtonPair is the root view itself, so it needs no lookup and id is not
            // changed. A root that is not a RelativeLayout throws ClassCastException here rather
            // than the missing-view message.
            RelativeLayout imageButtonPair = (RelativeLayout) rootView;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as imageButtonPair, so getRoot
            // and the imageButtonPair field return the same view.
            return new ImageButtonPairBinding((RelativeLayout) rootView, firstButton, secondButton,
                    imageButtonPair, title, subTitle);
        }
        // id is left at the failed lookup. For example, with both buttons present but no title,
        // the message is built from R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
