package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garratro.billet.clientv2.control.navigation.NavigationItemView;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.FragmentLicense;
import com.garratro.billet.commonlib.FragmentLocation;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import com.garratro.billet.commonlib.pin.PinCheckFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * The start followed by touch on a phone of 360 by 740 dp: the language and location screens, the
 * integrity error screen; behind the check the city's licence and the sign-in screen, then, started again with the session
 * stored, the PIN check and the main screen, its drawer and
 * each screen or dialog a drawer item opens. Each window's controls have a size, lie on the screen
 * and get the touch at their middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private MainScreenRig rig;
    private final List<String> faults = new ArrayList<>();

    @Before
    public void serverUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void serverDown() {
        rig.stop();
    }

    @Test
    public void everyScreenWithinReachOfTheStartIsUsable() throws Exception {
        rig.launch();
        Fragment language = check(rig.await(f -> f instanceof FragmentLanguage));
        touch(language.requireView().findViewById(R.id.f_language_next));
        Fragment location = rig.await(f -> f instanceof FragmentLocation);
        MainScreenRig.idleUntil(() -> ((com.garratro.billet.commonlib.control.SpinnerNameIdEntity) location.requireView().findViewById(R.id.location_city)).getItem() != null);
        touch(check(location).requireView().findViewById(R.id.btn_next));
        check(rig.await(f -> f instanceof ErrorFragment));

        // Behind the check: the city's licence, accepted, then the sign-in screen.
        rig.afterIntegrity();
        Fragment licence = check(rig.await(f -> f instanceof FragmentLicense));
        touch(licence.requireView().findViewById(R.id.cb_accept));
        touch(licence.requireView().findViewById(R.id.f_license_btn_next));
        check(rig.await(f -> f instanceof FragmentNumberCommon));

        // A returning user: the launcher again with the session and a PIN stored, the PIN typed.
        rig.entry.getSessionStore().setQuery(BackendServer.DEMO_LOGIN);
        rig.entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        rig.entry.getLocalSettings().setPin("2580");
        rig.activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Fragment pin = check(rig.await(f -> f instanceof PinCheckFragment));
        for (char digit : "2580".toCharArray()) touch(pin.requireView().findViewWithTag(String.valueOf(digit)));
        FragmentMain main = (FragmentMain) rig.await(f -> f instanceof FragmentMain);
        check(rig.awaitChild(main, f -> f instanceof FragmentCards));
        DrawerLayout drawer = main.requireView().findViewById(R.id.drawer);
        swipeOpen(drawer);
        assertTrue("the drawer opens by a swipe from the edge", drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        List<NavigationItemView> items = new ArrayList<>();
        MainScreenRig.drawerItems(drawer, items);
        assertTrue(items.size() > 40);
        faults.addAll(ScreenCheck.faults(main.requireView().findViewById(R.id.navigationPanel)));
        for (NavigationItemView item : items) {
            ItemType type = item.getType();
            // The first item's screen shows already (a tap on the open item does nothing); log-out leaves.
            if (item == items.get(0) || type == ItemType.LOGOUT) continue;
            if (!drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) swipeOpen(drawer);
            touch(item);
            // Each item closes the drawer, and opens its screen or dialog unless that already shows.
            assertTrue(type + " not reached by a touch", !drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
            Fragment now = shown(main);
            check(now);
            if (now instanceof DialogFragment) {
                ((DialogFragment) now).dismiss();
                settle();
            }
        }
        assertEquals(List.of(), faults);
    }

    /** What the drawer's item opened: a dialog over the activity, else the main screen's page. */
    private Fragment shown(FragmentMain main) {
        for (FragmentManager manager : List.of(rig.activity.getSupportFragmentManager(), main.getChildFragmentManager())) {
            for (Fragment f : manager.getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return f;
            }
        }
        List<Fragment> pages = main.getChildFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    private Fragment check(Fragment screen) {
        settle();
        // A help tooltip the screen puts up over itself is tapped away first.
        for (View tip = tooltip(rig.activity.getWindow().getDecorView()); tip != null; tip = tooltip(rig.activity.getWindow().getDecorView())) {
            touch(tip);
        }
        View root = screen instanceof DialogFragment && ((DialogFragment) screen).getDialog() != null
                ? ((DialogFragment) screen).getDialog().getWindow().getDecorView() : screen.requireView();
        for (String fault : ScreenCheck.faults(root)) faults.add(screen.getClass().getSimpleName() + ": " + fault);
        return screen;
    }

    /** The main looper on, each step a frame drawn as a device draws them (the drawer slides in computeScroll). */
    private void settle() {
        View window = rig.activity.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            MainScreenRig.idle();
            window.draw(frame);
        }
    }

    private static View tooltip(View v) {
        if (v.getClass().getSimpleName().equals("HighlightOverlayView")) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tooltip(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger on the middle of the view: down and up on its window, as the screen gets them. */
    private void touch(View v) {
        assertNotNull(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        for (int i = 0; i < 10; i++) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger from the screen's left edge across, as the drawer opens. */
    private void swipeOpen(View drawer) {
        View window = drawer.getRootView();
        long now = SystemClock.uptimeMillis();
        float y = window.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(now, now + i * 30L, actions[i], 1 + i * window.getWidth() / 6f, y, 0);
            window.dispatchTouchEvent(e);
            e.recycle();
            settle();
        }
        settle();
    }
}
