package com.garratro.billet.clientv2.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponentEntryPoint;
import app.nfc.tag.NfcTagRecord;
import app.storage.AccountRepository;
import app.storage.NfcTagRepository;
import dagger.hilt.android.EntryPointAccessors;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J24: the widget's scan-and-pay screen, opened for a card, reports a scanned payload TicketLink
 * rejects (a zero fare) without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrRejectTest {
    private WalletBackend backend;
    private NfcTag card;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
        List<AccountDto> listed = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        List<Account> accounts = new ArrayList<>();
        for (AccountDto dto : listed) accounts.add(dto.toAccount());
        AccountRepository.replaceAll(accounts);
        // The card list as the app's tag store keeps it after a load.
        String token = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), AppComponentEntryPoint.class)
                .getSessionStore().getTitle();
        String json = new OkHttpClient().newCall(new Request.Builder().url(backend.server.baseUrl() + "/api/v2/idtags")
                .header("Authorization", "Bearer " + token).build()).execute().body().string();
        List<NfcTag> tags = new ArrayList<>();
        for (NfcTagRecord raw : new Gson().fromJson(json, NfcTagRecord[].class)) tags.add(NfcTag.fromTagRaw(raw));
        NfcTagRepository.replaceAllAsync(tags);
        card = tags.get(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ActivityScanQr open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityScanQr.class)
                .putExtra(WidgetProvider.EXTRA_TAG_ID, card.getId());
        return Robolectric.buildActivity(ActivityScanQr.class, intent).setup().get();
    }

    @Test
    public void unreadablePayloadIsReported() throws Exception {
        ActivityScanQr screen = open();
        screen.onBarcodeDetected("BUS-10-1;0");
        WalletBackend.idleUntil(() -> false);

        assertTrue(texts(screen.findViewById(R.id.message_bar)).contains("invalid QR"));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
