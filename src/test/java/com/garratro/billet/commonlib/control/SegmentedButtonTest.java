/*
 * Builds a SegmentedButton in code with two RadioButton children and three styled attributes, runs
 * its finish-inflate step by reflection and shows it in a live activity, then drives it with
 * synthetic taps. Each test covers one path: styles applied and a tap checking a segment, a bound
 * no-selection index, and a readonly button ignoring a tap.
 */
package com.garratro.billet.commonlib.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.garratro.billet.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/** SegmentedButton: its styleable sizes and colours its segments, and a tap selects one. */
@RunWith(RobolectricTestRunner.class)
public class SegmentedButtonTest {

    /**
     * Robolectric's setup() takes the activity through create, start and resume, so it can host
     * the button as its content.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private SegmentedButton inflated() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemHeight, "50px")
                .addAttribute(R.attr.textColor, "#ff00ff00")
                .addAttribute(R.attr.checkedTextColor, "#ff0000ff")
                .build();
        SegmentedButton button = new SegmentedButton(activity, attrs);
        button.addView(new RadioButton(activity));
        button.addView(new RadioButton(activity));
        // The button is built in code rather than inflated from XML, so onFinishInflate is never
        // called on its own; it is looked up on View, where it is declared, and invoke still
        // dispatches to SegmentedButton's override, after both children exist.
        Method finish = View.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(button);
        activity.setContentView(button);
        return button;
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 20 ms later at the same point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        // View posts its click handling to the main looper, so the checked state changes only once
        // the looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTapSelectsTheSegmentInItsCheckedColour() throws Exception {
        SegmentedButton button = inflated();
        RadioButton second = (RadioButton) button.getChildAt(1);
        // 50 is the itemHeight attribute's 50px and 0xff00ff00 the textColor attribute, both
        // already applied to the child.
        assertEquals(50, second.getLayoutParams().height);
        assertEquals(0xff00ff00, second.getCurrentTextColor());
        assertNull(button.getCheckedIndex());

        tap(second);
        assertEquals(Integer.valueOf(1), button.getCheckedIndex());
        assertEquals(1, SegmentedButton.getSelectedIndex(button));
        assertEquals(0xff0000ff, second.getCurrentTextColor());
    }

    @Test
    public void aBoundIndexOfNoSelectionChecksNothing() throws Exception {
        SegmentedButton button = inflated();
        SegmentedButton.setSelectedIndex(button, AdapterView.INVALID_POSITION);
        assertNull(button.getCheckedIndex());
    }

    @Test
    public void aReadonlyButtonKeepsItsSelection() throws Exception {
        SegmentedButton button = inflated();
        SegmentedButton.setReadonly(button, true);
        tap(button.getChildAt(0));
        assertNull(button.getCheckedIndex());
    }
}
