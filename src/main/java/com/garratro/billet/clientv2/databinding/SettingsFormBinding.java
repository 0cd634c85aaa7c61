/*
 * Gives typed access to eighteen parts of the settings_form layout under its RelativeLayout root:
 * seventeen child views and one nested ItemFareBinding. The inflate overloads inflate that layout
 * and hand the root to bind, which callers may also call on a root they inflated themselves. bind
 * looks each part up in a fixed order and builds the binding only if none is missing; otherwise it
 * throws with the name of the first missing id. The view with id includedItem is not stored
 * itself. bind wraps it in an ItemFareBinding, which is reachable through both includedRow and
 * getHeaderInner.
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
import com.garratro.billet.commonlib.control.CommonButton;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class SettingsFormBinding implements ViewBinding {
    /**
     * Same object as bind's rootView; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to the view with id buttonIcon, the first id bind checks.
     */
    @NonNull
    public final CommonButtonRightIcon firstIconButton;

    /**
     * optionButton1 through optionButton6 are bound to ids button1 through button6 in the same
     * numbering, with actionButton looked up between button4 and button5.
     */
    @NonNull
    public final CommonButtonLightAccent optionButton1;

    @NonNull
    public final CommonButtonLightAccent optionButton2;

    @NonNull
    public final CommonButtonLightAccent optionButton3;

    @NonNull
    public final CommonButtonLightAccent optionButton4;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final CommonButtonLightAccent optionButton5;

    @NonNull
    public final CommonButtonLightAccent optionButton6;

    /**
     * Bound to the view with id buttonLeft.
     */
    @NonNull
    public final CommonButtonRightIcon secondIconButton;

    @NonNull
    public final MessageBar messageBar;

    /**
     * Bound to the view with id layout.
     */
    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Built by passing the view with id includedItem to ItemFareBinding.bind, rather than being
     * looked up as a typed view.
     */
    @NonNull
    public final ItemFareBinding includedRow;

    /**
     * Bound to toggleLeft; toggleButton2 below is bound to toggleRight.
     */
    @NonNull
    public final ImageButtonPrimaryDark toggleButton1;

    @NonNull
    public final ImageButtonPrimaryDark toggleButton2;

    @NonNull
    public final SpinnerString spinner;

    /**
     * switch1 and switch2 are bound to ids switch1 and switch2, the last two lookups.
     */
    @NonNull
    public final SwitchAccent switch1;

    @NonNull
    public final SwitchAccent switch2;

    /**
     * Private, so every instance comes from bind after all its arguments were found non-null.
     */
    private SettingsFormBinding(@NonNull final RelativeLayout rootLayout,
            @NonNull final CommonButtonRightIcon firstIconButton,
            @NonNull final CommonButtonLightAccent optionButton1,
            @NonNull final CommonButtonLightAccent optionButton2,
            @NonNull final CommonButtonLightAccent optionButton3,
            @NonNull final CommonButtonLightAccent optionButton4,
            @NonNull final CommonButton actionButton,
            @NonNull final CommonButtonLightAccent optionButton5,
            @NonNull final CommonButtonLightAccent optionButton6,
            @NonNull final CommonButtonRightIcon secondIconButton, @NonNull final MessageBar messageBar,
            @NonNull final LinearLayout formLayout, @NonNull final TextView titleText,
            @NonNull final ItemFareBinding includedRow,
            @NonNull final ImageButtonPrimaryDark toggleButton1,
            @NonNull final ImageButtonPrimaryDark toggleButton2, @NonNull final SpinnerString spinner,
            @NonNull final SwitchAccent switch1, @NonNull final SwitchAccent switch2) {
        this.rootLayout = rootLayout;
        this.firstIconButton = firstIconButton;
        this.optionButton1 = optionButton1;
        this.optionButton2 = optionButton2;
        this.optionButton3 = optionButton3;
        this.optionButton4 = optionButton4;
        this.actionButton = actionButton;
        this.optionButton5 = optionButton5;
        this.optionButton6 = optionButton6;
        this.secondIconButton = secondIconButton;
        this.messageBar = messageBar;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.includedRow = includedRow;
        this.toggleButton1 = toggleButton1;
        this.toggleButton2 = toggleButton2;
        this.spinner = spinner;
        this.switch1 = switch1;
        this.switch2 = switch2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root rather than the parent;
        // a given parent only provides layout params.
        final View root = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull final View rootView) {
        // Updated before each lookup, so on early exit it names the view that came back null.
        int id;
        // Each step runs only if the previous part was found, and the first null leaves this block
        // for the throw below. For example, if the first eleven views and includedItem resolve but
        // toggleLeft does not, id is R.id.toggleLeft and spinner, switch1 and switch2 are never
        // searched.
        missingId: {
            id = R.id.buttonIcon;
            final CommonButtonRightIcon firstIconButton = ViewBindings.findChildViewById(rootView, R.id.buttonIcon);
            if (firstIconButton != null) {
                id = R.id.button1;
                final CommonButtonLightAccent optionButton1 = ViewBindings.findChildViewById(rootView, R.id.button1);
                if (optionButton1 != null) {
                    id = R.id.button2;
                    final CommonButtonLightAccent optionButton2 = ViewBindings.findChildViewById(rootView, R.id.button2);
                    if (optionButton2 != null) {
                        id = R.id.button3;
                        final CommonButtonLightAccent optionButton3 = ViewBindings.findChildViewById(rootView, R.id.button3);
                        if (optionButton3 != null) {
                            id = R.id.button4;
                            final CommonButtonLightAccent optionButton4 = ViewBindings.findChildViewById(rootView, R.id.button4);
                            if (optionButton4 != null) {
                                id = R.id.buttonAction;
                                final CommonButton actionButton = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
                                if (actionButton != null) {
                                    id = R.id.button5;
                                    final CommonButtonLightAccent optionButton5 = ViewBindings.findChildViewById(rootView, R.id.button5);
                                    if (optionButton5 != null) {
                                        id = R.id.button6;
                                        final CommonButtonLightAccent optionButton6 = ViewBindings.findChildViewById(rootView, R.id.button6);
                                        if (optionButton6 != null) {
                                            id = R.id.buttonLeft;
                                            final CommonButtonRightIcon secondIconButton = ViewBindings.findChildViewById(rootView, R.id.buttonLeft);
                                            if (secondIconButton != null) {
                                                id = R.id.dialogMessageBar;
                                                final MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.dialogMessageBar);
                                                if (messageBar != null) {
                                                    id = R.id.layout;
                                                    final LinearLayout formLayout = ViewBindings.findChildViewById(rootView, R.id.layout);
                                                    if (formLayout != null) {
                                                        id = R.id.titleText;
                                                        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                                        if (titleText != null) {
                                                            id = R.id.includedItem;
                                                            // Looked up as a plain View because it is wrapped by
                                                            // ItemFareBinding rather than stored directly.
                                                            final View includedRowView = ViewBindings.findChildViewById(rootView, R.id.includedItem);
                                                            if (includedRowView != null) {
                                                                // Runs before id moves on to toggleLeft. Nothing in
                                                                // this method catches what ItemFareBinding.bind
                                                                // raises, so any exception from it propagates from
                                                                // here unchanged.
                                                                final ItemFareBinding includedRow = ItemFareBinding.bind(includedRowView);
                                                                id = R.id.toggleLeft;
                                                                final ImageButtonPrimaryDark toggleButton1 = ViewBindings.findChildViewById(rootView, R.id.toggleLeft);
                                                                if (toggleButton1 != null) {
                                                                    id = R.id.toggleRight;
                                                                    final ImageButtonPrimaryDark toggleButton2 = ViewBindings.findChildViewById(rootView, R.id.toggleRight);
                                                                    if (toggleButton2 != null) {
                                                                        id = R.id.spinner;
                                                                        final SpinnerString spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
                                                                        if (spinner != null) {
                                                                            id = R.id.switch1;
                                                                            final SwitchAccent switch1 = ViewBindings.findChildViewById(rootView, R.id.switch1);
                                                                            if (switch1 != null) {
                                                                                id = R.id.switch2;
                                                                                final SwitchAccent switch2 = ViewBindings.findChildViewById(rootView, R.id.switch2);
                                                                                if (switch2 != null) {
                                                                                    // Reached only after all eighteen parts were
                                                                                    // obtained; the cast throws ClassCastException if
                                                                                    // rootView is not a RelativeLayout.
                                                                                    return new SettingsFormBinding((RelativeLayout) rootView,
                                                                                            firstIconButton, optionButton1, optionButton2, optionButton3,
                                                                                            optionButton4, actionButton, optionButton5, optionButton6,
                                                                                            secondIconButton, messageBar, formLayout, titleText, includedRow,
                                                                                            toggleButton1, toggleButton2, spinner, switch1, switch2);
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
                            }
                        }
                    }
                }
            }
        }
        // Resolves the remembered id to its resource name so the message says which view is
        // missing.
        final String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    /** The header row under the name its screens use. */
    @NonNull
    public ItemFareBinding getHeaderInner() {
        // Returns the same object as the public includedRow field, so both names reach one
        // binding.
        return includedRow;
    }
}
