package com.garratro.billet.clientv2.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.garratro.billet.clientv2.ScreenHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.ProgressScreenBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J19: the time-limited QR screen asks the server for a code on a tap and shows it; with the server
 * gone the error is shown and the refresh button stays usable.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private WalletBackend backend;
    private ScreenHost host;
    private ProgressScreenBinding screen;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
        host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        QrCodeFragment fragment = QrCodeFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = ProgressScreenBinding.bind(fragment.requireView());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTapFetchesAndShowsTheCode() throws Exception {
        tap(screen.iconButton);
        WalletBackend.idleUntil(() -> screen.secondImage.getDrawable() instanceof BitmapDrawable);

        assertTrue(screen.secondImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, screen.secondImage.getVisibility());
        assertFalse(screen.iconButton.isEnabled());
        assertTrue(host.shown.isEmpty());
    }

    @Test
    public void aFailedFetchIsShownAndCanBeRetried() throws Exception {
        backend.server.stop();
        tap(screen.iconButton);
        WalletBackend.idleUntil(() -> !host.shown.isEmpty());

        assertEquals(1, host.shown.size());
        assertFalse(screen.secondImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(screen.iconButton.isEnabled());
    }

    /** Taps the view of the button that holds its click handler. */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
