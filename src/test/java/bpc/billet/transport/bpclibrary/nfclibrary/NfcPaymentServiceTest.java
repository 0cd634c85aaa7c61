/*
 * Runs NfcPaymentService under Robolectric with the same SELECT command and checks both its answer
 * and the broadcasts it sends. NfcLibrary's static setup (setAllowWork or configure) is done
 * before setupService creates the service. paymentEvents reads the shadow application's recorded
 * broadcasts and keeps only the payment-event ones, which carry a result code in
 * EXTRA_PAYMENT_EVENT_DATA_KEY.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The reader's APDU commands reach the phone's card service, which answers and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class NfcPaymentServiceTest {

    /**
     * The command bytes are the same in every test; only the service's configuration differs
     * between them.
     */
    private static final byte[] SELECT = HexUtils.hexToBytes("00A4040007A000000004101000");

    /**
     * Collects every payment-event intent the application has broadcast so far, in the order the
     * shadow recorded them.
     */
    private List<Intent> paymentEvents() {
        Application app = ApplicationProvider.getApplicationContext();
        return org.robolectric.Shadows.shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> NfcLibrary.ACTION_PAYMENT_EVENT.equals(i.getAction()))
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void serviceNotAllowedAnswers9789AndBroadcastsNothing() {
        Application app = ApplicationProvider.getApplicationContext();
        // With work disallowed, the service answers with the two status bytes 9789 and sends no
        // payment event.
        NfcLibrary.setAllowWork(false, app);
        NfcPaymentService service = Robolectric.setupService(NfcPaymentService.class);

        byte[] answer = service.processCommandApdu(SELECT, null);

        assertArrayEquals(HexUtils.hexToBytes("9789"), answer);
        assertTrue(paymentEvents().isEmpty());
    }

    @Test
    public void configuredServiceBroadcastsTheOutcomeToTheAppReceiver() {
        Application app = ApplicationProvider.getApplicationContext();
        // The receiver is named by package and class, so the broadcast goes to that explicit
        // component, which the last assertion checks.
        NfcLibrary.configure("payment-token;", app.getPackageName(),
                "com.garratro.billet.clientv2.service.HceStateReceiver", app);
        NfcPaymentService service = Robolectric.setupService(NfcPaymentService.class);

        byte[] answer = service.processCommandApdu(SELECT, null);

        // The command's INS does not match what the service expects, so the exchange fails.
        assertEquals(0, answer.length);
        List<Intent> events = paymentEvents();
        assertEquals(1, events.size());
        assertEquals(NfcLibrary.RESULT_CODE_21, events.get(0).getIntExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, -1));
        assertEquals("com.garratro.billet.clientv2.service.HceStateReceiver", events.get(0).getComponent().getClassName());
    }

    @Test
    public void deactivationResetsAndReportsTokenDeactivated() {
        Application app = ApplicationProvider.getApplicationContext();
        NfcLibrary.configure("payment-token;", app.getPackageName(), "x.Receiver", app);
        NfcPaymentService service = Robolectric.setupService(NfcPaymentService.class);

        // Only the last event is checked, so any event sent before the deactivation does not
        // affect the result.
        service.onDeactivated(android.nfc.cardemulation.HostApduService.DEACTIVATION_LINK_LOSS);

        List<Intent> events = paymentEvents();
        assertEquals(NfcLibrary.RESULT_CODE_19, events.get(events.size() - 1).getIntExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, -1));
    }
}
