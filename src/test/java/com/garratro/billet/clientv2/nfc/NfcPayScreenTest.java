package com.garratro.billet.clientv2.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.RelativeFrameImageBinding;
import com.garratro.billet.clientv2.service.HceStateReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary;

/**
 * J20: the pay-by-phone dialog starts emulation with its token; the payment event the service
 * broadcasts reaches the screen through HceStateReceiver, which shows it and then reports the
 * outcome to its opener.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcPayScreenTest {

    public static class Host extends HiltTestHost implements DialogShowNfc.FromDialogShowNfc {
        final List<Boolean> results = new ArrayList<>();

        @Override
        public void onDialogResult(Boolean result) {
            results.add(result);
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();
    private Host host;
    private RelativeFrameImageBinding screen;

    @Before
    public void open() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
        host = Robolectric.buildActivity(Host.class).setup().get();
        DialogShowNfc.Companion.show(host.getSupportFragmentManager(), "token-1");
        shadowOf(Looper.getMainLooper()).idle();
        ContentShowNfc content = (ContentShowNfc) host.getSupportFragmentManager()
                .findFragmentByTag(DialogShowNfc.class.getName()).getChildFragmentManager().getFragments().get(0);
        screen = RelativeFrameImageBinding.bind(content.requireView());
        assertEquals("token-1", NfcLibrary.getInstance(context).getPaymentData());
    }

    private void broadcast(int code) {
        Intent intent = new Intent(NfcLibrary.ACTION_PAYMENT_EVENT).putExtra(NfcLibrary.EXTRA_PAYMENT_EVENT_DATA_KEY, code);
        new HceStateReceiver().onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowedPassageIsShownThenReported() {
        broadcast(NfcLibrary.RESULT_CODE_0);
        assertEquals(View.VISIBLE, screen.icon2.getVisibility());
        assertEquals(context.getString(R.string.access_allowed), screen.bodyText.getText().toString());
        assertTrue(host.results.isEmpty());

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of(true), host.results);
    }

    @Test
    public void detectedPaymentKeepsTheSessionOpen() {
        broadcast(NfcLibrary.RESULT_CODE_20);
        assertEquals(context.getString(R.string.payment_detected), screen.bodyText.getText().toString());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(host.results.isEmpty());
        assertEquals(View.INVISIBLE, screen.icon3.getVisibility());
    }
}
