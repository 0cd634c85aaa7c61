/*
 * Before each test, builds a signed-in rig with NFC declared and enabled and a city that allows
 * virtual NFC pay. It then opens the card list, taps the first card's second button, and keeps the
 * resulting dialog and its content's binding. Each test either reads the initial status or sends a
 * payment-event broadcast through broadcast. It then checks the text, the icons, and whether the
 * dialog is still among the cards fragment's children, moving the main looper's clock forward to
 * observe the delayed close.
 */
package com.garratro.billet.clientv2.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.RelativeFrameImageBinding;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary;

/**
 * From the main screen's cards: the card's NFC button fetches a payment token from the server
 * and the pay-by-phone dialog starts emulation with it; the payment event the service broadcasts
 * reaches the screen through HceStateReceiver, which shows it and, on a final result, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcPayScreenTest {
    private MainScreenRig rig;
    private FragmentCards cards;
    private DialogShowNfc dialog;
    private RelativeFrameImageBinding screen;

    @Before
    public void open() throws Exception {
        // The cards are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        // The system feature and the enabled adapter are both set before sign-in and before the
        // city settings are applied, so NFC is already available when the cards screen opens.
        shadowOf(rig.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(rig.app)).setEnabled(true);
        rig.signedIn();
        rig.applyCity(Map.of("allowNfcPayVirtual", "true", "local_disableRedirect", "true"));
        cards = rig.open(ItemType.CARDS_ALL, FragmentCards.class);
        RecyclerView list = cards.requireView().findViewById(R.id.recycler_view);
        // The recycler binds its rows later; until row 0 has a view holder, the tap on the next
        // line would dereference null.
        MainScreenRig.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        MainScreenRig.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.second_button));
        dialog = (DialogShowNfc) rig.awaitChild(cards, f -> f instanceof DialogShowNfc);
        ContentShowNfc content = (ContentShowNfc) rig.awaitChild(dialog, f -> f instanceof ContentShowNfc);
        screen = RelativeFrameImageBinding.bind(content.requireView());
        // Every test relies on this check: the token fetched when the button was tapped is already
        // stored in the NFC library before any event is sent.
        assertFalse(NfcLibrary.getInstance(rig.app).getPaymentData().isEmpty());
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private void broadcast(int code) {
        // The result code travels as an int extra under the library's event-data key. The idle
        // call afterwards lets the resulting main-looper work finish before the caller asserts.
        Intent intent = new Intent(NfcLibrary.ACTION_PAYMENT_EVENT).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, code);
        // As the phone-as-card service sends it: the manifest's HceStateReceiver gets it.
        rig.app.sendBroadcast(intent);
        MainScreenRig.idle();
    }

    @Test
    public void emulationStartsWithTheReadyStatus() {
        assertEquals(rig.app.getString(R.string.nfc_hold_near_reader), screen.bodyText.getText().toString());
    }

    @Test
    public void allowedPassageIsShownThenClosed() {
        broadcast(NfcLibrary.RESULT_CODE_0);
        assertEquals(View.VISIBLE, screen.icon2.getVisibility());
        assertEquals(rig.app.getString(R.string.access_allowed), screen.bodyText.getText().toString());
        assertTrue(cards.getChildFragmentManager().getFragments().contains(dialog));

        // Moving the main looper forward three seconds runs the delayed close. Just before that,
        // the dialog was still attached, as the line above checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(cards.getChildFragmentManager().getFragments().contains(dialog));
    }

    @Test
    public void detectedPaymentKeepsTheSessionOpen() {
        broadcast(NfcLibrary.RESULT_CODE_20);
        assertEquals(rig.app.getString(R.string.payment_detected), screen.bodyText.getText().toString());
        // Unlike RESULT_CODE_0, RESULT_CODE_20 leaves the dialog attached after the same three
        // seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(cards.getChildFragmentManager().getFragments().contains(dialog));
        assertEquals(View.INVISIBLE, screen.icon3.getVisibility());
    }
}
