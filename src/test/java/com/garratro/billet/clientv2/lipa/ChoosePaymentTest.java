package com.garratro.billet.clientv2.lipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.databinding.DialogFooterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J44 rules: the Lipa payment choice offers the account (chosen at first) and M-Pesa with its
 * commission, routes the confirmed choice to its opener, and a cancel leaves the result pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePaymentTest {

    public static class Host extends HiltTestHost implements DialogChoosePayment.FromDialogChoosePayment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPayWithMpesa() {
            calls.add("mpesa");
        }

        @Override
        public void onPayFromAccount() {
            calls.add("account");
        }

        @Override
        public void onDialogDismissed(boolean resultPending) {
            calls.add("dismissed:" + resultPending);
        }
    }

    private DialogFooterBinding open(Host[] out) throws Exception {
        DialogChoosePayment dialog = DialogChoosePayment.newInstance("Ticket", 1000, 50);
        out[0] = HiltTestHost.show(Host.class, dialog);
        return DialogFooterBinding.bind(dialog.requireView());
    }

    @Test
    public void accountIsTheDefaultAndMpesaShowsItsCommission() throws Exception {
        Host[] host = new Host[1];
        DialogFooterBinding form = open(host);
        assertTrue(form.radioOne.isChecked());
        assertTrue(form.radioTwo.getText().toString(), form.radioTwo.getText().toString().contains("10.50"));

        form.buttonTwo.performClick();
        HiltTestHost.idle();
        assertEquals(List.of("dismissed:false", "account"), host[0].calls);
    }

    @Test
    public void cancelLeavesTheResultPending() throws Exception {
        Host[] host = new Host[1];
        open(host).button.performClick();
        HiltTestHost.idle();
        assertEquals(List.of("dismissed:true"), host[0].calls);
    }
}
