package com.garratro.billet.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.transport.ContactChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J3/J9: the code-channel choice the sign-up and account-removal screens open before a code is
 * sent (OtpTransportDialog, injected by the app's component).
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTransportDialogTest {

    /** The screen that opens the dialog: it keeps what the dialog reports. */
    public static class Host extends HiltTestHost implements OtpTransportDialog.TransportListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onTransportSelected(String number, ContactChannel transportType) {
            heard.add(number + " " + transportType);
        }

        @Override
        public void onTransportDismissed() {
            heard.add("dismissed");
        }
    }

    private Host open() throws Exception {
        Host host = org.robolectric.Robolectric.buildActivity(Host.class).setup().get();
        OtpTransportDialog.Companion.showDialog(host.getSupportFragmentManager(), "10000000001", false);
        HiltTestHost.idle();
        return host;
    }

    private static View dialogView(Host host) {
        return ((OtpTransportDialog) host.getSupportFragmentManager()
                .findFragmentByTag(OtpTransportDialog.class.getSimpleName())).getView();
    }

    @Test
    public void theOnlyChannelIsOfferedAndSent() throws Exception {
        assertEquals(ContactChannel.OTP_TO_LOGIN, OtpTransportDialog.Companion.getSingleTransport(
                org.robolectric.RuntimeEnvironment.getApplication(), false));
        Host host = open();
        ViewGroup rows = dialogView(host).findViewById(R.id.containerTransport);
        assertEquals(1, rows.getChildCount());
        assertEquals(ContactChannel.OTP_TO_LOGIN.getCode(), rows.getChildAt(0).getTag());

        dialogView(host).findViewById(R.id.btnSendCode).performClick();
        HiltTestHost.idle();
        assertEquals(List.of("10000000001 OTP_TO_LOGIN"), host.heard);
    }

    @Test
    public void cancelReportsTheDialogDismissed() throws Exception {
        Host host = open();
        dialogView(host).findViewById(R.id.btnCancel).performClick();
        HiltTestHost.idle();
        assertEquals(List.of("dismissed"), host.heard);
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}
