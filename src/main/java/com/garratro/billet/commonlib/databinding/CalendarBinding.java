/*
 * Holds typed references to the calendar layout's views: the two month buttons, the pager and the
 * root frame. Callers can reach bind in two ways: through inflate or inflateWithParent, which
 * inflate R.layout.calendar and then call bind, or by calling bind directly on a view that is
 * already inflated. bind looks up each child by id and builds the binding only if every one is
 * present. Otherwise it throws, naming the first missing id.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButtonAccent nextMonthButton;

    @NonNull
    public final ImageButtonAccent prevMonthButton;

    @NonNull
    public final ViewPager pager;

    /**
     * Refers to the same RelativeLayout object as the root view, since bind passes the root for
     * both the root and this field.
     */
    @NonNull
    public final RelativeLayout mainFrame;

    private CalendarBinding(@NonNull RelativeLayout rootView,
                            @NonNull ImageButtonAccent btnMonthNext,
                            @NonNull ImageButtonAccent btnMonthPrev,
                            @NonNull ViewPager content,
                            @NonNull RelativeLayout mainFrame) {
        this.rootView = rootView;
        this.nextMonthButton = btnMonthNext;
        this.prevMonthButton = btnMonthPrev;
        this.pager = content;
        this.mainFrame = mainFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit that container, while
        // false stops it from attaching; attaching happens just below, and only when asked.
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        // view_id always holds the id currently being looked up, so when a lookup returns null the
        // checks fall through with that id and the exception names exactly the missing view.
        int view_id = R.id.btn_month_next;
        ImageButtonAccent btnMonthNext = ViewBindings.findChildViewById(rootView, view_id);
        if (btnMonthNext != null) {
            view_id = R.id.btn_month_prev;
            ImageButtonAccent btnMonthPrev = ViewBindings.findChildViewById(rootView, view_id);
            if (btnMonthPrev != null) {
                view_id = R.id.content;
                ViewPager content = ViewBindings.findChildViewById(rootView, view_id);
                if (content != null) {
                    // There is no separate lookup here: the root itself serves as mainFrame, so a
                    // root that is not a RelativeLayout fails on this cast with a
                    // ClassCastException.
                    RelativeLayout mainFrame = (RelativeLayout) rootView;
                    return new CalendarBinding((RelativeLayout) rootView,
                                               btnMonthNext, btnMonthPrev,
                                               content, mainFrame);
                }
            }
        }
        // Reached only after a null lookup. For example, if btn_month_prev is absent, view_id
        // still equals R.id.btn_month_prev and the message ends with that resource's name.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
