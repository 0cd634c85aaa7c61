package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view that scrolls inside a bottom sheet: it takes part in nested scrolling, and while it can
 * still scroll up it keeps the sheet from taking the drag, so the sheet moves only once the
 * content is at its top.
 */
public class BottomSheetWebView extends WebView {

    public BottomSheetWebView(Context context) {
        this(context, null);
    }

    public BottomSheetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
        }
        return super.onTouchEvent(ev);
    }
}
