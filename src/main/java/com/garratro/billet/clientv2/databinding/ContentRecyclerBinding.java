/*
 * View binding for the content_recycler layout. inflate hands the inflated root to bind, which
 * looks up sixteen required views in a fixed order. bind throws NullPointerException naming the
 * first view that is absent; otherwise it passes the views, with the root cast to
 * CustomFragmentContainerRelative, to the private constructor. The include with id included_trip
 * is not kept as a view; it is wrapped in its own ItemFareBinding as soon as it is found. After
 * construction the object holds only final references. The getters at the end return some of those
 * references under names used by the tiles screen.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ContentRecyclerBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and not looked up by id.
     */
    @NonNull
    private final CustomFragmentContainerRelative root;

    @NonNull
    public final ImageButtonPrimaryDark backButton;

    @NonNull
    public final CommonButtonImage imageButton;

    @NonNull
    public final FabAccent fab;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final ShadowedFrameLayout frame;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    /**
     * A nested binding over the included layout rather than a view; its root view is found by
     * R.id.included_trip.
     */
    @NonNull
    public final ItemFareBinding includedTrip;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as a plain View because bind finds it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private ContentRecyclerBinding(@NonNull CustomFragmentContainerRelative root,
            @NonNull ImageButtonPrimaryDark backButton, @NonNull CommonButtonImage imageButton,
            @NonNull FabAccent fab, @NonNull LinearLayout firstPanel, @NonNull TextView titleText,
            @NonNull LinearLayout secondPanel, @NonNull ShadowedFrameLayout frame,
            @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel,
            @NonNull ItemFareBinding includedTrip, @NonNull ImageView logoImage,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull ProgressBar progressBar, @NonNull View divider, @NonNull TextView emptyText) {
        this.root = root;
        this.backButton = backButton;
        this.imageButton = imageButton;
        this.fab = fab;
        this.firstPanel = firstPanel;
        this.titleText = titleText;
        this.secondPanel = secondPanel;
        this.frame = frame;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.includedTrip = includedTrip;
        this.logoImage = logoImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.progressBar = progressBar;
        this.divider = divider;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return root;
    }

    @NonNull
    public static ContentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root, which is what bind
        // requires; attaching is done by hand below.
        View root = inflater.inflate(R.layout.content_recycler, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentRecyclerBinding bind(@NonNull View rootView) {
        // Tracks the latest id looked up, so the exception can name the first missing view.
        int id;
        missingId: {
            // Several ids carry a recycler prefix that the matching field names drop, so a field
            // name does not always equal its id.
            id = R.id.recyclerBackButton;
            ImageButtonPrimaryDark backButton = (ImageButtonPrimaryDark) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.imageButton;
                CommonButtonImage imageButton = (CommonButtonImage) ViewBindings.findChildViewById(rootView, id);
                if (imageButton != null) {
                    id = R.id.fab;
                    FabAccent fab = (FabAccent) ViewBindings.findChildViewById(rootView, id);
                    if (fab != null) {
                        id = R.id.recyclerFirstPanel;
                        LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (firstPanel != null) {
                            id = R.id.recyclerTitleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.recyclerSecondPanel;
                                LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (secondPanel != null) {
                                    id = R.id.frame;
                                    ShadowedFrameLayout frame = (ShadowedFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frame != null) {
                                        id = R.id.recyclerThirdPanel;
                                        LinearLayout thirdPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (thirdPanel != null) {
                                            id = R.id.recyclerFourthPanel;
                                            LinearLayout fourthPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (fourthPanel != null) {
                                                id = R.id.included_trip;
                                                // Found as a plain View; handling the include's root
                                                // is left to ItemFareBinding.
                                                View includedTrip = ViewBindings.findChildViewById(rootView, id);
                                                if (includedTrip != null) {
                                                    // The include is bound here, before logoImage and
                                                    // the views after it have been checked.
                                                    ItemFareBinding binding_includedTrip = ItemFareBinding.bind(includedTrip);
                                                    id = R.id.logoImage;
                                                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (logoImage != null) {
                                                        id = R.id.firstList;
                                                        RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (firstList != null) {
                                                            id = R.id.secondList;
                                                            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondList != null) {
                                                                id = R.id.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = R.id.divider;
                                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                                    if (divider != null) {
                                                                        id = R.id.empty_text;
                                                                        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (emptyText != null) {
                                                                            // The cast throws ClassCastException if the layout
                                                                            // root is not a CustomFragmentContainerRelative.
                                                                            return new ContentRecyclerBinding((CustomFragmentContainerRelative) rootView, backButton, imageButton, fab, firstPanel, titleText, secondPanel, frame, thirdPanel, fourthPanel, binding_includedTrip, logoImage, firstList, secondList, progressBar, divider, emptyText);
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
            // Reached only when some lookup returned null; for example, a missing progressBar
            // leaves id equal to R.id.progressBar, and divider and empty_text are never searched
            // for.
            break missingId;
        }
        // getResourceName turns that id into its full resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * The tiles screen (FragmentTiles) names some views by their role there: the edit toggle,
     * the header, the add-card panel with its divider, and the no-cards placeholder.
     */
    @NonNull
    public CommonButtonImage getBtnEdit() {
        // Returns the same object as the public imageButton field; no lookup is done.
        return imageButton;
    }

    @NonNull
    public ItemFareBinding getHeaderInner() {
        // The same ItemFareBinding instance as includedTrip, so both references reach the same
        // views.
        return includedTrip;
    }

    @NonNull
    public LinearLayout getAddCardPanel() {
        // The same object as the firstPanel field.
        return firstPanel;
    }

    @NonNull
    public View getAddCardDivider() {
        // The same object as the divider field, typed as View.
        return divider;
    }

    @NonNull
    public View getThirdList() {
        // Returns frame, a ShadowedFrameLayout widened to View, not either RecyclerView; callers
        // that need its own methods use the frame field instead.
        return frame;
    }
}
