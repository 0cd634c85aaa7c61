/*
 * Exercises the QR screen opened from the main screen. setUp signs in and binds the fragment's
 * view. One test taps the button and waits for a bitmap in the second image; the other stops the
 * rig's server first and waits for the error bar to get text. The button ends disabled after a
 * success and enabled after a failure.
 */
package com.garratro.billet.clientv2.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.ProgressScreenBinding;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * From the main screen's QR_AJMDRV item: the time-limited QR screen asks the server for a code
 * on a tap and shows it; with the server gone the error is shown and the refresh button stays
 * usable.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private MainScreenRig rig;
    private ProgressScreenBinding screen;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
        // The binding is made once per test, and both tests act on the fragment instance opened
        // here.
        screen = ProgressScreenBinding.bind(rig.open(ItemType.QR_AJMDRV, QrCodeFragment.class).requireView());
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void aTapFetchesAndShowsTheCode() throws Exception {
        MainScreenRig.tap(screen.iconButton);
        // This polls until the image holds a BitmapDrawable; a drawable of any other type does not
        // end the wait.
        MainScreenRig.idleUntil(() -> screen.secondImage.getDrawable() instanceof BitmapDrawable);

        assertTrue(screen.secondImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, screen.secondImage.getVisibility());
        assertFalse(screen.iconButton.isEnabled());
    }

    @Test
    public void aFailedFetchIsShownAndCanBeRetried() throws Exception {
        // The error bar is looked up in the activity's view tree, outside the fragment's binding.
        MessageBar error = rig.activity.findViewById(R.id.common_msg_error);
        // The server is stopped before the tap so the fetch fails; tapping first could let the
        // request succeed.
        rig.server.stop();
        MainScreenRig.tap(screen.iconButton);
        // getText is checked for null before isEmpty, since the bar may hold no text until an
        // error is shown.
        MainScreenRig.idleUntil(() -> error.getText() != null && !error.getText().isEmpty());

        assertFalse(error.getText().isEmpty());
        assertFalse(screen.secondImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(screen.iconButton.isEnabled());
    }
}
