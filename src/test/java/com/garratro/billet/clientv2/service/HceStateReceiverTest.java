/*
 * Checks how payment event broadcasts become listener callbacks. Each test sends an Intent with an
 * NfcLibrary action through the application context, idles the main looper, and compares the
 * strings the registered listener recorded. Successes are recorded as "ok:" plus the description
 * resource id, and errors as "critical:" or "notice:" according to their flag, so one list
 * comparison checks the kind, the message and the count. The subscriber is registered before each
 * test and unregistered after it.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary;

/**
 * The payment events the phone-as-card service broadcasts reach the screen's subscriber as
 * the message and outcome it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HceStateReceiverTest {
    /**
     * Records callbacks in arrival order; JUnit builds a new instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();
    private final PaymentEventSubscriber subscriber = new PaymentEventSubscriber();

    @Before
    public void register() throws Exception {
        // The receiver writes the audit log to the app's ObjectBox store, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        // Each callback becomes one string, so an extra or duplicate callback makes the list
        // comparison fail.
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
    }

    private void deliver(int code) {
        Intent intent = new Intent(NfcLibrary.ACTION_PAYMENT_EVENT).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, code);
        // As the phone-as-card service sends it: the manifest's HceStateReceiver gets it.
        ApplicationProvider.getApplicationContext().sendBroadcast(intent);
        // Idling the main looper runs the receiver and the subscriber before the caller asserts on
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowedPassageIsShownAsSuccess() {
        deliver(NfcLibrary.RESULT_CODE_0);
        // List.of with a single element also proves that exactly one callback arrived for
        // RESULT_CODE_0.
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
        // Unregistering here means the @After method unregisters a second time.
        subscriber.unregister();
        deliver(NfcLibrary.RESULT_CODE_0);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void debugBroadcastIsLoggedNotShown() {
        // The debug action carries its JSON under the debug extra, not the payment event key; the
        // empty list shows that it produced no callback.
        Intent intent = new Intent(NfcLibrary.ACTION_DEBUG).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DEBUG,
                "{\"description\":\"hce_service_debug\",\"text\":\"x\"}");
        ApplicationProvider.getApplicationContext().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(seen.contains("ok:" + R.string.access_allowed));
        assertTrue(seen.isEmpty());
    }
}
