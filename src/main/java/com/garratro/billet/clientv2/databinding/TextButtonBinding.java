/*
 * Typed holder for R.layout.text_button, whose root is a RelativeLayout. inflate builds the tree
 * and hands it to bind. bind finds eight descendants by ID, in the same order the constructor
 * takes them, before anything is stored. The first absent one ends bind with a
 * NullPointerException naming its resource. After construction the fields are final, so the
 * binding keeps pointing at those views.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TextButtonBinding implements ViewBinding {
    @NonNull
    public final ImageButtonAccent accentButton;
    @NonNull
    public final LinearLayout firstLayout;
    /**
     * firstText, secondText and thirdText share TextView, and the three layouts share
     * LinearLayout, so exchanging same-typed constructor arguments compiles and wires the wrong
     * view.
     */
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextViewPrimaryDark primaryDarkText;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The parameters put the texts first, then the button, the layouts and primaryDarkText,
     * matching the lookups in bind; fields are assigned by name, so their declaration order plays
     * no part.
     */
    private TextButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull ImageButtonAccent accentButton, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
            @NonNull TextViewPrimaryDark primaryDarkText) {
        this.rootView = rootView;
        this.accentButton = accentButton;
        this.firstLayout = firstLayout;
        this.secondText = secondText;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.primaryDarkText = primaryDarkText;
        this.thirdLayout = thirdLayout;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so the inflated root, not the parent, is returned and
        // reaches bind's RelativeLayout cast.
        View root = inflater.inflate(R.layout.text_button, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextButtonBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; a missing one breaks out with its ID.
        int id;
        // id names the lookup in progress, so the exit below reports the first absent view, e.g.
        // firstText if the layout lacks every ID.
        missingId: {
            id = R.id.firstText;
            // A view of another class under this ID throws ClassCastException on assignment rather
            // than producing null.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.textAccentButton;
            ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
            if (accentButton == null) {
                break missingId;
            }

            id = R.id.textFirstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.textSecondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.textThirdLayout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.primaryDarkText;
            TextViewPrimaryDark primaryDarkText = ViewBindings.findChildViewById(rootView, id);
            if (primaryDarkText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout
            // throws ClassCastException from this cast.
            return new TextButtonBinding((RelativeLayout) rootView, firstText, secondText,
                    thirdText, accentButton, firstLayout, secondLayout, thirdLayout,
                    primaryDarkText);
        }
        // Only a break reaches this; getResourceName converts the failed ID into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
