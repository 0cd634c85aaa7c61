/*
 * Builds a fresh rig for the single test and stops it afterwards. The test signs in, applies
 * Northport's settings through RiderSetup, and opens the SHOW_QR screen. The QR content fragment
 * is awaited as that screen's child, and its image is polled until it holds a bitmap. The
 * remaining checks read the card label and an amount text starting with 50.00, and confirm that
 * the message text is gone.
 */
package com.garratro.billet.clientv2.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.RiderSetup;
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding;
import com.garratro.billet.clientv2.qr.ContentDisplayQrPayment;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's SHOW_QR item: the rider's card is loaded and a payment QR made from
 * the keys the server issues for it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQrTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void paymentQrFromServerKeysIsShown() throws Exception {
        rig.signedIn();
        // Northport's settings allow QR payment with transport cards.
        RiderSetup.applyCity(rig, "Northport");
        PaymentFragment screen = rig.open(ItemType.SHOW_QR, PaymentFragment.class);
        ContentDisplayQrPayment content = (ContentDisplayQrPayment) rig.awaitChild(screen, f -> f instanceof ContentDisplayQrPayment);
        DialogButtonsBinding view = DialogButtonsBinding.bind(content.requireView());
        // The loop runs at most 100 rounds of idle plus a 50 ms sleep, about five seconds in all.
        // The wall-clock sleep gives work outside the main looper time to finish, and the assert
        // after the loop reports a timeout.
        for (int i = 0; i < 100 && !(view.iconImage.getDrawable() instanceof BitmapDrawable); i++) {
            MainScreenRig.idle();
            Thread.sleep(50);
        }
        assertTrue(view.iconImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("My card", view.valueText.getText().toString());
        assertTrue(view.titleText.getText().toString(), view.titleText.getText().toString().startsWith("50.00"));
        assertEquals(View.GONE, view.messageText.getVisibility());
    }
}
