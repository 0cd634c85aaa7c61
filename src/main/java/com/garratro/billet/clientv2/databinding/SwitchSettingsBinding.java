/*
 * Gives typed access to the thirteen child views of the switch_settings layout. These are two icon
 * buttons, three containers, a description, four switches and three text views, all inside a
 * RelativeLayout root. bind looks each one up by id in a fixed order and either builds an instance
 * holding all of them or throws naming the first id not found. inflate creates the layout and
 * delegates to bind, and the instance then only returns the views it collected at bind time.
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
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class SwitchSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with the second_button id.
     */
    @NonNull
    public final CommonButtonRightIcon accessibilityButton;

    /**
     * Filled from the view with the right_icon_button id.
     */
    @NonNull
    public final CommonButtonRightIcon configurationButton;

    /**
     * Filled from the view with the dialogList id.
     */
    @NonNull
    public final LinearLayout container0;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final CommonText descriptionText;

    @NonNull
    public final SwitchAccent switch0;

    @NonNull
    public final SwitchAccent switch1;

    @NonNull
    public final SwitchAccent switch2;

    @NonNull
    public final SwitchAccent switch3;

    @NonNull
    public final TextView textView0;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * The constructor is private, so instances come only from bind or inflate, after every lookup
     * has succeeded.
     */
    private SwitchSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonButtonRightIcon accessibilityButton,
            @NonNull CommonButtonRightIcon configurationButton,
            @NonNull LinearLayout container0, @NonNull LinearLayout container1,
            @NonNull LinearLayout container2, @NonNull CommonText descriptionText,
            @NonNull SwitchAccent switch0, @NonNull SwitchAccent switch1,
            @NonNull SwitchAccent switch2, @NonNull SwitchAccent switch3,
            @NonNull TextView textView0, @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.accessibilityButton = accessibilityButton;
        this.configurationButton = configurationButton;
        this.container0 = container0;
        this.container1 = container1;
        this.container2 = container2;
        this.descriptionText = descriptionText;
        this.switch0 = switch0;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.textView0 = textView0;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement and layout params to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater, so it returns the switch_settings root that
        // bind needs. With attachToParent true the parent must not be null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.switch_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchSettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            // Field names and lookup ids differ for the two buttons and the first container, so a
            // failure message shows the id that was searched for, such as second_button, not the
            // field name.
            id = R.id.second_button;
            CommonButtonRightIcon accessibilityButton = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityButton == null) {
                break missingId;
            }
            id = R.id.right_icon_button;
            CommonButtonRightIcon configurationButton = ViewBindings.findChildViewById(rootView, id);
            if (configurationButton == null) {
                break missingId;
            }
            id = R.id.dialogList;
            LinearLayout container0 = ViewBindings.findChildViewById(rootView, id);
            if (container0 == null) {
                break missingId;
            }
            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }
            id = R.id.container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            CommonText descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            // There are four switches but only three containers and three text views; each switch
            // is still a required view.
            id = R.id.switch0;
            SwitchAccent switch0 = ViewBindings.findChildViewById(rootView, id);
            if (switch0 == null) {
                break missingId;
            }
            id = R.id.switch1;
            SwitchAccent switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }
            id = R.id.switch2;
            SwitchAccent switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }
            id = R.id.switch3;
            SwitchAccent switch3 = ViewBindings.findChildViewById(rootView, id);
            if (switch3 == null) {
                break missingId;
            }
            id = R.id.textView0;
            TextView textView0 = ViewBindings.findChildViewById(rootView, id);
            if (textView0 == null) {
                break missingId;
            }
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout; a root of another type fails here with
            // ClassCastException rather than the missing-view message.
            return new SwitchSettingsBinding((RelativeLayout) rootView, accessibilityButton,
                    configurationButton, container0, container1, container2, descriptionText, switch0,
                    switch1, switch2, switch3, textView0, textView1, textView2);
        }
        // id holds the failing lookup's id. For example, if switch2 and textView1 are both
        // missing, the lookups stop at switch2, and that is the only view the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
