package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garratro.billet.clientv2.databinding.CardTopupFormBinding;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J18: a card top-up is registered and completed with 3-D Secure against the stand-in, the dialog
 * closes with success and the account balance grows; a declined check is shown and credits nothing;
 * a bad expiry is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTopupTest {

    public static class Host extends HiltTestHost implements CardTopupDialog.DialogListener {
        int successes;
        int dismissals;

        @Override
        public void onTopupDismissed2() {
            dismissals++;
        }

        @Override
        public void onTopupSuccess() {
            successes++;
        }
    }

    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static double balance() throws InterruptedException {
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        return accounts.get(0).balance;
    }

    private CardTopupFormBinding fill(Host host, CardTopupDialog dialog, String expiry) {
        return fill(dialog, expiry, "4111111111111111");
    }

    private CardTopupFormBinding fill(CardTopupDialog dialog, String expiry, String pan) {
        CardTopupFormBinding form = CardTopupFormBinding.bind(dialog.requireView());
        form.amountInput.setText("10");
        form.panInput.setNumbers(pan);
        form.expiryInput.setNumbers(expiry);
        form.cvcInput.setNumbers("123");
        form.holderInput.setText("JANE DOE");
        return form;
    }

    @Test
    public void topUpByCardIsCompletedAndCredited() throws Exception {
        double before = balance();
        CardTopupDialog dialog = new CardTopupDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        fill(host, dialog, "1228").confirmButton.performClick();
        WalletBackend.idleUntil(() -> host.successes > 0);

        assertEquals(1, host.successes);
        assertEquals(1, host.dismissals);
        assertTrue(balance() > before);
    }

    @Test
    public void monthThirteenIsRefusedWithoutARequest() throws Exception {
        double before = balance();
        CardTopupDialog dialog = new CardTopupDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        CardTopupFormBinding form = fill(host, dialog, "1328");
        form.confirmButton.performClick();
        WalletBackend.idleUntil(() -> false);

        assertTrue(texts(form.errorText).contains(host.getString(R.string.payment_text_invExpiry)));
        assertEquals(0, host.successes);
        assertFalse(dialog.isDetached());
        assertEquals(before, balance(), 0.0);
    }

    @Test
    public void declinedCheckIsShownAndNothingCredited() throws Exception {
        double before = balance();
        CardTopupDialog dialog = new CardTopupDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        CardTopupFormBinding form = fill(dialog, "1228", "4000000000000002");
        form.confirmButton.performClick();
        WalletBackend.idleUntil(() -> texts(form.errorText).contains("declined"));

        assertTrue(texts(form.errorText), texts(form.errorText).contains("declined"));
        assertTrue(form.confirmButton.isEnabled());
        assertEquals(0, host.successes);
        assertEquals(before, balance(), 0.0);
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
