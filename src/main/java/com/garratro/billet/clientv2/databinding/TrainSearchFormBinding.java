/*
 * Binds the views of R.layout.fragment_train_search_main, whose root is a
 * CustomFragmentContainerRelative, to typed public fields of a train search form. The inflate
 * overloads inflate the layout and pass its root to bind, while bind alone wraps a root the caller
 * already has. bind looks up twenty-three required children in a fixed order; for the included
 * period section it hands the found view to ItemFareBinding.bind and stores that nested binding
 * instead of the view. A NullPointerException naming the first absent id stops construction, so a
 * built binding holds every view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.train.SpinnerDayPeriod;
import com.garratro.billet.commonlib.control.ActvTrainNumber;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.CommonTextDirectory;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TrainSearchFormBinding implements ViewBinding {

    /**
     * Returned by getRoot with its specific type, so callers can use
     * CustomFragmentContainerRelative members without casting.
     */
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    /**
     * addButton and cancelButton share ImageButtonAccent; only their ids, R.id.addButton and
     * R.id.cancelButton, tell them apart.
     */
    @NonNull
    public final ImageButtonAccent addButton;

    @NonNull
    public final CommonButtonIconShadow shadowButton;

    @NonNull
    public final CommonButtonRightIcon iconButton;

    @NonNull
    public final ImageButtonAccent cancelButton;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CommonDateField dateField;

    /**
     * Holds the binding built from the included view, not the view; the included section's
     * children are reached through this object.
     */
    @NonNull
    public final ItemFareBinding includedPeriod;

    @NonNull
    public final TextViewPrimaryDark titleText;

    /**
     * The two groups and four radio buttons are separate fields; bind finds each button from the
     * root, not from a group, and does not check which group contains it.
     */
    @NonNull
    public final RadioGroup directionGroup;

    @NonNull
    public final RadioGroup classGroup;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    @NonNull
    public final RadioButton fourthRadio;

    /**
     * dateField and returnDateField share CommonDateField, and fromField and toField share
     * CommonTextDirectory; each pair is distinguished only by its ids.
     */
    @NonNull
    public final CommonDateField returnDateField;

    @NonNull
    public final CommonTextDirectory fromField;

    @NonNull
    public final CommonTextDirectory toField;

    @NonNull
    public final SpinnerNameIdEntity nameSpinner;

    @NonNull
    public final SpinnerDayPeriod dayPeriodSpinner;

    @NonNull
    public final ActvTrainNumber trainNumberField;

    /**
     * Private, so instances come only from inflate or bind, which supply the root and all
     * twenty-three views. Parameter order must match the argument list at the end of bind;
     * neighbours of one type, such as the four RadioButtons or two RadioGroups, would still
     * compile if swapped there.
     */
    private TrainSearchFormBinding(
        @NonNull CustomFragmentContainerRelative rootView,
            @NonNull ImageButtonAccent addButton,
            @NonNull CommonButtonIconShadow shadowButton,
            @NonNull CommonButtonRightIcon iconButton,
            @NonNull ImageButtonAccent cancelButton,
            @NonNull LinearLayout firstSection,
            @NonNull LinearLayout secondSection,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayout container,
            @NonNull CommonDateField dateField,
            @NonNull ItemFareBinding includedPeriod,
            @NonNull TextViewPrimaryDark titleText,
            @NonNull RadioGroup directionGroup,
            @NonNull RadioGroup classGroup,
            @NonNull RadioButton firstRadio,
            @NonNull RadioButton secondRadio,
            @NonNull RadioButton thirdRadio,
            @NonNull RadioButton fourthRadio,
            @NonNull CommonDateField returnDateField,
            @NonNull CommonTextDirectory fromField,
            @NonNull CommonTextDirectory toField,
            @NonNull SpinnerNameIdEntity nameSpinner,
            @NonNull SpinnerDayPeriod dayPeriodSpinner,
            @NonNull ActvTrainNumber trainNumberField) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.shadowButton = shadowButton;
        this.iconButton = iconButton;
        this.cancelButton = cancelButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.scrollView = scrollView;
        this.container = container;
        this.dateField = dateField;
        this.includedPeriod = includedPeriod;
        this.titleText = titleText;
        this.directionGroup = directionGroup;
        this.classGroup = classGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.returnDateField = returnDateField;
        this.fromField = fromField;
        this.toField = toField;
        this.nameSpinner = nameSpinner;
        this.dayPeriodSpinner = dayPeriodSpinner;
        this.trainNumberField = trainNumberField;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a container and the
        // caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainSearchFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, with parent only supplying
        // layout params; addView below attaches it and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_train_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainSearchFormBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its last value survives a break and can be named in
        // the exception.
        int id;
        missingId: {
            // Each step writes id before its lookup and breaks on null, so the first absent view
            // in this order is the one reported. If scrollView and trainNumberField were both
            // absent, id would be R.id.scrollView when the block is left.
            id = R.id.addButton;
            ImageButtonAccent addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.shadowButton;
            CommonButtonIconShadow shadowButton = ViewBindings.findChildViewById(rootView, id);
            if (shadowButton == null) {
                break missingId;
            }

            id = R.id.iconButton;
            CommonButtonRightIcon iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            ImageButtonAccent cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.firstSection;
            LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = R.id.secondSection;
            LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dateField;
            CommonDateField dateField = ViewBindings.findChildViewById(rootView, id);
            if (dateField == null) {
                break missingId;
            }

            // Fetched as a plain View because its typed children are resolved by
            // ItemFareBinding, not by this class.
            id = R.id.includedPeriod;
            View includedPeriod = ViewBindings.findChildViewById(rootView, id);
            if (includedPeriod == null) {
                break missingId;
            }
            // Bound immediately, before titleText and every later lookup. Anything
            // ItemFareBinding.bind throws surfaces ahead of a miss further down this list.
            ItemFareBinding binding_includedPeriod = ItemFareBinding.bind(includedPeriod);

            // If this or any later lookup fails, the nested binding already created above is
            // discarded with the other locals.
            id = R.id.titleText;
            TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.directionGroup;
            RadioGroup directionGroup = ViewBindings.findChildViewById(rootView, id);
            if (directionGroup == null) {
                break missingId;
            }

            id = R.id.classGroup;
            RadioGroup classGroup = ViewBindings.findChildViewById(rootView, id);
            if (classGroup == null) {
                break missingId;
            }

            id = R.id.firstRadio;
            RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = R.id.secondRadio;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            id = R.id.thirdRadio;
            RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadio == null) {
                break missingId;
            }

            id = R.id.fourthRadio;
            RadioButton fourthRadio = ViewBindings.findChildViewById(rootView, id);
            if (fourthRadio == null) {
                break missingId;
            }

            id = R.id.returnDateField;
            CommonDateField returnDateField = ViewBindings.findChildViewById(rootView, id);
            if (returnDateField == null) {
                break missingId;
            }

            id = R.id.fromField;
            CommonTextDirectory fromField = ViewBindings.findChildViewById(rootView, id);
            if (fromField == null) {
                break missingId;
            }

            id = R.id.toField;
            CommonTextDirectory toField = ViewBindings.findChildViewById(rootView, id);
            if (toField == null) {
                break missingId;
            }

            id = R.id.nameSpinner;
            SpinnerNameIdEntity nameSpinner = ViewBindings.findChildViewById(rootView, id);
            if (nameSpinner == null) {
                break missingId;
            }

            id = R.id.dayPeriodSpinner;
            SpinnerDayPeriod dayPeriodSpinner = ViewBindings.findChildViewById(rootView, id);
            if (dayPeriodSpinner == null) {
                break missingId;
            }

            id = R.id.trainNumberField;
            ActvTrainNumber trainNumberField = ViewBindings.findChildViewById(rootView, id);
            if (trainNumberField == null) {
                break missingId;
            }

            // Only reached when all twenty-three lookups succeeded and the nested bind returned;
            // the cast then requires the root to be a CustomFragmentContainerRelative and throws
            // ClassCastException for any other root type. binding_includedPeriod, not the raw
            // view, fills the includedPeriod slot.
            return new TrainSearchFormBinding((CustomFragmentContainerRelative) rootView, addButton,
                    shadowButton, iconButton, cancelButton, firstSection, secondSection, scrollView,
                    container, dateField, binding_includedPeriod, titleText, directionGroup,
                    classGroup, firstRadio, secondRadio, thirdRadio, fourthRadio, returnDateField,
                    fromField, toField, nameSpinner, dayPeriodSpinner, trainNumberField);
        }
        // Converts the int id kept from the failed lookup into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
