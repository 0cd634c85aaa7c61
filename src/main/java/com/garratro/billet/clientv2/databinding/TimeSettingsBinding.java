/*
 * Gives typed access to twelve child views of the time_settings layout and its RelativeLayout
 * root. The inflate overloads inflate that layout and pass the root on to bind; bind can also be
 * called directly on a root inflated elsewhere. bind finds the children in a fixed order, from
 * buttonBack to profileTextValuePostfix. It returns a binding only if each child is found;
 * otherwise it throws, naming the first missing id. All fields are final and assigned once in the
 * private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonTimeField;

public final class TimeSettingsBinding implements ViewBinding {
    /**
     * Same object as bind's rootView; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to id buttonBack; endButton below is bound to buttonE.
     */
    @NonNull
    public final CommonButtonRightIcon startButton;

    @NonNull
    public final CommonButtonRightIcon endButton;

    /**
     * Bound to id sTime; endContainer below is bound to eTime.
     */
    @NonNull
    public final LinearLayout startContainer;

    @NonNull
    public final LinearLayout endContainer;

    /**
     * Bound to id startField; endTimeField below is bound to endField.
     */
    @NonNull
    public final CommonTimeField startTimeField;

    @NonNull
    public final CommonTimeField endTimeField;

    /**
     * Bound to id profileSeekBar.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * titleText, hintText, valueText and unitText are bound, in that order, to profileTextName,
     * profileTextHint, profileTextValue and profileTextValuePostfix.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    /**
     * Private; bind calls it only after all twelve views were found.
     */
    private TimeSettingsBinding(@NonNull final RelativeLayout rootLayout, @NonNull final CommonButtonRightIcon startButton,
            @NonNull final CommonButtonRightIcon endButton, @NonNull final LinearLayout startContainer,
            @NonNull final LinearLayout endContainer, @NonNull final CommonTimeField startTimeField,
            @NonNull final CommonTimeField endTimeField, @NonNull final SeekBar seekBar,
            @NonNull final TextView titleText, @NonNull final TextView hintText, @NonNull final TextView valueText,
            @NonNull final TextView unitText) {
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.endButton = endButton;
        this.startContainer = startContainer;
        this.endContainer = endContainer;
        this.startTimeField = startTimeField;
        this.endTimeField = endTimeField;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TimeSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSettingsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than the
        // parent; attaching is done by hand below when requested.
        final View root = inflater.inflate(R.layout.time_settings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise NullPointerException
            // is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSettingsBinding bind(@NonNull final View rootView) {
        // Set before each lookup, so after an early exit it holds the id that was not found.
        int id;
        // Lookups are nested so the first null ends the search and falls through to the throw. For
        // example, with the first six views present and profileSeekBar absent, id is
        // R.id.profileSeekBar and the four text views are never searched.
        missingId: {
            id = R.id.buttonBack;
            final CommonButtonRightIcon startButton = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
            if (startButton != null) {
                id = R.id.buttonE;
                final CommonButtonRightIcon endButton = ViewBindings.findChildViewById(rootView, R.id.buttonE);
                if (endButton != null) {
                    id = R.id.sTime;
                    final LinearLayout startContainer = ViewBindings.findChildViewById(rootView, R.id.sTime);
                    if (startContainer != null) {
                        id = R.id.eTime;
                        final LinearLayout endContainer = ViewBindings.findChildViewById(rootView, R.id.eTime);
                        if (endContainer != null) {
                            id = R.id.startField;
                            final CommonTimeField startTimeField = ViewBindings.findChildViewById(rootView, R.id.startField);
                            if (startTimeField != null) {
                                id = R.id.endField;
                                final CommonTimeField endTimeField = ViewBindings.findChildViewById(rootView, R.id.endField);
                                if (endTimeField != null) {
                                    id = R.id.profileSeekBar;
                                    // Assigning to SeekBar casts the found view, so a different
                                    // class under profileSeekBar throws ClassCastException instead
                                    // of failing the null check.
                                    final SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.profileSeekBar);
                                    if (seekBar != null) {
                                        id = R.id.profileTextName;
                                        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.profileTextName);
                                        if (titleText != null) {
                                            id = R.id.profileTextHint;
                                            final TextView hintText = ViewBindings.findChildViewById(rootView, R.id.profileTextHint);
                                            if (hintText != null) {
                                                id = R.id.profileTextValue;
                                                final TextView valueText = ViewBindings.findChildViewById(rootView, R.id.profileTextValue);
                                                if (valueText != null) {
                                                    id = R.id.profileTextValuePostfix;
                                                    final TextView unitText = ViewBindings.findChildViewById(rootView, R.id.profileTextValuePostfix);
                                                    if (unitText != null) {
                                                        // Reached only once all twelve lookups succeeded;
                                                        // the RelativeLayout cast fails with
                                                        // ClassCastException for any other root.
                                                        return new TimeSettingsBinding((RelativeLayout) rootView, startButton,
                                                                endButton, startContainer, endContainer, startTimeField,
                                                                endTimeField, seekBar, titleText, hintText, valueText,
                                                                unitText);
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
        // Resolves the id to its resource name so the message identifies the missing view.
        final String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
