/*
 * Binds the map_message_bar layout to typed fields: a map, a list, a message bar, three button
 * pairs, four table rows, several text views and the panels that hold them. inflate builds the
 * layout and gives its root to bind. bind looks up twenty-six child views by ID, in the same order
 * the fields are declared, and hands them with the root to the private constructor. Any absent
 * view stops the lookups, and bind throws a NullPointerException naming that view's ID. Several
 * fields are found under IDs that differ from the field names, so the layout IDs, not the field
 * names, decide which views get bound.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.google.android.gms.maps.MapView;

public final class MapMessageBarBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is exposed only through getRoot, which returns it as a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each of the three ImageButtonPrimaryDark fields is followed by a CommonButtonImage. bind
     * looks them up in that alternating order, using snake_case IDs for the former and camelCase
     * IDs for the latter.
     */
    @NonNull
    public final ImageButtonPrimaryDark primaryButton;
    @NonNull
    public final CommonButtonImage imageButton;
    @NonNull
    public final ImageButtonPrimaryDark secondaryButton;
    @NonNull
    public final CommonButtonImage secondaryImageButton;
    @NonNull
    public final ImageButtonPrimaryDark tertiaryButton;
    @NonNull
    public final CommonButtonImage tertiaryImageButton;
    @NonNull
    public final MessageBar messageBar;
    /**
     * Bound to the view with ID content_layout, the same ID name the dialog header binding uses
     * for its contentLayout. Each binding searches only its own root, so the shared ID resolves
     * within each layout separately.
     */
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout centerPanel;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    /**
     * A RelativeLayout found below the root by overlay_layout. It is a different object from
     * rootView, even though both have the same class.
     */
    @NonNull
    public final RelativeLayout overlayLayout;
    /**
     * Bound to the view with ID header, so the view with that ID in this layout must be a
     * LinearLayout for the cast in bind to succeed.
     */
    @NonNull
    public final LinearLayout listPanel;
    @NonNull
    public final ImageView photoView;
    /**
     * Stored as found; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView listView;
    /**
     * bind only stores the MapView and calls none of its methods, so any lifecycle calls the map
     * needs must be made by whoever holds this binding.
     */
    @NonNull
    public final MapView mapView;
    /**
     * Each of the four rows is looked up by its own ID, row_one through row_four, in that order.
     */
    @NonNull
    public final TableRow rowOne;
    @NonNull
    public final TableRow rowTwo;
    @NonNull
    public final TableRow rowThree;
    @NonNull
    public final TableRow rowFour;
    /**
     * These three plain text views use the map_-prefixed IDs map_title_text, map_subtitle_text and
     * map_detail_text, not the title_text-style IDs used by the dialog header layout.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    /**
     * primaryText and primaryFooterText are TextViewPrimaryDark, while footnoteText between them
     * is a plain TextView. bind casts each one to exactly these classes.
     */
    @NonNull
    public final TextViewPrimaryDark primaryText;
    @NonNull
    public final TextView footnoteText;
    @NonNull
    public final TextViewPrimaryDark primaryFooterText;

    /**
     * Private and reached only through bind, which supplies each argument after a successful
     * non-null lookup. The root arrives already cast to RelativeLayout.
     */
    private MapMessageBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonPrimaryDark primaryButton, @NonNull CommonButtonImage imageButton, @NonNull ImageButtonPrimaryDark secondaryButton, @NonNull CommonButtonImage secondaryImageButton, @NonNull ImageButtonPrimaryDark tertiaryButton, @NonNull CommonButtonImage tertiaryImageButton, @NonNull MessageBar messageBar, @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel, @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull RelativeLayout overlayLayout, @NonNull LinearLayout listPanel, @NonNull ImageView photoView, @NonNull RecyclerView listView, @NonNull MapView mapView, @NonNull TableRow rowOne, @NonNull TableRow rowTwo, @NonNull TableRow rowThree, @NonNull TableRow rowFour, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextViewPrimaryDark primaryText, @NonNull TextView footnoteText, @NonNull TextViewPrimaryDark primaryFooterText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.imageButton = imageButton;
        this.secondaryButton = secondaryButton;
        this.secondaryImageButton = secondaryImageButton;
        this.tertiaryButton = tertiaryButton;
        this.tertiaryImageButton = tertiaryImageButton;
        this.messageBar = messageBar;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.overlayLayout = overlayLayout;
        this.listPanel = listPanel;
        this.photoView = photoView;
        this.listView = listView;
        this.mapView = mapView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.primaryText = primaryText;
        this.footnoteText = footnoteText;
        this.primaryFooterText = primaryFooterText;
    }

    /**
     * Resolves all twenty-six children with one nested null check per lookup. Each check either
     * sets id and drops out to the throw after the nest, or continues to the next lookup; only
     * when every lookup succeeds does the innermost branch return. For example, with row_three
     * absent, the eighteen lookups before it succeed, id is set to R.id.row_three, and the five
     * lookups after it never run.
     */
    @NonNull
    public static MapMessageBarBinding bind(@NonNull View rootView) {
        // Receives the ID of the first missing view. Every path that does not return assigns it
        // before reaching the throw.
        int id;
        // findChildViewById searches the views below rootView. The cast fails with
        // ClassCastException if the view with this ID is not an ImageButtonPrimaryDark.
        ImageButtonPrimaryDark primaryButton = (ImageButtonPrimaryDark) ViewBindings.findChildViewById(rootView, R.id.primary_button);
        if (primaryButton == null) {
            id = R.id.primary_button;
        } else {
            CommonButtonImage imageButton = (CommonButtonImage) ViewBindings.findChildViewById(rootView, R.id.imageButton);
            if (imageButton == null) {
                id = R.id.imageButton;
            } else {
                ImageButtonPrimaryDark secondaryButton = (ImageButtonPrimaryDark) ViewBindings.findChildViewById(rootView, R.id.secondary_button);
                if (secondaryButton == null) {
                    id = R.id.secondary_button;
                } else {
                    CommonButtonImage secondaryImageButton = (CommonButtonImage) ViewBindings.findChildViewById(rootView, R.id.secondaryImageButton);
                    if (secondaryImageButton == null) {
                        id = R.id.secondaryImageButton;
                    } else {
                        ImageButtonPrimaryDark tertiaryButton = (ImageButtonPrimaryDark) ViewBindings.findChildViewById(rootView, R.id.tertiary_button);
                        if (tertiaryButton == null) {
                            id = R.id.tertiary_button;
                        } else {
                            CommonButtonImage tertiaryImageButton = (CommonButtonImage) ViewBindings.findChildViewById(rootView, R.id.tertiaryImageButton);
                            if (tertiaryImageButton == null) {
                                id = R.id.tertiaryImageButton;
                            } else {
                                // The MessageBar is treated like any other required child: bind
                                // finds it and stores it, and does not configure it.
                                MessageBar messageBar = (MessageBar) ViewBindings.findChildViewById(rootView, R.id.message_bar);
                                if (messageBar == null) {
                                    id = R.id.message_bar;
                                } else {
                                    // Both the lookup and the error use content_layout, so a
                                    // missing left panel is reported under that ID, not as
                                    // leftPanel.
                                    LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
                                    if (leftPanel == null) {
                                        id = R.id.content_layout;
                                    } else {
                                        LinearLayout centerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.center_panel);
                                        if (centerPanel == null) {
                                            id = R.id.center_panel;
                                        } else {
                                            FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.top_frame);
                                            if (topFrame == null) {
                                                id = R.id.top_frame;
                                            } else {
                                                FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_frame);
                                                if (bottomFrame == null) {
                                                    id = R.id.bottom_frame;
                                                } else {
                                                    RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.overlay_layout);
                                                    if (overlayLayout == null) {
                                                        id = R.id.overlay_layout;
                                                    } else {
                                                        // When missing, this view is reported as header,
                                                        // matching the lookup ID rather than the field name
                                                        // listPanel.
                                                        LinearLayout listPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
                                                        if (listPanel == null) {
                                                            id = R.id.header;
                                                        } else {
                                                            ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_view);
                                                            if (photoView == null) {
                                                                id = R.id.photo_view;
                                                            } else {
                                                                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_view);
                                                                if (listView == null) {
                                                                    id = R.id.list_view;
                                                                } else {
                                                                    // The MapView is located like every other child;
                                                                    // nothing in bind creates the map or waits for it to
                                                                    // load.
                                                                    MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.map_view);
                                                                    if (mapView == null) {
                                                                        id = R.id.map_view;
                                                                    } else {
                                                                        TableRow rowOne = (TableRow) ViewBindings.findChildViewById(rootView, R.id.row_one);
                                                                        if (rowOne == null) {
                                                                            id = R.id.row_one;
                                                                        } else {
                                                                            TableRow rowTwo = (TableRow) ViewBindings.findChildViewById(rootView, R.id.row_two);
                                                                            if (rowTwo == null) {
                                                                                id = R.id.row_two;
                                                                            } else {
                                                                                TableRow rowThree = (TableRow) ViewBindings.findChildViewById(rootView, R.id.row_three);
                                                                                if (rowThree == null) {
                                                                                    id = R.id.row_three;
                                                                                } else {
                                                                                    TableRow rowFour = (TableRow) ViewBindings.findChildViewById(rootView, R.id.row_four);
                                                                                    if (rowFour == null) {
                                                                                        id = R.id.row_four;
                                                                                    } else {
                                                                                        // The IDs carry the map_ prefix while the fields
                                                                                        // drop it, so the view stored in titleText is the
                                                                                        // one with ID map_title_text.
                                                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.map_title_text);
                                                                                        if (titleText == null) {
                                                                                            id = R.id.map_title_text;
                                                                                        } else {
                                                                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.map_subtitle_text);
                                                                                            if (subtitleText == null) {
                                                                                                id = R.id.map_subtitle_text;
                                                                                            } else {
                                                                                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.map_detail_text);
                                                                                                if (detailText == null) {
                                                                                                    id = R.id.map_detail_text;
                                                                                                } else {
                                                                                                    // Cast to TextViewPrimaryDark, so the layout must
                                                                                                    // declare primary_text with that class or a
                                                                                                    // subclass.
                                                                                                    TextViewPrimaryDark primaryText = (TextViewPrimaryDark) ViewBindings.findChildViewById(rootView, R.id.primary_text);
                                                                                                    if (primaryText == null) {
                                                                                                        id = R.id.primary_text;
                                                                                                    } else {
                                                                                                        TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footnote_text);
                                                                                                        if (footnoteText == null) {
                                                                                                            id = R.id.footnote_text;
                                                                                                        } else {
                                                                                                            TextViewPrimaryDark primaryFooterText = (TextViewPrimaryDark) ViewBindings.findChildViewById(rootView, R.id.primary_footer_text);
                                                                                                            if (primaryFooterText == null) {
                                                                                                                id = R.id.primary_footer_text;
                                                                                                            } else {
                                                                                                                // Reached only after all twenty-six lookups return
                                                                                                                // non-null. The root cast throws ClassCastException
                                                                                                                // if the inflated root is not a RelativeLayout.
                                                                                                                return new MapMessageBarBinding((RelativeLayout) rootView, primaryButton, imageButton,
                                                                                                                        secondaryButton, secondaryImageButton, tertiaryButton, tertiaryImageButton,
                                                                                                                        messageBar, leftPanel, centerPanel, topFrame,
                                                                                                                        bottomFrame, overlayLayout, listPanel,
                                                                                                                        photoView, listView, mapView, rowOne,
                                                                                                                        rowTwo, rowThree, rowFour, titleText,
                                                                                                                        subtitleText, detailText, primaryText,
                                                                                                                        footnoteText, primaryFooterText);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified name made of package, type and entry, so the
        // message for a missing row_three ends in id/row_three.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException marks the failure because the binding would otherwise hold a null
        // in a @NonNull field. No partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes are not
        // applied as layout parameters, and the caller must add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapMessageBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind needs,
        // instead of the parent. The parent, when given, only supplies the root's layout
        // parameters here.
        View root = inflater.inflate(R.layout.map_message_bar, parent, false);
        // Attaching is done by hand after inflation. A true attachToParent requires a non-null
        // parent, and the root joins the parent before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, which is the same object inflate adds to
        // a parent when attaching.
        return rootView;
    }
}
