package com.garratro.billet.clientv2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.ObjectBoxModel;

import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.List;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary;

/**
 * J20: the payment events the phone-as-card service broadcasts reach the screen's subscriber as
 * the message and outcome it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HceStateReceiverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BoxStore store;

    private final List<String> seen = new ArrayList<>();
    private final PaymentEventSubscriber subscriber = new PaymentEventSubscriber();

    @Before
    public void register() throws Exception {
        // BilletApp opens an ObjectBox store at start; no served ObjectBox has a Linux arm64 library.
        ObjectBoxLibrary.assume();
        // The receiver writes the audit log to the app's ObjectBox store; the Application that
        // opens it needs the Hilt component, so the test opens the same model and hands it over.
        store = ObjectBoxModel.createObjectBoxStore().directory(folder.newFolder("objectbox")).build();
        java.lang.reflect.Field f = BilletApp.class.getDeclaredField("boxStore");
        f.setAccessible(true);
        f.set(null, store);
        subscriber.register(new PaymentEventSubscriber.PaymentEventListener() {
            @Override
            public void onPaymentSuccess(int description) {
                seen.add("ok:" + description);
            }

            @Override
            public void onPaymentError(boolean critical, int description) {
                seen.add((critical ? "critical:" : "notice:") + description);
            }
        });
    }

    @After
    public void unregister() {
        subscriber.unregister();
        if (store != null) store.close();
    }

    private void deliver(int code) {
        Intent intent = new Intent(NfcLibrary.ACTION_PAYMENT_EVENT).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, code);
        new HceStateReceiver().onReceive(ApplicationProvider.getApplicationContext(), intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowedPassageIsShownAsSuccess() {
        deliver(NfcLibrary.RESULT_CODE_0);
        assertEquals(List.of("ok:" + R.string.access_allowed), seen);
    }

    @Test
    public void failedExchangeIsACriticalDenial() {
        deliver(NfcLibrary.RESULT_CODE_21);
        assertEquals(List.of("critical:" + R.string.access_denied), seen);
    }

    @Test
    public void detectedPaymentIsOnlyANotice() {
        deliver(NfcLibrary.RESULT_CODE_20);
        assertEquals(List.of("notice:" + R.string.payment_detected), seen);
    }

    @Test
    public void afterUnregisterEventsAreDropped() {
        subscriber.unregister();
        deliver(NfcLibrary.RESULT_CODE_0);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void debugBroadcastIsLoggedNotShown() {
        Intent intent = new Intent(NfcLibrary.ACTION_DEBUG).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DEBUG,
                "{\"description\":\"hce_service_debug\",\"text\":\"x\"}");
        new HceStateReceiver().onReceive(ApplicationProvider.getApplicationContext(), intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(seen.contains("ok:" + R.string.access_allowed));
        assertTrue(seen.isEmpty());
    }
}
