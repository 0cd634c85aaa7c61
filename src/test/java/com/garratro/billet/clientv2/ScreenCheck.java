package com.garratro.billet.clientv2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user meets on a window: each control that shows (a view that takes taps or typing) has a
 * size, lies on the screen (or in a list or scroll view that brings it there) and gets the touch
 * at its middle, not a view drawn over it.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults of the shown controls under root, one line each. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        View top = root.getRootView();
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        for (View v : controls) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String name = name(v);
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                out.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
                continue;
            }
            int x = at[0] + v.getWidth() / 2;
            int y = at[1] + v.getHeight() / 2;
            boolean scrolls = scrolls(v);
            if (x < 0 || x >= top.getWidth() || (!scrolls && (y < 0 || y >= top.getHeight()))) {
                out.add(name + " is off the screen at " + at[0] + "," + at[1]);
                continue;
            }
            if (y < 0 || y >= top.getHeight()) continue; // further down its list or scroll view
            View hit = hit(top, x, y);
            View list = scroller(v);
            // A floating view over a list that scrolls on: the user scrolls the row out from under it.
            if (hit != null && list != null && !within(hit, list) && list.canScrollVertically(1)) continue;
            if (hit == null || !within(hit, v)) out.add(name + " is covered by " + (hit == null ? "nothing that takes the touch" : name(hit)));
        }
        return out;
    }

    private static void controls(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        // A message bar with no message is collapsed to no height, and opens itself to show one.
        if (v instanceof com.garratro.billet.commonlib.control.MessageBar && v.getHeight() == 0) return;
        if (v.isEnabled() && (v.hasOnClickListeners() || v instanceof android.widget.EditText
                || v instanceof android.widget.CompoundButton || v instanceof android.widget.Spinner)) {
            out.add(v);
            return;
        }
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) controls(g.getChildAt(i), out);
        }
    }

    private static boolean scrolls(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager || p instanceof HorizontalScrollView) return true;
        }
        return false;
    }

    /** The nearest ancestor that scrolls up and down, if any. */
    private static View scroller(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AbsListView) return (View) p;
        }
        return null;
    }

    private static boolean within(View hit, View control) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    /** The view a touch at (x, y) of the window goes to: the topmost one that takes it, as ViewGroup dispatches. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> order = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) order.add(g.getChildAt(i));
            order.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = order.size() - 1; i >= 0; i--) {
                View found = hit(order.get(i), x, y);
                if (found != null) return found;
            }
        }
        return v.isClickable() || v.isLongClickable() || v.hasOnClickListeners() || v instanceof android.widget.EditText ? v : null;
    }

    private static String name(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = String.valueOf(v.getId());
        }
        CharSequence text = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : null;
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + (text == null || text.length() == 0 ? "" : " \"" + text + "\"");
    }
}
